package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Stores the name and address under which a player who joins was seen (the player records of DatabaseSession.updatePlayer).
public final class SavePlayerTask extends BaseTask {
   private final String name;
   private final String uuid;
   private final String ip;

   @Override
   public void run() {
      try {
         SqlDatabase db = this.getDatabase();

         try {
            // Keeps the SQLException handler below valid when no callee declares it.
            if(false) {
               throw (SQLException)null;
            }

            DatabaseSession session = db.openSession(false);
            db.getSessionHolder().set(session);
            Throwable failure = null;

            try {
               session.updatePlayer(this.name, this.uuid, this.ip, false);
            } catch (Throwable e) {
               failure = e;
               throw e;
            } finally {
               Closeables.closeSuppressed(session, failure);
            }
         } catch (SQLException e) {
            if(db.isRetryableSqlError(e)) {
               return;
            }

            throw e;
         } finally {
            db.getSessionHolder().remove();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public SavePlayerTask(@NotNull HostPlugin plugin, @NotNull String name, @NotNull String uuid, @Nullable String ip) {
      super(plugin);
      this.name = name;
      this.uuid = uuid;
      this.ip = ip;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
