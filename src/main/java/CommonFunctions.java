/*
 * Loads a project from a text file and makes it the one shown. LoadFile asks the server for a
 * fresh project, fills it from the file, and links it with the view control as mutual observers
 * before setting it current. A project with no floor plans gets one plan with the default
 * material, so the first plan can be made current. Estimated projects are then drawn by
 * Draw_Project; others are left with no drawing listeners.
 */
import mc.model.FloorPlan;
import mc.model.FloorProject;
import mc.model.Material;
import mc.model.ServerException;

class CommonFunctions
{

    /**
     * A null name does nothing. A ServerException or a false result from loadFromTextFile is
     * logged and returns before the view or the current project changes.
     */
    static void LoadFile(String projName, GlobalEnv global_env,ViewControl view_control)
    {
    FloorProject floor_project;
        if(projName != null)
    {
        floor_project = null;

      try
      {
        floor_project = global_env.getMCServer().newFloorProject(projName);
        if(!floor_project.loadFromTextFile(projName))
        {
                System.err.println("can't load " + projName);
                return;
        }
      } catch (ServerException sException) {
        System.err.println("Project file load error.");
          return;
      }
      if(floor_project != null)
      {
                makeCurrent(floor_project, global_env);

        if(global_env.getFloorProViewer()==false)
                GlobalEnv.BASE_FRAME.setTitle(ConstantString.PRODUCT_NAME +"- " +"<" + projName + ">");
        else
                GlobalEnv.BASE_FRAME.setTitle(ConstantString.VIEWERPRODUCT_NAME +"- " +"<" + projName + ">");

      } //if floorproject
   }//if filename not null
  }

    /**
     * Links the project and the view control as mutual observers, makes the project and its first
     * plan current, and draws an estimated project; LoadFile and the stored-project items use it.
     */
    static void makeCurrent(FloorProject floor_project, GlobalEnv global_env)
    {
                ViewControl temp_view_control =  global_env.getViewControl();
                temp_view_control.deleteObservers();
                temp_view_control.addObserver(floor_project);
                floor_project.addObserver(temp_view_control);
        // Estimated is compared as the strings "No" and "Yes"; any other value gets neither this
        // repaint nor Draw_Project below, only the listener removal.
        if(floor_project.getEstimated().equals("No")){
                GlobalEnv.DRAWING_PANEL.repaint();
        }


        global_env.setCurrentFloorProject(floor_project);

        if (floor_project.getFloorPlanList().size() == 0)
        {
                Material temp_mat=floor_project.getDefaultMaterial();
                FloorPlan floor_plan = new FloorPlan(floor_project);
                floor_plan.setMaterial(temp_mat);        
                floor_project.getFloorPlanList().add(floor_plan); 
                global_env.removeAllListeners();
        }       



        global_env.setCurrentFloorPlan(floor_project.getFloorPlanList().at(0));

        if(floor_project.getEstimated().equals("Yes")){
                new Draw_Project(global_env,floor_project,temp_view_control);
        }
        else        //by default, stop edit polygon and cut line
        {
                global_env.removeAllListeners();
        }
    }

}
