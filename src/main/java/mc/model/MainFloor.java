/*
 * Holds a floor outline as a list of key points joined by key edges. It saves and reloads the
 * outline as tokenized text, draws it scaled with edge lengths and a label, and splits a
 * rectilinear outline into rectangles for material requests. requestMaterial drives area(), which
 * runs a fixed pipeline over the working arrays point_list and edge_list: copy the outline while
 * dropping straight-through points, give each edge a side code, extend edges through inward
 * corners to the nearest edge, split crossing extensions, stack horizontal edges into strip
 * rectangles, then greedily merge strips into rectangle_list1. Each step reads the counters, flags
 * and labels the previous one left, so the order in area() must be kept.
 */
package mc.model;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.io.StreamTokenizer;
import java.io.UncheckedIOException;

public class MainFloor extends FloorEntity implements Serializable {

    /**
     * Both constructors start with empty lists, but this one does not set m_project, which draw
     * reads the zoom and display switches from.
     */
    public MainFloor() {
	m_point_list = new KeyPointList();
	m_edge_list = new KeyEdgeList();

    }

    public MainFloor(FloorProject a_floor_project) {
	m_point_list = new KeyPointList();
	m_edge_list = new KeyEdgeList();
	m_project = a_floor_project;
    }

    /**
     * Writes one record: a header word (MAINFLOOR when active, MAINFLOORd when not) with the
     * quoted label and material index, one KPT entry per point, one KEDGE entry per edge, a SEAM
     * entry with the seam value and side flag, and a closing END that loadFromTextForm stops on.
     */
    public void saveInTextForm(DataOutputStream os){

	TextWriteUtil tr = new TextWriteUtil(os);
	if (m_active == true)
	    tr.write( "MAINFLOOR \"" + m_label + "\"" + " " + m_material_index  );
	else
	    tr.write( "MAINFLOORd \"" + m_label + "\"" + " " + m_material_index  );
	for (int i=0; i<m_point_list.size(); i++) {
	    tr.write("KPT " + Integer.toString(m_point_list.at(i).x) +  " " + Integer.toString(m_point_list.at(i).y));
	}

	for (int i=0; i<m_edge_list.size(); i++) {
	    // Edges are written as indexes into the point list, so the point order written above must
	    // be kept for them to resolve on reload.
	    tr.write("KEDGE " + Integer.toString(m_edge_list.at(i).start_point) +  " " + Integer.toString(m_edge_list.at(i).end_point));
	}

	tr.write( "SEAM " + Integer.toString(m_max_t_seam) + " " );
	if (m_switch_seam_side == false)
	    tr.write( "false " );
	else
	    tr.write( "true " );

	tr.write( "END" );
    }

    /**
     * Reads the record body written by saveInTextForm starting at the label, so the stream must
     * sit just past the header word; points and edges are appended to whatever the lists already
     * hold.
     */
    public void loadFromTextForm( StreamTokenizer st ) {
	String s;
 	try {
	    st.nextToken();
	    this.setLabel(st.sval);
	    st.nextToken();
	    m_material_index = (int) st.nval;

	    // Words other than KPT, KEDGE, SEAM and END are passed over; at end of input without END
	    // the loop exits and the center is left as it was.
	    while ( st.nextToken() != st.TT_EOF ) {
		if (st.ttype == st.TT_WORD) {
		    s = st.sval;
		    if ( s.equals("END") ) {
                        // END is the only exit that refreshes the label anchor from the loaded
                        // points.
                        computeCenter();
			return;
		    }

		    if ( s.equals("KPT") ) {
			int x = 0, y = 0;
			// A non-number here is reported and the coordinate stays 0, but the point is still
			// added, e.g. "KPT 5 x" yields (5, 0).
			if ( st.nextToken() == st.TT_NUMBER )
			    x = (int) st.nval;
			else System.err.println("read kpt error");
			if ( st.nextToken() == st.TT_NUMBER )
			    y = (int) st.nval;
			else System.err.println("read kpt error");
			KeyPoint myKeyPoint = new KeyPoint(x, y);
			m_point_list.add(myKeyPoint);
			System.err.println("read kpt");
		    }

		    if ( s.equals("KEDGE") ) {
			int start_pt = 0, end_pt = 0;
			if ( st.nextToken() == st.TT_NUMBER )
			    start_pt = (int) st.nval;
			else System.err.println("read kedge error");
			if ( st.nextToken() == st.TT_NUMBER )
			    end_pt = (int) st.nval;
			else System.err.println("read kedge error");
			KeyEdge myKeyEdge = new KeyEdge(start_pt, end_pt);
			m_edge_list.add(myKeyEdge);
			System.err.println("read kedge");
		    }

		    // The side flag is true only for the exact word true; any other word gives false.
		    if ( s.equals("SEAM")) {
			st.nextToken();
			m_max_t_seam  = (int) st.nval;
			st.nextToken();
			if ("true".equals(st.sval))
			    m_switch_seam_side = true;
			else
			    m_switch_seam_side = false;
		    }
		}
	    }
	} catch (IOException e) {
	    throw new UncheckedIOException(e);
	}
    }

    /**
     * Toggles selection when the click falls inside the points' bounding box, borders included;
     * with no points the box is empty and nothing changes.
     */
    public void select(MouseEvent e){
	float min_x = 100000, max_x = 0, min_y = 1000000, max_y = 0;
	for (int i=0; i<m_point_list.size(); i++) {
	    if (m_point_list.at(i).x < min_x) min_x = m_point_list.at(i).x;
	    if (m_point_list.at(i).x > max_x) max_x = m_point_list.at(i).x;
	    if (m_point_list.at(i).y < min_y) min_y = m_point_list.at(i).y;
	    if (m_point_list.at(i).y > max_y) max_y = m_point_list.at(i).y;
	}

	if (e.getX() >= min_x && e.getX() <= max_x &&
	    e.getY() >= min_y && e.getY() <= max_y) {
	    if (m_selected == true) m_selected = false;
	    else m_selected = true;
	}
    }

    /**
     * Acts only when the resource manager's material matches this floor's and the outline has
     * points and edges; it rebuilds the rectangle split from scratch on each call and then
     * forwards the request to each merged rectangle in rectangle_list1.
     */
    public void requestMaterial(ResourceManager r) {
	if (r.isSameMaterial(m_material) == false) return;
	if (m_point_list.size() == 0 || m_edge_list.size() == 0)
	    return;
	area(r.verticalDecomposition());
	for (int i=0; i < rectangle_counter1; i++)
	    rectangle_list1[i].requestMaterial(r);
	return;
    }

    /**
     * Number of strip rectangles rectangleCollection1 filled in rectangle_list.
     */
    int rectangle_counter = 0;
    /**
     * Number of merged rectangles tagAndCollectTranversedRectArea filled in rectangle_list1.
     */
    int rectangle_counter1 = 0;
    /**
     * Holds what area() stores; rectangleCollection adds to it without resetting it first.
     */
    float area = 0;
    /**
     * Strip rectangles, 100 slots per run; their north, south, east and west fields hold neighbour
     * indexes into this same array, and the walks below treat -1 as no neighbour.
     */
    RectangleArea rectangle_list[];
    /**
     * Merged blocks written by tagAndCollectTranversedRectArea, also 100 slots per run.
     */
    RectangleArea rectangle_list1[];
    BoundingRectangle bound_rect;

    /**
     * Each step works on the point_list and edge_list left by the one before. The value returned
     * is what rectangleCollection1 gives back, not the sum computed by rectangleCollection2.
     */
    float area(boolean vertical) {
	copyPointEdgeList1(vertical);
	findExtensionPoints();
	decomposition();
	decompositionExtension();
	area = rectangleCollection1();
	rectangleCollection2();
	return area;
    }

