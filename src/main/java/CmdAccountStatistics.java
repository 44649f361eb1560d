/*
 * Totals the accounts of the projects in the server's store: the number of projects, their sales,
 * their cost and the profit (sales less cost); a project without an account adds nothing.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mc.model.NameValueList;
import mc.model.NameValueListList;

class CmdAccountStatistics  implements ActionListener {
       private GlobalEnv m_global_env;


        CmdAccountStatistics(GlobalEnv global_env) {
            m_global_env = global_env;
        }

	public void actionPerformed(ActionEvent e) {
		if (m_global_env.getMCServer() == null)
			return;
		PromptDialog dialog = new PromptDialog(GlobalEnv.BASE_FRAME, true,
				MenuString.STATISTICS, result(m_global_env.getMCServer().listAccountInfoInDatabase()), true);
		dialog.show();
	}

	static String result(NameValueListList accounts) {
		float sales = 0;
		float cost = 0;
		for (int i = 0; i < accounts.size(); i++) {
			NameValueList account = accounts.at(i);
			if (account.getValue("SALES") != null) {
				sales += Float.parseFloat(account.getValue("SALES"));
				cost += Float.parseFloat(account.getValue("COST"));
			}
		}
		return "Projects: " + accounts.size() + "  Sales: " + sales + "  Cost: " + cost
			+ "  Profit: " + (sales - cost);
	}

}
