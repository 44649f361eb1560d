/*
 * Holds a client's name, three addresses and two phone-style strings, with plain getters and
 * setters for each. The one-argument constructor leaves everything but the name null. The full
 * constructor takes addresses in the order business, home, job site, which differs from the field
 * order; swapping arguments at a call site would silently store the job and home addresses in each
 * other's places.
 */
package mc.model;

public class ClientInfo {

    private String m_client_name;
    private Address m_business_address;
    private Address m_job_site_address;
    private Address m_home_address;
    private String m_beeper;
    private String m_cellular;


    public ClientInfo(String name) {

        m_client_name = name;
    }

    public ClientInfo(String name, Address business_address,
                      Address home_address, Address job_address,
                      String beeper, String cellular) {
        m_client_name = name;
        m_business_address = business_address;
        m_job_site_address = job_address;
        m_home_address = home_address;
        m_beeper = beeper;
        m_cellular = cellular;
    }

    public String getClientName() {
        return m_client_name;
    }

    public void setClientName(String name) {
        m_client_name = name;
    }

    public Address getBusinessAddress() {
        return m_business_address;
    }


    public void setBusinessAddress(Address address) {
        m_business_address = address;
    }

    public Address getHomeAddress() {
        return m_home_address;
    }

    public void setHomeAddress(Address address) {
        m_home_address = address;
    }

    public Address getJobSiteAddress() {
        return m_job_site_address;
    }

    public void setJobSiteAddress(Address address) {
        m_job_site_address = address;
    }

    public String getBeeper() {
        return m_beeper;
    }

    public void setBeeper(String beeper) {
        m_beeper = beeper;
    }

    public String getCellular() {
        return m_cellular;
    }

    public void setCellular(String cellular) {
        m_cellular = cellular;
    }
}
