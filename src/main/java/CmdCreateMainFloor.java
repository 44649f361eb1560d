/*
 * Starts drawing the main floor. It makes sure a floor project and a plan exist, creating an
 * untitled project through the server and a plan when they are missing. It then creates the main
 * floor and hands mouse, motion and key input to a MainFloorController for it. This command
 * observes the controller; each notification makes the project notify its observers, repaints the
 * drawing panel and turns off the status bar's dimension display. Unlike the closet, hallway and
 * landing commands, no size dialog is shown.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import mc.model.FloorPlan;
import mc.model.FloorProject;
import mc.model.MainFloor;
import mc.model.ServerException;

class CmdCreateMainFloor implements ActionListener, Observer
{

    private GlobalEnv m_global_env;

    CmdCreateMainFloor(GlobalEnv global_env)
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
                // If the server throws ServerException, a message is printed and nothing is
                // created.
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
            floor_plan = floor_project.createFloorPlan();
            m_global_env.setCurrentFloorPlan(floor_plan);
        }
    
        MainFloor mainfloor = floor_plan.createMainFloor();

        // Clearing listeners first stops earlier controllers from also handling these events; a
        // key listener is added here as well, which the placement commands do not do.
        m_global_env.removeAllListeners();
        MainFloorController mainfloor_controller = new MainFloorController(m_global_env, mainfloor);
        m_global_env.addMouseListener(mainfloor_controller);
		m_global_env.addKeyListener(mainfloor_controller);
        m_global_env.addMouseMotionListener(mainfloor_controller);

        mainfloor_controller.addObserver(this);
    }

    public void update(Observable ob, Object obj)
    {
        // Both arguments are ignored; any notification from the controller triggers the same
        // refresh.
        m_global_env.getCurrentFloorProject().notifyOb();
	    GlobalEnv.DRAWING_PANEL.repaint();
		GlobalEnv.STATUS_BAR.setDimensionDisplay(false);

    }
}
