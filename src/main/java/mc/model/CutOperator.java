/*
 * Package-private holder of an index, float geometry, and seam count.
 */
package mc.model;

class CutOperator {
        int req_index;
        float ref_x;
        float ref_y;
        float width;
        float height;
        float r_width;
        float r_height;
        int seam = 0;
    }
