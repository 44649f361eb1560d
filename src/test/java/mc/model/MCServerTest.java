/*
 * Tests that a floor project saved by one MCServer can be opened by a second server on the same
 * store path, which notifies observers with it, lists its account info and deletes it. Opening a
 * name never stored throws ServerException, and saving before any project is created stores
 * nothing.
 */
package mc.model;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class MCServerTest {

  private String tempStore() throws Exception {
    // Each test gets its own temporary directory, so stores never share data.
    File dir = Files.createTempDirectory("store").toFile();
    dir.deleteOnExit();
    return new File(dir, "proj_db.odb").getPath();
  }

  @Test
  public void storedProjectOpensInAnotherServerAndDeletes() throws Exception {
    String store = tempStore();
    MCServer server = new MCServer(store, null);
    FloorProject project = server.newFloorProject("Kitchen");
    project.createFloorPlan().createRoom(12, 10, 50, 60);
    assertTrue(server.saveFloorProject("Kitchen"));
    assertEquals("Kitchen", server.listProjectNamesInDatabase().at(0));

    // A second server on the same path shows the project was persisted, not only kept in memory.
    MCServer other = new MCServer(store, null);
    // A one-element array lets the lambda record the observer's argument, since captured locals
    // must be effectively final.
    final Object[] seen = new Object[1];
    other.addObserver((o, arg) -> seen[0] = arg);
    FloorProject opened = other.openFloorProject("Kitchen");
    assertSame(opened, seen[0]);
    assertTrue(opened.hasEntity());
    assertEquals("Kitchen", other.listAccountInfoInDatabase().at(0).getValue("PROJ_NAME"));

    assertTrue(other.deleteFloorProject("Kitchen"));
    assertEquals(0, other.listProjectNamesInDatabase().size());
  }

  @Test(expected = ServerException.class)
  public void openingAProjectNotStoredFails() throws Exception {
    new MCServer(tempStore(), null).openFloorProject("Nothing");
  }

  @Test
  public void saveWithoutCurrentProjectStoresNothing() throws Exception {
    MCServer server = new MCServer(tempStore(), null);
    // No project was created first, so the save returns false.
    assertFalse(server.saveFloorProject("Empty"));
    assertEquals(0, server.listProjectNamesInDatabase().size());
  }
}
