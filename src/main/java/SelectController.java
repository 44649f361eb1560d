/*
 * Selects floor entities with the left button. Each press lets the current project toggle the
 * selection of what lies under the pointer and repaints; the selection is kept, so commands such
 * as Delete or Activate act on it afterwards. Unlike MoveController it does not end on release.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import mc.model.FloorProject;

class SelectController implements MouseListener, MouseMotionListener {
    GlobalEnv m_global_env;
    JPanel m_drawing_panel;
    FloorProject floor_project;

    public SelectController(GlobalEnv global_env) {
	m_global_env = global_env;
	m_drawing_panel = GlobalEnv.DRAWING_PANEL;
	floor_project = m_global_env.getCurrentFloorProject();
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
	if (SwingUtilities.isLeftMouseButton(e) == false || floor_project == null) {
	    return;
	}

	e.consume();
	floor_project.select(e);
	m_drawing_panel.repaint();
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseDragged(MouseEvent e) {
    }

    public void mouseMoved(MouseEvent e) {
    }
}
