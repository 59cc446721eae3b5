/*
 * Static helpers used by command code to resolve player names, servers and online players, to
 * check permissions and punishment cooldowns, and to record punishments. Failures follow one
 * pattern: an error message goes to BaseTask.messageSender.throwError and a CommandException is
 * thrown, so callers can treat a normal return as success. Player lookups go through the database
 * session of the given task, and online searches go through its context. The overloads that take
 * an int mask and an unused Object fill in defaults for the selected arguments and then delegate
 * to the plain overload. A static string table, filled when the class loads, supplies every
 * message key, permission and alias that the methods compare against or emit.
 */
package welsara;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import welsara.api.PlayerProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CommandHelper {

   /**
    * Lookup table filled once by the static initializer; methods read fixed indices from it, so
    * the entries and their order must stay in step with those indices.
    */
   private static String[] strings;

   static {
      initStrings();
   }

   @NotNull
   public static final String resolvePlayerName(@NotNull BaseTask task, @NotNull String name) {
      String resolved;
      // Only match type 0 is passed to the player provider; any other type returns the input
      // unchanged.
      switch(StringUtils.matcher.match(name).getType()) {
      case 0:
         resolved = PlayerProvider.get().provide(name);
         break;
      default:
         resolved = name;
      }

      return resolved;
   }

   // Default-argument bridge: bit 2 of the mask selects the default for profile
   public static PlayerRecord lookupPlayer(BaseTask task, String name, boolean profile, int mask, Object unused) {
      if((mask & 2) != 0) {
         profile = true;
      }

      // A caller that leaves bit 2 clear keeps its own profile flag.
      return lookupPlayer(task, name, profile);
   }

   @NotNull
   public static final String resolveServer(@NotNull BaseTask task, @NotNull Sender sender, @NotNull String[] args, @NotNull String fallback) {
      String server = task.getDatabase().getServerName();
      // The arguments are copied into a fresh list before the prefix handler sees them, so the
      // caller's array is not the one handed over.
      Token token = Token.PREFIX_HANDLER.findServerPrefixed(sender, CollectionUtils.listOf((String[])Arrays.copyOf(args, args.length)), false, server);
      CharSequence text = token.getText();
      // A null or empty token means no server was given in the arguments, so the fallback name is
      // resolved against the current server instead.
      if(text != null && text.length() != 0) {
         return token.getText();
      }

      return Token.PREFIX_HANDLER.resolveName(sender, fallback, server);
   }

   // Default-argument bridge: bit 4 of the mask selects the configured fallback
   public static String resolveServer(BaseTask task, Sender sender, String[] args, String fallback, int mask, Object unused) {
      if((mask & 4) != 0) {
         // The configured default server takes the place of the passed fallback only when bit 4 is
         // set.
         fallback = task.getErrorHandler().getConfig().getDefaultServer();
      }

      return resolveServer(task, sender, args, fallback);
   }

   public static final void throwPermissionDenied(@NotNull BaseCommand command, @NotNull String[] args, @NotNull CharSequence message) {
      // Only rejects the command when it was given no arguments
      if(args.length == 0) {
         BaseTask.messageSender.throwError(message);
         // The explicit throw makes sure control never goes on past a rejection, whatever
         // throwError itself does.
         throw new CommandException();
      }
   }

   private static final void initStrings() {
      // Each entry is produced by StringDecoder when the class initializes, before any helper can
      // read the table.
      strings = new String[]{StringDecoder.decode("", 904753249), StringDecoder.decode("", 1510366425), StringDecoder.decode("", -944098300), StringDecoder.decode("", 777808910), StringDecoder.decode("", 326146912), StringDecoder.decode("", 1281783231), StringDecoder.decode("", -936851396), StringDecoder.decode("", 485623607), StringDecoder.decode("", -502889749), StringDecoder.decode("", -1612496350), StringDecoder.decode("", -1465692956), StringDecoder.decode("", -1808509419), StringDecoder.decode("", -2076507075), StringDecoder.decode("", -620868014), StringDecoder.decode("", 674025291), StringDecoder.decode("", -1485262611), StringDecoder.decode("", 1713865632), StringDecoder.decode("", 278255669), StringDecoder.decode("", 14797105), StringDecoder.decode("", 918717632), StringDecoder.decode("", 1245074306), StringDecoder.decode("", -1126656189), StringDecoder.decode("", -1517740805), StringDecoder.decode("", -1608883745), StringDecoder.decode("", 26216678), StringDecoder.decode("", -1448685981), StringDecoder.decode("", -1481349441), StringDecoder.decode("", 861360131), StringDecoder.decode("", 1070271438), StringDecoder.decode("", 1794342124), StringDecoder.decode("", -614602337), StringDecoder.decode("", 292541450), StringDecoder.decode("", -1781672008), StringDecoder.decode("", -2018242048), StringDecoder.decode("", 1881161649), StringDecoder.decode("", 1621021509), StringDecoder.decode("", -2127348175), StringDecoder.decode("", 1527123771), StringDecoder.decode("", 778014824), StringDecoder.decode("", 412874368), StringDecoder.decode("", -2054765132), StringDecoder.decode("", -304098957), StringDecoder.decode("", 1141901714), StringDecoder.decode("", 1030685928), StringDecoder.decode("", 1692636052), StringDecoder.decode("", 2083218819), StringDecoder.decode("", 433216209), StringDecoder.decode("", 790582372), StringDecoder.decode("", 1869802525), StringDecoder.decode("", 1008880748), StringDecoder.decode("", 50444640), StringDecoder.decode("", -910783240), StringDecoder.decode("", 1167185204), StringDecoder.decode("", -1125805227), StringDecoder.decode("", -2040300676), StringDecoder.decode("", -505577726), StringDecoder.decode("", -2049915213), StringDecoder.decode("", -1073516659), StringDecoder.decode("", 1154301807), StringDecoder.decode("", -194204397), StringDecoder.decode("", 544902605), StringDecoder.decode("", 199526163), StringDecoder.decode("", 1085731937), StringDecoder.decode("", -1872710221)};
   }

   @NotNull
   public static final PlayerRecord lookupPlayer(@NotNull BaseTask task, @NotNull String name, boolean profile) {
      // Throws through getPlayerOrThrow if the name is unknown, so the profile step below always
      // has a record.
      PlayerRecord player = getPlayerOrThrow(task, name);
      if(profile) {
         String uuid = player.getUuid();
         Character versionDigit;
         // Index 14 of a dashed UUID holds its version digit
         boolean versionFour = uuid != null && (versionDigit = StringFunctions.getOrNull(uuid, 14)) != null && versionDigit.charValue() == '4';
         // A stored UUID with version digit 4 that was reached through a plain name triggers a
         // second lookup by that UUID, for example "abcdefgh-ijkl-4mno-…". A name that is already
         // a UUID skips the repeat.
         if(versionFour && !StringUtils.isUuid(name)) {
            return getPlayerOrThrow(task, player.getUuid());
         }
      }

      return player;
   }

   // Default-argument bridge: bit 2 of the mask builds the usage message from the command name
   public static void throwPermissionDenied(BaseCommand command, String[] args, CharSequence message, int mask, Object unused) {
      if((mask & 2) != 0) {
         String upperName = command.getName().toUpperCase(Locale.ENGLISH);
         // The key is the command name in upper case with a fixed suffix appended, for example a
         // command named ban gives "BAN" followed by strings[35].
         message = Messages.fromKey(upperName + strings[35]);
      }

      throwPermissionDenied(command, args, message);
   }

   public static final void registerPunishment(@NotNull BaseTask task, @NotNull Punishment punishment) {
      // The punishment is added to the session before the event is published, so listeners run
      // after it is stored.
      task.getDatabase().getSession().addPunishment(punishment);
      ApiEventDispatcher.instance.publish(task.getContext(), punishment);
   }

   @NotNull
   public static final String[] normalizeArguments(@NotNull PlayerTabCompleter completer, @NotNull String label, @NotNull String[] args) {
      String command = label;
      int length = args.length;
      // One slot longer than args: the copy fills the first args.length slots, and the last slot
      // receives an alias-dependent value. For example, two arguments give a three-slot array
      // whose index 2 is filled below.
      String[] toParse = new String[length + 1];
      ArrayUtils.copyInto(args, toParse, 0, 0, 0, 14, (Object)null);
      boolean prefixed = StringFunctions.startsWith(command, strings[38], false, 2, (Object)null);
      if(prefixed) {
         // Strips four leading characters once the first prefix is seen, and remembers the prefix
         // so a suffix is added to the last slot at the end.
         command = command.substring(4);
      }

      boolean namespaced = StringFunctions.startsWith(command, strings[41], false, 2, (Object)null);
      if(namespaced) {
         // The namespace prefix is cut by its own length, and namespaced is remembered for the
         // unmatched case below.
         command = command.substring(strings[42].length());
      }

      // Fills the extra last slot according to the command alias
      matched: {
         // Each hash case is confirmed with equals, so an alias whose hash collides but whose text
         // differs falls through to the default handling.
         switch(command.hashCode()) {
         case -1396405339:
            if(command.equals(strings[45])) {
               toParse[length] = strings[56];
               break matched;
            }
            break;
         case -1182108736:
            if(command.equals(strings[52])) {
               toParse[length] = strings[57];
               break matched;
            }
            break;
         case -1062781696:
            if(command.equals(strings[51])) {
               toParse[length] = strings[57];
               break matched;
            }
            break;
         case -840405966:
            if(command.equals(strings[54])) {
               toParse[length] = strings[59];
               break matched;
            }
            break;
         case -840127329:
            if(command.equals(strings[48])) {
               toParse[length] = strings[61];
               break matched;
            }
            break;
         case 3363353:
            if(command.equals(strings[53])) {
               toParse[length] = strings[58];
               break matched;
            }
            break;
         case 3641990:
            if(command.equals(strings[46])) {
               toParse[length] = strings[60];
               break matched;
            }
            break;
         case 93503862:
            if(command.equals(strings[50])) {
               toParse[length] = strings[56];
               break matched;
            }
            break;
         case 100403592:
            if(command.equals(strings[49])) {
               toParse[length] = strings[56];
               break matched;
            }
            break;
         case 111426262:
            if(command.equals(strings[47])) {
               toParse[length] = strings[55];
               break matched;
            }
            break;
         default:
            break;
         }

         if(namespaced) {
            // A namespaced alias that matched no case returns the original array unchanged, with
            // no extra slot and no prefix suffix.
            return args;
         }

         // Unmatched aliases without the namespace prefix get the default last value.
         toParse[length] = strings[62];
      }

      if(prefixed) {
         // The suffix is appended to whichever value the last slot ended up with.
         toParse[length] = Preconditions.concat(toParse[length], strings[63]);
      }

      return toParse;
   }

   public static final void sendOnSyncChannel(@NotNull BaseTask task, @NotNull Sendable type, @NotNull CharSequence message) {
      // Sends on the database session's broadcast channel, with the time argument set to 0.
      DatabaseSession.broadcast(task.getDatabase().getSession(), type, message, 0L, 4, (Object)null);
   }

   public static final void checkCooldown(@NotNull BaseCommand command, @NotNull Punishment punishment, @Nullable String playerName) {
      if(punishment.getExecutorUuid() == null) {
         // A punishment without an executor UUID is rejected outright, because the executor query
         // further down needs that UUID.
         throw new AssertionError();
      }

      DatabaseSession session = command.getDatabase().getSession();
      long start = punishment.getStart();
      // Punishment handlers are ordered by FieldComparator built from this command, punishment and
      // name, and the first permitted one in that order decides the cooldown.
      List handlers = CollectionUtils.sortedWith(command.getErrorHandler().getConfig().getPunishmentHandlers(), new FieldComparator(command, punishment, playerName));
      ErrorHandler errorHandler = command.getErrorHandler();
      if(errorHandler.isDebugEnabled()) {
         errorHandler.debugLog(handlers);
      }

      // First handler whose permission the sender holds
      CooldownRule senderHandler = null;
      for(Object element : handlers) {
         CooldownRule handler = (CooldownRule)element;
         ErrorHandler debugHandler = command.getErrorHandler();
         if(debugHandler.isDebugEnabled()) {
            debugHandler.debugLog(strings[0] + handler.getPermission() + ' ' + command.requireSender().hasPermission(handler.getPermission()));
         }

         // A handler whose permission equals strings[1] matches every sender without a permission
         // check.
         if(Preconditions.equal(handler.getPermission(), strings[1]) || command.requireSender().hasPermission(handler.getPermission())) {
            senderHandler = handler;
            break;
         }
      }

      // If no handler matches, no cooldown applies and the method returns normally.
      if(senderHandler != null) {
         long cooldown = senderHandler.getCooldown().forPunishment(punishment);
         ErrorHandler logHandler = command.getErrorHandler();
         if(logHandler.isLevelEnabled((byte)5)) {
            logHandler.debugLog(command.requireSender().getName() + strings[2] + punishment.getType().toString().toLowerCase(Locale.ENGLISH) + strings[6] + DurationFormat.format(DurationFormat.STANDARD, cooldown, false, 2, (Object)null) + '.');
         }

         // A cooldown of zero or less disables both checks below.
         if(cooldown > 0L) {
            Sender sender = command.requireSender();
            // Either the general bypass permission or the per-type one, built from the lowercase
            // punishment type, skips the cooldown.
            String[] bypassPermissions = new String[]{strings[7], strings[8] + punishment.getType().toString().toLowerCase(Locale.ENGLISH)};
            boolean bypassed = false;
            for(String permission : bypassPermissions) {
               if(sender.hasPermission(permission)) {
                  bypassed = true;
                  break;
               }
            }

            if(!bypassed) {
               Punishment lastOnTarget = DatabaseSession.findPunishment(session, punishment.getUuid(), punishment.getIp(), punishment.getType(), punishment.getServerScope(), true, false, 32, (Object)null);
               // Blocks only when the earlier punishment on this target is temporary, started
               // strictly before this one, and the gap is at most the cooldown. Equal start times
               // or a later earlier record do not block.
               if(lastOnTarget != null && lastOnTarget.isTemporary() && start > lastOnTarget.getStart() && start - lastOnTarget.getStart() <= cooldown) {
                  String message = Messages.provider.format(strings[12], playerName);
                  // The gap minus the cooldown plus one second gives a negative wait that is
                  // turned positive for the message. For example, a gap of 30000 and a cooldown of
                  // 60000 give 30000 − 61000 = −31000, shown as 31.
                  long remaining = start - lastOnTarget.getStart() - (cooldown + 1000);
                  BaseTask.messageSender.throwError(PlaceholderFormatter.formatWithContext(PlaceholderFormatter.replacePlaceholder(message, strings[14], Long.valueOf(Math.abs(remaining) / 1000)), lastOnTarget));
                  throw new CommandException();
               }

               // The second check applies the same rule to the executor's own most recent
               // punishment of this type and scope, whichever target it had.
               Punishment lastByExecutor = session.findByExecutor(punishment.getExecutorUuid(), punishment.getType(), punishment.getServerScope());
               if(lastByExecutor != null && lastByExecutor.isTemporary() && start > lastByExecutor.getStart() && start - lastByExecutor.getStart() <= cooldown) {
                  String message = Messages.provider.format(strings[15], playerName);
                  long remaining = start - lastByExecutor.getStart() - (cooldown + 1000);
                  BaseTask.messageSender.throwError(PlaceholderFormatter.formatWithContext(PlaceholderFormatter.replacePlaceholder(message, strings[17], Long.valueOf(Math.abs(remaining) / 1000)), lastByExecutor));
                  throw new CommandException();
               }
            }
         }
      }
   }

   public static final void requireAnyPermission(@NotNull BaseTask task, @NotNull Sender sender, @NotNull String[] perms) {
      boolean permitted = false;
      // An empty permission array leaves permitted false, so the sender is always denied.
      for(String perm : perms) {
         if(sender.hasPermission(perm)) {
            permitted = true;
            break;
         }
      }

      if(!permitted) {
         BaseTask.messageSender.throwError(Messages.NO_PERMISSION);
         throw new CommandException();
      }
   }

   public static final void requireSenderPermission(@NotNull BaseCommand command, @NotNull String perm) {
      // The command is passed as the task argument, which compiles only because BaseCommand is a
      // BaseTask.
      requirePlayerPermission(command, command.requireSender(), perm);
   }

   private static final PlayerRecord getPlayerOrThrow(BaseTask task, String name) {
      // Called both with names and, from lookupPlayer, with stored UUIDs.
      PlayerRecord record = task.getDatabase().getSession().findRecord(name);
      if(record != null) {
         return record;
      }

      BaseTask.messageSender.throwError(Messages.PLAYER_NOT_FOUND);
      throw new CommandException();
   }

   @Nullable
   public static final Sender findPlayer(@NotNull BaseTask task, @NotNull String target) {
      // For match type 1 the target is compared with each online player's UUID string, and null is
      // returned when none matches.
      if(StringUtils.matcher.match(target).getType() == 1) {
         for(Sender onlinePlayer : task.getContext().getOnlinePlayers()) {
            if(Preconditions.equal(onlinePlayer.getUuidString(), target)) {
               return onlinePlayer;
            }
         }

         return null;
      }

      String search = target;
      boolean caseInsensitive = task.getErrorHandler().getConfig().isCaseInsensitiveLookup();
      if(caseInsensitive) {
         // Lower-casing happens only when the config asks for case-insensitive lookup, and only
         // then are prefix matches considered at all.
         search = search.toLowerCase(Locale.ENGLISH);
      }

      // Exact match wins; otherwise the last player whose name starts with the search
      Sender optional = null;
      for(Sender onlinePlayer : task.getContext().getOnlinePlayers()) {
         String nameraw = onlinePlayer.getName();
         if(caseInsensitive) {
            String name = nameraw.toLowerCase(Locale.ENGLISH);
            // A later prefix match overwrites an earlier one, so the last match in iteration order
            // is kept.
            if(StringFunctions.startsWith(name, search, false, 2, (Object)null)) {
               optional = onlinePlayer;
            }
         }

         // Compares the raw name with the search string, lower-cased if lookup is
         // case-insensitive, using the flag true; a match returns at once, ahead of any prefix
         // match found so far.
         if(StringFunctions.equals(nameraw, search, true)) {
            return onlinePlayer;
         }
      }

      return optional;
   }

   public static final void sendToCurrentSender(@NotNull BaseTask task, @NotNull CharSequence message) {
      // Reads the sender bound to the current thread, and sends nothing when no sender is bound.
      Sender current = (Sender)BaseTask.messageSender.getThreadLocal().get();
      if(current != null) {
         BaseTask.messageSender.sendMessage(current, message);
      }
   }

   public static final void requirePlayerPermission(@NotNull BaseTask task, @NotNull Sender sender, @NotNull String perm) {
      // The check is made against the given sender, not the thread-bound one.
      if(!sender.hasPermission(perm)) {
         BaseTask.messageSender.throwError(Messages.NO_PERMISSION);
         throw new CommandException();
      }
   }
}
