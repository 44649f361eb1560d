/*
 * Prints the drawing panel by tiling it across as many pages as the scaled drawing needs. The
 * action hands this object, as the Printable, to a print preview. print works out the drawing's
 * extent from the project's bounding rectangle and report height, caps it at the panel's preferred
 * size, and paints one tile per page index by shifting and clipping the scaled graphics.
 */
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import mc.model.BoundingRectangle;

class CmdPrintViewControl
    implements ActionListener, Printable
{

    CmdPrintViewControl(GlobalEnv global_env)
    {
        m_global_env = global_env;
    }

    public void actionPerformed(ActionEvent e)
    {
        new PrintPreview(this, "Print Preview", 1, m_global_env);

    }


    /**
     * Returns PAGE_EXISTS after painting tile pi, or NO_SUCH_PAGE when the drawing is empty or pi
     * is past the last tile; the page grid is recomputed on every call from the current scale.
     */
    public int print(java.awt.Graphics g, PageFormat pf, int pi)
        throws PrinterException
    {
        System.err.println("m_scale in cmd is " + m_global_env.getScale());
        System.err.println("page index is " + pi);
        Graphics2D g2 = (Graphics2D)g;


        double scale=m_global_env.getScale();
        int Pheight = (int)pf.getImageableHeight();
        int Pwidth = (int)pf.getImageableWidth();
        // Page size in drawing units: at scale 0.5, a 500-point-wide imageable area covers 1000
        // drawing units.
        double scaledPheight=pf.getImageableHeight()/scale;
        double scaledPwidth=pf.getImageableWidth()/scale;
        int width = 0;
        int height =0;

        System.err.println("page width is " + Pwidth);
        System.err.println("page height is " + Pheight);


        //get maxX and maxY on the screen, not on the page
        int reportHeight=m_global_env.getCurrentFloorProject().getReportHeight();
	BoundingRectangle myrect = new BoundingRectangle();
        m_global_env.getCurrentFloorProject().boundingRectangle(myrect);
        width = myrect.width+5;
        height = myrect.height+1;
        System.err.println("MaxX in print is " + width);
        System.err.println("MaxY in print is " + height);
        System.err.println("reportheight is " + reportHeight);

        // A report taller than the plan sets the printed height.
        if(reportHeight>height) height=reportHeight;


        int PW = (int)GlobalEnv.DRAWING_PANEL.getPreferredSize().getWidth();
        int PH = (int)GlobalEnv.DRAWING_PANEL.getPreferredSize().getHeight();
        System.err.println("panelWidth in print is " + PW);
        System.err.println("panelHeight in print is " + PH);

        // The extent never exceeds the panel's preferred size, so a zero-sized panel yields no
        // pages below.
        if(width>PW) width=PW;
        if(height>PH) height=PH;

        if(width==0) return NO_SUCH_PAGE;
        if(height==0) return NO_SUCH_PAGE;


        // Pages form a grid. For example, width 1200, height 800, scale 0.5 and a 500 by 700 page
        // give ceil(1.2)=2 columns and ceil(0.57)=1 row, so two pages.
        int XpageNumber = (int)Math.ceil(width*scale/Pwidth);
        int YpageNumber = (int)Math.ceil(height*scale/Pheight);
        int PageNumber = XpageNumber*YpageNumber;

        System.err.println("scale in print is" + scale);
        System.err.println("XPageNumber " + XpageNumber);
        System.err.println("YPageNumber " + YpageNumber);
        System.err.println("PageNumber " + PageNumber);


        if (pi >= PageNumber) {
            return NO_SUCH_PAGE;
        }

        System.err.println("getImagebleX is " + pf.getImageableX());
        System.err.println("getImagebleY is " + pf.getImageableY());

        // The origin moves to the printable area in page points before scaling, so the shift that
        // follows is in drawing units.
        g2.translate(pf.getImageableX(), pf.getImageableY());
        g2.scale(scale,scale);


        // Pages are read row by row: the column is pi modulo the column count and the row is pi
        // divided by it. In the example, page 1 is column 1, row 0, shifted left 1000 units.
        g2.translate(-(int) (pi%XpageNumber*scaledPwidth) , -(int) (pi/XpageNumber*scaledPheight)  );

        System.err.println("(pi%XpageNumber)*Pwidth is " + pi%XpageNumber*Pwidth);
        System.err.println("(pi/XpageNumber)*Pheight is" + pi/XpageNumber*Pheight);
        int clipWidth = (int)scaledPwidth;
        int clipHeight = (int)scaledPheight;


        // The last column and row are clipped to what remains of the drawing; in the example, page
        // 1 starts at 1000 and its clip width is 1200 minus 1000, or 200.
        if(pi%XpageNumber*(int)scaledPwidth+scaledPwidth >width) clipWidth=width-pi%XpageNumber*(int)scaledPwidth;
        if(pi/XpageNumber*(int)scaledPheight+scaledPheight>height) clipHeight = height-pi/XpageNumber*(int)scaledPheight;

        g2.setClip(pi%XpageNumber*(int)scaledPwidth , pi/XpageNumber*(int)scaledPheight , clipWidth, clipHeight);

        // The panel paints itself through the shifted, scaled and clipped graphics, so only this
        // page's tile is drawn.
        GlobalEnv.DRAWING_PANEL.paint(g2);
        g.dispose();
        return PAGE_EXISTS;

    }

    public double m_scale=0.5;


    private GlobalEnv m_global_env;
}
