/*
 * Lets the user reshape a floor outline with the mouse by editing the coordinates of its key
 * points in place. mousePressed records which edge and which key point lie within a couple of
 * pixels of the pointer. mouseDragged then moves that point or edge to the pointer, erasing the
 * old outline first and redrawing the new one. The point and edge lists are taken from the floor
 * once, in the constructor, and only when the floor is non-null. Edges refer to points by their
 * index in the point list.
 */
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

import mc.model.KeyEdgeList;
import mc.model.KeyPointList;
import mc.model.MainFloor;
import mc.model.RelatedPoints;

class MainFloorEditController implements MouseListener, MouseMotionListener {
    /**
     * Index of the edge and of the key point hit by the last press, or -1 for none; both may be
     * set at once, and then a single drag moves both.
     */
    int edge_no, point_no;
    MainFloor m_main_floor;
    GlobalEnv m_global_env;
    JPanel m_drawing_panel;
    KeyPointList m_key_point_list;
    KeyEdgeList m_key_edge_list;
    boolean show_length = true;

    public MainFloorEditController(GlobalEnv global_env, MainFloor m) {
	m_global_env = global_env;
	m_main_floor = m;
	m_drawing_panel = GlobalEnv.DRAWING_PANEL;
	if (m != null) {
	    m_key_point_list = m_main_floor.getKeyPointList();
	    m_key_edge_list = m_main_floor.getKeyEdgeList();
	}
    }

    public void mouseClicked(MouseEvent e) {
	e.consume();
	System.err.println("Hey mouse clicked.");
    }

    public void mousePressed(MouseEvent e) {
	e.consume();
	int x, y;

	x = e.getX();
	y = e.getY();
	System.err.println("Hey mouse pressed.");

	// Picks are stored independently: a press at (100,52) on an edge from (100,50) to (100,200)
	// selects both the end point (within 2 pixels) and the edge (strictly between its ends).
	edge_no = edge_picked(x, y);
	point_no = key_point_picked(x, y);
	System.err.println("Edge picked=" + edge_no + " Point picked="
			   + point_no);
    }

