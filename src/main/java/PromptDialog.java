/*
 * Builds a small message dialog whose buttons depend on the title text and a trial flag: an
 * evaluation prompt, an expiry notice, or a plain OK dialog. The buttons share a few action
 * listeners. Evaluate and OK set okButtonClicked and hide the dialog, Cancel either does the same
 * or ends the program, and Purchase opens a web page. The license button asks for a key, checks it
 * with isKeyValid and stores it in a properties file. The constructor sizes and centres the dialog
 * over its parent but leaves showing it to the caller, which reads okButtonClicked afterwards.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class PromptDialog extends JDialog {
    /**
     * Only the exact titles Trial Version and Expired!!! select the special layouts; any other
     * title gives OK, plus Cancel when Trial_flag is false.
     */
    public PromptDialog(JFrame jframe, boolean modal, String Title, String text,boolean Trial_flag) {
        super(jframe, modal);
        m_jframe = jframe;
        getContentPane().setLayout(null);
        // The size is 373 by 126 plus the insets known at this point; addNotify adds the insets
        // again once the peer exists.
        Insets insets = getInsets();
        setSize(insets.left + insets.right + 373, insets.top + insets.bottom + 126);

        textLabel = new JLabel(text);
        textLabel.setBounds(insets.left + 24, insets.top + 12, 336, 30);
        getContentPane().add(textLabel);

        addWindowListener(new SymWindow(this));
        // Each listener instance is created once and shared by whichever buttons the chosen layout
        // creates.
        SymAction lSymAction = new SymAction();
        SysActionExpired syaction = new SysActionExpired();
        PurchaseAction paction = new PurchaseAction();
        LicenseAction laction = new LicenseAction();
        
        if (Title.equals("Trial Version")) {
        	  // With Trial_flag set, the evaluation prompt has no Cancel button, so besides
        	  // Evaluate the only way out is closing the window, which leaves okButtonClicked
        	  // false.
        	  if(Trial_flag){         
                   EvaluateButton = new JButton();
                   EvaluateButton.setActionCommand("button");
                   EvaluateButton.setText("Evaluate");
                   EvaluateButton.setBounds(insets.left + 50, insets.top + 72, 85, 24);
                   EvaluateButton.setBackground(new Color(0xc0c0c0));
                   getContentPane().add(EvaluateButton);
            	   
                   PurchaseButton = new JButton();
                   PurchaseButton.setActionCommand("button");
                   PurchaseButton.setText("Purchase");
                   PurchaseButton.setBounds(insets.left + 204, insets.top + 72, 100, 24);
                   PurchaseButton.setBackground(new Color(0xc0c0c0));
                   getContentPane().add(PurchaseButton);            		   
        	  }else{        	    
                   EvaluateButton = new JButton();
                   EvaluateButton.setActionCommand("button");
                   EvaluateButton.setText("Evaluate");
                   EvaluateButton.setBounds(insets.left + 50, insets.top + 72, 80, 24);
                   EvaluateButton.setBackground(new Color(0xc0c0c0));
                   getContentPane().add(EvaluateButton);
            	   
                   PurchaseButton = new JButton();
                   PurchaseButton.setActionCommand("button");
                   PurchaseButton.setText("Purchase");
                   PurchaseButton.setBounds(insets.left + 150, insets.top + 72, 100, 24);
                   PurchaseButton.setBackground(new Color(0xc0c0c0));
                   getContentPane().add(PurchaseButton);            		   
                   
                   cancelButton = new JButton();
                   cancelButton.setActionCommand("button");
                   cancelButton.setText("Cancel");
                   cancelButton.setBounds(insets.left + 240, insets.top + 72, 92, 24);
                   cancelButton.setBackground(new Color(0xc0c0c0));
                   getContentPane().add(cancelButton);             		   
        	  }

              EvaluateButton.addActionListener(lSymAction);
              PurchaseButton.addActionListener(paction);
        } else if (Title.equals("Expired!!!")) {
       	   // The trial expiry layout offers license key entry and also registers AppCloser, so
       	   // closing the window ends the program unless a valid key is already stored.
       	   if(Trial_flag){
               PurchaseButton = new JButton();
               PurchaseButton.setActionCommand("button");
               PurchaseButton.setText("Purchase");
               PurchaseButton.setBounds(insets.left + 10, insets.top + 72, 100, 24);
               PurchaseButton.setBackground(new Color(0xc0c0c0));
               getContentPane().add(PurchaseButton);

               LicenseButton = new JButton();
               LicenseButton.setActionCommand("button");
               LicenseButton.setText("Enter License Key");
               LicenseButton.setBounds(insets.left + 130, insets.top + 72, 140, 24);
               LicenseButton.setBackground(new Color(0xc0c0c0));
               getContentPane().add(LicenseButton);
           		   

               ExitButton = new JButton();
               ExitButton.setActionCommand("button");
               ExitButton.setText("Close");
               ExitButton.setBounds(insets.left + 290, insets.top + 72, 70, 24);
               ExitButton.setBackground(new Color(0xc0c0c0));
               getContentPane().add(ExitButton);
               
               addWindowListener(new AppCloser(this));

               
       	   }else{
              // In this layout Exit and Cancel both end the program, because Cancel is wired to
              // SysActionExpired further down.
              ExitButton = new JButton();
              ExitButton.setActionCommand("button");
              ExitButton.setText("Exit");
              ExitButton.setBounds(insets.left + 50, insets.top + 72, 80, 24);
              ExitButton.setBackground(new Color(0xc0c0c0));
              getContentPane().add(ExitButton);
            		   

              PurchaseButton = new JButton();
              PurchaseButton.setActionCommand("button");
              PurchaseButton.setText("Purchase");
              PurchaseButton.setBounds(insets.left + 150, insets.top + 72, 100, 24);
              PurchaseButton.setBackground(new Color(0xc0c0c0));
              getContentPane().add(PurchaseButton);            		   
              
              cancelButton = new JButton();
              cancelButton.setActionCommand("button");
              cancelButton.setText("Cancel");
              cancelButton.setBounds(insets.left + 240, insets.top + 72, 92, 24);
              cancelButton.setBackground(new Color(0xc0c0c0));
              getContentPane().add(cancelButton);             		   
       	   }
              // the license button only exists in the trial layout
              if (LicenseButton != null) {
                  LicenseButton.addActionListener(laction);
              }
              ExitButton.addActionListener(syaction);
              PurchaseButton.addActionListener(paction);
        } else {
        	   // With Trial_flag set only OK is created; this is the layout LicenseAction uses for
        	   // its warning.
        	   if(Trial_flag){
                   okButton = new JButton();
                   okButton.setActionCommand("button");
                   okButton.setText("OK");
                   okButton.setBounds(insets.left + 100, insets.top + 72, 85, 24);
                   okButton.setBackground(new Color(0xc0c0c0));
                   getContentPane().add(okButton);
        	   }else{
                   okButton = new JButton();
                   okButton.setActionCommand("button");
                   okButton.setText("OK");
                   okButton.setBounds(insets.left + 72, insets.top + 72, 92, 24);
                   okButton.setBackground(new Color(0xc0c0c0));
                   getContentPane().add(okButton);
                   
                   cancelButton = new JButton();
                   cancelButton.setActionCommand("button");
                   cancelButton.setText("Cancel");
                   cancelButton.setBounds(insets.left + 204, insets.top + 72, 92, 24);
                   cancelButton.setBackground(new Color(0xc0c0c0));
                   getContentPane().add(cancelButton);        		   
        	   }
        	   
               okButton.addActionListener(lSymAction);
        }

        setTitle(Title);

        // Cancel exists only when Trial_flag is false, so it is wired here rather than inside each
        // branch; in the expiry layout it ends the program.
        if(!Trial_flag){
			if (Title.equals("Expired!!!")) {
                 cancelButton.addActionListener(syaction);
			}else{
                 cancelButton.addActionListener(lSymAction);				
			}
        }


        // Needs the parent to be a Frame that is currently shown on screen, because showCentered
        // casts it and asks for its screen location.
        showCentered();
    }


    /**
     * Centres the dialog over its parent, then keeps it on screen. Negative coordinates become 0,
     * a dialog larger than the screen is cut to the screen size, and one running off the right or
     * bottom edge is moved back. For a parent at 100,50 sized 800 by 600 and a 373 by 126 dialog,
     * x = 100 + 427/2 = 313 and y = 50 + 474/2 = 287.
     */
    public void showCentered() {
        Component parent = (Frame) getParent();
        Dimension parentSize = parent.getSize();
        Point parentLoc = parent.getLocationOnScreen();
        Dimension mySize = getSize();


        parentLoc.x += (parentSize.width - mySize.width) / 2;
        parentLoc.y += (parentSize.height - mySize.height) / 2;
        if (parentLoc.x < 0) {
            parentLoc.x = 0;
        }
        if (parentLoc.y < 0) {
            parentLoc.y = 0;
        }
        // The screen clamps run after the zero clamps, so a dialog cut to the screen width ends up
        // at x 0.
        Dimension screenSize = this.getToolkit().getScreenSize();
        if (mySize.width > screenSize.width) {
            mySize.width = screenSize.width;
        }
        if (mySize.height > screenSize.height) {
            mySize.height = screenSize.height;
        }
        if (parentLoc.x + mySize.width > screenSize.width) {
            parentLoc.x = screenSize.width - mySize.width;
        }
        if (parentLoc.y + mySize.height > screenSize.height) {
            parentLoc.y = screenSize.height - mySize.height;
        }
        this.setBounds(parentLoc.x, parentLoc.y, mySize.width, mySize.height);
    }


    /**
     * Same one-time inset adjustment as in the project dialog: the size from before the peer
     * existed grows by the insets, and each direct child moves by the left and top insets, guarded
     * by fComponentsAdjusted.
     */
    public void addNotify() {
        Dimension size = getSize();
        super.addNotify();

        if (fComponentsAdjusted)
            return;

        Insets insets = getInsets();
        setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);

        Component[] components = getComponents();

        for (int i = 0; i < components.length; i++) {
            Point location = components[i].getLocation();

            location.translate(insets.left, insets.top);
            components[i].setLocation(location);
        }
        fComponentsAdjusted = true;
    }

    boolean fComponentsAdjusted = false;
    JLabel textLabel;
    JButton okButton;
    JButton cancelButton;
    JButton PurchaseButton;
    JButton EvaluateButton;
    JButton ExitButton;
    JButton LicenseButton;
    JFrame m_jframe;

    /**
     * Stays false unless OK or Evaluate was the last button pressed; closing the window leaves it
     * unchanged.
     */
    boolean okButtonClicked = false;

    class SymWindow extends java.awt.event.WindowAdapter {
        PromptDialog adaptee;

        SymWindow(PromptDialog adaptee) {
            this.adaptee = adaptee;
        }

        public void windowClosing(java.awt.event.WindowEvent event) {
            Object object = event.getSource();
            if (object == adaptee)
                adaptee.Dialog1_WindowClosing(event);
        }
    }

    /**
     * Closing the window only hides the dialog; in the trial expiry layout AppCloser also runs on
     * the same event.
     */
    void Dialog1_WindowClosing(java.awt.event.WindowEvent event) {
        setVisible(false);
    }

    /**
     * Shared by OK, Evaluate and the non-expiry Cancel; Evaluate counts as OK for okButtonClicked.
     */
    class SymAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            if ((object == okButton)||(object==EvaluateButton))
                okButton_Action(event);
            else if (object == cancelButton)
                cancelButton_Action(event);
        }
    }

    void okButton_Action(java.awt.event.ActionEvent event){
        okButtonClicked = true;
        setVisible(false);
    }

    void cancelButton_Action(java.awt.event.ActionEvent event){
        okButtonClicked = false;
        setVisible(false);
    }

    boolean okButtonClicked() {
        return okButtonClicked;
    }


    /**
     * Ends the whole program with status 0 from whichever button it is attached to: Exit, Close or
     * the expiry Cancel.
     */
    class SysActionExpired implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
            System.exit(0);
        }
    }

    /**
     * Opens a fixed purchase page through BrowserControl.displayURL without closing the dialog.
     */
    class PurchaseAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
            new BrowserControl();
            BrowserControl.displayURL("http://vendor.example/purchase.htm");
        }
    }

    
    /**
     * Reads the stored key to prefill the input form, asks for a new one, and saves it only when
     * isKeyValid accepts it. A cancelled form or an invalid key leaves the file unchanged and the
     * dialog open; only a successful save hides the dialog.
     */
    class LicenseAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
            String str = null;
        	try{
        	        // The file path is java.home with ../../bin/license.txt appended directly, and
        	        // the key is kept under the property KEY.
        	        String java_path=System.getProperty("java.home");
        	        String my_key=java_path+"../../bin/license.txt";
        		    FileInputStream rf=new FileInputStream(my_key);
        		    Properties table=new Properties();
        		    table.load(rf);
             	    str=table.getProperty("KEY");
        	}catch(IOException e){
        		System.err.println("Save IO exception.");
        	}
            
            StringInputForm string_form=new StringInputForm(m_jframe,true,"License Key","License Key:",str);
            string_form.show();
            if(!string_form.okButtonClicked()){
            	return;
            }
            str=string_form.getTextField();
            if(!isKeyValid(str)){
            	// The warning uses a title outside the two special ones with Trial_flag true, so
            	// it shows a single OK button.
            	PromptDialog dialog=new PromptDialog(m_jframe, true, "Warning:","Invalid key string. Please try again.",true);
            	dialog.show();
            	return;
            }
        	try{
        	        String java_path=System.getProperty("java.home");
        	        String my_key=java_path+"../../bin/license.txt";
        		    // Opening the output stream replaces any previous file content, so the saved
        		    // properties hold only KEY afterwards.
        		    FileOutputStream ff=new FileOutputStream(my_key);
        		    Properties table=new Properties();
             	    table.put("KEY", str);
             	    table.save(ff, "License Key");
             	    setVisible(false);
        	}catch(IOException e){
        		System.err.println("Save IO exception.");
        	}
        }
    }

    /**
     * Registered only on the trial expiry dialog. When that window closes, it re-reads the stored
     * key and ends the program if the key fails isKeyValid, so the program continues only with a
     * valid key on file.
     */
    static class AppCloser extends WindowAdapter {
        private final PromptDialog owner;
        AppCloser(PromptDialog pDialog) {
           owner = pDialog;
        }
         public void windowClosing(WindowEvent e) {
          String str = null;
          try{
      	        String java_path=System.getProperty("java.home");
      	        String my_key=java_path+"../../bin/license.txt";
      		    FileInputStream rf=new FileInputStream(my_key);
      		    Properties table=new Properties();
      		    table.load(rf);
           	    str=table.getProperty("KEY");
      	    }catch(IOException ee){
      		    System.err.println("Save IO exception.");
      	    }
       	         
          if(!owner.isKeyValid(str)){
               System.exit(0);
          }         
        }

    }

    /**
     * Accepts only a 16-character string whose characters at indexes 1, 3, 7 and 13, added as char
     * code values, total exactly 202. Null or empty input is rejected first, and the length check
     * guarantees that index 13 exists.
     */
    public boolean isKeyValid(String str){
		if(str==null || (str.length()==0)){
			return false;
		}

        if(str.length()!=16){
        	return false;
        }

    	int sum=str.charAt(1)+str.charAt(3)+str.charAt(7)+str.charAt(13);
    	if(sum!=202){
    		return false;        		
    	}

    	return true;    	
    }

}
