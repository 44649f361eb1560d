/*
 * Prints the linear length of each material's ResourceManager in the current floor project to
 * standard error, skipping materials that have none. Listeners are cleared first; nothing is drawn
 * or stored.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mc.model.FloorProject;
import mc.model.MaterialList;
import mc.model.ResourceManager;

class CmdCostEstimate implements ActionListener {

    private GlobalEnv m_global_env;

    CmdCostEstimate(GlobalEnv global_env) {
        m_global_env = global_env;
    }

    public void actionPerformed(ActionEvent e) {
        FloorProject project = m_global_env.getCurrentFloorProject();
        if (project == null) {
            System.err.println("Null project ...");
            return;
        }
	
        m_global_env.removeAllListeners();
        MaterialList ml = project.getMaterialList();
        for (int i = 0; i < ml.size(); i++) 
        {
            ResourceManager rm = ml.at(i).getResourceManager();
            if (rm != null) {
                System.err.println("Linear len=" + rm.getLinearLength());
            }
        }
    }
}
