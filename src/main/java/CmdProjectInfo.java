/*
 * Shows the current project's info text in a modal dialog. If the dialog reports an update, the
 * edited text is written back to the project with the source tag "fromprojectdialog". Nothing
 * happens when no project is current.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CmdProjectInfo
    implements ActionListener
{

    CmdProjectInfo(GlobalEnv global_env)
    {
        m_global_env = global_env;
    }

    public void actionPerformed(ActionEvent e)
    {
        if(m_global_env.getCurrentFloorProject() == null)
        {
            return;
        }
        String  proj_info=m_global_env.getCurrentFloorProject().getProjectInfo();
        System.err.println("Proj_info=" + proj_info);
        ProjectInfoDialog pid= new ProjectInfoDialog(
		GlobalEnv.BASE_FRAME, true,
		proj_info);
	pid.show();
	System.err.println("Proj_info=" + pid.getProjectInfo());
	// Without an update request, the edited text is discarded.
	if (pid.updateProjectInfo()) {
	proj_info=pid.getProjectInfo();
        m_global_env.getCurrentFloorProject().updateProjectInfo(proj_info,"fromprojectdialog");
	}


    }

    private GlobalEnv m_global_env;
}
