/*
 * Shows the size of the material cut under the pointer in the status bar once a project is
 * estimated. The current layout draws its pieces side by side from x = 10, each piece as wide on
 * screen as its original height plus a 5-pixel gap, with a cut's ref_y along screen x and its
 * ref_x along screen y; the size is shown as in the layout's cut list, width X height in tenths.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import mc.model.ResourceManager;

class ShowCutSizeController implements MouseListener, MouseMotionListener {
    GlobalEnv m_global_env;

    public ShowCutSizeController(GlobalEnv global_env) {
	m_global_env = global_env;
    }

    /**
     * Returns the size text of the cut at (x, y), or null when no cut lies there.
     */
    String cutSizeAt(int x, int y) {
	ResourceManager layout = m_global_env.getCurrentProjectLayout();
	if (layout == null) {
	    return null;
	}
	int piece_x = 10;
	for (int i = 0; i < layout.getAllocatedPieces(); i++) {
	    for (int j = 0; j < layout.getCutOperatorCount(i); j++) {
		float left = piece_x + layout.getCutOperatorRef_y(i, j);
		float top = layout.getCutOperatorRef_x(i, j);
		float w = layout.getCutOperatorR_width(i, j);
		float h = layout.getCutOperatorR_height(i, j);
		if (x >= left && x <= left + h && y >= top && y <= top + w) {
		    return tenths(w) + "X" + tenths(h);
		}
	    }
	    piece_x += layout.getCutOperatorOrg_height(i) + 5;
	}
	return null;
    }

    static String tenths(float v) {
	String s = String.valueOf(v / 10.0);
	return s.substring(0, s.indexOf('.') + 2);
    }

    void show(MouseEvent e) {
	String size = cutSizeAt(e.getX(), e.getY());
	if (size != null) {
	    GlobalEnv.STATUS_BAR.showHelpText("Cut size: " + size);
	}
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
	show(e);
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
	show(e);
    }
}
