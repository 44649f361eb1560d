/*
 * Lets the user trace a floor outline made of horizontal and vertical edges, building a point list
 * and an edge list that go to the MainFloor when the outline closes. The first press fixes an
 * anchor in kpt1. mouseMoved then snaps the cursor to the anchor's row or column, and create_draw
 * XOR-erases the previous rubber-band end (xn,yn), draws the new one (xm,ym) and shows its scaled
 * length on the status bar. Each later press, or a typed length given to setDimension, adds an
 * edge through org_add_edge and makes its end the new anchor. Drawing ends when a new edge ends
 * less than 5 pixels from an existing point, or when 'c' is typed.
 */
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Observable;

import javax.swing.JPanel;

import mc.model.BoundingRectangle;
import mc.model.KeyEdge;
import mc.model.KeyEdgeList;
import mc.model.KeyPoint;
import mc.model.KeyPointList;
import mc.model.MainFloor;

class MainFloorController extends Observable implements KeyListener, MouseListener, MouseMotionListener {
    GlobalEnv           m_global_env;
    MainFloor           m_main_floor;
	JPanel 			  	drawing_panel;
	/**
	 * Pixels become displayed lengths as pixels * m_scale_factor / 10; setDimension applies the
	 * inverse.
	 */
	double			    m_scale_factor;
	double				m_zoom_factor;
	Graphics		  	gtest;
	float 	  			area;

	/**
	 * xm,ym is the current rubber-band end and xn,yn the one drawn before it, which create_draw
	 * erases first.
	 */
	int x1, y1, x2, y2, xl, yl, xm, ym, xn, yn;
	/**
	 * first_pt_set is 1 while an anchor exists; h_mode is 1 for a horizontal and 0 for a vertical
	 * rubber band.
	 */
	int first_pt_set,first_set,vline,hline, h_mode, width,height;

	int point_counter,edge_counter,rectangle_counter;
	BoundingRectangle  bound_rect;

	// the following are for original input
	KeyPointList   	org_point_list;
	KeyEdgeList    	org_edge_list;
	/**
	 * These counts, not the list sizes, bound the loops over the lists, so they must grow with
	 * every insert.
	 */
	int	org_point_count, org_edge_count;

	/**
	 * kpt1 is the anchor and kpt2 the candidate end of the next edge; both are reused, and
	 * org_add_key_point copies their coordinates into new points.
	 */
	KeyPoint kpt1, kpt2;
	boolean key_escape, show_length, edit_edge;
	boolean main_floor_done = false;

	int edge_no,point_no;



    public MainFloorController(GlobalEnv global_env, MainFloor main_floor) {

        m_global_env = global_env;
        m_main_floor = main_floor;

       	// Get the drawing panel from GlobalEnv
		drawing_panel= GlobalEnv.DRAWING_PANEL;
		GlobalEnv.STATUS_BAR.setMainFloorController( this );
		gtest = drawing_panel.getGraphics();


        // Get the scale-factor from GlobalEnv
        m_scale_factor = m_global_env.getCurrentFloorProject().getScaleFactor();

        // Get the zoom-factor from GlobalEnv
        m_zoom_factor = m_global_env.getCurrentFloorProject().getZoomFactor();


		// initialize independent global variables
		h_mode = 1;
		point_counter = 0; edge_counter = 0;
		rectangle_counter = 0;


		System.err.println("Main Floor initiate....");

		//  create the dummy point list
		org_point_list = new KeyPointList();

		// create the dummy edge list
		org_edge_list = new KeyEdgeList();

		edit_edge = false;
		edge_no = -1;
		point_no = -1;

		key_escape = false;
		show_length = true;

		vline  = 30; hline = 30;
		width = 300; height= 300;

		kpt1  = new KeyPoint();
		kpt2  = new KeyPoint();

		first_pt_set = 0;
		first_set	 = 0;
		x1 = -1 ; y1 = -1;
		x2 = -1 ; y2 = -1;

		System.err.println("New controller contructor: Draw Panel init");
	}

