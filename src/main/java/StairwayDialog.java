/*
 * Dialog that collects a stairway's width, length and step count, and in the six-argument form a
 * label. Each constructor places fields at fixed positions on a null layout, sends OK, Cancel and
 * window closing through the inner listener classes, and positions itself with showCentered, but
 * the caller still has to make it visible. Closing or Cancel sets the cancelled flag, while OK
 * only hides the dialog. Afterwards the caller reads cancelled(), getName() and
 * getNameValueList(). addNotify grows the window by its insets once the native peer exists.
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

import mc.model.NameValue;
import mc.model.NameValueList;

public class StairwayDialog extends JDialog
{

/**
 * This flag is only ever set to true, so a dialog that was cancelled once keeps reporting it even
 * if OK is pressed in a later showing.
 */
private boolean m_cancelled = false;

/**
 * Centers the dialog over its parent, then clamps it onto the screen; getLocationOnScreen needs
 * the parent to be showing. Example: a parent at (100,50) sized 800x600 and a 402x149 dialog give
 * x = 100 + 398/2 = 299 and y = 50 + 451/2 = 275, using integer division.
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
    
    // A dialog larger than the screen is shrunk first, so the two shifts below can never push the
    // origin negative.
    if (mySize.width > screenSize.width) mySize.width = screenSize.width;
    if (mySize.height > screenSize.height) mySize.height = screenSize.height;
    if (p.x + mySize.width > screenSize.width) p.x = screenSize.width - mySize.width;
    if (p.y + mySize.height > screenSize.height) p.y = screenSize.height - mySize.height;
	
    setBounds(p.x, p.y, mySize.width, mySize.height);	
}

public void addNotify()
{
	// Record the size of the window prior to calling parents addNotify.
	Dimension d = getSize();
	
	// super.addNotify creates the native peer, after which getInsets reports the real border
	// sizes; the size is read before this call so the insets are added to the size the layout was
	// designed for.
	super.addNotify();
	
	// addNotify runs again whenever the dialog is re-created after being disposed, and this flag
	// keeps the growth and shift from being applied twice.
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
}

// Used for addNotify check.
boolean fComponentsAdjusted = false;

/**
 * Delegates with defaults of 10 steps, width 4.0 and length 3.0; the title set here replaces the
 * one set by the delegated constructor. stairwayNameField keeps its unadded initializer instance,
 * so getName reads a field the user never sees.
 */
public  StairwayDialog (JFrame parent,String title, boolean modal)
{
	this(parent, modal, 10, 4.0f, 3.0f);
	setTitle (title);

}

JTextField stairwayWidthField = new JTextField();
JTextField stairwayHeightField = new JTextField();

JTextField stairwayStepField = new JTextField();

JTextField stairwayNameField = new JTextField();


JLabel stairwayLabel = new JLabel();

JLabel lengthLabel = new JLabel();
JLabel stepsLabel = new JLabel();
JLabel nameLabel = new JLabel();

JLabel widthLabel = new JLabel();
JButton okButton = new JButton();
JButton cancelButton = new JButton();

class SymWindow extends java.awt.event.WindowAdapter 
{
	public SymWindow(StairwayDialog adaptee)
	{
		this.adaptee = adaptee;
	}
	public void windowClosing(java.awt.event.WindowEvent event)
	{
		Object object = event.getSource();
		if (object == adaptee)
			adaptee.Dialog1_WindowClosing(event);
	}
	
	StairwayDialog adaptee;
}

void Dialog1_WindowClosing(java.awt.event.WindowEvent event)
{
	System.err.println ("in dialog1_windowClosing in stairway dialog");
	m_cancelled = true;
	setVisible(false);
}

class SymAction implements java.awt.event.ActionListener
{
	public void actionPerformed(java.awt.event.ActionEvent event)
    {
		Object object = event.getSource();
		// Both buttons share the action command "button", so they are told apart by source object.
		if (object == okButton)
			okButton_Action(event);
		else if (object == cancelButton)
			cancelButton_Action(event);
	}
}

void okButton_Action(java.awt.event.ActionEvent event)
{
	System.err.println ("in okButton_Action in stairway dialog");
	// OK hides the dialog without touching m_cancelled, so cancelled() reports false unless an
	// earlier close or Cancel set it.
	setVisible(false);
}

void cancelButton_Action(java.awt.event.ActionEvent event)
{
	System.err.println ("in cancleButton_Action in stairway dialog");
	m_cancelled = true;
	setVisible(false);
}
public boolean cancelled ()
{
	return m_cancelled;
}

public String getName ()
{
	return stairwayNameField.getText ();
}


public NameValueList getNameValueList ()
{

	// The values are the fields' raw, unparsed text, so the caller must handle non-numeric input;
	// the text of the field labelled "Length" goes under STAIRWAY HEIGHT.
	NameValueList nvl = new NameValueList ();
	
	nvl.insert (new NameValue ("STAIRWAY WIDTH",stairwayWidthField.getText ()));
	nvl.insert (new NameValue ("STAIRWAY HEIGHT",stairwayHeightField.getText ()));
	nvl.insert (new NameValue ("STAIRWAY STEPS",stairwayStepField.getText ()));
	
	return nvl;
	
}

