package welsara;

final class EntryQuery extends AbstractRecord implements ObjectSupplier {
   protected final DatabaseSession context;

   @Override
   public final Object get() {
      return DatabaseSession.countEntries(this.context, Table.KICKS, null, false, 6, null);
   }

   EntryQuery(DatabaseSession context) {
      super(0);
      this.context = context;
   }
}
