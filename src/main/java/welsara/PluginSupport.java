/*
 * Marker interface declaring nothing beyond what BaseMarker brings.
 */
package welsara;

interface PluginSupport extends BaseMarker {
}
