package welsara;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

// The active ban of each player, by the player's id, as UpdateBanEntry last read it (DatabaseSession.getCache).
final class BanCache {
   private final Map entries = new ConcurrentHashMap();

   public final void put(String uuid, Punishment punishment) {
      this.entries.put(UUID.fromString(uuid), punishment);
   }

   public final Map getEntries() {
      return this.entries;
   }
}