    /**
     * Builds the working ring from the stored points in list order, joining each kept point to the
     * next kept one and closing back to index 0; the stored edge list is not consulted here.
     */
    void copyPointEdgeList1(boolean vertical) {
	int first;

	int size = m_point_list.size();

	// mark points lying on a straight line with both neighbours
	for (int i = 0; i < size; i++) {
	    // Neighbours wrap round the list: for i = 0 the previous point is the last one, and for
	    // the last point the next is index 0.
	    int j = i - 1;
	    int k = i+1;
	    if (i == 0) j = size - 1;
	    else if (i == size - 1) k = 0;

	    int first_pt_x = m_point_list.at(j).x;
	    int first_pt_y = m_point_list.at(j).y;

	    int second_pt_x = m_point_list.at(i).x;
	    int second_pt_y = m_point_list.at(i).y;

	    int third_pt_x = m_point_list.at(k).x;
	    int third_pt_y = m_point_list.at(k).y;

	    // Only axis-aligned runs count, e.g. (0,0), (5,0), (9,0) marks the middle point; a
	    // straight diagonal run is kept.
	    if (first_pt_x == second_pt_x && second_pt_x == third_pt_x ||
		first_pt_y == second_pt_y && second_pt_y == third_pt_y){
		System.err.println("co-linear pts=" + i);
		// The mark is written on the stored point objects, and cleared again on the next call
		// once the point no longer lies on a straight run.
		m_point_list.at(i).point_id = -1;
	    }
	    else m_point_list.at(i).point_id = 0;
	}

	// The 100 extra slots are the room later steps have for the points and edges they append at
	// point_counter and edge_counter.
	point_list = new KeyPoint[m_point_list.size() + 100];
	edge_list = new KeyEdge[m_edge_list.size() + 100];

	first = 0;
	for (int i = 0; i < m_point_list.size(); i++) {
	    // Marked points are skipped, so first counts only kept points and becomes each kept
	    // point's index in point_list.
	    if (m_point_list.at(i).point_id == -1) continue;
	    point_list[first] = new KeyPoint();

	    try {
		point_list[first] = (KeyPoint)m_point_list.at(i).clone();
		if (first > 0) {
		    edge_list[first - 1] = new KeyEdge();
		    edge_list[first - 1].start_point = first - 1;
		    edge_list[first - 1].end_point = first;
		    edge_list[first - 1].x1 = point_list[first-1].x;
		    edge_list[first - 1].y1 = point_list[first-1].y;
		    edge_list[first - 1].x2 = point_list[first].x;
		    edge_list[first - 1].y2 = point_list[first].y;
		}
	    } catch (Exception e) {
	    }
	    first++;
	}
	// The closing edge joins the last kept point back to index 0, whether or not the stored
	// list's last point was kept.
	edge_list[first - 1] = new KeyEdge();
	edge_list[first - 1].start_point = first - 1;
	edge_list[first - 1].end_point = 0;
	edge_list[first - 1].x1 = point_list[first - 1].x;
	edge_list[first - 1].y1 = point_list[first - 1].y;
	edge_list[first - 1].x2 = point_list[0].x;
	edge_list[first - 1].y2 = point_list[0].y;
	// A closed ring has as many edges as points, hence the equal counters.
	point_counter = first;
	edge_counter = point_counter;
    }

    /**
     * Copies every point without dropping any and takes edges from the stored edge list. For a
     * horizontal split it rotates each point so that (x, y) becomes (y, -x), e.g. (3, 5) becomes
     * (5, -3); rectangleCollection maps its output back through the inverse rotation.
     */
    void copyPointEdgeList(boolean vertical) {
	point_list = new KeyPoint[m_point_list.size() + 100];
	edge_list = new KeyEdge[m_edge_list.size() + 100];

	for (int i = 0; i < m_point_list.size(); i++) {
	    point_list[i] = new KeyPoint();
	    try {
		point_list[i] = (KeyPoint)m_point_list.at(i).clone();
		if (vertical == false) {
		    int tmp = point_list[i].x;
		    point_list[i].x = point_list[i].y;
		    point_list[i].y = - tmp;
		}
	    } catch (Exception e) {
	    }
	}

	for (int i = 0; i < m_edge_list.size(); i++) {
	    edge_list[i] = new KeyEdge();
	    try {
		edge_list[i] = (KeyEdge)m_edge_list.at(i).clone();
	    } catch (Exception e) {
	    }
	}
	point_counter = m_point_list.size();
	edge_counter = m_edge_list.size();
    }

    /**
     * Marks corners the inside wraps round. For each point it reads the side code of its second
     * incident edge and the far end pt1 of its first; if pt1 lies opposite the side that code
     * names, the point becomes an extension point. Its two flags prolong each edge past the
     * corner, e.g. a north-coded horizontal edge running west from the point plus a vertical edge
     * going to larger y gives north and east. This needs at least two incident edges per point,
     * listed in edge array order.
     */
    void findExtensionPoints() {
	resetOrientation();

	edgeOrientation();

 	for (int i = 0; i < point_counter; i++) {
	    RelatedPoints rp = relatedPoints(i);
	    int label1 = rp.edge_index[0];
	    int label2 = rp.edge_index[1];
	    int pt1 = rp.point_index[0];
	    int pt2 = rp.point_index[1];
 	    switch (edge_list[label2].label) {
	    case 0:
		if (point_list[pt1].y > point_list[i].y){
		    point_list[i].extension = 1;
		    if (point_list[pt1].x > point_list[pt2].x)
			point_list[i].east = point_list[i].north = 1;
		    else
			point_list[i].west = point_list[i].north = 1;
		}
		break;
	    case 1:
		if (point_list[pt1].y < point_list[i].y) {
		    point_list[i].extension = 1;
		    if (point_list[pt1].x > point_list[pt2].x)
			point_list[i].east = point_list[i].south = 1;
		    else
			point_list[i].west = point_list[i].south = 1;
		}
		break;
	    case 2:
		if (point_list[pt1].x > point_list[i].x) {
		    point_list[i].extension = 1;
		    if (point_list[pt1].y > point_list[pt2].y)
			point_list[i].south = point_list[i].west = 1;
		    else
			point_list[i].north = point_list[i].west = 1;
		}
		break;
	    case 3:
		if (point_list[pt1].x < point_list[i].x) {
		    point_list[i].extension = 1;
		    if (point_list[pt1].y > point_list[pt2].y)
			point_list[i].south = point_list[i].east = 1;
		    else
			point_list[i].north = point_list[i].east = 1;
		}
		break;
	    }
 	}
    }

    /**
     * Clears flags so that findExtensionPoints and edgeOrientation start from no flags and no
     * labels, with -1 being the unlabeled value edgeOrientation waits on.
     */
    void resetOrientation() {
 	for (int i = 0; i < point_counter; i++) {
	    point_list[i].extension = -1;
	    point_list[i].south = point_list[i].north = 0;
	    point_list[i].west = point_list[i].east = 0;
 	}
 	for (int i = 0; i < edge_counter; i++)
	    edge_list[i].label = -1;
    }

