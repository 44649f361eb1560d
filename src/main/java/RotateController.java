/*
 * Rotates items in a press-then-release step. On press it selects the item under the cursor and
 * swaps the width and height of every selected room, hallway, closet and landing in the first
 * floor plan, which turns each rectangle on its side. Stairways and main floors are not changed.
 * On release it clears the selection, notifies observers, registers the project layout again,
 * repaints and removes all listeners, which ends the step.
 */
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

import mc.model.Closet;
import mc.model.ClosetList;
import mc.model.FloorPlan;
import mc.model.FloorProject;
import mc.model.Hallway;
import mc.model.HallwayList;
import mc.model.Landing;
import mc.model.LandingList;
import mc.model.Room;
import mc.model.RoomList;

/**
 * Mouse handler for the rotate step; only press and release change anything.
 */
class RotateController implements MouseListener, MouseMotionListener {

  GlobalEnv m_global_env;

  Graphics m_graphics;

  JPanel m_drawing_panel;

  ViewControl m_vc;

  /**
   * Position of the last press, relative to the drawing panel.
   */
  int ex = 0;

  int ey = 0;

  int last_ex = 0;

  int last_ey = 0;

  boolean m_completed = false;

  /**
   * Floor project read once in the constructor from the global environment.
   */
  FloorProject floor_project;

  /**
   * Constructor
   * 
   * @param ge
   *          global environment
   */

  public RotateController(GlobalEnv ge) {
    this.m_global_env = ge;
    m_drawing_panel = m_global_env.DRAWING_PANEL;
    m_graphics = m_global_env.DRAWING_PANEL.getGraphics();
    m_vc = m_global_env.getViewControl();
    floor_project = m_global_env.getCurrentFloorProject();
  }

  /**
   * Invoked when mouse is clicked. Only logs the click.
   * 
   * @param event
   *          mouse event
   */
  public void mouseClicked(MouseEvent event) {
    // Writes a line to standard error and nothing else.
    System.err.println(" clicked in Rotate.");
  }

  /**
   * Invoked when the mouse is pressed. Selects the object under the cursor and
   * swaps its width and height.
   * 
   * @param event
   *          mouse event
   */
  public void mousePressed(MouseEvent event) {
    event.consume();

    // Stops if there is no current project, then registers the project with the view control.
    if (floor_project == null)
      return;
    m_vc.addObserver(floor_project);
    // The swaps below apply to every item that reports isSelected after this call.
    floor_project.select(event);
    ex = event.getX();
    ey = event.getY();
    last_ex = ex;
    last_ey = ey;

    // Only the first floor plan is searched.
    FloorPlan fp = floor_project.getFloorPlanList().at(0);
    RoomList rl = fp.getRoomList();
    HallwayList hl = fp.getHallwayList();
    ClosetList cl = fp.getClosetList();
    LandingList ll = fp.getLandingList();

    // select room
    if (rl != null) {
      int sz = rl.length();
      for (int i = 0; i < sz; i++) {
        Room r = rl.at(i);
        if (r.isSelected()) {
          // The old width is kept in a temporary because setWidth overwrites it; 120 by 80 becomes
          // 80 by 120.
          float width = r.getWidth();
          r.setWidth(r.getHeight());
          r.setHeight(width);
        }
      }
    }

    // select a hallway
    if (hl != null) {
      int sz = hl.length();
      for (int i = 0; i < sz; i++) {
        Hallway h = hl.at(i);
        if (h.isSelected()) {
          float width = h.getWidth();
          h.setWidth(h.getHeight());
          h.setHeight(width);
        }
      }
    }

    // select a closet
    if (cl != null) {
      int sz = cl.length();
      for (int i = 0; i < sz; i++) {
        Closet c = cl.at(i);
        if (c.isSelected()) {
          float width = c.getWidth();
          c.setWidth(c.getHeight());
          c.setHeight(width);
        }
      }
    }

    // select landing
    if (ll != null) {
      int sz = ll.length();
      for (int i = 0; i < sz; i++) {
        Landing l = ll.at(i);
        if (l.isSelected()) {
          float width = l.getWidth();
          l.setWidth(l.getHeight());
          l.setHeight(width);
        }
      }
    }
  }

  /**
   * Invoked when mouse is released. Deselects all items and refreshes the
   * drawing.
   * 
   * @param event
   *          mouse event
   */
  public void mouseReleased(MouseEvent event) {

    // The release always clears the selection, so the next press selects anew.
    if (floor_project != null) {
      floor_project.deselectAllItems();
      floor_project.notifyOb();
    }
    // The layout is registered as an observer again only if one exists.
    if (m_global_env.getCurrentProjectLayout() != null)
      m_vc.addObserver(m_global_env.getCurrentProjectLayout());
    m_global_env.DRAWING_PANEL.repaint();
    // Removing the listeners last ends the rotate step after the repaint is requested.
    m_global_env.removeAllListeners();
    m_graphics.dispose();
  }

  /**
   * Invoked when mouse enters. Nothing does.
   * 
   * @param event
   *          mouse event
   */
  public void mouseEntered(MouseEvent event) {
  }

  /**
   * Invoked when mouse exits. Nothing does.
   * 
   * @param event
   *          mouse event
   */
  public void mouseExited(MouseEvent event) {
  }

  /**
   * Invoked while mouse is being dragged. Nothing does.
   * 
   * @param event
   *          mouse event
   */
  public void mouseDragged(MouseEvent event) {
  }

  /**
   * Invoked while mouse is being moved with no button pressed, that is, while
   * merely moving. Nothing does.
   * 
   * @param event
   *          mouse event
   */
  public void mouseMoved(MouseEvent event) {
  }

}
