/*
 * Opens an edit step for the item under a non-left click on the drawing panel. It first selects
 * the item in the current floor project and then looks for selected items in the first floor plan.
 * For a selected main floor it shows a popup menu; for a selected stairway, room, hallway, closet
 * or landing it opens a modal dialog and writes the edited values back unless the dialog was
 * cancelled. Model sizes are ten times the values shown in the dialogs. After each dialog the
 * selection is cleared, observers are notified and the panel is repainted.
 */
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import mc.model.Closet;
import mc.model.ClosetList;
import mc.model.FloorPlan;
import mc.model.FloorProject;
import mc.model.Hallway;
import mc.model.HallwayList;
import mc.model.Landing;
import mc.model.LandingList;
import mc.model.MainFloor;
import mc.model.MainFloorList;
import mc.model.NameValueList;
import mc.model.Room;
import mc.model.RoomList;
import mc.model.Stairway;
import mc.model.StairwayList;

/**
 * Mouse handler for the edit step; every event except a non-left click is ignored.
 */
class RightController implements MouseListener, MouseMotionListener {

  /**
   * Source of the drawing panel, base frame, view control, current project and layout used below.
   */
  GlobalEnv m_global_env;

  /**
   * Graphics of the drawing panel, taken once in the constructor.
   */
  Graphics m_graphics;

  JPanel m_drawing_panel;

  /**
   * View control that the floor project and the project layout are registered with as observers.
   */
  ViewControl m_vc;

  /**
   * Coordinates of the last click that opened the edit step, relative to the drawing panel.
   */
  int ex = 0;

  int ey = 0;

  /**
   * Copy of the click coordinates, set together with ex and ey.
   */
  int last_ex = 0;

  int last_ey = 0;

  boolean m_completed = false;

  /**
   * Floor project read once in the constructor; a later change of the current project in the
   * global environment is not picked up.
   */
  FloorProject floor_project;

  /**
   * One popup menu and one set of items, shared across all clicks on this controller.
   */
  JPopupMenu m_popup = new JPopupMenu();

  JMenuItem m_menuResize = new JMenuItem("change size, name and seam");

  JMenuItem m_menuRotate = new JMenuItem("Rotate");

  JMenuItem m_menuActive = new JMenuItem("Active");

  /**
   * Shown instead of the Active item when the selected main floor is currently active.
   */
  JMenuItem m_menuDeactive = new JMenuItem("Deactive");

  JMenuItem m_menuRemove = new JMenuItem("Remove");

  /**
   * Constructor
   * 
   * @param ge
   *          global environment
   */
  public RightController(GlobalEnv ge) {
    this.m_global_env = ge;
    m_drawing_panel = m_global_env.DRAWING_PANEL;
    // Component.getGraphics returns null while the panel is not displayable, so this controller
    // should be built after the panel is shown.
    m_graphics = m_global_env.DRAWING_PANEL.getGraphics();
    m_vc = m_global_env.getViewControl();
    floor_project = m_global_env.getCurrentFloorProject();
  }

  /**
   * Shows the right-click menu when the mouse is clicked with a button other
   * than the left one.
   * 
   * @param event
   *          mouse event
   */

  public void mouseClicked(MouseEvent event) {
    // Right and middle clicks both open the edit step; left clicks are left to other handlers.
    if (!SwingUtilities.isLeftMouseButton(event))
      showrightmenu(event);
  }

  /**
   * Invoked when the mouse is pressed. Nothing does.
   * 
   * @param event
   *          mouse event
   */

  public void mousePressed(MouseEvent event) {
  }

  /**
   * Show the right-click menu.
   * 
   * @param event
   *          mouse event
   */

