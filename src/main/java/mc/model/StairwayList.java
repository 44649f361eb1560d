/*
 * Gives stairway-typed insert, remove and indexed access over the inherited list; at casts each
 * element to Stairway.
 */
package mc.model;

public class StairwayList extends FloorEntityList {
    public int length() {
	return super.size();
    }
    public void insert(Stairway s) {
	super.addElement(s);
    }
    public void remove(Stairway s) {
	super.removeElement(s);
    }
    public Stairway at(int i) {
	return (Stairway)super.elementAt(i);
    }
}
