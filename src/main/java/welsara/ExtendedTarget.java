/*
 * Second marker interface extending BaseMarker that adds no members of its own.
 */
package welsara;

interface ExtendedTarget extends BaseMarker {
}
