/*
 * Prompt offering either a single OK button or three buttons (save and exit, exit without save,
 * cancel), placed at fixed pixel positions in a null-layout content pane. The constructor builds
 * the controls, wires one shared action listener and a window listener, then positions the dialog
 * over its parent; it does not make the dialog visible. Each button handler records a flag and
 * hides the dialog. A caller shows it, waits for it to hide (blocking when modal), then reads
 * okButtonClicked() and noSaveButtonClicked() to learn the choice. Closing the window hides it
 * without touching either flag.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 *  Dialog asking whether to save before exiting; buttons are laid out
 *    from left to right.
 */
public class ExitPromptDialog extends JDialog {

    public ExitPromptDialog(JFrame parent, boolean modal, String title, String text,
                            boolean okOnly) {
        super(parent, modal);
        // With a null layout every child needs explicit bounds, and each offset below is added to
        // the insets so the controls sit inside any frame border.
        getContentPane().setLayout(null);
        Insets insets = getInsets();
        // Insets are read before the dialog is displayable, so they can be zero here; addNotify
        // grows the size once the real insets are known.
        setSize(insets.left + insets.right + 450, insets.top + insets.bottom + 126);
        
        textLabel = new JLabel(text);
        textLabel.setBounds(insets.left + 24, insets.top + 12, 336, 30);
        getContentPane().add(textLabel);
        
        // In OK-only mode noSaveButton and cancelButton stay null, which is why the listener
        // registration below is guarded by the same flag.
        if(okOnly) {
            okButton = new JButton();
            // Every button gets the same action command, so SymAction tells them apart by event
            // source rather than by command.
            okButton.setActionCommand("button");
            okButton.setText("OK");
            okButton.setBounds(insets.left + 150, insets.top + 72, 72, 24);
            okButton.setBackground( new Color( 0xC0C0C0 ) );
            getContentPane().add(okButton);
        } else {
            okButton = new JButton();
            okButton.setActionCommand("button");
            okButton.setText("Save and exit");
            // The three buttons run left to right at x 50, 180 and 320 with widths 120, 130 and
            // 80, leaving 10-pixel gaps and ending at 400 of the 450-pixel width.
            okButton.setBounds(insets.left + 50, insets.top + 72, 120, 24);
            okButton.setBackground( new Color( 0xC0C0C0 ) );
            getContentPane().add(okButton);
    
            noSaveButton = new JButton();
            noSaveButton.setActionCommand("button");
            noSaveButton.setText("Exit without save");
            noSaveButton.setBounds(insets.left + 180, insets.top + 72, 130, 24);
            noSaveButton.setBackground( new Color( 0xC0C0C0 ) );
            getContentPane().add(noSaveButton);
    
            cancelButton = new JButton();
            cancelButton.setActionCommand("button");
            cancelButton.setText("Cancel");
            cancelButton.setBounds(insets.left + 320, insets.top + 72, 80, 24);
            cancelButton.setBackground( new Color( 0xC0C0C0 ) );
            getContentPane().add(cancelButton);
        }
    
        setTitle(title);
        
        // One window listener handles the title-bar close, and a single SymAction instance serves
        // every button.
        SymWindow aSymWindow = new SymWindow(this);
        addWindowListener(aSymWindow);
        SymAction lSymAction = new SymAction();
        okButton.addActionListener(lSymAction);
        if( !okOnly ) {
            noSaveButton.addActionListener(lSymAction);
            cancelButton.addActionListener(lSymAction);
        }
        
        //show dialog in the center of the parent frame.
        showCentered();
    }

        /**
         * Show the current dialog in center of the parent frame.
         */
    public void showCentered() {
        // The parent must be showing on screen: getLocationOnScreen throws for a component that
        // is not shown.
        Component parent = this.getParent();
        Dimension dim_parent = parent.getSize();
        Point pos = parent.getLocationOnScreen();
        Dimension dim = getSize();
        // Example: a parent at (100, 100) sized 800 by 600 and a dialog of 450 by 126 give x = 100
        // + 175 = 275 and y = 100 + 237 = 337.
        pos.x = pos.x + ( dim_parent.width - dim.width ) / 2;
        pos.y = pos.y + ( dim_parent.height - dim.height ) / 2;
        if ( pos.x < 0 ) pos.x = 0;
        if ( pos.y < 0 ) pos.y = 0;
        // is window bigger than screen?
        Dimension dim_screen = getToolkit().getScreenSize();
        // The dialog is shrunk to the screen first, so the right and bottom clamps below can never
        // push the position negative.
        if ( dim.width > dim_screen.width ) dim.width = dim_screen.width;
        if ( dim.height > dim_screen.height ) dim.height = dim_screen.height;
        // is window off right side of screen?
        if ( pos.x + dim.width > dim_screen.width ) 
         pos.x = dim_screen.width - dim.width;
        // is window off bottom of screen?
        if ( pos.y + dim.height > dim_screen.height )
         pos.y = dim_screen.height - dim.height;
        // Position and size are applied together; the size differs from getSize only when the
        // screen is smaller than the dialog.
        setBounds( pos.x, pos.y, dim.width, dim.height );
    }
    