 	/**
 	 * Straightens the closed outline from the end backwards. The last point is aligned with point
 	 * 0, then each point i-1 with point i. For example, with point 0 at (0,0) and the last at
 	 * (3,80), |3| < |80| gives a vertical match, so the last point becomes (0,80).
 	 */
 	void point_list_proc () {
 	//  force the points onto horizontal/vertical lines
 		int xi, yi, xj, yj;
 		int i, size;

 		size = org_point_list.size();
 		xi = org_point_list.at(0).x;  yi = org_point_list.at(0).y;
 		xj = org_point_list.at(size-1).x;  yj = org_point_list.at(size-1).y;
 		if ( Math.abs( xi - xj) > Math.abs (yi - yj) ) // horizontal point

			 org_point_list.at(size-1).y = yi;
 		else  org_point_list.at(size-1).x = xi;

 		// The loop stops at i = 2, so point 0 never moves and point 1 is aligned only to point 2.
 		for ( i = size-1; i > 1; i -- ) {
 			xi = org_point_list.at(i).x;  yi = org_point_list.at(i).y;
 			xj = org_point_list.at(i-1).x;  yj = org_point_list.at(i-1).y;

			if ( Math.abs( xi - xj) > Math.abs (yi - yj) ) // horizontal point
				 org_point_list.at(i-1).y = yi;
 			else org_point_list.at(i-1).x = xi;
 		}
 	}

	public void setDimension(double dimension ) {
		int delta;
		System.err.println("mfc got dim="+dimension );

		// Inverse of the length display: with a scale of 0.5, a dimension of 3 gives 3*10/0.5 = 60
		// pixels.
		delta = (int)(dimension*ConstantNumber.INPUT_SCALE/m_scale_factor);
		if (first_pt_set == 0) return; // ignore when no first_pt set

		// A rubber band on the anchor's column is vertical. Its direction follows ym, and an equal
		// ym steps upward by delta.
		if (xm == kpt1.x) {
 			kpt2.x = xm;
 			if (ym > kpt1.y)
 				 kpt2.y = kpt1.y + delta;
			else kpt2.y = kpt1.y - delta;
 		}
 		else {
 			kpt2.y = ym;
 			if (xm > kpt1.x)
 				 kpt2.x = kpt1.x + delta;
			else kpt2.x = kpt1.x - delta;
 		}

		// The rubber band drawn to the pointer is erased and the typed edge drawn in its place.
		xn = xm; yn = ym;
 		xm = kpt2.x; ym = kpt2.y;
		create_draw();
		xn = xm; yn = ym;
		// A closing edge repaints the panel and notifies observers, as a closing press does.
		if (org_add_edge(kpt1, kpt2) == -1) { // -1: edge merge
			main_floor_done = true;
			first_pt_set = 0;
			m_global_env.removeAllListeners();


			m_main_floor.setKeyPointList(org_point_list);
			m_main_floor.setKeyEdgeList(org_edge_list);

			drawing_panel.repaint();
			setChanged();
			notifyObservers( );
			return;
		}

 		show_edge_length();
 		kpt1.x = kpt2.x; kpt1.y = kpt2.y;

 		create_draw( ); clear_draw();

	}

	public void keyTyped(KeyEvent myEvent) {
		myEvent.consume();
		System.err.println("Key typed");
		// close  case
		if (myEvent.getKeyChar() == 'c') {
			int  size;
			System.err.println("Key typed: Close the geometry");
			// Before the first edge there is nothing to close.
			if (org_point_list.size() == 0) return;
			main_floor_done = true;
			size = org_point_list.size();
			// If the last point is less than 30 pixels from the first, it is dropped and the last
			// edge is redirected to point 0.
			if ( close_point( org_point_list.at(0), org_point_list.at(size-1), 30) ) {// merge point case

				int esize;
				esize = org_edge_list.size();
				// Whichever end of the last edge refers to the dropped point is pointed at point 0
				// instead.
				if (org_edge_list.at(esize-1).end_point == size -1)
					 org_edge_list.at(esize-1).end_point = 0;
				else org_edge_list.at(esize-1).start_point = 0;

				org_point_list.remove( org_point_list.at(size-1) );
			 	System.err.println("Key typed: Close the geometry by Merging Point");
			}
			else {
				// edge draw case
				kpt1.x = org_point_list.at(size-1).x;
				kpt1.y = org_point_list.at(size-1).y;
				kpt2.x = org_point_list.at(0).x;
				kpt2.y = org_point_list.at(0).y;
				org_add_edge(kpt1, kpt2);
				System.err.println("Key typed: Close the geometry by Edging");
			}

			// Runs after closing so the final edge is snapped onto a horizontal or vertical line
			// as well.
			point_list_proc();

			m_global_env.removeAllListeners();

			m_main_floor.setKeyPointList(org_point_list);
			m_main_floor.setKeyEdgeList(org_edge_list);
			drawing_panel.repaint();
			// notify observers that the floor drawing is complete
			setChanged();
			notifyObservers( );

			return;
		}

	}

