/*
 * Adds a hallway to the current floor plan and lets the user drag it into place. actionPerformed
 * first ensures a floor project exists, asking the server for an untitled one, and a floor plan,
 * creating one and printing a note when it is missing. It then reads length and width from a
 * WidthHeightDialog and creates the hallway at the origin. Next it routes mouse and motion events
 * to a new LocationController that this command observes. Each update moves the hallway to the
 * controller's reference point, draws it, notifies the project and repaints the panel.
 */
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import mc.model.FloorPlan;
import mc.model.FloorProject;
import mc.model.Hallway;
import mc.model.ServerException;

class CmdCreateHallway implements ActionListener, Observer
{
    private GlobalEnv m_global_env;

    /**
     * Latest hallway; assigned before the controller is observed, so update always has one to
     * move.
     */
    Hallway m_hallway;
	/**
	 * Kept as a field, unlike in the closet and landing commands, and replaced on each action.
	 */
	LocationController locationController;

    CmdCreateHallway(GlobalEnv global_env)
    {
        m_global_env = global_env;
    }

    public void actionPerformed(ActionEvent e)
    {
        FloorProject floor_project = m_global_env.getCurrentFloorProject();
        if (floor_project == null)
        {
            try
            {
                // On ServerException a message is printed and nothing is created.
                floor_project = m_global_env.getMCServer().newFloorProject(ConstantString.UNTITLED + ConstantString.TEXT_FILE_POSFIX);
            }
            catch (ServerException ex)
            {
                System.err.println("Server exception: new project.");
                return;
            }
            m_global_env.setCurrentFloorProject(floor_project);
        } // if
        FloorPlan floor_plan = m_global_env.getCurrentFloorPlan();
        if (floor_plan == null)
        {
            System.err.println("floor plan null?");
            floor_plan = floor_project.createFloorPlan();
            m_global_env.setCurrentFloorPlan(floor_plan);
        }
        
        // Width defaults to 6 and height to 12; cancelling leaves the plan and listeners
        // unchanged.
        WidthHeightDialog hallwaydialog = new WidthHeightDialog(GlobalEnv.BASE_FRAME, true, "Create Hallway", 6.0f, 12.0f);
        hallwaydialog.show();

        if (hallwaydialog.cancelled())
        {
            return;
        }

        float len, width;
        len = Float.valueOf(hallwaydialog.getWidthField());
        width = Float.valueOf(hallwaydialog.getHeightField());
		
        // Sizes are scaled by ConstantNumber.INPUT_SCALE, and the hallway starts at 0, 0 until the
        // first update.
        m_hallway = floor_plan.createHallway(len * ConstantNumber.INPUT_SCALE,
                                         width * ConstantNumber.INPUT_SCALE, 0, 0);
		
        // Old listeners go first so that the new controller alone handles mouse presses and drags.
        m_global_env.removeAllListeners();
        locationController = new LocationController(m_global_env);
        m_global_env.addMouseListener(locationController);
        m_global_env.addMouseMotionListener(locationController);
        
        locationController.addObserver(this);
		            
    }

    public void update(Observable ob, Object obj)
    {
        // Relies on the controller sending itself as the argument; any other object would fail
        // this cast.
        m_hallway.setReferenceX(((LocationController)obj).getReferenceX());
        m_hallway.setReferenceY(((LocationController)obj).getReferenceY());
        Graphics g = GlobalEnv.DRAWING_PANEL.getGraphics();
        m_hallway.draw(g);
        g.dispose();
        m_global_env.getCurrentFloorProject().notifyOb();
		GlobalEnv.DRAWING_PANEL.repaint();
    }    

}
