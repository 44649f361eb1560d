/*
 * Collects rectangular material requests and satisfies them largest first. Each request is placed
 * either on a leftover piece of an earlier cut or on a new strip across the roll, and the
 * resulting plan is then drawn and reported. When an observed object notifies it with a
 * FloorProject, update clears both lists, passes itself to the project's requestMaterial (the
 * requestArea methods append to the request list), runs satisfy and writes length, area and waste
 * figures back to the project; a Graphics argument instead draws the current plan. satisfy picks
 * the unsatisfied request with the largest reduced area, asks satisfyRequestByWasteList for the
 * best-fitting leftover through findWasteFit, and falls back to cutNewPiece, which appends a new
 * MaterialCut and grows the linear length. The request list, the waste list, their counts and
 * accumulated_mat_len are shared by every step, so requests must be added before satisfy, and
 * drawing must follow it.
 */
package mc.model;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Observable;
import java.util.Observer;

/**
* ResourceManager is the core module for the material cutting plan. It manages all material requests and the cutting waste
* from material. It will update the request display and material report. Most importantly, it will generate the final
* material cutting plan on the base of the material requests and the materials that are currently available for cutting. 
*/

public class ResourceManager implements Observer 
{
	
	/**
	 * Source of the roll width, seam limit, waste ratio, bias ratio, layout flags and measure
	 * system; the constructor dereferences it at once, so it must not be null there.
	 */
	Material m_material;
	/**
	 * Fixed capacity of 100, set in the constructor and again in update; the requestArea methods
	 * write at mat_req_count, so a 101st request throws ArrayIndexOutOfBoundsException. Slots from
	 * mat_req_count on are null.
	 */
	MaterialRequest mat_req_list []; // A list of requests to be satisfied.
	int mat_req_count; // Total number of material requests in the list.
	/**
	 * Also 100 slots; cutNewPiece appends at mat_waste_count, and only entries below
	 * mat_waste_count are read by the loops in this class.
	 */
	MaterialCut waste_list []; // A list of cutting waste. 
	int mat_waste_count; // Total numbers of cutting waste pieces.
	/**
	 * Only 1 (horizontal) and 2 (vertical) are tested, by horizontalDirection and
	 * verticalDirection; the constructor sets it from the material's layout flag.
	 */
	int direction = 1; // Default direction is horizontal. 
	boolean m_vertical_decomp; // True if vertical decompositon of floor plan is used. 
	float direction_width; // Width of the material roll in the horizontal or vertical direction
	float biase_ratio; // Length/Width ratio, if exceed this value, the request will be divided
	/**
	 * Read only by cutNewPiece: the leftover width of a striped cut is kept as a reusable waste
	 * piece only when it is at least this value.
	 */
	float min_waste_width; // Minimum width of waste that can remain as extra room after the request is satisfied.
	float max_waste_percentage; // Maximum acceptable material waste. 
	/**
	 * Reset in satisfy from accumulatedLength and then grown by each new strip in cutNewPiece; it
	 * is the linear length behind every length, yardage and waste-ratio figure.
	 */
	float accumulated_mat_len; // Total length of material to be used. 
	int max_seam; // Maximum of transverse seams allowed in the roll material. 
	boolean m_draw_link; // Flag of whether to mark the matching cutting waste for each material request on the display.
	String m_measure_sys; // Measurement unit displayed on the report, feet or metre.  
	int m_layout_index; // Index of the layout, used to offset the drawn report. 
	int m_layout_row; // Row number, used to offset the drawn report.  
	/**
	 * Fixed at 290; update stacks layouts REPORT_HEIGHT + 20 apart, and drawAllocatedList places
	 * the cut-size list REPORT_HEIGHT below the plan.
	 */
	int REPORT_HEIGHT; // Offset value of report height for an individual report of each layout on the display pane.
	
	public ResourceManager(Material material)
	{
		// Literal defaults are set first; the seam count, waste ratio, width and bias ratio are
		// overwritten from the material below, while min_waste_width, REPORT_HEIGHT, m_draw_link
		// and m_measure_sys keep these values.
		mat_req_count = 0;
		m_layout_index = 0;
		m_layout_row = 0;
		
		mat_req_list = new MaterialRequest[100];
		
		mat_waste_count = 0;
		direction = 1;
		accumulated_mat_len = 0;
		max_seam = 3;
		max_waste_percentage = 0.1f;
		direction_width = 120;
		biase_ratio = 2;
		min_waste_width = 0.5f;
		REPORT_HEIGHT = 290;
		m_draw_link = true;
		m_measure_sys = "GB&US"; // Default measurement system is feet or yard used by the US and Britain.

		waste_list = new MaterialCut[100];
		m_material = material; // A material is assigned to the manager.
		
		// Update the values of these variables according to the material being assigned to the manager. 
		max_seam = m_material.getMaxSeam();
		max_waste_percentage = m_material.getWasteRatio();
		direction_width = m_material.getMaterialWidth();
		biase_ratio = m_material.getBiaseRatio();
		// The material stores the horizontal sense, so the flag is inverted here; direction
		// becomes 1 for a horizontal layout and 2 otherwise.
		m_vertical_decomp = !(m_material.isHorizontalDecomposition());
		if(m_material.isHorizontalLayout())
			direction = 1;
		else
			direction = 2;
		
	}
	
	// Returns the material width of the material being assigned to the manager.
	public float getMaterialWidth()
	{
		return direction_width;
	}

	// Returns the number of material requests managed by the manager. 
	public int requestCount()
	{
		return mat_req_count;
	}
	
	// Sets the layout index and row that determine where the cutting plan is drawn. 
	public void setLayoutIndex(int index, int row)
	{
		m_layout_index = index;
		m_layout_row = row;
	}
	
	// Compares the material being assigned to the manager to the given material.
	public boolean isSameMaterial(Material m)
	{	
		if(m_material == null)
			return false;
				
		// Equality is delegated to Material.equals; a manager without a material matches nothing.
		return m_material.equals(m);

	}