    /**
     * Carries side codes (0 north, 1 south, 2 west, 3 east) round the ring from the edge
     * setFarRightEdge seeds. Each pass finds points with exactly one labeled incident edge and
     * derives the other edge's code from where its far end pt1 and the labeled edge's far end pt2
     * lie relative to the point. Passes repeat until every edge has a code.
     */
    void edgeOrientation() {
 	setFarRightEdge();
 	int i, j;

	while (true) {
	    // stop once every edge carries a label
	    j = 0;
	    // j counts labeled edges from index 0 up to the first unlabeled one, so it reaches
	    // edge_counter only when all of them are labeled.
	    for (i = 0; i < edge_counter; i++)
		if (edge_list[i].label != -1) j++;
		else break;
	    if (j == edge_counter) break;

	    for (i = 0; i < point_counter; i++) {
		RelatedPoints rp = relatedPoints(i);
		int label1 = rp.edge_index[0];
		int label2 = rp.edge_index[1];
		int pt1 = rp.point_index[0];
		int pt2 = rp.point_index[1];


		// A point with both edges labeled, or with neither, has nothing to carry over on this
		// pass.
		if (edge_list[label1].label != -1 &&
		    edge_list[label2].label != -1 ||
		    edge_list[label1].label == -1 &&
		    edge_list[label2].label == -1)
		    continue;

		// After the swap, label2 and pt2 always belong to the labeled edge, and label1 and pt1 to
		// the one being labeled.
		if (edge_list[label1].label != -1) {
		    int tmp = label1;
		    label1 = label2;
		    label2 = tmp;
		    tmp = pt1;
		    pt1 = pt2;
		    pt2 = tmp;
		}

		// E.g. the labeled edge is horizontal with code 0 and runs east (pt2.x > x) while the
		// other edge goes to larger y (pt1.y > y): the inside lies north of the east-running edge,
		// so it lies west of the vertical one, code 2.
		switch (edge_list[label2].label) {
		case 0:
		    if (point_list[pt1].y > point_list[i].y){
			if (point_list[pt2].x > point_list[i].x)
			    edge_list[label1].label = 2;
			else
			    edge_list[label1].label = 3;
		    }
		    else{
			if (point_list[pt2].x > point_list[i].x)
			    edge_list[label1].label = 3;
			else
			    edge_list[label1].label = 2;
		    }
		    break;
		case 1:
		    if (point_list[pt1].y > point_list[i].y){
			if (point_list[pt2].x > point_list[i].x)
			    edge_list[label1].label = 3;
			else
			    edge_list[label1].label = 2;
		    }
		    else{
			if (point_list[pt2].x > point_list[i].x)
			    edge_list[label1].label = 2;
			else
			    edge_list[label1].label = 3;
		    }
		    break;
		case 2:
		    if (point_list[pt1].x > point_list[i].x){
			if (point_list[pt2].y > point_list[i].y)
			    edge_list[label1].label = 0;
			else
			    edge_list[label1].label = 1;
		    }
		    else{
			if (point_list[pt2].y > point_list[i].y)
			    edge_list[label1].label = 1;
			else
			    edge_list[label1].label = 0;
		    }
		    break;
		case 3:
		    if (point_list[pt1].x > point_list[i].x){
			if (point_list[pt2].y > point_list[i].y)
			    edge_list[label1].label = 1;
			else
			    edge_list[label1].label = 0;
		    }
		    else{
			if (point_list[pt2].y > point_list[i].y)
			    edge_list[label1].label = 0;
			else
			    edge_list[label1].label = 1;
		    }
		    break;
		}
	    }
	}
    }

    /**
     * Seeds the propagation: among non-horizontal edges, the one whose start point has the largest
     * x gets code 2 (west), since the inside of a closed outline lies west of its rightmost edge.
     * The search starts from right = 0 and needs a strictly larger x, so if no start x is
     * positive, edge 0 gets the seed.
     */
    void setFarRightEdge() {
 	int right = 0, rel_pt = 0;
 	for (int i = 0; i < edge_counter; i++){
 	    int x = point_list[edge_list[i].start_point].x;
 	    int y = point_list[edge_list[i].start_point].y;
 	    int x1 = point_list[edge_list[i].end_point].x;
 	    int y1 = point_list[edge_list[i].end_point].y;
 	    if (y == y1) continue;
 	    if (x > right) {
		right = x;
		rel_pt = i;
	    }
 	}
 	edge_list[rel_pt].label = 2;
    }

    /**
     * Splits pairs of extension edges (type 1), one horizontal and one vertical, at the point
     * where they cross. Each edge is cut to end at the crossing, and a new type 1 edge carries on
     * to its old end. Because edge_counter is read again on each loop test, edges added here are
     * checked too. E.g. (0,10)-(20,10) and (5,0)-(5,30) meet at (5,10) and become four edges.
     */
    void decompositionExtension() {
	int i, j;
	int edge_c = edge_counter;

	for (i = 0; i < edge_counter; i++)
	    if (edge_list[i].type == 1) {
		for (j = 0; j < edge_counter; j++)
		    if (edge_list[j].type == 1) {
			int x1 = point_list[edge_list[i].start_point].x;
			int y1 = point_list[edge_list[i].start_point].y;
			int x2 = point_list[edge_list[i].end_point].x;
			int y2 = point_list[edge_list[i].end_point].y;
			int x3 = point_list[edge_list[j].start_point].x;
			int y3 = point_list[edge_list[j].start_point].y;
			int x4 = point_list[edge_list[j].end_point].x;
			int y4 = point_list[edge_list[j].end_point].y;
			if (y1 == y2) {
			    if (y3 == y4) continue;
			    // Touching at an end does not count: the crossing must lie strictly between both
			    // pairs of ends.
			    if (x3 <= Math.min(x1, x2) ||
				x3 >= Math.max(x1, x2) ||
				y1 <= Math.min(y3, y4) ||
				y1 >= Math.max(y3, y4)) continue;
			    System.err.println("ZZ intersecting");
			    KeyPoint center_pt = new KeyPoint(x3, y1);
			    int center_pt_i = addKeyPointPrim(center_pt);
			    int new_edge_i = addEdgePrim(center_pt, point_list[edge_list[i].end_point]);

			    edge_list[i].end_point = center_pt_i;
			    edge_list[new_edge_i].type = 1;
			    new_edge_i = addEdgePrim(center_pt, point_list[edge_list[j].end_point]);
			    edge_list[j].end_point = center_pt_i;
			    edge_list[new_edge_i].type = 1;
			} else {
			    if (x3 == x4) continue;
			    if (x1 <= Math.min(x3, x4) ||
				x1 >= Math.max(x3, x4) ||
				y3 <= Math.min(y1, y2) ||
				y3 >= Math.max(y1, y2)) continue;
			    KeyPoint center_pt = new KeyPoint(x1, y3);
			    int center_pt_i = addKeyPointPrim(center_pt);
			    int new_edge_i = addEdgePrim(center_pt, point_list[edge_list[i].end_point]);
			    edge_list[i].end_point = center_pt_i;
			    edge_list[new_edge_i].type = 1;
			    new_edge_i = addEdgePrim(center_pt, point_list[edge_list[j].end_point]);
			    edge_list[j].end_point = center_pt_i;
			    edge_list[new_edge_i].type = 1;
			}
		    }
	    }
    }

