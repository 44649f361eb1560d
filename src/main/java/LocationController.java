/*
 * Lets the user pick a point on the drawing panel. A circle outline follows the mouse, and a press
 * fixes the point, removes all listeners and notifies observers. mouseMoved erases the outline at
 * last_ex/last_ey by redrawing it in XOR mode against the panel background, then draws it at the
 * new spot. mousePressed uses the same erase, so last_ex/last_ey must always match the outline on
 * screen. Observers receive this controller and read the point through
 * getReferenceX/getReferenceY.
 */
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Observable;

import javax.swing.JPanel;

class LocationController extends Observable implements MouseListener, MouseMotionListener {
    GlobalEnv          m_global_env;
    Graphics		   m_graphics;
    JPanel			   m_drawing_panel;

	int ex, ey, last_ex, last_ey;
	int width, height;
	int radius;
	boolean			   m_completed;


    public LocationController(GlobalEnv global_env) {
		ex=0; ey=0; last_ex=0; last_ey=0;
		width = 50; height=100; radius=20;
		m_completed = false;

		m_global_env = global_env;
		m_drawing_panel = GlobalEnv.DRAWING_PANEL;
		m_graphics = GlobalEnv.DRAWING_PANEL.getGraphics();

		// display mouse following oval
		m_graphics.drawOval(last_ex, last_ey, radius, radius);
    }


	public boolean completed() {
		return m_completed;
	}

	public void mouseClicked (MouseEvent myEvent) {

 		myEvent.consume();
 		System.err.println( "Hey mouse clicked." );

	}

	public int getReferenceX () {
		return ex;
	}

	public int getReferenceY () {
		return ey;
	}

 	 public void mousePressed(MouseEvent myEvent) {

 		myEvent.consume();

 		m_global_env.removeAllListeners();

		// The point passed to observers is the press position, not the last position the outline
		// was drawn at.
		ex = myEvent.getX();
		ey = myEvent.getY();

		m_completed = true;

		// clear all old oval
		m_graphics.setXORMode(m_drawing_panel.getBackground());
		m_graphics.drawOval(last_ex, last_ey, radius, radius);
		m_graphics.setPaintMode();
		m_graphics.dispose();


		// notify observers that the location has been picked
		setChanged();
   		notifyObservers( this );

	}
    public void mouseReleased(MouseEvent myEvent) { }
    public void mouseEntered(MouseEvent myEvent) { }
    public void mouseExited(MouseEvent myEvent) { }
 	 public void mouseDragged(MouseEvent myEvent) { }
	 public void mouseMoved(MouseEvent myEvent) {
   		ex = myEvent.getX();
   		ey = myEvent.getY();

		// erase the previous oval
		m_graphics.setXORMode(m_drawing_panel.getBackground());
		m_graphics.drawOval(last_ex, last_ey, radius, radius);
		m_graphics.setPaintMode();


		m_graphics.drawOval(ex, ey, radius, radius);
		// Remembered so the next move or the press can XOR-erase exactly this outline.
		last_ex = ex;
		last_ey = ey;

    }
}
