// Placeholder value of PlaceholderFormatter.formatCounts: the number of active warnings.
package welsara;

final class ActiveWarningCount extends AbstractRecord implements ObjectSupplier {
   protected final DatabaseSession session;

   @Override
   public final Object get() {
      return DatabaseSession.countEntries(this.session, Table.WARNINGS, null, true, 2, null);
   }

   ActiveWarningCount(DatabaseSession session) {
      super(0);
      this.session = session;
   }
}