    /**
     * Extends each extension point in every flagged direction. intersectEdge finds the nearest
     * outline edge that way, extendFromEdge finds the point's own edge on that line, and
     * createExtensionEdge joins them. Points appended during the loop are visited as well, since
     * point_counter is read again on each loop test.
     */
    void decomposition() {
	int lastLabeledEdge = -1;
	int bestLabeledEdge = -1;
	for (int k =0; k < point_counter; k++) {
	    if (point_list[k].extension == 1) { // k is extension point
		if (point_list[k].south == 1) {
		    int interLabel = intersectEdge(point_list[k], 1);
		    int label = extendFromEdge(k, 1);
		    createExtensionEdge(k, interLabel, label);
		    System.err.println("XX extent to south, intersect edge="+interLabel+" ext edge="+label);
		}
		if (point_list[k].north == 1) {
		    int interLabel = intersectEdge(point_list[k], 0);
		    int label = extendFromEdge(k, 0);
		    createExtensionEdge(k, interLabel, label);
		    System.err.println("XX extent to north, intersect edge="+interLabel+" ext edge="+label);
		}
		if (point_list[k].west == 1) {
		    int interLabel = intersectEdge(point_list[k], 2);
		    int label = extendFromEdge(k, 2);
		    createExtensionEdge(k, interLabel, label);
		    System.err.println("XX extent to west, intersect edge="+interLabel+" ext edge="+label);
		}
		if (point_list[k].east == 1) {
		    int interLabel = intersectEdge(point_list[k], 3);
		    int label = extendFromEdge(k, 3);
		    createExtensionEdge(k, interLabel, label);
		    System.err.println("XX extent to east, intersect edge="+interLabel+" ext edge="+label);
		}
	    }
	}
    }

    // orientation: 0 north, 1 south, 2 west, 3 east
    int extendFromEdge(int k, int orientation) {
	// Returns the incident edge whose far end shares the point's x for north or south, or its y
	// for west or east, i.e. the edge on the line being prolonged; returns -1 if there is none.
	int label = -1;
	RelatedPoints rp = relatedPoints(k);
	for (int i = 0; i < rp.size; i++) {
	    label = rp.edge_index[i];
	    int pt = rp.point_index[i];
	    switch (orientation) {
	    case 0:
		if (point_list[pt].x == point_list[k].x) return label;
		break;
	    case 1:
		if (point_list[pt].x == point_list[k].x) return label;
		break;
	    case 2:
		if (point_list[pt].y == point_list[k].y) return label;
		break;
	    case 3:
		if (point_list[pt].y == point_list[k].y) return label;
		break;
	    default:
	    }
	}
	return -1;
    }

    /**
     * Looks for a point other than index that is joined by edges to both kp1 and kp2, closing a
     * rectangle whose corner index has neighbours kp1 and kp2, and returns it with both joining
     * edges, or null if none exists. edge1 and edge2 are reset for each candidate, so both must
     * come from the same point.
     */
    CrossEdge matchRectangle(int kp1, int kp2, int index) {
	int edge1 = -1;
	int edge2 = -1;
	int j = -1;

	for (int i = 0; i < point_counter; i++) {
	    if (i == index) continue;
	    edge1 = edge2 = -1;
	    for (j = 0; j < edge_counter; j++) {
		if ((edge_list[j].start_point == i || edge_list[j].end_point == i) &&
		    (edge_list[j].start_point == kp1 || edge_list[j].end_point == kp1)) {
		    edge1 = j;
		}
		if ((edge_list[j].start_point == i || edge_list[j].end_point == i) &&
		    (edge_list[j].start_point == kp2 || edge_list[j].end_point == kp2)) {
		    edge2 = j;
		}
		if (edge1 != -1 && edge2 != -1) {
		    CrossEdge cross_edge = new CrossEdge();
		    cross_edge.kp = i;
		    cross_edge.kp1 = kp1;
		    cross_edge.kp2 = kp2;
		    cross_edge.edge1 = edge1;
		    cross_edge.edge2 = edge2;
		    return cross_edge;
		}
	    }
	}
	return null;
    }

    /**
     * Joins an extension point to the edge found by intersectEdge. When that edge lies on the
     * point's own vertical line, no point is added: the ext edge is redirected to the nearer end i
     * and marked type 1, the found edge is relinked from the farther end j to the ext edge's old
     * far end k, and i loses its north and south flags. Otherwise a foot point is added on the
     * found edge, a type 1 edge joins it to the point, and the found edge is split there, with
     * both halves keeping its side code.
     */
    void createExtensionEdge(int pt_index, int inter_label, int ext_label) {
	KeyPoint new_pt;
	int new_pt_i, new_edge_i;

	new_pt = new KeyPoint();


	int x1 = point_list[edge_list[inter_label].start_point].x;
	int y1 = point_list[edge_list[inter_label].start_point].y;
	int x2 = point_list[edge_list[inter_label].end_point].x;
	int y2 = point_list[edge_list[inter_label].end_point].y;
	int x3 = point_list[pt_index].x;
	int y3 = point_list[pt_index].y;

	if ( x3 == x1 && x3 == x2) {
	    int i, j;
	    if (Math.abs(y3 - y1) < Math.abs(y3 - y2)) {
		i = edge_list[inter_label].start_point;
		j = edge_list[inter_label].end_point;
	    } else {
		i = edge_list[inter_label].end_point;
		j = edge_list[inter_label].start_point;
	    }
	    int k;
	    if (pt_index == edge_list[ext_label].start_point) k = edge_list[ext_label].end_point;
	    else k = edge_list[ext_label].start_point;
	    edge_list[ext_label].start_point = pt_index;
	    edge_list[ext_label].end_point = i;
	    edge_list[ext_label].type = 1;
	    edge_list[inter_label].start_point = j;
	    edge_list[inter_label].end_point = k;
	    point_list[i].north = 0;
	    point_list[i].south = 0;
	    System.err.println("Anything happend? closer=" + i);
	    return;
	}

	// E.g. point (10,20) and edge (0,50)-(40,50) give foot (10,50) and extension (10,20)-(10,50);
	// the edge becomes (10,50)-(40,50), and a new edge (10,50)-(0,50) takes its code.
	if (x1 == x2) {
	    new_pt.x = x1;
	    new_pt.y = point_list[pt_index].y;
	} else if(y1 == y2) {
	    new_pt.x = point_list[pt_index].x;
	    new_pt.y = y1;
	}

	new_pt_i = addKeyPointPrim(new_pt);
	new_edge_i = addEdgePrim(point_list[pt_index], new_pt);
	edge_list[new_edge_i].type = 1;
	int old_start_pt = edge_list[inter_label].start_point;
	edge_list[inter_label].start_point = new_pt_i;
	new_edge_i = addEdgePrim(new_pt, point_list[old_start_pt]);
	// A foot on the edge's start point leaves the edge whole, so there is no second half.
	if (new_edge_i != -1)
	    edge_list[new_edge_i].label = edge_list[inter_label].label;
    }

