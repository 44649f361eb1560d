/*
 * Adds a closet to the current floor plan and lets the user place it with the mouse.
 * actionPerformed makes sure a project and a plan exist, asking the server for an untitled project
 * when there is none. It reads length and width from a WidthHeightDialog, creates the closet at
 * the origin, and installs a LocationController as mouse and motion listener that this command
 * observes. Each update from that controller moves the stored closet to the controller's reference
 * point, draws it, notifies the project and repaints.
 */
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import mc.model.Closet;
import mc.model.FloorPlan;
import mc.model.FloorProject;
import mc.model.ServerException;

class CmdCreateCloset implements ActionListener, Observer
{

    private GlobalEnv m_global_env;
    /**
     * Holds the most recently created closet; it is set before this command starts observing the
     * controller, so update has a closet to move.
     */
    Closet m_closet;

    CmdCreateCloset(GlobalEnv global_env)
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
                // The new project is named from the untitled text plus the text-file suffix; on
                // ServerException a message is printed and nothing is created.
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

        WidthHeightDialog closetdialog = new WidthHeightDialog(GlobalEnv.BASE_FRAME, 
                                                               true,
                                                               "Create Closet",
                                                               12.0f, 4.0f);
        // Defaults are 12 and 4; cancelling returns before any closet is created or any listener
        // is changed.
        closetdialog.show();
        if (closetdialog.cancelled())
        {
            return;
        }

        float len, width;

        len = Float.valueOf(closetdialog.getWidthField());
        width = Float.valueOf(closetdialog.getHeightField());

        // Dialog values are multiplied by ConstantNumber.INPUT_SCALE, and the closet starts at
        // reference point 0, 0 until the controller moves it.
        m_closet
            = m_global_env.getCurrentFloorPlan().createCloset(len * ConstantNumber.INPUT_SCALE,
                                                             width * ConstantNumber.INPUT_SCALE, 0, 0);

        // Earlier controllers are removed first, so only the new LocationController reacts to the
        // mouse.
        m_global_env.removeAllListeners();
        LocationController location_controller = new LocationController(m_global_env);
        m_global_env.addMouseListener(location_controller);
        m_global_env.addMouseMotionListener(location_controller);

        location_controller.addObserver(this);
    }

    public void update(Observable ob, Object obj)
    {
        // The cast requires the controller to pass itself as the notification argument.
        m_closet.setReferenceX(((LocationController)obj).getReferenceX());
        m_closet.setReferenceY(((LocationController)obj).getReferenceY());
        Graphics g = GlobalEnv.DRAWING_PANEL.getGraphics();
        m_closet.draw(g);
        g.dispose();
        m_global_env.getCurrentFloorProject().notifyOb();
	    GlobalEnv.DRAWING_PANEL.repaint();
    }
}
