/*
 * Creates a room from a width and height the user types in, then lets the user place it with the
 * mouse. actionPerformed first makes sure a current floor project and floor plan exist, creating
 * them if absent. It then shows the size dialog, creates the room at 0,0 and replaces all mouse
 * listeners with a LocationController that it observes. Each later notification from that
 * controller runs update, which moves the room's reference point, draws the room and repaints the
 * panel.
 */
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import mc.model.FloorPlan;
import mc.model.FloorProject;
import mc.model.Room;
import mc.model.ServerException;

class CmdCreateRoom implements ActionListener, Observer {
	private GlobalEnv
		m_global_env;

	/**
	 * Room created by the last confirmed dialog; update needs it to be set before the controller
	 * fires.
	 */
	Room
		m_room;

	CmdCreateRoom(GlobalEnv global_env) {		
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
			System.err.println("floor plan null?");
			fp = fpj.createFloorPlan();
			m_global_env.setCurrentFloorPlan(fp);
		}
	
		WidthHeightDialog wd = new WidthHeightDialog(GlobalEnv.BASE_FRAME,
			true, "Create Room", 12.0F,
			14.0F);

		wd.show();
		if(wd.cancelled()) {
			return;
		} else {
			// The dialog fields are parsed as floats, so non-numeric text throws
			// NumberFormatException out of the handler.
			float width = Float.valueOf(wd.getWidthField()).floatValue();	
			float height = Float.valueOf(wd.getHeightField()).floatValue();	
			// Dialog sizes are multiplied by INPUT_SCALE before they reach the model; the room
			// stays at reference 0,0 until the controller moves it.
			m_room = fp.createRoom(width * ConstantNumber.INPUT_SCALE, height * ConstantNumber.INPUT_SCALE, 0, 0);

		}

		// Clearing the listeners first stops an earlier mode's controller from handling the same
		// mouse events.
		m_global_env.removeAllListeners();
		LocationController lc = new LocationController(m_global_env);		
		m_global_env.addMouseListener(lc);
		m_global_env.addMouseMotionListener(lc);
		lc.addObserver(this);
	}

	/**
	 * The argument is cast to LocationController, so only that controller's notifications may
	 * reach this observer.
	 */
	public void update(Observable o, Object a) {
		m_room.setReferenceX(((LocationController)a).getReferenceX());
		m_room.setReferenceY(((LocationController)a).getReferenceY());
		Graphics g = GlobalEnv.DRAWING_PANEL.getGraphics();
		m_room.draw(g);
		g.dispose();

		// Notifies the project's observers so that views follow the moved room.
		m_global_env.getCurrentFloorProject().notifyOb();
		GlobalEnv.DRAWING_PANEL.repaint();
	}

}
