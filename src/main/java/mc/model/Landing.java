/*
 * Rectangular landing area that stores its size, writes and reads itself in the same text layout
 * as a hallway under the keyword LANDING or LANDINGd, toggles selection on a click inside it,
 * requests material from a ResourceManager, draws itself scaled by the project's zoom and widens a
 * bounding rectangle. The material request result is kept in mat_id.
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
 * Horizontal feature: Landing
 *
 */

public class Landing extends FloorEntity implements Serializable 
{
  /**
   * Sizes run from the reference point toward larger x and y, and every geometric method uses this
   * rectangle.
   */
  float m_width;    	//the width and height from the reference point (x,y)
  float m_height;
  /**
   * The initializer gives -1 to both constructors until requestMaterial stores a result.
   */
  int mat_id = -1;
  public Landing(FloorProject floor_project)
  { super(floor_project);
  }
  public Landing(FloorProject floor_project, float w, float h, int x, int y)
  { super(floor_project);
    m_width = w;
    m_height = h;
    m_ref_x = x; m_ref_y = y;
  }

  public void saveInTextForm(DataOutputStream output_file) {
    // LANDING "[XYZ]" 1
    
    TextWriteUtil util = new TextWriteUtil(output_file);
    // An inactive landing is written as LANDINGd so the active state survives the round trip.
    if (m_active)
       util.write("LANDING \"" + m_label + "\"" + " " + m_material_index);
    else
       util.write("LANDINGd \"" + m_label + "\"" + " " + m_material_index);
    // 10.0 20.0 0 0
    util.write(Float.toString(m_width) + " " + Float.toString(m_height)
                        + " " + Integer.toString(m_ref_x)
                         + " " + Integer.toString(m_ref_y));
    // SEAM <max seam> true/false
    util.write("SEAM " + Integer.toString(m_max_t_seam) + " " );
    if (m_switch_seam_side == false )
       util.write("false ");
    else
       util.write("true ");
    util.write("END");
  }


  /**
   * Expects the keyword to be consumed already, then reads label, material index, width, height,
   * x, y and an optional SEAM part up to END. Example: "L1" 0 5.0 8.0 3 4 END sets the size to 5
   * by 8 at (3,4) and leaves the seam settings as they were.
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
        // Only the exact word true switches the seam side; anything else means false.
        if ("true".equals(io_stream.sval))
           m_switch_seam_side = true;
        else
           m_switch_seam_side = false;
        io_stream.nextToken();
        // Without END a message is printed, but the values already read remain set; an
        // IOException is passed on, so the load fails.
        if ("END".equals(io_stream.sval)) return;
        else System.err.println("load room error.");
      }
    }
    catch(IOException e)  {throw new UncheckedIOException(e);}
  }
  public void select(MouseEvent evt )
  {
    int x = evt.getX();
    int y = evt.getY();
    // Event coordinates are tested against the unzoomed model rectangle, edges inclusive; a hit
    // toggles selection.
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
	 // The request matches the hallway's except that the first flag is false. The size order
	 // depends on the stock direction, and no request is made when neither direction applies.
	 if (material_stack.horizontalDirection())
	 {
		 mat_id = material_stack.requestArea(
				 m_height, m_width, m_ref_x, m_ref_y,
				 false, true, this.getMaxTSeam(), this.getSwitchSeamSide());
	 }
	 else if (material_stack.verticalDirection())
	 {
		 mat_id = material_stack.requestArea(
				 m_width, m_height, m_ref_x, m_ref_y,
				 false, true, this.getMaxTSeam(), this.getSwitchSeamSide());
	 }
  }
  public void draw(Graphics g)
  {
    // Red for selection overrides gray for inactive because it is set last.
    g.setColor(Color.black);
    if (m_active == false)  g.setColor(Color.gray); //Status Labeled
    if (m_selected == true) g.setColor(Color.red);  //Selection Labeled
    double m_zoom = m_project.getZoomFactor();
    //draw rectangle frame
    g.drawRect((int) (m_zoom * m_ref_x ), (int) (m_zoom * m_ref_y ),
    		(int) (m_zoom * m_width),  (int) (m_zoom * m_height) );
    //draw Label
    if (m_project.showLabeling())
    {
       g.drawString(m_label, (int) ( m_zoom*(m_ref_x + m_width/2.0f)),
                                 (int) ( m_zoom*(m_ref_y + m_height/2.0f)));
    }
    // draw Dimensioning
    double f_scale = m_project.getScaleFactor();
    if (m_project.showDimensioning())
    {
       // The scaled size is truncated to one decimal digit, so 7.99 displays as 7.9.
       String dim_x =
        String.valueOf((m_width * f_scale/ConstantNumber.INPUT_SCALE));
       String dim_y =
         String.valueOf((m_height * f_scale/ConstantNumber.INPUT_SCALE));
       g.drawString(dim_x.substring(0, dim_x.indexOf('.') + 2),
                  (int) (m_zoom*(m_ref_x + m_width/2.0f)), (int) (m_zoom*m_ref_y));
       g.drawString(dim_y.substring(0, dim_y.indexOf('.') + 2),
                  (int) (m_zoom*(m_ref_x + m_width)),
                  (int) (m_zoom*(m_ref_y + m_height/2.0f)));
    }
  }

  /**
   * Union with rect's current extent; for example, rect (2,2) 4 by 4 and a landing at (0,3) 3 by 1
   * give (0,2) 6 by 4. Fractional far edges are truncated.
   */
  public void boundingRectangle(BoundingRectangle rect)  {
    int new_x1 = (m_ref_x < rect.ref_x ? m_ref_x : rect.ref_x);
    int new_y1 = (m_ref_y < rect.ref_y ? m_ref_y : rect.ref_y);
     float fnew_x2 = (m_ref_x + m_width > rect.ref_x + rect.width ?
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
