/*
 * Mails the current project: asks for the address, then hands a mailto link to the system's mail
 * program through BrowserControl, with the project name as subject and the project's text file
 * (the form Import From File reads) as body.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;

import mc.model.FloorProject;

class CmdMailProject implements ActionListener {
	private GlobalEnv
		m_global_env;

	CmdMailProject(GlobalEnv global_env) {
		m_global_env = global_env;	
	}

	public void actionPerformed(ActionEvent e) {
		FloorProject fpj = m_global_env.getCurrentFloorProject();
		if (fpj == null)
			return;
		StringInputForm sif = new StringInputForm(GlobalEnv.BASE_FRAME, true, "Mail Project", "Send to:", "");
		sif.show();
		if (!sif.okButtonClicked())
			return;
		try {
			BrowserControl.displayURL(mailURL(fpj, sif.getTextField()));
		} catch (IOException ioe) {
			System.err.println("Mail project error: " + ioe);
		}
	}

	static String mailURL(FloorProject fpj, String address) throws IOException {
		File file = File.createTempFile("mail", ConstantString.TEXT_FILE_POSFIX);
		file.deleteOnExit();
		if (!fpj.saveAsTextFile(file.getPath()))
			throw new IOException("cannot write " + file);
		String body = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		// mailto takes %20 for a space, where URLEncoder writes a plus.
		return "mailto:" + encode(address) + "?subject=" + encode(fpj.getName()) + "&body=" + encode(body);
	}

	static String encode(String text) throws IOException {
		return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
	}
}
