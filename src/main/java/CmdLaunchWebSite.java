import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the product's web site in the system browser through BrowserControl's static displayURL
 * when the command fires.
 */
class CmdLaunchWebSite implements ActionListener {
	private GlobalEnv
		m_global_env;

	BrowserControl 			 
		m_bctr;

	CmdLaunchWebSite(GlobalEnv global_env) {
		m_global_env = global_env;	
		m_bctr 	= new BrowserControl();		
	}

	public void actionPerformed(ActionEvent e) {
		BrowserControl.displayURL("http://www.product-site.example");
	}
}
