package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PermissionChecks {
   private static String[] strings;

   public static final boolean hasAccess(@NotNull Punishment punishment, @NotNull Sender sender) {
      SqlDatabase database = (SqlDatabase)Platform.INSTANCE.getPlugin().getService(SqlDatabase.class);
      DatabaseSession session = database.getThreadContext();
      if (punishment.matches(sender.getUuidString(), sender.getIpAddress(), session.getTime())) {
         ServerPrefixHandler matcher = Token.PREFIX_HANDLER;
         String world = punishment.getServerScope();
         if (world == null) {
            world = strings[0];
         }

         // A sender on no server falls back to this server's name
         String senderWorld = sender.getServerName();
         if (senderWorld == null) {
            senderWorld = database.getServerName();
         }

         Preconditions.checkNotNullWithMessage(senderWorld, strings[1]);
         if (matcher.namesMatch(world, senderWorld)) {
            return true;
         }
      }

      return false;
   }

   public static final boolean hasSelfAccess(@NotNull Punishment punishment) {
      DatabaseSession session = ((SqlDatabase)Platform.INSTANCE.getPlugin().getService(SqlDatabase.class)).getThreadContext();
      return punishment.matches(punishment.getUuid(), punishment.getName(), session.getTime());
   }

   public static final boolean hasAccessWithin(@NotNull Punishment punishment, @Nullable Punishment other, long timeFrame) {
      return punishment.matches(other != null ? other.getUuid() : null, other != null ? other.getName() : null, timeFrame);
   }

   public static final boolean hasAccessFor(@NotNull Punishment punishment, long timeFrame) {
      return hasAccessWithin(punishment, punishment, timeFrame);
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", 153139568), StringDecoder.decode("", 1051875688)};
      strings = decoded;
   }

   static {
      initStrings();
   }
}
