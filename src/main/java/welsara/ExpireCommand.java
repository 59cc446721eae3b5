/*
 * Sets a player's expiry time in the database from a duration typed by the sender. execute checks
 * permission, resolves the name, opens a session that it registers with the database's session
 * holder while the work runs, looks up the player and writes the new time. Every path through the
 * inner block ends by throwing: the success and not-found messages both go through
 * messageSender.throwError followed by a CommandException. The outer catch rethrows any throwable
 * unchecked.
 */
package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

public final class ExpireCommand extends BaseCommand {
   private static String[] strings;

   static {
      initStrings();
   }

   public ExpireCommand(@NotNull HostPlugin plugin) {
      super(strings[2], plugin);
   }

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      try {
         CommandHelper.throwPermissionDenied(this, args, null, 2, null);
         String user = CommandHelper.resolvePlayerName(this, (String)ArrayUtils.first(args));
         SqlDatabase db = this.getDatabase();

         try {
            // Keeps the SQLException handler below valid when no callee declares it.
            if(false) {
               throw (SQLException)null;
            }

            DatabaseSession session = db.openSession(false);
            db.getSessionHolder().set(session);
            Throwable failure = null;

            try {
               PlayerRecord targetRecord = CommandHelper.lookupPlayer(this, user, false, 2, null);
               StringBuilder builder = new StringBuilder();
               // The duration text is the second and third arguments joined with no separator,
               // each replaced by a fixed default when absent; for example, arguments "Steve",
               // "3", "d" give "3d".
               String first = 1 <= ArrayUtils.lastIndex(args) ? args[1] : strings[0];
               builder.append(first);
               String second = 2 <= ArrayUtils.lastIndex(args) ? args[2] : strings[1];
               String durationText = builder.append(second).toString();
               double duration = DurationParser.INSTANCE.parse(durationText, DurationParser.INSTANCE.invalidValue());
               String uuid = targetRecord.getUuid();
               if(uuid != null) {
                  // An unparseable duration stores 0. Otherwise the expiry is the session time
                  // minus the duration, so a time of 10000 and a duration of 3600 store 6400.
                  session.setExpiryTime(uuid, duration == DurationParser.INSTANCE.invalidValue() ? 0L : (long)(session.getTime() - duration));
                  messageSender.throwError(PlaceholderFormatter.formatWithSource(Messages.EXPIRE_DONE, targetRecord));
                  throw new CommandException();
               }

               messageSender.throwError(Messages.PLAYER_NOT_FOUND);
               throw new CommandException();
            } catch (Throwable e) {
               failure = e;
               throw e;
            } finally {
               // Closes the session and attaches any close error to the failure already in flight
               // rather than replacing it.
               Closeables.closeSuppressed(session, failure);
            }
         } catch (SQLException e) {
            // Retryable SQL errors are swallowed, so the command ends with no message; other SQL
            // errors propagate.
            if(!db.isRetryableSqlError(e)) {
               throw e;
            }
         } finally {
            // Clears the registered session on every exit, including after a swallowed error.
            db.getSessionHolder().remove();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", -688922626), StringDecoder.decode("", -845406286), StringDecoder.decode("", 825330646)};
      strings = decoded;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
