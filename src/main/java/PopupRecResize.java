/*
 * Resizes a single floor-plan rectangle (a Room, Hallway, Closet or Landing) from a popup action.
 * It reads the current width and height and shows them in a size dialog at one tenth of the stored
 * value. Unless the dialog was cancelled, it writes the entered values back multiplied by ten. It
 * then clears the selection, notifies the floor project's observers, re-registers the current
 * project layout with the view control when one exists, and repaints the drawing panel.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;

import mc.model.Closet;
import mc.model.FloorProject;
import mc.model.Hallway;
import mc.model.Landing;
import mc.model.Room;

class PopupRecResize implements ActionListener{
    
    private GlobalEnv m_global_env;
    Object object;
    
    /**
     * These stay 0 if the object is none of the four handled types, so the dialog then opens with
     * 0 for both sizes.
     */
    float curr_width=0.0f,
    curr_height=0.0f;
    String curr_name=null;
    int curr_seam=0;
    boolean curr_switchseam=false;
        
    PopupRecResize(GlobalEnv global_env, Object o){
	m_global_env = global_env;
	object = o;
    }
    
    public void actionPerformed(ActionEvent e){
	
	FloorProject fp = m_global_env.getCurrentFloorProject();
	java.util.Observable g_ui = m_global_env.getViewControl();
	
	m_global_env.removeAllListeners(); 

	//read current rectangle width and height
	if(object instanceof Room){
	    curr_width = ((Room)object).getWidth();
	    curr_height = ((Room)object).getHeight();
	}
	else if(object instanceof Hallway){
	    curr_width = ((Hallway)object).getWidth();
	    curr_height = ((Hallway)object).getHeight();
	}
	else if(object instanceof Closet){
	    curr_width = ((Closet)object).getWidth();
	    curr_height = ((Closet)object).getHeight();		
	}
	else if(object instanceof Landing){
	    curr_width = ((Landing)object).getWidth();
	    curr_height = ((Landing)object).getHeight();
	}
 		
	//display dialog with current rectangle size
	WidthHeightDialog width_height_D = new WidthHeightDialog(GlobalEnv.BASE_FRAME, 
								 true, 
								 "Change Size",  
								 curr_width/ConstantNumber.INPUT_SCALE, 
								 curr_height/ConstantNumber.INPUT_SCALE);
    	//get new updated values from dialog
	width_height_D.show();
	
	float new_width;
	float new_height;
	
	m_global_env.removeAllListeners(); 

	
	// Example: a stored width of 120 shows in the dialog as 12.0, and entering 15 stores 150.
	if(!width_height_D.cancelled())
	    {
	    try {
	    	// Both fields are parsed only for an accepted dialog; text that is not a number
	    	// changes nothing.
	    	new_width=Float.valueOf(width_height_D.getWidthField()).floatValue();
	    	new_height=Float.valueOf(width_height_D.getHeightField()).floatValue();
	    	//update
	    	if(object instanceof Room){
		    ((Room)object).setWidth(new_width*ConstantNumber.INPUT_SCALE);
		    ((Room)object).setHeight(new_height*ConstantNumber.INPUT_SCALE);
		}
		else if(object instanceof Hallway){
		    ((Hallway)object).setWidth(new_width*ConstantNumber.INPUT_SCALE);
		    ((Hallway)object).setHeight(new_height*ConstantNumber.INPUT_SCALE);
		}
		else if(object instanceof Closet){
		    ((Closet)object).setWidth(new_width*ConstantNumber.INPUT_SCALE);
		    ((Closet)object).setHeight(new_height*ConstantNumber.INPUT_SCALE);
		}		
		else if(object instanceof Landing){
		    ((Landing)object).setWidth(new_width*ConstantNumber.INPUT_SCALE);
		    ((Landing)object).setHeight(new_height*ConstantNumber.INPUT_SCALE);
		}		
	    } catch (NumberFormatException ex) {
		System.err.println("Size is not a number: " + ex.getMessage());
	    }
	    }
    	
    	//deselect all objects in fp
    	fp.deselectAllItems();
	
	//notify g_ui observer for changes
	fp.notifyOb();
	if(m_global_env.getCurrentProjectLayout() != null) {
	    System.err.println("!!!!!ge's rmgr is not null");
	    g_ui.addObserver(m_global_env.getCurrentProjectLayout());
	}

	GlobalEnv.DRAWING_PANEL.repaint();
	
	}
}
