/*
 * Holds one floor-covering project: a list of floor plans, a material list whose first entry is a
 * default material, display flags, and a string array of project parameters that is read and
 * written by position against ProjInfo.para_list. Most parameter getters and setters search
 * para_list for a key and touch the matching val_list slot, so val_list, not the like-named
 * fields, is what getProjectInfo, the getters and saveAsTextFile see. Selection, drawing, shifting
 * and material requests are forwarded to every floor plan in list order. saveAsTextFile writes
 * PROJECT, a quoted PROJECTINFO string, all materials, all plans and END; loadFromTextFile reads
 * the same tags back and then resolves each plan's material against the loaded list. As an
 * Observable it notifies observers with itself through notifyOb, and as an Observer it draws onto
 * the Graphics passed as the update argument.
 */
package mc.model;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.StreamTokenizer;
import java.io.UncheckedIOException;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;

// ----------------------------------------------------------------------------
/**
 * Floor project 
 */
// ----------------------------------------------------------------------------

public class FloorProject extends java.util.Observable implements Serializable, Observer {
   // A list of floor plans
   private FloorPlanList m_floor_plan_list;

   // Name of the project
   private String m_name = "untitled";

   /**
    * Only stored and returned by setDirectory and getDirectory; the save and load methods here
    * take their own path argument and do not read it.
    */
   private String m_directory = "";

   // Client information object
   private ClientInfo m_client_info = null;

   // Account information object
   private AccountInfo m_account_info = null;

   // Material information list
   private MaterialList m_material_list = null;

   /**
    * Created in the constructor and added first to m_material_list, so it sits at index 0 of a new
    * project's list; every plan made by createFloorPlan or read by loadFromTextFile starts with
    * it.
    */
   private Material m_default_material = null;

   private double m_scale_factor = 1.0;

   private double m_zoom_factor = 1.0;

   /**
    * These three flags are what the no-argument showLabeling, showDimensioning and
    * showMaterialCutMatching report; the toggle methods also mirror them into val_list as Yes or
    * No, while the boolean setters change only the flag.
    */
   private boolean m_show_label = true;

   private boolean m_show_dimension = true;

   private boolean m_show_material_cut_matching = true;
   
   /**
    * These Yes/No strings only seed val_list when the object is built; the toggles later write
    * val_list directly and leave these fields as they were.
    */
   private String m_label_display = "Yes";

   private String m_dimension_display = "Yes";

   private String m_linkage_display = "Yes";
   	
   /**
    * Set from new Date().toString() in the constructor; loadFromTextFile does not replace it, only
    * setCreatedDate does.
    */
   private String m_date ;
   
   /**
    * Field initializers run in declaration order, so the values of these fields are copied into
    * val_list at construction; those still null become null slots, which getProjectInfo and
    * saveAsTextFile print as the text null.
    */
   private String	m_client_name;
   private String	m_client_address;
   private String	m_client_phone;
   private String	m_client_fax;
   private String	m_install_address;
   private String	m_installer_name;
   private String	m_install_date;
   private String	m_install_site_contact;
   private String	m_payment_method;
   private String	m_card_type;
   private String	m_card_number;
   private String	m_card_expire_on;
   private String	m_material_name;
   private String	m_material_cost;
   private String	m_padding_name;
   private String	m_padding_cost;
   private String	m_labor_cost;
   private String	m_total_cost;
   /**
    * Not among the values copied into val_list, so it is neither written by saveAsTextFile nor
    * changed by updateProjectInfo.
    */
   private String	m_tax_rate = "0.0825";
   private String	m_po_number;
   private String	m_project_status;
   private String	m_material_qty;
   private String	m_contract_qty;
   private String	m_padding_qty;
   private String	m_note_1;
   private String	m_note_2;
   
   /**
    * Defaults that land in val_list; the material width is kept at ten times the value shown, so
    * 120 reads as 12.0 through getProjectInfo.
    */
   private String   m_estimated = "No"; 
   private String   m_direction ;
   private String   m_biase_ratio = "2"; 
   private String   m_mat_width = "120"; 
   private String   m_seams = "3";
   
   /**
    * Kept apart from val_list: the globalGet methods return only these fields, and saveAsTextFile
    * never writes them.
    */
   private String global_m_seams = "3";
   private String global_m_mat_width = "12"; 
   private String global_m_biase_ratio = "2"; 
   private String global_m_measure_sys = "GB&US"; 
   
   /**
    * Null until their setters run, so the matching val_list slots start out null as well.
    */
   private String	m_linearlength;
   private String	m_mat_yard;
   private String	m_floor_area;
   private String	m_waste_ratio;
   private String	m_measure_system = "GB&US";
   
