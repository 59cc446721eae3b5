/*
 * Sends punishment notices to players and the console and renders punishment templates into
 * coloured text on several platform types. execute() wires the shared services in a fixed order
 * and stop() tears part of them down, so the other methods rely on core and storage having been
 * set by execute() first. Exemption checks go from isExempt(Sender, ...) to the string-based
 * isExempt, which tries the configured exempt list before platform-specific permission lookups.
 * Formatting flows from formatPunishment, formatPlayerMessage, formatReason and formatForPlayer
 * into buildPunishmentMessage, which fills placeholders and calls formatTemplate for the name,
 * prefix and suffix. Broadcasts reach the console, an API event and the online players filtered by
 * hasPermissionNode.
 */
package welsara;

import java.sql.Date;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import com.zaxxer.hikari.pool.ProxyResultSet;

import lombok.NonNull;

import org.jetbrains.annotations.Nullable;

/**
 * Most fields are only filled in by execute(), so calling the formatting or exemption methods
 * before it runs reaches null core or storage references.
 */
class PunishmentNotifier extends PluginService {
   /**
    * Set in execute() from the plugin's SqlDatabase service; it supplies sessions for the
    * join-time history and handles SQL errors caught here.
    */
   protected SqlDatabase storage;
   /**
    * Set and started in execute(); it supplies the config, debug levels, date formats and error
    * reporting. getTimeOffset is the only method that tolerates it being null.
    */
   protected ErrorHandler core;
   /**
    * Filled only on platform type 0 by initVaultProviders and cleared again by stop(); the type 0
    * exemption check treats a null provider as not exempt.
    */
   protected @Nullable Object permissionProvider;
   protected @Nullable Object chatProvider;
   /**
    * The five colour fields are assigned together by setColors from the configured style.
    */
   protected CharSequence primaryColor;
   protected CharSequence secondaryColor;
   protected CharSequence accentColor;
   protected CharSequence titleColor;
   protected CharSequence textColor;
   /**
    * Replaced only through setLockdown, which cleans up the previous instance first; stop() cleans
    * up whatever is current.
    */
   protected @Nullable Lockdown lockdown;
   protected int counter;
   /**
    * Starts as the shared immutable empty set, so adding to it without first assigning a new set
    * throws.
    */
   protected Set silenced = Collections.emptySet();
   /**
    * Holds the keys built by wasAlreadySent; a failed add marks a notice as a repeat, and the
    * concurrent backing map allows access from scheduled tasks.
    */
   protected final Set recentlySent = Collections.newSetFromMap(new ConcurrentHashMap());
   /**
    * processPendingRemoval looks up lowercase operator UUIDs here and consumes each match, so
    * entries must be stored lowercase to be found.
    */
   protected final Set pendingNames = Collections.newSetFromMap(new ConcurrentHashMap());
   /**
    * In milliseconds these values come to 8 hours (28800000) and 20 hours (72000000).
    */
   protected static final long MIN_DURATION_MS = 28800000L;
   protected static final long MAX_DURATION_MS = 72000000L;
   protected @NonNull LoginCheck loginCheck;
   /**
    * Upper bound passed to findPunishments when loading a joining player's history in announce().
    */
   protected static final int LIST_LIMIT = 512;
   /**
    * Text table filled once by the static initializer; code refers to entries only by index, so
    * moving an entry changes which text every caller uses.
    */
   private static final String[] strings;

   /**
    * Only hands the plugin to the base service; dependencies are looked up later in execute().
    */
   public PunishmentNotifier(HostPlugin plugin) {
      super(plugin);
   }

   /**
    * On platform type 0 with proxy messaging enabled the text is handed to BukkitBridge instead of
    * being sent directly to the target.
    */
   public void sendMessageTo(Sender target, String message) {
      if (this.plugin.getPlatformType() == 0 && this.core.getConfig().isMessagesThroughProxy()) {
         BukkitBridge.INSTANCE.sendBungeeMessage(target, message);
      } else {
         target.sendRawMessage(message);
      }
   }

   /**
    * Runs at the end of execute(), once core is available; on other platform types both providers
    * stay null.
    */
   private void initVaultProviders() {
      if (this.plugin.getPlatformType() == 0) {
         this.permissionProvider = VaultBridge.INSTANCE.getProvider(strings[121]);
         this.chatProvider = VaultBridge.INSTANCE.getProvider(strings[122]);
      }

   }

