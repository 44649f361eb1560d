/*
 * Package-private plain holder of five int fields, with no behaviour.
 */
package mc.model;

class CrossEdge {
      int kp;
      int kp1;
      int kp2;
      int edge1;
      int edge2;
}