	public void keyReleased(KeyEvent myEvent) {
		System.err.println("Key r");

	}

	public void keyPressed(KeyEvent myEvent) {
		System.err.println("Key p");

	}


    public void mouseClicked(MouseEvent myEvent) {
    	System.err.println("Click count mouseClicked="+myEvent.getClickCount() );
		if (myEvent.isPopupTrigger()) {
			System.err.println("Popup Trigger pressed");
		}
	}

	public void mousePressed(MouseEvent myEvent) {
		myEvent.consume();

    	int mouse_x, mouse_y;
		mouse_x = myEvent.getX();
		mouse_y = myEvent.getY();

		key_escape = false;

    	// Uses the h_mode left by the last mouseMoved to keep the anchor's row or column, then
    	// flips it; the next move recomputes it anyway.
    	if (first_pt_set == 1)
    		switch (h_mode) {
    		case 0: mouse_x = kpt1.x; h_mode = 1; break;
    		case 1: mouse_y = kpt1.y; h_mode = 0; break;
    		default: break;
    		}

    	kpt2.x = mouse_x; kpt2.y = mouse_y;
		xm = mouse_x; ym = mouse_y;
		xn = mouse_x; yn = mouse_y;

    	// The first press only sets the anchor, so no edge exists until the second press.
    	if (first_pt_set == 0) {
    		kpt1.x = mouse_x; kpt1.y = mouse_y;
    		first_pt_set = 1;
    	}
    	else {
			// Ending on an existing point finishes the floor, stores both lists and notifies
			// observers with no argument.
			if (org_add_edge(kpt1, kpt2) == -1) { // -1: edge merge
				main_floor_done = true;
				first_pt_set = 0;
				m_global_env.removeAllListeners();

				m_main_floor.setKeyPointList(org_point_list);
				m_main_floor.setKeyEdgeList(org_edge_list);

				System.err.println("floor drawing completed");
				// notify observers that the floor drawing is complete
				setChanged();
   				notifyObservers( );

				return;
			}

    		// Only an edge that did not close the outline gets its length label here, and its end
    		// becomes the new anchor.
    		show_edge_length();
    		kpt1.x = kpt2.x; kpt1.y = kpt2.y;
    	}

    	// clear_draw follows create_draw so edges already committed are redrawn over any pixels
    	// the XOR erase changed.
    	create_draw( ); clear_draw();

    }

	public void mouseReleased(MouseEvent myEvent) {}
	public void mouseEntered(MouseEvent myEvent) {}
	public void mouseExited(MouseEvent myEvent) {}
	public void mouseDragged(MouseEvent myEvent) {}

	public void mouseMoved(MouseEvent myEvent) {

		myEvent.consume();


    	int mouse_x, mouse_y;
		mouse_x = myEvent.getX();
		mouse_y = myEvent.getY();


    	// Before the first press there is no anchor to draw a rubber band from.
    	if (first_pt_set == 0) return;

    	if ( Math.abs( mouse_x - kpt1.x) > Math.abs ( mouse_y - kpt1.y) )
    //                                      horizontal pt
    		 h_mode = 1;
    	else h_mode = 0;
    //              h_mode:1 -- horizontal
    //                     0 -- vertical
    	switch (h_mode) {
    	case 0: mouse_x = kpt1.x; break;
    	case 1: mouse_y = kpt1.y; break;
    	default: break;
    	}

    	// ignore positions lying on an existing edge
    	for (int i = 0; i < org_edge_count; i ++) {
    		int x1, y1, x2, y2;

    		x1 = org_point_list.at(org_edge_list.at(i).start_point).x;
    		y1 = org_point_list.at(org_edge_list.at(i).start_point).y;
    		x2 = org_point_list.at(org_edge_list.at(i).end_point).x;
    		y2 = org_point_list.at(org_edge_list.at(i).end_point).y;

    		if (x1 == x2) {	// vertical edge
    			if ( y1 > y2) { // y-decreasing edge
    				if ((mouse_x == x1) && (mouse_y <= y1) && (mouse_y >= y2) )
    					return;
    			}
    			else
    				if ((mouse_x == x1) && (mouse_y >= y1) && (mouse_y <= y2) )
    					return;
    			}
    		else if (y1 == y2) { // horizontal edge
    			if ( x1 > x2) { // x-decreasing edge
    				if ((mouse_y == y1) && (mouse_x <= x1) && (mouse_x >= x2) )
    					return;
    			}
    			else
    				if ((mouse_y == y1) && (mouse_x >= x1) && (mouse_x <= x2) )
    					return;
    		}
    	}

    	// The old end moves to xn,yn so create_draw can erase it before drawing to the new end.
    	xn = xm; yn = ym;
    	xm = mouse_x; ym = mouse_y;

    	create_draw( );
    }

