/*
 * Marker interface that adds no members to BaseMarker.
 */
package welsara;

interface Hook extends BaseMarker {
}
