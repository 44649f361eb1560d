/*
 * Shows a dialog that lists project parameters as label and text-field rows and returns the edited
 * values as text. The constructor tokenizes a parameter string and matches names against
 * ProjInfo.para_list, so each field sits at that list's index. Display settings get a field but no
 * visible row, and computed quantities are read-only with a unit appended. After the caller has
 * shown and closed the dialog, updateProjectInfo tells whether OK was pressed. getProjectInfo then
 * rebuilds the string in para_list order from the same fields, stripping the units again.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import mc.model.ProjInfo;

/*
* ProjectInfoDialog Class.
* Provides default access to members
*/
public class ProjectInfoDialog extends javax.swing.JDialog
{

	String m_selected_item=null;
    /**
     * Set to true only by the OK handler; Cancel and closing the window leave it as it was, so a
     * new dialog reports false unless OK was clicked.
     */
    boolean m_update=false;
	public ProjectInfoDialog(JFrame parent, boolean modal)
	{
		super(parent,modal);
	}
 

	/**
	 * Expects proj_info as name and value tokens; every token equal to a name in
	 * ProjInfo.para_list makes the token after it that parameter's value.
	 */
	public ProjectInfoDialog(JFrame parent, boolean modal,String proj_info)
	{
		super(parent,modal);
        pane=new JPanel();
        // Absolute positioning: each label, field and button below is placed with explicit bounds.
        getContentPane().setLayout(null);

		Insets insets = getInsets();
		setSize(insets.left + insets.right + 440, insets.top + insets.bottom +740);

        boolean metres_flag=false;
 
        // The unit text on every row depends on this one check of the whole string, made before
        // any row is built.
        if(proj_info.indexOf(ProjInfo.MEASURESYSTEM+ProjInfo.m_delimiter+"Metric")>=0){
                   metres_flag=true;
        }
      

        // Both ':' and '\n' are delimiters, so a value that itself contains a colon is split and
        // only its first part is shown.
        StringTokenizer token=new StringTokenizer(proj_info,":\n");
        while(token.hasMoreTokens()){
        	String ss=token.nextToken();
            for(int i=0;i<ProjInfo.para_list.length;i++)
            	if(ss.equals(ProjInfo.para_list[i])){   		
                     //add new JTextField for each para                       
                    String value_string=token.nextToken();
                    textFields[i]=new JTextField();
                    // A missing value or the literal text null shows as an empty field, which
                    // getProjectInfo writes back as null.
                    if(value_string==null ||value_string.equals("null")){                        
                    	textFields[i].setText("");
                    }else{
                        // Lengths get metres or feet appended and areas get sq metres or sq Yards;
                        // for example 12.5 becomes 12.5 feet when the Metric marker is absent.
                        if(ProjInfo.para_list[i].equals(ProjInfo.MAT_WIDTH)){
                        	if(metres_flag){
                        		textFields[i].setText(value_string+" metres");
                        	}else{
                        		textFields[i].setText(value_string+" feet");
                        	}
                        }else if(ProjInfo.para_list[i].equals(ProjInfo.LINEARLENGTH)){
                        	if(metres_flag){
                        		textFields[i].setText(value_string+" metres");
                        	}else{
                        		textFields[i].setText(value_string+" feet");
                        	}
                        }else if(ProjInfo.para_list[i].equals(ProjInfo.MAT_YARD)){
                        	if(metres_flag){
                        		textFields[i].setText(value_string+" sq metres");
                        	}else{
                        		textFields[i].setText(value_string+" sq Yards");
                        	}
                        }else if(ProjInfo.para_list[i].equals(ProjInfo.FLOOR_AREA)){
                        	if(metres_flag){
                        		textFields[i].setText(value_string+" sq metres");
                        	}else{
                        		textFields[i].setText(value_string+" sq Yards");
                        	}
                        }else{
                        	textFields[i].setText(value_string);                    		
                        }
                    }
                    
                    
                    // Computed quantities are shown read-only, and getProjectInfo relies on
                    // isEditable to know which values carry a unit to strip.
                    if(ProjInfo.para_list[i].equals(ProjInfo.ESTIMATED)||
                       ProjInfo.para_list[i].equals(ProjInfo.DIRECTION)||
                       ProjInfo.para_list[i].equals(ProjInfo.BIASE_RATIO)||
                       ProjInfo.para_list[i].equals(ProjInfo.MAT_WIDTH)||
                       ProjInfo.para_list[i].equals(ProjInfo.SEAMS)||
                       ProjInfo.para_list[i].equals(ProjInfo.LINEARLENGTH)||
                       ProjInfo.para_list[i].equals(ProjInfo.MAT_YARD)||
                       ProjInfo.para_list[i].equals(ProjInfo.FLOOR_AREA)||
                       ProjInfo.para_list[i].equals(ProjInfo.WASTE_RATIO)
                    ){
                       textFields[i].setEditable(false);
                    }else if(ProjInfo.para_list[i].equals(ProjInfo.LABELDISPLAY)||ProjInfo.para_list[i].equals(ProjInfo.DIMENSIONDISPLAY)||
                       ProjInfo.para_list[i].equals(ProjInfo.LINKAGEDISPLAY)||ProjInfo.para_list[i].equals(ProjInfo.MEASURESYSTEM)
                       ){
                       // The four display settings keep their text field in textFields, so their
                       // values still round-trip through getProjectInfo, but they get no label and
                       // are never added to the dialog.
                       continue;
                    }
                    labels[i]=new JLabel();
                    if(ProjInfo.para_list[i].equals(ProjInfo.MAT_YARD)&&metres_flag){
                    	labels[i].setText("<Material Area>");
                    }else{
                    	labels[i].setText(ProjInfo.para_list[i]);
                    }
                    System.err.println("para is "+ProjInfo.para_list[i]);
                    // Rows are placed by list index, not by the number of rows shown, so row i
                    // sits at y = 10 + 24*i. Index 3 lands at y 82, and skipped parameters leave
                    // gaps.
                    labels[i].setBounds(26, 10+i*24, 150, 22);
					getContentPane().add(labels[i]);
					
					textFields[i].setBounds(200, 10+i*24, 150, 22);
					getContentPane().add(textFields[i]);
            }
        }
	    
		okButton = new JButton();
		okButton.setActionCommand("button");
		okButton.setText("OK");
		
		// The buttons sit at a fixed y of 650 whatever the number of rows, inside the 740-high
		// window set above.
		okButton.setBounds(insets.left+100, insets.top + 650, 96, 33);
		okButton.setFont(new Font("Dialog", Font.BOLD, 12));
		okButton.setBackground(new Color(0xc0c0c0));
		getContentPane().add(okButton);
		cancelButton = new JButton();
		cancelButton.setActionCommand("button");
		cancelButton.setText("Cancel");
		
		cancelButton.setBounds(insets.left+200, insets.top + 650, 96, 33);
		cancelButton.setFont(new Font("Dialog", Font.BOLD, 12));
		cancelButton.setBackground(new Color(0xc0c0c0));
		getContentPane().add(cancelButton);
		setTitle("Project Information");
		addWindowListener(new SymWindow(this));
	
		// One mouse listener serves both buttons and dispatches by event source; the buttons react
		// to mouse clicks rather than to action events.
		SymMouse aSymMouse = new SymMouse(this);
		cancelButton.addMouseListener(aSymMouse);
		okButton.addMouseListener(aSymMouse);
		new SymKey(this);
	}
	
