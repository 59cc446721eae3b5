/*
 * Command that lists one player's punishments of every kind on one server. It opens a database
 * session and publishes it in the database's session holder while it works. It then resolves the
 * player and server from the arguments and queries each punishment kind with a limit computed from
 * the arguments. The combined list goes to the shared result processor. The session is closed
 * along with any failure, retryable SQL errors end the command quietly, and other failures are
 * rethrown unchecked.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SyncCommand extends BaseCommand implements ArgumentCounter {
   private static String[] strings;

   @Override
   public CharSequence getDescription() {
      return Messages.SYNC_DESCRIPTION;
   }

   @Override
   public int countMatches(@NotNull HostPlugin context, @NotNull String[] args, @NotNull Collection collection, int count) {
      return ArgumentCounterDefaults.countMatches(this, context, args, collection, count);
   }

   @Override
   public void processResults(@NotNull PlayerRecord record, @NotNull String[] args, @NotNull List list, @NotNull BaseCommand command) {
      ArgumentCounterDefaults.processResults(this, record, args, list, command);
   }

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      try {
         SqlDatabase database = this.getDatabase();

         try {
            // lets the SQLException handler below compile
            if (false) {
               throw (SQLException)null;
            }

            // The holder entry set here is removed in the outer finally on every path, including
            // the quiet return for retryable errors.
            DatabaseSession session = database.openSession(false);
            database.getSessionHolder().set(session);
            Closeable closeable = session;
            Throwable error = null;

            try {
               CommandHelper.throwPermissionDenied(this, args, null, 2, null);
               String playerName = CommandHelper.resolvePlayerName(this, (String)ArrayUtils.first(args));
               PlayerRecord player = CommandHelper.lookupPlayer(this, playerName, false);
               String server = CommandHelper.resolveServer(this, sender, args, null, 4, null);
               // A record may come back without a UUID, and the command stops with an error
               // instead of querying by a null id.
               if (player.getUuid() == null) {
                  messageSender.throwError(playerName + strings[0] + player.getUuid());
                  throw new CommandException();
               }

               int limit = ArgumentCounterDefaults.countMatches(this, this.getContext(), args, CollectionUtils.emptyList(), 0, 8, null);
               PunishmentKind[] types = PunishmentKind.all();
               Collection entries = new ArrayList();

               // Every kind's results are appended to one list, so the combined order follows the
               // order of PunishmentKind.all().
               for (PunishmentKind type : types) {
                  CollectionUtils.addAll(entries, session.findPunishments(player.getUuid(), player.getIp(), type, server, false, limit));
               }

               ArgumentCounterDefaults.processResults(this, player, args, CollectionUtils.toList(entries), null, 8, null);
            } catch (Throwable e) {
               // The failure is kept so the close step in finally receives it along with the
               // session.
               error = e;
               throw e;
            } finally {
               Closeables.closeSuppressed(closeable, error);
            }
         } catch (SQLException e) {
            // Only retryable SQL errors are swallowed; any other SQLException reaches the outer
            // handler and is rethrown.
            if (!database.isRetryableSqlError(e)) {
               throw e;
            }

            return;
         } finally {
            database.getSessionHolder().remove();
         }
      } catch (Throwable thrown) {
         // sneakyThrow lets checked exceptions such as SQLException leave execute, which declares
         // none.
         throw sneakyThrow(thrown);
      }
   }

   public SyncCommand(@NotNull HostPlugin context) {
      super(strings[1], context);
   }

   /**
    * The cast to T is erased at runtime, so the original throwable is thrown unchanged; the return
    * type only lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   static {
      strings = new String[]{StringDecoder.decode("", 394806025),
              StringDecoder.decode("", -1229354902)};
   }
}
