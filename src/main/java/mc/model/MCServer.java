/*
 * Observable server holding the current floor project and a list of recently used project names.
 * newFloorProject builds a project, makes it current, moves its name to the front of the list and
 * notifies observers with the project. draw paints the current project's floor plans. The project
 * store is the directory named by db_name, holding each saved project in its own text format under
 * the project's name; openFloorProject loads one from there, makes it current and notifies observers.
 */
package mc.model;

import java.awt.Graphics;
import java.io.File;
import java.util.Observable;

public class MCServer extends Observable
{
 
  private FloorProject m_floor_project = null;
  
  private String m_db_name  = "proj_db.odb"; /* name of the project database */
  private ClientInfoList m_client_list = null;
  
  private StringList m_recent_proj_list = null;
  private static String PROJ_PREFIX = "%$PROJ_PREFIX$%";

  private Thread m_main_thread;

  public MCServer(String db_name, Thread thread_root)
  {
     m_db_name  = db_name ;
     m_main_thread = thread_root;
  }
  public boolean joinThread()
  {
    return true;
  }
  public boolean joinThread(Thread task)
  {
    return true;
  }
  protected void finalize()
  {
    ServerMessage.outputMsg("Close and save project file <" + m_db_name);
  }
  public void beginTransaction()
  {
  }
  public void commitTransaction()
  {
  }
  public void abortTransaction() 
  {
  }
  public FloorProject newFloorProject(String proj_name) throws ServerException
  {
    FloorProject project = null;
    try
    {  project = new FloorProject(proj_name);
       ServerMessage.outputMsg("New floor project created: " + proj_name);
    }
	catch (Exception e)
	{
        // Any construction failure is rethrown as a ServerException, so m_floor_project changes
        // only on success.
        throw new ServerException
    	    ("Server Exception: Try to create an existing Enterprise model.");
	}
    m_floor_project = project;
    
    // insert to recent project name list
    if (m_recent_proj_list == null)
       m_recent_proj_list = new StringList();
    int length = m_recent_proj_list.size();
    // Walks from the end toward the front, removing entries equal to proj_name before the name is
    // inserted at index 0.
    for (int i = 0; i < length; i++)
    if (m_recent_proj_list.at(length - i - 1).equals(proj_name))
       m_recent_proj_list.remove(m_recent_proj_list.at(length - i - 1));
    m_recent_proj_list.insertElementAt(proj_name, 0);
    // Observable sends nothing unless setChanged comes before notifyObservers.
    setChanged();
    notifyObservers(m_floor_project);
    return project;
  }
  public void draw(Graphics g)
  {
	if (m_floor_project == null) return;
    FloorPlanList floor_plan = m_floor_project.getFloorPlanList();
    for(int i = 0; i < floor_plan.size(); i ++)
       floor_plan.at(i).draw(g);
  }
  public ClientInfoList getClientInfoList() throws ServerException
  {
    m_client_list = new ClientInfoList();
    StringList names = listProjectNamesInDatabase();
    for (int i = 0; i < names.size(); i++)
    {
      ClientInfo info = loadStoredProject(names.at(i)).getClientInfo();
      if (info != null)
        m_client_list.addElement(info);
    }
    return m_client_list;
  }
 
  public StringList getRecentlyAssessedProjectNames() throws ServerException
  {
    if (m_recent_proj_list == null)
      m_recent_proj_list = new StringList();
    return m_recent_proj_list;
  }
  public FloorProject openFloorProject(String proj_name)
    throws ServerException
  {
    FloorProject f_project = loadStoredProject(proj_name);
    m_floor_project = f_project;
    setChanged();
    notifyObservers(m_floor_project);
    return f_project;
  }

  private FloorProject loadStoredProject(String proj_name) throws ServerException
  {
    FloorProject f_project = new FloorProject(proj_name);
    if (!new File(m_db_name, proj_name).isFile()
        || !f_project.loadFromTextFile(new File(m_db_name, proj_name).getPath()))
      throw new ServerException("Server Exception: no stored project " + proj_name);
    return f_project;
  }
  
  public StringList listProjectNamesInDatabase()
  {
    StringList names = new StringList();
    String[] files = new File(m_db_name).list();
    if (files != null)
    {
      java.util.Arrays.sort(files);
      for (int i = 0; i < files.length; i++)
        names.addElement(files[i]);
    }
    return names;
  }

  public NameValueListList listAccountInfoInDatabase()
  {
    NameValueListList accounts = new NameValueListList();
    StringList names = listProjectNamesInDatabase();
    for (int i = 0; i < names.size(); i++)
    {
      try
      {
        accounts.addElement(loadStoredProject(names.at(i)).getAccountNVList());
      }
      catch (ServerException e)
      {
        ServerMessage.outputMsg(e.getMessage());
      }
    }
    return accounts;
  }
  public boolean deleteFloorProject(String project_name)
  {
    return new File(m_db_name, project_name).delete();
  }
  public boolean saveFloorProject(String project_name)
  {
    if (m_floor_project == null)
      return false;
    new File(m_db_name).mkdirs();
    return m_floor_project.saveAsTextFile(new File(m_db_name, project_name).getPath());
  }
}
