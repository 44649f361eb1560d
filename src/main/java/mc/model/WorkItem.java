/*
 * Holds one priced product line: manufacturer, style and color, a selling price and size, a cost
 * price and cost size, an administrative rate, a tax rate and whether tax is included. The
 * accessors only read and write the fields; nothing is computed or validated here.
 */
package mc.model;

public class WorkItem {
  private String m_mfr;
  private String m_style;
  private String m_color;
  private float m_price;
  private float m_cost_price;
  private float m_size;
  private float m_cost_size;
  private float m_adm_rate;
  private float m_tax_rate;
  private boolean m_tax_included;
  /**
   * Arguments are stored as given, including null strings and zero or negative numbers.
   */
  public WorkItem(String mfr, String style, String color, float price, float cost_price,float size, float cost_size, float adm_rate, float tax_rate, boolean tax_included) {
						m_mfr = mfr;
						m_style = style;
						m_color = color;
						m_price = price;
						m_cost_price = cost_price;
						m_size = size;
						m_cost_size = cost_size;
						m_adm_rate = adm_rate;
						m_tax_rate = tax_rate;
				  	m_tax_included = tax_included;
		}
	public String getManufacturer() {
		return m_mfr;
	}
	public void setManufacturer(String mfr) {
		m_mfr = mfr;
	}
	public String getStyle() {
		return m_style;
	}
	public void setStyle(String style) {
		m_style = style;
	}
	public String getColor() {
		return m_color;
	}
	public void setColor(String color) {
		m_color = color;
	}
	public float getPrice() {
		return m_price;
	}
	public void setPrice(float price) {
		m_price = price;
	}
	public float getSize() {
		return m_size;
	}
	public void setSize(float size) {
		m_size = size;
	}

	public float getCostPrice() {
		return m_cost_price;
	}
	public void setCostPrice(float cost_price) {
		m_cost_price = cost_price;
	}
	public float getCostSize() {
		return m_cost_size;
	}
	public void setCostSize(float cost_size) {
		m_cost_size = cost_size;
	}
	/**
	 * Reads m_adm_rate; this pair and the Manufacturer pair use names that differ from their
	 * fields.
	 */
	public float getAdmCostRate() {
		return m_adm_rate;
	}
	public void setAdmCostRate(float rate) {
		m_adm_rate = rate;
	}
	public float getTaxRate() {
		return m_tax_rate;
	}
	public void setTaxRate(float rate) {
		m_tax_rate = rate;
	}
	/**
	 * Only stores the flag; no price here is adjusted by it.
	 */
	public boolean isTaxIncluded() {
		return m_tax_included;
	}
	public void setTaxIncluded(boolean tax_included) {
		m_tax_included = tax_included;
	}
}
