/*
 * Rotates a Room, Hallway, Closet or Landing a quarter turn by swapping its width and height. It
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

class PopupRecRotate implements ActionListener{
    
    private GlobalEnv m_global_env;
    Object object;
        
    PopupRecRotate(GlobalEnv global_env, Object o){
	m_global_env = global_env;
	object = o;
    }
    
    public void actionPerformed(ActionEvent e){


	FloorProject fp = m_global_env.getCurrentFloorProject();
	java.util.Observable g_ui = m_global_env.getViewControl();
	
	m_global_env.removeAllListeners(); 
		
	//swap width and height
	if(object instanceof Room){
	    // Both values are read before either setter runs, so the swap uses the original sizes: 120
	    // by 80 becomes 80 by 120.
	    float old_width=((Room)object).getWidth();
	    float old_height=((Room)object).getHeight();
	    ((Room)object).setWidth(old_height);
	    ((Room)object).setHeight(old_width);
	}
	else if(object instanceof Hallway){
	    float old_width=((Hallway)object).getWidth();
	    float old_height=((Hallway)object).getHeight();
	    ((Hallway)object).setWidth(old_height);
	    ((Hallway)object).setHeight(old_width);
	}
	else if(object instanceof Closet){
	    float old_width=((Closet)object).getWidth();
	    float old_height=((Closet)object).getHeight();
	    ((Closet)object).setWidth(old_height);
	    ((Closet)object).setHeight(old_width);		
	}
	else if(object instanceof Landing){
	    float old_width=((Landing)object).getWidth();
	    float old_height=((Landing)object).getHeight();
	    ((Landing)object).setWidth(old_height);
	    ((Landing)object).setHeight(old_width);	
	}
	
	//deselect all objects in fp
	fp.deselectAllItems();
	
	//notify g_ui observer for changes
	fp.notifyOb();
	// java.util.Observable.addObserver ignores an observer that is already registered, so
	// repeating this step adds no duplicates.
	if(m_global_env.getCurrentProjectLayout() != null) {
	    System.err.println("!!!!!ge's rmgr is not null");
	    g_ui.addObserver(m_global_env.getCurrentProjectLayout());
	}

	GlobalEnv.DRAWING_PANEL.repaint();
	
	
    }
}
