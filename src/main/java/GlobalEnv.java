/*
 * Holds application-wide state for the editor. The drawing panel, status bar, frame and toolbar
 * sit in static fields reachable from any code. The current floor project, plan, layout, view
 * control, drawing scale and listener registries are kept per instance. The constructor fills the
 * statics, checks a license key read from a properties file and loads the recent-projects list,
 * and finish writes that list back. Menu and toolbar helpers enable or disable entries by text or
 * component name to match whether a project is open. Editing modes swap drawing-panel listeners
 * through removeAllListeners and the add methods.
 */
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import mc.model.FloorPlan;
import mc.model.FloorProject;
import mc.model.MCServer;
import mc.model.ResourceManager;
import mc.model.StringList;

/**
 * This class controls all global parameters
 *
 */

public class GlobalEnv implements Observer
{
	/**
	 * These are static, so each constructor call overwrites them and any code reaches the latest
	 * values without an instance.
	 */
	static DrawingPanel DRAWING_PANEL;
	static StatusBar STATUS_BAR;
	static java.awt.Graphics GRAPHICS;
	static javax.swing.JFrame BASE_FRAME;
	static javax.swing.JToolBar TOOL_BAR;

	private javax.swing.JMenuBar m_menu_bar;

	private ResourceManager m_layout;
	private ViewControl m_view_control;
	/**
	 * Each of these records a listener added to the drawing panel, so removeAllListeners can
	 * detach it when the editing mode changes.
	 */
	private java.util.Vector m_mouse_listeners;
	private java.util.Vector m_mouse_motion_listeners;
	private java.util.Vector m_key_listeners;
	private MCServer m_server = null;
	private FloorProject m_current_floor_project = null;
	private FloorPlan m_current_floor_plan = null;
	private Thread m_main_thread;
	private boolean m_license_key = false;
	/**
	 * Default drawing scale; setScale replaces it with any value, unchecked.
	 */
	private double m_scale = 0.25;
	private boolean floorproviewer = false;
	private StringList m_recent_accessed_list = new StringList();

	// Default location of base directory for projects.
	
	private String m_base_project_directory = "..\\projects\\";

	public GlobalEnv(DrawingPanel p,
	                 javax.swing.JFrame base_frame,
	                 StatusBar status_bar,
	                 MCServer server,
	                 javax.swing.JToolBar toolBar,
	                 javax.swing.JMenuBar menu_bar)
	{
		DRAWING_PANEL = p;
		STATUS_BAR = status_bar;
		// Captured once here; a component's getGraphics returns null while it is not displayable.
		GRAPHICS = DRAWING_PANEL.getGraphics();
		BASE_FRAME = base_frame;
		TOOL_BAR = toolBar;
		m_server = server;
		m_menu_bar = menu_bar;
		m_mouse_listeners = new Vector();
		m_mouse_motion_listeners = new Vector();
		m_key_listeners = new Vector();

		// A missing or unreadable license file yields null, which isKeyValid rejects, so the copy
		// runs unlicensed instead of failing.
		if(isKeyValid(readLicenseFile()))
			m_license_key = true;
		else
		{
			m_license_key = false;
			System.err.println("No valid license.");
		}			
		// This replaces the list made at field initialization, and the read below then fills it
		// from the saved file.
		m_recent_accessed_list = new StringList();
		readFromRecentAccessedProjectFile();
	}        

	public double getScale()
	{
		return m_scale;
	}
	public void setScale(double scale)
	{
		m_scale = scale;
	}
	
	public boolean licensedCopy() {
		return m_license_key;
	}
	/** before exit the project, do some final tasks... */
	public void finish()
	{
		writeToRecentAccessedProjectFile();
	}
    
	public String getBaseProjectDirectory()
	{
		return m_base_project_directory;
	}
    
