/*
 * Typed list of the key edges of a main floor outline.
 */
package mc.model;

public class KeyEdgeList extends BaseList {
    public void insert(KeyEdge e) {
        super.addElement(e);
    }
    public void remove(KeyEdge e) {
        super.removeElement(e);
    }
    public KeyEdge at(int i) {
        return (KeyEdge) super.elementAt(i);
    }
}