	// Called by the observed object. A Graphics argument draws the cutting plan, a FloorProject argument 
	// recalculates the cutting plan and updates the report values of the project. 
	public synchronized void update(Observable o, Object arg) 
	{	
		//Update the data acquired from the Material.
		max_seam = m_material.getMaxSeam();
		// Only these four material values are refreshed on each notification; direction and the
		// decomposition flag keep what the constructor or the setters gave them.
		max_waste_percentage = m_material.getWasteRatio();
		direction_width = m_material.getMaterialWidth();
		biase_ratio = m_material.getBiaseRatio();
				
		if (arg instanceof Graphics) 
		{
				m_material.setShowOn(true);
				System.err.println("arg is graphics");
				System.err.println("XTest ="+(m_layout_index * (REPORT_HEIGHT + 20)+ m_layout_row * 20));
				// Each layout's report sits REPORT_HEIGHT + 20 pixels below the previous one, and
				// each row adds 20 more: index 2 and row 3 start the plan at y = 2 * 310 + 3 * 20
				// = 680, with x fixed at 10.
				drawAllocatedList((Graphics) arg, 10, (m_layout_index * (REPORT_HEIGHT + 20)+ m_layout_row * 20)); 
		}
		// if info is a FloorProject, then reset the request list, update the change of state from FloorProject
		else if (arg instanceof FloorProject) 
		{
				System.err.println("arg is floorproject");
				
				// Both lists are replaced and the counts cleared before requesting, because the
				// requestArea methods append at mat_req_count and cutNewPiece at mat_waste_count;
				// without this a recalculation would keep the previous plan's entries.
				mat_req_list = new MaterialRequest[100];
				waste_list = new MaterialCut[100];
				mat_waste_count = 0;
				mat_req_count = 0;
				m_layout_index = 0; // m_layout_index, and m_layout_row are reset to 0.
				m_layout_row = 0; 
				((FloorProject) arg).adjustLayout(); // Adjust the layout before requesting material. 
				((FloorProject) arg).requestMaterial(this); // Collect the material requests of the floor plan.
				m_draw_link = ((FloorProject) arg).showMaterialCutMatching(); // Whether to draw links between requests and cuts.
				satisfy(); // Select the material cutting waste for each request in the cutting plan for the manager of the floor

				// Recalculate the value of each variable for the report using the values in the manager.  
				FloorProject p = (FloorProject) arg;
				p.setEstimated("Yes");
				if(direction == 1)
					p.setDirection("Horizontal");
				else
					p.setDirection("Vertical");
				
				p.setBiaseRatio(Float.toString(getMaterial().getBiaseRatio()));
				p.setMatWidth(Float.toString(getMaterialWidth()));
				p.setSeams(Integer.toString(getMaterial().getMaxSeam()));
				// Lengths are held at ten units per displayed foot or metre, as the /10 in the
				// width label shows. The substring keeps one digit after the point by truncation,
				// e.g. 1234.56 / 10 = 123.456 becomes "123.4".
				String l = String.valueOf(getLinearLength()/ConstantNumber.INPUT_SCALE);
				l = l.substring(0, l.indexOf('.') + 2);
				p.setLinearLength(l);
				
				// Branches on the material's measure system, not on m_measure_sys. With ten units
				// per foot, 100 area units make a square foot and 900 a square yard, so GB&US
				// divides by 900 for yardage and floor area and the metric branch divides by 100
				// for square metres.
				if (m_material.getMeasureSys().equals("GB&US"))
				{
					String y = String.valueOf((getLinearLength() * getMaterialWidth())/900.0f);
					y = y.substring(0, y.indexOf('.') + 2);
					p.setMatYard(y);
					y = String.valueOf(area()/900.0f);
					y = y.substring(0, y.indexOf('.') + 2);
					p.setFloorArea(y);
				}
				else
				{
					String y = String.valueOf((getLinearLength() * getMaterialWidth())/100.0f);
					y = y.substring(0, y.indexOf('.') + 2);
					p.setMatYard(y);
					y = String.valueOf(area()/100.0f);
					y = y.substring(0, y.indexOf('.') + 2);
					p.setFloorArea(y);
				}
				
				
				
				// Percentage of rolled material not covered by requests: length 500, width 120 and
				// request area 54000 give 100 * (60000 - 54000) / 60000 = 10.0.
				float val = 100f * (getLinearLength() * getMaterialWidth() - area())/(getLinearLength() * getMaterialWidth());
				String s = String.valueOf(val);
				s = s.substring(0, s.indexOf('.') + 2);
				p.setWasteRatio(s);
				p.setMeasureSys(getMeasureSys());
				
				System.err.println("request count is " + requestCount());	
				// The report grows by 20 pixels per request on top of the roll width: width 120
				// with 5 requests gives 120 + 170 + 100 = 390.
				p.setReportHeight((int)getMaterialWidth() + 170 + (requestCount()*(20)));			
		}
	}
	
	// This method selects the material cutting waste for each request in the cutting plan and returns "true" if all 
	// requests are satisfied.
	public boolean satisfy() 
	{
        // Displays the direction and seam sensitivity of all material requests in the cutting plan. 
        for(int i = 0; i < mat_req_count; i++)
        	System.err.println("Mat req i=" + i + " dir-sen=" + mat_req_list[i].direction_sensitive + " seam-sen=" + mat_req_list[i].seam_sensitive);
        
        // Starts from the sum of rounds times height over all requests; cutNewPiece then adds the
        // length of each new strip to it.
        accumulated_mat_len = accumulatedLength();
        
        while (true) 
        {
        	// Finds the largest request in the request list, which will be satisfied first.
            int index = findMaxAreaRequest();
            // The loop ends because every pass marks the chosen request with status 1, either in
            // satisfyRequestByWasteList on success or in cutNewPiece. A request whose reduced area
            // is 0 or less is never chosen and keeps status 0.
            if (index < 0) 
                break;

            // Tries to satisfy the request from a cutting waste, otherwise cuts a new piece from the roll. 

            if (!satisfyRequestByWasteList(index)) 
            	cutNewPiece(index); 
        }
        // Returns true whatever the loop did.
        return true;
    }
	 
	// Returns the number of material cutting waste pieces that are in the manager.
	public int getAllocatedPieces() 
	{
		return mat_waste_count;
	}

	// Sets the value of direction. It also sets the direction value in m_material. 
	public void setDirection(int direction) 
	{
		this.direction = direction;
		// Keeps the material's layout flag in step so the constructor reads it back; any value
		// other than 1 is stored in the material as a vertical layout.
		m_material.setHorizontalLayout(this.direction == 1);
	}

	boolean horizontalDirection() 
	{
		return direction == 1;
	}

	boolean verticalDirection() 
	{
		// Tested separately from horizontalDirection, so a direction other than 1 or 2 counts as
		// neither.
		return direction == 2;
	}

	// Sets the value of m_vertical_decomp. It also sets the decomposition value in m_material. 
	public void setVerticalDecomposition(boolean flag) 
	{
		m_vertical_decomp = flag;
		// The material stores the opposite sense, so the flag is inverted on the way in, as the
		// constructor inverts it on the way out.
		m_material.setHorizontalDecomposition(!(m_vertical_decomp));
	}
	
	// Returns the value of m_vertical_decomp. 
	public boolean verticalDecomposition() 
	{
		return m_vertical_decomp;
	}
	
	// Returns the value of horizontal decomposition (m_vertical_decomp in reverse).  
	public boolean horizontalDecomposition() 
	{
		return !(m_vertical_decomp);
	}
    
	// Returns the length of material that is needed to complete the cutting plan. 
	public float getLinearLength() 
	{
		return accumulated_mat_len;
	}
    
	// Calculates the waste ratio in material cutting. The formula is 
	// ((Linear length)* (width)- (total area of the floor plan))/ ((Linear length)* (width))
    public float getWasteRatio() 
    {
		// Length 500, width 120 and area 54000 give 0.1. With zero linear length the float
		// division yields NaN when the area is also 0, or negative infinity otherwise, rather than
		// an exception.
		return (accumulated_mat_len * direction_width - area()) / (accumulated_mat_len * direction_width);
	}
	
	// Returns the first waste piece in the cutting waste list. 
    public MaterialCut getWasteList() 
    {
		// Returns null when no piece has been cut since the list was created; the other pieces are
		// reached by index through the getCutOperator accessors.
		return waste_list[0];
	}
	
