package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// The join alert service: when a player joins, warns the staff about the player's punishment history (PlayerNotifyTask).
final class Notifier extends PluginService {

   public Notifier(@NotNull HostPlugin plugin) {
      super(plugin);
   }

   // Alerts are sent as players join; nothing to start.
   @Override
   public void execute() {
   }

   // Looks up the history of a player who joined, off the server's thread, and alerts the staff when it calls for it.
   public final void notifyPlayer(@NotNull String name, @NotNull String uuid, @Nullable String ip) {
      this.plugin.runAsync(new PlayerNotifyTask(this.plugin, name, uuid, ip));
   }
}
