/*
 * Adapts generic calls to the Velocity proxy API. Events arrive as Object and are cast to chat,
 * command or server pre-connect events, while proxy-wide lookups go through the plugin held by
 * Platform.INSTANCE, cast to VelocityPlugin. sendMessage, getServerName and getPlayerDetails call
 * ThrowUtils.throwUnsupported for other event types, while denyEvent leaves them alone. Messages
 * become Adventure components through a legacy serializer. The shared INSTANCE and a static string
 * table filled at class load are the class's only state.
 */
package welsara;

import com.velocitypowered.api.event.command.CommandExecuteEvent;
import com.velocitypowered.api.event.command.CommandExecuteEvent.CommandResult;
import com.velocitypowered.api.event.player.PlayerChatEvent;
import com.velocitypowered.api.event.player.PlayerChatEvent.ChatResult;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;
import com.velocitypowered.api.event.player.ServerPreConnectEvent.ServerResult;
import com.velocitypowered.api.plugin.PluginContainer;
import com.velocitypowered.api.plugin.PluginDescription;
import com.velocitypowered.api.plugin.PluginManager;
import com.velocitypowered.api.plugin.meta.PluginDependency;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.server.ServerInfo;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.jetbrains.annotations.NotNull;

final class ProxyHelper {
   /**
    * Single shared instance; the private constructor keeps it the only one.
    */
   protected static final ProxyHelper INSTANCE = new ProxyHelper();
   /**
    * Filled once by initStrings from the static initializer; denyEventDefaults reads entry 9 as
    * its default message.
    */
   private static String[] decodedStrings;

   public final boolean isOnlineMode() {
      // Online mode comes from the running proxy's configuration.
      ProxyServer proxy = this.asVelocityPlugin(Platform.INSTANCE.getPlugin()).getProxy();
      return proxy.getConfiguration().isOnlineMode();
   }

   public final void denyEvent(@NotNull Object event, @NotNull CharSequence message, boolean disconnect) {
      // Each recognised event gets a denied result; message is used only when a pre-connect player
      // is disconnected.
      if (event instanceof PlayerChatEvent) {
         ((PlayerChatEvent)event).setResult(ChatResult.denied());
      } else if (event instanceof CommandExecuteEvent) {
         ((CommandExecuteEvent)event).setResult(CommandResult.denied());
      } else if (event instanceof ServerPreConnectEvent) {
         ((ServerPreConnectEvent)event).setResult(ServerResult.denied());
         // Only server pre-connect events honour the disconnect flag; chat and command events
         // ignore it.
         if (disconnect) {
            Player player = ((ServerPreConnectEvent)event).getPlayer();
            Optional target = player.getCurrentServer();
            // Only a player who is not yet on any server gets disconnected
            if (!target.isPresent()) {
               ((ServerPreConnectEvent)event).getPlayer().disconnect(this.toComponent(message));
            }
         }
      }

   }

   // Fills in the default message (bit 2) and disconnect flag (bit 4) before denying the event
   public static void denyEventDefaults(ProxyHelper helper, Object event, CharSequence message, boolean disconnect, int defaultsMask, Object unused) {
      // With defaultsMask 6 both defaults apply, giving denyEvent(event, decodedStrings[9], true);
      // mask 0 passes the caller's values through. The final parameter is never read.
      if ((defaultsMask & 2) != 0) {
         message = (CharSequence)decodedStrings[9];
      }

      if ((defaultsMask & 4) != 0) {
         disconnect = true;
      }

      helper.denyEvent(event, message, disconnect);
   }

   public final void sendMessage(@NotNull Object event, @NotNull CharSequence message) {
      // Only pre-connect events carry a player here.
      if (event instanceof ServerPreConnectEvent) {
         ((ServerPreConnectEvent)event).getPlayer().sendMessage(this.toComponent(message.toString()));
      } else {
         ThrowUtils.throwUnsupported();
      }

   }

   public final TextComponent toComponent(@NotNull CharSequence message) {
      // A new serializer is built on each call; it reads legacy section-sign codes, including hex
      // colours in the repeated-character form such as §x§f§f§0§0§0§0.
      return LegacyComponentSerializer.builder().useUnusualXRepeatedCharacterHexFormat().build()
              .deserialize(message.toString());
   }

