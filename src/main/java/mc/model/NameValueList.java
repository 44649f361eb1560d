/*
 * Typed list of NameValue entries; getValue finds the value stored under a name.
 */
package mc.model;

public class NameValueList extends BaseList {
    public void insert(NameValue nv) {
        super.addElement(nv);
    }
    public NameValue at(int i) {
        return (NameValue) super.elementAt(i);
    }
    /**
     * The value of the first entry with the given name, or null when there is none.
     */
    public String getValue(String name) {
        for (int i = 0; i < size(); i++)
            if (at(i).getName().equals(name)) return at(i).getValue();
        return null;
    }
}
