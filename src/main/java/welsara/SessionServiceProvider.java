package welsara;

final class SessionServiceProvider extends AbstractRecord implements ObjectSupplier {
   protected final SqlDatabase container;

   SessionServiceProvider(SqlDatabase container) {
      super(0);
      this.container = container;
   }

   @Override
   public Object get() {
      return this.getSessionService();
   }

   public final ErrorHandler getSessionService() {
      return (ErrorHandler)this.container.plugin.getService(ErrorHandler.class);
   }
}
