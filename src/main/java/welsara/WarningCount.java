// Placeholder value of PlaceholderFormatter.formatCounts: the number of all warnings.
package welsara;

final class WarningCount extends AbstractRecord implements ObjectSupplier {
   protected final DatabaseSession session;

   @Override
   public final Object get() {
      return DatabaseSession.countEntries(this.session, Table.WARNINGS, null, false, 6, null);
   }

   WarningCount(DatabaseSession session) {
      super(0);
      this.session = session;
   }
}
