/*
 * Moves the current project's items with a left-button drag. A press lets the project select what
 * lies under the pointer and records that position. Each drag step shifts the project by the
 * offset from the last applied position once that offset exceeds 5 pixels. Release deselects,
 * notifies observers, re-registers the layout with the view control, repaints and removes all
 * listeners, which ends the move.
 */
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import mc.model.FloorProject;

class MoveController implements MouseListener, MouseMotionListener {
    GlobalEnv m_global_env;
    Graphics m_graphics;
    JPanel m_drawing_panel;
    ViewControl m_vc;
    int ex = 0, ey = 0;
    /**
     * Pointer position at which the last shift was applied; the next shift is measured from here.
     */
    int last_ex = 0, last_ey = 0;
    boolean m_completed = false;
    FloorProject floor_project;

    public MoveController(GlobalEnv global_env) {
	m_global_env = global_env;
	m_drawing_panel = GlobalEnv.DRAWING_PANEL;
	m_graphics = GlobalEnv.DRAWING_PANEL.getGraphics();
	m_vc = m_global_env.getViewControl();
	floor_project = m_global_env.getCurrentFloorProject();
    }

    public void mouseClicked(MouseEvent e) {
	System.err.println("Hey mouse clicked.");
    }

    public void mousePressed(MouseEvent e) {
	if (SwingUtilities.isLeftMouseButton(e) == false) {
	    return;
	}

	e.consume();

	// The project is captured in the constructor; with none open, a press or drag does nothing.
	if (floor_project == null) {
	    return;
	}

	floor_project.select(e);
	ex = e.getX();
	ey = e.getY();
	last_ex = ex;
	last_ey = ey;

	GlobalEnv.DRAWING_PANEL.repaint();
    }

    public void mouseReleased(MouseEvent e) {
	if (SwingUtilities.isLeftMouseButton(e) == false) {
	    return;
	}

	// With no project the release only ends the move.
	if (floor_project != null) {
	    floor_project.deselectAllItems();
	    floor_project.notifyOb();
	}
	if (m_global_env.getCurrentProjectLayout() != null) {
	    m_vc.addObserver(m_global_env.getCurrentProjectLayout());
	}
	GlobalEnv.DRAWING_PANEL.repaint();
	m_global_env.removeAllListeners();

    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseDragged(MouseEvent e) {

	if (SwingUtilities.isLeftMouseButton(e) == false || floor_project == null) {
	    return;
	}

	ex = e.getX();
	ey = e.getY();

	/* only shift once the pointer has moved more than 5 pixels */
	if (Math.abs(ex - last_ex) > 5 || Math.abs(ey - last_ey) > 5) {
	    // With last_ex at 100, a drag to 104 shifts nothing and a later drag to 107 shifts by 7,
	    // so small steps add up instead of being lost.
	    floor_project.shift(ex - last_ex, ey - last_ey);

	    m_drawing_panel.repaint();

	    last_ex = ex;
	    last_ey = ey;
	}
    }

    public void mouseMoved(MouseEvent e) {
    }
}
