/*
 * Opens an edit dialog for the floor entity under a mouse press and writes the accepted values
 * back into the model. mousePressed hands the event to showrightmenu, which selects at the press
 * point in the first floor plan and then scans the main floor, stairway, room, hallway, closet and
 * landing lists in that order for selected entities. Each selected entity gets a dialog seeded
 * with its current values. Sizes go to the dialog divided by ten and come back multiplied by ten.
 * After each dialog the selection is cleared, observers are notified, the current layout is
 * registered with the view control again and the drawing panel is repainted.
 */
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

import mc.model.Closet;
import mc.model.ClosetList;
import mc.model.FloorEntity;
import mc.model.FloorPlan;
import mc.model.FloorProject;
import mc.model.Hallway;
import mc.model.HallwayList;
import mc.model.Landing;
import mc.model.LandingList;
import mc.model.MainFloorList;
import mc.model.NameValueList;
import mc.model.Room;
import mc.model.RoomList;
import mc.model.Stairway;
import mc.model.StairwayList;

/**
 * The <code>ResizeController</code> class is a
 * <code>MouseMotionListener</code> that will allow the re-sizing of 
 * FloorEntities.
 *
 */

class ResizeController implements MouseListener, MouseMotionListener {
    
    // -- Fields ---------------------------------------------------------------
  
    GlobalEnv
        m_global_env;
  
    /**
     * Taken from the drawing panel once, at construction, and never refreshed; Swing's getGraphics
     * returns null when the panel is not yet displayable.
     */
    Graphics 
        m_graphics;
        
    JPanel
        m_drawing_panel;
    
    /**
     * View control that gets the floor project as an observer on each press and the current
     * project layout after each edit.
     */
    ViewControl m_vc;
  
    /**
     * Press position in drawing-panel pixels, recorded by showrightmenu; the last_ pair is set to
     * the same point.
     */
    int 
        ex = 0,
        ey = 0,
        last_ex = 0,    
        last_ey = 0;
    
    boolean
        m_completed = false;

    /**
     * Captured once in the constructor, so a project made current after this controller is built
     * is not seen here; when it is null, showrightmenu returns before touching any entity.
     */
    FloorProject floor_project;
    // -- Constructors ---------------------------------------------------------
  
    /**
     * Constructor for the ResizeController.
     */
    public ResizeController( GlobalEnv env)
    {

        m_global_env = env;
        m_drawing_panel = env.DRAWING_PANEL;
        m_graphics = m_global_env.DRAWING_PANEL.getGraphics();
        
        m_vc = m_global_env.getViewControl();

        floor_project = m_global_env.getCurrentFloorProject();
    }
    //-------------------------------functions-------------------------------------------------
    //handles when the user presses the mouse: shows the re-size dialog for the selected entity
    public void mousePressed(MouseEvent e){
        // The whole edit runs inside the press event, so the dialog opens before the mouse button
        // is released.
        showrightmenu(e);
    }

    public void mouseClicked(MouseEvent e) {
     
    }