   /**
    * Null arguments throw before anything else, and the method returns false whenever the config
    * is disabled or exemption checks are switched off. Otherwise the normalized UUID is matched
    * against the exempt list first, and only then is a permission lookup chosen by platform type.
    */
   public boolean isExempt(@NonNull String name, @NonNull String targetUuid, @NonNull PunishmentKind punishmentType) {
      if (name == null) {
         throw new NullPointerException(strings[51]);
      } else if (targetUuid == null) {
         throw new NullPointerException(strings[52]);
      } else if (punishmentType == null) {
         throw new NullPointerException(strings[53]);
      } else {
         String permissionId = punishmentType.getId();
         // The normalized form is used both for list matching and for player lookups, so
         // exempt-list entries and online players' UUID strings must use the same form.
         String sanitizedTargetUuid = StringUtils.normalize(targetUuid);
         if (!this.core.getConfig().isDisabled() && this.core.getConfig().isCheckExemptions()) {
            // A list match returns at once and skips the debug trace and the permission lookups
            // below.
            if (this.isListedExempt(name, sanitizedTargetUuid, punishmentType)) {
               return true;
            }

            if (this.core.isLevelEnabled((byte)1)) {
               this.core.debugLog(name + strings[55]);
            }

            boolean allowed = false;
            switch(this.plugin.getPlatformType()) {
            case 0:
               // The Vault lookup needs a real UUID; a malformed string is reported and counts as
               // not exempt rather than letting the exception escape.
               UUID targetUuidFull;
               try {
                  targetUuidFull = UUID.fromString(sanitizedTargetUuid);
               } catch (IllegalArgumentException e) {
                  this.core.reportError(e, 0);
                  return false;
               }

               allowed = this.permissionProvider != null && VaultBridge.INSTANCE.hasPermission(this.plugin, sanitizedTargetUuid, targetUuidFull, permissionId, this.permissionProvider, this.core);
               break;
            case 1:
            case 2:
               // Types 1 and 2 check an online player for a general node or a node built from
               // strings[57] plus the lowercased punishment id.
               Sender player = this.findPlayer(sanitizedTargetUuid);
               if (player != null) {
                  allowed = player.hasPermission(strings[56]) || player.hasPermission(strings[57] + permissionId.toLowerCase(Locale.ENGLISH));
               } else if (this.plugin.getPlatformType() == 1) {
                  // The loop does not stop on a match, but any single exempt group is enough to
                  // set allowed to true.
                  for (String group : this.core.getConfig().getExemptGroups()) {
                     if (BungeeHelper.instance.isInGroup(name, sanitizedTargetUuid, group)) {
                        allowed = true;
                     }
                  }

                  // The fallback checks only run when no group matched; here the punishment id is
                  // appended as getId() returns it, without the lowercasing used on the online
                  // path.
                  allowed = allowed || BungeeHelper.instance.hasPermission(name, sanitizedTargetUuid, strings[58]) || BungeeHelper.instance.hasPermission(name, sanitizedTargetUuid, strings[59] + permissionId);
               }
               break;
            // Any other platform type is reported as unsupported and leaves allowed false.
            default:
               this.core.reportUnsupported((byte)2, true);
            }

            if (this.core.isLevelEnabled((byte)1)) {
               this.core.debugLog(name + strings[60] + allowed);
            }

            return allowed;
         } else {
            this.core.debug((byte)1, strings[54]);
            return false;
         }
      }
   }

   /**
    * A viewer passes with the general node strings[13] or with the node strings[14] plus the
    * requested name; two specific permission names also accept one alternative node each when the
    * first check fails.
    */
   public boolean hasPermissionNode(Sender viewer, String permission) {
      boolean check = viewer.hasPermission(strings[13]) || viewer.hasPermission(strings[14] + permission);
      if (!check) {
         if (permission.equals(strings[15])) {
            check = viewer.hasPermission(strings[16]);
         } else if (permission.equals(strings[17])) {
            check = viewer.hasPermission(strings[18]);
         }
      }

      return check;
   }

   /**
    * Decides whether readDate must parse dates from text. A Hikari ProxyResultSet hides the driver
    * class, so its toString() is searched instead; any other result set is judged by its class
    * name, and null gives false.
    */
   public boolean readsDatesAsText(@Nullable Object resultSet) {
      if (resultSet instanceof ProxyResultSet) {
         return resultSet.toString().contains(strings[61]);
      } else {
         return resultSet != null && resultSet.getClass().getName().startsWith(strings[62]);
      }
   }

   /**
    * Delegates with no sender and optional set to true, so this notice is dropped when notices are
    * disabled in the config.
    */
   public void broadcast(@NonNull CharSequence message, @Nullable String permission) {
      if (message == null) {
         throw new NullPointerException(strings[8]);
      } else {
         this.broadcast(null, message, permission, true);
      }
   }

   /**
    * Reuses the recipient's own permission as the broadcast filter.
    */
   public void sendTo(@NonNull CharSequence message, @NonNull Sendable recipient) {
      if (message == null) {
         throw new NullPointerException(strings[6]);
      } else if (recipient == null) {
         throw new NullPointerException(strings[7]);
      } else {
         this.broadcast(message, recipient.getPermission());
      }
   }

   /**
    * Extracts name and UUID string from the sender and defers to the string-based check.
    */
   public boolean isExempt(@NonNull Sender sender, @NonNull PunishmentKind punishmentType) {
      if (sender == null) {
         throw new NullPointerException(strings[49]);
      } else if (punishmentType == null) {
         throw new NullPointerException(strings[50]);
      } else {
         return this.isExempt(sender.getName(), sender.getUuidString(), punishmentType);
      }
   }

   /**
    * Each configured entry is split once on strings[126]: the first part must equal the UUID
    * exactly or the name ignoring case, and an optional second part limits the exemption to one
    * punishment id, compared ignoring case. An entry with no separator exempts the target from
    * every kind, and the first matching entry returns true.
    */
   private final boolean isListedExempt(@NonNull String name, @NonNull String targetUuid, @NonNull PunishmentKind punishmentType) {
      if (name == null) {
         throw new NullPointerException(strings[123]);
      } else if (targetUuid == null) {
         throw new NullPointerException(strings[124]);
      } else if (punishmentType == null) {
         throw new NullPointerException(strings[125]);
      } else {
         String permissionId = punishmentType.getId();
         String[] entries = this.core.getConfig().getExemptPlayers();
         int count = entries.length;

         for(int index = 0; index < count; ++index) {
            String entry = entries[index];
            String[] parts = entry.split(strings[126], 2);
            String targetPattern = parts[0];
            if ((targetPattern.equals(targetUuid) || targetPattern.equalsIgnoreCase(name)) && (parts.length == 1 || parts[1].equalsIgnoreCase(permissionId))) {
               if (this.core.isLevelEnabled((byte)1)) {
                  this.core.debugLog(name + strings[127]);
               }

               return true;
            }
         }

         return false;
      }
   }

