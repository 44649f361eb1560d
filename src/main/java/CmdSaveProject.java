/*
 * Saves the current project in place, writing a text file named after the project into the
 * project's own directory. The directory string and name are joined with no separator added.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mc.model.FloorProject;

class CmdSaveProject
    implements ActionListener
{

    CmdSaveProject(GlobalEnv global_env)
    {
        m_global_env = global_env;
    }

    public void actionPerformed(ActionEvent e)
    {
	FloorProject  proj;
        proj = m_global_env.getCurrentFloorProject();
	String filename=proj.getName();
        System.err.println("Save as file=" + filename);
        // A project without a name is not saved.
        if(filename == null)
	      return;      
 
	proj.saveAsTextFile(proj.getDirectory() + filename);
	
    }
														
    private GlobalEnv m_global_env;
}