	/**
	 * Falls back to the base directory when no project is open.
	 */
	public String getCurrentProjectDirectory()
	{
		if ( getCurrentFloorProject() != null )
			return getCurrentFloorProject().getDirectory();
		else
			return getBaseProjectDirectory();
	}
	public StringList getRecentAccessedList()
	{
		return m_recent_accessed_list;
	}
    
	/** write to recent accessed file name file
	 */
	public void writeToRecentAccessedProjectFile()
	{
		try 
		{
			// The path is the java.home property with the suffix appended directly; the read
			// method builds the same path, so the list survives restarts only while the two match.
			String bindir = System.getProperty("java.home");
			String keyfile = bindir + "../../bin/rfiles.txt";
			FileOutputStream fos = new FileOutputStream(keyfile);
			Properties prop = new Properties();
			int i;
			// Entries are written under keys FILE0, FILE1 and so on, in list order.
			for( i = 0; i < m_recent_accessed_list.size(); i++)
				prop.put("FILE" + i, m_recent_accessed_list.at(i));
				
			prop.save(fos, "Recent Acecessed Projects");
				
		}
		catch (IOException iox) {
			System.err.println("Save IO exception.");
		}
	}
    
	/** read from recent accessed file name file
	 */
	public void readFromRecentAccessedProjectFile()
	{
		try 
		{
			String bindir = System.getProperty("java.home");
			String keyfile = bindir + "../../bin/rfiles.txt";
			FileInputStream fis = new FileInputStream(keyfile);
			Properties prop = new Properties();
			prop.load(fis);
                
			// Only keys FILE0 to FILE4 are read, matching the five-entry cap kept by
			// addAccessedFileName; absent keys are skipped.
			for( int i = 0; i < 5; i++)
			{
				if(prop.getProperty("FILE" + i) != null)
					m_recent_accessed_list.add(prop.getProperty("FILE" + i));
			}
		}
		catch (IOException iox) {
			// A missing file leaves the list as it was, which is empty at startup.
			System.err.println("Save IO exception.");
		}
	}

	/**
	 * Adds a name as the newest recent entry. If the name is already present, its first copy is
	 * dropped, and when the list already holds five entries the front one is trimmed.
	 */
	public void addAccessedFileName(String fileFullName)
	{
		int i;
		for( i = 0; i < m_recent_accessed_list.size(); i++)
		{
			// Only the first match is removed, and break ends the scan because the list has just
			// changed.
			if(fileFullName.equals(m_recent_accessed_list.at(i)))
			{
				m_recent_accessed_list.remove(m_recent_accessed_list.at(i));
				break;
			}
		}
		int cap = 5;
		// The bound is recomputed after each removal. Example: with five entries the bound is 1,
		// so the entry at 0 goes, leaving four before the new name makes five again; with four or
		// fewer the bound is 0 or less and nothing is removed.
		for( i = 0; i < m_recent_accessed_list.size()-cap+1; i++)
			m_recent_accessed_list.remove(m_recent_accessed_list.at(i));
            
		m_recent_accessed_list.add(fileFullName);
	}
    
	/**
	 * Accepts only a 16-character key whose characters at positions 1, 3, 7 and 13 have char codes
	 * summing to 202; null and empty keys are rejected first.
	 */
	public boolean isKeyValid(String key)
	{
		if(key == null || key.length() == 0) return false;
		if(key.length() != 16) return false;
		if(key.charAt(1)+ key.charAt(3) + key.charAt(7) + key.charAt(13) != 202) return false;
        
		return true;
	}
	
	/**
	 * Stores the key under property KEY in license.txt, beside the recent-projects file, at the
	 * path readLicenseFile reads.
	 */
	public void writeToLicenseFile(String key)
	{
		try 
		{
			String bindir = System.getProperty("java.home");
			String keyfile = bindir + "../../bin/license.txt";
			FileOutputStream fos = new FileOutputStream(keyfile);
			Properties prop = new Properties();
			prop.put("KEY",key);
			prop.save(fos, "License Key");
		}
		catch (IOException iox) {
			System.err.println("Save IO exception.");
		}
	}

