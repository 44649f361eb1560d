/*
 * Drawing surface twice the screen size. It paints a 50-pixel grid until the project is estimated,
 * delegates the drawing itself to ViewControl, and installs default mouse controllers whenever it
 * finds none.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

import mc.model.FloorProject;

class DrawingPanel extends JPanel {

  private ViewControl m_view_control;
  
  DrawingPanel(ViewControl vc) {
    m_view_control = vc;
  }
  
  /**
   * Twice the screen in each direction, so 1920x1080 gives 3840x2160.
   */
  public Dimension getPreferredSize() {
    //make it twice the screen size
      Dimension screen_size = Toolkit.getDefaultToolkit().getScreenSize();
      int width = 2 * screen_size.width;
      int height = 2* screen_size.height;
      return new Dimension(width, height);
  }

  public void paintComponent( Graphics graphics ) {
    System.err.println("DrawingPanel::repaint....");
    super.paintComponent(graphics);
    GlobalEnv env = m_view_control.getGlobalEnv();
    FloorProject pl = env.getCurrentFloorProject();
    Dimension screen_size = Toolkit.getDefaultToolkit().getScreenSize();
	//draw grid
	int grid_width=50, grid_height=50;
	//draw horizontal lines
	graphics.setColor(Color.lightGray);
    // The grid is skipped once the project is estimated; on a 1920x1080 screen it draws 43
    // horizontal and 76 vertical lines.
    if (pl == null || !pl.getEstimated().equals("Yes")){
		for (int i=1;i*grid_height<=2*screen_size.height;i++){
		graphics.drawLine(0, i*grid_height, 2*screen_size.width, i*grid_height);
		}
		//draw vertical lines
		for (int i=1;i*grid_width<=2*screen_size.width;i++){
		graphics.drawLine(i*grid_width, 0, i*grid_width, 2*screen_size.height);
		}
    }


    // The grid is painted first and the view after it, so the grid stays underneath.
    m_view_control.paint(graphics);
	MouseListener [] l = this.getListeners(MouseListener.class);
	MouseMotionListener[] ml =this. getListeners(MouseMotionListener.class);   
    //add controllers in case no listener exists;
    if (pl != null&&(l.length==0||ml.length==0)){
      MoveController move_cont = new MoveController(env);
      env.addMouseListener( move_cont );
      env.addMouseMotionListener( move_cont);
      RightClickController rightclick_cont = new RightClickController( env );
      env.addMouseListener( rightclick_cont );
      env.addMouseMotionListener( rightclick_cont );
      if (pl.getEstimated().equals("Yes")){
        ShowCutSizeController showcutsize_cont = new ShowCutSizeController( env );
		env.addMouseListener( showcutsize_cont );
		env.addMouseMotionListener( showcutsize_cont );
	  }
    }
  }
}