 	void clear() {
    }

    public void clear_draw() {
    	// Repaints every committed edge and its label onto a fresh Graphics from the panel.
    	Graphics g = drawing_panel.getGraphics();
    	draw(g);
    	g.dispose();
    }


	void show_edge_length() {
//	 create string

    	double var_length;
    	double  length;
    	int 	xi, yi, xj, yj;
    	int 	k;
    	Graphics gtemp;

    	gtemp =  drawing_panel.getGraphics();

    	if (show_length == true) {
    		length = 0;
    		xi = kpt1.x; yi = kpt1.y;
    		xj = kpt2.x; yj = kpt2.y;

    		// A diagonal edge keeps length 0 and therefore gets no label.
    		if (xi == xj) length = Math.abs(yi-yj);
    		else
    		if (yi == yj) length = Math.abs(xi-xj);

    		var_length = length * m_scale_factor;
    		String s = String.valueOf(var_length /ConstantNumber.INPUT_SCALE) ;
    		// Shortens long floating-point text at the first run of eight zeros, cutting the
    		// character before it as well only when that is the decimal point.
    		k = s.indexOf("00000000");
    		if ( k > -1) s = s.substring (0, s.charAt(k-1) == '.' ? k-1 : k);

    		// Vertical labels sit 3 pixels right of the midpoint, horizontal ones 3 pixels above
    		// it.
    		if (var_length != 0)
    			if (xi == xj)
    				gtemp.drawString(s, (xi + xj)/2 + 3, ((yi + yj)/2));
    			else
    				gtemp.drawString(s, (xi + xj)/2,     ((yi + yj)/2) - 3);
    	}
    	gtemp.dispose();
    }

	public void create_draw() {
//	 draw line

		Graphics gtemp;
		double length;
		String s;
		int k;

		gtemp =  drawing_panel.getGraphics();

		// erase the previous rubber-band line
		gtemp.setXORMode(drawing_panel.getBackground());
		// XOR with the background removes the previous rubber band, since it was drawn in the
		// paint colour.
		gtemp.drawLine(kpt1.x, kpt1.y, xn, yn);
		gtemp.setPaintMode();

		gtemp.drawLine(kpt1.x, kpt1.y, xm, ym);
		gtemp.dispose();

			length = m_scale_factor ;
		// Only the offset along the h_mode axis counts: with a scale of 0.5, 60 pixels shows
		// 60*0.5/10 = 3.0.
		if (h_mode == 1) length = length* Math.abs(xm - kpt1.x);
		else length = length * Math.abs(ym - kpt1.y);
		length /= ConstantNumber.INPUT_SCALE;

		s = String.valueOf(length) ;
		k = s.indexOf("00000000");

		if ( k > -1) s = s.substring (0, s.charAt(k-1) == '.' ? k-1 : k);

		// call status_bar to show the line length!!!

		GlobalEnv.STATUS_BAR.lengthDisplay(s);

	}

    public void draw(Graphics gtemp) {
		for(int i = 0; i < org_edge_count; i ++){

			int x1 , x2,y1, y2;
			double length;
			int k;
			String s;

			x1 = org_point_list.at(org_edge_list.at(i).start_point).x;
			y1 = org_point_list.at(org_edge_list.at(i).start_point).y;
			x2 = org_point_list.at(org_edge_list.at(i).end_point).x;
			y2 = org_point_list.at(org_edge_list.at(i).end_point).y;
			gtemp.drawLine(x1, y1, x2, y2);

			length = 0;

			if (x1 == x2) length = Math.abs(y1-y2);
			else
			if (y1 == y2)  length = Math.abs(x1-x2);

			length *= m_scale_factor;

			length /= ConstantNumber.INPUT_SCALE;

			s = String.valueOf(length) ;
			k = s.indexOf("00000000");
			if ( k > -1) s = s.substring (0, s.charAt(k-1) == '.' ? k-1 : k);


			if (show_length == true)

			if (x1 == x2)
					gtemp.drawString(s, (x1 + x2)/2 + 3, ((y1 + y2)/2));
			else
					gtemp.drawString(s, (x1 + x2)/2,     ((y1 + y2) /2) - 3);
		}

    	// A nonzero area is written below the outline's bounding box, offset 50 pixels left of its
    	// centre.
    	if (area != 0) {
    		BoundingRectangle br;
    		String s;

    		br = bound();

    		s = String.valueOf(area / 900) ;

    		gtemp.drawString("Area = " +s+" yard/sq" ,
    				br.ref_x + br.width/2 - 50, br.ref_y+br.height + 20);
    	}
    }

