/*
 * Holds the global environment; its action handler runs no statements when the command fires.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CmdMailProject implements ActionListener {
	private GlobalEnv
		m_global_env;

	CmdMailProject(GlobalEnv global_env) {
		m_global_env = global_env;	
	}

	public void actionPerformed(ActionEvent e) {
	}
}