   // Names of the loaded plugins that declare a dependency on the given plugin id
   public final List getDependentPluginNames(@NotNull String dependencyId) {
      ProxyServer server = this.asVelocityPlugin(Platform.INSTANCE.getPlugin()).getProxy();
      PluginManager manager = server.getPluginManager();
      Collection<PluginContainer> plugins = manager.getPlugins();

      // Four passes: collect every description, keep those with a dependency whose id matches
      // dependencyId, drop those without a name, then map to names. Plugins A (named, depends on
      // the target) and B (no such dependency) give ["A"].
      Collection descriptions = new ArrayList(CollectionUtils.collectionSizeOrDefault(plugins, 10));
      for (PluginContainer plugin : plugins) {
         PluginDescription desc = plugin.getDescription();
         descriptions.add(desc);
      }

      Collection dependents = new ArrayList();
      for (Object element : descriptions) {
         PluginDescription description = (PluginDescription)element;
         boolean dependsOnTarget = false;
         for (PluginDependency dependency : description.getDependencies()) {
            if (Preconditions.equal(dependency.getId(), dependencyId)) {
               dependsOnTarget = true;
               // Stopping at the first match adds each description at most once.
               break;
            }
         }

         if (dependsOnTarget) {
            dependents.add(description);
         }
      }

      Collection named = new ArrayList();
      for (Object element : dependents) {
         PluginDescription description = (PluginDescription)element;
         // getName is Optional, so unnamed plugins are skipped here rather than failing at get
         // below.
         if (description.getName().isPresent()) {
            named.add(description);
         }
      }

      Collection outList = new ArrayList(CollectionUtils.collectionSizeOrDefault(named, 10));
      for (Object element : named) {
         PluginDescription description = (PluginDescription)element;
         outList.add(description.getName().get());
      }

      // Order follows the order getPlugins iterates in.
      return (List)outList;
   }

   public final VelocityPlugin asVelocityPlugin(@NotNull HostPlugin p) {
      // A platform plugin that is not a VelocityPlugin makes this cast throw ClassCastException.
      return (VelocityPlugin)p;
   }

   public final String getServerName(@NotNull Object event) {
      if (event instanceof ServerPreConnectEvent) {
         ServerResult result = ((ServerPreConnectEvent)event).getResult();
         // Optional.get throws NoSuchElementException when the result holds no server, for example
         // after denyEvent has set a denied result.
         ServerInfo serverInfo = result.getServer().get().getServerInfo();
         return serverInfo.getName();
      } else {
         return (String)(Object)ThrowUtils.throwUnsupported();
      }
   }

   public final Object findPlugin(@NotNull String name) {
      ProxyServer proxy = this.asVelocityPlugin(Platform.INSTANCE.getPlugin()).getProxy();
      PluginManager pluginManager = proxy.getPluginManager();
      // Plugin ids are looked up lowercased, so "MyPlugin" finds id "myplugin"; an absent plugin
      // yields null instead of a container.
      String id = name.toLowerCase();
      Optional plugin = pluginManager.getPlugin(id);
      return plugin.isPresent() ? (PluginContainer)plugin.get() : null;
   }

   public final ConnectionInfo getPlayerDetails(@NotNull Object event) {
      if (event instanceof ServerPreConnectEvent) {
         Player player = ((ServerPreConnectEvent)event).getPlayer();
         String playerName = player.getUsername();
         String playerUUID = player.getUniqueId().toString();
         InetSocketAddress remoteAddress = player.getRemoteAddress();
         InetAddress address = remoteAddress.getAddress();
         // ConnectionInfo receives the username, the UUID as a string and the textual IP without
         // the port, e.g. 127.0.0.1.
         String playerIP = address.getHostAddress();
         return new ConnectionInfo(playerName, playerUUID, playerIP);
      } else {
         return (ConnectionInfo)(Object)ThrowUtils.throwUnsupported();
      }
   }

   private ProxyHelper() {
   }

   private static void initStrings() {
      // Twenty-nine entries built at class load; denyEventDefaults depends on index 9 existing.
      decodedStrings = new String[]{
         StringDecoder.decode("", -130224215),
         StringDecoder.decode("", -529481227),
         StringDecoder.decode("", -157857696),
         StringDecoder.decode("", 1615301881),
         StringDecoder.decode("", 458494715),
         StringDecoder.decode("", 1277526260),
         StringDecoder.decode("", -1480850223),
         StringDecoder.decode("", 944919654),
         StringDecoder.decode("", 2038404145),
         StringDecoder.decode("", 442961284),
         StringDecoder.decode("", -1449519117),
         StringDecoder.decode("", 1065152272),
         StringDecoder.decode("", -256505536),
         StringDecoder.decode("", 57254324),
         StringDecoder.decode("", 761063062),
         StringDecoder.decode("", 666787593),
         StringDecoder.decode("", -64195647),
         StringDecoder.decode("", 692608320),
         StringDecoder.decode("", -82912221),
         StringDecoder.decode("", 442641788),
         StringDecoder.decode("", -7824914),
         StringDecoder.decode("", 368891744),
         StringDecoder.decode("", -795430835),
         StringDecoder.decode("", 1025685891),
         StringDecoder.decode("", -64478703),
         StringDecoder.decode("", -64085946),
         StringDecoder.decode("", -1166404057),
         StringDecoder.decode("", 521111138),
         StringDecoder.decode("", 611578461)
      };
   }

   static {
      // Running at class initialisation makes the table ready before any static method or INSTANCE
      // is used.
      initStrings();
   }
}
