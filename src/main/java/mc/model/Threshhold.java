/*
 * Holds shared static threshold defaults and builds a modal dialog of labeled text fields with Set
 * and Cancel buttons, each label beside its field. setting_proc creates and shows the dialog, and
 * the buttons' actions go to handleEvent, which routes them to the two click handlers; each of
 * them posts a WINDOW_DESTROY event back into handleEvent, which closes the dialog.
 */
package mc.model;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Threshhold{
  /**
   * Static and not final, so a change is seen by every user of the class.
   */
  static float MATERIAL_WIDTH=120.0f;
  static float MAX_SEAM=4.0f;
  static float MAX_WASTE_RATIO=0.10f;
  static float BIASE_RATIO=2;
  TextField widthField;
    TextField  biaseRatioField;
    TextField  wasteRatioField;
    TextField  maxSeamField;
    Button setButton,cancelButton;
    Label widthLabel,biaseRatioLabel,wasteRatioLabel,maxSeamLabel;
  Dialog dia_frame;

     void setting_proc(Frame frame){
       dia_frame = new Dialog(frame,"Threshhold",true);
       // Two columns: each label beside its field, the buttons in the last row.
       dia_frame.setLayout(new GridLayout(0, 2));
       // Creates the dialog's native peer before components are added.
       dia_frame.addNotify();
       setButton = new Button("Set");
       cancelButton = new Button("Cancel");
       ActionListener relay = new ActionListener() {
         public void actionPerformed(ActionEvent e) {
           handleEvent(new Event(e.getSource(), Event.ACTION_EVENT, null));
         }
       };
       setButton.addActionListener(relay);
       cancelButton.addActionListener(relay);


      // The fields start from their own literal strings, not from the static values above.
      widthField = new TextField(String.valueOf(12),10);
      biaseRatioField = new TextField(String.valueOf(3.0),10);
      wasteRatioField = new TextField(String.valueOf(0.15),10);
      maxSeamField = new TextField(String.valueOf(4),10);


      widthLabel = new Label("Material Width");
      biaseRatioLabel = new Label("Biase Ratio");
      wasteRatioLabel = new Label("Waste Ratio");
      maxSeamLabel = new Label("Max Seam");



         dia_frame.add(widthLabel);
     dia_frame.add(widthField);
         dia_frame.add(biaseRatioLabel);
     dia_frame.add(biaseRatioField);
         dia_frame.add(wasteRatioLabel);
         dia_frame.add(wasteRatioField);
         dia_frame.add(maxSeamLabel);
         dia_frame.add(maxSeamField);

     dia_frame.add(setButton);
     dia_frame.add(cancelButton);


       // The dialog is modal, so show blocks until it is dismissed.
       dia_frame.pack();
       dia_frame.show();

  }
    /**
     * Returns true for every event, reporting each as handled; WINDOW_DESTROY closes the dialog.
     */
    public boolean handleEvent(Event evt){
	if( (evt.id==Event.ACTION_EVENT) && (evt.target==cancelButton))
	    {
		clickedCancelButton();
		return true;
	    }
	if( (evt.id==Event.ACTION_EVENT) && (evt.target==setButton))
	    {
		clickedSetButton();
		return true;
	    }
	if( evt.id==Event.WINDOW_DESTROY)
	    {
		dia_frame.dispose();
		return true;
	    }
	return true;
    }

    public void clickedSetButton(){
	   System.err.println("w="


	);
	handleEvent(new Event(dia_frame, Event.WINDOW_DESTROY, null));
    }
    public void clickedCancelButton(){


	handleEvent(new Event(dia_frame, Event.WINDOW_DESTROY, null));
    }

}
