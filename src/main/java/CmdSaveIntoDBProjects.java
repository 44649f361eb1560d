/*
 * Action listener holding the shared environment; its action only checks whether a server
 * connection exists and takes no further step.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CmdSaveIntoDBProjects
    implements ActionListener
{

    CmdSaveIntoDBProjects(GlobalEnv global_env)
    {
        m_global_env = global_env;
    }

    public void actionPerformed(ActionEvent e)
    {
        if (m_global_env.getMCServer() != null)
        {
        }
    }

    private GlobalEnv m_global_env;
}
