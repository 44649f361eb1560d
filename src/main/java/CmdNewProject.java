/*
 * Creates a new project from a name the user types, under the current project directory. After an
 * overwrite check on the text-file path, the server creates the project. The project is then
 * linked with the shared view control as mutual observers, made current and shown in the frame
 * title. Unless the server call throws, the path is recorded as accessed and all listeners are
 * removed, even when no server is connected.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import mc.model.FloorProject;
import mc.model.ServerException;

class CmdNewProject
        implements ActionListener{

    CmdNewProject(GlobalEnv global_env){
	m_global_env = global_env;
    }

    public void actionPerformed(ActionEvent e){
	String proj_name, txt_proj_name;
	StringInputForm sif;
	FloorProject floor_project;

	// The counter advances on every invocation, even when the user cancels, so successive prompts
	// offer Customer1, Customer2 and so on.
	sif = new StringInputForm(GlobalEnv.BASE_FRAME, true, "Create New Project", "Project Name:",
				  "Customer" + m_counter++);
	sif.show();
	if(!sif.okButtonClicked())
	    return;
	
	proj_name = sif.getTextField();
	if(proj_name == null || proj_name.length() == 0){
	    String msg = "Invalid project name. Please try again.";
	    PromptDialog prompt_dialog = new PromptDialog(GlobalEnv.BASE_FRAME, 
							  true, "Warning:",
							  msg, true);
	    prompt_dialog.show();
	    return;
	}
	
	// The suffix is added only if it is absent; the server still receives the name exactly as
	// typed.
	if(proj_name.endsWith(ConstantString.TEXT_FILE_POSFIX))
	    txt_proj_name = m_global_env.getCurrentProjectDirectory() + proj_name;
	else
	    txt_proj_name = m_global_env.getCurrentProjectDirectory() + proj_name + ConstantString.TEXT_FILE_POSFIX;
	
	System.err.println("create new project to db:<" + txt_proj_name + ">");    
	
	File fd=new File(txt_proj_name);
	// Declining the overwrite aborts before anything is created.
	if (fd.exists()) {
	    String msg="Project file already exists, override?";
	    PromptDialog prompt_dialog = new PromptDialog(GlobalEnv.BASE_FRAME, 
							      true, "Warning:",
							      msg, false);
	    prompt_dialog.show();
	    if(!prompt_dialog.okButtonClicked()) return;
	
	}
	
	
	
        if(m_global_env.getMCServer() != null){
	    floor_project = null;
	    try{
		floor_project = m_global_env.getMCServer().newFloorProject(proj_name);       
		floor_project.setDirectory(m_global_env.getCurrentProjectDirectory());
		
	    }catch(ServerException sException){
		// Any ServerException is reported as a taken name and ends the command before the path is
		// recorded.
		String msg = "Project name is already taken! Please try another one.";
		PromptDialog prompt_dialog = new PromptDialog(GlobalEnv.BASE_FRAME, 
							      true, "Warning:",
							      msg, true);
		prompt_dialog.show();	
		System.err.println("Project already exists.");
		return;
	    }
	    
	    if(floor_project != null){
		ViewControl view_control = m_global_env.getViewControl();
		// Clearing the observers first detaches the previously shown project.
		view_control.deleteObservers();
		view_control.addObserver(floor_project);
		floor_project.addObserver(view_control);
        	GlobalEnv.DRAWING_PANEL.repaint();
		m_global_env.hasCurrentProjectMenuContextUpdate();
        	if(m_global_env.getFloorProViewer()==false)
			GlobalEnv.BASE_FRAME.setTitle(ConstantString.PRODUCT_NAME +"- " +
                                      "<" + proj_name + ">");
			else
			GlobalEnv.BASE_FRAME.setTitle(ConstantString.VIEWERPRODUCT_NAME +"- " +
                                      "<" + proj_name + ">");
        	m_global_env.setCurrentFloorProject(floor_project);
		floor_project.setDirectory(m_global_env.getCurrentProjectDirectory());
		}
	}

	m_global_env.addAccessedFileName(txt_proj_name);
	m_global_env.removeAllListeners();
    }
    
    private GlobalEnv m_global_env;
    private int m_counter=1;
};
