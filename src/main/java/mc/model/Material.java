/*
 * Holds a material's identity strings, sales/cost pairs for the material itself, padding and
 * labor, and layout settings such as roll width, maximum seams, biase and waste ratios and
 * orientation flags. saveAsTextFile and loadFromTextFile exchange the identity and the six prices
 * in one fixed field order, so the two must change together. The layout settings and the
 * ResourceManager link exist only in memory and change only through their accessors.
 */
package mc.model;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.UncheckedIOException;

/**
 * 
 * 
 * Material information: name, manufacturer, price, colour, model number
 */

public class Material
{
	String m_name;
	// name of the material
	String m_manufacturer;
	// manufacturer
	String m_color;
	// colour number
	String m_model_no; // model number
	float m_sales_price;
	// sales price
	float m_cost;
	// cost
	// Padding
	float m_padding_price;
	float m_padding_cost;

	// Labor
	float m_labor_price;
	float m_labor_cost;

	private ResourceManager m_rmgr = null; // the resource manager of this material
	/**
	 * Defaults to three, and setMaxSeam never lets it drop below one.
	 */
	private int m_max_seam = 3;
	private float m_max_waste_ratio = 0.10f;
	private float m_biase_ratio = 2;
	private float m_material_width = 120;
	private String m_measure_sys = "GB&US";

	private boolean m_horizontal_decomposition = true; // pieces are laid horizontally and split horizontally
	private boolean m_horizontal_layout = true;
	private boolean m_show_on = false;

	public boolean isHorizontalDecomposition()
	{
		return m_horizontal_decomposition;
	}

	public void setHorizontalDecomposition(boolean m_horizontal_decomposition)
	{
		this.m_horizontal_decomposition = m_horizontal_decomposition;
	}

	public boolean isHorizontalLayout()
	{
		return m_horizontal_layout;
	}

	public void setHorizontalLayout(boolean m_horizontal_layout)
	{
		this.m_horizontal_layout = m_horizontal_layout;
	}

	public boolean isShowOn()
	{
		return m_show_on;
	}

	public void setShowOn(boolean m_show_on)
	{
		this.m_show_on = m_show_on;
	}

	/**
	 * Fields not set here keep their declared initializers, so a default material has width 120,
	 * at most three seams and a 0.10 waste ratio.
	 */
	public Material()
	{
		m_name = "Default";
		m_manufacturer = "Default Manufacture";
		m_model_no = "Default Model";
		m_color = "Default Color";
		m_sales_price = 10;
		m_cost = 8;
		// Padding
		m_padding_price = 1;
		m_padding_cost = 1;
		// Labor
		m_labor_price = 2;
		m_labor_cost = 2;
	}

	/**
	 * Writes the keyword MATERIAL, then the four identity strings each wrapped in double quotes,
	 * then the sales price, cost, padding price, padding cost, labor price and labor cost
	 * separated by spaces, then END. The width, seam, ratio, measure-system and orientation
	 * settings are not written.
	 */
	public void saveAsTextFile(DataOutputStream out)
	{
		TextWriteUtil s = new TextWriteUtil(out);
		s.write("MATERIAL" + " \"" + m_name + "\" " + "\"" + m_manufacturer
				+ "\" " + "\"" + this.m_model_no + "\" " + "\"" + m_color
				+ "\" " + this.m_sales_price + " " + this.m_cost + " "
				+ this.m_padding_price + " " + m_padding_cost + " "
				+ m_labor_price + " " + m_labor_cost);
		s.write("END");
	}