   /**
    * Optional notices are skipped while notices are disabled; non-optional ones are always
    * delivered. The console copy depends on config, the API event is published for every delivered
    * message, and players are messaged unless the permission equals strings[5].
    */
   public void broadcast(@Nullable Sender sender, @NonNull CharSequence message, @Nullable String permission, boolean optional) {
      if (message == null) {
         throw new NullPointerException(strings[0]);
      } else {
         Config config = this.core.getConfig();
         if (!config.isSendNotices() && optional) {
            if (this.core.isLevelEnabled((byte)10)) {
               this.core.debugLog(strings[1] + message + strings[2]);
            }

         } else {
            String msg = message.toString();
            // The current server row is only fetched from storage when the message actually
            // contains the placeholder.
            if (msg.contains(strings[3])) {
               ServerRow task = this.storage.getCurrentServer();
               String querySize = String.valueOf(task);
               msg = TextUtil.format(msg, strings[4], Messages.colorize(querySize));
            }

            if (config.isConsoleBroadcast()) {
               BaseTask.sendMessage(this.plugin.getConsole(), msg);
            }

            // The event carries the permission, so listeners get the same filter information as
            // the player loop.
            ApiEventDispatcher.instance.publish(this.plugin, msg, permission);
            if (!strings[5].equals(permission)) {
               // The sender gets the message even without the node, but only in the
               // permission-filtered branch.
               boolean senderHasAccess = sender != null;
               Sender[] players = this.plugin.getOnlinePlayers();
               // A null permission sends to every online player without any permission check.
               if (permission == null) {
                  for (Sender viewer : players) {
                     BaseTask.sendMessage(viewer, msg);
                  }
               } else {
                  for (Sender viewer : players) {
                     if (this.hasPermissionNode(viewer, permission) || senderHasAccess && viewer == sender) {
                        BaseTask.sendMessage(viewer, msg);
                     }
                  }
               }

            }
         }
      }
   }

   /**
    * Linear scan of online players comparing exact strings, so the argument must be in the same
    * form as getUuidString(); returns null for an offline player.
    */
   public @Nullable Sender findPlayer(@NonNull String uuid) {
      if (uuid == null) {
         throw new NullPointerException(strings[34]);
      } else {
         for (Sender candidate : this.plugin.getOnlinePlayers()) {
            if (candidate.getUuidString().equals(uuid)) {
               return candidate;
            }
         }

         return null;
      }
   }

   /**
    * Two independent choices: strings[22] selects the first palette for primary, secondary and
    * accent, while strings[29] separately selects the title and text colours, so one style can
    * match either, both or neither.
    */
   public void setColors(String style) {
      if (style.equals(strings[22])) {
         this.primaryColor = strings[23];
         this.secondaryColor = strings[24];
         this.accentColor = strings[25];
      } else {
         this.primaryColor = strings[26];
         this.secondaryColor = strings[27];
         this.accentColor = strings[28];
      }

      if (style.equals(strings[29])) {
         this.titleColor = strings[30];
         this.textColor = strings[31];
      } else {
         this.titleColor = strings[32];
         this.textColor = strings[33];
      }

   }

   /**
    * Resolves the sender's display name through NameResolver and fills the name, UUID, prefix and
    * suffix placeholders.
    */
   public String formatForSender(CharSequence template, Sender sender) {
      return this.formatTemplate(template.toString(), NameResolver.resolveName(sender), sender.getUuidString());
   }

   /**
    * Scheduled with zero delay, and message.toString() is only called when the task runs, so a
    * mutable CharSequence is read at send time.
    */
   public void sendDelayed(Sender target, CharSequence message) {
      this.plugin.scheduleDelayed(() -> {
         this.sendMessageTo(target, message.toString());
      }, 0L);
   }

   /**
    * Returns null when same-name punishments are off, when no record exists for the name, or when
    * the record's UUID is the joining UUID. Otherwise it returns the linked UUID's active
    * punishment of that kind on the server and logs it. Any exception goes to storage and yields
    * null.
    */
   public @Nullable Punishment findPunishment(DatabaseSession session, String playerName, String uuid, String server, PunishmentKind kind) {
      if (!this.core.getConfig().isSameNamePunishments()) {
         return null;
      } else {
         try {
            PlayerRecord record = session.findRecord(playerName);
            if (record == null) {
               return null;
            } else {
               String linkedUuid = record.getUuid();
               this.core.debug((byte)10, strings[40] + linkedUuid);
               // A null linked UUID does not end the check here; it is passed on to the punishment
               // query.
               if (linkedUuid != null && linkedUuid.equals(uuid)) {
                  return null;
               } else {
                  Punishment existingBan = session.findPunishment(linkedUuid, null, kind, server, true, false);
                  this.core.debug((byte)10, kind.getLabel() + strings[41] + existingBan);
                  if (existingBan == null) {
                     return null;
                  } else {
                     this.plugin.getLogger().info(strings[42] + playerName + strings[43] + kind.getId() + strings[44]);
                     return existingBan;
                  }
               }
            }
         } catch (Exception e) {
            this.storage.handleSqlException(e);
            return null;
         }
      }
   }

   /**
    * Returns null when there is no removal reason, the configured console name when the reason
    * equals strings[47], and the stored remover name under legacy bans. In every other case the
    * removal reason is used as a record key and that record's getIp() value is returned.
    */
   public @Nullable String resolveName(@NonNull DatabaseSession session, @NonNull Punishment punishment) {
      if (session == null) {
         throw new NullPointerException(strings[45]);
      } else if (punishment == null) {
         throw new NullPointerException(strings[46]);
      } else {
         String removalReason = punishment.getRemovalReason();
         if (removalReason == null) {
            return null;
         } else if (removalReason.equals(strings[47])) {
            return this.core.getConfig().getConsoleName();
         } else {
            String removedByName = punishment.getRemovedByName();
            if (this.core.getConfig().getUseLegacyBans() && removedByName != null) {
               return removedByName;
            } else {
               PlayerRecord parentRow = session.findRecord(removalReason);
               return parentRow == null ? null : parentRow.getIp();
            }
         }
      }
   }