    // orientation: 0 north, 1 south, 2 west, 3 east
    int intersectEdge(KeyPoint inter_pt, int orientation) {
	// Returns the index of the nearest non-extension edge met by a ray from inter_pt in the given
	// direction, or -1 if there is none. North and south accept a horizontal edge whose x range
	// covers the point, ends included, or a vertical edge on the same x whose ends both avoid the
	// point's y, measured to its nearer end. West and east accept only vertical edges whose y
	// range covers the point. Only positive distances count, e.g. from (10,20) going south, edge
	// (0,50)-(40,50) lies at 30.
	int min_d = 1000000;
	int index = -1;
	for (int i = 0; i < edge_counter; i++) {
	    if (edge_list[i].type == 1) continue;
	    int x1 = point_list[edge_list[i].start_point].x;
	    int y1 = point_list[edge_list[i].start_point].y;
	    int x2 = point_list[edge_list[i].end_point].x;
	    int y2 = point_list[edge_list[i].end_point].y;
	    int d = -1;
	    switch (orientation) {
	    case 1:
		if (x1 == inter_pt.x && x2 == inter_pt.x && inter_pt.y != y1 && inter_pt.y != y2) {
		    if (y1 < y2) d = y1 - inter_pt.y;
		    else d = y2 - inter_pt.y;
		    // On a tie a later collinear vertical edge replaces an earlier one (<=), while for a
		    // crossing edge the first one found stays (<).
		    if (d > 0 && d <= min_d) {
			min_d = d;
			index = i;
		    }
		}
		else if (y1 == y2 && !(((x1> x2) && (inter_pt.x > x1 || inter_pt.x < x2)) || ((x1 < x2) && (inter_pt.x < x1 || inter_pt.x > x2)))) {
		    d = y1 - inter_pt.y;
		    if (d > 0 && d < min_d) {
			min_d = d;
			index = i;
		    }
		}
		break;
	    case 0:
		if (x1 == inter_pt.x && x2 == inter_pt.x && inter_pt.y != y1 && inter_pt.y != y2) {
		    if (y1 > y2) d = inter_pt.y - y1;
		    else d = inter_pt.y - y2;
		    if (d > 0 && d <= min_d) {
			min_d = d;
			index = i;
		    }
		} else if (y1 == y2 && !(((x1> x2) && (inter_pt.x > x1 || inter_pt.x < x2)) || ((x1 < x2) && (inter_pt.x < x1 || inter_pt.x > x2)))) {
		    d = inter_pt.y - y1;
		    if (d > 0 && d < min_d) {
			min_d = d;
			index = i;
		    }
		}
		break;
	    case 2:
		if ((x1 == x2) && !(((y1> y2) && (inter_pt.y > y1 || inter_pt.y < y2)) || ((y1 < y2) && (inter_pt.y < y1 || inter_pt.y > y2)))) {
		    d = inter_pt.x - x1;
		    if (d > 0 && d < min_d) {
			min_d = d;
			index = i;
		    }
		}
		break;
	    case 3:
		if ((x1 == x2) && !(((y1> y2) && (inter_pt.y > y1 || inter_pt.y< y2)) || ((y1 < y2) && (inter_pt.y < y1 || inter_pt.y > y2)))) {
		    d = x1 - inter_pt.x;
		    if (d > 0 && d < min_d) {
			min_d = d;
			index = i;
		    }
		}
		break;
	    default:
	    }
	}
	return index;
    }

    float edgeLength(KeyPoint first_pt, KeyPoint second_pt) {
	return((float)Math.sqrt((first_pt.x - second_pt.x) * (first_pt.x - second_pt.x) +
				(first_pt.y - second_pt.y) * (first_pt.y - second_pt.y)));
    }

    /**
     * Appends an edge between two points, reusing any existing point at the same coordinates, and
     * returns its index. It returns -1 without adding anything when both points resolve to one,
     * and the new edge gets a fresh KeyEdge, so callers set its type or label afterwards.
     */
    int addEdgePrim(KeyPoint pt1, KeyPoint pt2) {
	int pt1_index = addKeyPointPrim(pt1);
	int pt2_index = addKeyPointPrim(pt2);

	if (pt1_index == pt2_index) {
	    System.err.println("Error adding edge: two points coincide");
	    return -1;
	}
	edge_list[edge_counter] = new KeyEdge();
	edge_list[edge_counter].start_point = pt1_index;
	edge_list[edge_counter].end_point = pt2_index;
	edge_counter++;
	return (edge_counter - 1);
    }

    /**
     * Returns the index of a point with the same coordinates if one exists; otherwise it appends a
     * new point that copies only x and y, so flags on pt are not carried over.
     */
    int addKeyPointPrim(KeyPoint pt) {
	for (int i = 0; i < point_counter; i++){
	    if (pt.x == point_list[i].x && pt.y == point_list[i].y) return i;
	}

	point_list[point_counter] = new KeyPoint();
	point_list[point_counter].x = pt.x;
	point_list[point_counter].y = pt.y;
	point_counter++;
	return (point_counter - 1);
    }

    /**
     * Same as relatedPoints but keeps only edges with tag 0, so rectangleCollection skips edges an
     * earlier rectangle already used.
     */
    RelatedPoints relatedPointsUntagged(int index) {
	RelatedPoints rp = new RelatedPoints(10);
	int counter = 0;
	for (int i = 0; i < edge_counter; i++) {
	    if (edge_list[i].start_point == index && edge_list[i].tag == 0) {
		rp.point_index[counter] = edge_list[i].end_point;
		rp.edge_index[counter] = i;
		counter++;
	    } else if (edge_list[i].end_point == index && edge_list[i].tag == 0) {
		rp.point_index[counter] = edge_list[i].start_point;
		rp.edge_index[counter] = i;
		counter++;
	    }
	}
	rp.size = counter;
	return rp;
    }

    /**
     * Lists every edge touching index in edge array order, with the other end of each; entries 0
     * and 1 are what most callers read.
     */
    RelatedPoints relatedPoints(int index) {
	RelatedPoints rp = new RelatedPoints(10);
	int counter = 0;
	for (int i = 0; i < edge_counter; i++) {
	    if (edge_list[i].start_point == index) {
		rp.point_index[counter] = edge_list[i].end_point;
		rp.edge_index[counter] = i;
		counter++;
	    } else if (edge_list[i].end_point == index) {
		rp.point_index[counter] = edge_list[i].start_point;
		rp.edge_index[counter] = i;
		counter++;
	    }
	}
	rp.size = counter;
	return rp;
    }


    /**
     * For direction 0, returns the nearest edge with the same x span lying a positive y distance
     * beyond the given one, e.g. (0,0)-(40,0) matches (0,30)-(40,30) at 30 before (0,50)-(40,50);
     * any other direction gives -1.
     */
    int findNextEdge(int label, int direction) {
	int x1 = point_list[edge_list[label].start_point].x;
	int y1 = point_list[edge_list[label].start_point].y;
	int x2 = point_list[edge_list[label].end_point].x;
	int y2 = point_list[edge_list[label].end_point].y;
	int min_distance = 1000000;
	int index = -1;

	int x3, y3, x4, y4;
	for (int i = 0; i < edge_counter; i++) {
	    x3 = point_list[edge_list[i].start_point].x;
	    y3 = point_list[edge_list[i].start_point].y;
	    x4 = point_list[edge_list[i].end_point].x;
	    y4 = point_list[edge_list[i].end_point].y;
	    switch (direction) {
	    case 0:
		if (Math.min(x1, x2) == Math.min(x3, x4) &&
		    Math.max(x1, x2) == Math.max(x3, x4) &&
		    ((y3 - y1) == (y4-y2)) &&
		    ((y3 - y1) > 0) && (y3 - y1) < min_distance) {
		    min_distance = y3 - y1;
		    index = i;
		}
		break;
	    default:
	    }
	}
	return index;
    }

