/*
 * Wraps BaseList with shorter names for size, add, remove and indexed access; at casts each
 * element to Material.
 */
package mc.model;

public class MaterialList extends BaseList
{

	public int length()
	// 用于返回长度
	{
		return super.size();
	}

	public void insert(Landing landing)
	// 向列表中插入一个元素
	{
		super.addElement(landing);
	}

	public void remove(Material material)
	// 从列表中移除一个元素
	{
		super.removeElement(material);
	}

	public Material at(int index)
	// 返回指定位置的材料
	{
		return (Material) super.elementAt(index);
	}

}