    // Outputs the information of a cutting plan in a report format. 
	public void outputReport() 
	{
        // Prints to standard output. Yards are total / 900 as in the drawn report, and the ratio
        // is printed as a fraction, not a percentage.
        System.out.println();
        for(int i = 0; i < mat_req_count; i++)
        	System.out.println("RequestList="+i + " wd="+mat_req_list[i].width + " ht=" + mat_req_list[i].height);
        System.out.println();
        System.out.println("TotalLength=" + accumulated_mat_len + " SqYard=" + (accumulated_mat_len * direction_width / 900.0));
        float total = accumulated_mat_len * direction_width;
        float a =  area();
        float waste = total - a;
        System.out.println("CuttingWaste" + " Ratio=" + waste / total);
        System.out.println();
        for(int i = 0; i < mat_waste_count; i++)
        	System.out.println("Wastelist="+i + " wd1="+waste_list[i].width1 + " ht1=" + waste_list[i].height1
        			+ " wd2="+waste_list[i].width2 + " ht2=" + waste_list[i].height2);      
        System.out.println();
    }
	
	// Changes the truth value for drawing lines to connect material requests and their cutting waste.
    public void toggleDrawLink() 
    {
		m_draw_link = !m_draw_link;
	}
	
    // Sets the truth value for drawing lines to connect material requests and their cutting waste.
    public void setDrawLink(boolean draw_link) 
    {
		m_draw_link = draw_link;
	}
	
	// Returns the truth value for drawing lines to connect material requests and their cutting waste.
    public boolean getDrawLink() 
    {
		return m_draw_link;
	}
	
	// Sets the measure system for the floor plan project. Default value is feet or yard (GB&US). 
	public void setMeasureSys(String measureSys) 
	{
		m_measure_sys = measureSys;
	}
	
	// Returns the measure system value. Default value is feet or yard (GB&US). 
	public String getMeasureSys() 
	{
		return m_measure_sys;
	}
	
	// Returns the number of cutting operators in a cutting waste.   
    public int getCutOperatorCount(int index) 
    {
		// These accessors expect a waste index below getAllocatedPieces() and a cut index below
		// that piece's cut operator count; slots past mat_waste_count are null.
		return waste_list[index].cut_op_count;
	}
	
    // Returns the original height of the cutting waste that has not been cut. 
    public int getCutOperatorOrg_height(int index) 
    {
		// The float original height is truncated toward zero by the cast.
		return (int) waste_list[index].org_height;
	}
	
    // Returns the x value of the reference point of a cutting operator. 
    public float getCutOperatorRef_x(int waste_index, int cut_index) 
    {
		return waste_list[waste_index].cut_operator[cut_index].ref_x;
	}
	
    // Returns the y value of the reference point of a cutting operator. 
    public float getCutOperatorRef_y(int waste_index, int cut_index) 
    {
		return waste_list[waste_index].cut_operator[cut_index].ref_y;
	}
	
    // Returns the width of a cutting operator. 
    public float getCutOperatorR_width(int waste_index, int cut_index) 
    {
		return waste_list[waste_index].cut_operator[cut_index].r_width;
	}
	
    // Returns the height of a cutting operator. 
    public float getCutOperatorR_height(int waste_index, int cut_index) 
    {
		return waste_list[waste_index].cut_operator[cut_index].r_height;
	}
	
