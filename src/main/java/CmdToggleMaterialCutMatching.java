/*
 * Flips the current project's material cut matching through toggleShowMaterialCutMatching and
 * repaints the drawing panel so the change shows at once; with no current project it logs a
 * message and does nothing.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mc.model.FloorProject;

class CmdToggleMaterialCutMatching
    implements ActionListener
{

    CmdToggleMaterialCutMatching(GlobalEnv global_env)
    {
        m_global_env = global_env;
    }

    public void actionPerformed(ActionEvent e)
    {
        FloorProject floor_project = m_global_env.getCurrentFloorProject();
        if(floor_project == null)
        {
            System.err.println("Null project ...");
            return;
        }
        floor_project.toggleShowMaterialCutMatching();
        GlobalEnv.DRAWING_PANEL.repaint();
    }

    private GlobalEnv m_global_env;
}