   /**
    * Under legacy bans, an online operator found by UUID supplies a live display name; otherwise
    * the stored operator string is returned unchanged, and it may be null.
    */
   private final @Nullable String resolveDisplayName(@Nullable String operator, @Nullable String operatorUuid) {
      if (this.core.getConfig().getUseLegacyBans() && operatorUuid != null) {
         Sender operatorPlayer = this.findPlayer(operatorUuid);
         if (operatorPlayer != null) {
            return operatorPlayer.getDisplayName();
         }
      }

      return operator;
   }

   /**
    * The cached holder pairs a pattern with its formatter; when the pattern no longer matches
    * Messages.DATE_FORMAT the entry is removed so the next get() builds a fresh one.
    */
   public CharSequence formatTimestamp(long ms) {
      Pair formatHolder = (Pair)this.core.getDateFormats().get();
      // Recreate the cached formatter when the configured pattern has changed
      if (!((String)formatHolder.getKey()).equals(Messages.DATE_FORMAT.toString())) {
         this.core.getDateFormats().remove();
         formatHolder = (Pair)this.core.getDateFormats().get();
      }

      // -1 means permanent and is never formatted; any other value is shifted by getTimeOffset()
      // before formatting.
      return ms == -1L ? Messages.PERMANENT : ((SimpleDateFormat)formatHolder.getValue()).format(new Date(ms + this.getTimeOffset()));
   }

   /**
    * The offset is zero without core, when session time zone is enabled, or when local offset is
    * disabled. Otherwise it is the default calendar's zone offset plus its current daylight
    * offset, for example 3600000 + 3600000 = 7200000 ms in a UTC+1 zone during summer time.
    */
   public long getTimeOffset() {
      if (this.core == null) {
         return 0L;
      } else if (this.core.getConfig().isSessionTimeZone()) {
         return 0L;
      } else if (!this.core.getConfig().isLocalTimeOffset()) {
         return 0L;
      } else {
         Calendar calendar = Calendar.getInstance();
         return calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
      }
   }

   /**
    * Runs the save-player task synchronously when proxyFlowEnabled holds; then, for players who
    * were not denied, it records the join with the chat module and schedules the follow-up
    * notices.
    */
   public void announce(String name, @Nullable String ip, String uuid, @Nullable String server, boolean denied) {
      String normalizedUuid = StringUtils.normalize(uuid);
      Config config = this.core.getConfig();
      ChatModule chatModule = (ChatModule)this.plugin.getService(ChatModule.class);
      // True when sync is off on a single-server platform type 0, or when a denied login happens
      // on type 1 or 2 running in online mode.
      boolean proxyFlowEnabled = !config.isSyncEnabled() && this.plugin.getPlatformType() == 0 && !config.getMultiServer() || denied && this.plugin.getPlatformType() == 1 && BungeeHelper.instance.isOnlineMode() || denied && this.plugin.getPlatformType() == 2 && ProxyHelper.INSTANCE.isOnlineMode();
      if (proxyFlowEnabled) {
         (new SavePlayerTask(this.plugin, name, normalizedUuid, ip)).run();
      }

      if (!denied) {
         chatModule.handleJoin(name, normalizedUuid, ip, server);
         // The deferred work runs 64 units later and looks the player up again, because they may
         // have left in the meantime.
         this.plugin.scheduleDelayed(() -> {
            try {
               Sender target = this.findPlayer(normalizedUuid);
               if (target == null) {
                  return;
               }

               // The notifier is only consulted on type 0, for players lacking both nodes, and
               // only when an IP address is known.
               if (this.plugin.getPlatformType() == 0 && !target.hasPermission(strings[128]) && !target.hasPermission(strings[129])) {
                  Notifier notifier = (Notifier)this.plugin.getService(Notifier.class);
                  String address = target.getIpAddress();
                  if (address != null) {
                     notifier.notifyPlayer(name, target.getUuidString(), address);
                  }
               }

               // Staff with this node are told when the settings or records handlers report an
               // error; the records handler may be absent.
               if (target.hasPermission(strings[130])) {
                  BaseFileWriter settings = this.plugin.getSettings();
                  BaseFileWriter records = this.core.getRecords().getHandler();
                  if (settings.getError() != null) {
                     BaseTask.sendMessage(target, Messages.UPDATE_NOTICE);
                  }

                  if (records != null && records.getError() != null) {
                     BaseTask.sendMessage(target, Messages.SECONDARY_UPDATE_NOTICE);
                  }
               }

               // History is loaded with a limit of LIST_LIMIT and removed entries are dropped; an
               // empty list returns early, and the finally block still closes the session on every
               // path.
               if (target.hasPermission(strings[131])) {
                  DatabaseSession session = this.storage.getSession();

                  try {
                     List punishments = session.findPunishments(target.getUuidString(), target.getIpAddress(), PunishmentKind.HISTORY, null, true, LIST_LIMIT);
                     if (punishments.isEmpty()) {
                        return;
                     }

                     punishments.removeIf((Predicate<Punishment>) Punishment::isRemoved);
                     if (punishments.isEmpty()) {
                        return;
                     }

                     // The session is pointed at the joining UUID before the header is rendered
                     // with it.
                     session.select(normalizedUuid);
                     BaseTask.sendMessage(target, PlaceholderFormatter.formatTemplate(target, Messages.JOIN_HEADER, session));
                     long now = session.getTime();

                     for (Punishment punishment : (List<Punishment>) punishments) {
                        // Each entry uses the chat module's template when it gives one, otherwise
                        // the default join template.
                        CharSequence formatted = chatModule.getTemplate(punishment, session, -1);
                        if (formatted == null) {
                           formatted = Messages.JOIN_ENTRY_TEMPLATE;
                        }

                        BaseTask.sendMessage(target, this.formatForPlayer(punishment, target, formatted, now, session));
                     }

                     int amount = punishments.size();
                     // Exactly one entry selects strings[133] and any other count selects
                     // strings[134], so a single entry is logged differently from several.
                     this.plugin.getLogger().info(String.format(strings[132], target.getName(), amount, amount == 1 ? strings[133] : strings[134]));
                  } finally {
                     if (session != null) {
                        session.close();
                     }

                  }
               }

            } catch (Exception e) {
               // Any failure inside the task, including ones from the session, is passed to the
               // storage error handler instead of escaping the scheduler.
               this.storage.handleSqlException(e);
            }
         }, 64L);
      }
   }

