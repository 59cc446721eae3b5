package welsara;

import org.jetbrains.annotations.NotNull;

final class NameResolver {
   private static String[] strings;

   static {
      initStrings();
   }

   @NotNull
   public static final String resolveName(@NotNull Sender sender) {
      Config config = ((ErrorHandler)Platform.INSTANCE.getPlugin().getService(ErrorHandler.class)).getConfig();
      String name;
      if (sender.isConsole()) {
         name = config.getConsoleName();
      } else if (config.getUseLegacyBans()) {
         name = sender.getName();
         Preconditions.checkNotNullWithMessage(name, strings[0]);
      } else {
         name = sender.getDisplayName();
         Preconditions.checkNotNullWithMessage(name, strings[1]);
      }

      return name;
   }

   private static final void initStrings() {
      strings = new String[]{
         StringDecoder.decode("", -725573477),
         StringDecoder.decode("", 1566069359)
      };
   }
}
