package welsara;

// Makes SqlDatabase's StorageSettings from the loaded settings on first use.
final class StorageSettingsLoader extends AbstractRecord implements ObjectSupplier {
   protected final SqlDatabase database;

   StorageSettingsLoader(SqlDatabase database) {
      super(0);
      this.database = database;
   }

   @Override
   public Object get() {
      return new StorageSettings(SqlDatabase.getErrorHandler(this.database).getConfig().getStorageType());
   }
}