    /**
     * Measures, without tagging, the largest block grown from rec_id. It first takes the run of
     * untagged strips above and below it, span_len long, then whole columns of span_len untagged
     * strips west and east of the run's bottom strip, stopping at the first column that doesn't
     * fit. E.g. two stacked 10 by 10 strips with a matching column east of them give 200 + 200 =
     * 400. Other directions return rec_id's own area only.
     */
    float maxTranversedRectArea(int rec_id, int direction) {
	float tmp_area = rectangle_list[rec_id].width * rectangle_list[rec_id].height;
	int col = -1, label_i, current= rec_id, span_len=1;
	int last;

	switch (direction) {
	case 0:
	case 1:
	    label_i = rectangle_list[rec_id].north;
	    while (label_i != -1 && rectangle_list[label_i].tag == -1) {
		tmp_area = tmp_area + rectangle_list[label_i].width * rectangle_list[label_i].height;
		label_i = rectangle_list[label_i].north;
		span_len++;
	    }
	    label_i = rectangle_list[rec_id].south;
	    while (label_i != -1 && rectangle_list[label_i].tag == -1) {
		tmp_area = tmp_area + rectangle_list[label_i].width * rectangle_list[label_i].height;
		current = label_i;
		label_i = rectangle_list[label_i].south;
		span_len++;
	    }
	    last = current;
	    while (true) {
		float col_area = nextColMatch(rectangle_list[last].west, 0, span_len, false);
		if (col_area > 0) {
		    last = rectangle_list[last].west;
		    tmp_area += col_area;
		} else break;
	    }

	    last = current;
	    while (true) {
		float col_area = nextColMatch(rectangle_list[last].east, 0, span_len, false);
		if (col_area > 0) {
		    last = rectangle_list[last].east;
		    tmp_area += col_area;
		} else break;
	    }
	    System.err.println("rec_id=" + rec_id + " area=" + tmp_area + " span_len="+span_len);
	    break;
	default:
	}
	return tmp_area;
    }

    // orientation: 0 north, 1 south, 2 west, 3 east
    float nextColMatch(int col, int orientation, int span, boolean tagFlag) {
	// Sums the areas of span strips, walking from col in the given direction, and returns -1 as
	// soon as the chain ends or reaches a tagged strip. With tagFlag set, a second walk over the
	// same chain tags each strip 1, so strips are tagged only after the whole chain has passed the
	// check.
	int col1 = col, counter= 0;
	float tmp_area = 0;
	while (true) {
	    if (counter < span) {
		if (col1 != -1 && rectangle_list[col1].tag == -1) {
		    tmp_area += rectangle_list[col1].width * rectangle_list[col1].height;
		    switch (orientation) {
		    case 0:
			col1 = rectangle_list[col1].north;
			break;
		    case 1:
			col1 = rectangle_list[col1].south;
			break;
		    case 2:
			col1 = rectangle_list[col1].west;
			break;
		    case 3:
			col1 = rectangle_list[col1].east;
			break;
		    default:
		    }
		    counter++;
		    continue;
		} else
		    return -1;
	    }
	    break;
	}
	if (tagFlag == true) {
	    col1 = col;
	    for (int i = 0; i < span; i++) {
		rectangle_list[col1].tag = 1;
		switch (orientation) {
		case 0:
		    col1 = rectangle_list[col1].north;
		    break;
		case 1:
		    col1 = rectangle_list[col1].south;
		    break;
		case 2:
		    col1 = rectangle_list[col1].west;
		    break;
		case 3:
		    col1 = rectangle_list[col1].east;
		    break;
		default:
		}
	    }
	}
	return tmp_area;
    }

    /**
     * Grows the same block as maxTranversedRectArea but tags every strip it takes and writes the
     * result into the next slot of rectangle_list1. Height sums the run's strip heights, width
     * adds the bottom-strip width of each column taken, ref_y follows the topmost strip and ref_x
     * the westmost column. East is taken before west here, while the measuring pass goes west
     * first.
     */
    void tagAndCollectTranversedRectArea(int rec_id, int direction) {
	float tmp_area = rectangle_list[rec_id].width * rectangle_list[rec_id].height;
	int col = -1, label_i, current= rec_id, span_len=1;
	int last;
	float _width = rectangle_list[rec_id].width, _height = rectangle_list[rec_id].height;
	rectangle_list[rec_id].tag = 1;
	float _ref_x = rectangle_list[rec_id].ref_x, _ref_y = rectangle_list[rec_id].ref_y;

	switch (direction) {
	case 0:
	case 1:
	    label_i = rectangle_list[rec_id].north;
	    while (label_i != -1 && rectangle_list[label_i].tag == -1) {
		_height += rectangle_list[label_i].height;
		rectangle_list[label_i].tag = 1;
		_ref_y = rectangle_list[label_i].ref_y;
		label_i = rectangle_list[label_i].north;
		span_len++;
	    }
	    label_i = rectangle_list[rec_id].south;
	    while (label_i != -1 && rectangle_list[label_i].tag == -1) {
		current = label_i;
		_height += rectangle_list[label_i].height;
		rectangle_list[label_i].tag = 1;
		label_i = rectangle_list[label_i].south;
		span_len++;
	    }
	    last = current;
	    while (true) {
		float col_area = nextColMatch(rectangle_list[last].east, 0, span_len, true);
		if (col_area > 0) {
		    last = rectangle_list[last].east;
		    _width += rectangle_list[last].width;
		} else break;
	    }

	    last = current;
	    while (true) {
		float col_area = nextColMatch(rectangle_list[last].west, 0, span_len, true);
		if (col_area > 0) {
		    last = rectangle_list[last].west;
		    _width += rectangle_list[last].width;
		    _ref_x = rectangle_list[last].ref_x;
		} else break;
	    }

	    break;
	default:
	}
	System.err.println("New rect i="+rectangle_counter1 + " w=" + _width + " h=" + _height +
			   " x=" + _ref_x + " y=" + _ref_y);
	rectangle_list1[rectangle_counter1].width = _width;
	rectangle_list1[rectangle_counter1].height = _height;
	rectangle_list1[rectangle_counter1].ref_x = _ref_x;
	rectangle_list1[rectangle_counter1].ref_y = _ref_y;

	rectangle_counter1++;
    }

    /**
     * True once no strip still holds the untagged value -1.
     */
    boolean all_rec_tagged() {
	int i;
	for (i = 0; i < rectangle_counter; i++)
	    if (rectangle_list[i].tag == -1) return false;
	return true;
    }

    /**
     * Greedy merge: each round measures every untagged strip and then collects the one whose block
     * is largest, until every strip is tagged. The value returned sums the strip areas, not the
     * merged blocks.
     */
    float rectangleCollection2() {
	int rec_id = 0, direction = 0;
	float max_area = 0;
	rectangle_counter1 = 0;

	rectangle_list1 = new RectangleArea[100];
	for (int i = 0; i < 100; i++) {
	    rectangle_list1[i] = new RectangleArea(this.getMaxTSeam(), this.getSwitchSeamSide());
	}
	while (true) {
	    if (all_rec_tagged()) break;
	    for  (int i = 0; i < rectangle_counter; i++)
	    {
		float tmp_area;
		if (rectangle_list[i].tag != 1){
		    tmp_area = maxTranversedRectArea(i, 0);
		    if (tmp_area > max_area) {
			max_area = tmp_area;
			rec_id = i;
			direction = 0;
		    }
		}
	    }
	    tagAndCollectTranversedRectArea(rec_id, direction);
	    max_area = 0;
	}


	float area = 0;
	for (int i = 0; i < rectangle_counter; i++)
	    area = area + rectangle_list[i].width * rectangle_list[i].height;
	return area;
    }

