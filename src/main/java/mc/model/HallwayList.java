/*
 * Typed list of floor entities whose at method casts each stored element to Hallway.
 */
package mc.model;

public class HallwayList extends FloorEntityList 
{
  
  public int length()
  { return super.size(); }
  public void insert(Hallway h)
  { super.addElement(h); }
  public void remove(Hallway r)
  { super.removeElement(r); }
  public  Hallway at(int i)
  { return (Hallway) super.elementAt(i); }
  
}
