package welsara;

final class IpServiceProvider extends AbstractRecord implements ObjectSupplier {
   protected final ListenerDispatchTask container;

   public final SqlDatabase getIpService() {
      return (SqlDatabase)this.container.plugin.getService(SqlDatabase.class);
   }

   @Override
   public Object get() {
      return this.getIpService();
   }

   IpServiceProvider(ListenerDispatchTask container) {
      super(0);
      this.container = container;
   }
}
