package welsara;

final class ConstantTextSupplier extends AbstractRecord implements ObjectSupplier {
   protected static final ConstantTextSupplier instance;
   private static String[] strings;

   static {
      initStrings();
      instance = new ConstantTextSupplier();
   }

   ConstantTextSupplier() {
      super(0);
   }

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", 61775976)};
   }

   @Override
   public final Object get() {
      return strings[0];
   }
}
