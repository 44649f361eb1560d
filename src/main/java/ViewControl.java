/*
 * Observable hub: paint broadcasts a Graphics to every registered observer, and as an observer
 * itself it forwards any notification to the global environment, which must be set first.
 */
import java.awt.Graphics;
import java.util.Observable;
import java.util.Observer;

public class ViewControl extends Observable implements Observer {

  GlobalEnv m_global_env;

  void setGlobalEnv (GlobalEnv env) {
   m_global_env = env ;
  }
    public GlobalEnv getGlobalEnv () { return m_global_env; }



   public void update (Observable o, Object arg)
   {
    System.err.println ("New entity created notification.");
    m_global_env.hasCurrentProjectMenuContextUpdate ();
}


    void removeResourceManagers ()
    {
      deleteObservers ();
    }


   void paint (Graphics g)
   {
	 // notifyObservers does nothing unless setChanged was called first.
	 setChanged ();
	 notifyObservers (g);
  }

}
