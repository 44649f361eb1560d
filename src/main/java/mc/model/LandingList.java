/*
 * Typed list of floor entities that inserts and removes Landing objects and casts elements back on
 * access.
 */
package mc.model;

public class LandingList extends FloorEntityList 
{
  
  public int length()
  { return super.size(); }
  public void insert(Landing r)
  { super.addElement(r); }
  public void remove(Landing r)
  { super.removeElement(r); }
  public  Landing at(int i)
  { return (Landing) super.elementAt(i); }
  
}
