package welsara;

// The storage type that SqlDatabase serves, and the database once its tables stand.
final class StorageSettings {
   private String storageType;
   protected SqlDatabase activeDatabase;

   public final String getStorageType() {
      return this.storageType;
   }

   public final void setStorageType(String storageType) {
      this.storageType = storageType;
   }

   StorageSettings(String storageType) {
      this.storageType = storageType;
   }
}
