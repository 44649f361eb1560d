/*
 * Defines angle-bracketed label strings for project, customer, installation, pricing and
 * material-layout parameters, plus a colon delimiter, all as public static fields. para_list fixes
 * the order of 28 of these labels. The customer fax, job site contact, material price and padding
 * price labels are declared but not listed, and label display comes before dimension display. The
 * fields are not final, and para_list holds the values they had at class initialization, so
 * reassigning a label later leaves the array unchanged.
 */
package mc.model;

/**
 * The system's basic parameters, each named by a string; these strings set up the parameter table
 * 
 */

public class ProjInfo
{

	// every parameter is a static field
	// parameter delimiter
	public static String m_delimiter		= ":";
	public static String PROJECT_STATUS		= "<Project status>";
	public static String PO_NUMBER			= "<PO number>";
	public static String CUST_NAME			= "<Customer name>";
	public static String CUST_ADDRESS		= "<Customer address>";
	public static String CUST_PHONE			= "<Customer phone>";
	public static String CUST_FAX			= "<Customer fax>";
	public static String INSTALL_ADDRESS	= "<Job site address>";
	public static String INSTALLER_NAME		= "<Installer name>";
	public static String INSTALL_DATE		= "<Install date>";
	public static String INSTALL_CONTACT	= "<Job Site Contact>";
	public static String MATERIAL_NAME		= "<Material name>";
	public static String MATERIAL_COST		= "<Material cost>";
	public static String MATERIAL_PRICE		= "<Material price>";
	public static String PADDING_COST		= "<Padding cost>";
	public static String PADDING_PRICE		= "<Padding price>";
	public static String LABOR_COST			= "<Labor cost>";
	public static String TOTAL_AMOUNT		= "<Total amount>";
	public static String NOTE_1				= "<Note 1>";
	public static String NOTE_2				= "<Note 2>";
	/**
	 * ESTIMATED is the last commercial entry in para_list; DIRECTION follows it and starts the
	 * material-property labels.
	 */
	public static String ESTIMATED			= "<Estimated>";

	public static String DIRECTION			= "<Direction>";
	public static String BIASE_RATIO		= "<Biase Ratio>";
	public static String MAT_WIDTH			= "<Material Width>";
	public static String SEAMS				= "<Seams Number>";

	public static String LINEARLENGTH		= "<Linear Length>";

	public static String MAT_YARD			= "<Material Yardage>";
	public static String FLOOR_AREA			= "<Floor Area>";

	public static String WASTE_RATIO		= "<Waste Ratio>";

	public static String DIMENSIONDISPLAY	= "<Dimension Dispaly>";
	public static String LABELDISPLAY		= "<Label Display>";
	public static String LINKAGEDISPLAY		= "<Linkage Display>";

	/**
	 * MEASURESYSTEM is the last of the 28 entries in para_list.
	 */
	public static String MEASURESYSTEM		= "<Measure System>";

    // parameter order
	public static String[] para_list = new String[]
									 {
		PROJECT_STATUS,
		PO_NUMBER,
		CUST_NAME,
		CUST_ADDRESS,
		CUST_PHONE,
		INSTALL_ADDRESS,
		INSTALLER_NAME,
		INSTALL_DATE,
		MATERIAL_NAME,
		MATERIAL_COST,
	  	
		PADDING_COST,
		
	    LABOR_COST,
	    TOTAL_AMOUNT,
	  	NOTE_1,
        NOTE_2,
        ESTIMATED,
        
        
        //material _properties
        
		DIRECTION,
		BIASE_RATIO,
		MAT_WIDTH,
		SEAMS,
		LINEARLENGTH,
		MAT_YARD,
		FLOOR_AREA,
		WASTE_RATIO,
		LABELDISPLAY,
		DIMENSIONDISPLAY,
		LINKAGEDISPLAY,
		MEASURESYSTEM

	};

}
