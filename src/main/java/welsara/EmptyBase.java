/*
 * Adds nothing to DefaultHandler and inherits every member unchanged.
 */
package welsara;

class EmptyBase extends DefaultHandler {
}
