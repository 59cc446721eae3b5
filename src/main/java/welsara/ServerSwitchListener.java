/*
 * Reacts to players moving between backend servers on a Velocity proxy. Before a connection, an
 * allowed switch gets an asynchronous PreConnectTask that the proxy waits on. After a connection,
 * the player is saved through SavePlayerTask and, unless the server is excluded or the player
 * holds one of two permissions, reported to the Notifier. All four services are fetched from the
 * plugin once, at construction.
 */
package welsara;

import com.velocitypowered.api.event.EventTask;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.player.ServerConnectedEvent;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.proxy.server.ServerInfo;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

final class ServerSwitchListener implements VelocityListener {
   private final Notifier notifier;
   private final ErrorHandler errorHandler;
   private final PunishmentNotifier punishmentNotifier;
   private final ChatModule chatModule;
   private static String[] strings;

   public final Notifier getNotifier() {
      return this.notifier;
   }

   public final ChatModule getChatModule() {
      return this.chatModule;
   }

   @Subscribe
   public final EventTask onServerPreConnect(@NotNull ServerPreConnectEvent event) {
      ServerPreConnectEvent.ServerResult result = event.getResult();
      Preconditions.checkNotNullWithMessage(result, strings[0]);
      // A denied switch returns null, so no task is attached.
      return !result.isAllowed() ? null : EventTask.async(new PreConnectTask(this, event));
   }

   @Subscribe
   public final void onServerConnected(@NotNull ServerConnectedEvent event) {
      Sender sender = Platform.INSTANCE.getPlugin().getOrCreateSender(event.getPlayer());
      List excludedServers = this.errorHandler.getConfig().getExcludedServers();
      RegisteredServer server = event.getServer();
      Preconditions.checkNotNullWithMessage(server, strings[1]);
      ServerInfo serverInfo = server.getServerInfo();
      Preconditions.checkNotNullWithMessage(serverInfo, strings[2]);
      String serverName = serverInfo.getName();
      Preconditions.checkNotNullWithMessage(serverName, strings[3]);
      // Lower-casing with a fixed English locale keeps matching independent of the default locale,
      // e.g. "Lobby" becomes "lobby". The excluded list is checked against this form, so its
      // entries need to be lower case.
      Locale locale = Locale.ENGLISH;
      Preconditions.checkNotNullWithMessage(locale, strings[4]);
      if (serverName == null) {
         throw new NullPointerException(strings[5]);
      }
      String lowerName = serverName.toLowerCase(locale);
      Preconditions.checkNotNullWithMessage(lowerName, strings[6]);
      // An excluded server skips both saving the player and notifying.
      if (excludedServers.contains(lowerName)) {
         return;
      }

      HostPlugin plugin = Platform.INSTANCE.getPlugin();
      String name = sender.getName();
      Preconditions.checkNotNullWithMessage(name, strings[7]);
      // The name, the UUID and the IP address go to SavePlayerTask, whose run is invoked directly
      // on the event thread rather than scheduled.
      String uuid = sender.getUuidString();
      Preconditions.checkNotNullWithMessage(uuid, strings[8]);
      (new SavePlayerTask(plugin, name, uuid, sender.getIpAddress())).run();

      // notify only when the player holds none of these permissions
      String[] permissions = new String[]{strings[9], strings[10]};
      // Becomes true on the first permission the sender holds, which ends the loop early.
      boolean hasAny = false;
      for (String permission : permissions) {
         if (sender.hasPermission(permission)) {
            hasAny = true;
            break;
         }
      }

      if (!hasAny) {
         Preconditions.checkNotNullWithMessage(sender, strings[11]);
         this.notifier.notifyPlayer(sender.getName(), sender.getUuidString(), sender.getIpAddress());
      }
   }

   public ServerSwitchListener(@NotNull HostPlugin plugin) {
      // Each service must already be registered with the plugin, and each cast assumes getService
      // returns the requested type.
      this.notifier = (Notifier)plugin.getService(Notifier.class);
      this.errorHandler = (ErrorHandler)plugin.getService(ErrorHandler.class);
      this.punishmentNotifier = (PunishmentNotifier)plugin.getService(PunishmentNotifier.class);
      this.chatModule = (ChatModule)plugin.getService(ChatModule.class);
   }

   public final ErrorHandler getErrorHandler() {
      return this.errorHandler;
   }

   public final PunishmentNotifier getPunishmentNotifier() {
      return this.punishmentNotifier;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1159196699), StringDecoder.decode("", 1255713238), StringDecoder.decode("", 1743159059), StringDecoder.decode("", -405007456), StringDecoder.decode("", 1979775310), StringDecoder.decode("", -1942545163), StringDecoder.decode("", -1064613013), StringDecoder.decode("", 1130152551), StringDecoder.decode("", -2035227589), StringDecoder.decode("", 441781839), StringDecoder.decode("", 1215673837), StringDecoder.decode("", 513084333)};
   }

   static {
      initStrings();
   }
}