	public String readLicenseFile()
	{
		try 
		{
			String bindir = System.getProperty("java.home");
			String keyfile = bindir + "../../bin/license.txt";
			FileInputStream fis = new FileInputStream(keyfile);
			Properties prop = new Properties();
			prop.load(fis);
                
			// Returns null when the file has no KEY entry, just as when the file cannot be read.
			return (String)prop.getProperty("KEY");
		}
		catch (IOException iox) {
			System.err.println("Save IO exception.");
		}
		return null;
	}

	// Called when setting to [no project already selected] mode:
	
	public void initialMenuContextUpdate()
	{
		// Does nothing without a menu bar. With one, the Edit, View, Insert and Estimate menus
		// must exist, because each lookup result is used without a null check.
		if ( m_menu_bar != null )
		{
			disableMenuItem( MenuString.PROJECT, MenuString.PROJECT_SAVE );
			disableMenuItem( MenuString.PROJECT, MenuString.PROJECT_SAVE_AS );
			disableMenuItem( MenuString.PROJECT, MenuString.PROJECT_DELETE );
			disableMenuItem( MenuString.PROJECT, MenuString.PROJECT_PRINT );
			disableMenuItem( MenuString.PROJECT, MenuString.PROJECT_INFO );
			
			// All toolbar items are disabled first, so that only New and Open end up enabled.
			setAllToolItemState( false );
			setToolItemByLabel(MenuString.PROJECT_NEW, true);
			setToolItemByLabel(MenuString.PROJECT_OPEN, true);
			
			getMenuByLabel( MenuString.EDIT ).setEnabled( false );
			getMenuByLabel( MenuString.VIEW ).setEnabled( false );
			// In viewer mode the Insert menu is left untouched, here and in the project-selected
			// update.
			if(!floorproviewer)
				getMenuByLabel( MenuString.INSERT ).setEnabled( false );
			getMenuByLabel( MenuString.ESTIMATE ).setEnabled( false );
		}
	}

	// Called when setting to [a project selected] mode:
	
	public void hasCurrentProjectMenuContextUpdate()
	{
		FloorProject fp = this.getCurrentFloorProject();
		// A project counts as having content when it has an entity or has been estimated. The
		// estimated check calls equals on getEstimated, so it must not return null for a non-null
		// project.
		if ( (fp != null && fp.hasEntity()) || 
		    (fp != null && fp.getEstimated().equals("Yes")) ) 
		{
			
			getMenuByLabel( MenuString.PROJECT ).setEnabled( true );
			getMenuByLabel( MenuString.EDIT ).setEnabled( true );
			getMenuByLabel( MenuString.VIEW ).setEnabled( true );
			if(!floorproviewer)
				getMenuByLabel( MenuString.INSERT ).setEnabled( true );
			getMenuByLabel( MenuString.ESTIMATE ).setEnabled( true );

			this.enableMenuItems( MenuString.PROJECT );
			this.setAllToolItemState( true );
		}
		else
		{
			// Without content, Edit and Estimate stay off. The editing and estimating toolbar
			// buttons are disabled after everything is enabled, so the order of these calls
			// matters.
			getMenuByLabel( MenuString.PROJECT ).setEnabled( true );
			getMenuByLabel( MenuString.EDIT ).setEnabled( false );
			getMenuByLabel( MenuString.VIEW ).setEnabled( true );
			if(!floorproviewer)
				getMenuByLabel( MenuString.INSERT ).setEnabled( true );
			
			getMenuByLabel( MenuString.ESTIMATE ).setEnabled( false );

			this.enableMenuItems( MenuString.PROJECT );
			this.setAllToolItemState( true );
			setToolItemByLabel(MenuString.EDIT_MOVE_LAYOUT, false);
			setToolItemByLabel(MenuString.EDIT_SELECT, false);
			setToolItemByLabel(MenuString.EDIT_DELETE, false);
			setToolItemByLabel(MenuString.EDIT_ROTATE, false);
			setToolItemByLabel(MenuString.EDIT_RESIZE, false);
			setToolItemByLabel(MenuString.ESTIMATE_AUTOMATIC, false);
			setToolItemByLabel(MenuString.ESTIMATE_VERTICAL, false);
			setToolItemByLabel(MenuString.ESTIMATE_HORIZONTAL, false);		
		}
	}

