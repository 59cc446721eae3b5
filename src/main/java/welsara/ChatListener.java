package welsara;

import net.md_5.bungee.api.connection.Connection;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.event.EventHandler;

import org.jetbrains.annotations.NotNull;

public final class ChatListener implements BungeeListener {
   private final ChatModule chatModule;
   private final HostPlugin plugin;
   private static String[] strings;

   static {
      initStrings();
   }

   public ChatListener(@NotNull HostPlugin plugin) {
      this.plugin = plugin;
      this.chatModule = (ChatModule)this.plugin.getService(ChatModule.class);
   }

   @EventHandler(
      priority = -68
   )
   public final void onChat(@NotNull ChatEvent event) {
      if (!event.isCancelled()) {
         Connection sender = event.getSender();
         ProxiedPlayer player = sender instanceof ProxiedPlayer ? (ProxiedPlayer)sender : null;
         // Only chat coming from players is handled
         if (player != null) {
            String message = event.getMessage();
            ChatHandler handler = this.chatModule.getChatHandler();
            Preconditions.checkNotNullWithMessage(message, strings[0]);
            Sender commandSender = this.plugin.getOrCreateSender(player);
            Preconditions.checkNotNullWithMessage(commandSender, strings[1]);
            handler.handle(event, message, commandSender);
         }
      }
   }

   @EventHandler
   public final void onDisconnect(@NotNull PlayerDisconnectEvent event) {
      this.chatModule.handleQuit(event.getPlayer().getUniqueId());
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1643165298),
            StringDecoder.decode("", -119658665)};
   }
}
