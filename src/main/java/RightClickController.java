/*
 * Shows a context menu for the floor entity under a mouse release that is not a left-button
 * release, and binds each menu item to a command object for that entity. mouseReleased passes the
 * event to showrightmenu, which clears the selection, selects at the event point, repaints, and
 * then scans the main floor, stairway, room, hallway, closet and landing lists of the first floor
 * plan. For each selected entity it empties the menu, adds the items that suit its kind, shows the
 * menu at the click point on the panel, and attaches listeners such as PopupRename, PopupRecResize
 * and CmdEditActivate, so where entities overlap the menu acts on the last one found. Seam items
 * appear only when the project's estimated flag equals "Yes".
 */
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import mc.model.ClosetList;
import mc.model.FloorEntity;
import mc.model.FloorPlan;
import mc.model.FloorProject;
import mc.model.HallwayList;
import mc.model.LandingList;
import mc.model.MainFloorList;
import mc.model.RoomList;
import mc.model.Stairway;
import mc.model.StairwayList;

/**
 * The <code>RightClickController</code> class is a
 * <code>MouseMotionListener</code> that will allow the 
 * popup-menu right-mouse-action to be called.
 */

class RightClickController implements MouseListener, MouseMotionListener {
    
    // -- Fields ---------------------------------------------------------------
  
    GlobalEnv
        m_global_env;
  
    /**
     * Taken from the drawing panel once, at construction; Swing returns null from getGraphics when
     * the panel is not yet displayable.
     */
    Graphics 
        m_graphics;
        
    JPanel
        m_drawing_panel;
    
    /**
     * View control that gets the floor project added as an observer on every menu request.
     */
    ViewControl m_vc;
  
    /**
     * Click position in drawing-panel pixels, used to place the popup; the last_ pair mirrors it.
     */
    int 
        ex = 0,
        ey = 0,
        last_ex = 0,    
        last_ey = 0;
    
    boolean
        m_completed = false;

    /**
     * Captured once in the constructor; a null project makes showrightmenu return before any menu
     * is shown.
     */
    FloorProject floor_project;
    // -- Constructors ---------------------------------------------------------
  
    /**
     * Constructor for the RightClickController.
     */
    public RightClickController( GlobalEnv env)
    {

        m_global_env = env;
        m_drawing_panel = env.DRAWING_PANEL;
        m_graphics = env.DRAWING_PANEL.getGraphics();
        
        m_vc = m_global_env.getViewControl();

        floor_project = m_global_env.getCurrentFloorProject();
    }
    //-------------------------------functions-------------------------------------------------

    public void mouseClicked(MouseEvent e) {}

    //when mouse was released, pop up the menu if it is a right-mouse menu.
    public void mouseReleased(MouseEvent e) {
        // isLeftMouseButton tests the event's modifiers, so both right and middle releases open
        // the menu.
        if(!SwingUtilities.isLeftMouseButton(e)){
            showrightmenu(e);
        }
    }

    /**
     * Presses are ignored; the menu is tied to the release.
     */
    public void mousePressed(MouseEvent e){}

