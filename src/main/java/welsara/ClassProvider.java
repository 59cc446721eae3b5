/*
 * Declares one method that returns a Class object, and also carries MarkerInterface.
 */
package welsara;

interface ClassProvider extends MarkerInterface {
    public Class getTargetClass();
}
