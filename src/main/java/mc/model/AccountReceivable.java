/*
 * Keeps cost figures and a paid flag for one job, with the same profit formulas as AccountInfo.
 * The package-private constructor sets the three costs; total amount starts at 0. So until it is
 * set, netProfit is minus the sum of the costs, e.g. costs 100, 50 and 10 give -160. sharedProfit
 * is then (-160 - 0) * 0.5 = -80.
 */
package mc.model;

import java.util.Date;

public class AccountReceivable {

    private ClientInfo m_client;
    private Date m_installation_date;
    private String m_installer_name;
    private boolean m_job_completed = false;
    private boolean m_account_paid = false;
    private float m_profit_share_percent = 0.5f;
    private float m_office_mark_off = 0.08f;
    private float m_material_cost;
    private float m_installation_cost;
    private float m_misc_cost;

    private float m_total_amount;
    private String m_pay_method;
    private String m_card_number;
    private Date m_expiration_date;
    private String m_card_holder;

    AccountReceivable(float material_cost, float installation_cost,
                      float misc_cost) {

        m_material_cost = material_cost;
        m_installation_cost = installation_cost;
        m_misc_cost = misc_cost;
    }

    public float netProfit() {

        return m_total_amount - m_material_cost - m_installation_cost - m_misc_cost;
    }

    public float sharedProfit() {

        return (netProfit() - (m_total_amount * m_office_mark_off)) * m_profit_share_percent;
    }

    public boolean accountPaid() {
        return m_account_paid;
    }

    public void accountPaid(boolean payment) {
        m_account_paid = payment;
    }
}
