import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Puts the drawing panel into resize mode by replacing every mouse and motion listener with one
 * new ResizeController.
 */
class CmdEditResize implements ActionListener {
	private GlobalEnv
		m_global_env;

	CmdEditResize(GlobalEnv global_env) {
		m_global_env = global_env;
	}

	public void actionPerformed(ActionEvent e) {
		m_global_env.removeAllListeners();
		ResizeController resize_controller = new ResizeController(m_global_env);		
		m_global_env.addMouseListener(resize_controller);
		m_global_env.addMouseMotionListener(resize_controller);
	}
}
