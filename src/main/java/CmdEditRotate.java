import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Puts the drawing panel into rotate mode by replacing every mouse and motion listener with one
 * new RotateController.
 */
class CmdEditRotate implements ActionListener {
	private GlobalEnv
		m_global_env;

	CmdEditRotate(GlobalEnv global_env) {
		m_global_env = global_env;
	}

	public void actionPerformed(ActionEvent e) {
		m_global_env.removeAllListeners();
		RotateController rotate_controller = new RotateController(m_global_env);		
		m_global_env.addMouseListener(rotate_controller);
		m_global_env.addMouseMotionListener(rotate_controller);
	}
}
