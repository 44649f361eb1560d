/*
 * Models a rectangular room kept as an integer reference corner plus float width and height. It
 * saves and reloads itself as text lines, toggles selection on a click inside it, requests
 * material area, draws itself with the project's zoom, scale and display flags, and widens a
 * shared bounding rectangle.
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

public class Room extends FloorEntity implements Serializable {
    float m_width;
    float m_height;
    /**
     * Id returned by the last requestMaterial call; stays -1 until one is granted.
     */
    int mat_id = -1;

    public Room(FloorProject m) {
        super(m);
    }

    public Room(FloorProject m, float w, float h, int x, int y) {
	this(m);
	m_width = w;
	m_height = h;
	m_ref_x = x;
	m_ref_y = y;
    }

    /**
     * Writes a header line, ROOMd when inactive, with quoted label and material index, then a
     * size-and-position line, a SEAM line and END; loadFromTextForm reads this layout back.
     */
    public void saveInTextForm(DataOutputStream dos) {
	TextWriteUtil twu = new TextWriteUtil(dos);
	if (m_active)
	    twu.write("ROOM "+"\""+ m_label+ "\""+" "+m_material_index);
	else
	    twu.write("ROOMd "+"\""+ m_label+ "\""+" "+m_material_index);
	twu.write(Float.toString(m_width)+" "+Float.toString(m_height)
		+" "+Integer.toString(m_ref_x)+" "+Integer.toString(m_ref_y)+" " );
	twu.write("SEAM "+Integer.toString(m_max_t_seam)+" ");
	if (!m_switch_seam_side)
	    twu.write("false ");
	else
	    twu.write("true ");
	twu.write("END");
    }

    /**
     * The keyword must already be consumed, since the first token read is the label; END may
     * follow the coordinates directly or come after a SEAM block, and fields read before a
     * mismatch are kept.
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
	    m_ref_x = (int)(st.nval);
	    st.nextToken();
	    m_ref_y = (int)(st.nval);
	    st.nextToken();
	    if ( "END".equals(st.sval)) return;
	    else if ("SEAM".equals(st.sval)) {
		st.nextToken();
		m_max_t_seam = (int)(st.nval);
		st.nextToken();
		if ("true".equals(st.sval))
		    m_switch_seam_side = true;
		else
		    m_switch_seam_side = false;
		st.nextToken();
		if ("END".equals(st.sval)) return;
		System.err.println("load room error.");
	    }
        }
        catch (IOException ie) {
            throw new UncheckedIOException(ie);
        }
    }

    /**
     * Inclusive hit test on unscaled coordinates: with corner (10,20), width 30 and height 40, a
     * click at (40,60) toggles selection and one at (41,60) does not.
     */
    public void select(MouseEvent e) {
	if (   e.getX() >= m_ref_x
	    && e.getX() <= m_ref_x + m_width
	    && e.getY() >= m_ref_y
	    && e.getY() <= m_ref_y + m_height ){
	    if (m_selected)
		m_selected = false;
	    else
		m_selected = true;
	}
    }
    public void requestMaterial(ResourceManager rm) {
	// Skips rooms whose material differs from the manager's; horizontal layout passes height
	// before width, vertical passes width first, and with neither set mat_id is left unchanged.
	if (!rm.isSameMaterial(m_material)) return;
	if (rm.horizontalDirection())
	    mat_id = rm.requestArea(m_height, m_width, m_ref_x, m_ref_y, true, true, getMaxTSeam(), getSwitchSeamSide());
	else if (rm.verticalDirection())
	    mat_id = rm.requestArea(m_width, m_height, m_ref_x, m_ref_y, true, true, getMaxTSeam(), getSwitchSeamSide());
    }
    public void draw(Graphics g) {
	g.setColor(Color.black);
	// Red for selected overrides gray for inactive, which overrides black.
	if (!m_active) g.setColor(Color.gray);
	if (m_selected) g.setColor(Color.red);
	double zf = m_project.getZoomFactor();
	g.drawRect((int)(m_ref_x * zf), (int)(m_ref_y *zf),(int)( m_width *zf) ,(int)( m_height *zf));
	if (m_project.showLabeling())
	    g.drawString(m_label, (int)(zf*(m_ref_x + m_width /(float)2)), (int)(zf*(m_ref_y + m_height/(float)2)));
	double sf = (double)(m_project.getScaleFactor());
	if (m_project.showDimensioning()) {
	    // Shown as scaled length over INPUT_SCALE, cut to one digit after the point, so 12.345
	    // shows as 12.3; width sits at the top edge's midpoint, height at the right edge's
	    // midpoint.
	    String width = String.valueOf(m_width * sf / ConstantNumber.INPUT_SCALE);
	    String height = String.valueOf(m_height * sf / ConstantNumber.INPUT_SCALE);
	    g.drawString(width.substring(0, width.indexOf('.')+2), (int)(zf *( m_ref_x + m_width /(float)2)), (int)(zf* m_ref_y ));
	    g.drawString(height.substring(0, height.indexOf('.')+2), (int)(zf *( m_ref_x + m_width )), (int)(zf*(m_ref_y + m_height/(float)2)));
	}
    }
    /**
     * With b at (0,0) size 50x50 and the room at (40,10) size 30x20, b becomes (0,0) size 70x50;
     * new sizes are truncated to int.
     */
    public void boundingRectangle(BoundingRectangle b) {
	int x_min = m_ref_x < b.ref_x ? m_ref_x : b.ref_x;
	int y_min = m_ref_y < b.ref_y ? m_ref_y : b.ref_y;
	float x_max = m_ref_x + m_width > b.ref_x + b.width ? m_ref_x + m_width : b.ref_x + b.width;
	float y_max = m_ref_y + m_height > b.ref_y + b.height ? m_ref_y + m_height : b.ref_y + b.height;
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
    public void setWidth(float width){
        this.m_width = width;
    }
    public void setHeight(float height){
        this.m_height = height;
    }

}
