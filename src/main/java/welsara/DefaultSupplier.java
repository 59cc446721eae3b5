package welsara;

final class DefaultSupplier extends AbstractRecord implements ObjectSupplier {
   protected static final DefaultSupplier instance;
   private static String[] strings;

   static {
      initStrings();
      instance = new DefaultSupplier();
   }

   @Override
   public final Object get() {
      return strings[0];
   }

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", -1682852544)};
   }

   DefaultSupplier() {
      super(0);
   }
}
