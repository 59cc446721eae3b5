/*
 * Holds one StubResultSet, created when the class loads, and hands out that same shared instance.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class EmptyResultSetHolder {
   @NotNull
   private static final StubResultSet instance = new StubResultSet();

   @NotNull
   public static final StubResultSet getInstance() {
      return instance;
   }
}
