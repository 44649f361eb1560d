/*
 * Action listener that keeps the shared environment; its handler does nothing when triggered.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CmdAccountInfo implements ActionListener {
       private GlobalEnv m_global_env;


        CmdAccountInfo(GlobalEnv global_env) {
             super();
            m_global_env = global_env;
        }

	public void actionPerformed(ActionEvent e) {
	}

}
