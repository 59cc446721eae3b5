/*
 * Command that sends a player's address through the error handler's locate and reports the result.
 * Every path ends by throwing, because messages are delivered through messageSender.throwError
 * followed by CommandException. After a config check, the target resolves to an online player's
 * live address, or to the stored record found through a database session for a non-blank name. A
 * blank argument is used as both the address and the name. Two particular locate results get their
 * own notices, and any other result fills the usage template with the name and the result.
 */
package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

public final class GeoLookupCommand extends BaseCommand {
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      try {
         // When the config flag is off, the command ends at once with NO_PERMISSION.
         if (!this.getErrorHandler().getConfig().isGeoLookup()) {
            BaseTask.messageSender.throwError(Messages.NO_PERMISSION);
            throw new CommandException();
         } else {
            CommandHelper.throwPermissionDenied(this, args, null, 2, null);
            String playerName = CommandHelper.resolvePlayerName(this, (String)ArrayUtils.first(args));
            Sender onlinePlayer = CommandHelper.findPlayer(this, playerName);
            String ip = null;
            String name;
            // An online player supplies both name and address directly, so no database session is
            // opened.
            if (onlinePlayer != null) {
               String onlineName = onlinePlayer.getName();
               Preconditions.checkNotNullWithMessage(onlineName, strings[0]);
               name = onlineName;
               ip = onlinePlayer.getIpAddress();
            } else if (!StringFunctions.isBlank(playerName)) {
               name = playerName;
               SqlDatabase db = this.getDatabase();

               try {
                  // The session is published in the holder for the duration of the lookup. The
                  // finally block at the end removes it, even when opening or reading fails.
                  DatabaseSession openedSession = db.openSession(false);
                  db.getSessionHolder().set(openedSession);
                  Throwable failure = null;

                  try {
                     PlayerRecord record = openedSession.findRecord(playerName);
                     if (record == null) {
                        throw (Throwable)new ValueWrapperException(Messages.PLAYER_NOT_FOUND);
                     }

                     String recordIp = record.getIp();
                     // A stored address containing '#' is treated like a missing record and gives
                     // the same PLAYER_NOT_FOUND.
                     if (recordIp != null && StringFunctions.contains(recordIp, '#', false, 2, null)) {
                        throw (Throwable)new ValueWrapperException(Messages.PLAYER_NOT_FOUND);
                     }

                     ip = record.getIp();
                     String recordName = record.getName();
                     Preconditions.checkNotNull(recordName);
                     name = recordName;
                  } catch (Throwable caught) {
                     failure = caught;
                     throw caught;
                  } finally {
                     Closeables.closeSuppressed(openedSession, failure);
                  }
               } catch (SQLException sqlError) {
                  // A retryable SQL error is swallowed. If it arrived before ip was set, ip stays
                  // null and the check below reports PLAYER_NOT_FOUND.
                  if (!db.isRetryableSqlError(sqlError)) {
                     throw sqlError;
                  }
               } finally {
                  db.getSessionHolder().remove();
               }
            } else {
               ip = playerName;
               name = playerName;
            }

            if (ip == null) {
               throw new ValueWrapperException(Messages.PLAYER_NOT_FOUND);
            } else {
               String normalized = this.getErrorHandler().locate(ip);
               // Two known lookup results get their own messages.
               switch (normalized.hashCode()) {
                  case -1600911462:
                     if (normalized.equals(strings[2])) {
                        BaseTask.messageSender.throwError(Messages.lookupNotice);
                        throw new CommandException();
                     }
                     break;
                  case -1492991790:
                     if (normalized.equals(strings[1])) {
                        BaseTask.messageSender.throwError(Messages.lookupPlayerNotice.format(strings[3], name));
                        throw new CommandException();
                     }
                     break;
                  default:
                     break;
               }

               String message = Messages.usageTemplate.format(strings[4], name);
               Preconditions.checkNotNullWithMessage(message, strings[5]);
               // Any other locate result is placed into the template alongside the player name.
               BaseTask.messageSender.throwError(Formatter.replacePlaceholders(message, new CharSequence[]{strings[6], normalized}));
               throw new CommandException();
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public GeoLookupCommand(@NotNull HostPlugin plugin2) {
      super(strings[7], plugin2);
   }

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", -443791671),
            StringCipher.decode("", 1344820158),
            StringCipher.decode("", -1744455696),
            StringCipher.decode("", 991897069),
            StringCipher.decode("", 1386054973),
            StringCipher.decode("", 676944385),
            StringCipher.decode("", 1037918277),
            StringCipher.decode("", 1060448696)};
   }

   /**
    * This works the same way as the other sneakyThrow helpers: SQLException and other checked
    * errors escape execute unchecked.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
