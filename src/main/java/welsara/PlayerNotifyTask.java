/*
 * Alerts staff about one player's stored history. run fetches a registered query command, loads a
 * page of its results for the player's UUID and, when the results qualify, broadcasts an alert to
 * holders of the alert permission. When sync is enabled and available, it also schedules a
 * MessageSender carrying the same message. The database session is registered with the session
 * holder while the work runs and cleared in the outer finally. The outer catch rethrows any
 * throwable unchecked.
 */
package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerNotifyTask extends BaseTask {
   private final String name;
   /**
    * The UUID whose history is queried.
    */
   private final String uuid;
   /**
    * May be null; it fills the count slot of the alert when the results are not truncated.
    */
   private final String ip;
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public void run() {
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
               RegisteredCommand command = this.getContext().getCommandManager().get(strings[0]);
               // run depends on that command being registered; if it is absent, run fails with a
               // NullPointerException.
               if(command == null) {
                  throw new NullPointerException(strings[1]);
               }

               QueryCommand queryCommand = (QueryCommand)command;
               // Builds the query for this player's UUID with the fixed arguments shown and loads
               // it before any check.
               PageQuery query = (new PageQuery(queryCommand, this.uuid, null, false, 0, 14, null)).load();
               if(!query.isEmpty()) {
                  // An alert goes out when the player has a ban and ban alerts are on, has a mute
                  // and mute alerts are on, or has at least the configured number of results. With
                  // a threshold of 3, 2 results and neither flag set, run returns silently.
                  if(!query.hasBanned() || !this.getErrorHandler().getConfig().notifyOnBanned()) {
                     if(!query.hasMuted() || !this.getErrorHandler().getConfig().notifyOnMuted()) {
                        int resultCount = query.getResultCount();
                        int threshold = this.getErrorHandler().getConfig().getNotifyThreshold();
                        if(resultCount < threshold) {
                           return;
                        }
                     }
                  }

                  PlayerRecord player = query.getRecord();
                  if(player == null) {
                     ThrowUtils.throwUnsupported();
                     // If throwUnsupported returns, throwing null raises a NullPointerException,
                     // so the code below only runs with a non-null player.
                     throw null;
                  }

                  // Truncated results show the total count; otherwise the player's IP, which may
                  // be null, fills the same slot.
                  CharSequence count = query.isTruncated()
                        ? Messages.MORE_RESULTS.format(strings[2], Integer.valueOf(query.getTotalCount()))
                        : this.ip;
                  String alert = Messages.NOTIFY_ALERT.format(strings[3], count);
                  CharSequence message = PlaceholderFormatter.formatWithSource(alert, player);
                  CharSequence summary = query.getResultText();
                  // The result summary is appended after a fixed separator, and only when it is
                  // non-empty.
                  if(summary != null && summary.length() > 0) {
                     message = message.toString() + strings[5] + summary;
                  }

                  // The permission passed here is the same value that getAlertPermission returns.
                  this.getNotifier().broadcast(message, strings[6]);
                  // Forwarding needs both the config switch and the database to report sync as
                  // available.
                  if(this.getErrorHandler().getConfig().isSyncEnabled() && this.getDatabase().isSyncAvailable()) {
                     this.getDatabase().scheduleTask(new MessageSender(message, this));
                  }
               }
            } catch (Throwable e) {
               failure = e;
               throw e;
            } finally {
               Closeables.closeSuppressed(session, failure);
            }
         } catch (SQLException e) {
            // Retryable SQL errors end the task quietly; other SQL errors propagate.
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

   // The permission of the staff who get the join alerts, the alerts that other servers send (Sendable.DIRECT) and the
   // notices of refused players (BroadcastSender).
   static String getAlertPermission() {
      return strings[6];
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", 1516232388), StringDecoder.decode("", 958617881), StringDecoder.decode("", 750124321), StringDecoder.decode("", -12730223), StringDecoder.decode("", 277391933), StringDecoder.decode("", -1885240116), StringDecoder.decode("", 643769812)};
      strings = decoded;
   }

   public PlayerNotifyTask(@NotNull HostPlugin plugin, @NotNull String name, @NotNull String uuid, @Nullable String ip) {
      super(plugin);
      this.name = name;
      this.uuid = uuid;
      this.ip = ip;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
