/*
 * Declares one untyped mapping method, apply, and extends BaseMarker.
 */
package welsara;

interface ValueMapper extends BaseMarker {
    Object apply(Object t);
}
