package welsara;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

// The plug-in's thread pool is full: the storage reports how its connections are used, and the task is refused.
final class RejectedTaskHandler implements RejectedExecutionHandler {
   protected final SqlDatabase database;

   RejectedTaskHandler(SqlDatabase database) {
      this.database = database;
   }

   @Override
   public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
      RejectedExecutionException exception = new RejectedExecutionException(task + " " + executor);
      this.database.handleSqlException(exception);
      throw exception;
   }
}
