/*
 * Looks up a player page and prints it. It resolves the name and page from the arguments and opens
 * a session published through the database's session holder. It then loads a PageQuery and sends a
 * header plus the result text unless the query aborted. Retryable SQL errors end the command
 * quietly, and the holder is cleared in every case.
 */
package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

public final class QueryCommand extends BaseCommand {

    private static final String[] strings = {StringCipher.decrypt("", 232153749), StringCipher.decrypt("", -362849448), StringCipher.decrypt("", 489645363), StringCipher.decrypt("", 715998294)};

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      try {
      CommandHelper.throwPermissionDenied(this, args, null, 2, null);
      String name = CommandHelper.resolvePlayerName(this, (String)ArrayUtils.first(args));
      // The page comes from the second argument, with the configured default page passed as
      // fallback.
      int page = Extensions.getIntArg(args, 1, this.getErrorHandler().getConfig().getDefaultPage());
      SqlDatabase database = getDatabase();
      try {
         // keeps the SQLException handler below reachable for the compiler
         if (false) {
            throw (SQLException) null;
         }
         DatabaseSession session = database.openSession(false);
         // Cleared by the outer finally, which also runs when openSession throws.
         database.getSessionHolder().set(session);
         Throwable failure = null;

         try {
            PageQuery query = (new PageQuery(this, name, sender, false, page)).load();
            if (!query.isAborted()) {
               // True for a player when icons are enabled, or for any sender lacking strings[0]; a
               // console holding that permission gets the plain header.
               boolean iconEnabled = !sender.isConsole() && this.getErrorHandler().getConfig().isIconEnabled() || !sender.hasPermission(strings[0]);
               String displayName = query.isIdLookup() ? Messages.idFormat.format(strings[1], query.getId()) : query.getTargetName();
               CharSequence header = iconEnabled ? (CharSequence)Messages.queryHeaderIcon : (CharSequence)Messages.queryHeader;
               CharSequence text = PlaceholderFormatter.replacePlaceholder(header, strings[2], displayName);
               PlayerRecord banRecord = query.getRecord();
               Preconditions.checkNotNull(banRecord);
               text = PlaceholderFormatter.formatWithSource(text, banRecord);
               BaseTask.messageSender.sendMessage(sender, text);
               BaseTask.messageSender.sendMessage(sender, query.getResultText());
            }
         } catch (Throwable t) {
            // Kept so that closeSuppressed gets the original failure together with the session.
            failure = t;
            throw t;
         } finally {
            Closeables.closeSuppressed(session, failure);
         }
      } catch (SQLException e) {
         // Retryable errors are swallowed with no message sent; others propagate.
         if (!database.isRetryableSqlError(e)) {
            throw e;
         }
      } finally {
         database.getSessionHolder().remove();
      }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }

   }

   public QueryCommand(@NotNull HostPlugin plugin) {
      super(strings[3], plugin);
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
