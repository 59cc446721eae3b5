/*
 * Static checks on whether a punishment applies, taking the current time from the SQL database
 * service's session. appliesTo also requires the punishment's server scope to match the sender's
 * server through the prefix handler, with defaults for a null scope or a null sender server. The
 * other checks match a punishment against its own, or another punishment's, uuid and name, either
 * now or at a given time.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PunishmentChecks {
   private static String[] strings;

   public static final boolean appliesTo(@NotNull Punishment punishment, @NotNull Sender sender) {
      SqlDatabase database = (SqlDatabase)Platform.INSTANCE.getPlugin().getService(SqlDatabase.class);
      DatabaseSession session = database.getCurrentSession();
      if (punishment.matches(sender.getUuidString(), sender.getIpAddress(), session.getTime())) {
         ServerPrefixHandler matcher = Token.PREFIX_HANDLER;
         String scope = punishment.getServerScope();
         // A punishment without a scope takes the first table entry as its scope.
         if (scope == null) {
            scope = strings[0];
         }

         // A sender on no server falls back to this server's name
         String senderServer = sender.getServerName();
         if (senderServer == null) {
            senderServer = database.getServerName();
         }

         // When the sender has no server, the database's server name must be non-null; a null
         // there fails the check with the second message.
         Preconditions.checkNotNullWithMessage(senderServer, strings[1]);
         if (matcher.namesMatch(scope, senderServer)) {
            return true;
         }
      }

      return false;
   }

   public static final boolean isInForce(@NotNull Punishment punishment) {
      DatabaseSession session = ((SqlDatabase)Platform.INSTANCE.getPlugin().getService(SqlDatabase.class)).getCurrentSession();
      return punishment.matches(punishment.getUuid(), punishment.getName(), session.getTime());
   }

   /**
    * A null other passes null as both the uuid and the name.
    */
   public static final boolean matchesAt(@NotNull Punishment punishment, @Nullable Punishment other, long time) {
      return punishment.matches(other != null ? other.getUuid() : null, other != null ? other.getName() : null, time);
   }

   /**
    * Checks a punishment against its own uuid and name at a chosen time instead of the session's
    * current time.
    */
   public static final boolean isInForceAt(@NotNull Punishment punishment, long time) {
      return matchesAt(punishment, punishment, time);
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", 153139568), StringDecoder.decode("", 1051875688)};
      strings = decoded;
   }

   static {
      // Runs at class initialization, before any method can index the table.
      initStrings();
   }
}
