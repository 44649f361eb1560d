/*
 * Models a stairway drawn as a vertical stack of equal steps, each full width and m_height tall,
 * so its total extent is m_height times m_steps. Like a room it saves and reloads itself as text,
 * toggles selection, draws and widens a bounding rectangle, but it requests material in sections
 * of as many whole steps as fit across the material width.
 */
package mc.model;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.StreamTokenizer;
import java.io.UncheckedIOException;

public class Stairway extends FloorEntity implements Serializable{
    float m_width;
    float m_height;
    /**
     * Holds the id from the last area request; each request overwrites it, so only the final
     * section's id remains.
     */
    int mat_id = -1;
    int m_steps;

    public Stairway(FloorProject m) {
        super(m);
    }

    public Stairway(FloorProject m, float w, float h, int s, int x, int y) {
	this(m);
	m_width = w;
	m_height = h;
	m_steps = s;
	m_ref_x = x;
	m_ref_y = y;
    }

    /**
     * No SEAM line is written, and loadFromTextForm reads none.
     */
    public void saveInTextForm(DataOutputStream dos) {
	TextWriteUtil twu = new TextWriteUtil(dos);
        if (m_active)
            twu.write("STAIRWAY "+"\""+ m_label+ "\""+" "+m_material_index);
        else
            twu.write("STAIRWAYd "+"\""+ m_label+ "\""+" "+m_material_index);
	twu.write(Float.toString(m_width)+" "+Float.toString(m_height)+" "+Integer.toString(m_steps)
			+" "+Integer.toString(m_ref_x)+" "+Integer.toString(m_ref_y));
	twu.write("END");
    }

    /**
     * As in Room's loader, the keyword must already be consumed; seven tokens are read and
     * anything but END after them is only reported.
     */
    public void loadFromTextForm(StreamTokenizer st) {
	try {
	    st.nextToken();
	    setLabel(st.sval);
	    st.nextToken();
	    m_material_index = (int)(st.nval);
	    st.nextToken();
	    m_width = (float)(st.nval);
	    st.nextToken();
	    m_height = (float)(st.nval);
	    st.nextToken();
	    m_steps = (int)(st.nval);
	    st.nextToken();
	    m_ref_x = (int)(st.nval);
	    st.nextToken();
	    m_ref_y = (int)(st.nval);
	    st.nextToken();
	    if ( "END".equals(st.sval)) return;
	    System.err.println("read  error");
	}
	catch (IOException ie) {
	    throw new UncheckedIOException(ie);
	}
    }

