/*
 * Records the pieces cut from one piece of material of size org_width by org_height, each as a
 * CutOperator holding the request index, position, full size, remainder size and seam count.
 * addCut appends entries in order, and drawAllocatedPieces paints the material outline and every
 * recorded cut. The drawing is rotated, so a cut's x and width run down the screen.
 */
package mc.model;

import java.awt.Color;
import java.awt.Graphics;

/**   MaterialCut describes the parts cut from a piece of material;
 * each cut records the index of its request */

class MaterialCut
{
	float ref_x = 0, ref_y = 0;
	float width1, height1;
	float width2, height2;
	int status;
	/**
	 * Has a fixed capacity of five, and cut_op_count counts the filled slots, so at most five
	 * addCut calls fit.
	 */
	CutOperator[] cut_operator;
	int cut_op_count = 0; // number of cuts made

	float org_width;// length of this small piece of material
	float org_height;
	int seam;

	MaterialCut(float w, float h) // length and width of the material
	{
		seam = 0; // seam minmum is 0
		cut_operator = new CutOperator[5];

		this.org_width = w;
		this.org_height = h;
	}

	/**
	 * Leaves the new operator's seam as CutOperator initializes it; the other overload also stores
	 * a seam count.
	 */
	void addCut(int req_index, float ref_x, float ref_y, float width,
			float height, float r_width, float r_height)// the arguments come mostly from the request
	{
		// the first argument is the request's index
		cut_operator[cut_op_count] = new CutOperator();

		cut_operator[cut_op_count].req_index = req_index;

		cut_operator[cut_op_count].ref_x = ref_x;
		cut_operator[cut_op_count].ref_y = ref_y;

		cut_operator[cut_op_count].width = width;
		cut_operator[cut_op_count].height = height;
		cut_operator[cut_op_count].r_width = r_width;
		cut_operator[cut_op_count].r_height = r_height;
		cut_op_count++;

	}

	void addCut(int req_index, float ref_x, float ref_y, float width,
			float height, float r_width, float r_height, int seam)// the arguments come mostly from the request
	{
		// the first argument is the request's index
		cut_operator[cut_op_count] = new CutOperator();

		cut_operator[cut_op_count].req_index = req_index;

		cut_operator[cut_op_count].ref_x = ref_x;
		cut_operator[cut_op_count].ref_y = ref_y;

		cut_operator[cut_op_count].width = width;
		cut_operator[cut_op_count].height = height;
		cut_operator[cut_op_count].r_width = r_width;
		cut_operator[cut_op_count].r_height = r_height;
		cut_operator[cut_op_count].seam = seam;
		cut_op_count++;

	}

	/**
	 * Swaps coordinates throughout: a cut's ref_x and width become the drawn y and height, and its
	 * ref_y and height become the drawn x and width. Each fill is inset by 2 and shrunk by 4, so
	 * adjacent pieces show a gap.
	 */
	void drawAllocatedPieces(Graphics g, float offset_x, float offset_y)
	{
		g.setColor(Color.black);

		// width and height swapped
		g.drawRect((int) offset_x, (int) (offset_y), (int) org_height,
				(int) org_width);

		g.setColor(Color.lightGray);
		// The first pass fills each cut's full size in light gray; the second overdraws the
		// remainder size in darker gray from the same corner.
		for (int i = 0; i < cut_op_count; i++)
		{
			float mat_ref_y = cut_operator[i].ref_x;
			float mat_ref_x = cut_operator[i].ref_y;
			float mat_r1 = cut_operator[i].width;
			float mat_r2 = cut_operator[i].height;

			g.fillRect((int) (offset_x + mat_ref_x + 2), (int) (offset_y + mat_ref_y
					+ 2), (int) mat_r2 - 4, (int) mat_r1 - 4);
		}

		g.setColor(Color.gray);
		for (int i = 0; i < cut_op_count; i++)
		{
			float mat_ref_y = cut_operator[i].ref_x;
			float mat_ref_x = cut_operator[i].ref_y;
			float mat_r1 = cut_operator[i].r_width;
			float mat_r2 = cut_operator[i].r_height;

			g.fillRect((int) (offset_x + mat_ref_x + 2),
					(int) (offset_y + mat_ref_y + 2), (int) mat_r2 - 4,
					(int) mat_r1 - 4);
			g.setColor(Color.black);
			// draw the seam positions in each part
			System.err.println("draw line in drawAllocatedPieces");
			if (cut_operator[i].seam >= 1)
			{
				float seamlen = mat_r1 / cut_operator[i].seam;
				for (int j = 1; j < cut_operator[i].seam; j++)
				{
					g
							.drawLine((int) (offset_x + mat_ref_x + 2),
									(int) (offset_y + mat_ref_y + 2 + j
											* seamlen), (int) (offset_x
											+ mat_ref_x + 2 + mat_r2 - 4),
									(int) (offset_y + mat_ref_y + 2 + j
											* seamlen));

				}
				System.err.println("seamlen =" + seamlen + " seam="
						+ cut_operator[i].seam);
			}
			// Restores gray because each iteration switches to black for its seam lines.
			g.setColor(Color.gray);
		}
		g.setColor(Color.black);
	}

}
