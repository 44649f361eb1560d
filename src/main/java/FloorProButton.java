/*
 * Icon button tied to a FloorPro that reports centered vertical alignment for box-style layouts
 * such as toolbars.
 */
import javax.swing.Icon;
import javax.swing.JButton;

class FloorProButton extends JButton {
    
    private final FloorPro floorPro;

    FloorProButton(FloorPro floorPro, Icon icon) {
        super(icon);
        this.floorPro = floorPro;
    }

    public float getAlignmentY() {
        return 0.5F;
    }
}
