/*
 * Pairs a value with a flag saying whether one is present.
 */
package welsara;

interface Outcome {
   Object getValue();

   boolean isPresent();
}
