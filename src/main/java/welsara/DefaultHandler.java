/*
 * Adds no members; everything comes from Messages3.
 */
package welsara;

class DefaultHandler extends Messages3 {
}
