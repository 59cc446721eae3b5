package welsara;

// Makes SqlDatabase's StorageSettings from the loaded settings on first use.
final class StorageSettingsLoader extends AbstractRecord implements ObjectSupplier {
   protected final SqlDatabase container;

   StorageSettingsLoader(SqlDatabase container) {
      super(0);
      this.container = container;
   }

   @Override
   public Object get() {
      return new StorageSettings(SqlDatabase.getErrorHandler(this.container).getConfig().getStorageType());
   }
}
