/*
 * A Vector that refuses duplicates, judged by contains (equals). add logs a server message and
 * returns false for an element already present. mergeList appends only new elements. It checks
 * against the growing list, so a value repeated inside the argument is added once. The default
 * capacity is 20.
 */
package mc.model;

import java.util.Vector;

public class BaseList extends Vector
{
       BaseList () {
           super(20);
       }

       BaseList (int init_size) {
           super(init_size);
       }

       public int length() {
           return (super.size());
       }


       public synchronized boolean add(Object o) {
       if(contains(o) ) {
          ServerMessage.outputMsg("trying to create redundant relationship.");
          return false;
       }
       else {
         super.addElement(o);
         return true;
       }
       }

       public synchronized void mergeList(BaseList list) {
         for(int i =0; i < list.size(); i++) {
            if(contains(list.elementAt(i))) {
             ServerMessage.outputMsg("trying to add a duplicate in merging list.");
            }
            else {
              super.addElement(list.elementAt(i));
            }
         }
       }

       public synchronized Object elemAt(int index)
       {
            return super.elementAt(index);
       }
}
