/*
 * Typed list of floor entities that inserts and removes MainFloor objects and casts elements back
 * in at.
 */
package mc.model;

public class MainFloorList extends FloorEntityList  
{
  
  public int length()
	  { return super.size(); }
  public void insert(MainFloor r)
	  { super.addElement(r); }
  public void remove(MainFloor r)
	  { super.removeElement(r); }
  public  MainFloor at(int i)
	  { return (MainFloor) super.elementAt(i); }
  
}
