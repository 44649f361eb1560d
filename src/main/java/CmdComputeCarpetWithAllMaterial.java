/*
 * Lays out every material of the current floor project. Each material gets its own
 * ResourceManager, which is stored on the material and filled by the project's requests. Only
 * managers with at least one request are satisfied, numbered and added as observers of the shared
 * ViewControl after the project itself. The panel is then repainted once.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mc.model.FloorProject;
import mc.model.MaterialList;
import mc.model.ResourceManager;

class CmdComputeCarpetWithAllMaterial implements ActionListener {

    private GlobalEnv m_global_env;
    private boolean m_horizontal;
    private boolean m_vertical_decomp;

    CmdComputeCarpetWithAllMaterial(GlobalEnv global_env) {
        m_global_env = global_env;
        // Both flags start true and nothing in this class changes them, so every manager keeps its
        // default direction and decomposition.
        m_horizontal = true;
        m_vertical_decomp = true; 
    }

    public void actionPerformed(ActionEvent e) {
        FloorProject project = m_global_env.getCurrentFloorProject();
        if (project == null) {
            System.err.println("Null project ...");
            return;
        }

        m_global_env.removeAllListeners();
        MaterialList ml = project.getMaterialList();

        ViewControl v = m_global_env.getViewControl();
        v.removeResourceManagers();
        v.addObserver(project);

        int rm_index = 0;
        int layout_index = 0;

        for (int i = 0; i < ml.size(); i++) {
            ResourceManager rm = new ResourceManager(ml.at(i));
            ml.at(i).setResourceManager(rm);
            if (!m_horizontal) 
                rm.setDirection(2);
            if (!m_vertical_decomp) 
                rm.setVerticalDecomposition(false);
            project.requestMaterial(rm);

            if (rm.requestCount() != 0)
            {
                rm.satisfy();

                // Gets a running count of materials laid out so far and of pieces allocated before
                // it. Example: materials with 3 pieces, no requests and 2 pieces get (0, 0),
                // nothing, and (1, 3).
                rm.setLayoutIndex(layout_index,
                                  rm_index);
                rm_index += rm.getAllocatedPieces();
                layout_index++;
                v.addObserver(rm);
            } 
        }
        GlobalEnv.DRAWING_PANEL.repaint();
    }

}
