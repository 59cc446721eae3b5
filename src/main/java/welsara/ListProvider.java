package welsara;

import java.util.ArrayList;

// The tasks that wait in the plug-in's thread pool, for SqlDatabase's report of a full pool.
final class ListProvider extends AbstractRecord implements ObjectSupplier {
   protected final SqlDatabase database;

   ListProvider(SqlDatabase database) {
      super(0);
      this.database = database;
   }

   @Override
   public Object get() {
      return new ArrayList(this.database.plugin.getExecutor().getQueue());
   }
}
