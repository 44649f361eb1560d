import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Puts the drawing panel into move mode by replacing every mouse and motion listener with one new
 * MoveController.
 */
class CmdEditMove implements ActionListener {
	private GlobalEnv
		m_global_env;

	CmdEditMove(GlobalEnv global_env) {
		m_global_env = global_env;
	}

	public void actionPerformed(ActionEvent e) {
		m_global_env.removeAllListeners();
		MoveController move_controller = new MoveController(m_global_env);		
		m_global_env.addMouseListener(move_controller);
		m_global_env.addMouseMotionListener(move_controller);
	}
}
