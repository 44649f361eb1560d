/*
 * Adds a landing to the current floor plan and places it by mouse. actionPerformed creates an
 * untitled project through the server and a floor plan when either is missing. It reads length and
 * width from a WidthHeightDialog and creates the landing at the origin. It then replaces all
 * listeners with a LocationController for mouse and motion and registers itself as that
 * controller's observer. On each controller notification, update moves the landing to the
 * controller's reference point, draws it on the panel's graphics, notifies the project's observers
 * and repaints.
 */
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import mc.model.FloorPlan;
import mc.model.FloorProject;
import mc.model.Landing;
import mc.model.ServerException;

class CmdCreateLanding implements ActionListener, Observer
{

    private GlobalEnv m_global_env;
    /**
     * Most recent landing; set in actionPerformed before observation begins, so update can move
     * it.
     */
    Landing m_landing;
    CmdCreateLanding(GlobalEnv global_env)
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
                // The project name joins the untitled text and the text-file suffix; if the server
                // throws, a message is printed and nothing is created.
                floor_project = m_global_env.getMCServer().newFloorProject(ConstantString.UNTITLED + ConstantString.TEXT_FILE_POSFIX);
            }
            catch (ServerException ex)
            {
                System.err.println("Server exception: new project.");
                return;
            }
            m_global_env.setCurrentFloorProject(floor_project);
        } 
        FloorPlan floor_plan = m_global_env.getCurrentFloorPlan();
        if (floor_plan == null)
        {
            floor_plan = floor_project.createFloorPlan();
            m_global_env.setCurrentFloorPlan(floor_plan);
        }

        WidthHeightDialog landingdialog = new WidthHeightDialog(GlobalEnv.BASE_FRAME, 
                                                                true,
                                                                "Create Landing",
                                                                6.0f, 4.0f);
        // Shown with defaults 6 and 4; a cancelled dialog ends the command before anything is
        // created or any listener is changed.
        landingdialog.show();
        if (landingdialog.cancelled())
        {
            return;
        }

        float len, width;

        len = Float.valueOf(landingdialog.getWidthField());
        width = Float.valueOf(landingdialog.getHeightField());

        // Both sizes are multiplied by ConstantNumber.INPUT_SCALE, and the landing starts at
        // reference point 0, 0.
        m_landing
            = m_global_env.getCurrentFloorPlan().createLanding(len * ConstantNumber.INPUT_SCALE,
                                                               width * ConstantNumber.INPUT_SCALE, 0, 0);

        // Removing the previous listeners first keeps an earlier placement or drawing controller
        // from handling the same mouse events.
        m_global_env.removeAllListeners();
        LocationController location_controller = new LocationController(m_global_env);
        m_global_env.addMouseListener(location_controller);
        m_global_env.addMouseMotionListener(location_controller);

        location_controller.addObserver(this);
    }

    public void update(Observable ob, Object obj)
    {
        // The notification argument is cast to LocationController, so the controller must pass
        // itself.
        m_landing.setReferenceX(((LocationController)obj).getReferenceX());
        m_landing.setReferenceY(((LocationController)obj).getReferenceY());
        Graphics g = GlobalEnv.DRAWING_PANEL.getGraphics();
        m_landing.draw(g);
        g.dispose();
        m_global_env.getCurrentFloorProject().notifyOb();
	    GlobalEnv.DRAWING_PANEL.repaint();
    }
}
