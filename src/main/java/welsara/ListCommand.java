/*
 * Lists the stored records matching a player name, one line per record that has an IP. execute
 * refuses non-console senders when the config restricts the list to the console, then checks
 * permission. It reads an optional count (default 10) from the second argument into a Counter that
 * is also handed to each line's ExpiryValueSupplier. Inside a registered session it prints a
 * header and then up to that many records. The session holder is cleared on every exit, and the
 * outer catch rethrows any throwable unchecked.
 */
package welsara;

import java.sql.SQLException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ListCommand extends BaseCommand {
   private static String[] strings;

   static {
      initStrings();
   }

   public ListCommand(@NotNull HostPlugin plugin) {
      super(strings[6], plugin);
   }

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      try {
         if(this.getErrorHandler().getConfig().isListConsoleOnly() && !sender.isConsole()) {
            messageSender.throwError(Messages.COMMAND_RESTRICTED);
            throw new CommandException();
         }

         CommandHelper.throwPermissionDenied(this, args, null, 2, null);
         String user = CommandHelper.resolvePlayerName(this, (String)ArrayUtils.first(args));
         Counter limit = new Counter();
         // Every ExpiryValueSupplier built in the loop shares this one Counter instance, so
         // changes the loop makes to it are visible through them.
         limit.value = Extensions.getIntArg(args, 1, 10);
         SqlDatabase db = this.getDatabase();
         boolean readOnly = false;

         try {
            // Keeps the SQLException handler below valid when no callee declares it.
            if(false) {
               throw (SQLException)null;
            }

            DatabaseSession session = db.openSession(readOnly);
            db.getSessionHolder().set(session);
            Throwable failure = null;

            try {
               List records = session.findPlayers(user);
               // When no records match, the command ends with an error.
               if(records.isEmpty()) {
                  messageSender.throwError(Messages.NO_RECORDS);
                  throw new CommandException();
               }

               String header = Messages.LIST_HEADER.format(strings[0], user);
               // The header shows the requested count before it is capped, so it shows 10 even
               // when only 3 records exist.
               CommandHelper.sendToCurrentSender(this, Messages.colorize(PlaceholderFormatter.replacePlaceholder(header, strings[2], Integer.valueOf(limit.value))));
               limit.value = Math.min(limit.value, records.size());
               // shown fixes the loop bound at the capped count, so raising limit.value inside the
               // loop adds no iterations.
               int shown = limit.value;

               for(int index = 0; index < shown; ++index) {
                  PlayerRecord record = (PlayerRecord)records.get(index);
                  String ip = record.getIp();
                  // A record with a null IP prints nothing and leaves the counter unchanged.
                  if(ip != null) {
                     if(StringFunctions.startsWith(ip, '#', false, 2, null)) {
                        // An IP starting with '#' prints nothing but raises the shared limit by
                        // one, never above the number of records. With 5 records and a limit of 3,
                        // one such record raises it to 4.
                        if(limit.value < records.size()) {
                           limit.value = limit.value + 1;
                        }
                     } else {
                        String line = Messages.LIST_ENTRY.format(strings[3], ip);
                        // Fills the record's placeholders first, then fills one more placeholder
                        // only if the text matches it, using an ExpiryValueSupplier built from the
                        // record, this command, the name and the shared counter.
                        CommandHelper.sendToCurrentSender(this, PlaceholderFormatter.replaceIfMatches(PlaceholderFormatter.formatWithSource(line, record), strings[5], new ExpiryValueSupplier(record, this, user, limit)));
                     }
                  }
               }
            } catch (Throwable e) {
               failure = e;
               throw e;
            } finally {
               Closeables.closeSuppressed(session, failure);
            }
         } catch (SQLException e) {
            // Retryable SQL errors end the command quietly; other SQL errors propagate.
            if(db.isRetryableSqlError(e)) {
               return;
            }

            throw e;
         } finally {
            db.getSessionHolder().remove();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", -858424467), StringDecoder.decode("", -482998496), StringDecoder.decode("", 546320674), StringDecoder.decode("", 921013977), StringDecoder.decode("", 1582227020), StringDecoder.decode("", -2049833203), StringDecoder.decode("", 1821402939)};
      strings = decoded;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