	/**
	 * This and the helpers below return quietly when no top-level menu has the given text.
	 */
	void disableMenu(String menuLabel) 
	{
		JMenuItem mi = getMenuByLabel(menuLabel);
		if (mi == null)
			return;
		mi.setEnabled(false);
	}
	
	void enableMenu(String menuLabel)
	{
		JMenuItem mi = getMenuByLabel( menuLabel );
		if ( mi == null )
			return;
		mi.setEnabled( true );
	}
	
	void disableMenuItems( String menuLabel )
	{
		JMenu m = getMenuByLabel( menuLabel );
		if ( m == null )
			return;
		for( int i = 0; i < m.getItemCount(); i++ )
			m.getItem( i ).setEnabled( false );
	}
	
	void enableMenuItems( String menuLabel )
	{
		JMenu m = getMenuByLabel( menuLabel );
		if ( m == null )
			return;
		for( int i = 0; i < m.getItemCount(); i++ )
		{
			try {
				m.getItem( i ).setEnabled( true );
			} catch( Exception e )
			{
				// It is possible that the menu item is a separator, in
				// which case an exception will be thrown since
				// setEnabled is not defined for JSeparator
			}
		}
	}
	
	void disableMenuItem( String menuLabel, String itemLabel )
	{
		JMenu menu = getMenuByLabel( menuLabel );
		if ( menu == null )
			return;
		JMenuItem item = getMenuItemByLabel( menu, itemLabel );
		if ( item == null )
			return;
		item.setEnabled( false );
	}
	
	void enableMenuItem( String menuLabel, String itemLabel )
	{
		JMenu menu = getMenuByLabel( menuLabel );
		if ( menu == null )
			return;
		JMenuItem item = getMenuItemByLabel( menu, itemLabel );
		if ( item == null )
			return;
		item.setEnabled( true );
	}
	
	void removeMenuItem( String menuLabel, String itemLabel )
	{
		JMenu menu = getMenuByLabel( menuLabel );
		if ( menu == null )
			return;
		JMenuItem item = getMenuItemByLabel( menu, itemLabel );
		if ( item == null )
			return;
		menu.remove( item );
	}
	
    void setAllToolItemState( boolean state )
    {
    	for( int i = 0; i < TOOL_BAR.getComponentCount(); i++ )
    	{
    		try {
      			TOOL_BAR.getComponent( i ).setEnabled( state );
      		} catch( Exception e )
  			{
  				// It is possible that the menu item is a separator, in
  				// which case an exception will be thrown since
  				// setEnabled is not defined for JSeparator
  			}
    	}
    }
    
    void setToolItemByLabel( String itemLabel, boolean state )
    {
    	for( int i = 0; i < TOOL_BAR.getComponentCount(); i++ )
    	{
    		try {
                // Matches the component name, not the button text; a component with no name
                // returns null from getName, and the resulting exception skips it.
                if(TOOL_BAR.getComponent( i ).getName().equals(itemLabel))
                    TOOL_BAR.getComponent( i ).setEnabled( state );
      		} catch( Exception e )
  			{
  				// It is possible that the menu item is a separator, in
  				// which case an exception will be thrown since
  				// setEnabled is not defined for JSeparator
  			}
    	}
    }
    
