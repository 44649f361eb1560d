/*
 * Launches an external notepad process on readme.txt when the action fires; the child resolves
 * that name against the inherited working directory, and any launch failure is caught and only
 * logged.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CmdReadMe
    implements ActionListener
{

    CmdReadMe(GlobalEnv global_env)
    {
        m_global_env = global_env;
    }

    public void actionPerformed(ActionEvent e)
    {
     	try {
            String readme="readme.txt";

            String notepad="notepad " + readme ;
            Runtime.getRuntime().exec(notepad);

		} catch (Exception ex) {
		    System.err.println("Error launching Readme.txt");
		}
    }

    private GlobalEnv m_global_env;
}
