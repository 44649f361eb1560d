/*
 * Toggles the seam side of a Room, Hallway, Closet, Landing, Stairway or MainFloor chosen from a
 * popup. It then clears the selection, notifies the floor project's observers, re-registers the
 * current project layout with the view control when one exists, and repaints the drawing panel.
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

class PopupRecSwitchseam implements ActionListener{
    
    private GlobalEnv m_global_env;
    Object object;
        
    PopupRecSwitchseam(GlobalEnv global_env, Object o){
	m_global_env = global_env;
	object = o;
    }
    
    public void actionPerformed(ActionEvent e){
	

	FloorProject fp = m_global_env.getCurrentFloorProject();
	java.util.Observable g_ui = m_global_env.getViewControl();

	m_global_env.removeAllListeners(); 
	
	//make an update
	if(object instanceof Room){
	    ((Room)object).toggleSwitchSeamSide();
	}
	else if(object instanceof Hallway){
	    ((Hallway)object).toggleSwitchSeamSide();
	}
	else if(object instanceof Closet){
	    ((Closet)object).toggleSwitchSeamSide();		
	}
	else if(object instanceof Landing){
	    ((Landing)object).toggleSwitchSeamSide();	
	}
	else if(object instanceof Stairway){
	    ((Stairway)object).toggleSwitchSeamSide();	
	}
	else if(object instanceof MainFloor){
	    ((MainFloor)object).toggleSwitchSeamSide();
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
