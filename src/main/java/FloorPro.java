/*
 * Main window and start of the program. It builds the menu bar from MenuString's labels, each item
 * joined to its Cmd* command, a toolbar of FloorProButtons named by the same labels, the drawing
 * panel in a scroll pane and the status bar, and links them with the MCServer through GlobalEnv.
 * Before work begins an unlicensed copy passes the trial check: an expired trial must enter a
 * valid licence key, and an open trial must choose Evaluate, or the program ends.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import mc.model.FloorEntity;
import mc.model.FloorPlan;
import mc.model.FloorProject;
import mc.model.MCServer;
import mc.model.StringList;

public class FloorPro extends JFrame {
	/**
	 * Shared by every command, controller and dialog built here; left package-visible so the tests
	 * reach it through the frame.
	 */
	GlobalEnv m_global_env;
	/**
	 * Null until the Element Tree item is first chosen; ShowElementTreeAction then creates it once
	 * and reuses it on later choices.
	 */
	JFrame elementTreeFrame;
	/**
	 * Handed to GlobalEnv while still empty and filled by buildMenus afterwards, so GlobalEnv and
	 * this frame hold the same bar.
	 */
	private JMenuBar m_menu_bar = new JMenuBar();
	private JToolBar m_tool_bar = new JToolBar();

	public FloorPro() {
		super(ConstantString.PRODUCT_NAME + ConstantString.UNTITLED);
		ViewControl view_control = new ViewControl();
		DrawingPanel drawing_panel = new DrawingPanel(view_control);
		drawing_panel.setBackground(Color.white);
		StatusBar status_bar = new StatusBar();
		// The server gets the current thread, which at start is the thread running main.
		MCServer server = new MCServer("proj_db.odb", Thread.currentThread());
		// Every command below takes this env, so it must exist before buildMenus and buildToolBar
		// run.
		m_global_env = new GlobalEnv(drawing_panel, this, status_bar, server, m_tool_bar, m_menu_bar);
		// The view control and the env point at each other: the control gets the env here and the
		// env gets the control on the next line.
		view_control.setGlobalEnv(m_global_env);
		m_global_env.setViewControl(view_control);
		m_global_env.setMainThread(Thread.currentThread());
		// The env is registered with the server's observer list.
		server.addObserver(m_global_env);

		// The server is passed so that the Project menu can list the project names stored in the
		// database when the window is built.
		buildMenus(server);
		buildToolBar();
		setJMenuBar(m_menu_bar);
		getContentPane().add(m_tool_bar, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(drawing_panel), BorderLayout.CENTER);
		getContentPane().add(status_bar, BorderLayout.SOUTH);
		// Called only once the menus and the toolbar are built and added to the window.
		m_global_env.initialMenuContextUpdate();

		// With the default close turned off, the window's close button takes the same path as
		// Project > Exit: CmdQuitApplication decides whether and how the program ends.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// No event exists here, so the command gets null, as the tests also pass it.
				new CmdQuitApplication(m_global_env).actionPerformed(null);
			}
		});
		setSize(900, 650);
	}

	/**
	 * Returns the new item so that a caller can attach further listeners, as the search item does.
	 */
	JMenuItem item(JMenu menu, String label, ActionListener command) {
		JMenuItem item = new JMenuItem(label);
		item.addActionListener(command);
		menu.add(item);
		return item;
	}

	/**
	 * The menus are added left to right in this order: Project, Edit, View, Insert, Estimate,
	 * Account, Statistics, Help.
	 */
	void buildMenus(MCServer server) {
		GlobalEnv env = m_global_env;
		JMenu project = new JMenu(MenuString.PROJECT);
		item(project, MenuString.PROJECT_NEW, new CmdNewProject(env));
		item(project, MenuString.PROJECT_OPEN, new CmdLoadProjectFromTextFile(env));
		item(project, MenuString.PROJECT_SAVE, new CmdSaveProject(env));
		item(project, MenuString.PROJECT_SAVE_AS, new CmdSaveProjectAsTextFile(env));
		item(project, MenuString.PROJECT_DELETE, new CmdDeleteProjectFromDatabase(env));
		item(project, MenuString.PROJECT_INFO, new CmdProjectInfo(env));
		// Both CmdSearchFile and CmdListAllProjects listen on this one item, so both run on every
		// click, and neither may rely on the other having run first.
		item(project, MenuString.SEARCH_FLR_FILE, new CmdSearchFile(env))
			.addActionListener(new CmdListAllProjects(env));
		project.addSeparator();
		// Created once and shared by every click on Import, unlike the other items, which each get
		// their own command.
		final ActionListener load = new CmdLoadProjectFromTextFile(env);
		final ActionListener store = new CmdSaveIntoDBProjects(env);
		item(project, MenuString.PROJECT_IMPORT_FILE, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				FloorProject before = m_global_env.getCurrentFloorProject();
				load.actionPerformed(e);
				// Stored only after a load that succeeded: it sets a new project and its first plan.
				if (m_global_env.getCurrentFloorProject() != before && m_global_env.getCurrentFloorPlan() != null)
					store.actionPerformed(e);
			}
		});
		// Export runs the same command class as Save As.
		item(project, MenuString.PROJECT_EXPORT_FILE, new CmdSaveProjectAsTextFile(env));
		// Unlike the other items, this label is a literal and not a MenuString constant.
		item(project, "Mail Project", new CmdMailProject(env));
		item(project, MenuString.PROJECT_PRINT, new CmdPrintViewControl(env));
		project.addSeparator();
		// The recent list is walked from its end, so its last entry becomes the first item: for
		// the list a, b, c the items read c, b, a. Each item loads its path directly.
		StringList recent = env.getRecentAccessedList();
		for (int i = recent.size() - 1; i >= 0; i--)
			item(project, recent.at(i), new CmdLoadProjectDirect(env, recent.at(i)));
		// One item for each project name stored when the window is built; each item opens its
		// project by name.
		StringList stored = server.listProjectNamesInDatabase();
		for (int i = 0; i < stored.size(); i++)
			item(project, stored.at(i), new CmdOpenProject1(env, stored.at(i)));
		project.addSeparator();
		// Exit shares CmdQuitApplication with the window's close button.
		item(project, MenuString.PROJECT_EXIT, new CmdQuitApplication(env));
		m_menu_bar.add(project);

		JMenu edit = new JMenu(MenuString.EDIT);
		item(edit, MenuString.EDIT_MOVE_LAYOUT, new CmdEditMove(env));
		item(edit, MenuString.EDIT_ROTATE, new CmdEditRotate(env));
		item(edit, MenuString.EDIT_RESIZE, new CmdEditResize(env));
		item(edit, MenuString.EDIT_CHANGE_LAYOUT, new CmdEditMainFloor(env));
		// Select and Select All share one command; the flag is true for all entities and false for
		// a pick with the mouse.
		item(edit, MenuString.EDIT_SELECT, new CmdEditSelect(env, false));
		item(edit, MenuString.EDIT_SELECT_ALL, new CmdEditSelect(env, true));
		item(edit, MenuString.EDIT_DELETE, new CmdEditDelete(env));
		// Activate and Deactivate share one command; the flag gives the state to set.
		item(edit, MenuString.EDIT_ACTIVATE, new CmdEditActivate(env, true));
		item(edit, MenuString.EDIT_DEACTIVATE, new CmdEditActivate(env, false));
		item(edit, MenuString.EDIT_DIMENSION_SCALE, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setDimensionScale();
			}
		});
		m_menu_bar.add(edit);

		JMenu view = new JMenu(MenuString.VIEW);
		item(view, MenuString.VIEW_LABEL, new CmdToggleLabeling(env));
		item(view, MenuString.VIEW_DIMENSION, new CmdToggleDimensioning(env));
		item(view, MenuString.VIEW_DRAW_LINK, new CmdToggleDrawLink(env));
		item(view, MenuString.VIEW_MATERIAL_CUT, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The panel's paint installs its default controllers, the cut size read-out among
				// them once the project is estimated.
				m_global_env.removeAllListeners();
				GlobalEnv.DRAWING_PANEL.repaint();
			}
		});
		// The action's name, Element Tree, becomes the item's text; the tests find the item by
		// that text.
		view.add(new JMenuItem(new ShowElementTreeAction(this)));
		m_menu_bar.add(view);

		JMenu insert = new JMenu(MenuString.INSERT);
		item(insert, MenuString.INSERT_MAIN_FLOOR, new CmdCreateMainFloor(env));
		item(insert, MenuString.INSERT_HALLWAY, new CmdCreateHallway(env));
		item(insert, MenuString.INSERT_ROOM, new CmdCreateRoom(env));
		item(insert, MenuString.INSERT_CLOSET, new CmdCreateCloset(env));
		item(insert, MenuString.INSERT_STAIRWAY, new CmdCreateStairway(env));
		item(insert, MenuString.INSERT_LANDING, new CmdCreateLanding(env));
		m_menu_bar.add(insert);

		JMenu estimate = new JMenu(MenuString.ESTIMATE);
		JMenu layout = new JMenu(MenuString.ESTIMATE_LAYOUT);
		// The three layout directions share one command class and differ only by the label passed
		// in, which the toolbar's three estimate buttons also use.
		item(layout, MenuString.ESTIMATE_AUTOMATIC, new CmdComputeCarpetOption(env, MenuString.ESTIMATE_AUTOMATIC));
		item(layout, MenuString.ESTIMATE_HORIZONTAL, new CmdComputeCarpetOption(env, MenuString.ESTIMATE_HORIZONTAL));
		item(layout, MenuString.ESTIMATE_VERTICAL, new CmdComputeCarpetOption(env, MenuString.ESTIMATE_VERTICAL));
		estimate.add(layout);
		item(estimate, MenuString.ESTIMATE_AREA, new CmdComputeCarpetWithAllMaterial(env));
		item(estimate, MenuString.ESTIMATE_COST, new CmdCostEstimate(env));
		// Both Cost Variables and Layout Option open the same options command.
		item(estimate, MenuString.ESTIMATE_COST_VAR, new CmdAnalysisOptions(env));
		item(estimate, MenuString.ESTIMATE_LAYOUT_OPTION, new CmdAnalysisOptions(env));
		m_menu_bar.add(estimate);

		JMenu account = new JMenu(MenuString.ACCOUNT);
		item(account, MenuString.ACCOUNT_INFO, new CmdAccountInfo(env));
		m_menu_bar.add(account);
		JMenu statistics = new JMenu(MenuString.STATISTICS);
		item(statistics, MenuString.STATISTICS_RESULT, new CmdAccountStatistics(env));
		m_menu_bar.add(statistics);

		JMenu help = new JMenu(MenuString.HELP);
		// Index/Content and Read Me open the same command.
		item(help, MenuString.HELP_INDEX_CONTENT, new CmdReadMe(env));
		item(help, MenuString.HELP_READ_ME, new CmdReadMe(env));
		item(help, MenuString.HELP_LICENSE_KEY, new CmdLicenseKey(env));
		item(help, MenuString.HELP_WEB_SITE, new CmdLaunchWebSite(env));
		item(help, MenuString.HELP_FAQ, new CmdFaqSite(env));
		item(help, MenuString.HELP_AQO, new CmdAqoSite(env));
		item(help, MenuString.HELP_PFP, new CmdPfpSite(env));
		item(help, MenuString.HELP_ABOUT_SOFTWARE, new CmdHelp(env));
		m_menu_bar.add(help);
	}

	/**
	 * Each button gets its own command object, separate from the one behind the matching menu
	 * item. The name is set to the label and the icon paints that label.
	 */
	void tool(String label, String help, ActionListener command) {
		FloorProButton button = new FloorProButton(this, new LabelIcon(label));
		button.setName(label);
		button.setToolTipText(help);
		button.addActionListener(command);
		m_tool_bar.add(button);
	}

	/**
	 * Four groups of buttons (project, edit, insert, estimate), split by separators.
	 */
	void buildToolBar() {
		GlobalEnv env = m_global_env;
		tool(MenuString.PROJECT_NEW, MenuString.PROJECT_NEW_H, new CmdNewProject(env));
		tool(MenuString.PROJECT_OPEN, MenuString.PROJECT_OPEN_H, new CmdLoadProjectFromTextFile(env));
		tool(MenuString.PROJECT_SAVE, MenuString.PROJECT_SAVE_H, new CmdSaveProject(env));
		tool(MenuString.PROJECT_PRINT, MenuString.PROJECT_PRINT_H, new CmdPrintViewControl(env));
		m_tool_bar.addSeparator();
		tool(MenuString.EDIT_MOVE_LAYOUT, MenuString.EDIT_MOVE_LAYOUT_H, new CmdEditMove(env));
		tool(MenuString.EDIT_SELECT, MenuString.EDIT_SELECT_H, new CmdEditSelect(env, false));
		tool(MenuString.EDIT_DELETE, MenuString.EDIT_DELETE_H, new CmdEditDelete(env));
		tool(MenuString.EDIT_ROTATE, MenuString.EDIT_ROTATE_H, new CmdEditRotate(env));
		tool(MenuString.EDIT_RESIZE, MenuString.EDIT_RESIZE_H, new CmdEditResize(env));
		m_tool_bar.addSeparator();
		tool(MenuString.INSERT_MAIN_FLOOR, MenuString.INSERT_MAIN_FLOOR_H, new CmdCreateMainFloor(env));
		tool(MenuString.INSERT_ROOM, MenuString.INSERT_ROOM_H, new CmdCreateRoom(env));
		tool(MenuString.INSERT_HALLWAY, MenuString.INSERT_HALLWAY_H, new CmdCreateHallway(env));
		tool(MenuString.INSERT_CLOSET, MenuString.INSERT_CLOSET_H, new CmdCreateCloset(env));
		tool(MenuString.INSERT_STAIRWAY, MenuString.INSERT_STAIRWAY_H, new CmdCreateStairway(env));
		tool(MenuString.INSERT_LANDING, MenuString.INSERT_LANDING_H, new CmdCreateLanding(env));
		m_tool_bar.addSeparator();
		tool(MenuString.ESTIMATE_AUTOMATIC, MenuString.ESTIMATE_AUTOMATIC_H, new CmdComputeCarpetOption(env, MenuString.ESTIMATE_AUTOMATIC));
		tool(MenuString.ESTIMATE_HORIZONTAL, MenuString.ESTIMATE_HORIZONTAL_H, new CmdComputeCarpetOption(env, MenuString.ESTIMATE_HORIZONTAL));
		tool(MenuString.ESTIMATE_VERTICAL, MenuString.ESTIMATE_VERTICAL_H, new CmdComputeCarpetOption(env, MenuString.ESTIMATE_VERTICAL));
	}

	/**
	 * Asks for the print scale; a value that is not a positive number is refused with a warning.
	 */
	void setDimensionScale() {
		// The field starts out showing the current scale.
		StringInputForm sif = new StringInputForm(this, true, MenuString.EDIT_DIMENSION_SCALE, "Scale:", String.valueOf(m_global_env.getScale()));
		sif.show();
		// Cancel leaves the scale as it was and shows no warning.
		if (!sif.okButtonClicked())
			return;
		try {
			double scale = Double.parseDouble(sif.getTextField());
			// Only a positive number returns early. Zero, a negative number, "NaN" (NaN > 0 is
			// false) and text such as "half" all fall through to the warning.
			if (scale > 0) {
				m_global_env.setScale(scale);
				return;
			}
		} catch (NumberFormatException e) {
		}
		// After the warning the scale stays unchanged and the input dialog is not shown again.
		new PromptDialog(this, true, "Warning:", "Invalid scale. Please try again.", true).show();
	}

	/**
	 * Runs the trial and licence check; returns false when work must not begin.
	 */
	boolean passStartCheck() {
		// A licensed copy skips both dialogs.
		if (m_global_env.licensedCopy())
			return true;
		// An expired trial is told so, and then the key read from the licence file alone decides
		// whether work begins.
		if (m_global_env.expired()) {
			new PromptDialog(this, true, "Expired!!!", "The trial period has expired.", true).show();
			return m_global_env.isKeyValid(m_global_env.readLicenseFile());
		}
		PromptDialog trial = new PromptDialog(this, true, "Trial Version", "This is a trial version of " + ConstantString.PRODUCT_NAME, true);
		trial.show();
		// True only when the user presses the dialog's OK button, which the tests find labelled
		// Evaluate.
		return trial.okButtonClicked();
	}

	public static void main(String[] args) {
		FloorPro frame = new FloorPro();
		// The window is shown before the check, so its modal dialogs have a visible parent.
		frame.setVisible(true);
		if (!frame.passStartCheck())
			System.exit(0);
	}

	/**
	 * Toolbar icon showing the button's label.
	 */
	static class LabelIcon implements Icon {
		private String m_label;

		LabelIcon(String label) {
			// Labels are cut to 10 characters: "Main Floor Area" becomes "Main Floor".
			m_label = label.length() > 10 ? label.substring(0, 10) : label;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			// The label follows the button's state and is drawn in gray while the button is
			// disabled.
			g.setColor(c.isEnabled() ? Color.black : Color.gray);
			// The baseline 12 pixels below y keeps the text inside the 16-pixel icon height.
			g.drawString(m_label, x, y + 12);
		}

		public int getIconWidth() {
			// Allows 7 pixels per character plus 4: a 10-character label is 74 pixels wide.
			return 7 * m_label.length() + 4;
		}

		public int getIconHeight() {
			return 16;
		}
	}

	/**
	 * Shows the current project's floor plans and their entities, by kind and label, in a tree
	 * window; ElementTreeWindowListener hides the window on close.
	 */
	public class ShowElementTreeAction extends AbstractAction {
		/**
		 * The frame that owns elementTreeFrame; the one tree window is kept there across choices.
		 */
		FloorPro floorPro;

		ShowElementTreeAction(FloorPro floor_pro) {
			super("Element Tree");
			floorPro = floor_pro;
		}

		/**
		 * Adds one node for the kind even when the list is empty or null, with one child per
		 * entity holding its label.
		 */
		void addEntities(DefaultMutableTreeNode parent, String kind, Vector list) {
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(kind);
			for (int i = 0; list != null && i < list.size(); i++)
				node.add(new DefaultMutableTreeNode(((FloorEntity) list.elementAt(i)).getLabel()));
			parent.add(node);
		}

		/**
		 * The tree is rebuilt from the current project on every choice, so it shows a snapshot
		 * taken now and does not follow later edits.
		 */
		public void actionPerformed(ActionEvent e) {
			FloorProject project = m_global_env.getCurrentFloorProject();
			// With no project the root reads Untitled, and the loop below adds no plan nodes.
			DefaultMutableTreeNode root = new DefaultMutableTreeNode(project == null ? ConstantString.UNTITLED : project.getName());
			for (int i = 0; project != null && i < project.getFloorPlanList().size(); i++) {
				FloorPlan plan = project.getFloorPlanList().at(i);
				// Plans are numbered from 1 in list order.
				DefaultMutableTreeNode node = new DefaultMutableTreeNode("Floor Plan " + (i + 1));
				addEntities(node, MenuString.INSERT_MAIN_FLOOR, plan.getMainFloorList());
				addEntities(node, MenuString.INSERT_ROOM, plan.getRoomList());
				addEntities(node, MenuString.INSERT_HALLWAY, plan.getHallwayList());
				addEntities(node, MenuString.INSERT_CLOSET, plan.getClosetList());
				addEntities(node, MenuString.INSERT_STAIRWAY, plan.getStairwayList());
				addEntities(node, MenuString.INSERT_LANDING, plan.getLandingList());
				root.add(node);
			}
			// The window is made only once; later choices reuse it.
			if (floorPro.elementTreeFrame == null) {
				floorPro.elementTreeFrame = new JFrame("Element Tree");
				floorPro.elementTreeFrame.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				floorPro.elementTreeFrame.addWindowListener(new ElementTreeWindowListener(this));
				floorPro.elementTreeFrame.setSize(300, 400);
			}
			// The old tree is removed, so the window holds only the newest tree.
			floorPro.elementTreeFrame.getContentPane().removeAll();
			floorPro.elementTreeFrame.getContentPane().add(new JScrollPane(new JTree(root)));
			floorPro.elementTreeFrame.setVisible(true);
		}
	}
}