	/**
	 * Returns the first item whose text equals the label, or null when none does; getItem gives
	 * null for separators, so their lookups throw and are skipped.
	 */
	JMenuItem getMenuItemByLabel( JMenu menu, String itemLabel )
	{
		for( int i = 0; i < menu.getItemCount(); i++ )
		{
			try
			{
				if ( menu.getItem( i ).getText().equals( itemLabel ) )
				{
					return menu.getItem( i );
				}
			} catch( Exception e )
			{
				// It is possible that the menu item is a separator, in
				// which case an exception will be thrown since
				// setEnabled is not defined for JSeparator
			}
		}
		return null;
	}
	
	/**
	 * Compares the exact menu text and returns the first match; m_menu_bar must be non-null.
	 */
	JMenu getMenuByLabel( String menuLabel )
	{
		for( int i = 0; i < m_menu_bar.getMenuCount(); i++ )
		{
			if ( m_menu_bar.getMenu( i ).getText().equals( menuLabel ) )
				return m_menu_bar.getMenu( i );
		}
		return null;
	}
	
	public void setCurrentProjectLayout( ResourceManager layout )
	{
		m_layout = layout;
	}

	public ResourceManager getCurrentProjectLayout()
	{
    	return m_layout;
	}
	
	public void setViewControl( ViewControl vc )
	{
		m_view_control = vc;
	}

	public ViewControl getViewControl()
	{
    	return m_view_control;
	}

	/**
	 * setMainThread must be called first, since the stored thread is what the server is asked to
	 * join.
	 */
	public boolean joinThread()
	{
		return m_server.joinThread( m_main_thread );
	}
	
	// Takes an observed FloorProject as the current FloorProject.
	
	public void update( Observable obs, Object obj )
	{
		// Null notifications are ignored, and a non-null argument is cast to FloorProject. Unlike
		// setCurrentFloorProject, this clears only the plan and leaves the layout and menus as
		// they were.
		if ( obj != null )
		{
			m_current_floor_project = (FloorProject)obj;
			m_current_floor_plan = null;
			System.err.println( "GlobalEnv: Observed new project loaded..." );
		}
	}
	
	public void setMainThread(Thread thread)
	{
		m_main_thread = thread;
	}
    
	public MCServer getMCServer()
	{
		return m_server;
	}
	
	public void setFloorProViewer()
	{
		floorproviewer = true;
	}
	
	public boolean getFloorProViewer()
	{
		return floorproviewer;
	}
	FloorPlan getCurrentFloorPlan() {
		return m_current_floor_plan;
	}
	void setCurrentFloorPlan(FloorPlan fp) {
		m_current_floor_plan = fp;
	}
    
	FloorProject getCurrentFloorProject() {
		return m_current_floor_project;
	}
	
	/**
	 * Clears the plan and layout of the previous project, then refreshes menus and toolbar;
	 * passing null selects the reduced, no-content state.
	 */
	void setCurrentFloorProject(FloorProject fp) {
		m_current_floor_project = fp;
		m_current_floor_plan = null;
		m_layout = null;
		hasCurrentProjectMenuContextUpdate();			
	}
	
	void addMouseListener(MouseListener listener) {
		m_mouse_listeners.addElement(listener);
		DRAWING_PANEL.addMouseListener(listener);
	}
	
	void addMouseMotionListener(MouseMotionListener listener) {
		m_mouse_motion_listeners.addElement(listener);
		DRAWING_PANEL.addMouseMotionListener(listener);
	}
	
	void addKeyListener(KeyListener listener) {
		m_key_listeners.addElement(listener);
		// removeAllListeners detaches key listeners only from the drawing panel, so those added
		// here stay on the status bar.
		DRAWING_PANEL.addKeyListener(listener);
		System.err.println("ADD key listener to status bar");
		STATUS_BAR.addKeyListener(listener);
	}
	
