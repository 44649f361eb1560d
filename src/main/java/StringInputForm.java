/*
 * Dialog that asks for one line of text under a caller-supplied title and prompt, prefilled with
 * an initial value. The constructor places a label, a text field and OK/Cancel buttons at fixed
 * positions, connects them through the inner listener classes and centers itself over the parent.
 * The caller shows the dialog, then reads getTextField() and getStatus() or okButtonClicked(),
 * which both return the same flag.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class StringInputForm extends JDialog
{

public  StringInputForm (JFrame parent, boolean modal, String frameName, String inputTextLabel, String initialName)
{
super (parent, modal);
getContentPane().setLayout (null);
Insets insets = getInsets ();
// These sizes and positions already add getInsets(); addNotify later adds the insets measured
// after the peer exists on top of that.
setSize (insets.left + insets.right + 336,insets.top + insets.bottom + 158);

inputLabel = new JLabel (inputTextLabel);
inputLabel.setBounds (insets.left + 24,insets.top + 36,132,24);
getContentPane ().add (inputLabel);

okButton = new JButton ();
okButton.setActionCommand ("button");
okButton.setText ("OK");
okButton.setBounds (insets.left + 60,insets.top + 108,73,23);
okButton.setBackground (new java.awt.Color (0xc0c0c0));
getContentPane ().add (okButton);

cancelButton = new JButton ();
cancelButton.setActionCommand ("button");
cancelButton.setText ("Cancel");
cancelButton.setBounds (insets.left + 192,insets.top + 108,73,23);
cancelButton.setBackground(new java.awt.Color (0xc0c0c0));
getContentPane ().add (cancelButton);



inputField = new JTextField ();
inputField.setBounds (insets.left + 158,insets.top + 36,126,25);
getContentPane ().add (inputField);
inputField.setText(initialName);


setTitle (frameName);
addWindowListener (new SymWindow (this));

SymAction lSymAction = new SymAction ();
okButton.addActionListener (lSymAction);
cancelButton.addActionListener (lSymAction);



showCentered ();
};


/**
 * Centers over the parent, then clamps to the screen; for example, a 336x158 dialog over an
 * 800x600 parent at (0,0) lands at (232,221). The parent must be showing for getLocationOnScreen.
 */
public void showCentered()
	{
		// center dialog
		JFrame parent = (JFrame) getParent(); 
		Dimension dSize = parent.getSize();
		Point p = parent.getLocationOnScreen();
		Dimension mySize = getSize();
		
	    // horizontal centering
	    p.x += (dSize.width - mySize.width) / 2;
	   
	    // vertical centering
	    p.y += (dSize.height - mySize.height) / 2;
	   
	    if (p.x < 0) p.x = 0;
	    if (p.y < 0) p.y = 0;
	    
	    Dimension screenSize = getToolkit().getScreenSize();
	    
	    if (mySize.width > screenSize.width) mySize.width = screenSize.width;
	    if (mySize.height > screenSize.height) mySize.height = screenSize.height;
	    if (p.x + mySize.width > screenSize.width) p.x = screenSize.width - mySize.width;
	    if (p.y + mySize.height > screenSize.height) p.y = screenSize.height - mySize.height;
		
	    setBounds(p.x, p.y, mySize.width, mySize.height);	
	}

	public String getTextField ()
	{
	  return inputField.getText ();
	};
	
	public boolean getStatus()
	{
		return status;
	};

	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();
		
		super.addNotify();
		
		// The flag limits the insets growth and component shift to the first peer creation.
		if (fComponentsAdjusted)
			return;
			
		// Adjust components according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
		Component components[] = getComponents();
		
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		
		fComponentsAdjusted = true;
	};

	// Used for addNotify check.
	boolean fComponentsAdjusted = false;

	JLabel inputLabel;
	JButton okButton;
	JButton cancelButton;
	JTextField inputField;
	/**
	 * Defaults to false, and closing with the window control leaves it unchanged, so it stays true
	 * only if OK was pressed in this or an earlier showing.
	 */
	boolean status;

	class SymWindow extends java.awt.event.WindowAdapter 
	{
		public SymWindow(StringInputForm adaptee)
		{
			this.adaptee = adaptee;
		};
		
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			if (object == adaptee)
				adaptee.Dialog1_WindowClosing(event);
		};
		
		StringInputForm adaptee;
	};

	void Dialog1_WindowClosing(java.awt.event.WindowEvent event)
	{
		setVisible(false); 
	};
	
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			// Both buttons share the action command "button" and are told apart by source.
			if (object == okButton)
				okButton_Action(event);
			else if (object == cancelButton)
				cancelButton_Action(event);
		};
	};

	void okButton_Action(java.awt.event.ActionEvent event)
	{
		// OK and Cancel both hide the dialog, which releases a modal setVisible(true) in the
		// caller; only the flag they set differs.
		status=true;
		setVisible(false); 
	};
	
	void cancelButton_Action(java.awt.event.ActionEvent event)
	{
		status=false;
		setVisible(false); 
	};
	
	boolean okButtonClicked()
	{
		return status;
	}
}
