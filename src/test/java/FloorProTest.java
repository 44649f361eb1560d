import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import mc.model.FloorProject;
import mc.model.Room;

/** Drives the main window as a user does: menu items, modal dialogs and mouse presses. */
public class FloorProTest {
	FloorPro frame;

	@Before
	public void start() {
		frame = new FloorPro();
		frame.setVisible(true);
		answer("Evaluate");
		assertTrue(frame.passStartCheck());
	}

	@After
	public void close() {
		frame.dispose();
	}

	/** Clicks, one after another, the named buttons of the modal dialogs that will show. */
	static void answer(final String... labels) {
		Thread t = new Thread() {
			public void run() {
				for (String label : labels) {
					for (int i = 0; i < 200; i++) {
						final AbstractButton b = dialogButton(label);
						if (b != null) {
							try {
								SwingUtilities.invokeAndWait(b::doClick);
							} catch (Exception e) {
								throw new RuntimeException(e);
							}
							break;
						}
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							return;
						}
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	static AbstractButton dialogButton(String label) {
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && w.isShowing()) {
				AbstractButton b = find(w, label);
				if (b != null)
					return b;
			}
		return null;
	}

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
		if (c instanceof JMenu)
			for (Component child : ((JMenu) c).getMenuComponents())
				if (child instanceof JMenuItem && label.equals(((JMenuItem) child).getText()))
					return (JMenuItem) child;
		return null;
	}

	JMenuItem menu(String menu, String item) {
		JMenuItem found = (JMenuItem) find(m(menu), item);
		assertNotNull(item, found);
		return found;
	}

	JMenu m(String label) {
		return frame.m_global_env.getMenuByLabel(label);
	}

	void press(int x, int y) throws Exception {
		SwingUtilities.invokeAndWait(() -> GlobalEnv.DRAWING_PANEL.dispatchEvent(new MouseEvent(GlobalEnv.DRAWING_PANEL,
				MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	@Test
	public void newProjectThenRoomPlacedWithTheMouse() throws Exception {
		answer("OK");
		menu(MenuString.PROJECT, MenuString.PROJECT_NEW).doClick();
		assertTrue(frame.getTitle().contains("Customer"));
		assertTrue(m(MenuString.INSERT).isEnabled());

		answer("Ok");
		menu(MenuString.INSERT, MenuString.INSERT_ROOM).doClick();
		press(320, 220);
		Room room = frame.m_global_env.getCurrentFloorPlan().getRoomList().at(0);
		assertEquals(320, room.getReferenceX());
		assertEquals(220, room.getReferenceY());
	}

	@Test
	public void storedProjectGetsAMenuItemThatOpensItAndDeleteRemovesIt() throws Exception {
		answer("OK");
		menu(MenuString.PROJECT, MenuString.PROJECT_NEW).doClick();
		String name = frame.m_global_env.getCurrentFloorProject().getName();
		new CmdSaveIntoDBProjects(frame.m_global_env).actionPerformed(null);
		JMenuItem stored = menu(MenuString.PROJECT, name);

		answer("OK");
		menu(MenuString.PROJECT, MenuString.PROJECT_NEW).doClick();
		stored.doClick();
		FloorProject opened = frame.m_global_env.getCurrentFloorProject();
		assertEquals(name, opened.getName());
		assertSame(opened.getFloorPlanList().at(0), frame.m_global_env.getCurrentFloorPlan());

		menu(MenuString.PROJECT, MenuString.PROJECT_DELETE).doClick();
		assertNull(find(m(MenuString.PROJECT), name));
		assertFalse(frame.m_global_env.getMCServer().listProjectNamesInDatabase().contains(name));
	}
}
