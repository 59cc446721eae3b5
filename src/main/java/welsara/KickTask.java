package welsara;

import org.bukkit.entity.Player;

class KickTask implements Runnable {
   protected final Player player;
   protected final String message;
   protected final CommandSenderAdapter manager;

   KickTask(CommandSenderAdapter comManager, Player playrr, String totalMessage) {
      this.manager = comManager;
      this.player = playrr;
      this.message = totalMessage;
   }

   @Override
   public void run() {
      this.player.kickPlayer(this.message);
   }
}
