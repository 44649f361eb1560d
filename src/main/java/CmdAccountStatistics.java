/*
 * Action listener that stores the shared environment; triggering it currently has no effect.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CmdAccountStatistics  implements ActionListener {
       private GlobalEnv m_global_env;


        CmdAccountStatistics(GlobalEnv global_env) {
             super();
            m_global_env = global_env;
        }

	public void actionPerformed(ActionEvent e) {


	}

}
