/*
 * Mouse controller that deletes the selected items of the floor project captured at construction.
 * A press selects at the click point. On release, if anything is selected, a modal dialog asks for
 * confirmation, and the answer either removes the selection or just clears it. Both answers
 * repaint the drawing panel and remove all listeners, ending this mode.
 */
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

import mc.model.FloorProject;

//a mouse controller to delete selected objects
class DeleteController implements MouseListener, MouseMotionListener{
	GlobalEnv m_global_env;
	Graphics m_graphics;
	
	JPanel m_drawing_panel;
	ViewControl m_vc;
	
	int ex = 0,ey = 0;
	int last_ex = 0, last_ey = 0;
	FloorProject floor_project;
	
	boolean m_completed = false;
	
	public DeleteController(GlobalEnv env) {
		m_global_env = env;
		m_drawing_panel = GlobalEnv.DRAWING_PANEL;
		m_graphics = m_drawing_panel.getGraphics();
		m_vc = m_global_env.getViewControl();
		floor_project = m_global_env.getCurrentFloorProject();
	}
	public void mouseDragged(MouseEvent e) {}
	public void mouseMoved(MouseEvent e){}
	public void mouseClicked(MouseEvent e) {
		System.err.println(" clicked in delete.");
	}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	/**
	 * The view control gets the project as an observer before the selection is made; with no
	 * project a press does nothing.
	 */
	public void mousePressed(MouseEvent e) {
		e.consume();
		if(floor_project == null) return;
		m_vc.addObserver(floor_project);
		floor_project.select(e);
		ex = e.getX();
		ey = e.getY();
		last_ex = ex;
		last_ey = ey;
	}
	/**
	 * With no project or nothing selected, the release does nothing and the controller stays
	 * attached. show() blocks until the modal dialog closes, so okButtonClicked reads the user's
	 * answer.
	 */
	public void mouseReleased(MouseEvent e) {
		if(floor_project != null && floor_project.numberOfSelectedItems()>=1){
			PromptDialog dialog = new PromptDialog(GlobalEnv.BASE_FRAME, true,"Warning:","Do you really want to delete it?",false);
			dialog.show();	
			if(dialog.okButtonClicked()){
				floor_project.removeSelectedItems();
				floor_project. deselectAllItems();
				floor_project.notifyOb();
				if(m_global_env.getCurrentProjectLayout()!=null){
					m_vc.addObserver(m_global_env.getCurrentProjectLayout());
				}
				GlobalEnv.DRAWING_PANEL.repaint();
				m_global_env.removeAllListeners();
			}
			else{
				floor_project. deselectAllItems();
				floor_project.notifyOb();
				if(m_global_env.getCurrentProjectLayout()!=null){
					m_vc.addObserver(m_global_env.getCurrentProjectLayout());
				}
				GlobalEnv.DRAWING_PANEL.repaint();
				m_global_env.removeAllListeners();
				return;
			}
			
		}
	}
}