public StairwayDialog (JFrame parent, boolean modal, int steps, float width, float height)
{
super (parent, modal);
// With a null layout every component needs explicit bounds: the width/length row sits at y 12,
// steps (and label) at y 48, and the buttons at y 96, inside a 402x149 window.
getContentPane().setLayout (null);
setSize (402,149);
	
stairwayWidthField = new JTextField ();
// Float.toString turns 4.0f into "4.0", and Integer.toString turns 10 into "10".
stairwayWidthField.setText (Float.toString (width) );
stairwayWidthField.setBounds (144,12,65,26);
getContentPane ().add (stairwayWidthField);

stairwayHeightField = new JTextField ();
stairwayHeightField.setText (Float.toString (height) );
stairwayHeightField.setBounds (288,12,65,26);
getContentPane ().add (stairwayHeightField);

stairwayStepField = new JTextField ();
stairwayStepField.setText (Integer.toString (steps) );

stairwayStepField.setBounds (144,48,65,26);

getContentPane ().add (stairwayStepField);

stairwayLabel = new JLabel ("Stairway");
stairwayLabel.setBounds (12,12,48,23);
getContentPane ().add (stairwayLabel);
lengthLabel = new JLabel ("Length");
lengthLabel.setBounds (240,12,46,23);
getContentPane ().add (lengthLabel);
stepsLabel = new JLabel ("Steps");
stepsLabel.setBounds (96,48,41,23);
getContentPane ().add (stepsLabel);

widthLabel = new JLabel ("Width");
widthLabel.setBounds (96,12,36,22);
getContentPane ().add (widthLabel);
okButton = new JButton ();
okButton.setActionCommand ("button");
okButton.setText ("OK");
okButton.setBounds (60,96,90,30);
okButton.setBackground (java.awt.Color.lightGray);
getContentPane ().add (okButton);
cancelButton = new JButton ();
cancelButton.setActionCommand ("button");
cancelButton.setText ("Cancel");
cancelButton.setBounds (204,96,87,27);
cancelButton.setBackground (java.awt.Color.lightGray);
getContentPane ().add (cancelButton);


setTitle ("StairwayDialog");
addWindowListener (new SymWindow (this));

SymAction lSymAction = new SymAction ();
okButton.addActionListener (lSymAction);
cancelButton.addActionListener (lSymAction);

// This positions the dialog but does not show it; for a modal dialog, the caller's
// setVisible(true) then blocks until OK, Cancel or closing hides it.
showCentered ();
}


/**
 * Uses the same layout as the five-argument constructor, plus a label field at (288,48) filled
 * from name; getName() returns that field's text after the dialog closes.
 */
public StairwayDialog (JFrame parent, boolean modal, int steps, float width, float height, String name)
{
super (parent, modal);
getContentPane().setLayout (null);
setSize (402,149);
	
stairwayWidthField = new JTextField ();
stairwayWidthField.setText (Float.toString (width) );
stairwayWidthField.setBounds (144,12,65,26);
getContentPane ().add (stairwayWidthField);

stairwayHeightField = new JTextField ();
stairwayHeightField.setText (Float.toString (height) );
stairwayHeightField.setBounds (288,12,65,26);
getContentPane ().add (stairwayHeightField);

stairwayStepField = new JTextField ();
stairwayStepField.setText (Integer.toString (steps) );

stairwayStepField.setBounds (144,48,65,26);

getContentPane ().add (stairwayStepField);

stairwayNameField = new JTextField ();
stairwayNameField.setText (name );

stairwayNameField.setBounds (288,48,65,26);
getContentPane ().add (stairwayNameField);



stairwayLabel = new JLabel ("Stairway");
stairwayLabel.setBounds (12,12,48,23);
getContentPane ().add (stairwayLabel);
lengthLabel = new JLabel ("Length");
lengthLabel.setBounds (240,12,46,23);
getContentPane ().add (lengthLabel);
stepsLabel = new JLabel ("Steps");
stepsLabel.setBounds (96,48,41,23);
getContentPane ().add (stepsLabel);

nameLabel = new JLabel ("Label");
nameLabel.setBounds(240,48,41,23);
getContentPane ().add (nameLabel);

widthLabel = new JLabel ("Width");
widthLabel.setBounds (96,12,36,22);
getContentPane ().add (widthLabel);
okButton = new JButton ();
okButton.setActionCommand ("button");
okButton.setText ("OK");
okButton.setBounds (60,96,90,30);
okButton.setBackground (java.awt.Color.lightGray);
getContentPane ().add (okButton);
cancelButton = new JButton ();
cancelButton.setActionCommand ("button");
cancelButton.setText ("Cancel");
cancelButton.setBounds (204,96,87,27);
cancelButton.setBackground (java.awt.Color.lightGray);
getContentPane ().add (cancelButton);


setTitle ("Change Size and Label");
addWindowListener (new SymWindow (this));

SymAction lSymAction = new SymAction ();
okButton.addActionListener (lSymAction);
cancelButton.addActionListener (lSymAction);

showCentered ();
}




}
