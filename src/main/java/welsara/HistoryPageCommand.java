/*
 * Prints one page of punishment history to the sender. execute counts the history entries, works
 * out which page to show from the first argument, then fetches that page. For each punishment
 * whose player is still known, it sends one formatted line, plus a removal line when a named
 * remover can be resolved. The session opened at the start is registered with the database's
 * session holder while the work runs and is cleared in the outer finally. The outer catch rethrows
 * any throwable unchecked.
 */
package welsara;

import java.sql.SQLException;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public final class HistoryPageCommand extends BaseCommand {
   private static String[] strings;

   static {
      initStrings();
   }

   public HistoryPageCommand(@NotNull HostPlugin plugin) {
      super(strings[7], plugin);
   }

   @Override
   public void execute(@NotNull Sender sender, @NotNull String[] args) {
      try {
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
               Table type = Table.HISTORY;
               double total = DatabaseSession.countEntries(session, type, null, this.getErrorHandler().getConfig().getCountFilter(), 2, null);
               double perPage = this.getErrorHandler().getConfig().getPageSize();
               // Only whole pages are counted: 25 entries at 10 per page give 2.
               double pages = Math.floor(total / perPage);
               // With no usable first argument, the last whole page is requested.
               double requested = Extensions.getDoubleArg(args, 0, pages);
               double page = Math.min(pages, requested);
               // page is what fetchPage receives, while shownPage and lastPage only feed the
               // header and never drop below 1, so a requested 0 is fetched as 0 but shown as 1.
               double shownPage = Math.max(1.0D, page);
               double lastPage = Math.max(1.0D, pages);
               // When the last page is selected and the total is an exact multiple of the page
               // size, all three numbers step back by one. With 20 entries at 10 per page, page 1
               // is fetched and the header shows 1 of 1; with 25 entries no step is taken, and
               // page 2 is fetched and shown as 2 of 2.
               if(page > 0 && shownPage == lastPage && (int)total % (int)perPage == 0) {
                  page += -1.0D;
                  shownPage += -1.0D;
                  lastPage += -1.0D;
               }

               String header = Messages.HISTORY_HEADER.format(strings[0], Integer.valueOf((int)shownPage));
               // The header's two placeholders are filled in turn: the shown page through format,
               // then the last page through replacePlaceholder, and colour codes are applied last.
               CommandHelper.sendToCurrentSender(this, Messages.colorize(PlaceholderFormatter.replacePlaceholder(header, strings[2], Integer.valueOf((int)lastPage))));

               for(Punishment punishment : (Collection<Punishment>)session.fetchPage(PunishmentKind.HISTORY, Double.valueOf(page), Double.valueOf(perPage))) {
                  // Entries with no player UUID print nothing, and neither do entries whose player
                  // is not found below.
                  if(punishment.getUuid() == null) {
                     continue;
                  }

                  PlayerRecord player = session.getPlayerByUuid(punishment.getUuid());
                  if(player != null) {
                     CharSequence line = Messages.forType(punishment.getType());
                     // Enforced punishments get a suffix chosen by isTemporary; others get no
                     // suffix.
                     if(punishment.isEnforced()) {
                        CharSequence suffix = punishment.isTemporary() ? Messages.ACTIVE_SUFFIX : Messages.INACTIVE_SUFFIX;
                        line = line.toString() + String.valueOf(suffix);
                     }

                     String removedBy = punishment.getRemovedByName();
                     // A remover name equal to a fixed marker adds the removed suffix.
                     if(Preconditions.equal(strings[4], removedBy)) {
                        line = line.toString() + String.valueOf(Messages.REMOVED_SUFFIX);
                     }

                     CharSequence describeLine = null;
                     // Removers whose name starts with '#' get no removal line. For other removers
                     // the notifier resolves a display name and, when one is found, formats it
                     // with the removal reason into a second line that carries the same punishment
                     // and player placeholders as the main line.
                     if(removedBy != null && !StringFunctions.startsWith(removedBy, '#', false, 2, null)) {
                        String removerName = this.getNotifier().resolveName(session, punishment);
                        if(removerName != null) {
                           String text = this.getNotifier().formatTemplate(Messages.REMOVAL_LINE.toString(), removerName, punishment.getRemovalReason());
                           CharSequence replaced = Formatter.replacePlaceholders(text, new CharSequence[]{strings[6], removerName});
                           describeLine = PlaceholderFormatter.formatWithSource(PlaceholderFormatter.formatWithContext(replaced, punishment), player);
                        }
                     }

                     // The main line is always sent before its removal line.
                     CommandHelper.sendToCurrentSender(this, PlaceholderFormatter.formatWithSource(PlaceholderFormatter.formatWithContext(line, punishment), player));
                     if(describeLine != null) {
                        CommandHelper.sendToCurrentSender(this, describeLine);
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

   @Override
   public boolean isPaged() {
      return false;
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", 633465750), StringDecoder.decode("", 491034749), StringDecoder.decode("", 677326374), StringDecoder.decode("", -1480023709), StringDecoder.decode("", 788934425), StringDecoder.decode("", 1121985439), StringDecoder.decode("", -831069543), StringDecoder.decode("", 1989883135)};
      strings = decoded;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
