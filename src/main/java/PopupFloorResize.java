/*
 * Lets the user change a floor's label, max T seam and seam side through a dialog, then refreshes
 * the project view.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;

import mc.model.FloorProject;
import mc.model.MainFloor;

class PopupFloorResize implements ActionListener {

	PopupFloorResize(GlobalEnv env, MainFloor m) {
		m_global_env = env;
		m_mainfloor = m;
	}

	/* Edit the main floor's label and seam settings */

	public void actionPerformed(ActionEvent ev) {
		WidthHeightDialog dialog;
		float new_width, new_height;
		String label;
		int seam;
		boolean new_switch;
		FloorProject fp;
		Observable vc;
		boolean switch_seam;

		m_global_env.removeAllListeners();
		// Width and height go into the dialog as zero and are never read back; only the label,
		// seam and switch flag are used.
		new_width = new_height = 0;
		label = m_mainfloor.getLabel();
		seam = m_mainfloor.getMaxTSeam();
		fp = m_global_env.getCurrentFloorProject();
		vc = m_global_env.getViewControl();
		switch_seam = m_mainfloor.getSwitchSeamSide();

		dialog =
			new WidthHeightDialog(GlobalEnv.BASE_FRAME, true,
				"Resize mainfloor", new_width, new_height, label, seam,
				switch_seam);

		dialog.show();
		label = dialog.getName();
		seam = dialog.getSeam();
		new_switch = dialog.getSwitchSeam();

		m_global_env.removeAllListeners();

		if (dialog.cancelled() == false) {
			m_mainfloor.setLabel(label);
			m_mainfloor.setMaxTSeam(seam);
			// The flag asks for a flip, so a checked box reverses the current side rather than
			// setting a fixed one.
			if (new_switch) {
				m_mainfloor.toggleSwitchSeamSide();
			}

		}

		// Runs on cancel too, so the selection is cleared and observers are notified either way.
		fp.deselectAllItems();
		fp.notifyOb();
		if (m_global_env.getCurrentProjectLayout() != null) {
			vc.addObserver(m_global_env.getCurrentProjectLayout());
		}
		GlobalEnv.DRAWING_PANEL.repaint();
		return;
	}

	private GlobalEnv m_global_env;
	private MainFloor m_mainfloor;
}
