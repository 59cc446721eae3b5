/*
 * Bridges Velocity proxy events to the chat module. The host plugin wraps each allowed player chat
 * message or allowed player command in a Sender, and it is passed to the module's current
 * ChatHandler. A disconnect tells the module which player UUID left. The static initializer fills
 * the strings table, so the null-check messages are ready before any handler runs.
 */
package welsara;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.command.CommandExecuteEvent;
import com.velocitypowered.api.event.connection.DisconnectEvent;
import com.velocitypowered.api.event.player.PlayerChatEvent;
import com.velocitypowered.api.proxy.Player;

import org.jetbrains.annotations.NotNull;

final class ChatCommandListener implements VelocityListener {
   private final ChatModule chatModule;
   private final HostPlugin plugin;
   private static String[] strings;

   @Subscribe
   public final void onChat(@NotNull PlayerChatEvent event) {
      PlayerChatEvent.ChatResult result = event.getResult();
      Preconditions.checkNotNullWithMessage(result, strings[0]);
      // Chat already denied by another listener is left alone.
      if (result.isAllowed()) {
         Player player = event.getPlayer();
         String message = event.getMessage();
         // The handler is looked up on every event rather than kept in a field.
         ChatHandler handler = this.chatModule.getChatHandler();
         Preconditions.checkNotNullWithMessage(message, strings[1]);
         Sender sender = this.plugin.getOrCreateSender(player);
         Preconditions.checkNotNullWithMessage(sender, strings[2]);
         handler.handle(event, message, sender);
      }
   }

   @Subscribe
   public final void onDisconnect(@NotNull DisconnectEvent event) {
      this.chatModule.handleQuit(event.getPlayer().getUniqueId());
   }

   public ChatCommandListener(@NotNull HostPlugin plugin) {
      this.plugin = plugin;
      // The chat module must already be registered with the plugin when this listener is built.
      this.chatModule = (ChatModule)this.plugin.getService(ChatModule.class);
   }

   public final HostPlugin getPlugin() {
      return this.plugin;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1710601474), StringDecoder.decode("", -1642634888), StringDecoder.decode("", 1996829351), StringDecoder.decode("", -643896501), StringDecoder.decode("", -1005750779)};
   }

   @Subscribe
   public final void onCommand(@NotNull CommandExecuteEvent event) {
      CommandSource sender = event.getCommandSource();
      CommandExecuteEvent.CommandResult result = event.getResult();
      Preconditions.checkNotNullWithMessage(result, strings[3]);
      // Only player sources are handled, so console and other sources pass through untouched, as
      // do commands already denied.
      if (result.isAllowed() && sender instanceof Player) {
         String cmd = event.getCommand();
         ChatHandler handler = this.chatModule.getChatHandler();
         // Velocity gives the command without its leading slash, so one is restored, e.g. "msg bob
         // hi" becomes "/msg bob hi".
         cmd = "/" + cmd;
         Sender commandSender = this.plugin.getOrCreateSender(sender);
         Preconditions.checkNotNullWithMessage(commandSender, strings[4]);
         handler.handle(event, cmd, commandSender);
      }
   }

   static {
      initStrings();
   }
}
