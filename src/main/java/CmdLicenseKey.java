import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * Lets the user view and replace the license key. A modal form is prefilled with the key read from
 * the license file, and a submitted key is written back only if isKeyValid accepts it.
 */
class CmdLicenseKey implements ActionListener {
	private GlobalEnv
		m_global_env;
	private int 
		m_counter = 1;
	CmdLicenseKey(GlobalEnv global_env) {
		m_global_env = global_env;	
	}
	public void actionPerformed(ActionEvent e) {
		JFrame frame = GlobalEnv.BASE_FRAME;
		StringInputForm sif = new StringInputForm(GlobalEnv.BASE_FRAME, true, "License Key", "License Key:", m_global_env.readLicenseFile());
		sif.show();
		// Anything other than the OK button leaves the license file unchanged.
		if(!sif.okButtonClicked()) {
			return;
		}	
		String license_key = sif.getTextField();
		if(m_global_env.isKeyValid(license_key) == false) {
			// An invalid key shows a warning and returns without writing.
			PromptDialog td = new PromptDialog(GlobalEnv.BASE_FRAME, true, "Warning:", "Invalid key string. Please try again.", true);
			td.show();
			return;
		} 
		
		m_global_env.writeToLicenseFile(license_key);

	}
}
