/*
 * The points joined to one key point by an edge: point_index[i] is the point at the other end of
 * edge edge_index[i], for the first size entries.
 */
package mc.model;

public class RelatedPoints {
    public int size = 0;
    public int[] point_index;
    public int[] edge_index;

    public RelatedPoints(int capacity) {
        point_index = new int[capacity];
        edge_index = new int[capacity];
    }
}
