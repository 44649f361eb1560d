/*
 * Typed list of the work items of an account.
 */
package mc.model;

public class WorkItemList extends BaseList {
    public WorkItem at(int i) {
        return (WorkItem) super.elementAt(i);
    }
}
