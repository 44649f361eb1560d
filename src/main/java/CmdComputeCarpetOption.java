/*
 * Lays out the first material of the current floor project in four ways: horizontal and vertical,
 * each with and without vertical decomposition. It keeps the layout with the lowest waste ratio
 * among those the chosen direction allows. The chosen ResourceManager replaces earlier ones as an
 * observer of the shared ViewControl and of the project, and becomes the environment's current
 * project layout. Report fields on the project are then filled from it as strings cut to one
 * decimal. Last, mouse handling is switched to a ShowCutSizeController.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mc.model.FloorProject;
import mc.model.Material;
import mc.model.ResourceManager;

class CmdComputeCarpetOption implements ActionListener {

    private GlobalEnv m_global_env;
    /**
     * Must equal MenuString.ESTIMATE_HORIZONTAL, ESTIMATE_VERTICAL or ESTIMATE_AUTOMATIC; any
     * other value leaves Calculate with no layout chosen.
     */
    private String m_direction;
    private boolean m_horizontal;
    private boolean m_vertical_decomp;

    CmdComputeCarpetOption(GlobalEnv global_env, String dir) {
        m_global_env = global_env;
        m_direction = dir; 
    }

    public void actionPerformed(ActionEvent e) {
        Calculate();
    }

    public  void Calculate() { 
        FloorProject project = m_global_env.getCurrentFloorProject();
        if (project == null) {
            System.err.println("Null project ...");
            return;
        }
        // The layout is adjusted once, before any of the four material requests below.
        project.adjustLayout();

        ResourceManager  layout = null;
        // Only the first material in the project's list is laid out; a null there ends the command
        // before the view is changed.
        Material mat = project.getMaterialList().at(0);
        if (mat == null) return;
        // direction 1 = horizontal, 2 = vertical
        ResourceManager hori = new ResourceManager(mat);
        // Each candidate gets its own manager, which is filled by the project's requests and then
        // satisfied so that its waste ratio can be read below.
        hori.setDirection(1);
        hori.setVerticalDecomposition(true);
        hori.setDrawLink(project.showMaterialCutMatching());
        project.requestMaterial(hori);
        hori.satisfy();
        ResourceManager hori_no_dec = new ResourceManager(mat);
        hori_no_dec.setDirection(1);
        hori_no_dec.setVerticalDecomposition(false);
        hori_no_dec.setDrawLink(project.showMaterialCutMatching());
        project.requestMaterial(hori_no_dec);
        hori_no_dec.satisfy();
        ResourceManager vert = new ResourceManager(mat);
        vert.setDirection(2);
        vert.setVerticalDecomposition(true);
        vert.setDrawLink(project.showMaterialCutMatching());
        project.requestMaterial(vert);    
        vert.satisfy();
        ResourceManager vert_no_dec = new ResourceManager(mat);
        vert_no_dec.setDirection(2);
        vert_no_dec.setVerticalDecomposition(false);
        vert_no_dec.setDrawLink(project.showMaterialCutMatching());
        project.requestMaterial(vert_no_dec);
        vert_no_dec.satisfy();
        if (m_direction.equals(MenuString.ESTIMATE_HORIZONTAL))
        {
            // The comparison is strict, so on a tie the decomposed layout is kept.
            if (hori.getWasteRatio() > 
                hori_no_dec.getWasteRatio())
                layout = hori_no_dec;
            else layout = hori;
        }

        if (m_direction.equals(MenuString.ESTIMATE_VERTICAL))
        {
            if (vert.getWasteRatio() > 
                vert_no_dec.getWasteRatio())
                layout = vert_no_dec;
            else layout = vert;
        }

        if (m_direction.equals(MenuString.ESTIMATE_AUTOMATIC))
        {
            // Automatic mode first picks the better horizontal layout, then lets each vertical one
            // replace it only if it wastes strictly less. Example: ratios 0.20, 0.18, 0.18, 0.15
            // for hori, hori_no_dec, vert and vert_no_dec pick hori_no_dec, keep it against vert's
            // tie, then take vert_no_dec.
            if (hori.getWasteRatio() > 
                hori_no_dec.getWasteRatio())
                layout = hori_no_dec;
            else layout = hori;            
            if (layout.getWasteRatio() > 
                vert.getWasteRatio())
                layout = vert;
            if (layout.getWasteRatio() > 
                vert_no_dec.getWasteRatio())
                layout = vert_no_dec;
        }

        layout.setMeasureSys(project.getMeasureSys());

        // Old listeners and resource managers are cleared so that only the project and the chosen
        // layout observe the view. The project's own observers are then replaced by this layout
        // alone, so later project changes reach just this layout.
        m_global_env.removeAllListeners();
        ViewControl v = m_global_env.getViewControl();
        v.removeResourceManagers();
        v.addObserver(project);

        v.addObserver(layout);
        m_global_env.setCurrentProjectLayout(layout);
        project.deleteObservers();
        project.addObserver(layout);
        GlobalEnv.DRAWING_PANEL.repaint();        
        
        //Fill floor project info
        project.setEstimated("Yes");
        project.setDirection(m_direction);
        project.setBiaseRatio(Float.toString(layout.getMaterial().getBiaseRatio()));
        project.setMatWidth(Float.toString(layout.getMaterialWidth()));
        project.setSeams(Integer.toString(layout.getMaterial().getMaxSeam()));        

        // The length is divided by 10 and cut, not rounded, by keeping one character after the
        // point. Example: 1239.9 gives 123.99, stored as "123.9".
        String tmp = String.valueOf(layout.getLinearLength()/ConstantNumber.INPUT_SCALE);       
        project.setLinearLength(tmp.substring(0, tmp.indexOf('.') + 2));
        // Yardage and floor area are divided by 900 when the material's system is "GB&US" and by
        // 100 otherwise. Example: length 300 times width 120 is 36000, giving 40.0 under GB&US and
        // 360.0 otherwise.
        if (mat.getMeasureSys().equals("GB&US"))
        {
            tmp = String.valueOf(layout.getLinearLength() * layout.getMaterialWidth() /900.0f);
            project.setMatYard(tmp.substring(0, tmp.indexOf('.') + 2));
            tmp = String.valueOf(layout.area()/900.0f);
            project.setFloorArea(tmp.substring(0, tmp.indexOf('.') + 2));            
        }
        else
        {
            tmp = String.valueOf(layout.getLinearLength() * layout.getMaterialWidth() /100.0f);
            project.setMatYard(tmp.substring(0, tmp.indexOf('.') + 2));
            tmp = String.valueOf(layout.area()/100.0f);
            project.setFloorArea(tmp.substring(0, tmp.indexOf('.') + 2));            
        }
        
        // Waste percentage is 100 times the unused part of the laid-out material over its whole
        // area. Example: 300 by 120 is 36000; with a floor area of 27000 this gives 25.0.
        tmp = String.valueOf
            (100*((layout.getLinearLength() * layout.getMaterialWidth()) - layout.area())
              / (layout.getLinearLength() * layout.getMaterialWidth()));
        project.setWasteRatio(tmp.substring(0, tmp.indexOf('.') + 2));
        project.setMeasureSys(mat.getMeasureSys());
        
        System.err.println("request count is " + layout.requestCount());
        // Report height is the material width plus 170, plus 20 for each request; width 120 with 5
        // requests gives 390.
        project.setReportHeight((int)layout.getMaterialWidth() + 170 + 20 * layout.requestCount());
        //end of filling floor project info

        m_global_env.removeAllListeners();
        // After estimating, the only mouse listener is a ShowCutSizeController, since any
        // controller left by a create command was removed just before.
        ShowCutSizeController showcutsize_controller = new ShowCutSizeController(m_global_env);
        m_global_env.addMouseListener(showcutsize_controller);
    }

    public void computeOptimalLayout(FloorProject project)
    {
        double lowest_waste = 1;
        int i = 0;
        Material mat = null;
        if (mat == null) return;
               
        ResourceManager hori = new ResourceManager(mat);
        hori.setDirection(1);
        hori.setVerticalDecomposition(true);
        project.requestMaterial(hori);
        hori.satisfy();
        if (hori.getWasteRatio() < lowest_waste) {
            lowest_waste = hori.getWasteRatio();
            i = 1;
        }
        
        ResourceManager vert = new ResourceManager(mat);
        vert.setDirection(2);
        vert.setVerticalDecomposition(true);
        project.requestMaterial(vert);
        vert.satisfy();
        if (vert.getWasteRatio()  < lowest_waste) {
            lowest_waste = vert.getWasteRatio();
            i = 2;
        }

        ResourceManager hori_no_dec = new ResourceManager(mat);
        hori_no_dec.setDirection(1);
        hori_no_dec.setVerticalDecomposition(false);
        project.requestMaterial(hori_no_dec);
        hori_no_dec.satisfy();
        if (hori_no_dec.getWasteRatio() < lowest_waste) {
            lowest_waste = hori_no_dec.getWasteRatio();
            i = 3;
        }
        
        ResourceManager vert_no_dec = new ResourceManager(mat);
        vert_no_dec.setDirection(2);
        vert_no_dec.setVerticalDecomposition(false);
        project.requestMaterial(vert_no_dec);
        vert_no_dec.satisfy();
        if (vert_no_dec.getWasteRatio() < lowest_waste) {
            lowest_waste = vert_no_dec.getWasteRatio();
            i = 4;
        }

        ViewControl v = m_global_env.getViewControl();
        v.removeResourceManagers();
        v.addObserver(project);
        switch (i) {
          case 1:
            v.addObserver(hori);
            break;
          case 2:
            v.addObserver(vert);
            break;
          case 3:
            v.addObserver(hori_no_dec);
            break;
          case 4:
            v.addObserver(vert_no_dec);
            break;
          default:
            break;

        }

        GlobalEnv.DRAWING_PANEL.repaint();
    }

}
