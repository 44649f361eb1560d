/*
 * Renames a Room, Hallway, Closet, Landing, MainFloor or Stairway from a popup. It reads the
 * current label, shows it in a name dialog, and stores the text the dialog returns unless the
 * dialog was cancelled. It then clears the selection, notifies the floor project's observers,
 * re-registers the current project layout with the view control when one exists, and repaints the
 * drawing panel.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;

import mc.model.Closet;
import mc.model.FloorProject;
import mc.model.Hallway;
import mc.model.Landing;
import mc.model.MainFloor;
import mc.model.Room;
import mc.model.Stairway;

class PopupRename implements ActionListener{
    
    private GlobalEnv m_global_env;
    Object object;
    /**
     * Filled from the object's label on each action, so the dialog opens with the current name; it
     * stays null when the object is none of the six handled types.
     */
    String curr_name = null;
    
    PopupRename(GlobalEnv global_env, Object o){
	m_global_env = global_env;
	object = o;
    }
    
    public void actionPerformed(ActionEvent e){
	
	FloorProject fp = m_global_env.getCurrentFloorProject();
	java.util.Observable g_ui = m_global_env.getViewControl();
	
	m_global_env.removeAllListeners(); 
	
	//read the current label
	if(object instanceof Room){
	    curr_name=((Room)object).getLabel();
	}
	else if(object instanceof Hallway){
	    curr_name=((Hallway)object).getLabel();
	}
	else if(object instanceof Closet){
	    curr_name=((Closet)object).getLabel();		
	}
	else if(object instanceof Landing){
	    curr_name=((Landing)object).getLabel();		
	}
	else if(object instanceof MainFloor){
	    curr_name=((MainFloor)object).getLabel();
	}
	else if(object instanceof Stairway){
	    curr_name=((Stairway)object).getLabel();
	}
	
	//display dialog with current label
	WidthHeightDialog new_name_D = new WidthHeightDialog(GlobalEnv.BASE_FRAME, 
							     true, 
							     "Change Name",  
							     curr_name);
	
	new_name_D.show();
	//get new updated values from dialog
	String new_name = new_name_D.getName();
	
	m_global_env.removeAllListeners(); 
	
	if(!new_name_D.cancelled())
	    {
		//update
		if(object instanceof Room){
		    ((Room)object).setLabel(new_name);
		}
		else if(object instanceof Hallway){
		    ((Hallway)object).setLabel(new_name);
		}
		else if(object instanceof Closet){
		    ((Closet)object).setLabel(new_name);
		}
		else if(object instanceof Landing){
		    ((Landing)object).setLabel(new_name);
		}
		else if(object instanceof MainFloor){
		    ((MainFloor)object).setLabel(new_name);
		}
		else if(object instanceof Stairway){
		    ((Stairway)object).setLabel(new_name);
		}
	    }	

	    // These steps run whether or not the name changed.
	    fp.deselectAllItems();
	    fp.notifyOb();
	    if(m_global_env.getCurrentProjectLayout() != null) {
		g_ui.addObserver(m_global_env.getCurrentProjectLayout());
	    }
	    GlobalEnv.DRAWING_PANEL.repaint();
	
    }
}