    public void mouseReleased(MouseEvent e) {
	m_global_env.getCurrentFloorProject().notifyOb();
	m_drawing_panel.repaint();
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseDragged(MouseEvent e) {
	int x, y;
	x = e.getX();
	y = e.getY();

	int x1, y1;
	int x2, y2;

	if (point_no >= 0) {
	    RelatedPoints p;

	    // Erases the outline at the old coordinates, which has to happen before any point is
	    // changed.
	    clear_draw();
	    p = related_points(point_no);
	    /* neighbours sharing an axis with the dragged point follow it on that axis */
	    for (int i = 0; i < p.size; i++) {
		x1 = m_key_point_list.at(point_no).x;
		y1 = m_key_point_list.at(point_no).y;
		x2 = m_key_point_list.at(p.point_index[i]).x;
		y2 = m_key_point_list.at(p.point_index[i]).y;
		if (x1 == x2) {
		    m_key_point_list.at(p.point_index[i]).x = x;
		}
		if (y1 == y2) {
		    m_key_point_list.at(p.point_index[i]).y = y;
		}
	    }
	    // The dragged point moves only after the loop, so the comparisons above use its old
	    // position; dragging (100,50) to (120,60) moves neighbour (100,200) to (120,200) and
	    // neighbour (300,50) to (300,60), keeping both edges axis-aligned.
	    m_key_point_list.at(point_no).x = x;
	    m_key_point_list.at(point_no).y = y;
	    edit_draw();
	}
	if (edge_no >= 0) {
	    clear_draw();
	    x1 = m_key_point_list.at(m_key_edge_list.at(edge_no).start_point).x;
	    y1 = m_key_point_list.at(m_key_edge_list.at(edge_no).start_point).y;
	    x2 = m_key_point_list.at(m_key_edge_list.at(edge_no).end_point).x;
	    y2 = m_key_point_list.at(m_key_edge_list.at(edge_no).end_point).y;

	    // A vertical edge follows the pointer's x and a horizontal one its y, so the edge slides
	    // sideways: an edge from (100,50) to (100,200) dragged to x=130 ends at (130,50) and
	    // (130,200); no other point moves.
	    if (x1 == x2) {
		m_key_point_list.at(m_key_edge_list.at(edge_no).start_point).x = x;
		m_key_point_list.at(m_key_edge_list.at(edge_no).end_point).x = x;
	    }
	    if (y1 == y2) {
		m_key_point_list.at(m_key_edge_list.at(edge_no).start_point).y = y;
		m_key_point_list.at(m_key_edge_list.at(edge_no).end_point).y = y;
	    }
	    edit_draw();
	}
    }

    public void mouseMoved(MouseEvent e) {
    }

    /**
     * Collects, for each edge that has point_index at either end, the point at its other end and
     * that edge's index, in edge order; size ends as the number found.
     */
    RelatedPoints related_points(int point_index) {
	RelatedPoints pp;
	int j;

	pp = new RelatedPoints(10);
	j = 0;
	for (int i = 0; i < m_key_edge_list.size(); i++) {
	    if (m_key_edge_list.at(i).start_point == point_index) {
		pp.point_index[j] = m_key_edge_list.at(i).end_point;
		pp.edge_index[j] = i;
		j++;
	    }
	    else if (m_key_edge_list.at(i).end_point == point_index) {
		pp.point_index[j] = m_key_edge_list.at(i).start_point;
		pp.edge_index[j] = i;
		j++;
	    }
	}
	pp.size = j;
	return pp;
    }

    void clear() {
    }

    /**
     * Has to run while the coordinates still match what is on screen, since the XOR pass only
     * cancels pixels drawn at those same positions.
     */
    public void clear_draw() {
	Graphics g;

	g = m_drawing_panel.getGraphics();

	/* redraw in XOR mode to erase the current outline */
	g.setXORMode(m_drawing_panel.getBackground());
	g.setColor(m_drawing_panel.getBackground());
	m_main_floor.draw(g);
	g.setPaintMode();
	g.dispose();
    }

    /**
     * Wipes a fixed 1200 by 1000 pixel area from the panel origin, then draws the floor at its
     * current coordinates; the release repaints the rest.
     */
    public void edit_draw() {
	Graphics g;

	g = m_drawing_panel.getGraphics();
	g.clearRect(0, 0, 1200, 1000);
	m_main_floor.draw(g);
	g.dispose();
    }

    /**
     * Returns the first key point whose strict ±3 pixel box holds the press, so offsets from -2 to
     * 2 hit: for a point at (100,50), (102,48) hits and (103,50) misses; -1 when none does.
     */
    int key_point_picked(int m_x, int m_y) {
	int index;

	for (index = 0; index < m_key_point_list.size(); index++) {
	    if (m_x < (m_key_point_list.at(index).x + 3) &&
		m_x > (m_key_point_list.at(index).x - 3) &&
		m_y < (m_key_point_list.at(index).y + 3) &&
		m_y > (m_key_point_list.at(index).y - 3)) {
		return index;
	    }
	}
	return -1;
    }

    /**
     * Returns the first vertical or horizontal edge within 2 pixels across its line and strictly
     * between its ends along it, or -1; a diagonal edge or one of zero length is never picked.
     */
    int edge_picked(int m_x, int m_y) {
	int edge, x1, y1, x2, y2;

	for (edge = 0; edge < m_key_edge_list.size(); edge++) {
	    x1 = m_key_point_list.at(m_key_edge_list.at(edge).start_point).x;
	    y1 = m_key_point_list.at(m_key_edge_list.at(edge).start_point).y;
	    x2 = m_key_point_list.at(m_key_edge_list.at(edge).end_point).x;
	    y2 = m_key_point_list.at(m_key_edge_list.at(edge).end_point).y;
	    // For an edge from (100,200) to (100,50), a press at (102,120) matches through the y1 > y2
	    // branch, while one at (102,200) does not.
	    if (x1 == x2 && m_x > x1 - 3 && m_x < x1 + 3) {
		if (y1 > y2 && m_y > y2 && m_y < y1) {
		    return edge;
		}
		else if (y1 < y2 && m_y > y1 && m_y < y2) {
		    return edge;
		}
	    }
	    if (y1 == y2 && m_y > y1 - 3 && m_y < y1 + 3) {
		if (x1 > x2 && m_x > x2 && m_x < x1) {
		    return edge;
		}
		else if (x1 < x2 && m_x > x1 && m_x < x2) {
		    return edge;
		}
	    }
	}
	return -1;
    }

}
