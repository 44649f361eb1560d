/*
 * One named string value, as dialogs and the account list hand them on.
 */
package mc.model;

public class NameValue {
    private String m_name;
    private String m_value;

    public NameValue(String name, String value) {
        m_name = name;
        m_value = value;
    }

    public String getName() {
        return m_name;
    }

    public String getValue() {
        return m_value;
    }
}
