package welsara;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

// Collects the statements that add or rewrite the columns of each table during SqlDatabase.migrate, then runs them.
final class ColumnMigrator {
   protected final Plugin2 plugin;
   private final DatabaseSession schema;
   // A forced migrator queues every statement, even for columns that already exist.
   private final boolean forced;
   private final List statements;
   private PunishmentType context;

   public final void setType(@NotNull PunishmentType type) {
      this.context = type;
   }

   public final PunishmentType getContext() {
      return this.context;
   }

   public final boolean isForced() {
      return this.forced;
   }

   @NotNull
   public final DatabaseSession getSchema() {
      return this.schema;
   }

   @NotNull
   public final List getStatements() {
      return this.statements;
   }

   // Each statement runs on its own: one that fails is reported and the others still run.
   public final void executeAll() {
      try (Statement statement = this.schema.createStatement()) {
         ErrorHandler errorHandler = (ErrorHandler) this.plugin.getService(ErrorHandler.class);
         for (Object query : this.statements) {
            try {
               statement.execute(query.toString());
            } catch (SQLException e) {
               ErrorHandler.reportError$default(errorHandler, e, 0, 2, null);
            }
         }
         this.statements.clear();
      } catch (SQLException e) {
         throw sneakyThrow(e);
      }
   }

   ColumnMigrator(@NotNull Plugin2 plugin, @NotNull DatabaseSession schema, boolean forced) {
      this.plugin = plugin;
      this.schema = schema;
      this.forced = forced;
      this.statements = new ArrayList();
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