	/**
	 * Reads the ten fields in the order saveAsTextFile writes them, starting with the name, so the
	 * caller must already have consumed the MATERIAL keyword. Strings come from sval, and numbers
	 * come from nval narrowed to float.
	 */
	public void loadFromTextFile(StreamTokenizer in)
	{
		// An IOException ends reading silently; fields read before it stay updated and the rest
		// keep their old values.
		try
		{
			in.nextToken();
			m_name = in.sval;
			in.nextToken();
			m_manufacturer = in.sval;
			in.nextToken();
			m_model_no = in.sval;
			in.nextToken();
			m_color = in.sval;
			in.nextToken();
			m_sales_price = (float) in.nval;
			in.nextToken();
			m_cost = (float) in.nval;
			in.nextToken();
			m_padding_price = (float) in.nval;
			in.nextToken();
			m_padding_cost = (float) in.nval;
			in.nextToken();
			m_labor_price = (float) in.nval;
			in.nextToken();
			m_labor_cost = (float) in.nval;
			// The token after the labor cost must be END. Anything else only prints a message to
			// standard error, and the values already read are kept.
			in.nextToken();
			if ("END".equals(in.sval))
			{	}
			else
				System.err.println("read  error");
		}
		catch (IOException e)
		{	throw new UncheckedIOException(e); }
	}

	public ResourceManager getResourceManager()
	{
		return m_rmgr;
	}

	public void setResourceManager(ResourceManager m_rmgr)
	{
		this.m_rmgr = m_rmgr;
	}

	public String getName()
	{
		return m_name;
	}

	public void setName(String m_name)
	{
		this.m_name = m_name;
	}

	/**
	 * Unlike the no-argument constructor, this one also sets the material width; seam, ratio,
	 * measure-system and orientation settings keep their declared defaults.
	 */
	public Material(String name, String manufacturer, String no, String color,
			float sale_price, float cost, float padding_price,
			float padding_cost, float labor_price, float labor_cost,
			float material_width)
	// creates a material from the arguments
	{
		// set the material's fields
		m_name = name;
		m_manufacturer = manufacturer;
		m_model_no = no;
		m_color = color;
		m_sales_price = sale_price;
		m_cost = cost;
		m_padding_price = padding_price;
		m_padding_cost = padding_cost;
		m_labor_price = labor_price;
		m_labor_cost = labor_cost;
		m_material_width = material_width;
	}

	/**
	 * Ignores the receiver and compares only the manufacturer and model-number fields of the two
	 * arguments with ==; name, color and prices play no part.
	 */
	public boolean materialMatch(Material m1, Material m2)
	{

		if (m1.m_manufacturer == m2.m_manufacturer
				&& m1.m_model_no == m2.m_model_no)

			return true;
		else
			return false;

	}

	public void setMaxSeam(int seam)
	{
		m_max_seam = seam;
		// Clamps low values, so setMaxSeam(0) or setMaxSeam(-2) both store 1.
		if (m_max_seam < 1)
			m_max_seam = 1;
	}

	public int getMaxSeam()
	{
		return m_max_seam;
	}

	public void setBiaseRatio(float ratio)
	{
		m_biase_ratio = ratio;
	}

	public float getBiaseRatio()
	{
		return m_biase_ratio;
	}

	public void setMeasureSys(String measure_sys)
	{
		this.m_measure_sys = measure_sys;

	}

	public String getMeasureSys()
	{
		return m_measure_sys;
	}

	public void setMaxWasteRatio(float ratio)
	{
		m_max_waste_ratio = ratio;
	}

	public float getWasteRatio()
	{
		return m_max_waste_ratio;
	}

	public void setMaterialWidth(float width)
	{
		m_material_width = width;
	}

	public float getMaterialWidth()
	{
		return m_material_width;
	}

	// Getter and Setter for material attributes
	public void setSalesPrice(float price)
	{
		m_sales_price = price;
	}

	public float getSalesPrice()
	{
		return m_sales_price;
	}

	public void setPaddingPrice(float price)
	{
		m_padding_price = price;
	}

	public float getPaddingPrice()
	{
		return m_padding_price;
	}

	public void setLaborPrice(float price)
	{
		m_labor_price = price;
	}

	public float getLaborPrice()
	{
		return m_labor_price;
	}

	public void setSalesCost(float cost)
	{
		m_cost = cost;
	}

	public float getSalesCost()
	{
		return m_cost;
	}

	public void setPaddingCost(float cost)
	{
		m_padding_cost = cost;
	}

	public float getPaddingCost()
	{
		return m_padding_cost;
	}

	public void setLaborCost(float cost)
	{
		m_labor_cost = cost;
	}

	public float getLaborCost()
	{
		return m_labor_cost;
	}

}
