/*
 * Opens a named project through the server when an action fires, using the name fixed at
 * construction. A ServerException is only logged and leaves the project null, so nothing else
 * happens; with no server nothing happens at all. On success the project is made current as
 * CommonFunctions.makeCurrent does for a loaded file. The panel is then repainted, and the frame
 * title is built from the product name, the project name and the creation date of the
 * environment's current project.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mc.model.FloorProject;
import mc.model.ServerException;

class CmdOpenProject1
  implements ActionListener
{
  CmdOpenProject1(GlobalEnv global_env,String proj_name){

    m_global_env = global_env;
    m_proj_name=proj_name;
  }

  public void actionPerformed(ActionEvent e){
    FloorProject floor_project;

    if (m_global_env.getMCServer() != null)
    {
      floor_project = null;
      try{
	  floor_project = m_global_env.getMCServer().openFloorProject(m_proj_name);
      } catch (ServerException sException) {
	   System.err.println("Server exception: open ");
      }
      if(floor_project != null)
      {
        CommonFunctions.makeCurrent(floor_project, m_global_env);
        GlobalEnv.DRAWING_PANEL.repaint();
	m_global_env.hasCurrentProjectMenuContextUpdate();
        String date = m_global_env.getCurrentFloorProject().getCreatedDate();
        if(m_global_env.getFloorProViewer()==false)
		GlobalEnv.BASE_FRAME.setTitle(ConstantString.PRODUCT_NAME +
                                      m_proj_name + " " +
                                      date);
	  else
		GlobalEnv.BASE_FRAME.setTitle(ConstantString.VIEWERPRODUCT_NAME +
                                      m_proj_name + " " +
                                      date);
      }
    }
  }

  private GlobalEnv m_global_env;
  private String m_proj_name;
}
