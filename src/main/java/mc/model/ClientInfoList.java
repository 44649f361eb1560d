/*
 * Typed list of client records.
 */
package mc.model;

public class ClientInfoList extends BaseList {
    public ClientInfo at(int i) {
        return (ClientInfo) super.elementAt(i);
    }
}
