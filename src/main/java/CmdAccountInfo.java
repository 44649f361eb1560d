/*
 * Shows the account of every project in the server's store in a table: project name, sales and
 * cost, as each project's account name/value list gives them (blank when it has no account).
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.Dimension;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import mc.model.NameValueListList;

class CmdAccountInfo implements ActionListener {
       private GlobalEnv m_global_env;
       static final String[] COLUMNS = { "PROJ_NAME", "SALES", "COST" };


        CmdAccountInfo(GlobalEnv global_env) {
            m_global_env = global_env;
        }

	public void actionPerformed(ActionEvent e) {
		if (m_global_env.getMCServer() == null)
			return;
		NameValueListList accounts = m_global_env.getMCServer().listAccountInfoInDatabase();
		String[][] rows = new String[accounts.size()][COLUMNS.length];
		for (int i = 0; i < accounts.size(); i++)
			for (int j = 0; j < COLUMNS.length; j++)
				rows[i][j] = accounts.at(i).getValue(COLUMNS[j]);
		JScrollPane table = new JScrollPane(new JTable(rows, COLUMNS));
		table.setPreferredSize(new Dimension(400, 200));
		JOptionPane.showMessageDialog(GlobalEnv.BASE_FRAME, table, MenuString.ACCOUNT_INFO, JOptionPane.PLAIN_MESSAGE);
	}

}