  void showrightmenu(MouseEvent event) {
    // Marks the event consumed so that listeners which check isConsumed skip it.
    event.consume();

    // Stops if there is no current project, then registers the project with the view control.
    if (floor_project == null)
      return;
    m_vc.addObserver(floor_project);
    // The loops below act on whatever items report isSelected after this call.
    floor_project.select(event);
    // Kept so that the popup can be shown at the click position.
    ex = event.getX();
    ey = event.getY();
    last_ex = ex;
    last_ey = ey;

    // Only the first floor plan of the project is searched for selected items.
    FloorPlan fp = floor_project.getFloorPlanList().at(0);
    RoomList rl = fp.getRoomList();
    HallwayList hl = fp.getHallwayList();
    ClosetList cl = fp.getClosetList();
    LandingList ll = fp.getLandingList();
    StairwayList sl = fp.getStairwayList();
    MainFloorList mfl = fp.getMainFloorList();

    // select a main floor
    if (mfl != null) {
      int sz = mfl.length();
      for (int i = 0; i < sz; i++) {
        MainFloor mf = mfl.at(i);
        if (mf.isSelected()) {
          // The menu is emptied and the resize item's earlier listeners dropped, so each click
          // offers this floor's items alone and a resize acts on this floor only.
          RightClickController.clearMenu(m_popup);
          m_popup.add(m_menuResize);
          m_popup.add(m_menuRotate);
          m_popup.add(m_menuRemove);
          // Exactly one of Active and Deactive is offered, the opposite of the floor's current
          // state.
          if (mf.isActive())
            m_popup.add(m_menuDeactive);
          else
            m_popup.add(m_menuActive);
          // The click coordinates are relative to the drawing panel, so the popup is placed on it.
          m_popup.show(m_drawing_panel, ex, ey);
          // The resize item gets a listener bound to this particular main floor; rotate, remove
          // and the toggle get none here.
          PopupFloorResize pfr = new PopupFloorResize(m_global_env, mf);
          m_menuResize.addActionListener(pfr);
        }// of if
      }// of for (i)
    }// of if

    // select a stairway
    if (sl != null) {
      int sz = sl.length();
      for (int i = 0; i < sz; i++) {
        Stairway s = sl.at(i);
        if (s.isSelected()) {
          // Values are read before the dialog opens so that it starts with the current size, step
          // count and label.
          float width = s.getWidth();
          float height = s.getHeight();
          int step = s.getStep();
          String name = s.getLabel();

          // Sizes are shown divided by ten, so a stored width of 120 appears as 12.0. The true
          // flag makes the dialog modal, so show() blocks until the user closes it.
          StairwayDialog wd = new StairwayDialog(this.m_global_env.BASE_FRAME,
                  true, step, width / ConstantNumber.INPUT_SCALE, height / ConstantNumber.INPUT_SCALE, name);
          wd.show();

          // get changed values from dialog
          NameValueList nvl = wd.getNameValueList();
          // The values are read from the dialog's name-value list by key and parsed from strings
          // only when the dialog was accepted; text that is not a number changes nothing.
          String new_name = wd.getName();
          // Listeners are removed before the model is changed, so the edit step ends with this
          // dialog.
          m_global_env.removeAllListeners();
          // A cancelled dialog leaves the stairway as it was, but the selection is still cleared
          // and the panel repainted below.
          if (!wd.cancelled()) {
            try {
              float new_width = Float.valueOf(nvl.getValue("STAIRWAY WIDTH"))
                    .floatValue();
              float new_height = Float.valueOf(nvl.getValue("STAIRWAY HEIGHT"))
                    .floatValue();
              int new_step = Integer.valueOf(nvl.getValue("STAIRWAY STEPS"))
                    .intValue();
              // Scales back to model units: an entry of 12.5 is stored as 125.
              s.setWidth(new_width * ConstantNumber.INPUT_SCALE);
              s.setHeight(new_height * ConstantNumber.INPUT_SCALE);
              s.setStep(new_step);
              s.setLabel(new_name);
            } catch (NumberFormatException ex) {
              System.err.println("Size is not a number: " + ex.getMessage());
            }
          }
          // Clears the selection, tells observers the model changed, registers the project layout
          // again if there is one, and repaints.
          floor_project.deselectAllItems();
          floor_project.notifyOb();
          if (m_global_env.getCurrentProjectLayout() != null)
            m_vc.addObserver(m_global_env.getCurrentProjectLayout());
          m_global_env.DRAWING_PANEL.repaint();
        }// of if
      }// of for (i)
    }// of if

    // select a room
    if (rl != null) {
      int sz = rl.length();
      for (int i = 0; i < sz; i++) {
        Room r = rl.at(i);
        if (r.isSelected()) {
          float width = r.getWidth();
          float height = r.getHeight();
          String name = r.getLabel();
          // The seam count and seam side are passed to the dialog together with the size and
          // label.
          int seamnum = r.getMaxTSeam();
          boolean switchseam = r.getSwitchSeamSide();

          // resize the width and height and label
          WidthHeightDialog wd = new WidthHeightDialog(
                  m_global_env.BASE_FRAME, true, "Resize room",
                  width / ConstantNumber.INPUT_SCALE, height / ConstantNumber.INPUT_SCALE, name, seamnum,
                  switchseam);
          wd.show();

          // get changed values from dialog
          String new_name = wd.getName();
          int new_seamnum = wd.getSeam();
          boolean switch_seam = wd.getSwitchSeam();

          m_global_env.removeAllListeners();
          if (!wd.cancelled()) {
            try {
              float new_width = Float.valueOf(wd.getWidthField()).floatValue();
              float new_height = Float.valueOf(wd.getHeightField()).floatValue();
              r.setWidth(new_width * ConstantNumber.INPUT_SCALE);
              r.setHeight(new_height * ConstantNumber.INPUT_SCALE);
              r.setLabel(new_name);
              r.setMaxTSeam(new_seamnum);
              // The dialog flag toggles the current side instead of setting it, so a true value
              // flips whichever side was stored.
              if (switch_seam == true)
                r.toggleSwitchSeamSide();
            } catch (NumberFormatException ex) {
              System.err.println("Size is not a number: " + ex.getMessage());
            }
          }// fi

          floor_project.deselectAllItems();
          floor_project.notifyOb();
          if (m_global_env.getCurrentProjectLayout() != null) {
            // Diagnostic output on standard error when a project layout is present.
            System.err.println("!!!!!ge's rmgr is not null");
            m_vc.addObserver(m_global_env.getCurrentProjectLayout());
          }
          m_global_env.DRAWING_PANEL.repaint();
        }// of if (r)
      }// of for (i)
    }

    // select a hallway
    if (hl != null) {
      int sz = hl.length();
      for (int i = 0; i < sz; i++) {
        Hallway h = hl.at(i);
        if (h.isSelected()) {
          float width = h.getWidth();
          float height = h.getHeight();
          String name = h.getLabel();
          int seamnum = h.getMaxTSeam();
          boolean switchseam = h.getSwitchSeamSide();
          WidthHeightDialog wd = new WidthHeightDialog(
                  m_global_env.BASE_FRAME, true, "Resize hallway",
                  width / ConstantNumber.INPUT_SCALE, height / ConstantNumber.INPUT_SCALE, name, seamnum,
                  switchseam);
          wd.show();

          // get changed values from dialog
          String new_name = wd.getName();
          int new_seamnum = wd.getSeam();
          boolean switch_seam = wd.getSwitchSeam();
          m_global_env.removeAllListeners();
          if (!wd.cancelled()) {
            try {
              float new_width = Float.valueOf(wd.getWidthField()).floatValue();
              float new_height = Float.valueOf(wd.getHeightField()).floatValue();
              h.setWidth(new_width * ConstantNumber.INPUT_SCALE);
              h.setHeight(new_height * ConstantNumber.INPUT_SCALE);
              h.setLabel(new_name);
              h.setMaxTSeam(new_seamnum);
              // A true switch flag flips the hallway's stored seam side.
              if (switch_seam == true)
                h.toggleSwitchSeamSide();
            } catch (NumberFormatException ex) {
              System.err.println("Size is not a number: " + ex.getMessage());
            }
          }
          floor_project.deselectAllItems();
          floor_project.notifyOb();
          if (m_global_env.getCurrentProjectLayout() != null)
            m_vc.addObserver(m_global_env.getCurrentProjectLayout());
          m_global_env.DRAWING_PANEL.repaint();
        }// of if (h)
      }// of for (i)
    }

    // select a closet
    if (cl != null) {
      int sz = cl.length();
      for (int i = 0; i < sz; i++) {
        Closet c = cl.at(i);
        if (c.isSelected()) {
          float width = c.getWidth();
          float height = c.getHeight();
          String name = c.getLabel();
          int seamnum = c.getMaxTSeam();
          boolean switchseam = c.getSwitchSeamSide();
          WidthHeightDialog wd = new WidthHeightDialog(
                  m_global_env.BASE_FRAME, true, "Resize closet",
                  width / ConstantNumber.INPUT_SCALE, height / ConstantNumber.INPUT_SCALE, name, seamnum,
                  switchseam);
          wd.show();

          // get changed values from dialog
          String new_name = wd.getName();
          int new_seamnum = wd.getSeam();
          boolean switch_seam = wd.getSwitchSeam();
          m_global_env.removeAllListeners();

          if (!wd.cancelled()) {
            try {
              float new_width = Float.valueOf(wd.getWidthField()).floatValue();
              float new_height = Float.valueOf(wd.getHeightField()).floatValue();
              // Dialog values are multiplied by ten back to model units before they are stored.
              c.setWidth(new_width * ConstantNumber.INPUT_SCALE);
              c.setHeight(new_height * ConstantNumber.INPUT_SCALE);
              c.setLabel(new_name);
              c.setMaxTSeam(new_seamnum);
              if (switch_seam == true)
                c.toggleSwitchSeamSide();
            } catch (NumberFormatException ex) {
              System.err.println("Size is not a number: " + ex.getMessage());
            }
          }
          floor_project.deselectAllItems();
          floor_project.notifyOb();
          if (m_global_env.getCurrentProjectLayout() != null)
            m_vc.addObserver(m_global_env.getCurrentProjectLayout());
          m_global_env.DRAWING_PANEL.repaint();
        }// of if(c)
      }// of for (i)
    }

    // select a landing
    if (ll != null) {
      int sz = ll.length();
      for (int i = 0; i < sz; i++) {
        Landing l = ll.at(i);
        if (l.isSelected()) {
          float width = l.getWidth();
          float height = l.getHeight();
          String name = l.getLabel();
          int seamnum = l.getMaxTSeam();
          boolean switchseam = l.getSwitchSeamSide();
          WidthHeightDialog wd = new WidthHeightDialog(
                  m_global_env.BASE_FRAME, true, "Resize landing",
                  width / ConstantNumber.INPUT_SCALE, height / ConstantNumber.INPUT_SCALE, name, seamnum,
                  switchseam);
          wd.show();

          // get changed values from dialog
          String new_name = wd.getName();
          int new_seamnum = wd.getSeam();
          boolean switch_seam = wd.getSwitchSeam();
          m_global_env.removeAllListeners();
          if (!wd.cancelled()) {
            try {
              float new_width = Float.valueOf(wd.getWidthField()).floatValue();
              float new_height = Float.valueOf(wd.getHeightField()).floatValue();
              l.setWidth(new_width * ConstantNumber.INPUT_SCALE);
              l.setHeight(new_height * ConstantNumber.INPUT_SCALE);
              l.setLabel(new_name);
              l.setMaxTSeam(new_seamnum);
              if (switch_seam == true)
                l.toggleSwitchSeamSide();
            } catch (NumberFormatException ex) {
              System.err.println("Size is not a number: " + ex.getMessage());
            }
          }
          // Clears the selection and refreshes observers and the panel, as in the other branches.
          floor_project.deselectAllItems();
          floor_project.notifyOb();
          if (m_global_env.getCurrentProjectLayout() != null)
            m_vc.addObserver(m_global_env.getCurrentProjectLayout());
          m_global_env.DRAWING_PANEL.repaint();
        }
      }
    }
  }

  /**
   * Invoked when mouse is released. Nothing does.
   * 
   * @param event
   *          mouse event
   */
  public void mouseReleased(MouseEvent event) {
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
   * Invoked when mouse exits. Do nothing.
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
