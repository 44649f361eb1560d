import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mc.model.FloorPlanList;
import mc.model.FloorProject;
import mc.model.MainFloorList;

/**
 * Finds the first selected main floor across all floor plans of the current project and attaches a
 * MainFloorEditController to it as the only mouse listener. Nothing happens when there is no
 * current project.
 */
class CmdEditMainFloor implements ActionListener {
	private GlobalEnv
		m_global_env;

	CmdEditMainFloor(GlobalEnv global_env) {
		m_global_env = global_env;
	}

	public void actionPerformed(ActionEvent e) {
		FloorProject fp = m_global_env.getCurrentFloorProject();
		if(fp == null) {
			return;
		}

		FloorPlanList fpl = fp.getFloorPlanList();
		// Listeners are cleared before the search, so if nothing is selected the panel is left
		// with no mouse controller.
		m_global_env.removeAllListeners();
		
		for(int i = 0; i < fpl.size(); i++) {
			MainFloorList mfl = fpl.at(i).getMainFloorList();
			for(int j = 0; j < mfl.size(); j++) {
				System.err.println("Setting main floor edit controller=" + j);
				if(mfl.at(j).isSelected() == true) {
					MainFloorEditController mecr = new MainFloorEditController(m_global_env, mfl.at(j));
					m_global_env.addMouseListener(mecr);
					m_global_env.addMouseMotionListener(mecr);
					// only one at a time ------------
					return;
				}
			}
		}
	}
}
