/*
 * Typed list of strings, such as project names and recent file paths.
 */
package mc.model;

public class StringList extends BaseList {
    public String at(int i) {
        return (String) super.elementAt(i);
    }
}
