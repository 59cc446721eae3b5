package welsara;

import org.jetbrains.annotations.NotNull;

// A staff notice about a player who was refused (PunishmentNotifier.sendBroadcast): sent to the staff once per player while notices are kept.
final class BroadcastSender extends BaseTask {
   private final String uuid;
   private final CharSequence message;
   private final boolean optional;

   @Override
   public void run() {
      PunishmentNotifier notifier = this.getNotifier();
      if (!notifier.wasAlreadySent((byte)0, this.uuid)) {
         notifier.broadcast(null, this.message, PlayerNotifyTask.getAlertPermission(), this.optional);
      }
   }

   BroadcastSender(@NotNull HostPlugin plugin, @NotNull String uuid, @NotNull CharSequence message, boolean optional) {
      super(plugin);
      this.uuid = uuid;
      this.message = message;
      this.optional = optional;
   }
}
