/*
 * Declares no members; implementing types gain only BaseMarker's contract.
 */
package welsara;

interface PluginListener extends BaseMarker {
}
