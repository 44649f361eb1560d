/*
 * Axis-aligned rectangle given by its reference (top-left) corner and its size. The entities'
 * boundingRectangle methods widen one in place to the union with themselves.
 */
package mc.model;

public class BoundingRectangle {
    public int ref_x, ref_y, width, height;

    public BoundingRectangle() {
    }

    public BoundingRectangle(int x, int y, int w, int h) {
        ref_x = x; ref_y = y; width = w; height = h;
    }
}