    //handles when the mouse press, resize the entity.
    void showrightmenu(MouseEvent e){
        
        // Consuming marks the event as handled for any later listener that checks isConsumed.
        e.consume();
         if (floor_project==null){
             return;
         }
         m_vc.addObserver(floor_project);
         // Selection here is added to whatever select leaves in place; unlike
         // RightClickController, this method does not clear the selection first, so every entity
         // still selected after this call is edited by the loops below.
         floor_project.select(e);
         
       
        ex = e.getX(); 	// get x position
        ey = e.getY(); 	// get y position

        last_ex = ex; 	// Initialize the 'last' values
        last_ey = ey;

        FloorEntity entity = null;
        
        // Only the plan at index 0 is searched; entities on other plans in the list are never
        // edited here.
        FloorPlan fp=floor_project.getFloorPlanList().at(0);
        RoomList rml=fp.getRoomList();
        HallwayList hwl=fp.getHallwayList();
        ClosetList clt=fp.getClosetList();
        LandingList lpl=fp.getLandingList();
        StairwayList stw=fp.getStairwayList();
        MainFloorList mf= fp.getMainFloorList();
        
        // A null list skips that kind of entity; kinds are visited in the order main floor,
        // stairway, room, hallway, closet, landing.
        if (mf !=null){
            int len=mf.length();
            for (int i=0;i<len;i++){
                entity=mf.at(i);
                if (entity.isSelected()){
                    String name=entity.getLabel();
                    int ms=entity.getMaxTSeam();
                    boolean switchseam=entity.getSwitchSeamSide();
                    // A main floor has no editable size here: the dialog gets 0 for width and
                    // height and its size fields are never read, so only label, maximum seam and
                    // seam side can change.
                    WidthHeightDialog whd= new WidthHeightDialog(m_global_env.BASE_FRAME,true,"Resize mainfloor",0f,0f,name,ms,switchseam);
                    whd.show();
                 
                    // These reads rely on the dialog having closed by the time show returns;
                    // values are read even after a cancel but applied only when cancelled() is
                    // false.
                    name=whd.getName();
                    ms=whd.getSeam();
                    switchseam=whd.getSwitchSeam();
                    
                
                    // Listeners are removed on both the accept and the cancel path.
                    m_global_env.removeAllListeners();
                    
                    if (!whd.cancelled()){
                     
                        entity.setLabel(name);
                        entity.setMaxTSeam(ms);
                        // A true result toggles the stored seam side rather than assigning it; for
                        // example, a stored side of true with the dialog returning true ends up
                        // false.
                        if (switchseam){
                           entity.toggleSwitchSeamSide();
                        }
                    }
                    
                    // Clearing the selection before notifying means observers redraw without
                    // highlights, and later isSelected checks in this and the following loops see
                    // the cleared state.
                    floor_project.deselectAllItems();
                    floor_project.notifyOb();
                    // The layout is registered with the view control only when one exists.
                    if (m_global_env.getCurrentProjectLayout()!=null){
                        m_vc.addObserver(m_global_env.getCurrentProjectLayout()); 
                    }
                    m_global_env.DRAWING_PANEL.repaint();
                }
                
            }
        }
        
         
         if (stw!=null){
             int len=stw.length();
             for (int i=0;i<len;i++){
                 Stairway st;
                 st=stw.at(i);
                 if (st.isSelected()){
                     float width=st.getWidth();
                     float height=st.getHeight();
                     int step=st.getStep();
                     String label=st.getLabel();
                     // the dialog works in units of a tenth of the stored size
                     StairwayDialog stwdia=new StairwayDialog(m_global_env.BASE_FRAME,true,step,width/ConstantNumber.INPUT_SCALE,height/ConstantNumber.INPUT_SCALE,label);
                     stwdia.show();//show the stairway dialog box
		
                     NameValueList nvl = stwdia.getNameValueList(); //get param
                     // The values are parsed only for an accepted dialog, and one that Float.valueOf
                     // or Integer.valueOf cannot parse changes nothing; the keys must match those
                     // the stairway dialog stores.
                     String nl = stwdia.getName(); //new label

                     m_global_env.removeAllListeners();
                     if(!stwdia.cancelled()) {
                         try {
                             float nw = Float.valueOf( nvl.getValue( "STAIRWAY WIDTH" ) );
                             float nh = Float.valueOf( nvl.getValue( "STAIRWAY HEIGHT" ) );
                             int nst = Integer.valueOf( nvl.getValue( "STAIRWAY STEPS" ) );
               	
                             // Converts back to model units; for example, a width stored as 120 is
                             // shown as 12.0, and entering 15 stores 150.
                             st.setWidth(nw*ConstantNumber.INPUT_SCALE);
                             st.setHeight(nh*ConstantNumber.INPUT_SCALE);
                             st.setStep(nst);
                             st.setLabel(nl);
                         } catch (NumberFormatException ex) {
                             System.err.println("Size is not a number: " + ex.getMessage());
                         }
                     }
               	 
                     floor_project.deselectAllItems();
                     floor_project.notifyOb();
                     if (m_global_env.getCurrentProjectLayout()!=null){
                         m_vc.addObserver(m_global_env.getCurrentProjectLayout());
                        
                     }
                     //repaint the drawing panel
                     m_global_env.DRAWING_PANEL.repaint();
                
                 }
             }
         }
        
       
        if (rml !=null){
            int cnt=rml.length();
            for (int i=0;i<cnt;i++){
                Room rm;			 
                rm=rml.at(i);
                if (rm.isSelected()){
                    float width=rm.getWidth();
                    float height=rm.getHeight();
                
                    String nl=rm.getLabel(); //label
                    int ms=rm.getMaxTSeam();
                    boolean switchseam=rm.getSwitchSeamSide();
                    // Room width and height are shown in tenths as well; a stored width of 240
                    // opens as 24.0.
                    WidthHeightDialog whd=new WidthHeightDialog(m_global_env.BASE_FRAME,true,"Resize room",width/ConstantNumber.INPUT_SCALE,height/ConstantNumber.INPUT_SCALE,nl,ms,switchseam);
                    //dialog box for room
                    whd.show();

                    
                    // As with the stairway, the text fields are parsed only for an accepted dialog,
                    // and non-numeric text changes nothing.
                    nl=whd.getName(); //new label
                    ms=whd.getSeam();
                    switchseam=whd.getSwitchSeam();
                    
                    m_global_env.removeAllListeners();
                    if(!whd.cancelled()) {
                        try {
                            float nw=Float.valueOf(whd.getWidthField()); //new width
                            float nh=Float.valueOf(whd.getHeightField()); //new height
                            // Multiplying by 10 restores model units, so an entry of 24.5 becomes
                            // 245.
                            rm.setWidth(nw*ConstantNumber.INPUT_SCALE);
                            rm.setHeight(nh*ConstantNumber.INPUT_SCALE);
                            rm.setLabel(nl);
                            rm.setMaxTSeam(ms);
                            if (switchseam){
                                rm.toggleSwitchSeamSide();
                            }
                        } catch (NumberFormatException ex) {
                            System.err.println("Size is not a number: " + ex.getMessage());
                        }
                    }
                    
                    floor_project.deselectAllItems();
                    floor_project.notifyOb();
                         
                    if (m_global_env.getCurrentProjectLayout()!=null){
                        // Diagnostic line written to standard error each time a room edit finds a
                        // current layout.
                        System.err.println("!!!!!ge's rmgr is not null");
                        m_vc.addObserver(m_global_env.getCurrentProjectLayout());
                    }
                    m_global_env.DRAWING_PANEL.repaint();
                }
            
            }
        }
        if (hwl!=null){
            int len=hwl.length();
            for (int i=0;i<len;i++){
                Hallway hw=hwl.at(i);
                if (hw.isSelected()){
                    float width=hw.getWidth();
                    float height=hw.getHeight();
                    String nl=hw.getLabel();
                    int ms=hw.getMaxTSeam();
                    boolean switchseam=hw.getSwitchSeamSide();
                    // Hallway, closet and landing branches repeat the room steps, without the
                    // diagnostic print.
                    WidthHeightDialog whd= new WidthHeightDialog(m_global_env.BASE_FRAME,true,"Resize hallway",width/ConstantNumber.INPUT_SCALE,height/ConstantNumber.INPUT_SCALE,nl,ms,switchseam);
                    whd.show();
                    nl=whd.getName();
                    ms=whd.getSeam();
                    switchseam=whd.getSwitchSeam();
                    m_global_env.removeAllListeners();
                    if (!whd.cancelled()){
                        try {
                            float nw=Float.valueOf(whd.getWidthField());
                            float nh=Float.valueOf(whd.getHeightField());
                            hw.setWidth(nw*ConstantNumber.INPUT_SCALE);
                            hw.setHeight(nh*ConstantNumber.INPUT_SCALE);
                            hw.setLabel(nl);
                            hw.setMaxTSeam(ms);
                            if (switchseam){
                                hw.toggleSwitchSeamSide();
                            }
                        } catch (NumberFormatException ex) {
                            System.err.println("Size is not a number: " + ex.getMessage());
                        }
                    }
                    floor_project.deselectAllItems();
                    floor_project.notifyOb();
                    if (m_global_env.getCurrentProjectLayout()!=null){
                        m_vc.addObserver(m_global_env.getCurrentProjectLayout());

                    }
                    m_global_env.DRAWING_PANEL.repaint();
                }
            }
        }
        if (clt!=null){
            int len=clt.length();
            for (int i=0;i<len;i++){
                Closet cl=clt.at(i);
                if (cl.isSelected()){
                    float width=cl.getWidth();
                    float height=cl.getHeight();
                    String nl=cl.getLabel();
                    int ms=cl.getMaxTSeam();
                    boolean switchseam=cl.getSwitchSeamSide();
                    // Closets go through the same dialog with a closet title; width and height are
                    // shown divided by ten.
                    WidthHeightDialog whd=new WidthHeightDialog(m_global_env.BASE_FRAME,true,"Resize closet",width/ConstantNumber.INPUT_SCALE,height/ConstantNumber.INPUT_SCALE,nl,ms,switchseam);
                    whd.show();
                    nl=whd.getName();
                    ms=whd.getSeam();
                    switchseam=whd.getSwitchSeam();
                    m_global_env.removeAllListeners();
                    if (!whd.cancelled()){
                        try {
                            float nw=Float.valueOf(whd.getWidthField());
                            float nh=Float.valueOf(whd.getHeightField());
                            cl.setWidth(nw*ConstantNumber.INPUT_SCALE);
                            cl.setHeight(nh*ConstantNumber.INPUT_SCALE);
                            cl.setLabel(nl);
                            cl.setMaxTSeam(ms);
                            if (switchseam){
                                cl.toggleSwitchSeamSide();
                            }
                        } catch (NumberFormatException ex) {
                            System.err.println("Size is not a number: " + ex.getMessage());
                        }
                    }
                    floor_project.deselectAllItems();
                    floor_project.notifyOb();
                    if (m_global_env.getCurrentProjectLayout()!=null){
                        m_vc.addObserver(m_global_env.getCurrentProjectLayout());

                    }
                     m_global_env.DRAWING_PANEL.repaint();

                }
            }
        }
        if (lpl !=null){
            int len=lpl.length();
            for (int i=0;i<len;i++){
                Landing lp=lpl.at(i);
                if (lp.isSelected()){
                    float width=lp.getWidth();
                    float height=lp.getHeight();
                    String nl=lp.getLabel();
                    int ms=lp.getMaxTSeam();
                    boolean switchseam=lp.getSwitchSeamSide();
                    WidthHeightDialog whd=new WidthHeightDialog(m_global_env.BASE_FRAME,true,"Resize landing",width/ConstantNumber.INPUT_SCALE,height/ConstantNumber.INPUT_SCALE,nl,ms,switchseam);
                    whd.show();
                    nl=whd.getName();
                    ms=whd.getSeam();
                    switchseam=whd.getSwitchSeam();
                    // As in every branch, listeners are removed before the cancel check, so
                    // cancelling still removes them.
                    m_global_env.removeAllListeners();
                    if (!whd.cancelled()){
                        try {
                            float nw=Float.valueOf(whd.getWidthField());
                            float nh=Float.valueOf(whd.getHeightField());
                            lp.setWidth(nw*ConstantNumber.INPUT_SCALE);
                            lp.setHeight(nh*ConstantNumber.INPUT_SCALE);
                            lp.setLabel(nl);
                            lp.setMaxTSeam(ms);
                            if (switchseam){
                                lp.toggleSwitchSeamSide();
                            }
                        } catch (NumberFormatException ex) {
                            System.err.println("Size is not a number: " + ex.getMessage());
                        }
                    }
                    floor_project.deselectAllItems();
                    floor_project.notifyOb();
                    if (m_global_env.getCurrentProjectLayout()!=null){
                       m_vc.addObserver(m_global_env.getCurrentProjectLayout());

                    }
                    // Repaints once per edited entity, after the model and observers are updated.
                    m_global_env.DRAWING_PANEL.repaint();

                }
               
            }//end of for loop
        }//end of if landingList

       
        
    }
    
    
    
    
   

    /**
     * Release, enter, exit, drag and move do nothing; only the press drives this controller.
     */
    public void mouseReleased(MouseEvent e){}
    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
         
    public void mouseDragged(MouseEvent e) {
    
    }
    public void mouseMoved(MouseEvent e) {
     
    }
}
