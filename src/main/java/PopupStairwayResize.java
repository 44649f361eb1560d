/*
 * Edits a Stairway's width, height and step count through a StairwayDialog. Width and height are
 * shown at one tenth of their stored values and scaled back up by ten; the step count is passed
 * through unscaled. Afterwards the selection is cleared, observers are notified, the project
 * layout is re-registered with the view control when one exists, and the panel is repainted.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;

import mc.model.FloorProject;
import mc.model.NameValueList;
import mc.model.Stairway;

class PopupStairwayResize implements ActionListener{
    
    private GlobalEnv m_global_env;
    private Stairway m_stairway;
    
    PopupStairwayResize(GlobalEnv global_env, Stairway stairway){
	m_global_env = global_env;
	m_stairway = stairway;
    }
    
    public void actionPerformed(ActionEvent e){
	
	FloorProject fp = m_global_env.getCurrentFloorProject();
	java.util.Observable g_ui = m_global_env.getViewControl();

	m_global_env.removeAllListeners(); 
	
	float curr_width = m_stairway.getWidth();
	float curr_height = m_stairway.getHeight();
	int curr_steps = m_stairway.getStep();	
	 	
	//display dialog with current stairway values
	StairwayDialog new_stairway_D = new StairwayDialog(GlobalEnv.BASE_FRAME, 
							     true, 
							     curr_steps,
							     curr_width/ConstantNumber.INPUT_SCALE,
							     curr_height/ConstantNumber.INPUT_SCALE);

	new_stairway_D.show();
	NameValueList new_name_value_list = new_stairway_D.getNameValueList();
	
	m_global_env.removeAllListeners(); 
	
	if(!new_stairway_D.cancelled())
	    {
	    try {
		// All three entries are parsed only for an accepted dialog; text that is not a number
		// in any of them changes nothing.
		float new_width = Float.valueOf(new_name_value_list.getValue("STAIRWAY WIDTH")).floatValue();
		float new_height = Float.valueOf(new_name_value_list.getValue("STAIRWAY HEIGHT")).floatValue();
		int new_steps = Integer.valueOf(new_name_value_list.getValue("STAIRWAY STEPS")).intValue();
		//update
		m_stairway.setWidth(new_width*ConstantNumber.INPUT_SCALE);
		m_stairway.setHeight(new_height*ConstantNumber.INPUT_SCALE);
		m_stairway.setStep(new_steps);
	    } catch (NumberFormatException ex) {
		System.err.println("Stairway size is not a number: " + ex.getMessage());
	    }
	    }
	
	fp.deselectAllItems();
	fp.notifyOb();
	if(m_global_env.getCurrentProjectLayout() != null) {
	    g_ui.addObserver(m_global_env.getCurrentProjectLayout());
	}
	GlobalEnv.DRAWING_PANEL.repaint();	
    }
}