   /**
    * Stored and returned only; starts at zero.
    */
   private int ReportHeight=0;
   
   // Values in the order of ProjInfo.para_list
   String [] val_list={m_project_status ,
          m_po_number, 
          m_client_name,
          m_client_address,
          m_client_phone,
          m_install_address,
          m_installer_name,
          m_install_date,
          m_material_name,
          m_material_cost,     
          m_padding_cost,
          m_labor_cost, 
          m_total_cost, // total price
          m_note_1,
          m_note_2,
          m_estimated , // estimate flag
          m_direction ,
          m_biase_ratio ,
          m_mat_width ,
          m_seams,
          m_linearlength,
          m_mat_yard,
          m_floor_area,
          m_waste_ratio,
          // Labeling, dimensioning and matching display for project file
          m_label_display,
          m_dimension_display,
          m_linkage_display,
          m_measure_system
          };
          
    // ----------------------------------------------------------------------------
   /**
    * Creation of an object with a given name
    */
   // ----------------------------------------------------------------------------

   
   public FloorProject(String name) {
      // The default material goes into the fresh material list before anything else, so it is
      // entry 0; adjustLayout later reads that entry's width.
      m_name = name;
      m_floor_plan_list = new FloorPlanList();
      m_material_list = new MaterialList();
      m_default_material = new Material();
      m_material_list.add(m_default_material);
      
      m_date = new Date().toString();
      
    }

   // ----------------------------------------------------------------------------
   /** Creation of the object */
   // ----------------------------------------------------------------------------

   public FloorProject() {
      // Delegates so a default project also gets its plan list, material list, default material
      // and creation date.
      this("untitled");
   }

