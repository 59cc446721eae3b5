package welsara;

final class KeyLookup extends AbstractRecord implements ObjectSupplier {
   protected final SettingsLookup lookupSource;
   protected final String key4;

   public final String lookup() {
      return this.lookupSource.getValue(this.key4);
   }

   KeyLookup(SettingsLookup lookupSource, String key4) {
      super(0);
      this.lookupSource = lookupSource;
      this.key4 = key4;
   }

   @Override
   public Object get() {
      return this.lookup();
   }
}
