/*
 * Describes a rectangular region of a space by four corner indices, size, reference point,
 * north/south/west/east indices and seam settings, and asks a ResourceManager for material to
 * cover it.
 */
package mc.model;

import java.io.Serializable;

public class  RectangleArea  implements Serializable
	{
	    int kp1,kp2,kp3,kp4; // the four corners of the space
	    float width;
	    float height;
	    int mat_id=-1;
	    float area;
	    float ref_x;// x of the reference point in the space; x runs to the right
	    float ref_y;
	    int north=-1;
	    int south=-1;
	    int west=-1;
	    int east=-1;
	
		int tag=-1;
		int seam=1;
		boolean switch_side=false;
		
	    public  RectangleArea(int seam, boolean switch_side)
	    {
	    	this.seam=seam;
	    	this.switch_side=switch_side;
	    	}
	    
	    
	    /**
	     * The horizontal direction passes height first and the vertical direction passes width
	     * first; if neither holds, mat_id keeps its earlier value.
	     */
	    void requestMaterial(ResourceManager m)
		{
			if( m.horizontalDirection() )
				mat_id =m.requestArea(height, width ,ref_x,ref_y,seam,switch_side);
			else if( m.verticalDirection())
				mat_id =m.requestArea( width,height, ref_x,ref_y,seam,switch_side);
			
		}
	   
	   
	}
