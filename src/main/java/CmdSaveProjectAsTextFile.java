/*
 * Saves the current project under a file the user picks in a save dialog, then adopts that choice.
 * The path joins the recent-file list, the project's directory and name become the chosen ones,
 * and the frame title shows the new file name. The dialog opens in the project's directory with
 * the project name, suffixed if needed, filled in.
 */
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mc.model.FloorProject;

class CmdSaveProjectAsTextFile
    implements ActionListener
{

    CmdSaveProjectAsTextFile(GlobalEnv global_env)
    {
        m_global_env = global_env;
    }

    public void actionPerformed(ActionEvent e)
    {
        FileDialog file_dialog = new FileDialog(GlobalEnv.BASE_FRAME, "Save As...", FileDialog.SAVE);
        file_dialog.setFilenameFilter(new ProjectNameFilter(ConstantString.TEXT_FILE_POSFIX));
        FloorProject  proj = m_global_env.getCurrentFloorProject();
	file_dialog.setDirectory(proj.getDirectory());
	if(proj.getName().endsWith(ConstantString.TEXT_FILE_POSFIX))
	   file_dialog.setFile(proj.getName());
	else
	   file_dialog.setFile(proj.getName() + ConstantString.TEXT_FILE_POSFIX);
        file_dialog.show();
        System.err.println("Save as file=" + file_dialog.getFile());
        System.err.println("Save in directory=" + file_dialog.getDirectory());
	String filename=file_dialog.getFile();
	// A null file name means the dialog was cancelled, so nothing is saved or changed.
	if(filename == null){
	    return;
	}
	
        m_global_env.addAccessedFileName(file_dialog.getDirectory() + filename);

	proj.saveAsTextFile(file_dialog.getDirectory() +
	    				filename);
	proj.setDirectory(file_dialog.getDirectory());
	if(m_global_env.getFloorProViewer()==false)
		GlobalEnv.BASE_FRAME.setTitle(ConstantString.PRODUCT_NAME +"- " +"<" + filename + ">");
	else
		GlobalEnv.BASE_FRAME.setTitle(ConstantString.VIEWERPRODUCT_NAME +"- " +"<" + filename + ">");
	// The stored name keeps the suffix from the dialog, so a later plain save writes to the same
	// file.
	proj.setName(filename);
														
    }
    private GlobalEnv m_global_env;
}
