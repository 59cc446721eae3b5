/*
 * Implements the Database API on top of the plugin's SqlDatabase service: mute and ban checks look
 * up a punishment record by UUID or IP for a server, IP lookups return the player UUIDs stored for
 * an address, and raw queries are prepared with table placeholders expanded. Every public query
 * first calls checkNotOnPrimaryThread. The lookups open a session per call and close it in finally
 * through Closeables.closeSuppressed, together with any throwable caught on the way. The
 * two-argument mute and ban overloads forward to the three-argument ones with a fixed server
 * string from the static table.
 */
package welsara;

import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import welsara.api.Database;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DatabaseImpl extends Database {
   private int statementCount;
   private final HostPlugin plugin;
   private static String[] strings;

   @Override
   public boolean isPlayerMuted(@Nullable UUID uuid, @Nullable String ip, @Nullable String server) {
      this.checkNotOnPrimaryThread();
      // With neither a UUID nor an IP there is nothing to match, so the answer is false and no
      // session is opened.
      if (uuid == null && ip == null) {
         return false;
      } else {
         SqlDatabase db = (SqlDatabase) this.plugin.getService(SqlDatabase.class);
         // A server argument equal to strings[1] is replaced by db.describe(); any other value,
         // null included, is passed through unchanged.
         String serverName = Preconditions.equal(server, strings[1]) ? db.describe() : server;
         DatabaseSession session = db.getSession();
         Throwable throwable = null;
         boolean muted;
         try {
            // The player counts as muted exactly when findPunishment returns a non-null record;
            // the UUID goes in as text, so a null UUID becomes "null".
            muted = DatabaseSession.findPunishment(session, Objects.toString(uuid), ip, PunishmentKind.MUTE, serverName, false, false, 48, null) != null;
         } catch (Throwable t) {
            throwable = t;
            // The throwable is kept before rethrowing so the finally block can hand it to
            // closeSuppressed alongside the close.
            throw t;
         } finally {
            Closeables.closeSuppressed(session, throwable);
         }

         return muted;
      }
   }

   @Override
   public boolean isPlayerBanned(@Nullable UUID uuid, @Nullable String ip, @Nullable String server) {
      this.checkNotOnPrimaryThread();
      if (uuid == null && ip == null) {
         return false;
      } else {
         SqlDatabase db = (SqlDatabase) this.plugin.getService(SqlDatabase.class);
         // Same substitution as in isPlayerMuted, but the sentinel here is strings[0].
         String serverName = Preconditions.equal(server, strings[0]) ? db.describe() : server;
         DatabaseSession session = db.getSession();
         Throwable throwable = null;
         boolean banned;
         try {
            banned = DatabaseSession.findPunishment(session, Objects.toString(uuid), ip, PunishmentKind.BAN, serverName, false, false, 48, null) != null;
         } catch (Throwable t) {
            throwable = t;
            throw t;
         } finally {
            Closeables.closeSuppressed(session, throwable);
         }

         return banned;
      }
   }

   /**
    * The check applies only when getPlatformType() is 0; on any other platform the calling thread
    * is never checked.
    */
   private final void checkNotOnPrimaryThread() {
      if (this.plugin.getPlatformType() == 0) {
         if (BukkitBridge.INSTANCE.isOnPrimaryThread()) {
            throw new IllegalStateException(strings[10]);
         }
      }
   }

   /**
    * Counts calls to prepareStatement that got past the closed-session check since this instance
    * was created.
    */
   public final int getStatementCount() {
      return this.statementCount;
   }

   @Override
   public PreparedStatement prepareStatement(@NotNull String query) {
      this.checkNotOnPrimaryThread();
      ErrorHandler errorHandler = (ErrorHandler) this.plugin.getService(ErrorHandler.class);
      SqlDatabase db = (SqlDatabase) this.plugin.getService(SqlDatabase.class);
      DatabaseSession session = db.getSession();
      // A closed session is rejected before any placeholder expansion or counting happens.
      if (session.isClosed()) {
         throw new IllegalStateException(strings[4]);
      } else {
         // Expand {placeholders} in the query
         if (StringFunctions.contains(query, '{', false, 2, (Object)null)) {
            // The table-prefix placeholder is replaced first, then each table's own placeholder.
            query = StringFunctions.replace(query, strings[5], errorHandler.getConfig().getTablePrefix(), false, 4, (Object)null);

            for (Table pt : Table.all()) {
               // Placeholders are matched in lowercase, e.g. a table whose name() is BANS is
               // written as {bans} and replaced by that table's toString().
               String lowerName = pt.name().toLowerCase(Locale.ENGLISH);
               query = StringFunctions.replace(query, new StringBuilder().append('{').append(lowerName).append('}').toString(), pt.toString(), false, 4, (Object)null);
            }
         }

         // The counter is raised before session.prepare runs, so a prepare that throws is still
         // counted.
         this.statementCount++;
         // The session stays open here and is passed to TrackedStatement together with the
         // statement.
         return new TrackedStatement(session.prepare(query).getStatement(), session);
      }
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", 88397352), StringDecoder.decode("", -1304718419), StringDecoder.decode("", -1282722207), StringDecoder.decode("", -149192861), StringDecoder.decode("", 1275420412), StringDecoder.decode("", -211615687), StringDecoder.decode("", 258991593), StringDecoder.decode("", 1183987542), StringDecoder.decode("", 1435360772), StringDecoder.decode("", 1005191894), StringDecoder.decode("", -316256425)};
      strings = decoded;
   }

   static {
      // Runs once at class load, so the string table is filled before any method reads it.
      initStrings();
   }

   @Override
   public boolean isPlayerMuted(@Nullable UUID uuid, @Nullable String ip) {
      return this.isPlayerMuted(uuid, ip, strings[3]);
   }

   @Override
   public boolean isPlayerBanned(@Nullable UUID uuid, @Nullable String ip) {
      return this.isPlayerBanned(uuid, ip, strings[2]);
   }

   public DatabaseImpl(@NotNull HostPlugin plugin) {
      this.plugin = plugin;
   }

   @Override
   public Collection getUsersByIP(@Nullable String ip) {
      this.checkNotOnPrimaryThread();
      if (ip != null) {
         // The value must pass the IP validator and must not look like a UUID; failing either, or
         // a null ip, ends in the IllegalArgumentException below.
         if (StringUtils.IP_VALIDATOR.isValid(ip) && !StringUtils.isUuid(ip)) {
            DatabaseSession session = ((SqlDatabase) this.plugin.getService(SqlDatabase.class)).getSession();
            Throwable throwable = null;
            Collection users;
            try {
               List records = DatabaseSession.findByIp(session, ip, 0, 2, (Object)null);
               // An empty result returns early; the finally block still closes the session.
               if (records.isEmpty()) {
                  return CollectionUtils.emptyList();
               }

               // Keep only records whose value is a UUID
               Collection matching = new ArrayList();
               for (Object element : records) {
                  PlayerRecord record = (PlayerRecord)element;
                  // Records whose stored value is not UUID-shaped are dropped, so UUID.fromString
                  // below only sees values that passed isUuid.
                  if (StringUtils.isUuid(record.getUuid())) {
                     matching.add(element);
                  }
               }

               Collection uuids = new ArrayList(CollectionUtils.collectionSizeOrDefault(matching, 10));
               for (PlayerRecord record : (Iterable<PlayerRecord>)matching) {
                  uuids.add(UUID.fromString(record.getUuid()));
               }

               users = CollectionUtils.toList(uuids);
            } catch (Throwable t) {
               throwable = t;
               throw t;
            } finally {
               Closeables.closeSuppressed(session, throwable);
            }

            return users;
         }
      }

      // A null ip reaches this line too, and the message then ends in "null".
      throw new IllegalArgumentException(strings[9] + ip);
   }
}
