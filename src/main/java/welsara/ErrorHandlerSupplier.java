package welsara;

final class ErrorHandlerSupplier extends AbstractRecord implements ObjectSupplier {
   protected final SqlDatabase database;

   ErrorHandlerSupplier(SqlDatabase database) {
      super(0);
      this.database = database;
   }

   @Override
   public Object get() {
      return this.getErrorHandler();
   }

   public final ErrorHandler getErrorHandler() {
      return (ErrorHandler)this.database.plugin.getService(ErrorHandler.class);
   }
}
