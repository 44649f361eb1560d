/*
 * A closet-typed view over FloorEntityList: insert, remove and at add, drop and cast elements as
 * Closet.
 */
package mc.model;

public class ClosetList extends FloorEntityList  {

    public int length() {
           return(super.size());
    }
    public void insert(Closet m) {
           super.addElement(m);
    }
    public void remove(Closet m){
           super.removeElement(m);
    }
    public Closet at(int index) {
           return (Closet)super.elementAt(index);
    }
}
