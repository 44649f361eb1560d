/*
 * Stores the current project into the server's project store under its name and, when the
 * Project menu has no item for that name yet, adds one before Exit that opens the stored project.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import mc.model.FloorProject;

class CmdSaveIntoDBProjects
    implements ActionListener
{

    CmdSaveIntoDBProjects(GlobalEnv global_env)
    {
        m_global_env = global_env;
    }

    public void actionPerformed(ActionEvent e)
    {
        FloorProject proj = m_global_env.getCurrentFloorProject();
        if (m_global_env.getMCServer() != null && proj != null
            && m_global_env.getMCServer().saveFloorProject(proj.getName()))
        {
            JMenu menu = m_global_env.getMenuByLabel(MenuString.PROJECT);
            if (menu == null || m_global_env.getMenuItemByLabel(menu, proj.getName()) != null)
                return;
            JMenuItem item = new JMenuItem(proj.getName());
            item.addActionListener(new CmdOpenProject1(m_global_env, proj.getName()));
            // The stored projects sit above the separator that precedes Exit.
            JMenuItem exit = m_global_env.getMenuItemByLabel(menu, MenuString.PROJECT_EXIT);
            int index = menu.getItemCount();
            for (int i = 0; i < menu.getItemCount(); i++)
                if (menu.getItem(i) == exit)
                    index = i - 1;
            menu.insert(item, index);
        }
    }

    private GlobalEnv m_global_env;
}
