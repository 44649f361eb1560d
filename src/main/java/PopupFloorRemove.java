/*
 * Deletes the selected items of the current project after a yes/no prompt. The floor passed to the
 * constructor is not stored, so the removal covers the whole selection, not just that floor. An
 * empty selection returns without a prompt. Either answer ends by deselecting, notifying
 * observers, re-registering the layout, repainting and removing all listeners.
 */
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import mc.model.FloorProject;
import mc.model.MainFloor;

class PopupFloorRemove implements ActionListener {

	public PopupFloorRemove(GlobalEnv env, MainFloor mainfloor) {
	m_global_env = env;
	m_drawing_panel = GlobalEnv.DRAWING_PANEL;
	m_graphics = GlobalEnv.DRAWING_PANEL.getGraphics();
	m_vc = m_global_env.getViewControl();
	floor_project = m_global_env.getCurrentFloorProject();
	}


	 public void actionPerformed(ActionEvent e) {

     // Returns here without removing listeners, unlike both answers below.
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
