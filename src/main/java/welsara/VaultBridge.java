/*
 * Reaches the Vault permission and chat services through one shared instance, for permission
 * checks, the provider name and chat prefixes and suffixes. Each lookup takes the provider objects
 * held by the PunishmentNotifier service, or passed in, and treats any object that is not a Vault
 * Permission or Chat as absent, then falls back to a fixed entry of the string table.
 * hasPermission grants access through a configured group, a general node or a prefixed per-node
 * check. If Vault lacks a called method, it sets the config's disabled flag. getProvider resolves
 * a Bukkit service registration from a class name, and the static initializer fills the string
 * table before creating the instance.
 */
package welsara;

import java.util.Locale;
import java.util.UUID;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@PlatformOnly(
   type = 0
)
final class VaultBridge {
   /**
    * Sole instance, since the constructor is private; it is created in the static initializer
    * after the string table.
    */
   protected static final VaultBridge INSTANCE;
   /**
    * Messages and defaults indexed by position: entry 0 is compared with the configured world, and
    * entries 1 and 2 are used to build permission nodes.
    */
   private static String[] strings;

   private VaultBridge() {
   }

   /**
    * Returns the Vault permission provider's name, or a fixed table entry when the notifier holds
    * no Vault Permission; a null name from Vault fails the not-null check.
    */
   public final String getPermissionProviderName() {
      Object provider = ((PunishmentNotifier)Platform.INSTANCE.getPlugin().getService(PunishmentNotifier.class)).permissionProvider;
      // The instanceof test turns a provider of any other type, or a null one, into null, so the
      // cast below cannot fail.
      if (!(provider instanceof Permission)) {
         provider = null;
      }

      Permission vault = (Permission)provider;
      if (vault != null) {
         String name = vault.getName();
         Preconditions.checkNotNullWithMessage(name, strings[9]);
         return name;
      } else {
         return strings[8];
      }
   }

   /**
    * Asks Vault whether the player, which is cast to OfflinePlayer, has the node in the given
    * world; without Vault it answers false, even for a null player.
    */
   public final boolean hasPlayerPermission(@Nullable Object player, @NotNull String node, @Nullable String world) {
      Object provider = ((PunishmentNotifier)Platform.INSTANCE.getPlugin().getService(PunishmentNotifier.class)).permissionProvider;
      if (!(provider instanceof Permission)) {
         provider = null;
      }

      Permission vault = (Permission)provider;
      if (vault != null) {
         if (player == null) {
            throw new NullPointerException(strings[7]);
         } else {
            return vault.playerHas(world, (OfflinePlayer)player, node);
         }
      } else {
         return false;
      }
   }

