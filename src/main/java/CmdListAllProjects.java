import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mc.model.StringList;

/**
 * Prints the name of each project in the server's database to standard error, one line per name.
 * It does nothing when there is no server and stops after a message when the name list is null.
 */
class CmdListAllProjects extends Thread implements ActionListener {
	private GlobalEnv
		m_global_env;

	CmdListAllProjects(GlobalEnv global_env) {
		m_global_env = global_env;	
	}

	public void actionPerformed(ActionEvent e) {
		if(m_global_env.getMCServer() != null) {
			StringList sl 
				= m_global_env.getMCServer().listProjectNamesInDatabase();
			if(sl == null) {
				System.err.println("Null name list...");
				return;
			}
			for(int i = 0; i < sl.size(); i++) {
				System.err.println("Project names = " + sl.at(i));
			}
		}
		
	}
}
