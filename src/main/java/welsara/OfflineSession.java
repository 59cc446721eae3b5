package welsara;

import java.sql.Connection;

import org.jetbrains.annotations.NotNull;

// The session SqlDatabase hands out with no pool, a closed database or the forced fallback: its statements run nowhere.
final class OfflineSession extends DatabaseSession {
   @Override
   public boolean isDisabled() {
      return true;
   }

   OfflineSession(@NotNull HostPlugin plugin, Connection connection) {
      super(plugin, connection);
   }
}
