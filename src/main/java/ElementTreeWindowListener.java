/*
 * On a close request from any window it is attached to, hides the element tree frame reached
 * through the given action's FloorPro.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ElementTreeWindowListener extends WindowAdapter {
    
    private final FloorPro.ShowElementTreeAction action;

    ElementTreeWindowListener(FloorPro.ShowElementTreeAction action) {
        this.action = action;
    }

    public void windowClosing(WindowEvent evt) {
        action.floorPro.elementTreeFrame.setVisible(false);
    }
}
