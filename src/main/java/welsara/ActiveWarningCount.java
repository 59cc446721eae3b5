// Placeholder value of PlaceholderFormatter.formatWithConfig: the number of active warnings.
package welsara;

final class ActiveWarningCount extends AbstractRecord implements ObjectSupplier {
   protected final DatabaseSession context;

   @Override
   public final Object get() {
      return DatabaseSession.countEntries(this.context, Table.WARNINGS, null, true, 2, null);
   }

   ActiveWarningCount(DatabaseSession context) {
      super(0);
      this.context = context;
   }
}