    // Draws the cutting plan: the material cuts, the labels linking each cut to its material request, the list of 
    // cut dimensions, the requests themselves and the summary of the material usage. 
	public void drawAllocatedList(Graphics aGraphics, int x, int y)
	{
		int i, j, m, n;

		// Draws the material cuts, one strip after another. 
		
		int m_i = x;  
		int m_j = y;
	
		// Pieces are laid side by side along x, each advancing by its original height plus a
		// 5-pixel gap, so the length along the roll runs horizontally on screen; all pieces share
		// the same top y.
		for(i = 0; i< mat_waste_count; i++)
		{		
			waste_list[i].drawAllocatedPieces(aGraphics, m_i, m_j);
			m_i = (int) (m_i + (waste_list[i].org_height + 5));
		}
			
		// Labels each cut and its request, and lists the cut dimensions below the plan.
		m = 10;
		n = 20;
		for (i = 0; i < mat_waste_count; i++) 
		{
			for(j = 0; j < waste_list[i].cut_op_count; j++) 
            {
                // The cut's ref_y becomes screen x and its ref_x becomes screen y, and the label
                // sits at the cut's centre.
                float r_x = waste_list[i].cut_operator[j].ref_x;
                float r_y = waste_list[i].cut_operator[j].ref_y;
                float w = waste_list[i].cut_operator[j].r_width;
                float h = waste_list[i].cut_operator[j].r_height;
				// req_index links the cut back to the request it serves, so it must be below
				// mat_req_count.
				int index = waste_list[i].cut_operator[j].req_index;
                float m_r_x = mat_req_list[index].ref_x;
                float m_r_y = mat_req_list[index].ref_y;
                float m_w = mat_req_list[index].width;
                float m_h = mat_req_list[index].height;
				float r_w = mat_req_list[index].r_width;
				float r_h = mat_req_list[index].r_height;

				// For a request with a switched seam side, its label and link on the floor plan
				// are shifted by w0, the roll width times the request's rounds: along screen y in
				// a horizontal layout and along screen x in a vertical one.
				if (mat_req_list[index].switch_seam_side) 
				{
					float w0 = direction_width * mat_req_list[index].rounds;
					// In a horizontal layout the request's reduced height runs along screen x and
					// its reduced width along screen y, so the halves are swapped; vertical
					// layouts use them as they are.
					if (horizontalDirection()) 
					{
						// Selection of waste is for a horizontal material request that cuts in the vertical direction. 
						if (m_draw_link)
							aGraphics.drawLine((int) (m + (r_y) + (h / 2)), (int) (m_j + (r_x) + (w / 2)), (int) (m_r_x + (r_h / 2)), (int) (m_r_y + (r_w / 2) + w0));
						
						// Label boxes are 20 pixels wide for numbers with two or more digits and
						// 15 for one digit; the number shown is the request index plus 1.
						aGraphics.drawRect((int) (m  + (r_y) + (h / 2) - 5),(int) (m_j + (r_x) + (w / 2) - 12), String.valueOf((index+1)).length() > 1? 20 : 15, 15);
						aGraphics.drawString(String.valueOf((index+1)), (int) (m  + (r_y) + (h / 2) - 2), (int) (m_j + (r_x) + (w / 2))); 
						
						aGraphics.drawRect((int) (m_r_x + (r_h / 2) - 5),(int) (m_r_y + (r_w / 2) - 12 + w0), String.valueOf((index+1)).length() > 1? 20 : 15, 15);
						aGraphics.drawString(String.valueOf((index+1)), (int) (m_r_x + (r_h / 2) - 2), (int) (m_r_y + (r_w / 2) + w0)); 
					} 
					else 
					{
						// Selection of waste is for a vertical material request that cuts in the horizontal direction. 
						if (m_draw_link)
							aGraphics.drawLine((int)(m+(r_y) + (h / 2)),(int)(m_j+(r_x) + (w / 2)), (int)(m_r_x+(r_w / 2) + w0), (int)(m_r_y+(r_h / 2)));
						
						aGraphics.drawRect((int) (m  + (r_y) + (h / 2) - 5),(int) (m_j + (r_x) + (w / 2) - 12), String.valueOf((index+1)).length() > 1? 20 : 15, 15);
						aGraphics.drawString(String.valueOf((index+1)), (int) (m  + (r_y) + (h / 2) - 2), (int) (m_j + (r_x) + (w / 2))); 
						
						aGraphics.drawRect((int) (m_r_x + (r_w / 2) - 5 + w0),(int) (m_r_y + (r_h / 2) - 12), String.valueOf((index+1)).length() > 1? 20 : 15, 15);
						aGraphics.drawString(String.valueOf((index+1)), (int) (m_r_x + (r_w / 2) - 2 + w0), (int) (m_r_y + (r_h / 2))); 
					} 
				} 
				else 
				{
					if (horizontalDirection()) 
					{
						// Selection of waste is for a horizontal material request. 
						if (m_draw_link)
							aGraphics.drawLine((int)(m+(r_y) + (h / 2)),(int)(m_j+(r_x) + (w / 2)), (int)(m_r_x+(r_h / 2)), (int)(m_r_y+(r_w / 2)));
						
						aGraphics.drawRect((int) (m  + (r_y) + (h / 2) - 5),(int) (m_j + (r_x) + (w / 2) - 12), String.valueOf((index+1)).length() > 1? 20 : 15, 15);
						aGraphics.drawString(String.valueOf((index+1)), (int) (m  + (r_y) + (h / 2) - 2), (int) (m_j + (r_x) + (w / 2))); 
						
						aGraphics.drawRect((int) (m_r_x + (r_h / 2) - 5),(int) (m_r_y + (r_w / 2) - 12), String.valueOf((index+1)).length() > 1? 20 : 15, 15);
						aGraphics.drawString(String.valueOf((index+1)), (int) (m_r_x+(r_h / 2) - 2),(int)(m_r_y+(r_w / 2))); 
					} 
					else 
					{
						// Selection of waste is for a vertical material request. 
						if (m_draw_link)
							aGraphics.drawLine((int)(m+(r_y) + (h / 2)),(int)(m_j+(r_x) + (w / 2)), (int)(m_r_x+(r_w / 2)), (int)(m_r_y+(r_h / 2)));
						
						aGraphics.drawRect((int) (m  + (r_y) + (h / 2) - 5),(int) (m_j + (r_x) + (w / 2) - 12), String.valueOf((index+1)).length() > 1? 20 : 15, 15);
						aGraphics.drawString(String.valueOf((index+1)), (int) (m  + (r_y) + (h / 2) - 2), (int) (m_j + (r_x) + (w / 2))); 
						
						aGraphics.drawRect((int) (m_r_x + (r_w / 2) - 5),(int) (m_r_y + (r_h / 2) - 12), String.valueOf((index+1)).length() > 1? 20 : 15, 15);
						aGraphics.drawString(String.valueOf((index+1)), (int) (m_r_x + (r_w / 2) - 2), (int) (m_r_y+(r_h / 2))); 
					}
				}
				// The cut-size list starts direction_width - 120 + REPORT_HEIGHT below y. With the
				// default 120 width and 290 height and n starting at 20, the first row is at y +
				// 310, and each cut adds a 20-pixel row.
				aGraphics.drawRect(x-5, y + (int) direction_width - 120 + REPORT_HEIGHT + n - 12,  String.valueOf((index+1)).length() > 1? 20 : 15, 15);
				aGraphics.drawString(String.valueOf((index+1)), x-2, y + (int) direction_width - 120 + REPORT_HEIGHT + n);
				// Cut sizes are shown in feet or metres with one decimal kept by truncation: a 305
				// by 120 cut is listed as 30.5X12.0.
				double rw = w / 10.0;
				double rh = h / 10.0;
				String srw = String.valueOf(rw);
				String srh = String.valueOf(rh);
				srw = srw.substring(0, srw.indexOf('.') + 2);
				srh = srh.substring(0, srh.indexOf('.') + 2);
				aGraphics.drawString(srw + "X" + srh, x + 20, y + (int) direction_width - 120 + REPORT_HEIGHT + n);
				n += 20;
			}
			m = (int) (m + (waste_list[i].org_height + 5));	
		}
		
		
		// Draws the floor plan dimensions using the information in the request list. 
		for (i = 0; i < mat_req_count; i++) 
			mat_req_list[i].drawRequest(aGraphics, horizontalDirection());
		
		// Displays the summarized calculation for the selected cutting waste for the floor layout(s). 
		float a =  area();
		float total = accumulated_mat_len * direction_width;
		float waste = total - a;
		float wasteratio = waste / total;
		// total and a are in squared length units, divided by 900 for square yards and by 100 for
		// square feet or square metres.
		String t = String.valueOf(total/900.0f);
		String ts =String.valueOf(total/100.0f);
		
		String ys =String.valueOf(a/100.0f);
		// Percentage with one decimal kept, e.g. a ratio of 0.1234 is shown as 12.3%.
		String wr =String.valueOf(wasteratio * 100);
		String l =String.valueOf(accumulated_mat_len/ConstantNumber.INPUT_SCALE);
		aGraphics.setColor(Color.blue);
		if(m_material.getMeasureSys().equals("GB&US"))
			aGraphics.drawString("-->> Roll Direction, Material Width is "+(direction_width)/ConstantNumber.INPUT_SCALE + " ft", x, y + (int) direction_width + 12);
		else 
			aGraphics.drawString("-->> Roll Direction, Material Width is "+(direction_width)/ConstantNumber.INPUT_SCALE + " metre", x, y + (int) direction_width + 12);
		aGraphics.setColor(Color.black);
		
		if(m_material.getMeasureSys().equals("GB&US"))
		{
			// GB&US shows width times length, e.g. 12.0 X 50.0 for a 120-wide roll and an
			// accumulated length of 500; the metric line shows only the length.
			aGraphics.drawString("Linear Length (ft) = "+(direction_width)/ConstantNumber.INPUT_SCALE+ " X "+ l.substring(0, l.indexOf('.') + 2), x, y + (int) direction_width + 60);
		}
		else
		{
			aGraphics.drawString("Linear Length (metre) = "+ l.substring(0, l.indexOf('.') + 2), x, y + (int) direction_width + 60);
		}
		
		if(m_material.getMeasureSys().equals("GB&US"))
		{
			aGraphics.drawString("Material Yardage = " + t.substring(0, t.indexOf('.') + 2), x, y + (int) direction_width + 80);
		}
		
		if(m_material.getMeasureSys().equals("GB&US"))
		{
			aGraphics.drawString("Material Square Footage = " + ts.substring(0, ts.indexOf('.') + 2), x, y + (int) direction_width + 100);
		}
		else
		{
			aGraphics.drawString("Material Area (sq metre) = " + ts.substring(0, ts.indexOf('.') + 2), x, y + (int) direction_width + 80);
		}
		
		if(m_material.getMeasureSys().equals("GB&US"))
		{
			aGraphics.drawString("Floor Area (sq ft) = " + ys.substring(0, ys.indexOf('.') + 2), x, y + (int) direction_width + 120);
		}
		else
		{
			aGraphics.drawString("Floor Area (sq metre) = " + ys.substring(0, ys.indexOf('.') + 2), x, y + (int) direction_width + 100);
		}
		
		if(m_material.getMeasureSys().equals("GB&US"))
		{
			aGraphics.drawString("Waste Ratio = " + wr.substring(0, wr.indexOf('.') + 2) + "%", x, y + (int) direction_width + 140);
		}
		else
		{
			aGraphics.drawString("Waste Ratio = " + wr.substring(0, wr.indexOf('.') + 2) + "%", x, y + (int) direction_width + 120);
		}
	
	}
	
