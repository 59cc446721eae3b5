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
   public final void onChat(@NotNull PlayerChatEvent e) {
      PlayerChatEvent.ChatResult res = e.getResult();
      Preconditions.checkNotNullWithMessage(res, strings[0]);
      if (res.isAllowed()) {
         Player player = e.getPlayer();
         String message = e.getMessage();
         ChatHandler handler = this.chatModule.getChatHandler();
         Preconditions.checkNotNullWithMessage(message, strings[1]);
         Sender sender = this.plugin.getOrCreateSender(player);
         Preconditions.checkNotNullWithMessage(sender, strings[2]);
         handler.handle(e, message, sender);
      }
   }

   @Subscribe
   public final void onDisconnect(@NotNull DisconnectEvent e) {
      this.chatModule.handleQuit(e.getPlayer().getUniqueId());
   }

   public ChatCommandListener(@NotNull HostPlugin plugin) {
      this.plugin = plugin;
      this.chatModule = (ChatModule)this.plugin.getService(ChatModule.class);
   }

   public final HostPlugin getPlugin() {
      return this.plugin;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1710601474), StringDecoder.decode("", -1642634888), StringDecoder.decode("", 1996829351), StringDecoder.decode("", -643896501), StringDecoder.decode("", -1005750779)};
   }

   @Subscribe
   public final void onCommand(@NotNull CommandExecuteEvent e) {
      CommandSource sender = e.getCommandSource();
      CommandExecuteEvent.CommandResult res = e.getResult();
      Preconditions.checkNotNullWithMessage(res, strings[3]);
      if (res.isAllowed() && sender instanceof Player) {
         String cmd = e.getCommand();
         ChatHandler handler = this.chatModule.getChatHandler();
         cmd = "/" + cmd;
         Sender commandSender = this.plugin.getOrCreateSender(sender);
         Preconditions.checkNotNullWithMessage(commandSender, strings[4]);
         handler.handle(e, cmd, commandSender);
      }
   }

   static {
      initStrings();
   }
}
