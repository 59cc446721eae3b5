package welsara;

import com.comphenix.protocol.ProtocolLibrary;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// The mute service: holds the active mute of each player who joined, refuses their chat and muted commands, and gives the
// message templates of punishments.
final class ChatModule extends PluginService {
   // The active mute of each player, by the player's id, loaded when the player joins and dropped when the player leaves.
   private final Map mutes = new ConcurrentHashMap();
   private final ChatHandler chatHandler = this::handle;

   public ChatModule(@NotNull HostPlugin plugin) {
      super(plugin);
   }

   // The mutes are loaded as players join; the host's chat listener hands each chat line and command to the ChatHandler:
   // on Bukkit ChatPacketListener, through ProtocolLib (with ChatComponentListener, which colours the login refusals;
   // MuteListener takes Bukkit's own chat events), ChatListener on BungeeCord, ChatCommandListener on Velocity.
   @Override
   public void execute() {
      switch (this.plugin.getPlatformType()) {
         case 0:
            if (hasProtocolLib()) {
               ProtocolLibrary.getProtocolManager().addPacketListener(new ChatPacketListener(this.plugin));
               ProtocolLibrary.getProtocolManager().addPacketListener(new ChatComponentListener(this.plugin));
            }
            break;
         case 1:
            this.plugin.registerListeners(new BaseListener[]{new ChatListener(this.plugin)});
            break;
         case 2:
            this.plugin.registerListeners(new BaseListener[]{new ChatCommandListener(this.plugin)});
            break;
         default:
            ThrowUtils.throwUnsupported();
            throw null;
      }
   }

   @Override
   public void stop() {
      if (this.plugin.getPlatformType() == 0 && hasProtocolLib()) {
         ProtocolLibrary.getProtocolManager().removePacketListeners(BukkitBridge.INSTANCE.toPlugin(this.plugin));
      }
   }

   // ProtocolLib is on this Bukkit server and has started.
   private static boolean hasProtocolLib() {
      try {
         return !KickPacketSender.INSTANCE.isProtocolLibMissing();
      } catch (NoClassDefFoundError e) {
         return false;
      }
   }

   public final Map getMutes() {
      return this.mutes;
   }

   public final ChatHandler getChatHandler() {
      return this.chatHandler;
   }

   // Whether a punishment of this kind is held for the player (by id); only mutes are held. A mute that has ended is dropped.
   public final boolean isPunished(@NotNull String uuid, @NotNull PunishmentKind type) {
      UUID id = UUID.fromString(uuid);
      Punishment held = (Punishment)this.mutes.get(id);
      if (held != null && held.isExpiredAt(System.currentTimeMillis())) {
         this.mutes.remove(id, held);
         return false;
      }
      return held != null && held.getType() == type;
   }

   // A player who leaves is held no more (the host's quit listener: MuteListener, ChatListener, ChatCommandListener).
   public final void handleQuit(@NotNull UUID id) {
      this.mutes.remove(id);
   }

   private SqlDatabase getDatabase() {
      return (SqlDatabase)this.plugin.getService(SqlDatabase.class);
   }

   private PunishmentNotifier getNotifier() {
      return (PunishmentNotifier)this.plugin.getService(PunishmentNotifier.class);
   }

   private ErrorHandler getErrorHandler() {
      return (ErrorHandler)this.plugin.getService(ErrorHandler.class);
   }

   // Loads the active mute of a player who joins this server (or, through the admin command, of any player): the mute on
   // the id or the address, else one on another id last seen under this name; no mute clears what was held.
   public final void handleJoin(String name, @NotNull String uuid, @Nullable String ip, @Nullable String server) {
      UUID id = UUID.fromString(uuid);
      SqlDatabase database = this.getDatabase();
      try (DatabaseSession session = database.getSession()) {
         Punishment mute = session.findPunishment(uuid, ip, PunishmentKind.MUTE, server, true, false);
         if (mute == null) {
            mute = this.getNotifier().findPunishment(session, name, uuid, server, PunishmentKind.MUTE);
         }

         if (mute != null) {
            this.mutes.put(id, mute);
         } else {
            this.mutes.remove(id);
         }
      } catch (Exception e) {
         database.handleSqlException(e);
      }
   }

   // A muted player's chat line, or one of the muted commands, is refused and the player is shown the mute; a mute that
   // has ended is dropped.
   private void handle(@NotNull Object event, @NotNull String message, @NotNull Sender sender) {
      UUID id = sender.getUniqueId();
      Punishment mute = (Punishment)this.mutes.get(id);
      if (mute == null) {
         return;
      }

      if (mute.isExpiredAt(System.currentTimeMillis())) {
         this.mutes.remove(id, mute);
         return;
      }

      if (message.startsWith("/") && !this.isMutedCommand(message)) {
         return;
      }

      CharSequence text = mute.isPermanent() ? Messages.PERMANENT_TEMPLATE : Messages.TEMPORARY_TEMPLATE;
      SqlDatabase database = this.getDatabase();
      try (DatabaseSession session = database.getSession()) {
         text = this.getNotifier().formatPlayerMessage(mute, sender, session);
         BaseTask.sendMessage(sender, text);
      } catch (Exception e) {
         database.handleSqlException(e);
      }

      switch (this.plugin.getPlatformType()) {
         case 0:
            BukkitBridge.disallowLogin(BukkitBridge.INSTANCE, event, text, null, false, null, 28, null);
            break;
         case 1:
            BungeeHelper.denyWithMessage(BungeeHelper.instance, event, text, null, false, 4, null);
            break;
         case 2:
            ProxyHelper.INSTANCE.denyEvent(event, text, false);
            break;
         default:
            ThrowUtils.throwUnsupported();
            throw null;
      }
   }

   // The command's name (without the '/' and the arguments) is one of the muted commands of the settings.
   private boolean isMutedCommand(@NotNull String message) {
      String command = message.substring(1).split(" ", 2)[0].toLowerCase(Locale.ENGLISH);
      for (String muted : this.getErrorHandler().getConfig().getMutedCommands()) {
         if (muted.equalsIgnoreCase(command)) {
            return true;
         }
      }
      return false;
   }

   // The message template of a punishment given from a template: the step for the step-th offence, where a negative step
   // counts the player's earlier punishments of this template in the session. Null when there is none.
   @Nullable
   public final CharSequence getTemplate(@NotNull Punishment punishment, @NotNull DatabaseSession session, int step) {
      if (punishment.getKind() == PunishmentTemplate.NO_KIND) {
         return null;
      }

      PunishmentTemplate template = this.getErrorHandler().getRecords().findByPunishment(punishment);
      if (template == null) {
         return null;
      }

      if (step < 0) {
         step = 0;
         for (Object entry : session.findPunishments(punishment.getUuid(), null, punishment.getType(), null, true, 0)) {
            Punishment earlier = (Punishment)entry;
            if (earlier.getKind() == punishment.getKind() && earlier.getStart() < punishment.getStart()) {
               ++step;
            }
         }
      }

      // Which of a step's three texts is its message no caller shows; the first is taken.
      ValueHolder item = template.getItem(step);
      return item != null ? item.getPrimary() : null;
   }
}
