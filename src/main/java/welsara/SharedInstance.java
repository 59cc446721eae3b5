package welsara;

import org.jetbrains.annotations.NotNull;

final class SharedInstance {
   @NotNull
   private static final StubResultSet instance = new StubResultSet();

   @NotNull
   public static final StubResultSet getInstance() {
      return instance;
   }
}
