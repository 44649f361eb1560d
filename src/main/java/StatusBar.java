/*
 * Status strip that shows a help message and, once a floor controller is attached, a side-length
 * entry field plus a read-only field for computed lengths. Pressing Enter in the entry field
 * parses its text and passes the number to the attached controller.
 */
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import mc.model.MainFloor;

public class StatusBar extends JPanel implements ActionListener {


  MainFloor target;
  MainFloorController m_mf_control = null;
  JTextField key_input_event;
  JTextField length_display;
  JLabel length_entry;
  JLabel length_show;
  JLabel help_text;


  public StatusBar () {
    setLayout(new FlowLayout());  // establish a layout for the bar

    help_text = new JLabel ("For Help, press F1");
    add(help_text);


    length_entry = new JLabel ("Side Length Entry:");
    add (length_entry);
    key_input_event = new JTextField("", 8);
    add(key_input_event); // entry of length

    length_display = new JTextField("", 8);
    add(length_display); // side length calculation
    length_show = new JLabel ("Side Length");
    add (length_show);

    length_display.setEditable (false);

    // The entry widgets start hidden and are shown only when setMainFloorController attaches a
    // controller.
    setDimensionDisplay (false);
  }


  public void setDimensionDisplay (boolean value)
  {
    length_entry.setVisible (value);
    key_input_event.setVisible(value);
    length_display.setVisible(value);
    length_show.setVisible (value);

  }
  public void showHelpText (String text) {
    help_text.setText (text);
  }

  void lengthDisplay(double length) {
    length_display.setText(String.valueOf(length)) ;
  }

  void lengthDisplay(String s) {
    length_display.setText(s);
  }




  public void setMainFloorController (MainFloorController model) {
    m_mf_control = model;
    setDimensionDisplay (true);

    // Each call registers the listener again, so attaching twice makes one Enter run
    // actionPerformed twice.
    key_input_event.addActionListener (this);
    key_input_event.grabFocus ();
  }


  public void actionPerformed (ActionEvent e)
  {
    System.err.println ("setting dimension");
    if (m_mf_control !=null)
    {
      try
      {
        // Double.valueOf accepts text such as " 12.5 " or "1e2". On any parse or setDimension
        // exception the method returns early and keeps the text so the user can correct it;
        // success, or having no controller, clears the field.
        double v = Double.valueOf (key_input_event.getText ());
        m_mf_control.setDimension (v);
      }
      catch (Exception e2)
      {
        System.err.println ("Error setting dimension");
        return;
      }

    }
    key_input_event.setText ("");
  }


}
