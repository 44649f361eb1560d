import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mc.model.FloorProject;

/**
 * Applies an activate or deactivate flag, fixed at construction, to the selected items of the
 * current project. It then clears the selection, notifies observers, repaints and removes all
 * mouse listeners.
 */
class CmdEditActivate implements ActionListener {
	private GlobalEnv
		m_global_env;

	private boolean
		m_activate;

	CmdEditActivate(GlobalEnv global_env, boolean activate) {
		m_global_env = global_env;
		m_activate   = activate;
	}

	public void actionPerformed(ActionEvent e) {
		FloorProject fp = m_global_env.getCurrentFloorProject();

		fp.activateSelectedItems(m_activate);

		// deselect and repaint
		fp.deselectAllItems();
		fp.notifyOb();

		GlobalEnv.DRAWING_PANEL.repaint();
		m_global_env.removeAllListeners();
	}
}
