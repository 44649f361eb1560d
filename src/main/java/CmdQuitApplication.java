/*
 * Exits the application, offering to save the current project first; with no current project it
 * exits at once.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mc.model.FloorProject;

class CmdQuitApplication
    implements ActionListener
{

    CmdQuitApplication(GlobalEnv global_env)
    {
        m_global_env = global_env;
    }

    public void actionPerformed(ActionEvent e)
    {
        FloorProject  floor_project;
        String file_name;
        floor_project = m_global_env.getCurrentFloorProject();
        if(floor_project == null) System.exit(0);

        ExitPromptDialog exit_dialog = new ExitPromptDialog(GlobalEnv.BASE_FRAME, true, "Exit:",
                "Quit application and save all changes? ", false);

        exit_dialog.show();

        // The recent-project file is written before either exit path, so it is kept even when
        // changes are discarded.
        m_global_env.writeToRecentAccessedProjectFile();
        if (exit_dialog.noSaveButtonClicked())
        {

                System.exit(0);

        }
        // OK saves the project as a text file in its own directory, suffixed if needed, then
        // exits; any other result returns and leaves the application running.
        if(exit_dialog.okButtonClicked())

        {
		if(floor_project != null){
			if (floor_project.getName().endsWith(ConstantString.TEXT_FILE_POSFIX))
				file_name=floor_project.getName();
			else
				file_name=floor_project.getName() + ConstantString.TEXT_FILE_POSFIX;

        		floor_project.saveAsTextFile(floor_project.getDirectory() + file_name);
		}
                System.exit(0);
        }
    }


    private GlobalEnv m_global_env;
}
