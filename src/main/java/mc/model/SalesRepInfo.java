/*
 * Holds a sales representative's name and id; the constructor leaves the address null.
 */
package mc.model;

public class SalesRepInfo {
    String m_name;
    String m_id;
    Address m_address;

    public SalesRepInfo(String name, String id){
	m_name = name;
	m_id = id;
    }
}