   /**
    * Checks a node for a player through the given provider. A match with any configured group wins
    * first, then the node at entry 1, then a node built from the entry 2 prefix plus the node
    * lowercased in English. A non-Vault provider, an unresolved offline player or a failing call
    * each yield false.
    */
   public final boolean hasPermission(@NotNull HostPlugin plugin, @NotNull String playerId, @NotNull UUID uuid, @NotNull String node, @Nullable Object permissionProvider, @NotNull ErrorHandler errorHandler) {
      // Ids containing '#' are never checked through Vault
      if (StringFunctions.contains(playerId, '#', false, 2, null)) {
         return false;
      } else {
         Object provider = permissionProvider;
         if (!(permissionProvider instanceof Permission)) {
            provider = null;
         }

         Permission vault = (Permission)provider;
         if (vault != null) {
            Object found = BukkitBridge.INSTANCE.getOfflinePlayer(uuid);
            if (!(found instanceof OfflinePlayer)) {
               found = null;
            }

            OfflinePlayer offlinePlayer = (OfflinePlayer)found;
            if (offlinePlayer != null) {
               try {
                  String vaultWorld = errorHandler.getConfig().getVaultWorld();
                  // A configured world equal to the first table entry means no world, which is
                  // passed to Vault as null.
                  String world = Preconditions.equal(vaultWorld, strings[0]) ? null : vaultWorld;
                  String[] configGroups = errorHandler.getConfig().getVaultGroups();
                  // Groups are consulted only when some are configured and the provider reports
                  // group support; otherwise the node checks decide alone.
                  if (configGroups.length != 0 && vault.hasGroupSupport()) {
                     // Membership in any configured group grants access
                     String[] vaultGroups = vault.getPlayerGroups(world, offlinePlayer);
                     int groupCount = configGroups.length;

                     // Every configured group is compared with every group of the player, and the
                     // first equal pair returns true; for example, two configured groups and three
                     // player groups take at most six comparisons.
                     for(int i = 0; i < groupCount; ++i) {
                        String configGroup = configGroups[i];
                        int playerGroupCount = vaultGroups.length;

                        for(int j = 0; j < playerGroupCount; ++j) {
                           String vaultGroup = vaultGroups[j];
                           if (StringFunctions.equals(configGroup, vaultGroup, true)) {
                              return true;
                           }
                        }
                     }
                  }

                  // Holding the node at entry 1 grants access and skips the per-node check
                  // entirely.
                  if (!vault.playerHas(world, offlinePlayer, strings[1])) {
                     StringBuilder nodeBuilder = (new StringBuilder()).append(strings[2]);
                     Locale locale = Locale.ENGLISH;
                     Preconditions.checkNotNullWithMessage(locale, strings[3]);
                     if (node == null) {
                        throw new NullPointerException(strings[4]);
                     }

                     // Lowercasing with Locale.ENGLISH keeps the node independent of the server's
                     // default locale; for example, it avoids the Turkish dotless-i mapping of an
                     // uppercase I.
                     String lowerNode = node.toLowerCase(locale);
                     Preconditions.checkNotNullWithMessage(lowerNode, strings[5]);
                     if (!vault.playerHas(world, offlinePlayer, nodeBuilder.append(lowerNode).toString())) {
                        return false;
                     }
                  }

                  // Reached when either the entry 1 node or the built per-node is held.
                  return true;
               } catch (Exception e) {
                  ErrorHandler.reportError(errorHandler, e, 0, 2, null);
               } catch (NoSuchMethodError e) {
                  errorHandler.debug((byte)1, e);
                  plugin.getLogger().warning(strings[6]);
                  errorHandler.getConfig().setDisabled(true);
               }
            }

            return false;
         } else {
            return false;
         }
      }
   }

   /**
    * Returns a chat prefix. A UUID is resolved to an offline player and asked for its prefix,
    * while any other object is cast to Player and falls back to its primary group's prefix in its
    * current world. A null player, a missing Permission, a missing Chat and an unresolved offline
    * player each return their own table entry.
    */
   public final String getPrefix(@Nullable Object player) {
      if (player == null) {
         return strings[10];
      } else {
         PunishmentNotifier notifier = (PunishmentNotifier)Platform.INSTANCE.getPlugin().getService(PunishmentNotifier.class);
         Object permissionProvider = notifier.permissionProvider;
         if (!(permissionProvider instanceof Permission)) {
            permissionProvider = null;
         }

         Permission vault = (Permission)permissionProvider;
         if (vault != null) {
            Object chatProvider = notifier.chatProvider;
            if (!(chatProvider instanceof Chat)) {
               chatProvider = null;
            }

            Chat chat = (Chat)chatProvider;
            if (chat != null) {
               String prefix;
               if (player instanceof UUID) {
                  Object found = BukkitBridge.INSTANCE.getOfflinePlayer((UUID)player);
                  if (!(found instanceof OfflinePlayer)) {
                     found = null;
                  }

                  OfflinePlayer offlinePlayer = (OfflinePlayer)found;
                  if (offlinePlayer != null) {
                     // No world is given here, unlike the group fallback below, which uses the
                     // player's current world.
                     prefix = chat.getPlayerPrefix((String)null, offlinePlayer);
                     if (prefix == null) {
                        prefix = strings[14];
                     }

                     return prefix;
                  }

                  return strings[13];
               } else {
                  // Any non-UUID argument must be a Player here, since it is cast without a check.
                  prefix = chat.getPlayerPrefix((Player)player);
                  // Without a personal prefix, the prefix of the player's primary group in its
                  // current world is used, and a null result fails the check.
                  if (prefix == null) {
                     World playerWorld = ((Player)player).getWorld();
                     Preconditions.checkNotNullWithMessage(playerWorld, strings[15]);
                     prefix = chat.getGroupPrefix(playerWorld.getName(), vault.getPrimaryGroup((Player)player));
                     Preconditions.checkNotNullWithMessage(prefix, strings[16]);
                  }

                  return prefix;
               }
            } else {
               return strings[12];
            }
         } else {
            return strings[11];
         }
      }
   }

