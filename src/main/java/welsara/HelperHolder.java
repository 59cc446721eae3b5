/*
 * An empty holder whose public marker constructor only delegates to the private no-argument one.
 */
package welsara;

final class HelperHolder {
   public HelperHolder(ConstructorMarker marker) {
      this();
   }

   private HelperHolder() {
   }
}
