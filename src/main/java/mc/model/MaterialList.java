/*
 * Wraps BaseList with shorter names for size, add, remove and indexed access; at casts each
 * element to Material.
 */
package mc.model;

public class MaterialList extends BaseList
{

	public int length()
	// returns the length
	{
		return super.size();
	}

	public void insert(Material material)
	// inserts an element into the list
	{
		super.addElement(material);
	}

	public void remove(Material material)
	// removes an element from the list
	{
		super.removeElement(material);
	}

	public Material at(int index)
	// returns the material at the given index
	{
		return (Material) super.elementAt(index);
	}

}
