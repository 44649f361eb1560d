/*
 * Draws two AWT line decorations. One is a dashed line along a single axis, built from 7-pixel
 * steps whose last 3 pixels stay blank. The other is a straight arrow with a two-stroke head
 * pointing along one of four axis directions. Both methods are static and keep no state.
 */
package mc.model;

import java.awt.Graphics;

//-----------------------------

class DrawSpecialLine {

   static void drawDottedLine ( Graphics g, int x0, int y0, int x1, int y1 ) {
            
      if ( x0 == x1 ) {            // vertical line
         
         // Number of whole 7-pixel steps. Integer division drops the remainder, so a span of 20
         // gives steps = 2 and leaves the last 6 pixels blank, while a span under 7 gives 0 and
         // nothing is drawn.
         int  steps = ( y1 - y0 ) / 7;
         if ( steps == 0 ) return;
         
         // sign is +1 or -1, so the dashes run toward y1 even when y1 < y0. With y0 = 0 and y1 = 20,
         // the dashes cover offsets 0..4 and 7..11.
         int  sign = steps / Math.abs ( steps );
         int  step = sign * 7;
               
         for ( int  i = 0; i < Math.abs ( steps ); i++ ) {
            g.drawLine ( x0, y0 + i * step, x0, y0 + ( i + 1 ) * step - 3 * sign );
         }
      }
      
      else if ( y0 == y1 ) {       // horizontal line
         
         // Same step arithmetic as the vertical case, applied along x.
         int  steps = ( x1 - x0 ) / 7;
         if ( steps == 0 ) return;
         
         int  sign = steps / Math.abs ( steps );
         int  step = sign * 7;
         
         for ( int  i = 0; i < Math.abs ( steps ); i++ ) {
            g.drawLine ( x0 + i * step, y0, x0 + ( i + 1 ) * step - 3 * sign , y0 );
         }
      }
      
      else {                       // neither vertical nor horizontal
         
         // not implemented
      }
   }

//-----------------------------   

   static void drawArrow ( Graphics g, int x0, int y0, int l, int dir ) {
         
      // dir EAST points toward +x, WEST toward -x, SOUTH toward +y (down on an AWT screen) and NORTH
      // toward -y.
      // The two head strokes start 5 pixels back and 5 pixels to each side of the tip. Any other
      // dir draws nothing.
      switch ( dir ) {

         case Direction.EAST:
         
         g.drawLine ( x0, y0, x0 + l, y0 );
         g.drawLine ( x0 + l - 5, y0 - 5, x0 + l, y0 );
         g.drawLine ( x0 + l - 5, y0 + 5, x0 + l, y0 );
         break;
         
         case Direction.WEST:
         
         g.drawLine ( x0, y0, x0 - l, y0 );
         g.drawLine ( x0 - l + 5, y0 - 5, x0 - l, y0 );
         g.drawLine ( x0 - l + 5, y0 + 5, x0 - l, y0 );
         break;
         
         case Direction.SOUTH:
         
         g.drawLine ( x0, y0, x0, y0 + l );
         g.drawLine ( x0 - 5, y0 + l - 5, x0, y0 + l );
         g.drawLine ( x0 + 5, y0 + l - 5, x0, y0 + l );
         break;
         
         case Direction.NORTH:
         
         g.drawLine ( x0, y0, x0, y0 - l );
         g.drawLine ( x0 - 5, y0 - l + 5, x0, y0 - l );
         g.drawLine ( x0 + 5, y0 - l + 5, x0, y0 - l );
         break;
         
         default:
         
         break;
      }
   }

//------------------------------
}
