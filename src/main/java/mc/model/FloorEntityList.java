/*
 * Keeps a BaseList of floor entities and applies one operation to each element in turn: material
 * redirection, selection, activation, drawing, moving, text save/load, bounding box and seam
 * setting. Every element must be a FloorEntity, since each loop casts it to that type. Some
 * operations reach every element, while others test isSelected or isActive first, so only part of
 * the list is affected.
 */
package mc.model;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.io.DataOutputStream;
import java.io.StreamTokenizer;

class     FloorEntityList
extends BaseList {

//-----------------------------

   public          FloorEntityList() {

      super ();
   }

//-----------------------------

   public int      length () {

      // Gives the same count as the inherited size(), the number of stored entities.
      return        super.size ();
   }

//-----------------------------

   public void     insert( FloorEntity  entity ) {
       
      super.addElement ( entity );
   }

//-----------------------------

   public void     remove( FloorEntity  entity ) {
       
      super.removeElement ( entity );
   }

//-----------------------------
    
   public void     redirectMaterialIndex( MaterialList  material_list ) {

      // Each entity records its material's position in material_list; entities without a material
      // keep their previous index.
      for ( int  i = 0; i < size (); i++ ) {
         
         ( ( FloorEntity ) super.elementAt ( i ) ).redirectMaterialIndex ( material_list );
      }
   }

//-----------------------------
    
   public void     redirectMaterial( MaterialList  material_list ) {

      for ( int  i = 0; i < size (); i++ ) {
         
         ( ( FloorEntity ) super.elementAt ( i ) ).redirectMaterial ( material_list );
      }
   }

//-----------------------------

   public void     saveInTextForm( DataOutputStream  data_out ) {

      // Entities write in list order, so the text output follows insertion order.
      for ( int  i = 0; i < size (); i++ ) {

         ( ( FloorEntity ) super.elementAt ( i ) ).saveInTextForm ( data_out );
      }
   }

//-----------------------------

   public void     loadFromTextForm( StreamTokenizer  tokens ) {

      // Hands the same tokenizer to each entity already in the list, in order; no entities are
      // created here.
      for ( int  i = 0; i < size (); i++ ) {
         
         ( ( FloorEntity ) super.elementAt ( i ) ).loadFromTextForm ( tokens );
      }
   }

//-----------------------------

   public void     assignMaterialToSelectedItems( Material  material ) {

      for ( int  i = 0; i < size (); i++ ) {
         
         // Only selected entities receive the material; unselected ones keep the one they have.
         if ( ( ( FloorEntity ) super.elementAt ( i ) ).isSelected () )
            ( ( FloorEntity ) super.elementAt ( i ) ).setMaterial ( material );
      }
   }

//-----------------------------------

   public int      numberOfSelectedItems() {
      
      // An empty list, or one with nothing selected, returns 0.
      int     num_selected_items = 0;
      
      for ( int  i = 0; i < size (); i++ ) {
         
         if ( ( ( FloorEntity ) super.elementAt ( i ) ).isSelected () )
            num_selected_items++;
      }
      
      return       num_selected_items;
   }

//-----------------------------------

   public void     removeSelectedItems() {
      
      // Walks from the end, so removing element i does not shift the indices still to be visited.
      // Counting upward would skip the element that follows each removed one.
      for ( int  i = size() - 1; i >= 0 ; i-- ) {
         
         if ( ( ( FloorEntity ) super.elementAt ( i ) ).isSelected() )
            remove ( ( FloorEntity ) super.elementAt ( i ) );
      }
   }

//-----------------------------------

   public void     selectAllItems() {
      
      for ( int  i = 0; i < size (); i++ ) {
         
         ( ( FloorEntity ) super.elementAt ( i ) ).select ( true );
      }
   }

//-----------------------------------

   public void     deselectAllItems() {
      
      for ( int  i = 0; i < size (); i++ ) {
         
         ( ( FloorEntity ) super.elementAt ( i ) ).select ( false );
      }
   }

//-----------------------------------

   public void     activateSelectedItems( boolean  is_active ) {
      
      for ( int  i = 0; i < size (); i++ ) {
         
         if ( ( ( FloorEntity ) super.elementAt ( i ) ).isSelected () )
            ( ( FloorEntity ) super.elementAt ( i ) ).activate ( is_active );
      }
   }

//-----------------------------

   public void     select( MouseEvent  e ) {

      // Every entity gets the event; the loop does not stop at the first entity that reacts.
      for ( int  i = 0; i < size (); i++ ) {

         ( ( FloorEntity ) super.elementAt ( i ) ).select ( e );
      }
   }

//-----------------------------

   public void     requestMaterial ( ResourceManager  resource_manager ) {

      for ( int  i = 0; i < size (); i++ ) {

         // Inactive entities are skipped and request no material.
         if ( ( ( FloorEntity ) super.elementAt ( i ) ).isActive () == true ) {
            ( ( FloorEntity ) super.elementAt ( i ) ).requestMaterial ( resource_manager );
         }
      }
   }

//-----------------------------

   public void     draw( Graphics g ) {

      for ( int  i = 0; i < size (); i++ ) {

         ( ( FloorEntity ) super.elementAt ( i ) ).draw ( g );
      }
   }

   //-----------------------------
   public void setMaxTSeam(int ta) {
       
       // Applied to every entity, selected or not.
       for ( int  i = 0; i < size (); i++ ) {
           ((FloorEntity) super.elementAt ( i ) ).setMaxTSeam(ta);
       }
   }
    

//-----------------------------

   public void     shift ( int  dx, int  dy ) {
      
      for ( int  i = 0; i < size (); i++ ) {
         
         // Only selected entities move; alwaysShift below moves all of them.
         if ( ( ( FloorEntity ) super.elementAt ( i ) ).isSelected () )
            ( ( FloorEntity ) super.elementAt ( i ) ).shift ( dx, dy );
      }
   }

//-----------------------------

   public void     alwaysShift ( int  dx, int  dy ) {
      
      for ( int  i = 0; i < size (); i++ ) {
         
         ( ( FloorEntity ) super.elementAt ( i ) ).shift ( dx, dy );
      }
   }

//-----------------------------

   public void boundingRectangle ( BoundingRectangle  bbox ) {
      
      // The same bbox object is handed to each entity in turn.
      for ( int  i = 0; i < size (); i++ ) {
         
         ( ( FloorEntity ) super.elementAt ( i ) ).boundingRectangle ( bbox );
      }
   }
}