	// Calculates the total material area for covering all the areas that are marked in the floor plan. 
	public float area() 
	{
       // Sums full width times height, not the reduced sizes, so it measures the floor to cover;
       // it is 0 when there are no requests.
       float t = 0;
       for(int i = 0; i < mat_req_count; i++)
       	t += mat_req_list[i].width * mat_req_list[i].height;
       return t;
   }
	
	// Allows other classes' access to the material being assigned to the current manager. 
	public Material getMaterial() 
	{
		return m_material;
	}
   
	// Allocates a new request in the material request list and returns its index. 
    int requestArea(float w, float h, float ref_x, float ref_y, int max_t_seam, boolean dir) 
    {
		// Appends at the current count and returns that slot's index, so the first request gets 0;
		// the roll width is taken as it is at the time of the call.
		mat_req_list[mat_req_count] = new MaterialRequest(w, h, ref_x, ref_y, direction_width, max_t_seam, dir);
		mat_req_count++;
		return mat_req_count - 1;
	}
	
    // Allocates a material request in the material request list and returns its index. 
    int requestArea(float w, float h, float ref_x, float ref_y, boolean dir, boolean seam, int max_t_seam, boolean s_seam_side) 
    {
		// Same append rule; this form also passes the direction, seam and seam-side flags, and
		// drawAllocatedList uses the seam-side flag to offset the request's label.
		mat_req_list[mat_req_count] = new MaterialRequest(w, h, ref_x, ref_y, direction_width, dir, seam, max_t_seam, s_seam_side);
		mat_req_count++;
		return mat_req_count - 1;
	}

    // Allocates a material request in the material request list that is marked as coming from a stairway. 
    int requestArea_stairway(float w, float h, float ref_x, float ref_y, boolean dir, boolean seam, int max_t_seam, boolean s_seam_side) 
    {
		mat_req_list[mat_req_count] = new MaterialRequest(w, h, ref_x, ref_y, direction_width, dir, seam, max_t_seam, s_seam_side);
		// The flag is set before the count moves on, while mat_req_count still indexes the new
		// request.
		mat_req_list[mat_req_count].setIsFromStairway(true);
		mat_req_count++;
		return mat_req_count - 1;
	}
    
    // Returns true while any request is still unsatisfied. 
	boolean not_done() 
	{
        // Status 0 marks an unsatisfied request; satisfyRequestByWasteList and cutNewPiece set it
        // to 1.
        for(int i = 0; i < mat_req_count; i++)
            if (mat_req_list[i].status == 0) 
                return true;
        return false;
    }
	
	// Returns the reduced area of a request. Reduced area is used for determining the cutting order for multiple 
	// requests. 
    float reducedArea(int index) 
    {
		// Uses the reduced sizes rather than width and height, so the cutting order can differ
		// from the order of full areas summed by area().
		return mat_req_list[index].r_width * mat_req_list[index].r_height;
	}

    // Returns the index of the unsatisfied request with the largest reduced area, or -1 if there is none. 
    int findMaxAreaRequest() 
    {    	
    	int index = -1;
        float maxArea = 0.0f;
        for (int i = 0; i < mat_req_count; i++) 
        {
        	// Checks if the request is already satisfied.
        	if(mat_req_list[i].status == 0)
        	{
                float area = reducedArea(i);
            	
	            // Keeps the largest area of all unsatisfied requests in the list. 
                if (area > maxArea) 
                {
                    maxArea = area;
                    index = i;
                }
        	}
        }
        return index;
    }
    
    /**
     * Tests whether the request, unrotated and unstriped, fits one of the two free parts left
     * around the used corner w1 by h1: the strip w2 by h2 - h1 or the strip w2 - w1 by h2. With w2
     * 100, h2 50, w1 40, h1 20, a 30 by 30 request fits the first (30 <= 30), while 70 by 40 fits
     * neither (40 > 30 and 70 > 60).
     */
    boolean isNaturalFit(int index, int wasteIndex) 
    {
        float r_w = mat_req_list[index].r_width;
        float r_h = mat_req_list[index].r_height;
        
        // Dimensions of the waste piece.
        float w1 = waste_list[wasteIndex].width1;
        float h1 = waste_list[wasteIndex].height1;
        float w2 = waste_list[wasteIndex].width2;
        float h2 = waste_list[wasteIndex].height2;
        
        //Test natural fit
        if ((r_w <= w2) && (r_h <= (h2 - h1)) || (r_w <= (w2 - w1)) && (r_h <= h2))
        	return true;
	
        return false;
    }
    
    /**
     * Returns the free area left in the piece after the request is placed, or -1 when it cannot be
     * placed, so the caller can choose the smallest. Shapes are tried in order: natural; striped
     * when biased, which ends the search; rotated and rotated striped for a direction-insensitive
     * request; and a plain area test for a request neither direction nor seam sensitive. The free
     * area is w2 * h2 - w1 * h1 split into two strips: w2 100, h2 50, w1 40, h1 20 with a 30 by 30
     * request give 3000 + 1200 - 900 = 3300.
     */
    float findWasteFit(int index, int wasteIndex) 
    {
        float r_w = mat_req_list[index].r_width;
        float r_h = mat_req_list[index].r_height;
        
        // Dimensions of the waste piece.
        float w1 = waste_list[wasteIndex].width1;
        float h1 = waste_list[wasteIndex].height1;
        float w2 = waste_list[wasteIndex].width2;
        float h2 = waste_list[wasteIndex].height2;
        
        //Test natural fit first
        if ((r_w <= w2) && (r_h <= (h2 - h1)) || (r_w <= (w2 - w1)) && (r_h <= h2))
        {
            float s1 = w2 * (h2 - h1) + (w2 - w1) * h1 - r_w * r_h;
            return s1; // The fit value is determined by the area left.
        }

        if (isBiased(index)) 
        {
        	// Biased case, divide into stripes (widthHeight <= maxTSeam)
            float widthHeight = (float) Math.floor(direction_width / r_w);
            if(widthHeight > mat_req_list[index].max_t_seam)
            	widthHeight = mat_req_list[index].max_t_seam;
            float m_w = r_w * widthHeight;
            float m_h = r_h / widthHeight;
            r_w = m_w;
            r_h = m_h;
            if ((r_w <= w2) && (r_h <= (h2 - h1))
                    || (r_w <= (w2 - w1)) && (r_h <= h2)) 
            {
                float s1 = w2 * (h2 - h1) + (w2 - w1) * h1 - r_w * r_h;
                return s1;
            }
            return -1;
        }
        
        if (!mat_req_list[index].direction_sensitive) 
        {
        	// Direction is irrelavent, flip over the dimension	
            r_w = mat_req_list[index].r_height;
            r_h = mat_req_list[index].r_width;
            if ((r_w <= w2) && (r_h <= (h2 - h1))
                    || (r_w <= (w2 - w1)) && (r_h <= h2)) 
            {
                float s1 = w2 * (h2 - h1) + (w2 - w1) * h1 - r_w * r_h;
                return s1;
            }

            if (isBiased(index)) 
            {
                float widthHeight = (float) Math.floor(direction_width / r_w);
                if(widthHeight > mat_req_list[index].max_t_seam)
                	widthHeight = mat_req_list[index].max_t_seam;
                float m_w = r_w * widthHeight;
                float m_h = r_h / widthHeight;
                r_w = m_w;
                r_h = m_h;
                if ((r_w <= w2) && (r_h <= (h2 - h1))
                        || (r_w <= (w2 - w1)) && (r_h <= h2)) {
                    float s1 = w2
                            * (h2 - h1) + (w2 - w1) * h1 - r_w * r_h;
                    return s1;
                }
            }
        }
        // r_w and r_h still hold the last shape tried above, so only their product matters in this
        // area test.
        if (!mat_req_list[index].direction_sensitive
                && !mat_req_list[index].seam_sensitive) 
        {
        	// Neither direction nor seam sensitive, compare the areas only.
        	if ((w2 * (h2 - h1)) >= (r_w * r_h) ||
        		    ((w2 - w1) * h2) >= (r_w * r_h))
        	{
    				float s1 = w2 * (h2 - h1) + (w2 - w1) * h1 - r_w * r_h;
        			return s1;
        	} 

        	return -1;
        } 
        
        //Condition not met
        return -1;
    }

