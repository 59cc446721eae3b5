/*
 * Mutable pair of boolean flags, enabled and silent, both false by default.
 */
package welsara;

final class Flags {
   private boolean enabled;
   private boolean silent;

   public Flags() {
      this(false, false, 3, null);
   }

   public final boolean getEnabled() {
      return this.enabled;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public final boolean isSilent() {
      return this.silent;
   }

   public final void setSilent(boolean silent) {
      this.silent = silent;
   }

   public Flags(boolean enabled, boolean silent) {
      super();
      this.enabled = enabled;
      this.silent = silent;
   }

   /**
    * Bit 1 of mask forces enabled to false and bit 2 forces silent to false; the no-arg
    * constructor passes 3, so both start false.
    */
   public Flags(boolean enabled, boolean silent, int mask, ConstructorMarker marker) {
      this((mask & 1) != 0 ? false : enabled, (mask & 2) != 0 ? false : silent);
   }
}
