package welsara;

final class KickCount extends AbstractRecord implements ObjectSupplier {
   protected final DatabaseSession context;

   @Override
   public final Object get() {
      return DatabaseSession.countEntries(this.context, Table.KICKS, null, false, 6, null);
   }

   KickCount(DatabaseSession context) {
      super(0);
      this.context = context;
   }
}
