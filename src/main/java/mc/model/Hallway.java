/*
 * Rectangular hallway area in a floor project that stores its size, writes and reads itself as a
 * text record, toggles selection on a click inside it, asks a ResourceManager for matching
 * material area, draws itself at the project's zoom and widens a shared bounding rectangle. The
 * record is HALLWAY, or HALLWAYd when inactive, then the quoted label and material index, width,
 * height, reference x and y, a SEAM part with the maximum seam and the seam-side flag, and END.
 * The value returned by the material request is kept in mat_id.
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

/**
 * A hallway with a rectangle shape
 */

public class Hallway extends FloorEntity implements Serializable 
{
  /**
   * Width and height extend from the reference point (m_ref_x, m_ref_y) toward larger x and y, and
   * select, draw and boundingRectangle all use that rectangle.
   */
  float m_width;    	//the width and height from the reference point (x,y)
  float m_height;
  /**
   * Stays -1 until requestMaterial actually makes a request and stores its result.
   */
  int mat_id;
  public Hallway(FloorProject floor_project)
  { super(floor_project);
    mat_id = -1 ;
    
  }
  public Hallway(FloorProject floor_project,
                 float w, float h, int x, int y)
  { 
    // Chaining through the one-argument constructor sets mat_id to -1 for this form too.
    this(floor_project);
    
    m_width = w;
    m_height = h;
    m_ref_x = x;  m_ref_y = y;
 
  }
  public void saveInTextForm(DataOutputStream output_file) {
    // HALLWAY "[XYZ]" 1
    
    TextWriteUtil util = new TextWriteUtil(output_file);
    // The d suffix on the keyword is how the record keeps the inactive state.
    if (m_active)
       util.write("HALLWAY \"" + m_label + "\"" + " " + m_material_index);
    else
       util.write("HALLWAYd \"" + m_label + "\"" + " " + m_material_index);
    // 10.0 20.0 0 0
    util.write(Float.toString(m_width) + " " + Float.toString(m_height)       
                           + " " + Integer.toString(m_ref_x)
                            + " " + Integer.toString(m_ref_y) + " ");
    // SEAM <max seam> true/false
    util.write("SEAM " + Integer.toString(m_max_t_seam) + " " );
    if (m_switch_seam_side == false )
       util.write("false ");
    else
       util.write("true ");
    util.write("END");
  }


