import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows a modal prompt dialog with the product name and version when triggered; show blocks until
 * the dialog is closed.
 */
class CmdHelp implements ActionListener {
	private GlobalEnv
		m_global_env;

	CmdHelp(GlobalEnv global_env) {
		m_global_env = global_env;	
	}

	public void actionPerformed(ActionEvent e) {
		PromptDialog td 
			= new PromptDialog(GlobalEnv.BASE_FRAME, true, "Help", ConstantString.PRODUCT_NAME + " " + ConstantString.VERSION + " (c)1998-2002 Sample Vendor Co. ", true);
		td.show();
	}
}
