package welsara;

import java.io.Closeable;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

// A prepared statement of a DatabaseSession with its SQL text: values are bound in order, one after the other.
class StatementBinder implements Closeable {
   private final DatabaseSession session;
   private final PreparedStatement statement;
   private final String sql;
   private int index;

   @NotNull
   public final DatabaseSession getSession() {
      return this.session;
   }

   public final PreparedStatement getStatement() {
      return this.statement;
   }

   public final String getSql() {
      return this.sql;
   }

   // A disabled session has no statement: its values are dropped, as the executors answer it without running anything.
   public final StatementBinder bindString(String value) {
      try {
         ++this.index;
         if (this.statement != null) {
            this.statement.setString(this.index, value);
         }
         return this;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final StatementBinder bindLong(long value) {
      try {
         ++this.index;
         if (this.statement != null) {
            this.statement.setLong(this.index, value);
         }
         return this;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final StatementBinder bindObject(Object value) {
      try {
         ++this.index;
         if (this.statement != null) {
            this.statement.setObject(this.index, value);
         }
         return this;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // At most this many rows of the result, 0 for all.
   public final StatementBinder limit(int rows) {
      try {
         if (this.statement != null) {
            this.statement.setMaxRows(rows);
         }
         return this;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public StatementBinder bindBoolean(boolean value) {
      try {
         ++this.index;
         if (this.statement != null) {
            this.statement.setBoolean(this.index, value);
         }
         return this;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void close() {
      try {
         if (this.statement != null) {
            this.statement.close();
         }
      } catch (SQLException e) {
         throw sneakyThrow(e);
      }
   }

   StatementBinder(@NotNull DatabaseSession session, PreparedStatement statement, @NotNull String sql, ConstructorMarker marker) {
      this.session = session;
      this.statement = statement;
      this.sql = sql;
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
