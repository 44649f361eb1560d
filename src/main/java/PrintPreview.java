/*
 * Shows a print preview for a Printable. Each page is rendered into a full-size white off-screen
 * image and wrapped in a PagePreview that draws a scaled copy, and the PreviewContainer lays these
 * thumbnails out in a grid inside a scroll pane. The constructor renders the pages once at 25 %.
 * Choosing or typing a scale in the toolbar combo box empties the container and renders the pages
 * again on the event thread, one scale change after another. Before each page is rendered, the
 * scale is also passed to the GlobalEnv.
 * The toolbar also holds Print, Close and a read-only page count.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.border.MatteBorder;

public class PrintPreview extends JFrame
{
    /**
     * Page width and height in points from the default PageFormat, truncated to int; set in the
     * constructor and again on each re-render.
     */
    protected int m_wPage;
    protected int m_hPage;
    protected int m_orientation;
    protected Printable m_target;
    protected JComboBox m_cbScale;
    protected PreviewContainer m_preview;	
    GlobalEnv m_global_env;
    JTextField m_pn;
    JScrollPane ps;
    protected int m_pages = 1;
    
    public PrintPreview(Printable target, String name, int orientation, GlobalEnv global_env)
    {
	super(name);
	setSize(600, 400);
	getContentPane().setLayout(new BorderLayout());
	
	m_target = target;
	m_orientation = orientation;
	m_global_env = global_env;
	JToolBar toolBar = new JToolBar();
	JButton bt = new JButton("Print", 
				 new ImageIcon("resources\\print.gif"));
	bt.addActionListener(new ActionListener() 
	    {
		public void actionPerformed(ActionEvent e) {
		    try {
			PrinterJob prn_job = PrinterJob.getPrinterJob();
			PageFormat page_f = prn_job.defaultPage();
			page_f.setOrientation(m_orientation);
			prn_job.setPrintable(m_target, page_f);

			// A cancelled print dialog prints nothing and leaves the preview open; a completed
			// print closes the preview.
			if (!prn_job.printDialog())
			{
			    return;
			}
			PrintPreview.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			prn_job.print();
			PrintPreview.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			PrintPreview.this.dispose();
		    }
		    catch (PrinterException ex) {
			PrintPreview.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			ex.printStackTrace();
			System.err.println("Printing error: " + ex.toString());
		    }
		}
	    });

	bt.setAlignmentY(0.5f);
	bt.setMargin(new Insets(4,6,4,6));
	toolBar.add(bt);

	JButton bt2 = new JButton("Close");
	bt2.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    PrintPreview.this.dispose();
		}
	    });

	bt2.setAlignmentY(0.5f);
	bt2.setMargin(new Insets(2,6,2,6));
	toolBar.add(bt2);
		
	String[] scales = {"25 %", "50 %", "75 %", "100 %"};
	m_cbScale = new JComboBox(scales);
	// re-render the page previews at the chosen scale on the event thread
	ActionListener lst = new ActionListener()
	    {
		public void actionPerformed(ActionEvent e) {
		    // Each scale change queues its own run on the event thread, which empties the container
		    // first and then rebuilds the thumbnails, so two quick changes never interleave.
		    Thread runner = new Thread() {
			    public void run() {
				m_preview.removeAll();
				PageFormat pageF = PrinterJob.getPrinterJob().defaultPage();
				pageF.setOrientation(m_orientation) ;
				// A zero-sized default page stops the re-render here, after the container has
				// already been emptied.
				if (pageF.getHeight() == 0 || pageF.getWidth() == 0) {
				    System.err.println("Unable to determine default page size");
				    return;
				}
				m_wPage = (int)pageF.getWidth();
				m_hPage = (int)pageF.getHeight();
					
				// The combo box is editable, so typed text is accepted too: "60 %" and "60" both
				// become 60. Text that does not parse as an integer returns without rendering and
				// leaves the container empty.
				String str = m_cbScale.getSelectedItem().toString();
				int pageN = 0;
				if (str.endsWith("%"))
				    str = str.substring(0,str.length()-1);
				str = str.trim();
				int scale;
				try { 
				    scale = Integer.parseInt(str); 
				    m_global_env.setScale(((double)scale)/100); 
				}
				catch (NumberFormatException ex) { 
				    return; 
				}
				// Thumbnail size; integer division truncates, so a page 595 wide at 25 % gives
				// 595*25/100 = 148.
				int w = m_wPage*scale/100;
				int h = m_hPage*scale/100;
				int pageIndex = 0;
				try {
				    // Pages are requested with a rising index until print returns anything other
				    // than PAGE_EXISTS, so the final index is the page count. Each image is drawn
				    // at full page size and scaled down only inside PagePreview.
				    while (true) {
					m_global_env.setScale(((double)scale)/100); 
					BufferedImage img = new BufferedImage(m_wPage, m_hPage, 
									      BufferedImage.TYPE_INT_RGB);
					Graphics g = img.getGraphics();
					g.setColor(Color.white);
					g.fillRect(0, 0, m_wPage, m_hPage);

					int status = m_target.print(g, pageF, pageIndex);
					g.dispose();
					if (status != Printable.PAGE_EXISTS)
					    break;
					PagePreview pp = new PagePreview(PrintPreview.this, w, h, img);
					m_preview.add(pp);
					pageIndex++;
				    }
				} 
				catch (PrinterException ex) {
				    ex.printStackTrace();
				    System.err.println("Printing error: " + ex.toString());
				}
				System.err.println("before doLayout");

				m_preview.doLayout();
				System.err.println("before validatet");
				// The container's parent is the scroll pane's viewport, and the viewport's parent
				// is the JScrollPane. Validating the JScrollPane makes the scroll bars follow the
				// new grid size.
				m_preview.getParent().getParent().validate();							 
				// A count of 0 or 1 is shown with the singular word.
				if(pageIndex > 1){

				    m_pn.setText(String.valueOf(pageIndex++) + " Pages");
				}
				else	
				    m_pn.setText(String.valueOf(pageIndex++) + " Page");
			    }
			};
		    SwingUtilities.invokeLater(runner);
		}
		
	    };
	m_cbScale.addActionListener(lst);
	m_cbScale.setMaximumSize(m_cbScale.getPreferredSize());
	m_cbScale.setEditable(true);
	toolBar.add(m_cbScale);

	JTextField pn = new JTextField();

	pn.setAlignmentY(.5f);
	Dimension dim = new Dimension();
	dim.setSize(64, 24);
	pn.setMinimumSize(dim);
	pn.setMaximumSize(dim);
	pn.setText("");
	pn.setEditable(false);
	toolBar.addSeparator();
	toolBar.add(pn);
	m_pn = pn;
	getContentPane().add(toolBar, BorderLayout.NORTH);

	m_preview = new PreviewContainer(this);

	PageFormat pageF = PrinterJob.getPrinterJob().defaultPage();
	pageF.setOrientation(m_orientation);
	// Returning here skips adding the scroll pane and the setVisible call, so the frame is never
	// shown.
	if (pageF.getHeight() == 0 || pageF.getWidth() == 0) {
	    System.err.println("Unable to determine default page size");
	    return;
	}
	m_wPage = (int)pageF.getWidth();
	m_hPage = (int)pageF.getHeight();		

	// The first render uses 25 %, which matches the first entry in the scale list.
	int j = 25;
	int w = m_wPage*j/100;
	int h = m_hPage*j/100;
	int pageIndex = 0;
	try {
	    while (true) {
		m_global_env.setScale(((double)j)/100); 
		BufferedImage img = new BufferedImage(m_wPage, m_hPage, 
						      BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, m_wPage, m_hPage);

		int status = m_target.print(g, pageF, pageIndex);
		g.dispose();
		if (status != Printable.PAGE_EXISTS)
		    break;
		PagePreview pp = new PagePreview(PrintPreview.this, w, h, img);
		m_preview.add(pp);
		pageIndex++;
	    }
	} 
	catch (PrinterException ex) {
	    ex.printStackTrace();
	    System.err.println("Printing error: " + ex.toString());
	}
	if(pageIndex > 1){

	    m_pn.setText(String.valueOf(pageIndex++) + " Pages");
	}
	else	
	    m_pn.setText(String.valueOf(pageIndex++) + " Page");
	ps = new JScrollPane(m_preview);	
	getContentPane().add(ps, BorderLayout.CENTER);
	setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	setVisible(true);
    }
    static class PageNumber extends JPanel
    {
	protected int PageNumber;
    	
	public PageNumber(PrintPreview previewFrame, int pages){
	    this.previewFrame = previewFrame;
	    PageNumber = pages;
    	     	 
	}
    	public void PaintComponet(Graphics g){
    	     	 	
	        	
    	    Graphics2D g2 = (Graphics2D)g;
    	    g2.drawString(String.valueOf(PageNumber) + "Pages", 10, 10);
    	     	 
    	}
	private final PrintPreview previewFrame;
    }//end of PageNumber
    
    /**
     * Lays out equally sized thumbnails in rows and takes every cell size from the first child.
     * Its preferred, minimum and maximum sizes are all the same computed grid size.
     */
    static class PreviewContainer extends JPanel
    {
	protected int H_GAP;
	protected int V_GAP;
	
	PreviewContainer(PrintPreview previewFrame) {
	    this.previewFrame = previewFrame;
	    H_GAP = 16;
	    V_GAP = 10;
	}

	/**
	 * Columns are as many cells as fit in the parent's width, with a minimum of 1, and the row
	 * count rounds up. Example: with a parent 700 wide, cells 150 wide and a gap of 16,
	 * (700-16)/166 gives 4 columns; 10 pages then need 3 rows, and the width is 4*166+16 = 680
	 * plus insets. The container needs a parent once it has children.
	 */
	public Dimension getPreferredSize() {
	    int n = getComponentCount();
	    if (n == 0)
		return new Dimension(H_GAP, V_GAP);
	    Component comp = getComponent(0);
	    Dimension dc = comp.getPreferredSize();
	    int w = dc.width;
	    int h = dc.height;

	    Dimension dp = getParent().getSize();
	    int nCol = Math.max((dp.width-H_GAP)/(w+H_GAP), 1);
	    int nRow = n / nCol;
	    if (nRow*nCol < n)
		nRow++;

	    int ww = nCol*(w+H_GAP) + H_GAP;
	    int hh = nRow*(h+V_GAP) + V_GAP;
	    Insets ins = getInsets();
	    return new Dimension(ww+ins.left+ins.right, 
				 hh+ins.top+ins.bottom);
	}

	public Dimension getMaximumSize() {
	    return getPreferredSize();
	}
	
	public Dimension getMinimumSize() {
	    return getPreferredSize();
	}

	/**
	 * Places children row by row with the same column count as getPreferredSize. Each row starts
	 * at the left inset plus the gap, and placement stops once every child has bounds.
	 */
	public void doLayout() {
	    Insets ins = getInsets();
	    int x = ins.left + H_GAP;
	    int y = ins.top + V_GAP;

	    int n = getComponentCount();
	    if (n == 0)
		return;
	    Component comp = getComponent(0);
	    Dimension dc = comp.getPreferredSize();
	    int w = dc.width;
	    int h = dc.height;

	    Dimension dp = getParent().getSize();
	    int nCol = Math.max((dp.width-H_GAP)/(w+H_GAP), 1);
	    int nRow = n / nCol;
	    if (nRow*nCol < n)
		nRow++;

	    int index = 0;
	    for (int k=0; k<nRow; k++) {
		for (int m=0; m<nCol; m++) {
		    System.err.println("index is "+index);
		    System.err.println("n is " + n);
		    if (index >= n)
			return;
		    comp = getComponent(index++);
		    comp.setBounds(x, y, w, h);
		    x += w+H_GAP;
		}
		y += h+V_GAP;
		x = ins.left + H_GAP;
	    }
	}
	
	public void draw(Graphics g){
	    
	    Graphics2D g2 = (Graphics2D) g;		
	    g2.drawString("total pages: " + String.valueOf(previewFrame.m_pages), -100, -100);
	}
	private final PrintPreview previewFrame;
    }


    /**
     * Thumbnail of one rendered page, drawn from a scaled copy of the full-size source image.
     */
    static class PagePreview extends JPanel
    {
	protected int m_w;
	protected int m_h;
	protected Image m_source;
	protected Image m_img;

	public PagePreview(PrintPreview previewFrame, int w, int h, Image source) {
	    this.previewFrame = previewFrame;	
	    m_w = w;
	    m_h = h;
	    m_source = source;
	    m_img = m_source.getScaledInstance(m_w, m_h, Image.SCALE_SMOOTH);
	    m_img.flush();
	    setBackground(Color.white);
	    setBorder(new MatteBorder(1, 1, 2, 2, Color.black));
	}

	/**
	 * Rescales from the stored full-size source rather than from the current thumbnail, so
	 * repeated resizing does not compound quality loss.
	 */
	public void setScaledSize(int w, int h) {
	    m_w = w;
	    m_h = h;
	    m_img = m_source.getScaledInstance(m_w, m_h, 
					       Image.SCALE_SMOOTH);
	    repaint();
	}

	/**
	 * Adds the MatteBorder insets (1 top, 1 left, 2 bottom, 2 right), so a 150 by 200 thumbnail
	 * has a preferred size of 153 by 203.
	 */
	public Dimension getPreferredSize() {
	    Insets ins = getInsets();
	    return new Dimension(m_w+ins.left+ins.right, 
				 m_h+ins.top+ins.bottom);
	}

	public Dimension getMaximumSize() {
	    return getPreferredSize();
	}
	
	public Dimension getMinimumSize() {
	    return getPreferredSize();
	}

	/**
	 * Fills the background, draws the thumbnail at the top-left corner, then paints the border
	 * last so it lies over the image edges.
	 */
	public void paint(Graphics g) {
	    g.setColor(getBackground());
	    g.fillRect(0, 0, getWidth(), getHeight());			
	    g.drawImage(m_img, 0, 0, this);
	    paintBorder(g);

	}
	private final PrintPreview previewFrame;
    }
}
