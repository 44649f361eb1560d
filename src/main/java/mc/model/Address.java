/*
 * A postal address of a client or sales representative; no caller reads its parts yet.
 */
package mc.model;

public class Address {
}
