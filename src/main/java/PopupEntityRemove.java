/*
 * Deletes the selected items of the current project after a yes/no prompt. With nothing selected
 * it returns at once. Otherwise, whatever the answer, it deselects everything, notifies observers,
 * re-registers the layout with the view control, repaints and removes all listeners; only a
 * confirmed answer first removes the selected items.
 */
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import mc.model.FloorProject;
import mc.model.MainFloor;

class PopupEntityRemove implements ActionListener {

	public PopupEntityRemove(GlobalEnv env) {
	m_global_env = env;
	m_drawing_panel = GlobalEnv.DRAWING_PANEL;
	m_graphics = GlobalEnv.DRAWING_PANEL.getGraphics();
	m_vc = m_global_env.getViewControl();
	// The project is fixed when the listener is built, not when the action runs.
	floor_project = m_global_env.getCurrentFloorProject();
	}


	 public void actionPerformed(ActionEvent e) {

     if (floor_project.numberOfSelectedItems() < 1) return;
    PromptDialog dialog = new PromptDialog(GlobalEnv.BASE_FRAME, true,
	"Warning:", "Do you really want to delete it?", false);
    dialog.show();

     if (dialog.okButtonClicked()==false)   {
	floor_project.deselectAllItems();
	floor_project.notifyOb();
	if (m_global_env.getCurrentProjectLayout() != null) {
		m_vc.addObserver(m_global_env.getCurrentProjectLayout());
	}
	GlobalEnv.DRAWING_PANEL.repaint();
	m_global_env.removeAllListeners();
     return;
     }
     // Removal comes before deselecting, so the selection still names the items to delete.
     floor_project.removeSelectedItems();
     floor_project.deselectAllItems();
     floor_project.notifyOb();
     if (m_global_env.getCurrentProjectLayout() != null) {
     		m_vc.addObserver(m_global_env.getCurrentProjectLayout());
     	}
     	GlobalEnv.DRAWING_PANEL.repaint();
  m_global_env.removeAllListeners();

	 }
	 GlobalEnv m_global_env;
     private MainFloor m_mainfloor;
 	Graphics m_graphics;
 	JPanel m_drawing_panel;
 	ViewControl m_vc;
 	int ex = 0, ey = 0;
 	int last_ex = 0, last_ey = 0;
 	boolean m_completed = false;
 	FloorProject floor_project;
}
