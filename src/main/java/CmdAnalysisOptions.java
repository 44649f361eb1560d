/*
 * Opens a ComputeOptions dialog over the base frame, passing true and the shared environment, each
 * time the action fires.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CmdAnalysisOptions implements ActionListener {
       private GlobalEnv m_global_env;


        CmdAnalysisOptions(GlobalEnv global_env) {
            m_global_env = global_env;
        }

	public void actionPerformed(ActionEvent e) {
		ComputeOptions options = new ComputeOptions(GlobalEnv.BASE_FRAME, true, m_global_env);
		options.show();
	}

}