    // Tests if the request only fits into the waste piece by area, which requires a request that is neither 
    // direction nor seam sensitive.  
    boolean isAreaMatch(int index, int wasteIndex) 
    {
        // Runs the same checks as findWasteFit but returns true only when every shaped placement
        // fails and the area test alone succeeds; cutWastePiece then gives the request the size of
        // a whole free strip.
        float r_w = mat_req_list[index].r_width;
        float r_h = mat_req_list[index].r_height;
        
        // Dimensions of the waste piece.
        float w1 = waste_list[wasteIndex].width1;
        float h1 = waste_list[wasteIndex].height1;
        float w2 = waste_list[wasteIndex].width2;
        float h2 = waste_list[wasteIndex].height2;
        
        //Test natural fit first
        if ((r_w <= w2) && (r_h <= (h2 - h1)) || (r_w <= (w2 - w1)) && (r_h <= h2))
        	return false;
        
        if (isBiased(index)) 
        {
        	// Biased case, divide into stripes (widthHeight <= maxTSeam)
            float widthHeight = (float) Math.floor(direction_width / r_w);
            if(widthHeight > mat_req_list[index].max_t_seam)
            	widthHeight = mat_req_list[index].max_t_seam;
            float m_w = r_w * widthHeight;
            float m_h = r_h / widthHeight;
            r_w = m_w;
            r_h = m_h;
            if ((r_w <= w2) && (r_h <= (h2 - h1)) || (r_w <= (w2 - w1)) && (r_h <= h2))
            	return false;
        }
        if (!mat_req_list[index].direction_sensitive) 
        {
        	// Direction is irrelevant, flip over the dimension	
            r_w = mat_req_list[index].r_height;
            r_h = mat_req_list[index].r_width;
            if ((r_w <= w2) && (r_h <= (h2 - h1)) || (r_w <= (w2 - w1)) && (r_h <= h2))
            	return false;

            if (isBiased(index)) 
            {
                float widthHeight = (float) Math.floor(direction_width / r_w);
                if(widthHeight > mat_req_list[index].max_t_seam)
                	widthHeight = mat_req_list[index].max_t_seam;
                float m_w = r_w * widthHeight;
                float m_h = r_h / widthHeight;
                r_w = m_w;
                r_h = m_h;
                if ((r_w <= w2) && (r_h <= (h2 - h1)) || (r_w <= (w2 - w1)) && (r_h <= h2))
                	return false;
            }
        }
        
        if (!mat_req_list[index].direction_sensitive && !mat_req_list[index].seam_sensitive) 
        {
        	// Neither direction nor seam sensitive, compare the areas only.
        	if ((w2 * (h2 - h1)) >= (r_w * r_h) || ((w2 - w1) * h2) >= (r_w * r_h))
        	{
					System.err.println("Material Cut: Directionless+Seamless, req="+index);  
					return true;
        	} 
        	
        	return false;
        } 
        
        //Condition not met
        return false;
    }
    
    //	Check direction switch case
    boolean isDirectionSwitchMatch(int index, int wasteIndex) 
    {
        // True only when the natural and striped shapes fail but the rotated shape, or the rotated
        // striped one for a biased request, fits; this needs a direction-insensitive request, and
        // cutWastePiece then swaps width and height before cutting.
        float r_w = mat_req_list[index].r_width;
        float r_h = mat_req_list[index].r_height;
        
        // Dimensions of the waste piece.
        float w1 = waste_list[wasteIndex].width1;
        float h1 = waste_list[wasteIndex].height1;
        float w2 = waste_list[wasteIndex].width2;
        float h2 = waste_list[wasteIndex].height2;
        
        //Test natural fit first
        if ((r_w <= w2) && (r_h <= (h2 - h1)) || (r_w <= (w2 - w1)) && (r_h <= h2))
        	return false;
        
        if (isBiased(index)) 
        {
        	// Biased case, divide into stripes (widthHeight <= maxTSeam)
            float widthHeight = (float) Math.floor(direction_width / r_w);
            if(widthHeight > mat_req_list[index].max_t_seam)
            	widthHeight = mat_req_list[index].max_t_seam;
            float m_w = r_w * widthHeight;
            float m_h = r_h / widthHeight;
            r_w = m_w;
            r_h = m_h;
            if ((r_w <= w2) && (r_h <= (h2 - h1)) || (r_w <= (w2 - w1)) && (r_h <= h2))
            	return false;
        }
        
        if (!mat_req_list[index].direction_sensitive) 
        {
        	// Direction is irrelavent, flip over the dimension	
            r_w = mat_req_list[index].r_height;
            r_h = mat_req_list[index].r_width;
            if ((r_w <= w2) && (r_h <= (h2 - h1)) || (r_w <= (w2 - w1)) && (r_h <= h2))
            {
            	return true;
            }

            if (isBiased(index)) 
            {
                float widthHeight = (float) Math.floor(direction_width / r_w);
                if(widthHeight > mat_req_list[index].max_t_seam)
                	widthHeight = mat_req_list[index].max_t_seam;
                float m_w = r_w * widthHeight;
                float m_h = r_h / widthHeight;
                r_w = m_w;
                r_h = m_h;
                if ((r_w <= w2) && (r_h <= (h2 - h1)) || (r_w <= (w2 - w1)) && (r_h <= h2))
                	return true;
            }
        }
        
        return false;
    }   	
    