    /**
     * This runs when the native peer is created, and the real insets are known only after
     * super.addNotify. The size is grown by them once, and fComponentsAdjusted stops a second peer
     * creation from growing it again.
     */
    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension d = getSize();
        
        super.addNotify();
        
        if (fComponentsAdjusted )
            return;
        
        // Adjust components according to the insets
        Insets insets = getInsets();
        // Example: a 450 by 126 size with insets of 30 at the top and 4 on the other sides becomes
        // 458 by 160.
        setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
        // On the dialog itself, getComponents returns its direct children, which for a Swing
        // dialog is the root pane and not the label and buttons in the content pane; each child
        // returned is shifted by the insets.
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.translate(insets.left, insets.top);
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }
    
        // Used for addNotify check.
        boolean fComponentsAdjusted = false;
        // dialog components: label and buttons.
        javax.swing.JLabel textLabel;
        javax.swing.JButton okButton;
        javax.swing.JButton cancelButton;
        javax.swing.JButton noSaveButton;
        /**
         * Result flags read after the dialog hides. okButtonClicked true means OK or save and
         * exit, noSaveButtonClicked true means exit without save, and both false means cancel or
         * window close. Neither flag is cleared when the dialog is shown again.
         */
        boolean okButtonClicked = false;
        boolean noSaveButtonClicked = false;

        /**
         * Handles the event in case the close button is clicked.
         */
    static class SymWindow extends java.awt.event.WindowAdapter {
        
        /**
         * The dialog whose close events are handled; events from any other source are ignored.
         */
        private final ExitPromptDialog dialog;
        
        SymWindow(ExitPromptDialog dialog) {
            this.dialog = dialog;
        }
        
        public void windowClosing(java.awt.event.WindowEvent event) {
            Object object = event.getSource();
            if (object == dialog) {
                dialog.Dialog1_WindowClosing(event);
            }
        }
    }
    
        /**
         * Handles the event in case the close button is clicked.
         */
    void Dialog1_WindowClosing(java.awt.event.WindowEvent event) {
        // make the dialog invisible
        this.setVisible(false);
    }
    
        /**
         * Handles actions from the buttons.
         */
    class SymAction implements java.awt.event.ActionListener {
        /**
         * Dispatches by comparing the event source with each button field; in OK-only mode the
         * null fields never match a real source.
         */
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            if (object == okButton)
                okButton_Action(event);
            else if (object == cancelButton)
                cancelButton_Action(event);
            else if (object == noSaveButton)
                noSaveButton_Action(event);
        }
    }
    
        /**
         * Handles the event in case okButton is clicked.
         */
    void okButton_Action(java.awt.event.ActionEvent event) {
        // Hiding the dialog releases a modal setVisible(true) call in the caller, which then reads
        // this flag.
        okButtonClicked = true;
        setVisible(false);
    }

    void noSaveButton_Action(java.awt.event.ActionEvent event) {
        noSaveButtonClicked = true;
        setVisible(false);
    }

        /**
         * Handles the event in case the cancel button is clicked.
         */
    void cancelButton_Action(java.awt.event.ActionEvent event) {
        // Only okButtonClicked is reset here; noSaveButtonClicked keeps whatever value it had.
        okButtonClicked = false;
        setVisible(false);
    }
    
        /**
         * Whether okButton is clicked.
         */
    boolean okButtonClicked() {
        return okButtonClicked;
    }

    /**
     * When this and okButtonClicked() are both false, the user cancelled or closed the window.
     */
    boolean noSaveButtonClicked() {
        return noSaveButtonClicked;
    }
}