   /**
    * Mirrors getPrefix for suffixes, using the same order of fallbacks but its own table entries
    * for each missing piece.
    */
   public final String getSuffix(@Nullable Object player) {
      if (player == null) {
         return strings[17];
      } else {
         PunishmentNotifier notifier = (PunishmentNotifier)Platform.INSTANCE.getPlugin().getService(PunishmentNotifier.class);
         Object permissionProvider = notifier.permissionProvider;
         if (!(permissionProvider instanceof Permission)) {
            permissionProvider = null;
         }

         Permission vault = (Permission)permissionProvider;
         if (vault != null) {
            Object chatProvider = notifier.chatProvider;
            if (!(chatProvider instanceof Chat)) {
               chatProvider = null;
            }

            Chat chat = (Chat)chatProvider;
            if (chat != null) {
               String suffix;
               if (player instanceof UUID) {
                  Object found = BukkitBridge.INSTANCE.getOfflinePlayer((UUID)player);
                  if (!(found instanceof OfflinePlayer)) {
                     found = null;
                  }

                  OfflinePlayer offlinePlayer = (OfflinePlayer)found;
                  if (offlinePlayer != null) {
                     // For a resolved offline player, a null suffix becomes a fixed table entry,
                     // so the method does not return null on this path.
                     suffix = chat.getPlayerSuffix((String)null, offlinePlayer);
                     if (suffix == null) {
                        suffix = strings[21];
                     }

                     return suffix;
                  }

                  return strings[20];
               } else {
                  suffix = chat.getPlayerSuffix((Player)player);
                  if (suffix == null) {
                     World playerWorld = ((Player)player).getWorld();
                     Preconditions.checkNotNullWithMessage(playerWorld, strings[22]);
                     suffix = chat.getGroupSuffix(playerWorld.getName(), vault.getPrimaryGroup((Player)player));
                     Preconditions.checkNotNullWithMessage(suffix, strings[23]);
                  }

                  return suffix;
               }
            } else {
               return strings[19];
            }
         } else {
            return strings[18];
         }
      }
   }

   // Looks up the provider of a registered Bukkit service by its class name
   public final Object getProvider(@NotNull String name) {
      // A name whose class cannot be loaded in either form, or whose class has no registration,
      // gives null; the plugin's server reference must be non-null.
      try {
         Server server = BukkitBridge.INSTANCE.toPlugin(Platform.INSTANCE.getPlugin()).getServer();
         Preconditions.checkNotNullWithMessage(server, strings[24]);
         RegisteredServiceProvider reg = server.getServicesManager().getRegistration(Class.forName(name));
         if (reg != null) {
            return reg.getProvider();
         }
      } catch (NoClassDefFoundError e) {
         return null;
      } catch (ClassNotFoundException e) {
         return null;
      }

      return null;
   }

   /**
    * Fills the table once; the index positions are fixed by the call sites above.
    */
   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", -339334296), StringDecoder.decode("", 521945084), StringDecoder.decode("", 1894450157), StringDecoder.decode("", -925447024), StringDecoder.decode("", -486462101), StringDecoder.decode("", -1027292569), StringDecoder.decode("", -389822147), StringDecoder.decode("", -1408995684), StringDecoder.decode("", -807986364), StringDecoder.decode("", 1582412765), StringDecoder.decode("", 1571278243), StringDecoder.decode("", -1935876979), StringDecoder.decode("", 1306701940), StringDecoder.decode("", -1176751617), StringDecoder.decode("", 1155771054), StringDecoder.decode("", 733458206), StringDecoder.decode("", -1777664701), StringDecoder.decode("", 1939794039), StringDecoder.decode("", 1606981116), StringDecoder.decode("", 737988420), StringDecoder.decode("", 737148594), StringDecoder.decode("", -1334943983), StringDecoder.decode("", -1823548981), StringDecoder.decode("", -763773313), StringDecoder.decode("", -1125622537)};
      strings = decoded;
   }

   static {
      // Runs once at class initialization, so the table is ready before INSTANCE is assigned.
      initStrings();
      INSTANCE = new VaultBridge();
   }
}