    //Cut a waste piece into halves, according to width and height of the request. 
    void cutWastePiece(int index, int wasteIndex) 
    {
        // The piece holds one used corner w1 by h1 at (ref_x, ref_y) inside w2 by h2. The
        // request's shape is settled first (rotated, a whole free strip, then striped), and the
        // request is then placed into the empty corner or into one of the two free strips, after
        // which the piece is reduced to what is left.
        float r_w = mat_req_list[index].r_width;
        float r_h = mat_req_list[index].r_height;
        float w1 = 0;				
        float h1 = 0;
        float w2 = 0;
        float h2 = 0;  				

        float r_x = waste_list[wasteIndex].ref_x;
        float r_y = waste_list[wasteIndex].ref_y;
        w1 = waste_list[wasteIndex].width1;				
        h1 = waste_list[wasteIndex].height1;
        w2 = waste_list[wasteIndex].width2;
        h2 = waste_list[wasteIndex].height2; 
        
        // The swap comes first so the size changes below start from the rotated shape.
        if(isDirectionSwitchMatch(index, wasteIndex))
        {
        	r_w = mat_req_list[index].r_height;
        	r_h = mat_req_list[index].r_width;
        }
        
        if (isAreaMatch(index, wasteIndex)) 
        { 
        	System.err.println("Material Cut: Test, diretionless+seamless req=" + index);  
	        // The request takes the whole first strip if its area fits there, otherwise the whole
	        // second one: with w2 100, h2 50 and h1 20, a first-strip match makes the cut 100 by
	        // 30.
	        if (w2 * (h2 - h1) >= r_w * r_h)
	        {
	        	r_w = w2;
	        	r_h = h2 - h1;
	        }
	        else if ((w2 - w1) * h2 >= r_w * r_h)
	        {
	        	r_w = w2 - w1;
	        	r_h = h2;
	        }
	        else
	        {
	        	System.err.println("Material Cut: Error, diretionless-seamless");
	        }
        }
        
        // isBiased and isNaturalFit read the stored request sizes, not r_w and r_h as adjusted
        // above. The stripe count becomes the request's seam count and is passed to addCut.
        if (isBiased(index) && !isNaturalFit(index, wasteIndex)) 
        {
            //Biased case, divide into stripes (widthHeight <= maxTSeam)
            float widthHeight = (float) Math.floor(direction_width / r_w);
            if(widthHeight > mat_req_list[index].max_t_seam)
            	widthHeight = mat_req_list[index].max_t_seam;
            float m_w = r_w * widthHeight;
            float m_h = r_h / widthHeight;
            r_w = m_w;
            r_h = m_h;
            mat_req_list[index].seam = (int) widthHeight;
            
            // An empty corner, with both sizes 0, takes the request at the piece's reference
            // point, and the request becomes the new used corner.
            if ((w1 == 0) && (h1 == 0)) 
            {  	
                    waste_list[wasteIndex].width1 = r_w;
                    waste_list[wasteIndex].height1 = r_h;
                    waste_list[wasteIndex].addCut(index, r_x, r_y, r_w, r_h, r_w, r_h, (int) widthHeight);
                    return;
            }

            // Placing in the w2 by h2 - h1 strip at y offset h1: a request no wider than w1 gets a
            // record spanning w1, and the piece shrinks to the w2 - w1 by h2 strip shifted by w1.
            // A wider one gets a record spanning w2, and only the w2 - w1 by h1 part is kept.
            // Either way the corner is cleared, so the next request goes to the new reference
            // point.
            if ((r_w <= w2) && (r_h <= (h2 - h1))) 
            {
                if (r_w <= w1) 
                {
                    waste_list[wasteIndex].ref_x = r_x + w1;
                    waste_list[wasteIndex].width1 = 0;
                    waste_list[wasteIndex].height1 = 0;
                    waste_list[wasteIndex].width2 = w2 - w1;
                    waste_list[wasteIndex].height2 = h2;
                    waste_list[wasteIndex].addCut(index, r_x, r_y + h1, w1, h2 - h1, r_w, r_h, (int) widthHeight);
                } 
                else 
                {
                    waste_list[wasteIndex].ref_x = r_x + w1;
                    waste_list[wasteIndex].width1 = 0;
                    waste_list[wasteIndex].height1 = 0;
                    waste_list[wasteIndex].width2 = w2 - w1;
                    waste_list[wasteIndex].height2 = h1;
                    waste_list[wasteIndex].addCut(index, r_x, r_y + h1, w2, h2 - h1, r_w, r_h, (int) widthHeight);
                }

            } 
            else if ((r_w <= (w2 - w1)) && (r_h <= h2)) 
            {
                if (r_h <= h1) 
                {
                    waste_list[wasteIndex].ref_y = r_y + h1;
                    waste_list[wasteIndex].width1 = 0;
                    waste_list[wasteIndex].height1 = 0;
                    waste_list[wasteIndex].width2 = w2;
                    waste_list[wasteIndex].height2 = h2 - h1;
                    waste_list[wasteIndex].addCut(index, r_x + w1, r_y, w2 - w1, h1, r_w, r_h, (int) widthHeight);
                } 
                else 
                {
                    waste_list[wasteIndex].ref_y = r_y + h1;
                    waste_list[wasteIndex].width1 = 0;
                    waste_list[wasteIndex].height1 = 0;
                    waste_list[wasteIndex].width2 = w1;
                    waste_list[wasteIndex].height2 = h2 - h1;
                    waste_list[wasteIndex].addCut(index, r_x + w1, r_y, w2 - w1, h2, r_w, r_h, (int) widthHeight);
                }
            }
           
        } 
        else 
        {
            // Unbiased path with the same three cases as the biased one; addCut is called without
            // a stripe count.
            if ((w1 == 0) && (h1 == 0)) 
            {
                waste_list[wasteIndex].width1 = r_w;
                waste_list[wasteIndex].height1 = r_h;
                waste_list[wasteIndex].addCut(index, r_x, r_y, r_w, r_h, r_w, r_h);
                return;

            }

            // A new piece from cutNewPiece with w2 40 and h2 50 puts a 30 by 20 request in the
            // empty corner. A following 35 by 25 request then fits this strip (35 <= 40, 25 <=
            // 30), is wider than w1 30, and leaves a 10 by 20 part shifted by 30.
            if ((r_w <= w2) && (r_h <= (h2 - h1))) {
                if (r_w <= w1) 
                {
                    waste_list[wasteIndex].ref_x = r_x + w1;
                    waste_list[wasteIndex].width1 = 0;
                    waste_list[wasteIndex].height1 = 0;
                    waste_list[wasteIndex].width2 = w2 - w1;
                    waste_list[wasteIndex].height2 = h2;
                    waste_list[wasteIndex].addCut(index, r_x, r_y + h1, w1, h2 - h1, r_w, r_h);
                } 
                else 
                {
                    waste_list[wasteIndex].ref_x = r_x + w1;
                    waste_list[wasteIndex].width1 = 0;
                    waste_list[wasteIndex].height1 = 0;
                    waste_list[wasteIndex].width2 = w2 - w1;
                    waste_list[wasteIndex].height2 = h1;
                    waste_list[wasteIndex].addCut(index, r_x, r_y + h1, w2, h2 - h1, r_w, r_h);
                }
		} 
		else if ((r_w <= (w2 - w1)) && (r_h <= h2)) 
		{
            if (r_h <= h1) 
            {
                waste_list[wasteIndex].ref_y = r_y + h1;
                waste_list[wasteIndex].width1 = 0;
                waste_list[wasteIndex].height1 = 0;
                waste_list[wasteIndex].width2 = w2;
                waste_list[wasteIndex].height2 = h2 - h1;
				waste_list[wasteIndex].addCut(index, r_x + w1, r_y, w2 - w1, h1, r_w, r_h);
            } 
            else 
            {
                waste_list[wasteIndex].ref_y = r_y + h1;
                waste_list[wasteIndex].width1 = 0;
                waste_list[wasteIndex].height1 = 0;
                waste_list[wasteIndex].width2 = w1;
                waste_list[wasteIndex].height2 = h2 - h1;
				waste_list[wasteIndex].addCut(index, r_x + w1, r_y, w2 - w1, h2, r_w, r_h);
            }
        }
    }
}	
	
