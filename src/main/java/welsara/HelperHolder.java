package welsara;

final class HelperHolder {
   public HelperHolder(UtilityHolder marker) {
      this();
   }

   private HelperHolder() {
   }
}
