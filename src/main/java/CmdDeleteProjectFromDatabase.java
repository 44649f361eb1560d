/*
 * Deletes the current project from the server's database and resets the interface to an untitled
 * state. View observers are dropped, the current project is cleared, menus and title are reset,
 * and the project's menu item is removed.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mc.model.FloorProject;

class CmdDeleteProjectFromDatabase implements ActionListener {
	private GlobalEnv
		m_global_env;

	CmdDeleteProjectFromDatabase(GlobalEnv global_env) {		
		m_global_env = global_env;
	}

	public void actionPerformed(ActionEvent e) {
		FloorProject fpj = m_global_env.getCurrentFloorProject();
		// The name is read before the project reference is cleared, because the menu removal at
		// the end needs it.
		String project_name = fpj.getName();

		// delete from the whole project database
		m_global_env.getMCServer().deleteFloorProject(project_name);
		
		// remove links with the view control
		m_global_env.getViewControl().deleteObservers();
		
		m_global_env.setCurrentFloorProject(null);	
		
		m_global_env.initialMenuContextUpdate();
		GlobalEnv.BASE_FRAME.setTitle(ConstantString.PRODUCT_NAME + ConstantString.UNTITLED);
		GlobalEnv.DRAWING_PANEL.repaint();

		m_global_env.removeMenuItem("Project", project_name);
	}
}