	/** removeAllListeners removes all listeners of elements registered on the
	 *  drawing panel.  This is useful in switching editing mode.  When entering
	 *  a new mode, one should call removeAllListeners, then register corres-
	 *  ponding listener.
	 */
	void removeAllListeners() {
		// The vectors keep their entries, so each later call removes earlier listeners again,
		// which is harmless for ones already detached.
		int i;
		for (i = 0; i < m_mouse_listeners.size(); i++) {
			DRAWING_PANEL.removeMouseListener((MouseListener) m_mouse_listeners.elementAt(i));
		}
	
		for (i = 0; i < m_mouse_motion_listeners.size(); i++) {
			DRAWING_PANEL.removeMouseMotionListener((MouseMotionListener) m_mouse_motion_listeners.elementAt(i));
		}
	
		for (i = 0; i < m_key_listeners.size(); i++) {
			DRAWING_PANEL.removeKeyListener((KeyListener) m_key_listeners.elementAt(i));
		}
	}
	
	/**
	 * Trial check using resources\date.txt, read as a run of ints. Exactly one int marks first
	 * use: a date 21 days ahead is written as year, month and day, and false is returned.
	 * Otherwise the first three ints are read as that date, and true is returned once today is
	 * past it. A missing file, or a file of zero, two or fewer complete ints, returns false.
	 */
	public boolean expired()
	{
		int i=0;

		try
		{
			FileInputStream FIS =new FileInputStream("resources\\date.txt");
			BufferedInputStream dataBIS =new BufferedInputStream(FIS);
			DataInputStream dataDIS =new DataInputStream(dataBIS);
			int in;
			try
			{
				while(true)
				{
					// The loop ends only through EOFException, so i ends as the count of complete
					// ints in the file.
					in=dataDIS.readInt();
					System.err.println("in in while = "+in);
					i++;
					System.err.println("i in while = "+i);
				}

			}
			catch(EOFException eof)
			{
				System.err.println("could not find the file."+eof.toString());
				dataBIS.close();
				dataDIS.close();
				FIS.close();
				System.err.println("i = "+i);
				if(i==1)
				{
					dataBIS.close();
					dataDIS.close();
					FIS.close();
				}
  
			}
		}
		catch(IOException e)
		{
			System.err.println("could not find the file before i ==1S.");
		}
		if(i==1)
		{
			try
			{
				FileOutputStream fos = new FileOutputStream("resources\\date.txt");
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				DataOutputStream dos = new DataOutputStream(bos);
				GregorianCalendar theday = new GregorianCalendar();
				theday.add(GregorianCalendar.DATE, 21);//usage Month,8 means the September			
				dos.writeInt(theday.get(GregorianCalendar.YEAR));
				// Calendar months are zero-based, so the stored month is too, and set below reads
				// it back in the same form.
				dos.writeInt(theday.get(GregorianCalendar.MONTH));
				dos.writeInt(theday.get(GregorianCalendar.DATE));
				bos.close();
    			dos.close();
				fos.close();
				System.err.println("i = i the first time use.");
    			
			}
			catch(IOException ioe)
			{

			}
			return false;
		}
		else
		{
			try
			{
				FileInputStream fis =new FileInputStream("resources\\date.txt");
				BufferedInputStream bis =new BufferedInputStream(fis);
				DataInputStream dis =new DataInputStream(bis);
				GregorianCalendar theday = new GregorianCalendar();
				try
				{
					int year,month,day;
					Calendar systemday = new GregorianCalendar();
					Calendar savedday = new GregorianCalendar();
					year=dis.readInt();	
					month=dis.readInt();
					day =dis.readInt();
					// Both calendars start at the current time and set changes only the date, so
					// the check is in effect by day: it becomes true from the day after the saved
					// date.
					savedday.set(year, month, day);
					System.err.println("before compare date.");
					if(systemday.after(savedday))
					{
						bis.close();
               	    	dis.close();
   	                	fis.close();
						return true;
					}
					else
					{
						bis.close();
						dis.close();
    					fis.close();
						return false;
					}
				}
				catch(EOFException eof)
				{
					bis.close();
					dis.close();
    				fis.close();
				}
			}
			catch(IOException e)
			{

			}
		}
		// Reached after any read failure or when the file holds too few ints.
		return false;
    }
}