    //pop up the menu.
    void showrightmenu(MouseEvent e){
        // A new menu and new items are built on every call, so listeners attached below do not
        // carry over from one click to the next.
        JPopupMenu menu = new JPopupMenu();

         JMenuItem
              item_Edit_RecChangeSize,
              item_Edit_ChgLabel,
              item_Edit_ChgRotate,
              item_Edit_ChangeSeam,
              item_Edit_SwitchSeam,
              item_Edit_ChgActive,
              item_Edit_ChgDeActive,
              item_Edit_Remove;
         // Each item is added to the menu only for the entity kinds that support it; unused items
         // are simply discarded.
         item_Edit_RecChangeSize = new JMenuItem("Change Size");
         item_Edit_ChgLabel = new JMenuItem("Change Label");
         item_Edit_ChgRotate = new JMenuItem("Rotate");
         item_Edit_ChangeSeam=new JMenuItem("Change Max Seam");
         item_Edit_SwitchSeam=new JMenuItem("Switch Seam Side");

         item_Edit_ChgActive = new JMenuItem("Active");
         item_Edit_ChgDeActive = new JMenuItem("Deactive");
         item_Edit_Remove = new JMenuItem("Remove");
        
         // Consuming marks the event as handled for any later listener that checks isConsumed.
         e.consume();
         if (floor_project==null){
             return;
         }
         m_vc.addObserver(floor_project);
         // Clearing first means the selection the loops see comes from select(e) at this click,
         // not from earlier clicks.
         floor_project.deselectAllItems();
         floor_project.select(e);
         
       
        ex = e.getX(); 	// get x position
        ey = e.getY(); 	// get y position

        last_ex = ex; 	// Initialize the 'last' values
        last_ey = ey;

        // Repaints so the new selection is drawn; DRAWING_PANEL is read here as a static field of
        // GlobalEnv, the same panel the constructor reads through the instance.
        GlobalEnv.DRAWING_PANEL.repaint();
         
        //build the popup menu for the selected entity of each kind.
        FloorPlan fp=floor_project.getFloorPlanList().at(0);
        RoomList rml=fp.getRoomList();
        HallwayList hwl=fp.getHallwayList();
        ClosetList clt=fp.getClosetList();
        LandingList lpl=fp.getLandingList();
        StairwayList stw=fp.getStairwayList();
        MainFloorList mf= fp.getMainFloorList();
         
         // Main floor entities get label, seam, activation and remove items, but no size or rotate
         // item.
         if(mf != null) {
             int len= mf.length();
             for (int i=0; i<len;i++){
                 FloorEntity entity= mf.at(i);
                 if(entity.isSelected()){
                     clearMenu(menu);
                     menu.add(item_Edit_ChgLabel);
                     // The comparison is exact and case-sensitive, so only the string "Yes"
                     // enables the seam items; a null from getEstimated would throw
                     // NullPointerException here.
                     if(floor_project.getEstimated().equals("Yes")){
                         menu.add(item_Edit_ChangeSeam);
                         menu.add(item_Edit_SwitchSeam);
                     }
                     if (entity.isActive()){
                         menu.add(item_Edit_ChgDeActive);
                     }
                     else{
                         menu.add(item_Edit_ChgActive);
                     }
                     menu.add(item_Edit_Remove);
                   
                     // Event coordinates are relative to the drawing panel, so the menu is shown
                     // on the panel at the click point.
                     menu.show(GlobalEnv.DRAWING_PANEL,ex,ey);

                     // JPopupMenu.show does not block, so listeners attached after it are in place
                     // before the user can pick an item.
                     item_Edit_ChgLabel.addActionListener( new PopupRename(m_global_env,entity)); 
                     item_Edit_Remove.addActionListener( new PopupEntityRemove(m_global_env) );  
                     if(entity.isActive()) {
                         // Only the activate or deactivate item that was added gets a listener;
                         // false asks for deactivation and true for activation.
                         item_Edit_ChgDeActive.addActionListener(new CmdEditActivate(m_global_env,false));
                     } else {
                         item_Edit_ChgActive.addActionListener(new CmdEditActivate(m_global_env,true));
                     }
                     if(floor_project.getEstimated().equals("Yes")){
                        item_Edit_SwitchSeam.addActionListener(new PopupRecSwitchseam(m_global_env,entity));
                        item_Edit_ChangeSeam.addActionListener(new PopupRecChangeseam(m_global_env,entity));
                    }
                 }
             }
         }
         
         // Stairways get a size item but no rotate item, and their size action is
         // PopupStairwayResize rather than PopupRecResize.
         if(stw != null) {
             int len=stw.length();
             for (int i=0;i<len;i++)
               {
                  Stairway st;
                  st=stw.at(i);
                  if (st.isSelected()){
                    clearMenu(menu);
               		
               	    menu.add(item_Edit_RecChangeSize);
                    menu.add(item_Edit_ChgLabel);
                    if(floor_project.getEstimated().equals("Yes")){
                        menu.add(item_Edit_ChangeSeam);
                        menu.add(item_Edit_SwitchSeam);
                    }                                 
                    if (st.isActive()){
                         menu.add(item_Edit_ChgDeActive);
                     }
                     else{
                         menu.add(item_Edit_ChgActive);
                     }
                    menu.add(item_Edit_Remove);
                    menu.show(GlobalEnv.DRAWING_PANEL,ex,ey);

                    // The stairway is passed to the resize action when the listener is built.
                    item_Edit_RecChangeSize.addActionListener( new PopupStairwayResize(m_global_env,st) );
                    item_Edit_Remove.addActionListener( new PopupEntityRemove(m_global_env) );  
                    if(st.isActive()) {
                         item_Edit_ChgDeActive.addActionListener(new CmdEditActivate(m_global_env,false));
                     } else {
                         item_Edit_ChgActive.addActionListener(new CmdEditActivate(m_global_env,true));
                     }
                    if(floor_project.getEstimated().equals("Yes")){
                        item_Edit_SwitchSeam.addActionListener(new PopupRecSwitchseam(m_global_env,st));
                        item_Edit_ChangeSeam.addActionListener(new PopupRecChangeseam(m_global_env,st));
                    }
                    item_Edit_ChgLabel.addActionListener(new PopupRename(m_global_env,st));
               
                    
                  }
               }
         }
        
         // Rooms, hallways, closets and landings get the full set of items, including rotate.
         if(rml != null) {
             int len=rml.length();
             for (int i=0;i<len;i++)
               {
                  FloorEntity entity;
                  entity=rml.at(i);
                  if (entity.isSelected()){
                    clearMenu(menu);
               		
                    // If several entities are selected, clearMenu has emptied the menu and dropped
                    // the listeners of the entity before, so the last selected entity's items act
                    // on it alone.
                    menu.add(item_Edit_RecChangeSize);
                    menu.add(item_Edit_ChgLabel);
                    if(floor_project.getEstimated().equals("Yes")){
                        menu.add(item_Edit_ChangeSeam);
                        menu.add(item_Edit_SwitchSeam);
                    }                       
                    menu.add(item_Edit_ChgRotate);
                    if (entity.isActive()){
                         menu.add(item_Edit_ChgDeActive);
                     }
                     else{
                         menu.add(item_Edit_ChgActive);
                     }
                    menu.add(item_Edit_Remove);
                  
                    menu.show(GlobalEnv.DRAWING_PANEL,ex,ey);

                  // The entity is passed into each action as the listener is built, while
                  // PopupEntityRemove on the next line gets only the environment.
                  item_Edit_RecChangeSize.addActionListener( new PopupRecResize(m_global_env,entity) );
                  item_Edit_Remove.addActionListener( new PopupEntityRemove(m_global_env) );  
                  if(entity.isActive()) {
                         item_Edit_ChgDeActive.addActionListener(new CmdEditActivate(m_global_env,false));
                     } else {
                         item_Edit_ChgActive.addActionListener(new CmdEditActivate(m_global_env,true));
                     }
                  // Rotation is offered only in the room, hallway, closet and landing branches.
                  item_Edit_ChgRotate.addActionListener( new PopupRecRotate(m_global_env, entity));
                  if(floor_project.getEstimated().equals("Yes")){
                        item_Edit_SwitchSeam.addActionListener(new PopupRecSwitchseam(m_global_env,entity));
                        item_Edit_ChangeSeam.addActionListener(new PopupRecChangeseam(m_global_env,entity));
                    }
                  item_Edit_ChgLabel.addActionListener(new PopupRename(m_global_env,entity));
               
               } 
            }
        }
        // Hallways follow the room branch step for step.
        if(hwl != null) {
            int len=hwl.length();
            for (int i=0;i<len;i++)
               {
                  FloorEntity entity;
                  entity=hwl.at(i);
                  if (entity.isSelected()){
                    clearMenu(menu);
               		
                    menu.add(item_Edit_RecChangeSize);
                    menu.add(item_Edit_ChgLabel);
                    if(floor_project.getEstimated().equals("Yes")){
                        menu.add(item_Edit_ChangeSeam);
                        menu.add(item_Edit_SwitchSeam);
                    }                       
                    menu.add(item_Edit_ChgRotate);
                    if (entity.isActive()){
                         menu.add(item_Edit_ChgDeActive);
                     }
                     else{
                         menu.add(item_Edit_ChgActive);
                     }
                   
                    menu.add(item_Edit_Remove);
                 
                    menu.show(GlobalEnv.DRAWING_PANEL,ex,ey);

                  item_Edit_RecChangeSize.addActionListener( new PopupRecResize(m_global_env,entity) );
                  item_Edit_Remove.addActionListener( new PopupEntityRemove(m_global_env) ); 
                  if(entity.isActive()) {
                         item_Edit_ChgDeActive.addActionListener(new CmdEditActivate(m_global_env,false));
                     } else {
                         item_Edit_ChgActive.addActionListener(new CmdEditActivate(m_global_env,true));
                     }
                  item_Edit_ChgRotate.addActionListener( new PopupRecRotate(m_global_env, entity));
                  if(floor_project.getEstimated().equals("Yes")){
                        item_Edit_SwitchSeam.addActionListener(new PopupRecSwitchseam(m_global_env,entity));
                        item_Edit_ChangeSeam.addActionListener(new PopupRecChangeseam(m_global_env,entity));
                    }
                  item_Edit_ChgLabel.addActionListener(new PopupRename(m_global_env,entity));
               
               } 
            }
        }
         // Closets follow the room branch step for step.
         if(clt != null) {
             int len=clt.length();
             for (int i=0;i<len;i++)
               {
                  FloorEntity entity;
                  entity=clt.at(i);
                  if (entity.isSelected()){
                    clearMenu(menu);
               		
                    menu.add(item_Edit_RecChangeSize);
                    menu.add(item_Edit_ChgLabel);
                    if(floor_project.getEstimated().equals("Yes")){
                        menu.add(item_Edit_ChangeSeam);
                        menu.add(item_Edit_SwitchSeam);
                    }                       
                    menu.add(item_Edit_ChgRotate);
                    if (entity.isActive()){
                         menu.add(item_Edit_ChgDeActive);
                     }
                     else{
                         menu.add(item_Edit_ChgActive);
                     }

                    menu.add(item_Edit_Remove);
                   
                  
                    // The menu is shown before the listeners below are attached, as in every
                    // branch.
                    menu.show(GlobalEnv.DRAWING_PANEL,ex,ey);

                  item_Edit_RecChangeSize.addActionListener( new PopupRecResize(m_global_env,entity) );
                  item_Edit_Remove.addActionListener( new PopupEntityRemove(m_global_env) ); 

                  if(entity.isActive()) {
                         item_Edit_ChgDeActive.addActionListener(new CmdEditActivate(m_global_env,false));
                     } else {
                         item_Edit_ChgActive.addActionListener(new CmdEditActivate(m_global_env,true));
                     }
                  item_Edit_ChgRotate.addActionListener( new PopupRecRotate(m_global_env, entity));
                  if(floor_project.getEstimated().equals("Yes")){
                        item_Edit_SwitchSeam.addActionListener(new PopupRecSwitchseam(m_global_env,entity));
                        item_Edit_ChangeSeam.addActionListener(new PopupRecChangeseam(m_global_env,entity));
                    }
                  item_Edit_ChgLabel.addActionListener(new PopupRename(m_global_env,entity));
               
               } 
            }
        }
        // Landings, the last kind checked, follow the room branch step for step.
        if(lpl != null) {
            int len=lpl.length();
            for (int i=0;i<len;i++)
               {
                  FloorEntity entity;
                  entity=lpl.at(i);
                  if (entity.isSelected()){
                    clearMenu(menu);
               		
                    menu.add(item_Edit_RecChangeSize);
                    menu.add(item_Edit_ChgLabel);
                    if(floor_project.getEstimated().equals("Yes")){
                        menu.add(item_Edit_ChangeSeam);
                        menu.add(item_Edit_SwitchSeam);
                    }                       
                    menu.add(item_Edit_ChgRotate);
                    if (entity.isActive()){
                         menu.add(item_Edit_ChgDeActive);
                     }
                     else{
                         menu.add(item_Edit_ChgActive);
                     }
                    menu.add(item_Edit_Remove);
                  
                    menu.show(GlobalEnv.DRAWING_PANEL,ex,ey);

                  item_Edit_RecChangeSize.addActionListener( new PopupRecResize(m_global_env,entity) );
                  item_Edit_Remove.addActionListener( new PopupEntityRemove(m_global_env) );  
                  if(entity.isActive()) {
                         item_Edit_ChgDeActive.addActionListener(new CmdEditActivate(m_global_env,false));
                     } else {
                         item_Edit_ChgActive.addActionListener(new CmdEditActivate(m_global_env,true));
                     }
                  item_Edit_ChgRotate.addActionListener( new PopupRecRotate(m_global_env, entity));
                  if(floor_project.getEstimated().equals("Yes")){
                        item_Edit_SwitchSeam.addActionListener(new PopupRecSwitchseam(m_global_env,entity));
                        item_Edit_ChangeSeam.addActionListener(new PopupRecChangeseam(m_global_env,entity));
                    }
                  // The label action is attached last here, whereas the main floor branch attaches
                  // it first; the order does not matter because nothing fires until the user picks
                  // an item.
                  item_Edit_ChgLabel.addActionListener(new PopupRename(m_global_env,entity));
               
               } 
            }
        }
    }

    /**
     * Empties the menu and drops the listeners of the items it held, so that the next entity's
     * items act on that entity alone.
     */
    static void clearMenu(JPopupMenu menu) {
        for (Component item : menu.getComponents())
            for (ActionListener listener : ((JMenuItem) item).getActionListeners())
                ((JMenuItem) item).removeActionListener(listener);
        menu.removeAll();
    }

    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
         
    /**
     * Drag and move do nothing; only the release opens the menu.
     */
    public void mouseDragged(MouseEvent e) {
    
    }
    public void mouseMoved(MouseEvent e) {
      
    }
}
