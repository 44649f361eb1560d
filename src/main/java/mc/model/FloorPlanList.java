/*
 * Typed list of the floor plans of a project.
 */
package mc.model;

public class FloorPlanList extends BaseList {
    public void insert(FloorPlan fp) {
        super.addElement(fp);
    }
    public void remove(FloorPlan fp) {
        super.removeElement(fp);
    }
    public FloorPlan at(int i) {
        return (FloorPlan) super.elementAt(i);
    }
}
