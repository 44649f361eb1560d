/*
 * Opens a fixed purchase web page in the user's browser through the static
 * BrowserControl.displayURL call whenever the action fires.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CmdPfpSite
  implements ActionListener{

    BrowserControl m_bctr;

    CmdPfpSite(GlobalEnv global_env){
	    m_global_env = global_env;
	    m_bctr = new BrowserControl();
    }

    public void actionPerformed(ActionEvent e){
	    String website="http://floorsoft.example/purchase.htm";
	    BrowserControl.displayURL(website);
   }

   private GlobalEnv m_global_env;
};
