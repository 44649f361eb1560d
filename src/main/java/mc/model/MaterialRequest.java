/*
 * Describes one rectangular area requested from material, splitting its length along the main
 * direction into rounds whole strips of direction_width plus a leftover r_width. drawRequest draws
 * the outline, then an arrow and a dotted boundary for each strip. It adds an arrow in the
 * leftover when that is large enough, and seam lines that divide only the leftover.
 * switch_seam_side puts the leftover at the far end instead of the start, and direction rotates
 * the drawing so the main length runs down the y axis.
 */
package mc.model;

import java.awt.Graphics;

// an area requested from the material
class MaterialRequest
{
	float direction_width =120;
	float r_width;
	float r_height;
	float width;
	float height;
	float ref_x; // reference point relative to the material
	float ref_y;
	int rounds=0; // width divided by direction_width; 0 means one piece that needs no splitting
	boolean direction_sensitive=true;
	boolean seam_sensitive=false;
	int status =0;
	int seam=0; // the default seam is 0
	int max_t_seam=0;
	boolean fromStairway = false; // requested by a Stairway
	boolean switch_seam_side=false; // whether the seam side may switch between left and right
	
	
	/**
	 * rounds is the floor of width over direction_width, and r_width is what remains: width 300
	 * with direction_width 120 gives rounds 2 and r_width 60, while width 100 gives rounds 0 and
	 * r_width 100. r_height always equals height.
	 */
	MaterialRequest(float m_width, float m_height, float ref_x, float ref_y, float m_direction_width,
			          int max_t_seam, boolean switch_seam_side)
	{
		direction_width=m_direction_width;
		width = m_width;
		height = m_height;
		
		rounds = (int) Math.floor(width / direction_width);
		r_width = width - rounds * direction_width; //get the remainder
		
		r_height=height;

		// top-left point of the request
		this.ref_x = ref_x;
		this.ref_y = ref_y;
		this.max_t_seam=max_t_seam;
		this.switch_seam_side=switch_seam_side;
	}
	
	// creates a request for a block; width is the length along the main direction
	MaterialRequest(float m_width, float m_height, float ref_x,
			        float ref_y, float m_direction_width, boolean direction_sensitive,boolean seam_sensitive,
			                int max_t_seam,boolean switch_seam_side)
	{
		// Uses the same split as the other constructor, which leaves both sensitivity flags at
		// their defaults of true and false.
		direction_width=m_direction_width;
		
		this.width=m_width;
		this.height=m_height;
		rounds=(int)Math.floor(width/direction_width);
		r_width =width- rounds*direction_width; //get the remainder
		
		r_height=height;
			
		// top-left point of the request
		this.ref_x = ref_x;
		this.ref_y = ref_y;
		this.direction_sensitive=direction_sensitive;
		this.seam_sensitive=seam_sensitive;
		this.max_t_seam=max_t_seam;
		this.switch_seam_side=switch_seam_side;
		
	
	}



	public void setIsFromStairway(boolean value)
	{
		fromStairway  = value;
	}
	
	public boolean getIsFromStairway()
	{
		return fromStairway;
	}
	
