/*
 * Creates a stairway from a dialog's width, height and step count, then lets the user place it
 * with the mouse. actionPerformed makes sure a current project and floor plan exist and reads the
 * dialog's name-value list. It creates the stairway at 0,0 and installs an observed
 * LocationController in place of all mouse listeners. Each notification from that controller calls
 * update, which moves, draws and repaints the stairway.
 */
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import mc.model.FloorPlan;
import mc.model.FloorProject;
import mc.model.NameValueList;
import mc.model.ServerException;
import mc.model.Stairway;

class CmdCreateStairway implements ActionListener, Observer { 
	private GlobalEnv 
		m_global_env;

	Stairway
		m_stairway;

	CmdCreateStairway(GlobalEnv global_env) {		
		m_global_env = global_env;
	}

	public void actionPerformed(ActionEvent e) {
		FloorProject fpj = m_global_env.getCurrentFloorProject();
		if(fpj == null) {
			try {
				fpj = m_global_env.getMCServer().newFloorProject(ConstantString.UNTITLED +							ConstantString.TEXT_FILE_POSFIX);
			} catch(ServerException se) {
				System.err.println("Server exception: new project.");
				return;
			}
			m_global_env.setCurrentFloorProject(fpj);
		}

		FloorPlan fp = m_global_env.getCurrentFloorPlan();
		if(fp == null) {
			fp = fpj.createFloorPlan();
			m_global_env.setCurrentFloorPlan(fp);
		}
	
		// Modal dialog seeded with 10, 4.0F and 3.0F as its initial values.
		StairwayDialog wd = new StairwayDialog(GlobalEnv.BASE_FRAME,
			true, 10, 4.0F,
			3.0F);

		wd.show();
		if(wd.cancelled()) {
			return;
		} 
		// Values are read by the fixed keys below; a non-numeric entry throws
		// NumberFormatException from Float.valueOf or Integer.valueOf.
		NameValueList nvl = wd.getNameValueList();
		float width = Float.valueOf(nvl.getValue("STAIRWAY WIDTH")).floatValue();	
		float height = Float.valueOf(nvl.getValue("STAIRWAY HEIGHT")).floatValue();	
		int steps = Integer.valueOf(nvl.getValue("STAIRWAY STEPS")).intValue();	
		System.err.println("Setting stairway create controller, width=" + width + "h=" + height + "steps=" + steps);

		// Width and height are scaled by INPUT_SCALE, the step count is passed unscaled, and the
		// stairway starts at 0,0.
		m_stairway = fp.createStairway(width * ConstantNumber.INPUT_SCALE, height * ConstantNumber.INPUT_SCALE, steps, 0, 0);

		m_global_env.removeAllListeners();
		LocationController lc = new LocationController(m_global_env);		
		m_global_env.addMouseListener(lc);
		m_global_env.addMouseMotionListener(lc);
		lc.addObserver(this);
	}

	/**
	 * Runs on each LocationController notification and copies the controller's reference point to
	 * the stairway.
	 */
	public void update(Observable o, Object a) {
		m_stairway.setReferenceX(((LocationController)a).getReferenceX());
		m_stairway.setReferenceY(((LocationController)a).getReferenceY());
		Graphics g = GlobalEnv.DRAWING_PANEL.getGraphics();
		m_stairway.draw(g);
		g.dispose();

		m_global_env.getCurrentFloorProject().notifyOb();
		GlobalEnv.DRAWING_PANEL.repaint();
	}

}
