/*
 * Holds the state shared by one floor item: selection and active flags, a material kept both as a
 * reference and as a list index, a reference point in pixels, a label, a link to its project and
 * two seam settings. The drawing, picking, bounding-box, material-request and text save/load
 * methods have empty bodies here, so an instance of this exact class does nothing for them.
 * redirectMaterialIndex and redirectMaterial convert between the material reference and its
 * position in a MaterialList, so either side can be rebuilt from the other.
 */
package mc.model;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.io.StreamTokenizer;

public class     FloorEntity
implements Serializable {

   protected    boolean         m_selected;
   protected    boolean         m_active;
   protected    Material        m_material;
   /**
    * -1 means no index is known. While the index stays negative, redirectMaterial leaves the
    * reference as it is.
    */
   protected    int             m_material_index;
   protected    int             m_ref_x, m_ref_y;   // reference point coordinates in pix

   protected    String          m_label;
 
   /**
    * Set only by the project constructor; the no-arg constructor leaves it null.
    */
   protected    FloorProject    m_project;
   
   /**
    * Starts at 3 for every entity until setMaxTSeam changes it; FloorEntityList and FloorPlan can
    * push one value to many entities at once.
    */
   protected    int             m_max_t_seam = 3;
   
   protected    boolean         m_switch_seam_side;
   
//-----------------------------

   public            FloorEntity () {
      
      m_selected = false;
      m_active = true;
      m_material = null;                  // no material
      m_material_index = -1;
      m_ref_x = m_ref_y = 0;

      m_label = "floor entity";
      m_switch_seam_side = true;
   }

//-----------------------------

   public            FloorEntity ( FloorProject  project ) {
      
      this();
      m_project = project;
   }
   
//-----------------------------

public int getMaxTSeam() {
      return m_max_t_seam;
   }
   
//-----------------------------

   public void setMaxTSeam(int max_t_seam) {
      
      m_max_t_seam = max_t_seam;
   }

//-----------------------------

   public boolean      getSwitchSeamSide() {
      
      return m_switch_seam_side;
   }

//-----------------------------

   public void      toggleSwitchSeamSide() {
      
      m_switch_seam_side = !m_switch_seam_side;
   }

//-----------------------------

   public void      setSwitchSeamSide( boolean switch_seam_side ) {
      
      m_switch_seam_side = switch_seam_side;
   }

//-----------------------------

   public void       notifyOb () {
      
      // Needs an entity built with the project constructor, because the call goes through
      // m_project, which the no-arg constructor leaves null.
      m_project.notifyOb ();
   }

//-----------------------------

   public void       setLabel ( String  label ) {
      
      m_label = label;
   }

//-----------------------------

   public String     getLabel () {
      
      return             m_label;
   }

//-----------------------------

   public void       saveInTextForm( DataOutputStream  data_out ) {
      
   }

//-----------------------------

   public void       loadFromTextForm( StreamTokenizer  tokens ) {
   }

//-----------------------------
    
   public void       redirectMaterialIndex ( MaterialList  material_list ) {
      
      if ( m_material != null ) {
         
         // Runs only when a material is set, so an entity without one keeps whatever index it
         // already had, -1 by default.
         m_material_index = material_list.indexOf ( m_material );
      }
   }

//-----------------------------
    
   public void       redirectMaterial ( MaterialList  material_list ) {

      // A negative index, such as the initial -1, keeps the current reference, so an entity with
      // no stored index is not given a material here.
      if ( m_material_index >= 0 ) {

         m_material = material_list.at ( m_material_index );
      }
   }

//-----------------------------

   public void       setMaterial ( Material  material ) {
      
      m_material = material;
   }

//-----------------------------

   public Material   getMaterial () {
      
      return             m_material;
   }

//-----------------------------

   public void       select( MouseEvent e ) {
   }

   //-----------------------------

   public void       select( boolean  is_selected ) {
      
      m_selected = is_selected;
   }

//-----------------------------

   public void       activate( boolean  is_active ) {
      
      m_active = is_active;
   }

//-----------------------------

   public boolean    isSelected() {
      
      return                    m_selected;
   }

//-----------------------------

   public boolean    isActive() {
      
      return                    m_active;
   }

//-----------------------------

   public void       requestMaterial ( ResourceManager  resource_manager ) {
   }

//-----------------------------

   public void       draw( Graphics g ) {
   }
    
//-----------------------------
   
   public void       shift ( int  dx, int  dy ) {
      
      // Relative move of the reference point. For example, (10, 20) shifted by (-5, 3) becomes (5,
      // 23).
      m_ref_x += dx;
      m_ref_y += dy;
   }

//-----------------------------

   public int        getReferenceX () {
         
      return                     m_ref_x;
   }

//-----------------------------

   public void       setReferenceX ( int  ref_x ) {
         
      m_ref_x = ref_x;
   }

//-----------------------------

   public int        getReferenceY () {

      return                     m_ref_y;
   }

//-----------------------------

   public void       setReferenceY ( int  ref_y ) {
         
      m_ref_y = ref_y;
   }

//-----------------------------
   
   public void       boundingRectangle ( BoundingRectangle  bbox ) {
   }

//-----------------------------
}
