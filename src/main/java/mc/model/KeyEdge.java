/*
 * Edge joining two integer endpoints, with separate pixel coordinates x1 to y2 used only by draw;
 * save and load persist just the endpoints.
 */
package mc.model;

import java.awt.Graphics;
import java.io.RandomAccessFile;
import java.io.Serializable;

public class KeyEdge implements Cloneable, Serializable
{
  public KeyEdge() {}
  public KeyEdge(int p1, int p2)
  {
    start_point = p1; end_point = p2;
  }
 
  /**
   * All fields are primitive, so Object.clone yields a fully independent copy.
   */
  public Object clone() throws CloneNotSupportedException
  {
      return super.clone();
  }
  public void draw(Graphics graph_context)
  {
    graph_context.drawLine(x1, y1, x2, y2);
  }
  /**
   * Only the endpoints are copied; coordinates, label, type, tag and length are left unchanged.
   */
  public void edge_copy(KeyEdge edge_from)
  {
    start_point = edge_from. start_point;
    end_point = edge_from.end_point;
  }
  public int x1, y1,x2, y2;
  public int start_point;         // start point
  public int end_point;          // end point
  int label = -1;
  int type = 0;
  int tag;
  float length;
  /*--------------------save/load the start and end point */
  public void save(RandomAccessFile   edge_file)
  {
    // The endpoints are written as two consecutive ints, and any exception is silently dropped, as
    // it also is in load.
    try {
        edge_file.writeInt(start_point);
        edge_file.writeInt(end_point);
    }
    catch(Exception e) {}
  }
  public void load(RandomAccessFile   edge_file)
  {
    try {
    	start_point = edge_file.readInt();
    	end_point = edge_file.readInt();
    }
    catch(Exception e) {}
  }

}
