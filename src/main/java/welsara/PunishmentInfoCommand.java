/*
 * Command that opens a database session, looks up the named player through
 * CommandHelper.lookupPlayer and shows punishmentInfo formatted from that record. Like the other
 * commands, it ends by throwing CommandException. The session is placed in the holder while the
 * lookup runs and removed afterwards. Retryable SQL errors are swallowed, and all others are
 * rethrown unchecked.
 */
package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

public final class PunishmentInfoCommand extends BaseCommand {
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      try {
         CommandHelper.throwPermissionDenied(this, args, null, 2, null);
         String playerName = CommandHelper.resolvePlayerName(this, (String)ArrayUtils.first(args));
         SqlDatabase db = this.getDatabase();

         try {
            // Lets the SQLException handler below compile.
            if (false) {
               throw (SQLException)null;
            }
            DatabaseSession session = db.openSession(false);
            db.getSessionHolder().set(session);
            Throwable failure = null;

            try {
               PlayerRecord record = CommandHelper.lookupPlayer(this, playerName, false, 2, null);
               // Because the message is delivered by a throw, this block never completes normally,
               // and closeSuppressed always receives a non-null failure.
               BaseTask.messageSender.throwError(PlaceholderFormatter.formatWithSource(Messages.punishmentInfo, record));
               throw new CommandException();
            } catch (Throwable caught) {
               failure = caught;
               throw caught;
            } finally {
               Closeables.closeSuppressed(session, failure);
            }
         } catch (SQLException sqlError) {
            // A non-retryable error propagates, while a retryable one ends the command silently
            // with no message.
            if (!db.isRetryableSqlError(sqlError)) {
               throw sqlError;
            }
         } finally {
            // This runs even when openSession fails, so the holder never keeps a session after the
            // command.
            db.getSessionHolder().remove();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public PunishmentInfoCommand(@NotNull HostPlugin plugin2) {
      super(strings[0], plugin2);
   }

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", -1417735306)};
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