    /**
     * Builds strips. For each south-coded horizontal edge (code 1) it climbs with findNextEdge
     * through edges of the same x span, making one strip between each consecutive pair until it
     * reaches a north-coded edge (code 0), then links strips that share a side. x1, y1, x2 and y2
     * hold point indexes, not coordinates.
     */
    float rectangleCollection1() {
	rectangle_counter = 0;
	int start_pt_i, end_pt_i;
	int current_edge, last_vert_edge;

	rectangle_list = new RectangleArea[100];

	for (int i = 0; i < 100; i++) {
	    rectangle_list[i] = new RectangleArea(this.getMaxTSeam(), this.getSwitchSeamSide());
	}

	for (int i = 0; i < edge_counter; i++)
	    if (edge_list[i].label == 1) {
		current_edge = findNextEdge(i, 0);
		start_pt_i = edge_list[current_edge].start_point;
		end_pt_i = edge_list[current_edge].end_point;
		last_vert_edge = i;
		int x1, y1, x2, y2;
		x1 = edge_list[last_vert_edge].start_point;
		y1 = edge_list[last_vert_edge].end_point;

		while (edge_list[current_edge].label != 0) {
		    x1 = edge_list[current_edge].start_point;
		    y1 = edge_list[current_edge].end_point;
		    x2 = edge_list[last_vert_edge].start_point;
		    y2 = edge_list[last_vert_edge].end_point;
		    // Width comes from the lower edge's ends, height from the y gap between the two edges'
		    // start points, and ref from the lower edge's left end; e.g. (0,0)-(40,0) under
		    // (0,30)-(40,30) gives a 40 by 30 strip at (0,0).
		    rectangle_list[rectangle_counter].width = Math.abs(point_list[x2].x - point_list[y2].x);
		    rectangle_list[rectangle_counter].height = Math.abs(point_list[x2].y - point_list[x1].y);
		    rectangle_list[rectangle_counter].ref_x = Math.min(point_list[x2].x, point_list[y2].x);
		    rectangle_list[rectangle_counter].ref_y = point_list[x2].y;
		    rectangle_list[rectangle_counter].kp1 = x2;
		    rectangle_list[rectangle_counter].kp2 = y2;
		    rectangle_list[rectangle_counter].kp3 = x1;
		    rectangle_list[rectangle_counter].kp4 = y1;
		    last_vert_edge = current_edge;
		    current_edge = findNextEdge(current_edge, 0);
		    rectangle_counter++;
		}

		// The last strip, up to the north-coded edge, is built after the loop ends.
		x1 = edge_list[current_edge].start_point;
		y1 = edge_list[current_edge].end_point;
		x2 = edge_list[last_vert_edge].start_point;
		y2 = edge_list[last_vert_edge].end_point;
		rectangle_list[rectangle_counter].width = Math.abs(point_list[x2].x - point_list[y2].x);
		rectangle_list[rectangle_counter].height = Math.abs(point_list[x2].y - point_list[x1].y);
		rectangle_list[rectangle_counter].ref_x = Math.min(point_list[x2].x, point_list[y2].x);
		rectangle_list[rectangle_counter].ref_y = point_list[x2].y;
		rectangle_list[rectangle_counter].kp1 = x2;
		rectangle_list[rectangle_counter].kp2 = y2;
		rectangle_list[rectangle_counter].kp3 = x1;
		rectangle_list[rectangle_counter].kp4 = y1;
		rectangle_counter++;
	    }

	// j becomes i's south neighbour when both share ref_x and i's bottom equals j's top, e.g. ref
	// (0,0) height 30 over ref (0,30); east and west need equal ref_y and touching x. Equal widths
	// or heights are not checked.
	for (int i = 0; i < rectangle_counter; i++)
	    for (int j = 0; j < rectangle_counter; j++) {
		if ((rectangle_list[i].ref_x == rectangle_list[j].ref_x) && (rectangle_list[i].ref_y + rectangle_list[i].height == rectangle_list[j].ref_y)) {
		    rectangle_list[i].south = j;
		    rectangle_list[j].north = i;
		}
		if ((rectangle_list[i].ref_y == rectangle_list[j].ref_y) && (rectangle_list[i].ref_x + rectangle_list[i].width == rectangle_list[j].ref_x)) {
		    rectangle_list[i].east = j;
		    rectangle_list[j].west = i;
		}
	    }

	System.err.println("Number of Rectanges =" + rectangle_counter);
	// area() receives this constant 1 as its result.
	return 1;
    }

    /**
     * Pairs corners instead of stacking edges. For each point with exactly two untagged edges, it
     * finds the fourth corner with matchRectangle, records a rectangle spanning the two
     * neighbours' coordinates, and tags all four edges so later corners skip them. It returns 0
     * with a message when a fourth corner is missing.
     */
    float rectangleCollection(boolean vertical) {
	rectangle_counter = 0;
	rectangle_list = new RectangleArea[100];

	for (int i = 0; i < 100; i++) {
	    rectangle_list[i] = new RectangleArea(this.getMaxTSeam(), this.getSwitchSeamSide());
	}
	for (int i = 0; i < point_counter; i++) {
	    RelatedPoints rp1;
	    rp1 = relatedPointsUntagged(i);
	    int label1, label2;
	    label1 = rp1.point_index[0];
	    label2 = rp1.point_index[1];

	    if (rp1.size == 2 &&
		(!(edge_list[rp1.edge_index[0]].tag == 1 && edge_list[rp1.edge_index[1]].tag == 1))) {
		CrossEdge ce = matchRectangle(label1, label2, i);
		if (ce == null) {
		    System.err.println("Floor plan sketch not closed.");
		    return 0;
		}
		rectangle_list[rectangle_counter].kp1 = i;
		rectangle_list[rectangle_counter].kp2 = label1;
		rectangle_list[rectangle_counter].kp3 = label2;
		rectangle_list[rectangle_counter].kp4 = ce.kp;
		float length1 = edgeLength(point_list[i], point_list[label1]);
		float length2 = edgeLength(point_list[i], point_list[label2]);
		float min_x = 1000000, min_y = 1000000;
		if (min_x > point_list[i].x) {
		    min_x = point_list[i].x;
		}
		if (min_x > point_list[label1].x) {
		    min_x = point_list[label1].x;
		}
		if (min_x > point_list[label2].x) {
		    min_x = point_list[label2].x;
		}
		if (min_x > point_list[ce.kp].x) {
		    min_x = point_list[ce.kp].x;
		}
		if (min_y > point_list[i].y) {
		    min_y = point_list[i].y;
		}
		if (min_y > point_list[label1].y) {
		    min_y = point_list[label1].y;
		}
		if (min_y > point_list[label2].y) {
		    min_y = point_list[label2].y;
		}
		if (min_y > point_list[ce.kp].y) {
		    min_y = point_list[ce.kp].y;
		}
		rectangle_list[rectangle_counter].width =
		    Math.abs(point_list[label1].x - point_list[label2].x);
		rectangle_list[rectangle_counter].height =
		    Math.abs(point_list[label1].y - point_list[label2].y);
		rectangle_list[rectangle_counter].ref_x =  min_x;
		rectangle_list[rectangle_counter].ref_y =  min_y;
		rectangle_list[rectangle_counter].area = length1 * length2;
		area += length1 * length2;
		edge_list[rp1.edge_index[0]].tag = 1;
		edge_list[rp1.edge_index[1]].tag = 1;
		edge_list[ce.edge1].tag = 1;
		edge_list[ce.edge2].tag = 1;
		rectangle_counter++;
	    }
	}
	// Maps each rectangle back through the inverse of copyPointEdgeList's rotation: ref (a, b)
	// with width w and height h becomes (-(b + h), a) with width h and height w, e.g. (5, -3) at 2
	// by 4 becomes (-1, 5) at 4 by 2.
	if (vertical == false) {
	    for (int i = 0; i < rectangle_counter; i++){
		float tmp_width = rectangle_list[i].width;
		float tmp_height = rectangle_list[i].height;
		float tmp_x = rectangle_list[i].ref_x;
		float tmp_y = rectangle_list[i].ref_y;
		rectangle_list[i].width = tmp_height;
		rectangle_list[i].height = tmp_width;
		rectangle_list[i].ref_x = -(tmp_y + tmp_height);
		rectangle_list[i].ref_y = tmp_x;
	    }
	}
	System.err.println("Number of Rectanges =" + rectangle_counter + " Area=" + area/900.0F+"sq yard");
	return area;
    }

