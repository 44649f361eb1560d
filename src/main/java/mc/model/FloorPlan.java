/*
 * Groups the items of one floor into six typed lists (main floors, stairways, rooms, hallways,
 * closets, landings) and forwards each whole-plan operation to all six in that fixed order. Text
 * saving writes a PLAN word, then each list's entries, then an END word. Loading reads words until
 * END or the end of input and builds an entity for each recognized keyword, marking it active or
 * inactive by the keyword's form. The create methods build a new entity with the plan's project
 * and default material, add it to the matching list and give it a numbered label.
 */
package mc.model;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.StreamTokenizer;
import java.io.UncheckedIOException;

public class       FloorPlan
implements Serializable {

   /**
    * Each list is built in both constructors, so the forwarding methods call them without null
    * checks; the create methods still test for null before inserting.
    */
   private     MainFloorList  m_main_floor_list;
   private     RoomList       m_room_list;
   private     HallwayList    m_hallway_list;
   private     StairwayList   m_stairway_list;
   private     ClosetList     m_closet_list;
   private     LandingList    m_landing_list;
    
   /**
    * Default material given to entities made by the create methods. Changing it does not touch
    * entities that already exist.
    */
   private     Material       m_material;

   /**
    * Null when the plan is built with the no-arg constructor; entities created or loaded then
    * receive a null project too.
    */
   private     FloorProject    m_project;

//-----------------------------

   public            FloorPlan() {

      m_material = null;

      m_main_floor_list = new MainFloorList ();
      m_stairway_list = new StairwayList ();
      m_room_list = new RoomList ();
      m_hallway_list = new HallwayList ();
      m_closet_list =  new ClosetList ();
      m_landing_list = new LandingList ();
   }

//-----------------------------

   public            FloorPlan( FloorProject  project ) {

      m_material = null;

      m_main_floor_list = new MainFloorList ();
      m_stairway_list = new StairwayList ();
      m_room_list = new RoomList ();
      m_hallway_list = new HallwayList ();
      m_closet_list =  new ClosetList ();
      m_landing_list = new LandingList ();

      m_project = project;
   }

//-----------------------------

   public boolean hasEntity() {
       
       // True as soon as any of the six lists holds at least one entity; a plan with six empty
       // lists gives false.
       return(m_main_floor_list.size() > 0 || m_stairway_list.size() > 0 
           || m_room_list.size() > 0 || m_closet_list.size() > 0 
           || m_landing_list.size() > 0 || m_hallway_list.size() > 0);

   }
//-----------------------------

   public void       saveAsTextFile( DataOutputStream  data_out ) {
      
      // The PLAN and END words go through a TextWriteUtil wrapped around data_out, while each list
      // is given data_out itself.
      TextWriteUtil      objOutputStream = new TextWriteUtil( data_out );

      objOutputStream.write ( "PLAN" );

      m_main_floor_list.saveInTextForm ( data_out );
      m_stairway_list.saveInTextForm ( data_out );
      m_room_list.saveInTextForm ( data_out );
      m_hallway_list.saveInTextForm ( data_out );
      m_closet_list.saveInTextForm ( data_out );
      m_landing_list.saveInTextForm ( data_out );

      objOutputStream.write ( "END" );
   }

//-----------------------------

   public void       loadFromTextFile( StreamTokenizer  tokens ) {
      
      MainFloor         main_floor;
      Stairway          stairway;
      Room              room;
      Closet            closet;
      Landing           landing;
      Hallway           hallway;
      String            sval;
      
      // An IOException ends the loop and is passed on unchecked, so the project load that called
      // this fails.
      try {

         // Number tokens and unrecognized words are passed over, which includes the PLAN word
         // written by saveAsTextFile.
         while ( tokens.nextToken () != StreamTokenizer.TT_EOF ) {
            
            if ( tokens.ttype == StreamTokenizer.TT_WORD ) {
 
               sval = tokens.sval;

               // END finishes this plan's section and leaves the tokenizer just after it, so a
               // caller can go on reading what follows.
               if ( sval.equals ( "END" ) ) break;

               // Each keyword has two forms, and the one ending in d loads the entity as inactive;
               // for example, ROOMd yields a room whose isActive() is false. The entity is added
               // to its list before its own loadFromTextForm consumes the tokens after the
               // keyword.
               if ( sval.equals ( "MAINFLOOR" ) || sval.equals ( "MAINFLOORd" ) ) {

                  main_floor = new MainFloor ( m_project );
                  m_main_floor_list.add ( main_floor );
                  main_floor.loadFromTextForm ( tokens );
                  // Reports each entity read on standard error.
                  System.err.println("read main floor");
                  // Activation is set after the entity has read its tokens, so the keyword form
                  // decides the final flag.
                  if ( sval.equals ( "MAINFLOOR" ) )
                     main_floor.activate ( true );
                  if ( sval.equals ( "MAINFLOORd" ) )
                     main_floor.activate ( false );
               }
               
               // sval still holds the keyword while the entity reads further tokens, so this test
               // and those below compare against the same word and at most one branch runs per
               // keyword.
               if ( sval.equals ( "STAIRWAY" ) || sval.equals ( "STAIRWAYd" ) ) {
                  
                  stairway = new Stairway ( m_project ); 
                  m_stairway_list.add ( stairway );
                  stairway.loadFromTextForm ( tokens );
                  System.err.println("read stairway");
                  if ( sval.equals ( "STAIRWAY" ) )
                     stairway.activate ( true );
                  if ( sval.equals ( "STAIRWAYd" ) )
                     stairway.activate ( false );
               }

               if ( sval.equals ( "ROOM" ) || sval.equals ( "ROOMd" ) ) {

                  room = new Room ( m_project );
                  m_room_list.add ( room );
                  room.loadFromTextForm ( tokens );
                  System.err.println("read room");
                  if ( sval.equals ( "ROOM" ) )
                     room.activate ( true );
                  if ( sval.equals ( "ROOMd" ) )
                     room.activate ( false );
               }

               if ( sval.equals ( "HALLWAY" ) || sval.equals ( "HALLWAYd" ) ) {

                  hallway = new Hallway ( m_project );
                  m_hallway_list.add ( hallway );
                  hallway.loadFromTextForm ( tokens );
                  System.err.println("read hallway");
                  if ( sval.equals ( "HALLWAY" ) )
                     hallway.activate ( true );
                  if ( sval.equals ( "HALLWAYd" ) )
                     hallway.activate ( false );
               }

               if ( sval.equals ( "CLOSET" ) || sval.equals ( "CLOSETd" ) ) {

                  closet = new Closet ( m_project );
                  m_closet_list.add ( closet );
                  closet.loadFromTextForm ( tokens );
                  System.err.println("read closet");
                  if ( sval.equals ( "CLOSET" ) )
                     closet.activate ( true );
                  if ( sval.equals ( "CLOSETd" ) )
                     closet.activate ( false );
               }

               if ( sval.equals ( "LANDING" ) || sval.equals ( "LANDINGd" ) ) {

                  landing = new Landing ( m_project );
                  m_landing_list.add ( landing );
                  landing.loadFromTextForm ( tokens );
                  System.err.println("read landing");
                  if ( sval.equals ( "LANDING" ) )
                     landing.activate ( true );
                  if ( sval.equals ( "LANDINGd" ) )
                     landing.activate ( false );
               }
            }
         }
      }
      
      catch ( IOException  e ) {
         throw new UncheckedIOException ( e );
      }
   }
   
//-----------------------------
    
   public void       redirectMaterial( MaterialList  material_list ) {
      
      // Rebuilds each entity's material reference from its stored index; redirectMaterialIndex
      // below goes the other way.
      m_main_floor_list.redirectMaterial ( material_list );
      m_stairway_list.redirectMaterial ( material_list );
      m_room_list.redirectMaterial ( material_list );
      m_hallway_list.redirectMaterial ( material_list );
      m_closet_list.redirectMaterial ( material_list );
      m_landing_list.redirectMaterial ( material_list );
   }
   
//-----------------------------

   public void       redirectMaterialIndex ( MaterialList  material_list ) {
      
      m_main_floor_list.redirectMaterialIndex ( material_list );
      m_stairway_list.redirectMaterialIndex ( material_list );
      m_room_list.redirectMaterialIndex ( material_list );
      m_hallway_list.redirectMaterialIndex ( material_list );
      m_closet_list.redirectMaterialIndex ( material_list );
      m_landing_list.redirectMaterialIndex ( material_list );
   }

   //-----------------------------

   public void       setMaterial ( Material  material ) {
      
      // Only sets the default for later create calls; assignMaterialToSelectedItems changes
      // existing entities.
      m_material = material;
   }

//-----------------------------

   public void       assignMaterialToSelectedItems( Material  material ) {
   
      // Reaches selected entities in all six lists and leaves the plan's default material
      // unchanged.
      m_main_floor_list.assignMaterialToSelectedItems ( material );
      m_stairway_list.assignMaterialToSelectedItems ( material );
      m_room_list.assignMaterialToSelectedItems ( material );
      m_hallway_list.assignMaterialToSelectedItems ( material );
      m_closet_list.assignMaterialToSelectedItems ( material );
      m_landing_list.assignMaterialToSelectedItems ( material );
   }

//-----------------------------------

   public int        numberOfSelectedItems() {
      
      // Sum over the six lists; for example, two selected rooms and one selected closet give 3.
      int     num_selected_items = 0;   

      num_selected_items += m_main_floor_list.numberOfSelectedItems ();
      num_selected_items += m_stairway_list.numberOfSelectedItems ();
      num_selected_items += m_room_list.numberOfSelectedItems ();
      num_selected_items += m_hallway_list.numberOfSelectedItems ();
      num_selected_items += m_closet_list.numberOfSelectedItems ();
      num_selected_items += m_landing_list.numberOfSelectedItems ();
   
      return       num_selected_items;
   }

//-----------------------------------

   public void       removeSelectedItems() {
   
      // Each list drops its own selected entities; the lists themselves remain, even if they end
      // up empty.
      m_main_floor_list.removeSelectedItems ();
      m_stairway_list.removeSelectedItems ();
      m_room_list.removeSelectedItems ();
      m_hallway_list.removeSelectedItems ();
      m_closet_list.removeSelectedItems ();
      m_landing_list.removeSelectedItems ();
   }

//-----------------------------------

   public void       selectAllItems() {
      
      m_main_floor_list.selectAllItems ();
      m_stairway_list.selectAllItems ();
      m_room_list.selectAllItems ();
      m_hallway_list.selectAllItems ();
      m_closet_list.selectAllItems ();
      m_landing_list.selectAllItems ();
   }

//-----------------------------------

   public void       deselectAllItems() {
   
      m_main_floor_list.deselectAllItems ();
      m_stairway_list.deselectAllItems ();
      m_room_list.deselectAllItems ();
      m_hallway_list.deselectAllItems ();
      m_closet_list.deselectAllItems ();
      m_landing_list.deselectAllItems ();
   }

//-----------------------------------

   public void       activateSelectedItems( boolean  is_active ) {
      
      // Only selected entities change state, and they stay selected.
      m_main_floor_list.activateSelectedItems ( is_active );
      m_stairway_list.activateSelectedItems ( is_active );
      m_room_list.activateSelectedItems ( is_active );
      m_hallway_list.activateSelectedItems ( is_active );
      m_closet_list.activateSelectedItems ( is_active );
      m_landing_list.activateSelectedItems ( is_active );
   }

//-----------------------------

   public void       boundingRectangle ( BoundingRectangle  bbox ) {
      
      // One bbox object is passed to all six lists, so every entity works on the same rectangle.
      m_main_floor_list.boundingRectangle ( bbox );
      m_stairway_list.boundingRectangle ( bbox );
      m_room_list.boundingRectangle ( bbox );
      m_hallway_list.boundingRectangle ( bbox );
      m_closet_list.boundingRectangle ( bbox );
      m_landing_list.boundingRectangle ( bbox );
   }

//-----------------------------

   public void       select( MouseEvent  e ) {

      // The event reaches all six lists in turn, even after an entity in an earlier list has
      // reacted.
      m_main_floor_list.select ( e );
      m_stairway_list.select ( e );
      m_room_list.select ( e );
      m_hallway_list.select ( e );
      m_closet_list.select ( e );
      m_landing_list.select ( e );
   }

//-----------------------------

   public void       requestMaterial ( ResourceManager  resource_manager ) {
      
      // Forwarded to every list; in FloorEntityList only active entities pass the request on.
      m_main_floor_list.requestMaterial ( resource_manager );
      m_stairway_list.requestMaterial ( resource_manager );
      m_room_list.requestMaterial ( resource_manager );
      m_hallway_list.requestMaterial ( resource_manager );
      m_closet_list.requestMaterial ( resource_manager );
      m_landing_list.requestMaterial ( resource_manager );
   }

//-----------------------------

   public MainFloor  createMainFloor () {
       
      MainFloor      main_floor;
      
      if ( m_main_floor_list == null )
         m_main_floor_list = new MainFloorList ();

      // The new main floor gets the plan's project and default material before it is stored.
      main_floor = new MainFloor ( m_project );
      main_floor.setMaterial ( m_material );
      m_main_floor_list.insert ( main_floor );
      
      // The number is the list size after insertion, so the third main floor is "floor 3". After
      // removals the count can repeat a label already in use.
      main_floor.setLabel ( "floor " + m_main_floor_list.size () );
      
      return                    main_floor;
   }

//-----------------------------
    
   public Room       createRoom ( float  room_dims_ft_x, float  room_dims_ft_y,
                                  int  assoc_ref_x, int  assoc_ref_y ) {
       
      Room           room;
      
      if ( m_room_list == null )
         m_room_list = new RoomList ();
      
      // Dimensions, reference coordinates and the plan's project are passed straight to the Room
      // constructor.
      room = new Room ( m_project,  
                        room_dims_ft_x, room_dims_ft_y,
                        assoc_ref_x, assoc_ref_y );
      
      room.setMaterial ( m_material );
      m_room_list.insert ( room );

      // Same numbering as for main floors; with two rooms already stored, the new one is "room 3".
      room.setLabel ( "room " + m_room_list.size () );
      
      return                    room;
   }

//-----------------------------

   public Hallway    createHallway ( float  hallway_dims_ft_x, float  hallway_dims_ft_y,
                                     int  assoc_ref_x, int  assoc_ref_y ) {
       
      Hallway        hallway;
      
      if ( m_hallway_list == null )
         m_hallway_list = new HallwayList ();
      
      // The hallway is built, given the default material and inserted in the same order as a room.
      hallway = new Hallway ( m_project, 
                              hallway_dims_ft_x, hallway_dims_ft_y, 
                              assoc_ref_x, assoc_ref_y );

      hallway.setMaterial ( m_material );
      m_hallway_list.insert ( hallway );
      
      // The label count comes from the hallway list only, independent of the other lists.
      hallway.setLabel ( "hallway " + m_hallway_list.size () );
      
      return                    hallway;
   }

//-----------------------------

   public Stairway   createStairway ( float  stairway_dims_ft_x, float  stairway_dims_ft_y, 
                                      int  num_treads, 
                                      int  assoc_ref_x, int  assoc_ref_y ) {
       
      Stairway       stairway;
      
      if ( m_stairway_list == null )
         m_stairway_list = new StairwayList ();
      
      // Only stairways also take a tread count, passed through unchanged.
      stairway = new Stairway ( m_project, 
                                stairway_dims_ft_x, stairway_dims_ft_y, 
                                num_treads, 
                                assoc_ref_x, assoc_ref_y );

      stairway.setMaterial ( m_material );
      m_stairway_list.insert ( stairway );

      // The count covers stairways only, so "stairway 1" and "room 1" can exist together.
      stairway.setLabel ( "stairway " + m_stairway_list.size () );
      
      return                    stairway;
   }

//-----------------------------

   public Closet     createCloset ( float  closet_dims_ft_x, float  closet_dims_ft_y,
                                    int  assoc_ref_x, int  assoc_ref_y ) {
       
      Closet         new_closet;
      
      if ( m_closet_list == null )
         m_closet_list = new ClosetList ();
      
      // The closet gets the plan's project and, next, the default material, like the other create
      // methods.
      new_closet = new Closet ( m_project, 
                                closet_dims_ft_x, closet_dims_ft_y,
                                assoc_ref_x, assoc_ref_y );

      new_closet.setMaterial ( m_material );
      m_closet_list.insert ( new_closet );
      
      // Numbered by the closet list's size after insertion.
      new_closet.setLabel ( "closet " + m_closet_list.size () );
      
      return                    new_closet;
   }

//-----------------------------

   public Landing    createLanding ( float  landing_dims_ft_x, float  landing_dims_ft_y,
                                     int  assoc_ref_x, int  assoc_ref_y ) {
       
      Landing        landing;
      
      if ( m_landing_list == null )
         m_landing_list = new LandingList ();
      
      // The landing is built from the given dimensions and reference point, like the other create
      // methods.
      landing = new Landing ( m_project, 
                              landing_dims_ft_x, landing_dims_ft_y,
                              assoc_ref_x, assoc_ref_y );
      
      landing.setMaterial ( m_material );
      m_landing_list.insert ( landing );

      // Numbered by the landing list's size after insertion; for example, the first landing is
      // "landing 1".
      landing.setLabel ( "landing " + m_landing_list.size () );
      
      return                    landing;
   }
   //-----------------------------

   public MainFloorList getMainFloorList() {
       
       // Returns the plan's own list object, so changes made through it change the plan directly.
       return m_main_floor_list;
   }

//-----------------------------

   public RoomList getRoomList() {
       
       return m_room_list;
   }

//-----------------------------

   public HallwayList getHallwayList() {
       
       return m_hallway_list;
   }
   
 //-----------------------------

   public StairwayList getStairwayList() {
       
       return m_stairway_list;
   }

//-----------------------------

   public ClosetList getClosetList() {
       
       return m_closet_list;
   }

//-----------------------------

   public LandingList getLandingList() {
       
       return m_landing_list;
   }
//-----------------------------

   public float      area() {
       
       float f = 0;
       
       
       
       return f;
   }
//-----------------------------

   public float      cost() {
       
       float f = 0;
       
       
       
       return f;
   }
   
//-----------------------------

   public void       draw( Graphics g ) {
      
      // Lists are painted in this order, so where items overlap, later lists such as landings are
      // drawn over earlier ones such as main floors.
      m_main_floor_list.draw ( g );
      m_stairway_list.draw ( g );
      m_room_list.draw ( g );
      m_hallway_list.draw ( g );
      m_closet_list.draw ( g );
      m_landing_list.draw ( g );
   }

//-----------------------------

   public void       shift ( int  dx, int  dy ) {

      // Moves only selected entities in each list; alwaysShift below moves every entity.
      m_main_floor_list.shift ( dx, dy );
      m_stairway_list.shift ( dx, dy );
      m_room_list.shift ( dx, dy );
      m_hallway_list.shift ( dx, dy );
      m_closet_list.shift ( dx, dy );
      m_landing_list.shift ( dx, dy );
   }

//-----------------------------

   public void       alwaysShift ( int  dx, int  dy ) {

      // Moves every entity in all six lists by the same offset, whatever its selection.
      m_main_floor_list.alwaysShift ( dx, dy );
      m_stairway_list.alwaysShift ( dx, dy );
      m_room_list.alwaysShift ( dx, dy );
      m_hallway_list.alwaysShift ( dx, dy );
      m_closet_list.alwaysShift ( dx, dy );
      m_landing_list.alwaysShift ( dx, dy );
   }
    
    
   //-----------------------------
   public void setMaxTSeam(int ta) {
       
       // Pushes the same value to all six lists.
       m_main_floor_list.setMaxTSeam(ta);
       m_stairway_list.setMaxTSeam(ta);
       m_room_list.setMaxTSeam(ta);
       m_hallway_list.setMaxTSeam(ta);
       m_closet_list.setMaxTSeam(ta);
       m_landing_list.setMaxTSeam(ta);
   }
    

//-----------------------------
}
