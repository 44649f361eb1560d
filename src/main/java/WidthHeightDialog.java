/*
 * A Swing dialog that gathers floor-item settings in absolute pixel layout. Each of the four
 * constructors chooses its fields from the value string and its argument list: width and length, a
 * max-seam combo, a name, or a wider mix of label, seam and switch-seam controls. Each constructor
 * then wires OK and Cancel (unless the value is "Cut Size") and positions the window over its
 * parent with showCentered. The caller makes the dialog visible, waits for it to hide, then reads
 * the fields through the getters and checks cancelled(). On first peer creation, addNotify
 * enlarges the window by its insets.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class WidthHeightDialog extends JDialog {

  /**
   * Shows width and length fields prefilled from the floats, so 12.5f appears as "12.5".
   */
  public WidthHeightDialog(JFrame parent, boolean modal,
                           String value, float width, float height) {
    super(parent, modal);
    // With a null layout nothing is placed automatically, so every added component needs its own
    // setBounds call.
    getContentPane().setLayout(null);
    setSize(215,130);
    widthLabel.setText("Width:");
    getContentPane().add(widthLabel);
    widthLabel.setBounds(10,17,75,15);
    widthTextField.setBounds(85,13,100,22);
    widthTextField.setText(Float.toString(width));
    getContentPane().add(widthTextField);
    heightLabel.setText("Length:");
    getContentPane().add(heightLabel);
    heightLabel.setBounds(10,45,75,15);
    getContentPane().add(heightTextField);
    heightTextField.setBounds(85,42,100,22);
    heightTextField.setText(Float.toString(height));

    // "Cut Size" gets no buttons and no close handler, so in that mode cancelled() stays false
    // however the dialog is dismissed.
    if(!value.equals("Cut Size")) {
       getContentPane().add(okButton);
       okButton.setBackground(Color.lightGray);
       okButton.setBounds(35,104,73,23);
       getContentPane().add(cancelButton);
       cancelButton.setBackground(Color.lightGray);
       cancelButton.setBounds(110,104,73,23);
       addWindowListener(new SymWindow(this));
       SymAction lSymAction = new SymAction();
       okButton.addActionListener(lSymAction);
       cancelButton.addActionListener(lSymAction);
    }
    // Any value not in this list leaves the title empty.
    if (value.equals("Create Room") || value.equals("Create Hallway")
     || value.equals("Create Landing")  || value.equals("Create Closet")
     || value.equals("Change Size") ) {
        setTitle(value);
    }
       // This only sets the bounds and does not show the dialog, and it needs the parent frame
       // already showing on screen.
       showCentered();
  }

  /**
   * Shows only the max-seam combo, preset from seam, and always titles itself "Change Max Seam".
   */
  public WidthHeightDialog(JFrame parent, boolean modal,
    String value, int seam) {
    super(parent, modal);
    getContentPane().setLayout(null);
    setSize(215,80);
    widthLabel.setText("Max Seams");
    getContentPane().add(widthLabel);
    widthLabel.setBounds(10,17,75,15);
    getContentPane().add(maxTSeamComboBox);
    maxTSeamComboBox.setBounds(85,13,100,22);
    maxTSeamComboBox.setEditable(false);
    // seam 3 selects index 2, which getSeam turns back into 3; values outside 0 to 10 make
    // JComboBox throw IllegalArgumentException.
    maxTSeamComboBox.setSelectedIndex(seam-1);
    getContentPane().add(okButton);
    okButton.setBackground(Color.lightGray);
    okButton.setBounds(41,45,70,23);
    getContentPane().add(cancelButton);
    cancelButton.setBackground(Color.lightGray);
    cancelButton.setBounds(121,45,75,23);
    addWindowListener(new SymWindow(this));
    SymAction lSymAction = new SymAction();
    okButton.addActionListener(lSymAction);
    cancelButton.addActionListener(lSymAction);
    setTitle("Change Max Seam");
    showCentered();
  }

  /**
   * Shows only a name field, prefilled with name, under the title "Change Name".
   */
  public WidthHeightDialog(JFrame parent, boolean modal,
                           String value,String name) {
    super(parent, modal);
    getContentPane().setLayout(null);
    setSize(215,80);
    widthLabel.setText("Name:");
    getContentPane().add(widthLabel);
    widthLabel.setBounds(10,17,75,15);
    getContentPane().add(nameTextField);
    nameTextField.setBounds(85,13,100,22);
    nameTextField.setText(name);
    getContentPane().add(okButton);
    okButton.setBackground(Color.lightGray);
    okButton.setBounds(41,45,70,23);
    getContentPane().add(cancelButton);
    cancelButton.setBackground(Color.lightGray);
    cancelButton.setBounds(121,45,75,23);
    addWindowListener(new SymWindow(this));
    SymAction lSymAction = new SymAction();
    okButton.addActionListener(lSymAction);
    cancelButton.addActionListener(lSymAction);
    setTitle("Change Name");
    showCentered();
  }

  /**
   * This is a 420-pixel-wide variant. "Resize mainfloor" swaps the size fields for label and seam
   * controls. Every other value shows width and length, and the four resize values also add label
   * and seam controls on the right.
   */
  public WidthHeightDialog(JFrame parent, boolean modal,
   String value, float width, float height, String name, int seam, boolean switchSeam) {
    super(parent, modal);
    getContentPane().setLayout(null);
    setSize(420,130);
    if(value.equals("Resize mainfloor")) {
      nameLabel.setText("Label:");
      getContentPane().add(nameLabel);
      nameLabel.setBounds(10,17,75,15);
      getContentPane().add(nameTextField);
      nameTextField.setBounds(85,13,90,22);
      nameTextField.setText(name);
      maxTSeamLabel.setText("MaxTseam:");
      getContentPane().add(maxTSeamLabel);
      maxTSeamLabel.setBounds(10,45,75,15);
      getContentPane().add(maxTSeamComboBox);
      maxTSeamComboBox.setBounds(85,42,90,22);
      maxTSeamComboBox.setSelectedIndex(seam-1);
      switchSeamLabel.setText("Switch seam:");
      getContentPane().add(switchSeamLabel);
      switchSeamLabel.setBounds(185,17,75,15);
      getContentPane().add(switchSeamComboBox);
      switchSeamComboBox.setBounds(260,13,90,22);
      // Index 1 is "No", so getSwitchSeam returns false unless the user changes it; the switchSeam
      // argument does not set this.
      switchSeamComboBox.setSelectedIndex(1);
      setTitle("Change Label and Seam");
    } else {
      widthLabel.setText("Width:");
      getContentPane().add(widthLabel);
      widthLabel.setBounds(10,17,75,15);
      widthTextField.setBounds(85,13,90,22);
      widthTextField.setText(Float.toString(width));
      getContentPane().add(widthTextField);
      heightLabel.setText("Length:");
      getContentPane().add(heightLabel);
      heightLabel.setBounds(10,45,75,15);
      getContentPane().add(heightTextField);
      heightTextField.setBounds(85,42,90,22);
      heightTextField.setText(Float.toString(height));
    }
    // In these cases the label row goes at y 73 under the size fields, and the seam controls fill
    // the right-hand column at x 185 to 350.
    if(value.equals("Resize room") || value.equals("Resize hallway") ||
       value.equals("Resize closet") || value.equals("Resize landing")) {
      nameLabel.setText("Label:");
      getContentPane().add(nameLabel);
      nameLabel.setBounds(10,73,75,15);
      getContentPane().add(nameTextField);
      nameTextField.setBounds(85,73,90,22);
      nameTextField.setText(name);
      maxTSeamLabel.setText("MaxTseam:");
      getContentPane().add(maxTSeamLabel);
      maxTSeamLabel.setBounds(185,17,75,15);
      getContentPane().add(maxTSeamComboBox);
      maxTSeamComboBox.setBounds(260,13,90,22);
      maxTSeamComboBox.setEditable(false);
      maxTSeamComboBox.setSelectedIndex(seam-1);
      switchSeamLabel.setText("Switch seam:");
      getContentPane().add(switchSeamLabel);
      switchSeamLabel.setBounds(185,45,75,15);
      getContentPane().add(switchSeamComboBox);
      switchSeamComboBox.setBounds(260,45,90,22);
      switchSeamComboBox.setEditable(false);
      switchSeamComboBox.setSelectedIndex(1);
      setTitle("Change Size, Label and Seam");
    }

    if(!value.equals("Cut Size")) {
       getContentPane().add(okButton);
       okButton.setBackground(Color.lightGray);
       okButton.setBounds(80,104,73,23);
       getContentPane().add(cancelButton);
       cancelButton.setBackground(Color.lightGray);
       cancelButton.setBounds(280,104,73,23);
       addWindowListener(new SymWindow(this));
       SymAction lSymAction = new SymAction();
       okButton.addActionListener(lSymAction);
       cancelButton.addActionListener(lSymAction);
    }
       showCentered();
    }

  /**
   * Centres the dialog on its parent, then clamps it to the screen. Example: a 800x600 parent at
   * (100,50) with a 215x130 dialog gives x = 100 + 585/2 = 392 and y = 50 + 470/2 = 285.
   */
  public void showCentered() {

         Component parent = getParent();
         Dimension parentSize = parent.getSize();
         Point p = parent.getLocationOnScreen();

         Dimension mySize = getSize();

         // centre the child

         p.x += (parentSize.width -mySize.width) / 2;
         p.y += (parentSize.height -mySize.height) / 2;

         // if we go off the screen move us home
         if (p.x <0) p.x = 0;

         if (p.y <0) p.y =0;

         // The size is capped to the screen first, so the right and bottom pull-backs below can
         // never push x or y below zero.
         Toolkit toolkit = getToolkit();
         Dimension screenSize = toolkit.getScreenSize();
         if (mySize.width >screenSize.width)
             mySize.width = screenSize.width;

         if (mySize.height >screenSize.height)
             mySize.height = screenSize.height;

         if ( (p.x + mySize.width) >screenSize.width)
             p.x = screenSize.width -mySize.width;

         if ( (p.y + mySize.height) >screenSize.height)
             p.y = screenSize.height -mySize.height;

         setBounds(p.x,p.y,mySize.width,mySize.height);

  }

  /**
   * Overrides Component.getName, so callers asking for the component name get the text of the name
   * field instead.
   */
  public String getName() {
    return nameTextField.getText();
  }

  public String getWidthField() {
    return widthTextField.getText();
  }
  public String getHeightField() {
    return heightTextField.getText();
  }

  /**
   * Inverse of the constructors' seam-1: selected index 2 (shown as "3") returns 3.
   */
  public int getSeam() {
    return maxTSeamComboBox.getSelectedIndex()+1;
  }

 /**
  * Index 0 is "Yes", so only that choice returns true.
  */
 public boolean getSwitchSeam() {
    if(switchSeamComboBox.getSelectedIndex()==0)
      return true;
    return false;
  }

  /**
   * These write into the width and length fields respectively, reusing them as plain text inputs.
   */
  public void setUserName(String name) {
    widthTextField.setText(name);
  }
  public void setPassword(String password) {
    heightTextField.setText(password);
  }

  /**
   * True only after Cancel or a window close handled by SymWindow; OK leaves it false.
   */
  public boolean cancelled() {
    return m_cancelled;
  }

  /**
   * Static so it holds its dialog explicitly; it forwards only closing events whose source is that
   * same dialog.
   */
  static class SymWindow extends WindowAdapter {
    SymWindow(WidthHeightDialog adaptee) {
      itsDialog = adaptee;
    }

    public void windowClosing(WindowEvent event) {
      Object object = event.getSource();
      if (object == itsDialog)
        itsDialog.Dialog1_WindowClosing(event);
    }
    WidthHeightDialog itsDialog;
  }

  /**
   * Closing the window counts as a cancel, so callers reading fields must check cancelled() first.
   */
  void Dialog1_WindowClosing(WindowEvent event) {
    m_cancelled = true;
    setVisible(false);     // hide the Dialog
  }

  /**
   * Inner class, so it reaches the dialog's buttons and m_cancelled directly; it prints a line to
   * stderr on every click.
   */
  class SymAction implements ActionListener {
      public void actionPerformed(ActionEvent event) {
         Object object = event.getSource();
         System.err.println("Room Dialog action?");
         if (object == okButton)
           setVisible(false);
         else if (object == cancelButton) {
           m_cancelled = true;
           setVisible(false);
         }
      }
  }

  /**
   * The size read before super.addNotify is the content size set in the constructor. After the
   * peer exists, the insets are known and are added so that area stays usable.
   */
  public void addNotify() {
    // Record the size of the window prior to calling parents addNotify.
    Dimension size = getSize();
    super.addNotify();

    // addNotify can run again after removeNotify; without this flag the size and child offsets
    // would grow by the insets each time.
    if (fComponentsAdjusted) {
       return;
    }

    // Adjust components according to the insets
    Insets ins = getInsets();
    // Example: a 215x130 size with insets top 25 and 4 on the other sides becomes 223x159, and
    // each direct child shifts by (4,25).
    setSize(ins.left + ins.right + size.width,
    ins.top + ins.bottom + size.height);
    Component components[] = getComponents();
    for (int i = 0; i < components.length; i++) {
       Point p = components[i].getLocation();
       p.translate(ins.left, ins.top);
       components[i].setLocation(p);
    }
    fComponentsAdjusted = true;
  }

  // Used for addNotify check.
  boolean fComponentsAdjusted = false;
  private boolean m_cancelled = false;
  JLabel widthLabel = new JLabel();
  JLabel heightLabel = new JLabel();
  JLabel nameLabel = new JLabel();
  JLabel maxTSeamLabel = new JLabel();
  JLabel switchSeamLabel = new JLabel();
  JTextField widthTextField = new JTextField();
  JTextField heightTextField = new JTextField();
  JTextField nameTextField =new JTextField();
  /**
   * Item order matters: getSwitchSeam treats index 0 as yes.
   */
  String[] yn = {"Yes", "No"};
  JComboBox switchSeamComboBox = new JComboBox(yn);
  JButton okButton = new JButton("Ok");
  JButton cancelButton = new JButton("Cancel");
  /**
   * Ten items, so the constructors accept seam 1 to 10 and getSeam returns 1 to 10.
   */
  String[] mts =  {"1","2","3","4","5","6","7","8","9","10" };
  JComboBox maxTSeamComboBox = new JComboBox(mts);
}
