// Placeholder value of PlaceholderFormatter.formatWithConfig: the number of all warnings.
package welsara;

final class WarningCount extends AbstractRecord implements ObjectSupplier {
   protected final DatabaseSession context;

   @Override
   public final Object get() {
      return DatabaseSession.countEntries(this.context, Table.WARNINGS, null, false, 6, null);
   }

   WarningCount(DatabaseSession context) {
      super(0);
      this.context = context;
   }
}
