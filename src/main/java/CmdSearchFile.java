/*
 * Opens a modal file search dialog over the main frame and passes it the shared environment; all
 * further work is left to that dialog.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CmdSearchFile
    implements ActionListener
{

    CmdSearchFile(GlobalEnv global_env)
    {
        m_global_env = global_env;
    }

    public void actionPerformed(ActionEvent e)
    {
	    SearchFileDialog searchfiledialog = new  SearchFileDialog(m_global_env,
		    GlobalEnv.BASE_FRAME,true);
	    searchfiledialog.show();


    }

    private GlobalEnv m_global_env;
}
