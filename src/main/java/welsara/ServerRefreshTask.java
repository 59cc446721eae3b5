/*
 * Runs one database refresh on a fresh session, registers that session with the database's holder
 * for the duration, and logs a severe message afterwards.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;

public final class ServerRefreshTask implements Runnable {

   private static String[] strings;
   protected final SqlDatabase database;

   public ServerRefreshTask(SqlDatabase database) {
      this.database = database;
   }

   @Override
   public final void run() {
      try {
         try {
            // the callee does not declare SQLException, so this keeps the handler below compilable
            if (false) {
               throw (SQLException)null;
            }
            // The session is registered before use so that code running under refresh can look it
            // up from the holder.
            DatabaseSession session = database.openSession(false);
            database.getSessionHolder().set(session);
            try (Closeable resource = session) {
               database.refresh(session, true, true);
            }
         } catch (SQLException e) {
            // Retryable errors are swallowed and execution falls through to the log line, while
            // any other SQLException propagates.
            if (!database.isRetryableSqlError(e)) {
               throw e;
            }
         } finally {
            // This runs after try-with-resources has closed the session, whether refresh succeeded
            // or threw, so no closed session stays registered.
            database.getSessionHolder().remove();
         }

         database.plugin.getLogger().severe(strings[0]);
      } catch (Throwable undeclared) {
         // Whatever escapes, checked or not, is rethrown unchanged rather than wrapped.
         throw rethrow(undeclared);
      }
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -526968753), StringDecoder.decode("", -293990322)};
   }

   // passes checked exceptions on without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   static {
      initStrings();
   }
}
