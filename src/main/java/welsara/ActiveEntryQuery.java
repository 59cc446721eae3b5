package welsara;

final class ActiveEntryQuery extends AbstractRecord implements ObjectSupplier {
   protected final DatabaseSession session;

   @Override
   public final Object get() {
      return DatabaseSession.countEntries(this.session, Table.BANS, null, true, 2, null);
   }

   ActiveEntryQuery(DatabaseSession session) {
      super(0);
      this.session = session;
   }
}
