package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PermissionChecks {
   private static String[] strings;

   public static final boolean hasAccess(@NotNull Punishment punishment, @NotNull CommandSender2 sender) {
      SqlDatabase database = (SqlDatabase)Platform.INSTANCE.getPlugin().getService(SqlDatabase.class);
      DatabaseSession session = database.getThreadContext();
      if (punishment.matches(sender.getUuid(), sender.getName(), session.getTimeFrame())) {
         NameMatcher matcher = Token.NONE;
         String world = punishment.getWorld();
         if (world == null) {
            world = strings[0];
         }

         // A sender without a world falls back to the database default
         String senderWorld = sender.getWorld();
         if (senderWorld == null) {
            senderWorld = database.getDefaultWorld();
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
      return punishment.matches(punishment.getUuid(), punishment.getName(), session.getTimeFrame());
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
