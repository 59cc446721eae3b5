package welsara;

import java.sql.ResultSet;
import java.sql.Statement;

import org.jetbrains.annotations.NotNull;

// Runs the statements of SqlDatabase on the connection they were prepared on; LockedSqlExecutor adds a lock for the local file storage.
class QueryRunner {
   protected final HostPlugin plugin;

   @NotNull
   public int[] executeBatch(@NotNull Statement statement) {
      try {
         return statement.executeBatch();
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   // The address of a server storage is used as it is; the file storage makes its path absolute.
   @NotNull
   public String resolvePath(@NotNull String relativePath) {
      return relativePath;
   }

   @NotNull
   public ResultSet executeQuery(@NotNull StatementBinder preparedStatement) {
      try {
         if (preparedStatement.getSession().isDisabled()) {
            return (ResultSet)EmptyResultSetHolder.getInstance();
         }
         return preparedStatement.getStatement().executeQuery();
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   @NotNull
   public ResultSet executeStatement(@NotNull StatementBinder preparedStatement) {
      try {
         if (preparedStatement.getSession().isDisabled()) {
            return (ResultSet)EmptyResultSetHolder.getInstance();
         }
         if (preparedStatement.getStatement().execute()) {
            return preparedStatement.getStatement().getResultSet();
         }
         return (ResultSet)EmptyResultSetHolder.getInstance();
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   public int executeUpdate(@NotNull StatementBinder preparedStatement) {
      try {
         if (preparedStatement.getSession().isDisabled()) {
            return -1;
         }
         return preparedStatement.getStatement().executeUpdate();
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   QueryRunner(@NotNull HostPlugin plugin) {
      this.plugin = plugin;
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
