package welsara;

import java.util.concurrent.CopyOnWriteArrayList;

class ServerListTask implements Runnable {
   @Override
   public void run() {
      this.dispatcher.removeListener(this.collector);
      int count = this.servers.size();
      if(count <= 1) {
         BaseTask.sendMessage(this.sender, ColorScheme.PRIMARY + messages[0]);
      } else {
         BaseTask.sendMessage(this.sender, ColorScheme.PRIMARY + messages[1] + ColorScheme.ACCENT + count + ColorScheme.PRIMARY + messages[2] + ArrayUtils.joinToString(this.servers.toArray(), messages[3], null, null, 0, null, null, 62, null));
      }

   }

   ServerListTask(WelsaRaCommand command, ListenerDispatchTask dispatcher, SyncListener collector, CopyOnWriteArrayList servers, Sender sender) {
      this.command = command;
      this.dispatcher = dispatcher;
      this.collector = collector;
      this.servers = servers;
      this.sender = sender;
   }

   private static void initStrings() {
   messages = new String[]{StringDecoder.decode("", 1307989715), StringDecoder.decode("", -564900236), StringDecoder.decode("", 1493448825), StringDecoder.decode("", -308995622)};
}

   protected final SyncListener collector;
   protected final ListenerDispatchTask dispatcher;
   protected final Sender sender;
   protected final CopyOnWriteArrayList servers;
   protected final WelsaRaCommand command;
   private static String[] messages;
   static {
      initStrings();
   }
}
