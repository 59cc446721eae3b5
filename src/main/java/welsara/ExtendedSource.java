/*
 * Marker interface extending BaseMarker that adds no members of its own.
 */
package welsara;

interface ExtendedSource extends BaseMarker {
}
