import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mc.model.FloorPlan;
import mc.model.FloorPlanList;
import mc.model.FloorProject;
import mc.model.Material;
import mc.model.ServerException;

/**
 * Loads a project from a file name fixed at construction and makes it the current project. The
 * name is recorded as accessed, then a new project is obtained from the server and filled from the
 * text file. The view control is relinked so that it and the project observe each other. A project
 * with no floor plans gets one default plan, the first plan becomes current and the title is
 * updated; estimated projects are then passed to Draw_Project.
 */
class CmdLoadProjectDirect implements ActionListener {
	private GlobalEnv
		m_global_env;

	private String
		m_file_name;

	CmdLoadProjectDirect(GlobalEnv global_env, String file_name) {
		m_global_env = global_env;	
		m_file_name  = file_name;
	}

	public void actionPerformed(ActionEvent e) {
		if(m_file_name == null) {
			return;
		}

		// The name is recorded even if no server exists or the load below fails.
		m_global_env.addAccessedFileName(m_file_name);

		if(m_global_env.getMCServer() == null) { 
			return;
		} 

		FloorProject fpj = null;		
		try {
			fpj = m_global_env.getMCServer().newFloorProject(m_file_name);	
			if(fpj.loadFromTextFile(m_file_name) == false) {
				PromptDialog td = new PromptDialog(GlobalEnv.BASE_FRAME, true, "Warning:", "Project file does not exist! ", true);
				td.show();
				return;
			}
			System.err.println("Load file file =" + m_file_name);
		} catch(ServerException se) {
			PromptDialog td = new PromptDialog(GlobalEnv.BASE_FRAME, true, "Warning:", "Project file does not exist! ", true);
			td.show();
			System.err.println("Project file doesn't exist!");
			return;
		}

		if(fpj != null) {
			ViewControl vc = m_global_env.getViewControl();
			// Dropping the old observers detaches the previous project before the new one is
			// linked both ways.
			vc.deleteObservers();
			vc.addObserver(fpj);	
			fpj.addObserver(vc);
			// update the view
			GlobalEnv.DRAWING_PANEL.repaint();
			m_global_env.setCurrentFloorProject(fpj);

			// An empty project gets one plan with the default material, so fpl.at(0) below always
			// has an element.
			if(fpj.getFloorPlanList().size() == 0) {
				Material default_material = fpj.getDefaultMaterial();
				FloorPlan fp = new FloorPlan(fpj);
				fp.setMaterial(default_material);
				fpj.getFloorPlanList().add(fp);
				fpj.addObserver(vc);
			}
			// always take the first floor plan as the current 
			FloorPlanList fpl = fpj.getFloorPlanList();
			m_global_env.setCurrentFloorPlan(fpl.at(0));
			// re-set the title
			GlobalEnv.BASE_FRAME.setTitle(ConstantString.PRODUCT_NAME + 				"- <" +	m_file_name + ">");
			// "Yes" draws the project through Draw_Project; any other value only clears the mouse
			// listeners.
			if(fpj.getEstimated().equals("Yes")){
				new Draw_Project(m_global_env, fpj, vc);
			}else{
				m_global_env.removeAllListeners();
			}
		}	
	}
}
