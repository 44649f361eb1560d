/*
 * A rectangular floor entity with float width and height and an integer reference corner. It saves
 * to and loads from a line-based text record, toggles selection on clicks inside its bounds, and
 * draws itself scaled by the project zoom with optional label and dimensions. It asks the resource
 * manager for material in the project's layout direction, and widens a shared bounding rectangle
 * to include itself.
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

public class Closet extends FloorEntity implements Serializable {

    float m_width;
    float m_height;

    /**
     * Stays -1 until requestArea returns an id, including when the material differs or neither
     * direction is set.
     */
    int mat_id = -1;

    public Closet(FloorProject floor_project) {
          super(floor_project);
    }

    public Closet(FloorProject floor_project,
                  float width, float height,
                  int x_pos, int y_pos){

          this(floor_project);
          m_width = width;
          m_height = height;
          m_ref_x = x_pos;
          m_ref_y = y_pos;
    }

      /**
       * Writes CLOSET, or CLOSETd when inactive, then quoted label and material index, width,
       * height, x, y, a SEAM count, the switch flag and END.
       */
      public void saveInTextForm(DataOutputStream file) {
        TextWriteUtil file_writer = new TextWriteUtil(file);

        if(m_active) {
         file_writer.write("CLOSET \"" + m_label + "\"" + " " + m_material_index);

        }
        else {
         file_writer.write("CLOSETd \"" + m_label + "\"" + " " + m_material_index);
        }
        file_writer.write(Float.toString(m_width) + " " +
                                     Float.toString(m_height) + " " +
                                     Integer.toString(m_ref_x) + " " +
                                     Integer.toString(m_ref_y));
        file_writer.write("SEAM " + Integer.toString(m_max_t_seam)+" ");
        if(!m_switch_seam_side) {
          file_writer.write("false ");
        }
        else {
          file_writer.write("true ");
        }
        file_writer.write("END");
    }

    /**
     * Expects the CLOSET keyword already consumed and a tokenizer that parses numbers and treats
     * the double quote as a quote character, so the label arrives in sval.
     */
    public void loadFromTextForm(StreamTokenizer input_stream){
        try {
           input_stream.nextToken();
           setLabel(input_stream.sval);

           input_stream.nextToken();
           m_material_index = (int)input_stream.nval;

           input_stream.nextToken();
           m_width =  (float)input_stream.nval;

           input_stream.nextToken();
           m_height =  (float)input_stream.nval;

           input_stream.nextToken();
           m_ref_x =  (int)input_stream.nval;

           input_stream.nextToken();
           m_ref_y =  (int)input_stream.nval;

           // A record may end with END right after the position; the seam fields then keep their
           // current values.
           input_stream.nextToken();
           if("END".equals(input_stream.sval))
              return;
           else if("SEAM".equals(input_stream.sval)) {
             input_stream.nextToken();
             m_max_t_seam =  (int)input_stream.nval;
             input_stream.nextToken();
             if("true".equals(input_stream.sval))
               m_switch_seam_side = true;
              else
               m_switch_seam_side = false;
             input_stream.nextToken();
             if("END".equals(input_stream.sval))
                return;
             System.err.println("load room error.");
            }
        }
        catch (IOException e){
           throw new UncheckedIOException(e);
        }
    }

      public void select(MouseEvent event) {
         // Bounds are inclusive and compared with the raw event coordinates, without the zoom
         // factor used when drawing.
         if( (event.getX() >= m_ref_x && event.getX() <= m_ref_x + m_width)
               &&(event.getY() >= m_ref_y && event.getY() <= m_ref_y + m_height) ) {
            if(m_selected)
                m_selected = false;
            else
                m_selected = true;
         }
     }

     public void requestMaterial(ResourceManager res_manager) {

         // Closets whose material differs from the manager's current one are skipped.
         if(!res_manager.isSameMaterial(m_material)) {
              return;
         }
         // Horizontal layout passes height first and vertical passes width first, so the manager's
         // first dimension follows the run direction.
         if(res_manager.horizontalDirection()) {
             mat_id =
             res_manager.requestArea(m_height,
                                     m_width,
                                     m_ref_x, m_ref_y,
                                     false, false, getMaxTSeam(),
                                     getSwitchSeamSide());
         }
         else if(res_manager.verticalDirection()) {
             mat_id =
             res_manager.requestArea(m_width,
                                     m_height,
                                     m_ref_x, m_ref_y,
                                     false, false, getMaxTSeam(),
                                     getSwitchSeamSide());
         }
     }

     public void draw(Graphics g) {
         g.setColor(Color.black);
         // Later settings win, so a selected closet draws red even when inactive.
         if(!m_active) {
            g.setColor(Color.gray);
         }
         if(m_selected)
           g.setColor(Color.red);
         double scale = m_project.getZoomFactor();
         g.drawRect((int)(scale*m_ref_x),
                    (int)(scale*m_ref_y),
                    (int)(scale*m_width),
                    (int)(scale*m_height));
       if(m_project.showLabeling())
         g.drawString(m_label,
                     (int)(scale*(m_ref_x+m_width/2)),
                     (int)(scale*(m_ref_y+m_height/2))
                     );
      double fac = m_project.getScaleFactor();
      String width;
      String height;
      if(m_project.showDimensioning()) {
           // Example: width 125 with scale factor 1 gives 12.5; the substring keeps one digit
           // after the point, so 12.345 prints as "12.3".
           width = String.valueOf(m_width*fac/ConstantNumber.INPUT_SCALE);
           height = String.valueOf(m_height*fac/ConstantNumber.INPUT_SCALE);
           g.drawString(width.substring(0,
                       width.indexOf('.')+2),
                       (int)(scale*(m_ref_x+m_width/2)),
                       (int)(scale*m_ref_y)
                             );
           g.drawString(height.substring(0,
                       height.indexOf('.')+2),
                       (int)(scale*(m_ref_x+m_width)),
                       (int)(scale*(m_ref_y+m_height/2))
                             );
        }
   }

  public void boundingRectangle(BoundingRectangle rect) {
    // Union of the two rectangles. Example: rect (0,0,100,50) with a closet at (80,20) sized 40x60
    // becomes (0,0,120,80); the float far edges are truncated when stored.
    int x = m_ref_x < rect.ref_x? m_ref_x : rect.ref_x;
    int y = m_ref_y < rect.ref_y? m_ref_y : rect.ref_y;
    float px = m_ref_x+m_width > rect.ref_x+rect.width ?
               m_ref_x+m_width : rect.ref_x+rect.width;
    float py = m_ref_y+m_height > rect.ref_y+rect.height ?
               m_ref_y+m_height : rect.ref_y+rect.height;
    rect.ref_x = x;
    rect.ref_y = y;
    rect.width = (int)(px-x);
    rect.height = (int)(py-y);
  }

    public float getWidth() {
      return m_width;
    }

    public float getHeight() {
      return m_height;
    }

    public void setWidth(float width) {
        m_width = width;
    }

    public void setHeight(float height) {
        m_height = height;
    }
}
