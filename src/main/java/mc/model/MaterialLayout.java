/*
 * Groups default layout settings: the horizontal decomposition and layout flags, material width
 * 12, biase ratio 3 and four maximum seams.
 */
package mc.model;

public class MaterialLayout {
    private boolean m_horizontal_decomposition = true; // pieces are laid horizontally and split horizontally
    private boolean m_horizontal_layout = true;
    private double m_mat_width = 12.0; // material width
    private double m_biase_ratio = 3.0;    //Biase Ratio
    private double m_max_seam = 4.0;
}