    /**
     * Grows the dialog and shifts its direct children by the frame insets once the native peer
     * exists, since insets are only known after super.addNotify. The size is read before that call
     * so the original content size is kept.
     */
    public void  addNotify() {
		Dimension size = getSize();
		super.addNotify();
		Insets insets = getInsets();

		// Repeated addNotify calls, such as when the dialog is disposed and shown again, must not
		// shift the components a second time.
		if (fComponentsAdjusted)	return;

		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);

		Component[] components = getComponents();

		for (int i = 0; i < components.length; i++) {
			Point location = components[i].getLocation();
			location.translate(insets.left, insets.top);
            components[i].setLocation(location);
		}

	    fComponentsAdjusted = true;
    }
	
	/**
	 * Guard for addNotify, set after the first inset adjustment.
	 */
	boolean fComponentsAdjusted = false;

	/**
	 * Builds one line per entry of ProjInfo.para_list: the name, then ProjInfo.m_delimiter, then
	 * the value. Every entry must have been present in the constructor's string, since each
	 * index's text field is read here. For a read-only field holding 12.5 feet, splitting on
	 * spaces returns 12.5.
	 */
	public String getProjectInfo(){
        String infor_string="";
        for(int i=0;i<ProjInfo.para_list.length;i++){
             if(textFields[i].getText()!=null&&!textFields[i].getText().equals("")){
                    // read-only values go back without the unit shown after them
                    infor_string=infor_string.concat(ProjInfo.para_list[i]+ProjInfo.m_delimiter).
                                 concat(textFields[i].isEditable()?textFields[i].getText():textFields[i].getText().split(" ")[0]).concat("\n");                	 
             }else{                
            	 // Empty fields are written as the literal null, matching how the constructor
            	 // turns null into an empty field.
            	 infor_string=infor_string.concat(ProjInfo.para_list[i]+ProjInfo.m_delimiter).
            	 concat("null").concat("\n");
             }
        }
        return infor_string;
	}

    /**
     * Meaningful once the modal dialog has been shown and closed; true means the values from
     * getProjectInfo were accepted with OK.
     */
    public boolean updateProjectInfo(){
		return m_update;	
	}

	/**
	 * Indexed in parallel with ProjInfo.para_list. Entries stay null for parameters absent from
	 * the constructor's string, and labels also stay null for the display settings.
	 */
	JTextField textFields[]=new JTextField[ProjInfo.para_list.length];
	JLabel labels[]=new JLabel[ProjInfo.para_list.length];
	JLabel label1;
	JTextArea list1;
	JLabel label2;
	JTextField textField1;
	JButton okButton;
	JButton cancelButton;
	JScrollPane scroll;
	JPanel pane;
	
	/**
	 * Forwards close events from this dialog to Dialog1_WindowClosing, which does nothing, so
	 * closing the window leaves m_update unchanged.
	 */
	class SymWindow extends java.awt.event.WindowAdapter
	{
		ProjectInfoDialog adaptee;
		
		SymWindow(ProjectInfoDialog adaptee)
		{
			this.adaptee = adaptee;
		}
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			if (object == adaptee)
				adaptee.Dialog1_WindowClosing(event);
		}
	}
	
	void Dialog1_WindowClosing(java.awt.event.WindowEvent event)
	{
	}
	
	class SymMouse extends java.awt.event.MouseAdapter
	{
		ProjectInfoDialog adaptee;
		
		SymMouse(ProjectInfoDialog adaptee)
		{
			this.adaptee = adaptee;
		}
		public void mouseClicked(java.awt.event.MouseEvent event)
		{
			Object object = event.getSource();
			if (object == adaptee.cancelButton)
				adaptee.cancelButton_MouseClick(event);
			else if (object == adaptee.okButton)
				adaptee.okButton_MouseClick(event);
			else if (object == adaptee.list1)
				adaptee.list1_MouseClick(event);
		}
	}
	
	/**
	 * Hides the dialog without setting m_update, so the caller sees no update.
	 */
	void cancelButton_MouseClick(java.awt.event.MouseEvent event)
	{
        m_selected_item=null;
		setVisible(false);
	}
	
	/**
	 * Marks the edit as accepted and hides the dialog, which returns control to the code that
	 * showed it modally.
	 */
	void okButton_MouseClick(java.awt.event.MouseEvent event)
	{
		m_update=true;
		setVisible(false);
	}
	
	void list1_MouseClick(java.awt.event.MouseEvent event)
	{
	}
	
	/**
	 * Forwards key presses whose source is list1 to list1_KeyPress.
	 */
	class SymKey extends java.awt.event.KeyAdapter
	{
		ProjectInfoDialog adaptee;
		
		SymKey(ProjectInfoDialog adaptee)
		{
			this.adaptee = adaptee;
		}
		public void keyPressed(java.awt.event.KeyEvent event)
		{
			Object object = event.getSource();
			if (object == adaptee.list1)
				adaptee.list1_KeyPress(event);
		}
	}
	
	
	void list1_KeyPress(java.awt.event.KeyEvent event)
	{
		repaint();
	}
}