   /**
    * The console is always allowed; players need editing enabled and either a general node or a
    * node built from the lowercased enum name of the kind.
    */
   public boolean hasViewPermission(Sender sender, PunishmentKind kind) {
      if (sender.isConsole()) {
         return true;
      } else if (!this.core.getConfig().getAllowEdit()) {
         this.core.debug((byte)1, strings[9]);
         return false;
      } else {
         boolean check = sender.hasPermission(strings[10]) || sender.hasPermission(strings[11] + kind.name().toLowerCase(Locale.ENGLISH));
         if (check && this.core.isLevelEnabled((byte)1)) {
            this.core.debugLog(sender.getName() + strings[12]);
         }

         return check;
      }
   }

   /**
    * Returns false without recording anything when there is no name or the repeat timeout is zero
    * or less.
    */
   public boolean wasAlreadySent(byte serial, @Nullable String formattedName) {
      if (formattedName == null) {
         return false;
      } else if (this.core.getConfig().getNoticeRepeatTimeout() <= 0) {
         return false;
      } else {
         // true when the key was already recorded
         boolean alreadySent = !this.recentlySent.add(serial + 58 + formattedName);
         if (this.core.isLevelEnabled((byte)10)) {
            this.core.debugLog(strings[120] + formattedName);
         }

         return alreadySent;
      }
   }

