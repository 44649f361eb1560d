/*
 * Dialog that edits the current floor project's estimate settings: measure system, biase ratio,
 * material width and global seam count. The constructor fills the widgets from the project's
 * stored strings, places the dialog over its parent and caches the first material of the project's
 * material list. Clicks on Ok or Cancel reach their handlers through SymMouse. Ok writes the
 * values into both the cached material and the project, notifies the project's observers and
 * repaints the drawing panel. Widths are shown divided by ConstantNumber.INPUT_SCALE and stored
 * multiplied by it.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

import mc.model.Material;

public class ComputeOptions extends JDialog {

	private GlobalEnv m_global_env;
	/**
	 * First material of the project's list; every Ok write goes to it, and materialList_MouseClick
	 * fetches it again.
	 */
	private Material m_current_material;
	
	public ComputeOptions(JFrame parent, boolean modal, GlobalEnv env) {
		super(parent, modal);
		
		m_global_env = env;
		getContentPane().setLayout(null);
		
		// 409x180 is the content size; addNotify later grows the window by its borders so the
		// widgets keep this area inside the frame.
		setSize(409,180);
		setVisible(false);
		measureSysLabel = new javax.swing.JLabel("Measure System");
		measureSysLabel.setBounds(12,12,96,25);
		getContentPane().add(measureSysLabel);
		String tmp_string = m_global_env.getCurrentFloorProject( ).getMeasureSys();
		measureSysBox = new javax.swing.JComboBox();
		measureSysBox.addItem("GB&US");
		measureSysBox.addItem("Metric");
		// A stored value other than "GB&US" or "Metric" is ignored by the non-editable combo box,
		// which then stays on its first item.
		measureSysBox.setSelectedItem(tmp_string);
		measureSysBox.setBounds(120,12,120,24);
		getContentPane().add(measureSysBox);
		
		biaseRatioLabel = new javax.swing.JLabel("Biase Ratio");
		biaseRatioLabel.setBounds(12,48,96,25);
		getContentPane().add(biaseRatioLabel);
		tmp_string = m_global_env.getCurrentFloorProject( ).getBiaseRatio();
		biaseRatioField = new javax.swing.JTextField();
		biaseRatioField.setText(tmp_string);
		biaseRatioField.setBounds(120,48,63,24);
		getContentPane().add(biaseRatioField);
		
		materialWidthLabel = new javax.swing.JLabel("Material Width");
		materialWidthLabel.setBounds(204,48,84,25);
		getContentPane().add(materialWidthLabel);
		// The stored width is in internal units, so a stored "120.0" shows as 12.0; non-numeric
		// stored text throws NumberFormatException here.
		tmp_string = Float.toString((Float.valueOf(m_global_env.getCurrentFloorProject( ).getMatWidth()).floatValue())/ConstantNumber.INPUT_SCALE);
		materialWidthField = new javax.swing.JTextField();
		materialWidthField.setText(tmp_string);
		materialWidthField.setBounds(300,48,63,24);
		getContentPane().add(materialWidthField);
		
		seamLabel = new javax.swing.JLabel("Global Seam");
		seamLabel.setBounds(12,84,84,25);
		getContentPane().add(seamLabel);
		tmp_string = m_global_env.getCurrentFloorProject( ).getSeams();
		System.err.println("tmp_string is" + tmp_string);
		// Seams are stored 1-based and the slider is 0-based: stored "3" gives 2, and Ok adds the
		// 1 back.
		int tmp_int = Integer.parseInt(tmp_string) - 1;
		System.err.println("tmp_intis" + tmp_int);
		// Horizontal slider from 0 to 9, so 1 to 10 seams can be chosen; a start value outside
		// that range makes the constructor throw IllegalArgumentException.
		seamControlSlider = new javax.swing.JSlider(0,0,9,tmp_int);
		seamControlSlider.setValue(tmp_int);
		seamControlSlider.setMajorTickSpacing(5);
		seamControlSlider.setMinorTickSpacing(1);
		seamControlSlider.setPaintTicks(true);
		seamControlSlider.setPaintLabels(true);
		seamControlSlider.setBounds(108,84,168,50);
		getContentPane().add(seamControlSlider);
		
		okButton = new javax.swing.JButton();
		okButton.setActionCommand("button");
		okButton.setText("Ok");
		okButton.setBounds(40,150,100,25);
		okButton.setBackground(java.awt.Color.lightGray);
		getContentPane().add(okButton);
		
		cancelButton = new javax.swing.JButton();
		cancelButton.setActionCommand("button");
		cancelButton.setText("Cancel");
		cancelButton.setBounds(288,150,75,25);
		cancelButton.setBackground(java.awt.Color.lightGray);
		getContentPane().add(cancelButton);
		
		setTitle("ComputeOptions");
		addWindowListener(new SymWindow(this));
		SymMouse aSymMouse = new SymMouse(this);
		okButton.addMouseListener(aSymMouse);
		cancelButton.addMouseListener(aSymMouse);
		showCentered();
		
		// The material list is read only after joinThread returns.
		m_global_env.getMCServer().joinThread();
		m_current_material = m_global_env.getCurrentFloorProject().getMaterialList().at(0);
		
		
	}
	/**
	 * Centres over the parent JFrame, then clamps to the screen: an 800x600 parent at (100,50)
	 * puts this 409x180 dialog at (295,260). The size is cut to the screen before the edge checks,
	 * so those checks cannot push the origin below zero. The parent must be showing for
	 * getLocationOnScreen to succeed.
	 */
	public void showCentered() {
		JFrame parentFrame = (JFrame)getParent();
		Dimension frameSize = parentFrame.getSize();
		Point frameLoc = parentFrame.getLocationOnScreen();
		Dimension dialogSize = getSize();
		
		frameLoc.x += (frameSize.width - dialogSize.width)/2;
		frameLoc.y += (frameSize.height-dialogSize.height)/2;
		if ( frameLoc.x < 0)
			frameLoc.x = 0;
		if ( frameLoc.y < 0)
			frameLoc.y = 0;
		
		Dimension screenSize = getToolkit().getScreenSize();
		if (dialogSize.width > screenSize.width) dialogSize.width = screenSize.width;
		if (dialogSize.height > screenSize.height) dialogSize.height = screenSize.height;
		if (frameLoc.x + dialogSize.width > screenSize.width) frameLoc.x = screenSize.width - dialogSize.width;
		if (frameLoc.y + dialogSize.height > screenSize.height) frameLoc.y = screenSize.height - dialogSize.height;
		
		setBounds(frameLoc.x, frameLoc.y, dialogSize.width, dialogSize.height);
	}
	
	/**
	 * The size is read before super.addNotify, so it is the content size from the constructor. The
	 * window then grows by the insets, and each direct child shifts by the left and top inset. The
	 * flag keeps a repeat call from growing it twice.
	 */
	public void addNotify() {
		Dimension size = getSize();
		super.addNotify();
		if (fComponentsAdjusted) return;
		
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
		
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		
		fComponentsAdjusted = true;
	}
	
	boolean fComponentsAdjusted = false;
	/**
	 * Field initialisers run before the constructor body, which replaces these widgets;
	 * maxWasteRatioField keeps its initial instance.
	 */
	javax.swing.JLabel seamLabel = new javax.swing.JLabel();
	javax.swing.JLabel materialWidthLabel = new javax.swing.JLabel();
	javax.swing.JLabel biaseRatioLabel = new javax.swing.JLabel();
	javax.swing.JLabel measureSysLabel = new javax.swing.JLabel();
	javax.swing.JComboBox measureSysBox = new javax.swing.JComboBox();
	javax.swing.JSlider seamControlSlider = new javax.swing.JSlider();
	
	javax.swing.JTextField materialWidthField = new javax.swing.JTextField();
	javax.swing.JTextField biaseRatioField = new javax.swing.JTextField();
	javax.swing.JTextField maxWasteRatioField = new javax.swing.JTextField();
	javax.swing.JButton okButton = new  javax.swing.JButton();
	javax.swing.JButton cancelButton = new javax.swing.JButton();

	class SymWindow extends WindowAdapter{
		SymWindow (ComputeOptions adaptee) {
			this.adaptee = adaptee;
		}
		public void windowClosing(WindowEvent e) {
			Object object = e.getSource();
			if (object == adaptee){
				adaptee.Dialog1_WindowClosing(e);
			}
		}
		ComputeOptions adaptee;
	}
		
	/**
	 * Hides without disposing, so the dialog can be shown again with its current values.
	 */
	void Dialog1_WindowClosing(WindowEvent e) {
		setVisible(false);
	}
	/**
	 * Only mouse clicks are handled; neither button has an ActionListener.
	 */
	class SymMouse extends MouseAdapter{
		SymMouse(ComputeOptions adaptee) {
			this.adaptee = adaptee;
		}
		public void mouseClicked(MouseEvent e) {
			Object object = e.getSource();
			if( object == adaptee.okButton )
				adaptee.okButton_MouseClick(e);
			else if( object == adaptee.cancelButton)
				adaptee.cancelButton_MouseClick(e);
		}
		ComputeOptions adaptee;
	}
	
	//user clicked okButton
	void okButton_MouseClick(MouseEvent e) {
		// Writes the material first, then the project as strings: slider 2 becomes 3 seams, and
		// width text "12" becomes 120.0. Non-numeric text makes Float.valueOf throw
		// NumberFormatException, which ends the handler before the project is updated and leaves
		// the dialog open.
		m_global_env.getMCServer().joinThread();
		m_current_material.setMaxSeam(seamControlSlider.getValue()+1);
		if( biaseRatioField.getText( ) != null)
			m_current_material.setBiaseRatio(Float.valueOf( biaseRatioField.getText( ) ).floatValue( ));
		if( materialWidthField.getText( ) != null)
			m_current_material.setMaterialWidth(Float.valueOf(materialWidthField.getText( )).floatValue()*ConstantNumber.INPUT_SCALE);
		if( measureSysBox.getSelectedItem( ) != null) {
			System.err.println("measure sys is " + measureSysBox.getSelectedItem( ).toString( ));
			m_current_material.setMeasureSys(measureSysBox.getSelectedItem( ).toString( ));
		}	
			
			String strSeam = Integer.toString(seamControlSlider.getValue()+1);
			m_global_env.getCurrentFloorProject( ).globalSetSeams (strSeam);
			m_global_env.getCurrentFloorProject( ).setBiaseRatio (biaseRatioField.getText( ));
			String tmp_string = 
			Float.toString(ConstantNumber.INPUT_SCALE * ( Float.valueOf(materialWidthField.getText( )).floatValue( ))); 
			m_global_env.getCurrentFloorProject( ).setMatWidth (tmp_string);
			m_global_env.getCurrentFloorProject( ).setMeasureSys (measureSysBox.getSelectedItem( ).toString( ));
			m_global_env.getCurrentFloorProject( ).notifyOb( );
			GlobalEnv.DRAWING_PANEL.repaint( );
			setVisible(false);
	}
	//user clicked cancel button
	void cancelButton_MouseClick(MouseEvent e) {
		// Nothing is written back; edits stay in the widgets for the next showing.
		setVisible(false);
	}
	/**
	 * Refreshes the widgets from the first material; any exception from setValue is ignored.
	 */
	void materialList_MouseClick(MouseEvent e) {
		m_global_env.getMCServer().joinThread();
		m_current_material = m_global_env.getCurrentFloorProject().getMaterialList().at(0);
		try{
			seamControlSlider.setValue(m_current_material.getMaxSeam());
		}
		catch(Exception ex) {}
		maxWasteRatioField.setText( String.valueOf( m_current_material.getWasteRatio( ) ));
		biaseRatioField.setText( String.valueOf( m_current_material.getBiaseRatio( ) ));
		materialWidthField.setText( String.valueOf (m_current_material.getMaterialWidth( )));
		
	}
}
