package welsara;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.UUID;

import lombok.NonNull;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.Nullable;

class CommandSenderAdapter implements Sender {
   private final String name;
   private final boolean isPlayer;
   private final WeakReference sender;
   private final boolean isConsole;
   private final BukkitPlugin plugin;
   private String cachedUuidString = null;
   private UUID uuid = DEFAULT_UUID;
   private String cachedIp;
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public String getUuidString() {
      String cached = this.cachedUuidString;
      String result;
      if(cached != null && !cached.equals(strings[0])) {
         result = cached;
      } else {
         this.cachedUuidString = result = this.getUniqueId().toString();
      }

      return result;
   }

   public CommandSenderAdapter(BukkitPlugin plugin, CommandSender sender) {
      this.plugin = plugin;
      this.sender = new WeakReference<>(sender);
      this.isPlayer = sender instanceof Player;
      this.isConsole = !this.isPlayer && sender instanceof ConsoleCommandSender;
      this.name = sender.getName();
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public @Nullable String getLocale() {
      return null;
   }

   private final String extractText(String json) {
      return (String)((JsonMap)(new JsonTextParser()).parse(json)).get(strings[1]);
   }

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", 1559332506), StringCipher.decode("", 1053925017)};
   }

   @Override
   public boolean isPlayer() {
      return this.isPlayer;
   }

   @Override
   public Object getSender() {
      return this.sender.get();
   }

   // players receive the JSON message directly when supported, everyone else gets the extracted text
   @Override
   public void sendJsonMessage(String content) {
      CommandSender current = (CommandSender)this.sender.get();
      if(current == null) {
         return;
      }

      if(this.isPlayer) {
         Player player = (Player)current;
         if(JsonChat.isSupported()) {
            JsonChat.send(player, content);
            return;
         }
      }

      this.sendRawMessage(this.extractText(content));
   }

   @Override
   public boolean isConsole() {
      return this.isConsole;
   }

   @Override
   public boolean isOnline() {
      CommandSender current = (CommandSender)this.sender.get();
      return this.isPlayer && current != null && ((Player)current).isOnline();
   }

   @Override
   public boolean hasPermission(@Nullable String permission) {
      if(permission == null) {
         return true;
      }

      CommandSender current = (CommandSender)this.sender.get();
      return current != null && current.hasPermission(permission);
   }

   @Override
   public String getDisplayName() {
      CommandSender current = (CommandSender)this.sender.get();
      if(current == null) {
         return this.name;
      }

      return this.isPlayer?((Player)current).getDisplayName():this.getName();
   }

   @Override
   public void sendRawMessage(String message) {
      CommandSender current = (CommandSender)this.sender.get();
      if(current == null) {
         return;
      }

      current.sendMessage(message);
   }

   @Override
   public void dispatchCommand(String command) {
      CommandSender current = (CommandSender)this.sender.get();
      if(current == null) {
         return;
      }

      this.plugin.getServer().dispatchCommand(current, command);
   }

   @Override
   public void sendPluginMessage(String channel, byte[] message) {
      CommandSender current = (CommandSender)this.sender.get();
      if(current == null) {
         return;
      }

      if(this.isPlayer) {
         ((Player)current).sendPluginMessage(this.plugin, channel, message);
      }
   }

   // kicking has to happen on the main thread
   @Override
   public void kick(String reason) {
      CommandSender current = (CommandSender)this.sender.get();
      if(current == null) {
         return;
      }

      if(this.isPlayer) {
         Player player = (Player)current;
         if(this.plugin.getServer().isPrimaryThread()) {
            player.kickPlayer(reason);
         } else {
            this.plugin.scheduleDelayed(new KickTask(this, player, reason), 0L);
         }
      }
   }

   private final String getIpOf(CommandSender current) {
      if(current instanceof Player) {
         InetSocketAddress socketAddress = ((Player)current).getAddress();
         if(socketAddress != null) {
            InetAddress address = socketAddress.getAddress();
            if(address != null) {
               return address.getHostAddress();
            }
         }
      }

      return null;
   }

   @Override
   public String getIpAddress() {
      String ip = this.cachedIp;
      if(ip == null) {
         CommandSender current = (CommandSender)this.sender.get();
         if(current != null) {
            this.cachedIp = ip = this.getIpOf(current);
         }
      }

      return ip;
   }

   // the default id is replaced by the player's own id once it can be read
   @Override
   public @NonNull UUID getUniqueId() {
      UUID current = this.uuid;
      if(current.equals(DEFAULT_UUID) && this.isPlayer) {
         CommandSender holder = (CommandSender)this.sender.get();
         if(holder != null) {
            UUID uniqueId = ((Player)holder).getUniqueId();
            if(uniqueId != null) {
               this.uuid = uniqueId;
               return uniqueId;
            }
         }
      }

      return current;
   }
}