   /**
    * The empty check skips lowercasing on the common path; a matching lowercase UUID is removed
    * from the set, so the console removal with reason strings[19] runs at most once per stored
    * entry.
    */
   public boolean processPendingRemoval(DatabaseSession session, Punishment punishment, String operatorUuid) {
      if (!this.pendingNames.isEmpty() && this.pendingNames.remove(operatorUuid.toLowerCase(Locale.ENGLISH))) {
         Sender console = this.plugin.getConsole();
         session.removePunishment(console.getUuidString(), console.getName(), strings[19], punishment, true);
         this.plugin.getLogger().info(strings[20] + operatorUuid + strings[21]);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Null becomes Messages.NONE; otherwise the value's string form is compared with three fixed
    * texts and mapped to the true, false or null message, and any other text is returned as is.
    */
   public @Nullable CharSequence toDisplayText(@Nullable Object value) {
      if (value == null) {
         return Messages.NONE;
      } else {
         String text = String.valueOf(value);
         if (text.equals(strings[117])) {
            return Messages.TRUE_TEXT;
         } else if (text.equals(strings[118])) {
            return Messages.FALSE_TEXT;
         } else {
            return text.equals(strings[119]) ? Messages.NULL_TEXT : text;
         }
      }
   }

   /**
    * Uses the session's clock as the current time, so elapsed and remaining durations follow the
    * database time.
    */
   public @NonNull String formatMessage(@NonNull Punishment punishment, @NonNull CharSequence template, @NonNull DatabaseSession session) {
      if (punishment == null) {
         throw new NullPointerException(strings[87]);
      } else if (template == null) {
         throw new NullPointerException(strings[88]);
      } else if (session == null) {
         throw new NullPointerException(strings[89]);
      } else {
         return this.buildPunishmentMessage(punishment, template, session.getTime(), session);
      }
   }

   /**
    * Drops the permission provider so exemption checks on type 0 fail closed after shutdown, then
    * cleans up any lockdown.
    */
   @Override
   public void stop() {
      this.permissionProvider = null;
      if (this.lockdown != null) {
         this.lockdown.cleanup();
      }

   }

   @Override
   public void execute() {
      // core must come first because setColors and the later steps read its config.
      this.core = (ErrorHandler)this.plugin.getService(ErrorHandler.class);
      this.core.start();
      this.loginCheck = new LoginCheck(this.plugin);
      this.setColors(this.core.getConfig().getStyle());
      this.storage = (SqlDatabase)this.plugin.getService(SqlDatabase.class);
      // A default lockdown for strings[48] is only created when none was set earlier.
      if (this.lockdown == null) {
         this.setLockdown(strings[48], null, false);
      }

      (new AllServersBroadcastTask(this.plugin)).run();
      // Vault providers are resolved last, after core is started.
      this.initVaultProviders();
   }

   /**
    * Builds a record from four columns, normalizing the second and reading the fourth through
    * readDate; checked exceptions are rethrown unchanged.
    */
   public @NonNull PlayerRecord readEntry(ResultSet result) {
      try {
         return new PlayerRecord(result.getString(strings[64]), StringUtils.normalize(result.getString(strings[65])), result.getString(strings[66]), this.readDate(result, strings[67]));
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * BroadcastSender is run directly, so it executes on the calling thread.
    */
   public void sendBroadcast(@NonNull String uuid, @NonNull CharSequence message, boolean optional) {
      if (uuid == null) {
         throw new NullPointerException(strings[68]);
      } else if (message == null) {
         throw new NullPointerException(strings[69]);
      } else {
         (new BroadcastSender(this.plugin, uuid, message, optional)).run();
      }
   }

   /**
    * The previous lockdown is cleaned up before being replaced, and the new one is prepared
    * immediately.
    */
   public void setLockdown(@NonNull String server, @Nullable CharSequence message, boolean broadcast) {
      if (server == null) {
         throw new NullPointerException(strings[63]);
      } else {
         if (this.lockdown != null) {
            this.lockdown.cleanup();
         }

         this.lockdown = new Lockdown(this.plugin, message, server, broadcast);
         this.lockdown.prepare();
      }
   }

   /**
    * The UUID placeholder is filled first. Prefix and suffix start from defaults and are only
    * fetched from Vault on type 0 when a UUID is given and the template uses them, trying the
    * online player first and then a parsed UUID.
    */
   public String formatTemplate(String template, String name, String uuid) {
      template = TextUtil.format(template, strings[72], uuid);
      String prefix = strings[73];
      String suffix = strings[74];
      if (this.plugin.getPlatformType() == 0 && uuid != null && (template.contains(strings[75]) || template.contains(strings[76]))) {
         Sender target = this.findPlayer(uuid);
         if (target != null) {
            prefix = VaultBridge.INSTANCE.getPrefix(target.getUniqueId());
            suffix = VaultBridge.INSTANCE.getSuffix(target.getUniqueId());
         } else if (StringUtils.isUuid(uuid)) {
            try {
               UUID targetUuid = UUID.fromString(uuid);
               prefix = VaultBridge.INSTANCE.getPrefix(targetUuid);
               suffix = VaultBridge.INSTANCE.getSuffix(targetUuid);
            } catch (IllegalArgumentException e) {
               this.core.reportError(e, 0);
            }
         }
      }

      // A null prefix, or one equal to strings[77], falls back to strings[78]; the suffix follows
      // the same rule with its own entries.
      if (prefix == null || prefix.equals(strings[77])) {
         prefix = strings[78];
      }

      if (suffix == null || suffix.equals(strings[79])) {
         suffix = strings[80];
      }

      // The name is followed by a colour reset so prefix or name formatting does not carry into
      // the rest of the text.
      return TextUtil.format(TextUtil.format(TextUtil.format(template, strings[81], Messages.colorize(prefix)), strings[82], Messages.colorize(suffix)), strings[83], name + ChatColor.RESET);
   }

   /**
    * Fills the punishment placeholders first, then the viewer-specific ones through
    * PlaceholderFormatter.
    */
   public String formatForPlayer(@NonNull Punishment punishment, @NonNull Sender viewer, @NonNull CharSequence template, long now, @Nullable DatabaseSession session) {
      if (punishment == null) {
         throw new NullPointerException(strings[84]);
      } else if (viewer == null) {
         throw new NullPointerException(strings[85]);
      } else if (template == null) {
         throw new NullPointerException(strings[86]);
      } else {
         return PlaceholderFormatter.formatTemplate(viewer, this.buildPunishmentMessage(punishment, template, now, session), session);
      }
   }

   /**
    * An empty reason selects the no-reason template; the reason text is placed into strings[39]
    * before the punishment placeholders are filled.
    */
   public String formatReason(Punishment punishment, Sender viewer, long now, DatabaseSession session) {
      String reason = punishment.getReason().toString();
      return this.formatForPlayer(punishment, viewer, TextUtil.format((reason.isEmpty() ? Messages.NO_REASON_TEMPLATE : Messages.REASON_TEMPLATE).toString(), strings[39], reason), now, session);
   }

   /**
    * An empty template returns strings[92] without formatting, and a null session only logs a
    * warning, so rendering continues without it.
    */
   public @NonNull String buildPunishmentMessage(@NonNull Punishment punishment, @NonNull CharSequence template, long now, @Nullable DatabaseSession session) {
      if (punishment == null) {
         throw new NullPointerException(strings[90]);
      } else if (template == null) {
         throw new NullPointerException(strings[91]);
      } else if (template.length() == 0) {
         return strings[92];
      } else {
         if (session == null) {
            this.core.warn(strings[93], 0);
         }

         String rawMessage = template.toString();
         boolean isPermanent = punishment.isPermanent();
         String operator = punishment.getExecutorUuid();
         String typeName = punishment.getType().name().toLowerCase(Locale.ENGLISH);
         String location = punishment.getServerScope();
         String ip = punishment.getIp();
         CharSequence start = this.formatTimestamp(punishment.getStart());
         String server = punishment.getScope();
         // A punishment without a scope shows strings[94] instead.
         if (server == null) {
            server = strings[94];
         }

         CharSequence until = isPermanent ? Messages.PERMANENT : this.formatTimestamp(punishment.getEnd());
         // A value of zero or less shows Messages.NONE instead of a date.
         long removedDate = punishment.getServerId();
         CharSequence removedOn = removedDate <= 0L ? Messages.NONE : this.formatTimestamp(removedDate);
         long elapsed = now - punishment.getStart();
         long remaining = punishment.getEnd() - now;
         // Near the start the remaining time is padded: started 1000 ms ago with end = start +
         // 60000 gives remaining 59000, which becomes 59000 + 1000 + 450 = 60450.
         if (elapsed <= 1600L) {
            remaining += elapsed + 450L;
         }

         // Values under one second get 999 ms added, for example 300 becomes 1299.
         if (remaining < 1000L) {
            remaining += 999L;
         }

         Object value;
         // Once expired, the remaining-time placeholder shows not-applicable instead of a
         // duration.
         if (punishment.isExpiredAt(now)) {
            value = Messages.NOT_APPLICABLE;
         } else {
            value = DurationFormat.DURATION.format(remaining);
         }

         String formatted = TextUtil.format(rawMessage, strings[95], Messages.PREFIX);
         formatted = TextUtil.format(formatted, strings[96], Messages.SEPARATOR);
         formatted = TextUtil.format(formatted, strings[97], value);
         // The operator name comes from resolveDisplayName and the executor UUID is also used for
         // the prefix and suffix lookup.
         formatted = this.formatTemplate(formatted, this.resolveDisplayName(punishment.getServer(), operator), operator);
         formatted = TextUtil.format(formatted, strings[98], server);
         formatted = TextUtil.format(formatted, strings[99], this.toDisplayText(location));
         formatted = TextUtil.format(formatted, strings[100], this.toDisplayText(ip));
         formatted = TextUtil.format(formatted, strings[101], punishment.getLastUpdated());
         formatted = TextUtil.format(formatted, strings[102], start);
         formatted = TextUtil.format(formatted, strings[103], until);
         formatted = TextUtil.format(formatted, strings[104], removedOn);
         formatted = TextUtil.format(formatted, strings[105], start);
         formatted = TextUtil.format(formatted, strings[106], isPermanent ? Messages.PERMANENT : DurationFormat.DURATION.format(punishment.getEnd() - punishment.getStart()));
         formatted = TextUtil.format(formatted, strings[107], DurationFormat.DURATION.format(elapsed));
         formatted = TextUtil.format(formatted, strings[108], punishment.getUuid());
         formatted = TextUtil.format(formatted, strings[109], this.toDisplayText(isPermanent));
         formatted = TextUtil.format(formatted, strings[110], this.toDisplayText(punishment.isIpBased()));
         formatted = TextUtil.format(formatted, strings[111], this.toDisplayText(punishment.isSilent()));
         formatted = TextUtil.format(formatted, strings[112], typeName);
         // Count placeholders are filled from the session, which may be null here.
         formatted = PlaceholderFormatter.formatCounts(formatted, session);
         formatted = TextUtil.format(formatted, strings[113], this.toDisplayText(punishment.isEnforced()));
         // The geo lookup only runs when the placeholder is present and a locator is configured,
         // keyed by the punishment's getName().
         if (formatted.contains(strings[114]) && this.core.getGeoLocator() != null) {
            String targetUuid = punishment.getName();
            if (targetUuid != null) {
               formatted = TextUtil.format(formatted, strings[115], this.core.getGeoLocator().lookup(targetUuid));
            }
         }

         // The reason is inserted last, so placeholder-like text inside it is not replaced by the
         // steps above, although it is still colorized.
         formatted = TextUtil.format(formatted, strings[116], punishment.getReason());
         return Messages.colorize(formatted);
      }
   }

   /**
    * Uses the chat module's template for step -1 when present, otherwise the permanent or
    * temporary default; the session must be non-null because its clock is read.
    */
   public @NonNull CharSequence formatPlayerMessage(@NonNull Punishment punishment, Sender viewer, DatabaseSession session) {
      if (punishment == null) {
         throw new NullPointerException(strings[35]);
      } else {
         ChatModule chatModule = (ChatModule)this.plugin.getService(ChatModule.class);
         CharSequence formatted = chatModule.getTemplate(punishment, session, -1);
         if (formatted == null) {
            formatted = punishment.isPermanent() ? Messages.PERMANENT_TEMPLATE : Messages.TEMPORARY_TEMPLATE;
         }

         return this.formatForPlayer(punishment, viewer, formatted, session.getTime(), session);
      }
   }

   /**
    * Same template choice as formatPlayerMessage but with the given step, and the name is passed
    * twice to the placeholder formatter.
    */
   public @NonNull CharSequence formatPunishment(@NonNull Punishment punishment, @Nullable String name, @Nullable String uuid, @Nullable String ip, int step, DatabaseSession session) {
      if (punishment == null) {
         throw new NullPointerException(strings[36]);
      } else {
         ChatModule chatModule = (ChatModule)this.plugin.getService(ChatModule.class);
         CharSequence formatted = chatModule.getTemplate(punishment, session, step);
         if (formatted == null) {
            formatted = punishment.isPermanent() ? Messages.PERMANENT_TEMPLATE : Messages.TEMPORARY_TEMPLATE;
         }

         return PlaceholderFormatter.formatPlaceholders(name, name, uuid, ip, this.buildPunishmentMessage(punishment, formatted, session.getTime(), session), session);
      }
   }

   /**
    * Never returns null: empty text, a parse failure (reported), or a null timestamp all yield the
    * current time.
    */
   public java.util.@NonNull Date readDate(@NonNull ResultSet result, @NonNull String key) {
      try {
         if (result == null) {
            throw new NullPointerException(strings[37]);
         } else if (key == null) {
            throw new NullPointerException(strings[38]);
         } else {
            java.util.Date dateValue;
            // Text-based result sets are parsed with StoredDateFormat; all others are read with
            // getTimestamp.
            if (this.readsDatesAsText(result)) {
               try {
                  String raw = result.getString(key);
                  if (raw == null || raw.isEmpty()) {
                     return new java.util.Date();
                  }

                  SimpleDateFormat formatter = (SimpleDateFormat)StoredDateFormat.FORMAT.get();
                  dateValue = formatter.parse(raw);
               } catch (Exception e) {
                  this.core.reportError(e, 0);
                  dateValue = new java.util.Date();
               }
            } else {
               dateValue = result.getTimestamp(key);
            }

            if (dateValue == null) {
               dateValue = new java.util.Date();
            }

            return dateValue;
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Does nothing unless notices are enabled and the viewer has strings[70]; the table name is
    * inserted before the punishment placeholders are filled.
    */
   public void sendFormattedInfo(Sender viewer, Punishment punishment, DatabaseSession session) {
      if (this.core.getConfig().isSendNotices()) {
         ChatModule chatModule = (ChatModule)this.plugin.getService(ChatModule.class);
         if (viewer.hasPermission(strings[70])) {
            CharSequence formatted = chatModule.getTemplate(punishment, session, -1);
            if (formatted == null) {
               formatted = Messages.INFO_TEMPLATE;
            }

            formatted = TextUtil.format(formatted, strings[71], this.core.getConfig().getTableName());
            BaseTask.sendMessage(viewer, this.formatForPlayer(punishment, viewer, formatted, session.getTime(), session));
         }

      }
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased at runtime, so the original throwable propagates untouched; the
      // declared return type lets callers write throw sneakyThrow(e) to end the method.
      throw (T) thrown;
   }

   static {
        // Built once when the class loads; each entry comes from StringDecoder with its own int
        // argument.
        strings = new String[] {
                StringDecoder.decode("", -902053589),
                StringDecoder.decode("", 1059323405), StringDecoder.decode("", 767017417), StringDecoder.decode("", 738262935), StringDecoder.decode("", 1806880971),
                StringDecoder.decode("", -518381588), StringDecoder.decode("", 167244430), StringDecoder.decode("", 425472275), StringDecoder.decode("", 1343935969), StringDecoder.decode("", -571098082),
                StringDecoder.decode("", 637218829), StringDecoder.decode("", 204039555), StringDecoder.decode("", 1345010755), StringDecoder.decode("", 2103522847), StringDecoder.decode("", 672391822),
                StringDecoder.decode("", 153303246), StringDecoder.decode("", 148557101), StringDecoder.decode("", -1619530284), StringDecoder.decode("", -1999434250), StringDecoder.decode("", 1441906386),
                StringDecoder.decode("", -1215973077), StringDecoder.decode("", 1934867148), StringDecoder.decode("", 2054062963), StringDecoder.decode("", 1989061307), StringDecoder.decode("", 435125974),
                StringDecoder.decode("", -1957595123), StringDecoder.decode("", 1422757724), StringDecoder.decode("", -934562733), StringDecoder.decode("", 807337387), StringDecoder.decode("", 318012589),
                StringDecoder.decode("", -1070180694), StringDecoder.decode("", 422661946), StringDecoder.decode("", 724359835), StringDecoder.decode("", -261197588), StringDecoder.decode("", -2015803766),
                StringDecoder.decode("", -491731866), StringDecoder.decode("", -1226347005), StringDecoder.decode("", -1018748759), StringDecoder.decode("", -881107369), StringDecoder.decode("", 759426153),
                StringDecoder.decode("", -652167161), StringDecoder.decode("", 1808869670), StringDecoder.decode("", -1098771517), StringDecoder.decode("", 1083354371), StringDecoder.decode("", -239372799),
                StringDecoder.decode("", 1413497522), StringDecoder.decode("", 780124458), StringDecoder.decode("", -462862775), StringDecoder.decode("", 1230511290), StringDecoder.decode("", -1127763931),
                StringDecoder.decode("", -1018829587), StringDecoder.decode("", 561316839), StringDecoder.decode("", 1465013384), StringDecoder.decode("", -1314515027), StringDecoder.decode("", -464226789),
                StringDecoder.decode("", -1608465777), StringDecoder.decode("", 1573439091), StringDecoder.decode("", 1072563828), StringDecoder.decode("", -2034022084), StringDecoder.decode("", 1773451137),
                StringDecoder.decode("", -886504744), StringDecoder.decode("", -485087208), StringDecoder.decode("", -546017967), StringDecoder.decode("", -95080808), StringDecoder.decode("", 88398829),
                StringDecoder.decode("", 1755886171), StringDecoder.decode("", -1624203820), StringDecoder.decode("", -495876135), StringDecoder.decode("", -510204182), StringDecoder.decode("", -30849661),
                StringDecoder.decode("", -408472297), StringDecoder.decode("", 672230694), StringDecoder.decode("", -1748531929), StringDecoder.decode("", -345294944), StringDecoder.decode("", 437506410),
                StringDecoder.decode("", -19775713), StringDecoder.decode("", 466745689), StringDecoder.decode("", -1527081461), StringDecoder.decode("", -1419932692), StringDecoder.decode("", -1853408167),
                StringDecoder.decode("", 240747690), StringDecoder.decode("", -1605953788), StringDecoder.decode("", 2015440352), StringDecoder.decode("", 2085970742), StringDecoder.decode("", -1360054550),
                StringDecoder.decode("", -1489977), StringDecoder.decode("", -1541080517), StringDecoder.decode("", 206562274), StringDecoder.decode("", 15559752), StringDecoder.decode("", -1876367309),
                StringDecoder.decode("", 1324784752), StringDecoder.decode("", 302542328), StringDecoder.decode("", -1092233766), StringDecoder.decode("", -2142524342), StringDecoder.decode("", -61034278),
                StringDecoder.decode("", 316663600), StringDecoder.decode("", 889176851), StringDecoder.decode("", 279896946), StringDecoder.decode("", 1734025195), StringDecoder.decode("", -17997831),
                StringDecoder.decode("", 1419587358), StringDecoder.decode("", -118577761), StringDecoder.decode("", 1701330682), StringDecoder.decode("", -153219135), StringDecoder.decode("", -769383723),
                StringDecoder.decode("", -1796293942), StringDecoder.decode("", -2016850557), StringDecoder.decode("", 194333497), StringDecoder.decode("", -2020686348), StringDecoder.decode("", 476882803),
                StringDecoder.decode("", 66571312), StringDecoder.decode("", 613752714), StringDecoder.decode("", -290873106), StringDecoder.decode("", 1450627318), StringDecoder.decode("", 1226985899),
                StringDecoder.decode("", -2124667062), StringDecoder.decode("", -2060272803), StringDecoder.decode("", -1603458843), StringDecoder.decode("", -2082233613), StringDecoder.decode("", 2002344288),
                StringDecoder.decode("", -1788095992), StringDecoder.decode("", -701221548), StringDecoder.decode("", 155119254), StringDecoder.decode("", 467830190), StringDecoder.decode("", -571013327),
                StringDecoder.decode("", -56506641), StringDecoder.decode("", 2080778156), StringDecoder.decode("", -1766131139), StringDecoder.decode("", 9547145), StringDecoder.decode("", 1778769559),
                StringDecoder.decode("", -1959553650), StringDecoder.decode("", 1045943840), StringDecoder.decode("", 821626071), StringDecoder.decode("", 438461848), StringDecoder.decode("", 832997061)
        };
   }
}