    /**
     * The new point goes into the stored outline; the working arrays see it only on the next
     * area() run.
     */
    public KeyPoint createKeyPoint() {
	KeyPoint a_key_point = new KeyPoint();
	m_point_list.insert(a_key_point);
	return a_key_point;
    }

    public void addKeyPoint(KeyPoint a_key_point){
	m_point_list.insert(a_key_point);
    }

    public void removeKeyPoint(KeyPoint a_key_point){
	m_point_list.remove(a_key_point);
    }

    public KeyPointList getKeyPointList(){
	return m_point_list;
    }

    /**
     * Replacing the points also moves the label anchor; replacing the edges below leaves it alone.
     */
    public void setKeyPointList(KeyPointList a_key_point_list){
	m_point_list = a_key_point_list;
        this.computeCenter();
    }

    public KeyEdge createKeyEdge(){
	KeyEdge a_key_edge = new KeyEdge();
	m_edge_list.insert(a_key_edge);
	return a_key_edge;
    }

    public void addKeyEdge(KeyEdge a_key_edge){
	m_edge_list.insert(a_key_edge);
    }

    public void removeKeyEdge(KeyEdge a_key_edge){
	m_edge_list.remove(a_key_edge);
    }

    public KeyEdgeList getKeyEdgeList(){
	return m_edge_list;
    }

    public void setKeyEdgeList(KeyEdgeList a_key_edge_list){
	m_edge_list = a_key_edge_list;
    }

    public boolean load(RandomAccessFile a_file_handle) { return true; }
    public boolean save(RandomAccessFile a_file_handle) { return true; }

    /**
     * Moves every stored point and the label anchor by the same amount, so no center recompute is
     * needed.
     */
    public void shift(int delta_x, int delta_y){
	for(int i=0; i<m_point_list.size(); i++){
	    m_point_list.at(i).x += delta_x;
	    m_point_list.at(i).y += delta_y;
	}
	m_center_x += delta_x;
	m_center_y += delta_y;
    }

    /**
     * Puts the label anchor at the midpoint of the bounding box using integer division, e.g. x
     * from 0 to 15 gives 7; with no points, both centers come out 0.
     */
    void computeCenter() {
	int xl = 1000000, xh = -1000000, yl = 1000000, yh = -1000000;

	for(int i=0; i<m_point_list.size(); i++){
	    if (m_point_list.at(i).x < xl) xl = m_point_list.at(i).x;
	    if (m_point_list.at(i).x > xh) xh = m_point_list.at(i).x;
	    if (m_point_list.at(i).y > yh) yh = m_point_list.at(i).y;
	    if (m_point_list.at(i).y < yl) yl = m_point_list.at(i).y;
	}
	m_center_x = (xh + xl) / 2;
	m_center_y = (yh + yl) / 2;
    }

    /**
     * Enlarges a_rect in place to also cover this floor's bounds, so several floors can be folded
     * into one box; width and height are truncated to int.
     */
    public void boundingRectangle(BoundingRectangle a_rect) {
	int x_min, y_min;
	float x_max, y_max;
	BoundingRectangle tmp_rect = boundRectangle();
	x_min = (tmp_rect.ref_x < a_rect.ref_x ? tmp_rect.ref_x : a_rect.ref_x);
	y_min = (tmp_rect.ref_y < a_rect.ref_y ? tmp_rect.ref_y : a_rect.ref_y);
	x_max = (tmp_rect.ref_x + tmp_rect.width > a_rect.ref_x + a_rect.width ? tmp_rect.ref_x + tmp_rect.width: a_rect.ref_x + a_rect.width);
	y_max = (tmp_rect.ref_y + tmp_rect.height > a_rect.ref_y + a_rect.height ? tmp_rect.ref_y + tmp_rect.height : a_rect.ref_y + a_rect.height);
	a_rect.ref_x = x_min;
	a_rect.ref_y = y_min;
	a_rect.width = (int) (x_max - x_min);
	a_rect.height = (int) (y_max - y_min);
    }

    /**
     * With no points the loops leave the start values, giving a width and height of -2000000.
     */
    public BoundingRectangle boundRectangle() {
	int xl = 1000000, xh = -1000000, yl = 1000000, yh = -1000000;

	for(int i=0; i<m_point_list.size(); i++){
	    if (m_point_list.at(i).x < xl) xl = m_point_list.at(i).x;
	    if (m_point_list.at(i).x > xh) xh = m_point_list.at(i).x;
	    if (m_point_list.at(i).y > yh) yh = m_point_list.at(i).y;
	    if (m_point_list.at(i).y < yl) yl = m_point_list.at(i).y;
	}
	BoundingRectangle rect = new BoundingRectangle(xl, yl, xh - xl, yh - yl);
	return rect;
    }

    /**
     * Draws each edge scaled by the project zoom, in black, gray when inactive or red when
     * selected, with selection taking precedence. The dimension text of an axis-aligned edge is
     * its length times the project scale factor over 10, e.g. length 50 at scale factor 2 shows
     * 10.0; other edges show 0.0.
     */
    public void draw(Graphics g){
	g.setColor(Color.black);
	if (m_active == false) g.setColor(Color.gray);
	if (m_selected) g.setColor(Color.red);

	float zoom_factor = (float)m_project.getZoomFactor();

	for(int i=0; i<m_edge_list.size(); i++){
	    int x1, y1, x2, y2;
	    x1 = m_point_list.at(m_edge_list.at(i).start_point).x;
	    y1 = m_point_list.at(m_edge_list.at(i).start_point).y;
	    x2 = m_point_list.at(m_edge_list.at(i).end_point).x;
	    y2 = m_point_list.at(m_edge_list.at(i).end_point).y;
	    g.drawLine((int)(zoom_factor * x1),(int)( zoom_factor * y1), (int)(zoom_factor * x2), (int)(zoom_factor * y2));
	    float dimension_value = 0;
	    if (x1 == x2) dimension_value = (float) Math.abs(y1 - y2);
	    else if (y1 == y2) dimension_value = (float) Math.abs(x1 - x2);
	    String dimension_tag = String.valueOf((float) (dimension_value * ((float)m_project.getScaleFactor() / 10.0)));

	    if (m_project.showDimensioning() == true) {
		// The text sits 3 units right of a vertical edge's midpoint, or 3 units toward smaller y
		// from a horizontal one's, before zoom is applied.
		if (x1 == x2)
		    g.drawString(dimension_tag, (int)(zoom_factor * ((x1+x2)/2+3)), (int)(zoom_factor * ((y1+y2)/2)));
		else
		    g.drawString(dimension_tag, (int)(zoom_factor * ((x1+x2)/2)), (int)(zoom_factor * ((y1+y2)/2-3)));
	    }
	}

	if ( m_project.showLabeling() == true) {
	    g.drawString(m_label, (int)(zoom_factor * m_center_x), (int)(zoom_factor * m_center_y));
	}
    }

    /**
     * The stored outline that is saved and drawn; each KeyEdge's start_point and end_point index
     * into m_point_list.
     */
    private KeyPointList m_point_list;
    private KeyEdgeList m_edge_list;

    /**
     * Label anchor, kept in stored coordinates and scaled by the zoom when drawn.
     */
    int m_center_x;
    int m_center_y;

    KeyPoint point_list[]; // used by rectangle collection algorithm
    KeyEdge edge_list[]; // used by rectangle collection algorithm
    /**
     * Fill counts for the working arrays; slots past them are the headroom that addKeyPointPrim
     * and addEdgePrim append into.
     */
    int point_counter, edge_counter;
}
