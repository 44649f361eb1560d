/*
 * Typed list of the key points of a main floor outline.
 */
package mc.model;

public class KeyPointList extends BaseList {
    public void insert(KeyPoint p) {
        super.addElement(p);
    }
    public void remove(KeyPoint p) {
        super.removeElement(p);
    }
    public KeyPoint at(int i) {
        return (KeyPoint) super.elementAt(i);
    }
}
