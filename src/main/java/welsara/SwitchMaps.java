/*
 * Declares an empty final class that holds no members or behavior.
 */
package welsara;

final class SwitchMaps {
}
