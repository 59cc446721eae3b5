package welsara;

final class DatabaseServiceProvider extends AbstractRecord implements ObjectSupplier {
   protected final ListenerDispatchTask container;

   public final SqlDatabase getDatabase() {
      return (SqlDatabase)this.container.plugin.getService(SqlDatabase.class);
   }

   @Override
   public Object get() {
      return this.getDatabase();
   }

   DatabaseServiceProvider(ListenerDispatchTask container) {
      super(0);
      this.container = container;
   }
}
