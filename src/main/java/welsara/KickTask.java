package welsara;

import org.bukkit.entity.Player;

class KickTask implements Runnable {
   protected final Player player;
   protected final String message;
   protected final CommandSenderAdapter manager;

   KickTask(CommandSenderAdapter manager, Player player, String message) {
      this.manager = manager;
      this.player = player;
      this.message = message;
   }

   @Override
   public void run() {
      this.player.kickPlayer(this.message);
   }
}
