/*
 * Four direction constants numbered 1 to 4, usable in switches.
 */
package mc.model;

class Direction {
    final static int EAST = 1;
    final static int WEST = 2;
    final static int SOUTH = 3;
    final static int NORTH = 4;
}
