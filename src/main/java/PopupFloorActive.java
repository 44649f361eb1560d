/*
 * Passes true to activateSelectedItems on the project current at action time, then clears the
 * selection, notifies observers, repaints and removes all listeners.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mc.model.FloorProject;
import mc.model.MainFloor;

class PopupFloorActive implements ActionListener {
	private GlobalEnv m_global_env;

	/**
	 * The floor argument is not kept.
	 */
	PopupFloorActive(GlobalEnv env, MainFloor m) {
		m_global_env = env;
	}

	public void actionPerformed(ActionEvent e) {
		FloorProject fp = m_global_env.getCurrentFloorProject();

		fp.activateSelectedItems(true);
		fp.deselectAllItems();
		fp.notifyOb();
		GlobalEnv.DRAWING_PANEL.repaint();
		m_global_env.removeAllListeners();
	}
}
