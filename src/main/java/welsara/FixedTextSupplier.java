package welsara;

final class FixedTextSupplier extends AbstractRecord implements ObjectSupplier {
   protected static final FixedTextSupplier instance;
   private static String[] strings;

   static {
      initStrings();
      instance = new FixedTextSupplier();
   }

   FixedTextSupplier() {
      super(0);
   }

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", -1695927451)};
   }

   @Override
   public final Object get() {
      return strings[0];
   }
}