    BoundingRectangle  bound() {
    	int i;		int x, y;

    	// With no points the result is ref (1000000,1000000) and width and height -1000000;
    	// coordinates outside 0..1000000 are not covered by these starting values.
    	int min_x = 1000000; int max_x = 0;
    	int min_y = 1000000; int max_y = 0;

    	for (i = 0; i < org_point_count; i ++) {
    		x = org_point_list.at(i).x;	// x of point i
    		y = org_point_list.at(i).y;	// y of point i
    		if (x > max_x) max_x = x;
    		if (x < min_x) min_x = x;
    		if (y > max_y) max_y = y;
    		if (y < min_y) min_y = y;
    	}
    	BoundingRectangle  br = new BoundingRectangle();
    	br.ref_x = min_x;
    	br.ref_y = min_y;
    	br.width = max_x - min_x;
    	br.height = max_y - min_y;
    	return br;
    }


	boolean close_point(KeyPoint kpt_one, KeyPoint kpt_two, float distance) {
		float dist;
		dist = (float) Math.sqrt( (kpt_one.x - kpt_two.x)*(kpt_one.x - kpt_two.x) +
								  (kpt_one.y - kpt_two.y)*(kpt_one.y - kpt_two.y) );
		// Strict comparison: a point exactly at the threshold distance is not close.
		if (dist < distance) return true;
		else return false;
	}



 //  add a key point to the point list, or return the index of an
 //  existing point lying close to it.
	int org_add_key_point (KeyPoint key_point) {

		int 	i;
		KeyPoint kpj;
		for(i = 0; i < org_point_count; i ++) {

			// Returns the first stored point less than 5 pixels away, so a click near an existing
			// point reuses it.
			if (close_point(key_point, org_point_list.at(i), 5)) {
				System.err.println("Point  merge "+i);
				return i;
			}
		}

		kpj = new KeyPoint(key_point.x, key_point.y);
		org_point_list.insert( kpj );
		// The new point's index is the count before the increment, which assumes insert appends to
		// the list.
		i = org_point_count++;

    	return i;

	}

 //  add an edge between two key points
	int org_add_edge (KeyPoint key_point_one, KeyPoint key_point_two) {
	// return edge index, -1 when the edge closes onto existing points, -2 for an invalid edge

		int edge_num, p1, p2;
		boolean merge_flag = false;

		p1 = org_add_key_point(key_point_one);

		// Point count after p1 is stored; if it is unchanged after p2, then p2 reused an existing
		// point.
		edge_num = org_point_count;

		p2 = org_add_key_point(key_point_two);

		// Both ends resolved to the same point, so no edge is inserted.
		if (p1 == p2) return -2;	// invalid edge

		KeyEdge ke = new KeyEdge(p1, p2);
		org_edge_list.insert( ke );

		// Closing onto an existing point copies that point's shared coordinate onto p1, so the
		// edge stays exactly vertical or horizontal.
		if (edge_num == org_point_count) {	// edge merge;
			if (key_point_one.x == key_point_two.x)
			org_point_list.at(p1).x = org_point_list.at(p2).x;
			if (key_point_one.y == key_point_two.y)
			org_point_list.at(p1).y = org_point_list.at(p2).y;
			merge_flag = true;
		}

		edge_num = org_edge_count;	// edge index;

  		// Endpoint coordinates are copied into the edge after any merge adjustment to p1.
  		org_edge_list.at(edge_num).x1 = org_point_list.at(p1).x;
  		org_edge_list.at(edge_num).y1 = org_point_list.at(p1).y;
  		org_edge_list.at(edge_num).x2 = org_point_list.at(p2).x;
  		org_edge_list.at(edge_num).y2 = org_point_list.at(p2).y;


		org_edge_count++;

		if (merge_flag == true) return -1;
		return edge_num;

	}

}
