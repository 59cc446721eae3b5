package welsara;

final class KeyLookup extends AbstractRecord implements ObjectSupplier {
   protected final SettingsLookup lookupSource;
   protected final String key;

   public final String lookup() {
      return this.lookupSource.getValue(this.key);
   }

   KeyLookup(SettingsLookup lookupSource, String key) {
      super(0);
      this.lookupSource = lookupSource;
      this.key = key;
   }

   @Override
   public Object get() {
      return this.lookup();
   }
}
