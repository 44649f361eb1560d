import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Puts the drawing panel into delete mode by replacing all mouse listeners with a new
 * DeleteController, which gets both click and motion events.
 */
class CmdEditDelete implements ActionListener {
	private GlobalEnv
		m_global_env;

	CmdEditDelete(GlobalEnv global_env) {
		m_global_env = global_env;
	}

	public void actionPerformed(ActionEvent e) {
		m_global_env.removeAllListeners();
		DeleteController delete_controller = new DeleteController(m_global_env);		
		m_global_env.addMouseListener(delete_controller);
		m_global_env.addMouseMotionListener(delete_controller);
	}
}
