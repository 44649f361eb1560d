/*
 * Searches the project directory for project files whose names contain the typed text and opens
 * the chosen one. Search lists every matching file (FloorFilenameFilter), Open records the file
 * as accessed and loads it through CommonFunctions.LoadFile, and Cancel closes the dialog.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

class SearchFileDialog extends JDialog implements ActionListener {
	private GlobalEnv m_global_env;
	private JTextField m_text = new JTextField(12);
	private JList m_list = new JList();
	private JButton m_search = new JButton("Search");
	private JButton m_open = new JButton("Open");
	private JButton m_cancel = new JButton("Cancel");

	SearchFileDialog(GlobalEnv global_env, JFrame parent, boolean modal) {
		super(parent, MenuString.SEARCH_FLR_FILE_H, modal);
		m_global_env = global_env;
		JPanel top = new JPanel();
		top.add(new JLabel("Project Name:"));
		top.add(m_text);
		top.add(m_search);
		JPanel bottom = new JPanel();
		bottom.add(m_open);
		bottom.add(m_cancel);
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(m_list), BorderLayout.CENTER);
		getContentPane().add(bottom, BorderLayout.SOUTH);
		m_search.addActionListener(this);
		m_open.addActionListener(this);
		m_cancel.addActionListener(this);
		setSize(400, 300);
		setLocationRelativeTo(parent);
	}

	/**
	 * Names of the project files in the directory that contain the text, in any case.
	 */
	static String[] search(String directory, String text) {
		String[] names = new File(directory).list(new FloorFilenameFilter());
		java.util.Vector found = new java.util.Vector();
		for (int i = 0; names != null && i < names.length; i++) {
			if (names[i].toLowerCase().indexOf(text.toLowerCase()) >= 0)
				found.addElement(names[i]);
		}
		String[] result = new String[found.size()];
		found.copyInto(result);
		return result;
	}

	public void actionPerformed(ActionEvent e) {
		String directory = m_global_env.getCurrentProjectDirectory();
		if (e.getSource() == m_search) {
			m_list.setListData(search(directory, m_text.getText()));
		} else if (e.getSource() == m_open) {
			if (m_list.getSelectedValue() == null)
				return;
			String file_name = directory + m_list.getSelectedValue();
			m_global_env.addAccessedFileName(file_name);
			CommonFunctions.LoadFile(file_name, m_global_env, m_global_env.getViewControl());
			setVisible(false);
		} else {
			setVisible(false);
		}
	}
}
