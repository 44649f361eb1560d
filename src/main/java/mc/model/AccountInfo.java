/*
 * Holds one job's account data and computes profit from its stored amounts. Net profit is total
 * minus material, installation and misc costs. Shared profit takes the office mark-off (8% of the
 * total) off the net and applies the 50% share. Example: total 1000 with costs 400, 200 and 50
 * gives net 350, and shared = (350 - 80) * 0.5 = 135. Only the work item list and the paid flag
 * have accessors here.
 */
package mc.model;

import java.util.Date;

public class AccountInfo {

    private ClientInfo m_client;
    private SalesRepInfo m_sales_rep;
    private String m_po_number;
    private WorkItemList m_work_item_list;
    private String m_deposit;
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

    public AccountInfo() {
           // Starts with an empty list so getWorkItemList never returns null unless
           // setWorkItemList passes null.
           m_work_item_list = new WorkItemList();
    }

    public WorkItemList getWorkItemList() {
        return m_work_item_list;
    }

    public void setWorkItemList(WorkItemList work_item_list) {
        m_work_item_list = work_item_list;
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