   /**
    * Builds one line per parameter as name, ProjInfo.m_delimiter, value and newline, pairing
    * para_list[i] with val_list[i] by index. Only the material width is rescaled, so a stored 120
    * is shown as 12.0; a null slot or the text null is printed unchanged as null. The result is
    * the form updateProjectInfo reads back with fromprojectdialog, which multiplies the width by
    * ten again.
    */
   public String getProjectInfo() {
      String tmp_string = "";
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      			if (ProjInfo.para_list[i].equals(ProjInfo.MAT_WIDTH)) {
      				String tmpStr = val_list[i];
      				System.err.println("tmp_string in floorproject "+val_list[i]);
      				// Material width is stored multiplied by ten
      				if (tmpStr != null && !tmpStr.equals("null")) {
      					// Float.valueOf throws NumberFormatException on non-numeric text such as
      					// an empty string; only null and the word null are screened out before
      					// parsing.
      					float value = Float.valueOf(tmpStr).floatValue()/ConstantNumber.INPUT_SCALE;
              tmp_string+=ProjInfo.para_list[i]+ProjInfo.m_delimiter+String.valueOf(value)+"\n";
      				} else {
      					tmp_string+=ProjInfo.para_list[i]+ProjInfo.m_delimiter+val_list[i]+"\n";
      				}
      				
      			} else {
      				tmp_string+=ProjInfo.para_list[i]+ProjInfo.m_delimiter+val_list[i]+"\n";
      			}
      			
      }
      return tmp_string;
   }

   /**
    * Splits the text on colon and newline and scans the tokens; when one equals a parameter name,
    * the value after its delimiter becomes that slot's value and the inner search stops at the
    * first match. Tokens matching no name are skipped, so unknown keys change nothing. The
    * delimiters come back as tokens, so a key with an empty value, also as the last key, gets the
    * empty string.
    */
   public void updateProjectInfo(String projinfo,String fromwhere) {
		StringTokenizer st = new StringTokenizer(projinfo,":\n",true);
		String currentToken="";
		
		while (st.hasMoreTokens()) {
			String keyToken = st.nextToken();
			for (int i=0;i<ProjInfo.para_list.length;i++) {
	         if (keyToken.equals(ProjInfo.para_list[i])) {
	         	// Only text from the project dialog is rescaled: 12.0 becomes 120.0 in storage,
	         	// matching the division in getProjectInfo; values from a project file
	         	// (fromflrfile) are stored exactly as read.
	         	if (fromwhere.equals("fromprojectdialog") && keyToken.equals(ProjInfo.MAT_WIDTH)) {
		         	currentToken=nextValue(st);
		         	if (currentToken != null && !currentToken.equals("null")) {
		         		val_list[i]=String.valueOf(Float.valueOf(currentToken).floatValue()*ConstantNumber.INPUT_SCALE);
		         	} else {
		         		val_list[i] = currentToken;
		         	} 
	         	} else {
	         		val_list[i]=nextValue(st);
	         		System.err.println("para is "+ProjInfo.para_list[i]);
	         		System.err.println("valis "+val_list[i]);
	         	}
	         	break;
	         }
	    }
		}
   }

   /**
    * The value after a key: the key's own delimiter is skipped, and a delimiter straight after it,
    * or the end of the text, means an empty value.
    */
   private static String nextValue(StringTokenizer st) {
      if (st.hasMoreTokens()) st.nextToken();
      String value = st.hasMoreTokens() ? st.nextToken() : "";
      return value.equals(":") || value.equals("\n") ? "" : value;
   }

	/**
	 * Measures all plans, then moves every plan so the layout clears a left margin and a top band
	 * as tall as the first material's width plus 10. If neither test fires nothing moves. The
	 * material list must not be empty, since entry 0 is read up to three times.
	 */
	public void adjustLayout() {
		BoundingRectangle rect = new BoundingRectangle(100000, 100000, 0, 0);

      boundingRectangle(rect);
		
      if (rect.ref_x < 140 ||
      		rect.ref_y < 10 + (int) m_material_list.at(0).getMaterialWidth()) {
      	
      	int tx = 0;
      	int ty = 0;
      	
      	// Any ref_x below 140 is moved to exactly 120: ref_x 50 gives a shift of 70, while ref_x
      	// 130 gives -10.
      	if (rect.ref_x < 140) tx = 120 - rect.ref_x;
      	// With a material width of 120 the limit is 130, so ref_y 100 gives ty 30 and lands the
      	// top at 130.
      	if (rect.ref_y < 10 + (int) m_material_list.at(0).getMaterialWidth())
      		ty = 10 + (int) m_material_list.at(0).getMaterialWidth() - rect.ref_y;
      	// Both offsets go to every plan in one call; an axis whose test failed gets 0.
      	alwaysShift(tx, ty);
      }
	}
	
	/**
	 * setChanged must come first because Observable.notifyObservers does nothing while the changed
	 * flag is clear; the project itself is passed as the argument.
	 */
	public void notifyOb() {
		setChanged();
		notifyObservers(this);
	}
   // ----------------------------------------------------------------------------
   /**
    * Gets the default material
    */
   // ----------------------------------------------------------------------------

   public Material getDefaultMaterial() {
      return m_default_material;
   }

   // ----------------------------------------------------------------------------
   /**
    * Toggles label display
    */
   // ----------------------------------------------------------------------------

   public void toggleShowLabeling() {
      // Keeps the flag and its Yes/No slot in val_list in step, so the saved file and
      // getLabelDisplay see the toggle; no observers are notified here.
      m_show_label = !m_show_label;
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.LABELDISPLAY)) {      				
      			val_list[i] = m_show_label?"Yes":"No";
         
      		}
      }
   }

   // ----------------------------------------------------------------------------
   /**
    * Toggles dimension display
    */
   // ----------------------------------------------------------------------------

   public void toggleShowDimensioning() {
      // Same pattern as label toggling: flag and DIMENSIONDISPLAY slot flip together, without
      // notification.
      m_show_dimension = !m_show_dimension;
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.DIMENSIONDISPLAY)) {      		  
      			val_list[i] = m_show_dimension?"Yes":"No";
         
      		}
      }
   }

   // ----------------------------------------------------------------------------
   /**
    * Toggles material cut matching display
    */
   // ----------------------------------------------------------------------------

   public void toggleShowMaterialCutMatching() {
      m_show_material_cut_matching = !m_show_material_cut_matching;
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.LINKAGEDISPLAY)) {      				
      			val_list[i] = m_show_material_cut_matching?"Yes":"No";
         
      		}
      }
      // The only toggle that calls notifyOb, so observers hear of this change at once.
      notifyOb();
   }

   // ----------------------------------------------------------------------------
   /**
    * Sets label display
    */
   // ----------------------------------------------------------------------------

   public void showLabeling(boolean flag) {

      // Changes only the flag; the LABELDISPLAY slot that saveAsTextFile and getLabelDisplay use
      // keeps its old text.
      m_show_label = flag;

   }

   // ----------------------------------------------------------------------------
   /**
    * Sets material cut matching display
    */
   // ----------------------------------------------------------------------------

   public void showMaterialCutMatching(boolean flag) {

      // Changes only the flag; the LINKAGEDISPLAY slot and observers are left alone.
      m_show_material_cut_matching = flag;

   }

   // ----------------------------------------------------------------------------
   /**
    * Returns whether material cut matching is displayed
    */
   // ----------------------------------------------------------------------------

   public boolean showMaterialCutMatching() {
      return m_show_material_cut_matching;
   }

   // ----------------------------------------------------------------------------
   /**
    * Returns whether labels are displayed
    */
   // ----------------------------------------------------------------------------

   public boolean showLabeling() {
      return m_show_label;
   }

   // ----------------------------------------------------------------------------
   /**
    * Sets dimension display
    */
   // ----------------------------------------------------------------------------

   public void showDimensioning(boolean flag) {

      // Changes only the flag; the DIMENSIONDISPLAY slot keeps its old text.
      m_show_dimension = flag;

   }

   // ----------------------------------------------------------------------------
   /**
    * Returns whether dimensions are displayed
    */
   // ----------------------------------------------------------------------------

   public boolean showDimensioning() {
      return m_show_dimension;
   }

   // ----------------------------------------------------------------------------
   /**
    * Set scale factor
    */
   // ----------------------------------------------------------------------------

   public void setScaleFactor(double factor) {
      m_scale_factor = factor;
   }

   // ----------------------------------------------------------------------------
   /**
    * Returns scale factor
    */
   // ----------------------------------------------------------------------------

   public double getScaleFactor() {
      return m_scale_factor;
   }

   // ----------------------------------------------------------------------------
   /**
    * Set zoom factor
    */
   // ----------------------------------------------------------------------------

   public void setZoomFactor(double factor) {
      m_zoom_factor = factor;
   }

   // ----------------------------------------------------------------------------
   /**
    * Returns zoom factor
    */
   // ----------------------------------------------------------------------------

   public double getZoomFactor() {
      return m_zoom_factor;
   }
   
   // ----------------------------------------------------------------------------
   /**
    * Sets the created date
    */
   // ----------------------------------------------------------------------------

   public void setCreatedDate(String date) {
      m_date = date;
   }

   // ----------------------------------------------------------------------------
   /**
    * Returns the created date
    */
   // ----------------------------------------------------------------------------

   public String getCreatedDate() {
      return m_date;
   }

   
   // ----------------------------------------------------------------------------
   /**
    * Sets the directory
    */
   // ----------------------------------------------------------------------------

   public void setDirectory(String directory) {
      m_directory = directory;
   }

   // ----------------------------------------------------------------------------
   /**
    * Gets the directory
    */
   // ----------------------------------------------------------------------------

   public String getDirectory() {
      return m_directory;
   }

   // ----------------------------------------------------------------------------
   /**
    * Save as Text file
    */
   // ----------------------------------------------------------------------------

   public boolean saveAsTextFile(String path) {

      // Returns true once END has been written and the file closed, and false after logging the
      // path on any write error, including a path that cannot be opened. Material indexes are
      // remapped first because the plans' records are written after the materials and refer to
      // this list.
      try (FileOutputStream output = new FileOutputStream(path)) {
         DataOutputStream dataout = new DataOutputStream(output);
         TextWriteUtil txtwrite = new TextWriteUtil(dataout);
          
         // Material index must be re-mapped before saving to file
         for (int i=0; i<m_floor_plan_list.size(); i++) {
            FloorPlan fp = m_floor_plan_list.at(i);
            fp.redirectMaterialIndex(m_material_list);
         }

         txtwrite.write("PROJECT");
         String tmp_string = "";
         for (int i=0;i<ProjInfo.para_list.length;i++) {
      			// Name and value are each followed by the delimiter with no newline, so the whole
      			// list becomes one string; a null slot is written as the text null, which
      			// updateProjectInfo later stores as that text.
      			tmp_string+=ProjInfo.para_list[i]+ProjInfo.m_delimiter+val_list[i]+ProjInfo.m_delimiter;
         }
         // The quotes let loadFromTextFile's StreamTokenizer, which uses the double quote as its
         // quote character, read the whole list back as one token; a double quote inside a value
         // would end that token early.
         txtwrite.write("PROJECTINFO"+" \""+tmp_string+"\"");
         System.err.println("projinfo ="+tmp_string);
         for (int i=0; i<m_material_list.size(); i++) {
            Material matl = m_material_list.at(i);
            matl.saveAsTextFile(dataout);
         }
         for (int i=0; i<m_floor_plan_list.size(); i++) {
            FloorPlan fp = m_floor_plan_list.at(i);
            fp.saveAsTextFile(dataout);
         }
         txtwrite.write("END");
         return true;

      } catch (IOException | UncheckedIOException ioe) {
         System.err.println("Error saving project file=" + path);
         return false;
      }
   }

   // ----------------------------------------------------------------------------
   /**
    * Load from text file
    */
   // ----------------------------------------------------------------------------

   public boolean loadFromTextFile(String path) {

      // Loads into this object: materials and plans are appended to the lists it already holds, so
      // on a fresh project the default material stays at index 0 ahead of the loaded ones. The file
      // is closed on every path; returns false after logging on a read error.
      try (FileInputStream input = new FileInputStream(path)) {
         StreamTokenizer stk = new StreamTokenizer(input);
         // Hash starts a comment to end of line; slash is made ordinary because StreamTokenizer
         // otherwise treats it as a comment start; the double quote makes the PROJECTINFO text one
         // token.
         stk.commentChar('#');
         stk.ordinaryChar('/');
         stk.quoteChar('\"');

         // Only word tokens are read as tags; other tokens at this level are logged and skipped,
         // since the MATERIAL and PLAN readers take their own fields from the same tokenizer.
         while (stk.nextToken() != StreamTokenizer.TT_EOF) {
            if (stk.ttype == StreamTokenizer.TT_WORD) {
               String tag = stk.sval;
               if (tag.equals("PROJECT")) {
                  System.err.println("read xxx PROJECT");
               }
               if (tag.equals("PROJECTINFO")) {
               	  // Advances to the quoted string, whose text is in sval; passing fromflrfile
               	  // keeps the material width at its stored ten-times scale.
               	  stk.nextToken();
               	  System.err.println("load proj info="+stk.sval);
               	  
               	  updateProjectInfo(stk.sval,"fromflrfile");
               }
               if(tag.equals("MATERIAL")) {
                  // Added to the list before its fields are read, so list order follows the order
                  // of MATERIAL records in the file.
                  Material tmp = new Material();
                  m_material_list.add(tmp);
                  tmp.loadFromTextFile(stk);
                  System.err.println("read MATERIAL");
               }
               if (tag.equals("PLAN")) {
                  FloorPlan tmp = new FloorPlan(this);
                  // Starts with the default material; the pass after the loop resolves it against
                  // the full material list.
                  tmp.setMaterial(m_default_material);
                  m_floor_plan_list.add(tmp);
                  tmp.loadFromTextFile(stk);
                  System.err.println("read PLAN");
               }
            } else {
               System.err.println("read PROJECT");
            }
         }
         // Runs only after the whole file has been read, so each plan is resolved against the
         // complete material list wherever its MATERIAL records appeared.
         for (int i=0; i<m_floor_plan_list.size(); i++) {
            FloorPlan fp = m_floor_plan_list.at(i);
            fp.redirectMaterial(m_material_list);
         }
         return true;
      } catch (IOException | UncheckedIOException ioe) {
         System.err.println("Error loading project file=" + path);
         return false;
      }

   }

   // ----------------------------------------------------------------------------
   /**
    * Gets the material list
    */
   // ----------------------------------------------------------------------------

   public MaterialList getMaterialList() {
      return m_material_list;
   }

   /**
    * Adds without checking for duplicates, so the same Material can be listed twice.
    */
   public void addMaterial(Material mtrl) {
      m_material_list.add(mtrl);
   }

   /**
    * Builds a Material from the given fields and adds it to the project list; nothing is returned,
    * so callers reach it through getMaterialList.
    */
   public void createMaterial(String name, String desc, String ref,
         String unit, float cost, float price, float length, float width,
         float rl_length, float rl_width, float tax_rate) {
      Material mtrl;
      mtrl = new Material(name, desc, ref, unit, cost, price, length, width,
            rl_length, rl_width, tax_rate);
      m_material_list.add(mtrl);
   }

   /**
    * This and the following selection methods forward the call to every plan in list order.
    */
   public void assignMaterialToSelectedItems(Material mtrl) {
      for (int i=0; i<m_floor_plan_list.size(); i++) {
         FloorPlan fp = m_floor_plan_list.at(i);
         fp.assignMaterialToSelectedItems(mtrl);
      }
   }

   /**
    * Total across plans: 2 selected in one plan and 3 in another gives 5.
    */
   public int numberOfSelectedItems() {
      int cnt = 0;
      for (int i=0; i<m_floor_plan_list.size(); i++) {
         FloorPlan fp = m_floor_plan_list.at(i);
         cnt += fp.numberOfSelectedItems();
      }
      return cnt;
   }

   public void removeSelectedItems() {
      for (int i=0; i<m_floor_plan_list.size(); i++) {
         FloorPlan fp = m_floor_plan_list.at(i);
         fp.removeSelectedItems();
      }
   }

   public void deselectAllItems() {
      for (int i=0; i<m_floor_plan_list.size(); i++) {
         FloorPlan fp = m_floor_plan_list.at(i);
         fp.deselectAllItems();
      }
   }

   public void selectAllItems() {
      for (int i=0; i<m_floor_plan_list.size(); i++) {
         FloorPlan fp = m_floor_plan_list.at(i);
         fp.selectAllItems();
      }
   }

   public void activateSelectedItems(boolean flag) {
      for (int i=0; i<m_floor_plan_list.size(); i++) {
         FloorPlan fp = m_floor_plan_list.at(i);
         fp.activateSelectedItems(flag);
      }
   }

   /**
    * Every plan receives the same mouse event; none stops the others from seeing it.
    */
   public void select(MouseEvent e) {
      for (int i=0; i<m_floor_plan_list.size(); i++) {
         FloorPlan fp = m_floor_plan_list.at(i);
         fp.select(e);
      }
   }

   public void requestMaterial(ResourceManager rm) {
      for (int i=0; i<m_floor_plan_list.size(); i++) {
         FloorPlan fp = m_floor_plan_list.at(i);
         fp.requestMaterial(rm);
      }
   }

	/**
	 * Returns the ESTIMATED slot of val_list, not m_estimated, and the text null if para_list has
	 * no such key; the same key search is shared by every parameter getter and setter down to
	 * setMeasureSys.
	 */
	public String getEstimated() {
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.ESTIMATED)) {      				
      			return val_list[i];
         
      		}
      }
		return "null";
	}
	
	/**
	 * Writes both the field and the val_list slot; the getter reads only the slot.
	 */
	public void setEstimated(String str) {
		m_estimated = str;
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.ESTIMATED)) {      				
      			val_list[i]=str;
         
      		}
      }
	}

	public String getDirection() {
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.DIRECTION)) {      				
      			return val_list[i];
         
      		}
      }
      return "null";
	}
	
	public void setDirection(String str) {
		m_direction = str;
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.DIRECTION)) {      				
      			val_list[i]=str;
         
      		}
      }
	}

	public String getBiaseRatio() {
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.BIASE_RATIO)) {      				
      			return val_list[i];
         
      		}
      }
		return "null";
	}
	
	public void setBiaseRatio(String str) {
		m_biase_ratio = str;
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.BIASE_RATIO)) {      				
      			val_list[i]=str;
         
      		}
      }
	}

	/**
	 * Returns the stored ten-times value, for example 120 rather than the 12.0 that getProjectInfo
	 * shows.
	 */
	public String getMatWidth() {
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.MAT_WIDTH)) {      				
      			return val_list[i];
         
      		}
      }
		return "null";
	}
	
	/**
	 * Stores the string as given with no scaling, unlike updateProjectInfo from the project
	 * dialog, so callers pass the ten-times value.
	 */
	public void setMatWidth(String str) {
		m_mat_width = str;
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.MAT_WIDTH)) {      				
      			val_list[i]=str;
         
      		}
      }
	}
	
	public String getSeams() {
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.SEAMS)) {      				
      			return val_list[i];
         
      		}
      }
		return "null";
	}
	
	public void setSeams(String str) {
		m_seams = str;
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.SEAMS)) {      				
      			val_list[i]=str;
         
      		}
      }
	}
	
	/**
	 * Besides setting the project seams as setSeams does, pushes the count to every plan as its
	 * maximum T-seam. Integer.parseInt needs a plain integer: 3 works, while 3.0 or an empty
	 * string throws NumberFormatException after the field and slot have already changed.
	 */
	public void globalSetSeams(String str) {
		m_seams = str;
		global_m_seams = str;
    
    for (int i=0;i<ProjInfo.para_list.length;i++) {
    		if (ProjInfo.para_list[i].equals(ProjInfo.SEAMS)) {      				
    			val_list[i]=str;
    		}
    }

    for (int i=0; i<m_floor_plan_list.size(); i++) {
         FloorPlan fp = m_floor_plan_list.at(i);
         fp.setMaxTSeam(Integer.parseInt(str));
    }
	}
	
	/**
	 * Returns global_m_seams, which globalSetSeams keeps; it starts at 3.
	 */
	public String globalGetSeams() {
		return global_m_seams;
	}
	
	/**
	 * The global setters store strings only; nothing here parses or saves them.
	 */
	public void globalSetMat_width(String str) {
		global_m_mat_width = str;
	}
	
	public String globalGetMat_width() {
		return global_m_mat_width;
	}
	
	public void globalSetBiase_ratio(String str) {
		global_m_biase_ratio = str;
	}
	
	public String globalGetBiase_ratio() {
		return global_m_biase_ratio;
	}
	
	public void globalSetMeasure_sys(String str) {
		global_m_measure_sys = str;
	}
	
	public String globalGetMeasure_sys() {
		return global_m_measure_sys;
	}
	
	public String getLinearLength() {
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.LINEARLENGTH)) {      				
      			return val_list[i];
         
      		}
      }
		return "null";
	}
	
	public void setLinearLength(String str) {
		m_linearlength = str;
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.LINEARLENGTH)) {      				
      			val_list[i]=str;
         
      		}
      }
	}
	
	public String getMatYard() {
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.MAT_YARD)) {      				
      			return val_list[i];
         
      		}
      }
		return "null";
	}
	
	public void setMatYard(String str) {
		m_mat_yard = str;
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.MAT_YARD)) {      				
      			val_list[i]=str;
         
      		}
      }
	}
	
	public String getFloorArea() {
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.FLOOR_AREA)) {      				
      			return val_list[i];
         
      		}
      }
		return "null";
	}
	
	public void setFloorArea(String str) {
		m_floor_area = str;
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.FLOOR_AREA)) {      				
      			val_list[i]=str;
         
      		}
      }
	}
	
	public String getWasteRatio() {
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.WASTE_RATIO)) {      				
      			return val_list[i];
         
      		}
      }
		return "null";
	}
	
	public void setWasteRatio(String str) {
		m_waste_ratio = str;
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.WASTE_RATIO)) {      				
      			val_list[i]=str;
         
      		}
      }
	}
	
	/**
	 * Defaults to GB&US through the value copied into val_list at construction.
	 */
	public String getMeasureSys() {
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.MEASURESYSTEM)) {      				
      			return val_list[i];
         
      		}
      }
		return "null";
	}
	
	public void setMeasureSys(String str) {
		m_measure_system = str;
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.MEASURESYSTEM)) {      				
      			val_list[i]=str;
      		}
      }
	}	
	
	/**
	 * Stored and returned only; nothing in this class computes it.
	 */
	public int getReportHeight() {
		return ReportHeight;
	}
	
	public void setReportHeight(int height) {
		ReportHeight = height;
	}
	
   /**
    * Reads the Yes/No slot rather than m_show_label, so it follows the toggles and a loaded file
    * but not showLabeling(boolean). Any text other than Yes counts as false, and a missing key
    * counts as true.
    */
   public boolean getLabelDisplay() {
      for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.LABELDISPLAY)) {      				
      			return val_list[i].equals("Yes");
         
      		}
      }
      return true;
   }
    
   /**
    * Same rule for the DIMENSIONDISPLAY slot: only Yes is true, and a missing key is true.
    */
   public boolean getDimensionDisplay() {
         for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.DIMENSIONDISPLAY)) {      				
      			return val_list[i].equals("Yes");
         
      		}
      }
      return true;
   }
   
   /**
    * Same rule for the LINKAGEDISPLAY slot, which toggleShowMaterialCutMatching keeps in step.
    */
   public boolean getLinkageDisplay() {
         for (int i=0;i<ProjInfo.para_list.length;i++) {
      		if (ProjInfo.para_list[i].equals(ProjInfo.LINKAGEDISPLAY)) {      				
      			return val_list[i].equals("Yes");
      		}
      }
      return true;
   }

   public String getName() {
      return m_name;
   }

   // ----------------------------------------------------------------------------
   /**
    * Sets the name of the object
    */
   // ----------------------------------------------------------------------------

   public void setName(String name) {
      m_name = name;
   }

   // ----------------------------------------------------------------------------
   /**
    * Gets the client information object
    */
   // ----------------------------------------------------------------------------

   public ClientInfo getClientInfo() {
      return m_client_info;
   }

   // ----------------------------------------------------------------------------
   /**
    * Sets the client information object
    */
   // ----------------------------------------------------------------------------

   public void setClientInfo(ClientInfo info) {
      m_client_info = info;
   }

   // ----------------------------------------------------------------------------
   /**
    * Gets the account information object
    */
   // ----------------------------------------------------------------------------

   public AccountInfo getAccountInfo() {
      return m_account_info;
   }

   // ----------------------------------------------------------------------------
   /**
    * Sets the account information object
    */
   // ----------------------------------------------------------------------------

   public void setAccountInfo(AccountInfo info) {
      m_account_info = info;
   }

   // ----------------------------------------------------------------------------
   /**
    * Creates a new floor plan
    */
   // ----------------------------------------------------------------------------

   public FloorPlan createFloorPlan() {
      // New plans take the default material and go in through insert, while loadFromTextFile uses
      // add.
      FloorPlan fp = new FloorPlan(this);
      fp.setMaterial(m_default_material);
      m_floor_plan_list.insert(fp);
      return fp;
   }

   // ----------------------------------------------------------------------------
   /**
    * Adds a floor plan
    */
   // ----------------------------------------------------------------------------

   public void addFloorPlan(FloorPlan fp) {
      m_floor_plan_list.insert(fp);
   }

   // ----------------------------------------------------------------------------
   /**
    * Checks if any floor plan of the project has an entity
    */
   // ----------------------------------------------------------------------------

   public boolean hasEntity() {
      // Stops at the first plan holding an entity; a project with no plans gives false.
      for (int i=0; i<m_floor_plan_list.size(); i++) {
         if (m_floor_plan_list.at(i).hasEntity()) {
            return true;
         }
      }
      return false;
   }

   // ----------------------------------------------------------------------------
   /**
    * Gets the FloorPlan list of this project
    */
   // ----------------------------------------------------------------------------

   public FloorPlanList getFloorPlanList() {
      return m_floor_plan_list;
   }

   // ----------------------------------------------------------------------------
   /**
    * Removes a floor plan from list
    */
   // ----------------------------------------------------------------------------

   public void removeFloorPlan(FloorPlan fp) {
      m_floor_plan_list.remove(fp);
   }

   // ----------------------------------------------------------------------------
   /**
    * Returns the area of the project (always zero)
    */
   // ----------------------------------------------------------------------------

   public float area() {
		return 0.0f;
   }

   // ----------------------------------------------------------------------------
   /**
    * Returns the cost of the project (always zero)
    */
   // ----------------------------------------------------------------------------

   public float cost() {
	   return 0.0f;
   }

   // ----------------------------------------------------------------------------
   /**
    * Extends the given bounding rectangle by all floor plans
    */
   // ----------------------------------------------------------------------------

   public void boundingRectangle(BoundingRectangle bound) {
		// Each plan widens the same rectangle in turn, so the result covers all plans; with no
		// plans it is left as passed in.
		for (int i=0; i<m_floor_plan_list.size(); i++) {
			m_floor_plan_list.at(i).boundingRectangle(bound);
		}
   }
 
   /**
    * The argument must be a Graphics; any other type throws ClassCastException, while null reaches
    * draw, which logs and returns.
    */
   public void update(Observable o, Object arg) {
      draw((Graphics) arg);
   }

   // ----------------------------------------------------------------------------
   /**
    * Draws all floor plans of the project
    */
   // ----------------------------------------------------------------------------
   
   public void draw(Graphics g) {
      // Guards against a null context, such as an update notification sent with no argument.
      if (g == null) {
         System.err.println("Graphics null");
         return;
      }

      for (int i=0; i<m_floor_plan_list.size(); i++) {
         m_floor_plan_list.at(i).draw(g);
      }
		
   }
   
    /**
     * Forwards the offset to every plan; adjustLayout uses alwaysShift instead.
     */
    public void shift(int x,int y) {
      for (int i=0; i<m_floor_plan_list.size(); i++) {
         m_floor_plan_list.at(i).shift(x, y);
      }
   }
   
    public void alwaysShift(int x,int y) {
    for (int i=0; i<m_floor_plan_list.size(); i++) {
         m_floor_plan_list.at(i).alwaysShift(x, y);
      }
    }

   // ---------------------------------------------------------------------
   // Name/value list with project name, sales and cost
   // ---------------------------------------------------------------------
   public NameValueList getAccountNVList() {

         // PROJ_NAME is always present; SALES and COST are added only when account info exists.
         // Sales sums price times size, and cost sums one plus the admin cost rate, times cost
         // price, times cost size, over all work items: price 10, size 3, cost price 5, cost size
         // 3 and rate 0.2 give SALES 30.0 and COST 18.0. An empty work item list gives 0.0 for
         // both.
         NameValueList nvlist = new NameValueList();
         nvlist.insert(new NameValue("PROJ_NAME",m_name));
         if (m_account_info!=null) {
            WorkItemList workitemlist = m_account_info.getWorkItemList();
            float sales=0;
            float cost=0;
            for (int i=0;i<workitemlist.size();i++) {
               WorkItem workitem = workitemlist.at(i);
               sales+=workitem.getPrice()*workitem.getSize();
               cost+=(1+workitem.getAdmCostRate())*workitem.getCostPrice()*workitem.getCostSize();
            }
            nvlist.insert(new NameValue("SALES",String.valueOf(sales)));
            nvlist.insert(new NameValue("COST",String.valueOf(cost)));
            return nvlist;
         }
         return nvlist;
   }


   
 }
