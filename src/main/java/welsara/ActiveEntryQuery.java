package welsara;

final class ActiveEntryQuery extends AbstractRecord implements ObjectSupplier {
   protected final DatabaseSession context;

   @Override
   public final Object get() {
      return DatabaseSession.countEntries(this.context, Table.BANS, null, true, 2, null);
   }

   ActiveEntryQuery(DatabaseSession context) {
      super(0);
      this.context = context;
   }
}