    /**
     * The hit area covers every step, so its height is m_height times m_steps.
     */
    public void select(MouseEvent e) {
	if (   e.getX() >= m_ref_x
	    && e.getX() <= m_ref_x + m_width
	    && e.getY() >= m_ref_y
	    && e.getY() <= m_ref_y + m_height * m_steps){
	    if (m_selected)
		m_selected = false;
	    else
		m_selected = true;
	}
    }
    /**
     * Example: material width 120 and step height 11 give round(10.9)=11 steps per break, cut to
     * 10 because 11*11=121 overshoots; 23 steps then make 2 sections of 10 plus a remainder of 3,
     * each requested at its own y offset.
     */
    public void requestMaterial(ResourceManager rm) {
	if (!rm.isSameMaterial(m_material)) return;
	int steps_per_break = Math.round(rm.getMaterialWidth()/m_height);
	if (steps_per_break * m_height > rm.getMaterialWidth()) steps_per_break --;
	System.err.println("steps_per_break is  "+steps_per_break);
	// A step taller than the material gives 0 here; without forcing 1, m_steps/steps_per_break
	// would divide by zero.
	if (steps_per_break == 0 ) steps_per_break = 1;
	int sections = Math.round(m_steps/steps_per_break);
	int remainder = m_steps - sections * steps_per_break;
	for (int i = 0; i < sections; i++) {
	    // Horizontal layout passes the section length first; any other direction takes the else
	    // branch with width first.
	    if (rm.horizontalDirection())
	      mat_id = rm.requestArea_stairway(m_height*steps_per_break, m_width, m_ref_x,
		    m_ref_y + i * ( steps_per_break* m_height), false, true, getMaxTSeam(), getSwitchSeamSide());
	      else
		mat_id = rm.requestArea_stairway(m_width, m_height*steps_per_break, m_ref_x,
		    m_ref_y + i * ( steps_per_break* m_height), false, true, getMaxTSeam(), getSwitchSeamSide());
	}
	if (remainder > 0)
	    if (rm.horizontalDirection())
	      mat_id = rm.requestArea_stairway(m_height*remainder, m_width, m_ref_x,
		m_ref_y+sections*steps_per_break*m_height, false, true, getMaxTSeam(), getSwitchSeamSide());
	    else
		mat_id = rm.requestArea_stairway(m_width, m_height*remainder, m_ref_x,
		      m_ref_y+sections*steps_per_break*m_height, false, true, getMaxTSeam(), getSwitchSeamSide());
    }
    public void draw(Graphics g) {
	g.setColor(Color.black);
	if (!m_active) g.setColor(Color.gray);
	if (m_selected) g.setColor(Color.red);
	double zf = m_project.getZoomFactor();
	// One outline per step, stacked downward from the reference corner.
	for (int i = 0; i < m_steps; i ++){
	  g.drawRect((int)(m_ref_x * zf), (int)(zf *( m_ref_y +  i * m_height )),
		  (int)(m_width * zf), (int)(m_height * zf));
	}
	// The label is centered in the second step, while the dimensions use only the first step's
	// height.
	if (m_project.showLabeling())
	    g.drawString(m_label, (int)(zf *( m_ref_x + m_width /(float)2)),
	     (int)(zf *( m_ref_y + m_height + m_height/(float)2)));
	double sf = (double)(m_project.getScaleFactor());
	if (m_project.showDimensioning()) {
	    String width = String.valueOf(m_width * sf / ConstantNumber.INPUT_SCALE);
	    String height = String.valueOf(m_height * sf / ConstantNumber.INPUT_SCALE);
	    g.drawString(width.substring(0, width.indexOf('.')+2), (int)(zf *( m_ref_x + m_width /(float)2)), (int)(zf * m_ref_y ));
	    g.drawString(height.substring(0, height.indexOf('.')+2), (int)(zf *( m_ref_x + m_width )), (int)(zf *(m_ref_y + m_height/(float)2)));
	}
    }

    /**
     * The bottom edge uses the full stack height; new sizes are truncated to int.
     */
    public void boundingRectangle(BoundingRectangle b) {
	int x_min = m_ref_x < b.ref_x ? m_ref_x : b.ref_x;
	int y_min = m_ref_y < b.ref_y ? m_ref_y : b.ref_y;
	float x_max = m_ref_x + m_width > b.ref_x + b.width ? m_ref_x + m_width : b.ref_x + b.width;
	float y_max = m_ref_y + m_height * m_steps > b.ref_y + b.height ? m_ref_y + m_height * m_steps : b.ref_y + b.height;
	b.ref_x = x_min;
	b.ref_y = y_min;
	b.width = (int)(x_max - x_min);
	b.height = (int)(y_max - y_min);
    }

    public float getWidth(){
        return m_width;
    }
    public float getHeight(){
        return m_height;
    }
    public int getStep(){
        return m_steps;
    }
    public void setWidth(float i){
        this.m_width = i;
    }
    public void setHeight(float w){
        this.m_height = w;
    }
    public void setStep(int step){
        this.m_steps = step;
    }

    /**
     * These seam settings are passed to every area request in requestMaterial.
     */
    public int  getMaxTSeam() {
	return m_max_t_seam;
    }

    public void setMaxTSeam(int max_t_seam){
	m_max_t_seam = max_t_seam;
    }

    public boolean getSwitchSeamSide(){
	return m_switch_seam_side;
    }

    public void toggleSwitchSeamSide() {
	m_switch_seam_side = !m_switch_seam_side;
    }

    public void setSwitchSeamSide(boolean b) {
	    m_switch_seam_side = b;
    }
}
