/*
 * Static helpers that fetch the SqlDatabase service from the platform plugin on each call and run
 * a StatementBinder through it. queryAuto chooses between query and executeStatement by the
 * statement's leading text. executeUpdate closes the binder whether the update succeeds or fails,
 * while the two query methods return a ResultSet and leave the binder open.
 */
package welsara;

import java.sql.ResultSet;

import org.jetbrains.annotations.NotNull;

final class DatabaseQueries {
   private static String[] strings;

   static {
      initStrings();
   }

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", -1152476755),
            StringCipher.decode("", 771697044),
            StringCipher.decode("", -787769016),
            StringCipher.decode("", 2011073566),
            StringCipher.decode("", -29973061),
            StringCipher.decode("", 925930283)};
   }

   public static final ResultSet query(@NotNull StatementBinder sql) {
      SqlDatabase manager = (SqlDatabase)Platform.INSTANCE.getPlugin().getService(SqlDatabase.class);
      return manager.query(sql);
   }

   public static final ResultSet queryAuto(@NotNull StatementBinder sql) {
      SqlDatabase manager = (SqlDatabase)Platform.INSTANCE.getPlugin().getService(SqlDatabase.class);
      ResultSet result;
      // With no SQL text there is no prefix to test, so the plain query path is used.
      if (sql.getSql() == null) {
         result = manager.query(sql);
      } else if (StringFunctions.startsWith(sql.getSql(), strings[0], false, 2, null)) {
         result = manager.query(sql);
      } else {
         String statement = sql.getSql();
         // Statements starting with one of these prefixes go through executeStatement, the rest through query.
         if (StringFunctions.startsWith(statement, strings[1], false, 2, null)
               || StringFunctions.startsWith(statement, strings[2], false, 2, null)
               || StringFunctions.startsWith(statement, strings[3], false, 2, null)
               || StringFunctions.startsWith(statement, strings[4], false, 2, null)
               || StringFunctions.startsWith(statement, strings[5], false, 2, null)) {
            result = manager.executeStatement(sql);
         } else {
            result = manager.query(sql);
         }
      }

      return result;
   }

   public static final int executeUpdate(@NotNull StatementBinder sql) {
      SqlDatabase manager = (SqlDatabase)Platform.INSTANCE.getPlugin().getService(SqlDatabase.class);
      // Stays null when the update succeeds. Otherwise it holds the thrown error, which is
      // rethrown and also passed to closeSuppressed so the close step knows the update failed.
      Throwable failure = null;

      int count;
      try {
         count = manager.executeUpdate(sql);
      } catch (Throwable caught) {
         failure = caught;
         throw caught;
      } finally {
         Closeables.closeSuppressed(sql, failure);
      }

      return count;
   }
}
