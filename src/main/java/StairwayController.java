/*
 * Lets the user place a stairway with the mouse: a small circle follows the pointer on the drawing
 * panel, and the first press fixes the stairway's reference point, draws it and marks placement
 * complete. The constructor draws the first circle at the origin, so exactly one circle is always
 * on screen at (last_ex, last_ey).
 */
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

import mc.model.Stairway;

class StairwayController implements MouseListener, MouseMotionListener {

  GlobalEnv m_global_env;
  Stairway m_stairway;
  Graphics m_graphics;
  JPanel m_drawing_panel;
  int ex=0,ey=0, last_ex=0, last_ey=0;

  int width=50, height=100, radius=20;

  boolean m_completed=false;

  public StairwayController (GlobalEnv env, Stairway s)
  {
    m_global_env = env;
    m_stairway = s;

    m_drawing_panel = GlobalEnv.DRAWING_PANEL;
    m_graphics = GlobalEnv.DRAWING_PANEL.getGraphics ();
    m_graphics.drawOval(last_ex,last_ey,radius,radius);


  }

  public boolean completed ()
  {
    return m_completed;
  }

  public void mouseClicked(MouseEvent e)
  {
    e.consume ();
    System.err.println ("Hey mouse clicked.");

  }

  public void mousePressed(MouseEvent e)
  {
    e.consume ();

    m_global_env.removeAllListeners ();

    ex = e.getX ();
    ey = e.getY ();

    m_stairway.setReferenceX (ex);
    m_stairway.setReferenceY (ey);

    m_completed = true;


    // Redrawing the same circle in XOR mode against the background swaps its pixels back, which
    // erases the follower circle before the stairway is drawn.
    m_graphics.setXORMode (m_drawing_panel.getBackground ());
    m_graphics.drawOval(last_ex,last_ey,radius,radius);
    m_graphics.setPaintMode ();

    m_stairway.draw (m_graphics);

  }

  public void mouseReleased(MouseEvent e)
  {
  }
  public void mouseEntered(MouseEvent e)
  {

  }
  public void mouseExited(MouseEvent e)
  {

  }

  public void mouseDragged(MouseEvent e)
  {

  }

  public void mouseMoved(MouseEvent e)
  {
    ex = e.getX ();
    ey = e.getY ();
    m_graphics.setXORMode (m_drawing_panel.getBackground ());
    m_graphics.drawOval(last_ex,last_ey,radius,radius);
    m_graphics.setPaintMode ();

    m_graphics.drawOval(ex,ey,radius,radius);
  // Recording the position lets the next move erase exactly the circle drawn here.
  last_ex = ex;
  last_ey = ey;

  }

}
