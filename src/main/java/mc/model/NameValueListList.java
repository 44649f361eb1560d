/*
 * Typed list of name/value lists, one per stored project account.
 */
package mc.model;

public class NameValueListList extends BaseList {
    public NameValueList at(int i) {
        return (NameValueList) super.elementAt(i);
    }
}