	void drawRequest(Graphics g,boolean direction)
	{

		// With switch_seam_side the strips are counted from the start, so the leftover sits at
		// offset direction_width * rounds, at the far end.
		if(switch_seam_side)
		{
			// rounds tells how many parts it splits into
			if(direction)
			{
				// Stairway requests are drawn inset by 2 and shrunk by 4. With direction true, the
				// drawn width is height and the drawn height is width.
				if (this.getIsFromStairway())
					g.drawRect((int) (ref_x+2), (int) (ref_y+2), (int) (height-4), (int) (width-4));
				else
					g.drawRect((int) ref_x, (int) ref_y, (int) height, (int) width);

				float offset=direction_width *rounds;
				// The leftover arrow is drawn only when r_width is at least 10 and r_height at
				// least 20. Since offset equals direction_width * rounds, its y reduces to ref_y +
				// width - r_width / 2, the leftover's centre.
				if (r_width >= 10 && r_height >= 20)
					DrawSpecialLine.drawArrow(g, (int) (ref_x + height / 2), (int) (ref_y + width - direction_width * rounds
							- r_width / 2+offset), 20, Direction.EAST);
				
				for (int i = 0; i < rounds; i++)
				{
					DrawSpecialLine.drawArrow(g, (int) (ref_x + height / 2), (int) (ref_y + direction_width* (i + 1)
							                                - direction_width / 2), 20, Direction.EAST);

					DrawSpecialLine.drawDottedLine(g, (int) ref_x, (int) (ref_y + direction_width * (i + 1)), (int) (ref_x + height), (int) (ref_y + direction_width * (i + 1)));
				}

				if (seam >= 1)
				{
					// The cast applies to r_height before dividing, so l is an integer band size:
					// r_height 100 with seam 3 gives l 33 and lines at 33 and 66. Seam 1 draws
					// none.
					int l = (int) r_height / seam;
					for (int i = 1; i < seam; i++)
					{
						DrawSpecialLine.drawDottedLine(g, (int) (ref_x + l * i), (int)(ref_y+offset), (int) (ref_x + l * i) ,
								(int)(ref_y+r_width+offset));
					}
				}
				return;
			

			}
			// draw the rectangular block
			if (this.getIsFromStairway())
				g.drawRect((int) (ref_x+2), (int) (ref_y+2), (int) (width-4), (int) (height-4));
			else
				g.drawRect((int) ref_x, (int) ref_y, (int) width, (int) height);

			float offset=direction_width *rounds;
			if (r_width >= 10 && r_height >= 20)
				DrawSpecialLine.drawArrow(g, (int) (ref_x + r_width / 2+offset), (int) (ref_y + r_height / 2), 20, Direction.SOUTH);

			for (int i = 0; i < rounds; i++)
			{
				DrawSpecialLine.drawArrow(g, (int) (ref_x + width - direction_width* (i + 1)
						+ direction_width / 2-r_width), (int) (ref_y + height / 2), 20, Direction.SOUTH);

				DrawSpecialLine.drawDottedLine(g, (int) (ref_x + direction_width * (i + 1)), (int) ref_y, (int) (ref_x + direction_width * (i + 1)), (int) (ref_y + height));
			}
			if (seam >= 1)
			{
				int l = (int) r_height / seam;
				for (int i = 1; i < seam; i++)
				{
					DrawSpecialLine.drawDottedLine(g, (int)(ref_x+offset), (int) (ref_y + l * i),(int)(ref_x+r_width+offset), (int) (ref_y + l * i));
				}
				return;
			}
			return;	

		}

		// Without switch_seam_side the strips are laid back from the far end at width -
		// direction_width * (i + 1). This leaves the leftover at the start, where its seam lines
		// are drawn.
		if(direction)


		{
			
			// rounds tells how many parts it splits into
			// draw the rectangular block
			if (this.getIsFromStairway())
				g.drawRect((int) (ref_x+2), (int) (ref_y+2), (int) (height-4), (int) (width-4));
			else
				g.drawRect((int) ref_x, (int) ref_y, (int) height, (int) width);

			if (r_width >= 10 && r_height >= 20)
				DrawSpecialLine.drawArrow(g, (int) (ref_x + height / 2), (int) (ref_y + width - direction_width * rounds
						- r_width / 2), 20, Direction.EAST);

			for (int i = 0; i < rounds; i++)
			{
				DrawSpecialLine.drawArrow(g, (int) (ref_x + height / 2), (int) (ref_y + width - direction_width * i
						- direction_width / 2), 20, Direction.EAST);

				DrawSpecialLine.drawDottedLine(g, (int) ref_x, (int) (ref_y + width - direction_width * (i + 1)), (int) (ref_x + height), (int) (ref_y + width - direction_width
						* (i + 1)));
			}
			if (seam >= 1)
			{
				int l = (int) r_height / seam;
				for (int i = 1; i < seam; i++)
				{
					DrawSpecialLine.drawDottedLine(g, (int)(ref_x + l * i), (int) ref_y, (int)(ref_x + l * i), (int) (ref_y + r_width));
				}
				return ;
			}
			return ;	

		}
		// draw the rectangular block
		if (this.getIsFromStairway())
			g.drawRect((int) (ref_x+2), (int) (ref_y+2), (int) (width-4), (int) (height-4));
		else
			g.drawRect((int) ref_x, (int) ref_y, (int) width, (int) height);

		// ref_x + r_width / 2 is the leftover's centre here because the leftover starts at ref_x.
		if (r_width >= 10 && r_height >= 20)
			DrawSpecialLine.drawArrow(g, (int) (ref_x + r_width / 2), (int) (ref_y + r_height / 2), 20, Direction.SOUTH);

		for (int i = 0; i < rounds; i++)
		{
			DrawSpecialLine.drawArrow(g, (int) (ref_x + width - direction_width * (i + 1) + direction_width / 2),
					(int) (ref_y + height / 2), 20, Direction.SOUTH);

			DrawSpecialLine.drawDottedLine(g, (int) (ref_x + width - direction_width * (i + 1)), (int) ref_y, (int) (ref_x + width - direction_width * (i + 1)), (int) (ref_y + height));
		}
		if (seam >= 1)
		{
			int l = (int) r_height / seam;
			for (int i = 1; i < seam; i++)
			{
				DrawSpecialLine.drawDottedLine(g, (int) ref_x, (int) (ref_y + l * i), (int) (ref_x + r_width), (int) (ref_y + l * i));
			}
		}
		
		
	}


}
