package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// A task about one player (id and name), with the server the player was last seen on if known, whose ban UpdateBanEntry reads.
abstract class TargetSource extends BaseTask {
   private final String uuid;
   private final String name;
   private final String serverName;

   TargetSource(@NotNull HostPlugin context, @NotNull String uuid, String name, @Nullable String serverName) {
      super(context);
      this.uuid = uuid;
      this.name = name;
      this.serverName = serverName;
   }

   public final String getUuid() {
      return this.uuid;
   }

   public final String getName() {
      return this.name;
   }

   // The server name, or null for this server's own.
   @Nullable
   public final String getServerName() {
      return this.serverName;
   }
}
