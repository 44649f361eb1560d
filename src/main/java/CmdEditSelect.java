import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * When built with select_all true, selects every item of the current project and repaints; with no
 * current project it does nothing.
 * Otherwise it starts interactive selection by installing a SelectController as the only mouse
 * listener.
 */
class CmdEditSelect implements ActionListener {
	private GlobalEnv
		m_global_env;

	private boolean
		m_select_all;

	CmdEditSelect(GlobalEnv global_env, boolean select_all) {
		m_global_env = global_env;
		m_select_all = select_all;
	}

	public void actionPerformed(ActionEvent e) {
		if(m_select_all == true) {
			if(m_global_env.getCurrentFloorProject() == null) return;
			m_global_env.getCurrentFloorProject().selectAllItems();
		} else {
			m_global_env.removeAllListeners();
			SelectController sc = new SelectController(m_global_env);		
			m_global_env.addMouseListener(sc);
			m_global_env.addMouseMotionListener(sc);
			// Returns without repainting, since nothing has been selected yet in this mode.
			return;
		}

		GlobalEnv.DRAWING_PANEL.repaint();
	}
}
