/*
 * Each test opens a fresh main window, answers its trial prompt, and then works it through its
 * menus and synthetic mouse and key events. The checks are made on the model objects reached
 * through GlobalEnv. Modal dialogs block the thread that shows them, so every expected dialog is
 * first queued with answer, which runs on its own thread and polls for each dialog in turn.
 * Commands run on the event thread through invokeAndWait, which returns only after any dialog they
 * open has closed. Project files go into a temporary folder per test.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import mc.model.Closet;
import mc.model.FloorEntity;
import mc.model.FloorPlan;
import mc.model.FloorProject;
import mc.model.MainFloor;
import mc.model.ResourceManager;
import mc.model.Room;
import mc.model.Stairway;

/** Drives the main window as a user does: menu items, modal dialogs and mouse presses. */
public class FloorProTest {
	/**
	 * A new window for every test, closed in close().
	 */
	FloorPro frame;
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void start() {
		frame = new FloorPro();
		frame.setVisible(true);
		// Queued before the check because the trial prompt is modal; if no prompt shows, the
		// answering thread gives up after its polling time.
		answer("Evaluate");
		assertTrue(frame.passStartCheck());
	}

	@After
	public void close() {
		frame.dispose();
	}

	/**
	 * Answers, one after another, the modal dialogs that will show: a label clicks that button, a
	 * Consumer is run on the showing dialog (to fill its fields).
	 */
	static void answer(final Object... steps) {
		Thread t = new Thread() {
			public void run() {
				for (final Object step : steps) {
					// Each step is tried up to 200 times, 50 ms apart (about 10 seconds). A step
					// whose dialog never shows is skipped silently and the next step is tried.
					for (int i = 0; i < 200; i++) {
						final Dialog d = showingDialog();
						// A label step only needs a button with that text in some showing dialog;
						// a Consumer step needs any showing dialog.
						final AbstractButton b = step instanceof String ? dialogButton((String) step) : null;
						if (b != null || (d != null && step instanceof Consumer)) {
							try {
								// Run on the event thread; this works while a modal dialog is up
								// because the dialog keeps processing events.
								SwingUtilities.invokeAndWait(() -> {
									if (b != null && b.getActionListeners().length == 0) // a dialog that listens for mouse clicks
										b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
									else if (b != null)
										b.doClick();
									else
										((Consumer<Dialog>) step).accept(d);
								});
							} catch (Exception e) {
								throw new RuntimeException(e);
							}
							// A step is used once; the thread then waits for the next one.
							break;
						}
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							// An interrupt ends all remaining steps.
							return;
						}
					}
				}
			}
		};
		// A daemon thread, so steps that were never used cannot keep the test JVM alive.
		t.setDaemon(true);
		t.start();
	}

	/**
	 * Returns the first showing dialog in the order of Window.getWindows; an AWT FileDialog counts
	 * too.
	 */
	static Dialog showingDialog() {
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && w.isShowing())
				return (Dialog) w;
		return null;
	}

	/** Chooses dir/name in the file dialog that will show. */
	static Consumer<Dialog> file(final File dir, final String name) {
		// Sets the directory with a trailing separator plus the file name, then hides the dialog;
		// hiding ends its modal show, and the command sees the file as if the user had chosen it.
		return d -> {
			((FileDialog) d).setDirectory(dir.getPath() + File.separator);
			((FileDialog) d).setFile(name);
			d.setVisible(false);
		};
	}

	/**
	 * Returns null while no showing dialog has a button with that text, so answer keeps polling.
	 */
	static AbstractButton dialogButton(String label) {
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && w.isShowing()) {
				AbstractButton b = find(w, label);
				if (b != null)
					return b;
			}
		return null;
	}

	/**
	 * Searches depth first with exact, case-sensitive text, so "OK" and "Ok" name different
	 * dialogs' buttons.
	 */
	static AbstractButton find(Container c, String label) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && label.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton b = find((Container) child, label);
				if (b != null)
					return b;
			}
		}
		// A menu's items sit in its popup and not among its components, so they are searched
		// through getMenuComponents, and submenus such as Estimate > Layout are searched in turn.
		if (c instanceof JMenu)
			for (Component child : ((JMenu) c).getMenuComponents())
				if (child instanceof JMenuItem && label.equals(((JMenuItem) child).getText()))
					return (JMenuItem) child;
				else if (child instanceof JMenu) {
					AbstractButton b = find((JMenu) child, label);
					if (b != null)
						return b;
				}
		return null;
	}

	/** The first component of the type in the container. */
	static <T> T field(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof Container) {
				T found = field((Container) child, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	JMenuItem menu(String menu, String item) {
		JMenuItem found = (JMenuItem) find(m(menu), item);
		// Fails the test with the item's label when the item is missing.
		assertNotNull(item, found);
		return found;
	}

	/**
	 * Clicks the menu item on the event thread, as a user's click runs, so that no repaint runs
	 * between the command's steps.
	 */
	void choose(String menu, String item) throws Exception {
		click(menu(menu, item));
	}

	static void click(AbstractButton item) throws Exception {
		// Blocks until the command returns, which includes the time any modal dialog it opens
		// stays up.
		SwingUtilities.invokeAndWait(item::doClick);
	}

	JMenu m(String label) {
		return frame.m_global_env.getMenuByLabel(label);
	}

	void mouse(int id, int x, int y, int button) throws Exception {
		// A release carries no button mask; a press or drag carries the down mask of button 1 or
		// 3. The event goes straight to the drawing panel on the event thread, so whatever
		// controllers are installed receive it.
		int mask = id == MouseEvent.MOUSE_RELEASED ? 0
				: button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
		SwingUtilities.invokeAndWait(() -> GlobalEnv.DRAWING_PANEL.dispatchEvent(new MouseEvent(GlobalEnv.DRAWING_PANEL,
				id, System.currentTimeMillis(), mask, x, y, 1, false, button)));
	}

	void press(int x, int y) throws Exception {
		mouse(MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON1);
	}

	/**
	 * A press and a release at the same point; no MOUSE_CLICKED event is sent.
	 */
	void click(int x, int y) throws Exception {
		press(x, y);
		release(x, y, MouseEvent.BUTTON1);
	}

	/** Presses at x1, y1, drags to x2, y2 and releases there. */
	void drag(int x1, int y1, int x2, int y2) throws Exception {
		// A single drag event carries the pointer straight from start to end.
		press(x1, y1);
		mouse(MouseEvent.MOUSE_DRAGGED, x2, y2, MouseEvent.BUTTON1);
		release(x2, y2, MouseEvent.BUTTON1);
	}

	FloorProject project() {
		return frame.m_global_env.getCurrentFloorProject();
	}

	FloorPlan plan() {
		return frame.m_global_env.getCurrentFloorPlan();
	}

	void release(int x, int y, int button) throws Exception {
		mouse(MouseEvent.MOUSE_RELEASED, x, y, button);
	}

	/** Paints the drawing panel now, as the window does after a change. */
	static void paint() throws Exception {
		// Draws into an off-screen 900 x 650 image; the panel's paint also installs its default
		// controllers, which popup and the cut size read-out need.
		SwingUtilities.invokeAndWait(() -> GlobalEnv.DRAWING_PANEL.paint(new BufferedImage(900, 650, BufferedImage.TYPE_INT_RGB).getGraphics()));
	}

	/** Right-clicks at x, y and chooses the item of the menu that pops up; returns where it showed. */
	Point popup(int x, int y, String item) throws Exception {
		// Painted first so that the controller that opens the popup is installed.
		paint();
		mouse(MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON3);
		release(x, y, MouseEvent.BUTTON3);
		// The menu that just opened heads the selected path; its place is read before the click
		// closes it.
		JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
		Point shown = menu.getLocationOnScreen();
		click(find(menu, item));
		return shown;
	}

	/** A new project kept in its own folder, so its files leave no trace. */
	void newProject() throws Exception {
		// Answers the new project dialog.
		answer("OK");
		choose(MenuString.PROJECT, MenuString.PROJECT_NEW);
		// Points the project at this test's temporary folder, with the trailing separator the file
		// paths are built with.
		project().setDirectory(folder.getRoot().getPath() + File.separator);
	}

	/** A room of the dialog's default 12 x 14 feet (120 x 140 pixels) placed at x, y. */
	Room room(int x, int y) throws Exception {
		answer("Ok");
		choose(MenuString.INSERT, MenuString.INSERT_ROOM);
		press(x, y);
		paint();
		// The newest room is the last in the list.
		return plan().getRoomList().at(plan().getRoomList().length() - 1);
	}

	@Test
	public void newProjectThenRoomPlacedWithTheMouse() throws Exception {
		answer("OK");
		choose(MenuString.PROJECT, MenuString.PROJECT_NEW);
		assertTrue(frame.getTitle().contains("Customer"));
		assertTrue(m(MenuString.INSERT).isEnabled());

		answer("Ok");
		choose(MenuString.INSERT, MenuString.INSERT_ROOM);
		press(320, 220);
		Room room = frame.m_global_env.getCurrentFloorPlan().getRoomList().at(0);
		// The press point becomes the room's reference corner.
		assertEquals(320, room.getReferenceX());
		assertEquals(220, room.getReferenceY());
	}

	@Test
	public void storedProjectGetsAMenuItemThatOpensItAndDeleteRemovesIt() throws Exception {
		answer("OK");
		choose(MenuString.PROJECT, MenuString.PROJECT_NEW);
		String name = frame.m_global_env.getCurrentFloorProject().getName();
		// Storing the project also gives the Project menu an item with its name, which the next
		// line requires.
		new CmdSaveIntoDBProjects(frame.m_global_env).actionPerformed(null);
		JMenuItem stored = menu(MenuString.PROJECT, name);

		answer("OK");
		choose(MenuString.PROJECT, MenuString.PROJECT_NEW);
		click(stored);
		FloorProject opened = frame.m_global_env.getCurrentFloorProject();
		assertEquals(name, opened.getName());
		// Opening by name makes the project's first plan the current one.
		assertSame(opened.getFloorPlanList().at(0), frame.m_global_env.getCurrentFloorPlan());

		choose(MenuString.PROJECT, MenuString.PROJECT_DELETE);
		// Delete removes both the menu item and the stored name.
		assertNull(find(m(MenuString.PROJECT), name));
		assertFalse(frame.m_global_env.getMCServer().listProjectNamesInDatabase().contains(name));
	}

	@Test
	public void saveSaveAsOpenAndSearchKeepThePlans() throws Exception {
		newProject();
		room(100, 100);
		String name = project().getName();
		choose(MenuString.PROJECT, MenuString.PROJECT_SAVE);
		assertTrue(new File(folder.getRoot(), name).exists());
		String path = new File(folder.getRoot(), name).getPath();
		// Counts this process's open file descriptors through /proc/self/fd, so the test needs
		// Linux. After 20 save and load rounds, fewer than 10 more may be open.
		int open = new File("/proc/self/fd").list().length; // each save and load closes its file
		for (int i = 0; i < 20; i++) {
			choose(MenuString.PROJECT, MenuString.PROJECT_SAVE);
			new FloorProject().loadFromTextFile(path);
		}
		assertTrue(new File("/proc/self/fd").list().length < open + 10);
		// Writing to /dev/full fails, and saveAsTextFile must report it by returning false.
		assertFalse(project().saveAsTextFile("/dev/full")); // a full disk fails the save
		project().setDirection(""); // an empty value is read back empty
		choose(MenuString.PROJECT, MenuString.PROJECT_SAVE);
		FloorProject loaded = new FloorProject();
		assertTrue(loaded.loadFromTextFile(path));
		assertEquals("", loaded.getDirection());
		assertEquals(project().getMatWidth(), loaded.getMatWidth());

		answer(file(folder.getRoot(), "jones.flr"));
		choose(MenuString.PROJECT, MenuString.PROJECT_SAVE_AS);
		// Save As changes the file name shown in the window title.
		assertTrue(frame.getTitle().contains("jones.flr"));

		newProject();
		answer(file(folder.getRoot(), "jones.flr"));
		choose(MenuString.PROJECT, MenuString.PROJECT_OPEN);
		assertEquals(1, plan().getRoomList().length());
		// The loaded plan holds the one room at its saved x of 100.
		assertEquals(100, plan().getRoomList().at(0).getReferenceX());

		newProject();
		// SearchFileDialog compares in lower case, so "ONE" matches "jones.flr"; the first match
		// is selected and opened.
		answer((Consumer<Dialog>) d -> field(d, JTextField.class).setText("ONE"), "Search",
				(Consumer<Dialog>) d -> field(d, JList.class).setSelectedIndex(0), "Open");
		choose(MenuString.PROJECT, MenuString.SEARCH_FLR_FILE);
		assertEquals(1, plan().getRoomList().length());
	}

	@Test
	public void exitWithSaveWritesTheProjectFile() throws Exception {
		newProject();
		room(100, 100);
		SecurityManager before = System.getSecurityManager();
		// Every permission is allowed except exit, which throws, so System.exit becomes an
		// exception the test can catch.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(java.security.Permission p) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			answer("Save and exit");
			// Clicked on the test thread and not through click(), so the SecurityException reaches
			// this catch directly instead of arriving wrapped by invokeAndWait.
			menu(MenuString.PROJECT, MenuString.PROJECT_EXIT).doClick();
			// Reached only if the program did not try to exit.
			fail("the program goes on");
		} catch (SecurityException e) {
		} finally {
			System.setSecurityManager(before);
		}
		// Save and exit writes the project under its name with .flr added.
		assertTrue(new File(folder.getRoot(), project().getName() + ".flr").exists());
	}

	@Test
	public void projectInfoKeepsAnEditedCustomerName() throws Exception {
		newProject();
		// In this dialog the customer name is the third text field.
		answer((Consumer<Dialog>) d -> ((ProjectInfoDialog) d).textFields[2].setText("Jones"), "OK");
		choose(MenuString.PROJECT, MenuString.PROJECT_INFO);
		assertTrue(project().getProjectInfo(), project().getProjectInfo().contains("Jones"));
	}

	@Test
	public void printPreviewShowsItsPageCount() throws Exception {
		newProject();
		room(100, 100);
		choose(MenuString.PROJECT, MenuString.PROJECT_PRINT);
		for (Window w : Window.getWindows())
			if (w instanceof PrintPreview && w.isShowing()) {
				PrintPreview preview = (PrintPreview) w;
				assertEquals("1 Page", preview.m_pn.getText());
				preview.m_cbScale.setSelectedItem("50 %"); // two quick changes render one after the other
				preview.m_cbScale.setSelectedItem("75 %");
				SwingUtilities.invokeAndWait(() -> {
				});
				assertEquals(1, preview.m_preview.getComponentCount());
				w.dispose();
				return;
			}
		fail("no print preview");
	}

	@Test
	public void arrangeDragMovesTheRoom() throws Exception {
		newProject();
		Room room = room(100, 100);
		choose(MenuString.EDIT, MenuString.EDIT_MOVE_LAYOUT);
		drag(150, 150, 200, 180);
		// The drag moves the room by (+50, +30), so its corner goes from (100, 100) to (150, 130).
		assertEquals(150, room.getReferenceX());
		assertEquals(130, room.getReferenceY());
	}

	@Test
	public void rotateSwapsWidthAndLengthThenChangeSizeSetsSizeAndLabel() throws Exception {
		newProject();
		Room room = room(100, 100);
		choose(MenuString.EDIT, MenuString.EDIT_ROTATE);
		click(150, 150);
		// Rotating swaps 120 x 140 into 140 x 120.
		assertEquals(140, room.getWidth(), 0);
		assertEquals(120, room.getHeight(), 0);

		final StringBuilder shown = new StringBuilder();
		int seam = room.getMaxTSeam();
		answer((Consumer<Dialog>) d -> {
			// The dialog first shows the room's current maximum T seam, which is checked below.
			shown.append(((WidthHeightDialog) d).maxTSeamComboBox.getSelectedItem());
			((WidthHeightDialog) d).widthTextField.setText("20");
			((WidthHeightDialog) d).nameTextField.setText("kitchen");
			((WidthHeightDialog) d).maxTSeamComboBox.setSelectedIndex(2);
			((WidthHeightDialog) d).switchSeamComboBox.setSelectedIndex(0);
		}, "Ok");
		boolean side = room.getSwitchSeamSide();
		choose(MenuString.EDIT, MenuString.EDIT_RESIZE);
		click(150, 150);
		// A width of 20 feet becomes 200 pixels, at 10 pixels per foot.
		assertEquals(200, room.getWidth(), 0);
		assertEquals("kitchen", room.getLabel());
		assertEquals(String.valueOf(seam), shown.toString());
		// Picking index 2 of the seam list gives a maximum T seam of 3.
		assertEquals(3, room.getMaxTSeam());
		// After Ok the switch seam side is the opposite of what it was.
		assertEquals(!side, room.getSwitchSeamSide());

		answer((Consumer<Dialog>) d -> ((WidthHeightDialog) d).widthTextField.setText("wide"), "Cancel");
		choose(MenuString.EDIT, MenuString.EDIT_RESIZE);
		click(150, 150);
		// Cancel leaves the typed "wide" unused and the width at 200, and it also clears the
		// selection.
		assertEquals(200, room.getWidth(), 0);
		assertFalse(room.isSelected());
	}

	@Test
	public void selectAllDeactivatesEveryRoomAndSelectPicksOneToActivate() throws Exception {
		newProject();
		Room kitchen = room(100, 100), bedroom = room(300, 100);
		choose(MenuString.EDIT, MenuString.EDIT_SELECT_ALL);
		assertTrue(kitchen.isSelected() && bedroom.isSelected());
		choose(MenuString.EDIT, MenuString.EDIT_DEACTIVATE);
		// Deactivate also clears the selection.
		assertFalse(kitchen.isActive() || bedroom.isActive() || kitchen.isSelected());

		choose(MenuString.EDIT, MenuString.EDIT_SELECT);
		// (150, 150) lies inside the kitchen, which spans x 100 to 220 and y 100 to 240, and
		// outside the bedroom at x 300.
		press(150, 150);
		choose(MenuString.EDIT, MenuString.EDIT_ACTIVATE);
		assertTrue(kitchen.isActive());
		assertFalse(bedroom.isActive());
	}

	@Test
	public void editModesWithoutAProjectIgnoreTheMouse() throws Exception {
		choose(MenuString.EDIT, MenuString.EDIT_SELECT_ALL);
		choose(MenuString.EDIT, MenuString.EDIT_DELETE);
		click(100, 100);
		choose(MenuString.EDIT, MenuString.EDIT_MOVE_LAYOUT);
		drag(100, 100, 150, 150);
		choose(MenuString.EDIT, MenuString.EDIT_ROTATE);
		click(100, 100);
		choose(MenuString.EDIT, MenuString.EDIT_RESIZE);
		click(100, 100);
		// With no project, each edit mode ignores the mouse, and no project comes into being.
		assertNull(project());
	}

	@Test
	public void deleteRemovesTheClickedRoomOnlyWhenConfirmed() throws Exception {
		newProject();
		room(100, 100);
		Room bedroom = room(300, 100);
		answer("Cancel");
		choose(MenuString.EDIT, MenuString.EDIT_DELETE);
		click(150, 150);
		// Cancel in the confirmation keeps both rooms.
		assertEquals(2, plan().getRoomList().length());

		answer("OK");
		choose(MenuString.EDIT, MenuString.EDIT_DELETE);
		click(150, 150);
		assertEquals(1, plan().getRoomList().length());
		// Only the clicked room at (150, 150) goes; the bedroom stays.
		assertSame(bedroom, plan().getRoomList().at(0));
	}

	@Test
	public void dimensionScaleKeepsANumberAndRefusesText() throws Exception {
		final StringBuilder warning = new StringBuilder();
		answer((Consumer<Dialog>) d -> field(d, JTextField.class).setText("0.5"), "OK");
		choose(MenuString.EDIT, MenuString.EDIT_DIMENSION_SCALE);
		assertEquals(0.5, frame.m_global_env.getScale(), 0);

		answer((Consumer<Dialog>) d -> field(d, JTextField.class).setText("half"), "OK",
				(Consumer<Dialog>) d -> warning.append(d.getTitle()), "OK");
		choose(MenuString.EDIT, MenuString.EDIT_DIMENSION_SCALE);
		// The refused text leaves the earlier scale of 0.5 in place.
		assertEquals(0.5, frame.m_global_env.getScale(), 0);
		assertEquals("Warning:", warning.toString());
	}

	@Test
	public void rightClickMenuChangesTheLabelAndRemoves() throws Exception {
		newProject();
		Room room = room(100, 100);
		answer((Consumer<Dialog>) d -> ((WidthHeightDialog) d).nameTextField.setText("den"), "Ok");
		Point shown = popup(150, 150, "Change Label");
		assertEquals("den", room.getLabel());
		Point click = GlobalEnv.DRAWING_PANEL.getLocationOnScreen(); // the menu opened at the click
		click.translate(150, 150);
		assertEquals(click, shown);

		answer((Consumer<Dialog>) d -> ((WidthHeightDialog) d).widthTextField.setText("wide"), "Cancel");
		popup(150, 150, "Change Size");
		// Cancel keeps the width at 120 despite the typed text and clears the selection.
		assertEquals(120, room.getWidth(), 0);
		assertFalse(room.isSelected());

		answer("OK");
		// Remove asks for confirmation before the room goes.
		popup(150, 150, "Remove");
		assertEquals(0, plan().getRoomList().length());

		room = room(100, 100); // a closet over the room: the menu acts on the closet alone
		answer("Ok");
		choose(MenuString.INSERT, MenuString.INSERT_CLOSET);
		press(150, 150);
		// (160, 160) lies in both the room and the closet; only the closet turns, and its width is
		// 40 afterwards.
		popup(160, 160, "Rotate");
		assertEquals(120, room.getWidth(), 0);
		assertEquals(40, ((Closet) plan().getClosetList().at(0)).getWidth(), 0);
	}

	@Test
	public void floorAreaDrawnPointByPointClosesAndADraggedEdgeResizesIt() throws Exception {
		newProject();
		choose(MenuString.INSERT, MenuString.INSERT_MAIN_FLOOR);
		// The fifth point repeats the first, which closes the outline, so the floor keeps four key
		// points.
		int[][] outline = { { 100, 100 }, { 300, 100 }, { 300, 250 }, { 100, 250 }, { 100, 100 } };
		for (int[] p : outline) {
			mouse(MouseEvent.MOUSE_MOVED, p[0], p[1], MouseEvent.NOBUTTON);
			press(p[0], p[1]);
		}
		MainFloor floor = plan().getMainFloorList().at(0);
		assertEquals(4, floor.getKeyPointList().size());

		choose(MenuString.EDIT, MenuString.EDIT_SELECT);
		press(200, 175);
		assertTrue(floor.isSelected());
		// With the floor selected, Change Layout lets an edge be dragged.
		choose(MenuString.EDIT, MenuString.EDIT_CHANGE_LAYOUT);
		final boolean[] told = { false }; // the release has the whole plan drawn again
		project().addObserver((o, arg) -> told[0] = true);
		// Dragging the right edge at x 300 to x 350 moves the floor's right bound to 350.
		drag(300, 175, 350, 175);
		assertEquals(350, floor.boundRectangle().ref_x + floor.boundRectangle().width);
		assertTrue(told[0]);
	}

	@Test
	public void floorAreaClosesByATypedLengthOrByTypingC() throws Exception {
		newProject();
		final int[] told = { 0 };
		// Counts the project's observer calls to show that closing the outline notifies it.
		project().addObserver((o, arg) -> told[0]++);
		for (int i = 0; i < 2; i++) {
			choose(MenuString.INSERT, MenuString.INSERT_MAIN_FLOOR);
			// Typing c before any point is drawn must not close or add anything.
			typeC(); // nothing drawn yet: nothing to close
			int x = 100 + 300 * i;
			for (int[] p : new int[][] { { x, 100 }, { x + 200, 100 }, { x + 200, 250 }, { x, 250 } }) {
				mouse(MouseEvent.MOUSE_MOVED, p[0], p[1], MouseEvent.NOBUTTON);
				press(p[0], p[1]);
			}
			mouse(MouseEvent.MOUSE_MOVED, x, 150, MouseEvent.NOBUTTON);
			told[0] = 0;
			// From (x, 250) the pointer points up; 15 feet is 150 pixels, so 250 - 150 = 100 lands
			// on the first point (x, 100).
			if (i == 0) // 15 feet up ends on the first point
				SwingUtilities.invokeAndWait(() -> {
					// The length is typed into the status bar's key input field and submitted as
					// if Enter were pressed.
					GlobalEnv.STATUS_BAR.key_input_event.setText("15");
					GlobalEnv.STATUS_BAR.key_input_event.postActionEvent();
				});
			else
				typeC();
			// Closing by length or by c leaves four key points on each of the two floors.
			assertEquals(4, plan().getMainFloorList().at(i).getKeyPointList().size());
			assertTrue(told[0] > 0);
		}
	}

	void typeC() throws Exception {
		SwingUtilities.invokeAndWait(() -> GlobalEnv.DRAWING_PANEL.dispatchEvent(new KeyEvent(GlobalEnv.DRAWING_PANEL,
				KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, 'c')));
	}

	@Test
	public void hallwayClosetLandingAndStairwayArePlacedWithTheMouse() throws Exception {
		newProject();
		String[] items = { MenuString.INSERT_HALLWAY, MenuString.INSERT_CLOSET, MenuString.INSERT_LANDING };
		for (int i = 0; i < items.length; i++) {
			answer("Ok");
			choose(MenuString.INSERT, items[i]);
			// The three entities are placed at x 100, 250 and 400.
			press(100 + 150 * i, 100);
		}
		assertEquals(100, ((FloorEntity) plan().getHallwayList().at(0)).getReferenceX());
		assertEquals(250, ((FloorEntity) plan().getClosetList().at(0)).getReferenceX());
		assertEquals(400, ((FloorEntity) plan().getLandingList().at(0)).getReferenceX());

		// The stairway dialog's button reads OK, unlike the Ok of the others.
		answer("OK");
		choose(MenuString.INSERT, MenuString.INSERT_STAIRWAY);
		press(100, 300);
		Stairway stairway = (Stairway) plan().getStairwayList().at(0);
		assertEquals(300, stairway.getReferenceY());

		answer((Consumer<Dialog>) d -> ((StairwayDialog) d).stairwayWidthField.setText(""), "OK");
		popup(110, 310, "Change Size"); // an empty width changes nothing
		// With the width field empty, the width stays at 40, and the selection is cleared.
		assertEquals(40, stairway.getWidth(), 0);
		assertFalse(stairway.isSelected());
	}

	@Test
	public void viewTogglesFlipLabelsDimensionsAndCutLinks() throws Exception {
		newProject();
		boolean label = project().showLabeling(), dimension = project().showDimensioning(),
				link = project().showMaterialCutMatching();
		choose(MenuString.VIEW, MenuString.VIEW_LABEL);
		choose(MenuString.VIEW, MenuString.VIEW_DIMENSION);
		choose(MenuString.VIEW, MenuString.VIEW_DRAW_LINK);
		assertEquals(!label, project().showLabeling());
		assertEquals(!dimension, project().showDimensioning());
		assertEquals(!link, project().showMaterialCutMatching());
		// This command flips the cut matching back while the dimensioning toggle stays as set
		// above.
		new CmdToggleMaterialCutMatching(frame.m_global_env).actionPerformed(null);
		assertEquals(link, project().showMaterialCutMatching());
		assertEquals(!dimension, project().showDimensioning());
	}

	@Test
	public void elementTreeListsTheRooms() throws Exception {
		newProject();
		room(100, 100).setLabel("kitchen");
		choose(MenuString.VIEW, "Element Tree");
		JTree tree = field(frame.elementTreeFrame, JTree.class);
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
		boolean found = false;
		// Walks every node of the tree looking for the room's label.
		for (java.util.Enumeration<?> e = root.depthFirstEnumeration(); e.hasMoreElements();)
			found |= "kitchen".equals(((DefaultMutableTreeNode) e.nextElement()).getUserObject());
		// Closed before the assertion so that a failure leaves no window open.
		frame.elementTreeFrame.dispose();
		assertTrue(found);
	}

	@Test
	public void layoutDirectionsEstimateTwoRoomsAndACutShowsItsSize() throws Exception {
		newProject();
		room(100, 100);
		room(300, 100);
		for (String direction : new String[] { MenuString.ESTIMATE_HORIZONTAL, MenuString.ESTIMATE_VERTICAL,
				MenuString.ESTIMATE_AUTOMATIC }) {
			choose(MenuString.ESTIMATE, direction);
			assertEquals("Yes", project().getEstimated());
			assertEquals(direction, project().getDirection());
			assertTrue(Float.parseFloat(project().getLinearLength()) >= 14);
			// Two 12 x 14 foot rooms make 336 square feet, and 336 / 9 = 37.3, the value expected
			// for every direction.
			assertEquals(37.3, Float.parseFloat(project().getFloorArea()), 0.1);
		}

		choose(MenuString.VIEW, MenuString.VIEW_MATERIAL_CUT);
		paint();
		ResourceManager layout = frame.m_global_env.getCurrentProjectLayout();
		// The point follows ShowCutSizeController's mapping: the first piece starts at x 10, a
		// cut's ref_y runs along screen x and its ref_x along screen y, and the +1 puts the point
		// just inside the first cut.
		press(10 + (int) layout.getCutOperatorRef_y(0, 0) + 1, (int) layout.getCutOperatorRef_x(0, 0) + 1);
		assertTrue(GlobalEnv.STATUS_BAR.help_text.getText().startsWith("Cut size: "));
	}

	@Test
	public void aTShapedFloorAreaWithAStraightRunIsEstimated() throws Exception {
		newProject();
		choose(MenuString.INSERT, MenuString.INSERT_MAIN_FLOOR);
		// The point at (100, 150) lies on the straight left edge between (100, 200) and (100,
		// 100); the last point repeats the first.
		int[][] outline = { { 100, 100 }, { 400, 100 }, { 400, 200 }, { 300, 200 }, { 300, 300 }, { 200, 300 },
				{ 200, 200 }, { 100, 200 }, { 100, 150 }, { 100, 100 } };
		for (int[] p : outline) {
			mouse(MouseEvent.MOUSE_MOVED, p[0], p[1], MouseEvent.NOBUTTON);
			press(p[0], p[1]);
		}
		choose(MenuString.ESTIMATE, MenuString.ESTIMATE_AUTOMATIC);
		assertEquals("Yes", project().getEstimated());
		// 300 + 100 = 400 square feet, and 400 / 9 = 44.4.
		assertEquals(44.4, Float.parseFloat(project().getFloorArea()), 0.1); // 30 x 10 + 10 x 10 feet
	}

	@Test
	public void floorAreaEstimateLaysOutTheMaterial() throws Exception {
		newProject();
		room(100, 100);
		choose(MenuString.ESTIMATE, MenuString.ESTIMATE_AREA);
		assertTrue(project().getMaterialList().at(0).getResourceManager().getAllocatedPieces() > 0);
	}

	@Test
	public void optionsMaterialWidthChangesTheNextEstimate() throws Exception {
		newProject();
		room(100, 100);
		answer((Consumer<Dialog>) d -> ((ComputeOptions) d).materialWidthField.setText("15"), "Ok");
		choose(MenuString.ESTIMATE, MenuString.ESTIMATE_LAYOUT_OPTION);
		choose(MenuString.ESTIMATE, MenuString.ESTIMATE_AUTOMATIC);
		// A material width of 15 feet becomes 150 in the layout.
		assertEquals(150, frame.m_global_env.getCurrentProjectLayout().getMaterialWidth(), 0);
	}

	@Test
	public void licenseKeyRefusesAnInvalidKeyAndWritesNothing() throws Exception {
		// The license file lies at java.home + "../../bin/license.txt".
		String home = System.getProperty("java.home");
		File bin = folder.newFolder("x", "bin");
		// java.home + "../../bin/license.txt" joins with no separator, giving x/y../../bin; with
		// the folder y.. present, this path resolves to x/bin/license.txt inside the temporary
		// folder.
		folder.newFolder("x", "y..");
		System.setProperty("java.home", new File(folder.getRoot(), "x/y").getPath());
		final StringBuilder warning = new StringBuilder();
		try {
			answer((Consumer<Dialog>) d -> field(d, JTextField.class).setText("not-a-key"), "OK",
					(Consumer<Dialog>) d -> warning.append(d.getTitle()), "OK");
			choose(MenuString.HELP, MenuString.HELP_LICENSE_KEY);
		} finally {
			// Restored even when the command fails, so later tests see the real java.home.
			System.setProperty("java.home", home);
		}
		assertEquals("Warning:", warning.toString());
		// The refused key writes no licence file.
		assertFalse(new File(bin, "license.txt").exists());
	}

	@Test
	public void aboutShowsTheProductNameAndVersion() throws Exception {
		final StringBuilder text = new StringBuilder();
		answer((Consumer<Dialog>) d -> text.append(((PromptDialog) d).textLabel.getText()), "OK");
		choose(MenuString.HELP, MenuString.HELP_ABOUT_SOFTWARE);
		// The About text must hold the product name and the version, joined by a space.
		assertTrue(text.toString(), text.toString().contains(ConstantString.PRODUCT_NAME + " " + ConstantString.VERSION));
	}
}
