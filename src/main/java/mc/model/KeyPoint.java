/*
 * Integer point that pointCopy, save and load handle by its x and y alone, written as two
 * consecutive ints, with every exception swallowed.
 */
package mc.model;

import java.io.RandomAccessFile;
import java.io.Serializable;

public class KeyPoint implements Cloneable, Serializable
{
  public KeyPoint() {}

  /**
   * Every field is primitive, so Object.clone gives an independent copy.
   */
  public Object clone() throws CloneNotSupportedException
  {
    return super.clone();
  }
  public KeyPoint(int x_, int y_)
  {
    x = x_; y = y_;
  }

  public void pointCopy(KeyPoint point_from)
  {
    x = point_from.x;
    y = point_from.y;
  }

  /*--------------------save/load the coordinates */
  public void save(RandomAccessFile point_file)
  {
    try {
       point_file.writeInt(x);
       point_file.writeInt(y);
    }
    catch(Exception e) {
    }
  }
  public void load(RandomAccessFile point_file)
  {
    try {
      x = point_file.readInt();
      y = point_file.readInt();
    }
    catch(Exception e) {}
  }
  public int x, y;
  int type;
  int extension = -1;
  int point_id = 0;
  int south = 0;
  int north = 0;
  int east = 0;
  int west = 0;
}
