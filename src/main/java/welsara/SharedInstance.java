package welsara;

import org.jetbrains.annotations.NotNull;

final class SharedInstance {
   @NotNull
   private static final Cache instance = new Cache();

   @NotNull
   public static final Cache getInstance() {
      return instance;
   }
}