  /**
   * Reads the fields after the keyword in the order saveInTextForm writes them, so the caller must
   * already have consumed the keyword. Example: "H1" 2 10.0 20.0 0 0 SEAM 3 true END sets label
   * H1, material index 2, a 10 by 20 size, origin (0,0), max seam 3 and a switched seam side.
   */
  public void loadFromTextForm(StreamTokenizer io_stream) {
    try {
      // "XYZ" 1
      io_stream.nextToken();	 
      String label = io_stream.sval;
      setLabel(label);
      io_stream.nextToken();
      m_material_index = (int) io_stream.nval;
      //10.0 20.0
      io_stream.nextToken();	m_width = (float) io_stream.nval;
      io_stream.nextToken();	m_height = (float) io_stream.nval;
      //0 0
      io_stream.nextToken();	m_ref_x = (int) io_stream.nval;
      io_stream.nextToken();	m_ref_y = (int) io_stream.nval;
      // seam pos
      io_stream.nextToken();
      // there is no seam here
      if ("END".equals(io_stream.sval)) return;
      // proceed seam
      if ("SEAM".equals(io_stream.sval))
      { // next should be integer
        io_stream.nextToken();
        m_max_t_seam = (int) io_stream.nval;
        io_stream.nextToken();
        // Any word other than exactly true reads as false.
        if ("true".equals(io_stream.sval))
           m_switch_seam_side = true;
        else
           m_switch_seam_side = false;
        io_stream.nextToken();
        // A missing END only prints a message, and the values already read are kept.
        if ("END".equals(io_stream.sval)) return;
        else System.err.println("load hall error.");
      }
    }
    catch(IOException e) {
      // The failure is passed on, so the load that called this fails.
      throw new UncheckedIOException(e);
    }
  }
  public void select(MouseEvent evt )
  {
    int x = evt.getX();
    int y = evt.getY();
    // Raw mouse coordinates are compared with the unzoomed rectangle, edges included. For example,
    // origin (10,20) and size 30 by 40 accept (40,60). A hit flips the selection, and a miss
    // leaves it as it was.
    if ((x >= m_ref_x) && (x <= m_ref_x + m_width)
        && (y >= m_ref_y) && (y <= m_ref_y + m_height))
    {
      if (m_selected)
         m_selected = false;
      else
         m_selected = true;
    }
  }
  public void requestMaterial(ResourceManager material_stack)
  { 
	 // don't consume the material if I'm not responsible for
	 if (!material_stack.isSameMaterial(m_material)) return;
	 // Height goes first when the stock runs horizontally and width first when it runs vertically.
	 // If neither direction holds, no request is made and mat_id keeps its value.
	 if (material_stack.horizontalDirection())
	 {
         mat_id = material_stack.requestArea(
        		 m_height, m_width, m_ref_x, m_ref_y, true, true,
        		 this.getMaxTSeam(), this.getSwitchSeamSide());
	 
	 }
	 else if (material_stack.verticalDirection())
	 {
         mat_id = material_stack.requestArea(
        		 m_width, m_height, m_ref_x, m_ref_y, true, true,
        		 this.getMaxTSeam(), this.getSwitchSeamSide());

	 }	
  }
  public void draw(Graphics graph_context)
  { 
    // Each later setColor overrides the earlier one, so selected red outranks inactive gray, which
    // outranks black.
    graph_context.setColor(Color.black);
    //color StatusLabeled
    if (m_active == false)
       graph_context.setColor(Color.gray);
    // color SelectionLabeled
    if (m_selected == true)
       graph_context.setColor(Color.red);
    double f_zoom = m_project.getZoomFactor();
    // draw rectangle frame
    graph_context.drawRect((int) (f_zoom * m_ref_x ), (int) (f_zoom * m_ref_y ),
    		(int) (f_zoom * m_width),  (int) (f_zoom * m_height) );
    // draw Label
    if (m_project.showLabeling())
       graph_context.drawString(m_label,
                                (int) ( f_zoom *(m_ref_x + m_width/2.0f)),
                                (int) ( f_zoom*(m_ref_y + m_height/2.0f)));
    // draw Dimensioning
    double f_scale = m_project.getScaleFactor();
    if (m_project.showDimensioning())
    {
       // Each size is multiplied by the scale factor, divided by INPUT_SCALE and cut after one
       // decimal digit without rounding, so 12.37 shows as 12.3. The width is drawn at the
       // top-edge midpoint and the height at the right-edge midpoint.
       String dim_x =
         String.valueOf((m_width * f_scale/ConstantNumber.INPUT_SCALE));
       String dim_y =
         String.valueOf((m_height * f_scale/ConstantNumber.INPUT_SCALE));
       graph_context.drawString(
          dim_x.substring(0, dim_x.indexOf('.') + 2),
          (int) (f_zoom*(m_ref_x + m_width/2.0f)), (int) (f_zoom*m_ref_y));

       graph_context.drawString(
          dim_y.substring(0, dim_y.indexOf('.') + 2),
          (int) (f_zoom*(m_ref_x + m_width)),
          (int) (f_zoom*(m_ref_y + m_height/2.0f)));
    }
  }

  
  /**
   * Grows rect to the union of itself and this hallway. For example, rect (0,0) 10 by 10 and a
   * hallway at (5,5) 20 by 3 give (0,0) 25 by 10. Fractional far edges are cut by the int casts.
   * Because rect's current extent always counts, a rect left at (0,0) keeps the origin inside.
   */
  public void boundingRectangle(BoundingRectangle rect)
  {
    int new_x1 = (m_ref_x < rect.ref_x ? m_ref_x : rect.ref_x) ;
    int new_y1 = (m_ref_y < rect.ref_y ? m_ref_y : rect.ref_y) ;
    float fnew_x2 =(m_ref_x + m_width > rect.ref_x + rect.width ?
          m_ref_x + m_width : rect.ref_x + rect.width);
    float fnew_y2 =(m_ref_y + m_height > rect.ref_y + rect.height ?
          m_ref_y + m_height : rect.ref_y + rect.height);
    rect.ref_x = new_x1; rect.ref_y = new_y1;
    rect.width = (int) (fnew_x2 - new_x1);
    rect.height = (int) (fnew_y2 - new_y1);
  }
  public float getWidth() { return m_width;}
  public float getHeight() { return m_height;}
  
  public void setWidth(float f) { m_width = f;}
  public void setHeight(float f) { m_height = f;}

}
