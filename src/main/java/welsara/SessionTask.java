package welsara;

import java.io.Closeable;
import java.sql.SQLException;

public final class SessionTask implements Runnable {

   private static String[] strings;
   protected final SqlDatabase worker;

   public SessionTask(SqlDatabase database) {
      worker = database;
   }

   @Override
   public final void run() {
      try {
         SqlDatabase database = this.worker;
         SqlDatabase target = database;
         boolean sessionFlag = false;

         try {
            // the callee does not declare SQLException, so this keeps the handler below compilable
            if (false) {
               throw (SQLException)null;
            }
            SqlDatabase migrationManager = target;
            DatabaseSession session = migrationManager.openSession(sessionFlag);
            migrationManager.getConnectionHolder().set(session);
            try (Closeable resource = (Closeable)session) {
               DatabaseSession session2 = (DatabaseSession)resource;
               database.refresh(session2, true, true);
               UnitObject unitObject = UnitObject.INSTANCE;
            }
         } catch (SQLException e) {
            if (!target.isRetryableSqlError((Throwable)e)) {
               throw (Throwable)e;
            }
         } finally {
            target.getConnectionHolder().remove();
         }

         PluginService component = database;
         String message = strings[0];
         HostPlugin plugin = component.plugin;
         plugin.getLogger().severe(message);
      } catch (Throwable undeclared) {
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
