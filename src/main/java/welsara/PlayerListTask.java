package welsara;

import java.util.concurrent.CopyOnWriteArrayList;

class PlayerListTask implements Runnable {
   @Override
   public void run() {
      this.handler.removeListener(this.callback);
      int count = this.players.size();
      if(count <= 1) {
         BaseTask.sendMessage(this.sender, ColorScheme.PRIMARY + messages[0]);
      } else {
         BaseTask.sendMessage(this.sender, ColorScheme.PRIMARY + messages[1] + ColorScheme.ACCENT + count + ColorScheme.PRIMARY + messages[2] + ArrayUtils.joinToString(this.players.toArray(), messages[3], null, null, 0, null, null, 62, null));
      }

   }

   PlayerListTask(WelsaRaCommand plugin, ListenerDispatchTask handler, SyncListener callback, CopyOnWriteArrayList players, Sender sender) {
      this.plugin = plugin;
      this.handler = handler;
      this.callback = callback;
      this.players = players;
      this.sender = sender;
   }

   private static void initStrings() {
   messages = new String[]{StringDecoder.decode("", 1307989715), StringDecoder.decode("", -564900236), StringDecoder.decode("", 1493448825), StringDecoder.decode("", -308995622)};
}

   protected final SyncListener callback;
   protected final ListenerDispatchTask handler;
   protected final Sender sender;
   protected final CopyOnWriteArrayList players;
   protected final WelsaRaCommand plugin;
   private static String[] messages;
   static {
      initStrings();
   }
}
