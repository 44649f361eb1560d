import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mc.model.FloorPlan;
import mc.model.FloorPlanList;
import mc.model.FloorProject;
import mc.model.Material;
import mc.model.ServerException;

/**
 * Lets the user pick a project file in a dialog and loads it as the current project. Once a file
 * is chosen it is recorded as accessed, and a server-created project reads the file and keeps its
 * directory. The project and the view control are then linked as mutual observers. Empty projects
 * get a default floor plan, the first plan becomes current, and the title shows the file under the
 * editor or viewer product name. Estimated projects are then drawn through Draw_Project; others
 * end with no mouse listeners.
 */
class CmdLoadProjectFromTextFile implements ActionListener {
	private GlobalEnv
		m_global_env;

	CmdLoadProjectFromTextFile(GlobalEnv global_env) {
		m_global_env = global_env;	
	}

	public void actionPerformed(ActionEvent e) {
		FileDialog fd 
			= new FileDialog(GlobalEnv.BASE_FRAME, "Open Project File", FileDialog.LOAD);
		fd.setDirectory(m_global_env.getCurrentProjectDirectory());
		fd.setFilenameFilter(new FloorFilenameFilter());
		// For an AWT FileDialog, show blocks until the user chooses a file or cancels, and getFile
		// returns null on cancel.
		fd.show();

		String file_name = fd.getFile();
		if(file_name == null) {
			return;
		}
	
		m_global_env.addAccessedFileName(fd.getDirectory() + file_name);

		if(m_global_env.getMCServer() == null) { 
			return;
		} 

		FloorProject fpj = null;		
		try {
			// The project is named by the bare file name, while loading uses the directory plus
			// the file name.
			fpj = m_global_env.getMCServer().newFloorProject(file_name);	
			if(fpj.loadFromTextFile(fd.getDirectory() + file_name) == false) {
				PromptDialog td = new PromptDialog(GlobalEnv.BASE_FRAME, true, "Warning:", "Project file does not exist! ", true);
				td.show();
				return;
			}
			System.err.println("file load=" + fd.getDirectory());
			// Only reached after a successful load, so a failed load stores no directory.
			fpj.setDirectory(fd.getDirectory());
		} catch(ServerException se) {
			PromptDialog td = new PromptDialog(GlobalEnv.BASE_FRAME, true, "Warning:", "Project file load error! ", true);
			td.show();
			System.err.println("Project file load error.");
			return;
		}

		if(fpj != null) {
			ViewControl vc = m_global_env.getViewControl();
			vc.deleteObservers();
			vc.addObserver(fpj);	
			fpj.addObserver(vc);
			// update the view
			if(fpj.getEstimated().equals("No")){
				GlobalEnv.DRAWING_PANEL.repaint();
			}
			m_global_env.setCurrentFloorProject(fpj);
	
			if(fpj.getFloorPlanList().size() == 0) {
				Material default_material = fpj.getDefaultMaterial();
				FloorPlan fp = new FloorPlan(fpj);
				fp.setMaterial(default_material);
				fpj.getFloorPlanList().add(fp);
				m_global_env.removeAllListeners();
			}
			// always take the first floor plan as the current 
			FloorPlanList fpl = fpj.getFloorPlanList();
			m_global_env.setCurrentFloorPlan(fpl.at(0));
			// re-set the title
			if(!m_global_env.getFloorProViewer()){
					GlobalEnv.BASE_FRAME.setTitle(ConstantString.PRODUCT_NAME + 				"- <" +	file_name + ">");
			}else{
				GlobalEnv.BASE_FRAME.setTitle(ConstantString.VIEWERPRODUCT_NAME + 				"- <" +	file_name + ">");
			}
			
			if(fpj.getEstimated().equals("Yes")){
				new Draw_Project(m_global_env, fpj, vc);
			} else{
				m_global_env.removeAllListeners();
			}		
		}
	}
}
