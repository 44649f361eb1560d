/*
 * Gives room-typed insert, remove and indexed access over the inherited list; at casts each
 * element to Room.
 */
package mc.model;

public class RoomList extends FloorEntityList {
    public int length() {
	return super.size();
    }
    public void insert(Room r) {
	super.addElement(r);
    }
    public void remove(Room r) {
	super.removeElement(r);
    }
    public Room at(int i) {
	return (Room)super.elementAt(i);
    }
}