	// Finds the available waste piece that fits the request with the smallest area left over and cuts it. 
	// Returns false if no waste piece fits.

    boolean satisfyRequestByWasteList(int index) 
    {
		// Best fit: the piece with the smallest non-negative leftover below 10,000,000 wins, and
		// the earliest piece wins ties; pieces whose status is not 0 are skipped.
		float min_s = 10000000f;	//min suitable value
		
		int minIndex = -1;
		
		for (int i = 0; i < mat_waste_count; i++) {
			if(waste_list[i].status == 0)
			{
				float s = findWasteFit(index, i);
				if((s >= 0) && (s < min_s))
				{
					min_s = s;
					minIndex = i;
				}
			}
        }
        
        if(minIndex == -1)
        {
			//Failure
			return false;        	
        }
        
        // The request is marked satisfied only after a piece was found, so on false it still has
        // status 0 and the caller cuts a new piece.
        cutWastePiece(index, minIndex);
		mat_req_list[index].status = 1;  
		System.out.println("Waste Cut: req="+index + " satisfied by a waste piece="+minIndex); 
		
        return true;
    }
	 
    /**
     * A request is biased when its reduced height exceeds biase_ratio times its reduced width:
     * with a ratio of 2, 30 by 100 (3.33) is biased and 50 by 100 (2.0) is not. A zero width with
     * a positive height gives infinity and counts as biased.
     */
    boolean isBiased(int index) 
    {
        float w = mat_req_list[index].r_width;
        float slenderness = mat_req_list[index].r_height / w;
        if (slenderness > biase_ratio)
            return true;
        return false;
    }
    
    /**
     * Opens a new strip across the full roll width and always marks the request satisfied. An
     * unbiased request is placed as it is, with a strip as long as its height. A biased,
     * direction-insensitive request no longer than the roll width is rotated, so the strip is as
     * long as its width. Otherwise the request is split into k strips laid across the roll. The
     * unused width becomes the piece's free w2 by h2 strip, with an empty corner, for later
     * requests.
     */
    void cutNewPiece(int index) 
    {
        float r_w = mat_req_list[index].r_width;
        float r_h = mat_req_list[index].r_height;
		 
        //A predetermined ratio for acceptable biased material layout
        if (!isBiased(index)) 
        {
			//Normal piece
            waste_list[mat_waste_count] = new MaterialCut(direction_width,
					r_h);

            // Roll 120 and request 80 by 50: the free part starts at x 80 and is 40 by 50, and the
            // linear length grows by 50.
            waste_list[mat_waste_count].ref_x = r_w;
            waste_list[mat_waste_count].ref_y = 0;
            waste_list[mat_waste_count].width1 = 0;
            waste_list[mat_waste_count].height1 = 0;
            waste_list[mat_waste_count].width2 = direction_width - r_w;
            waste_list[mat_waste_count].height2 = r_h; 

            waste_list[mat_waste_count].addCut(index, 0, 0, r_w, r_h,
					r_w, r_h);
            mat_waste_count++;
            accumulated_mat_len += r_h;
			System.out.println("Cut New: Normal piece len="+r_h);
        }
        else
        if(!mat_req_list[index].direction_sensitive && (mat_req_list[index].r_height <= direction_width))
        {
			//Direction not sensitive request 
            waste_list[mat_waste_count] = new MaterialCut(direction_width,
					r_w);

            // Roll 120 and a direction-insensitive 30 by 100 request: it is laid 100 across, the
            // strip is 30 long, and 20 across is left free.
            waste_list[mat_waste_count].ref_x = r_h;
            waste_list[mat_waste_count].ref_y = 0;
            waste_list[mat_waste_count].width1 = 0;
            waste_list[mat_waste_count].height1 = 0;
            waste_list[mat_waste_count].width2 = direction_width - r_h;
            waste_list[mat_waste_count].height2 = r_w; 

            waste_list[mat_waste_count].addCut(index, 0, 0, r_h, r_w,
					r_h, r_w);
            mat_waste_count++;
            accumulated_mat_len += r_w;
          	System.out.println("Cut New (switch width/height for directionless):" + " piece len="+r_w);
        }
        else	//biased and not placeable crosswise
        {
        	//Biased piece divided into stripes across the roll
            float widthHeight = (float) Math.floor(direction_width / r_w);
            if(widthHeight > mat_req_list[index].max_t_seam)
            	widthHeight = mat_req_list[index].max_t_seam;
            float m_h = r_h / widthHeight;
            accumulated_mat_len += m_h; 
			System.out.println("Cut New: Divided len="+m_h+" Factor="+widthHeight);
            mat_req_list[index].seam = (int) widthHeight;

			// The leftover is stored as a piece only when at least min_waste_width wide; below
			// that, no MaterialCut is added for this request.
			if(direction_width - widthHeight * r_w >= min_waste_width)
			{
				//At least min_waste_width left, save the rest of strip
				waste_list[mat_waste_count] = new MaterialCut(direction_width,
					m_h);
				waste_list[mat_waste_count].ref_x = r_w * widthHeight;
				waste_list[mat_waste_count].ref_y = 0;
				waste_list[mat_waste_count].width1 = 0;
				waste_list[mat_waste_count].height1 = 0;
				waste_list[mat_waste_count].width2 = direction_width - r_w * widthHeight;
				waste_list[mat_waste_count].height2 = m_h; 
				waste_list[mat_waste_count].addCut(index, 0, 0, r_w * widthHeight, m_h,
					r_w * widthHeight, m_h, (int)widthHeight); 
				mat_waste_count++;
			}
        }
        mat_req_list[index].status = 1; 
    }
	 
    float accumulatedLength() 
    {
        // Sums rounds times full height over every request, satisfied or not; satisfy uses the sum
        // as the starting linear length.
        float t = 0.0f;
        
        System.err.println("XXX mat_req_count="+mat_req_count);
        for (int i = 0; i < mat_req_count; i++) {
           	System.err.println("XXX i="+i);
            t += mat_req_list[i].rounds * mat_req_list[i].height;
        }
        return t;
    }	
}
