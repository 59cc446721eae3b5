/*
 * Runs JDBC work under one read-write lock per instance. Queries share the read lock and may
 * overlap, while statements, updates and batches hold the write lock exclusively. When the
 * binder's session is disabled, the calls skip both the database and the lock, returning a shared
 * empty result set or -1. Checked exceptions escape unchanged but undeclared through sneakyThrow.
 */
package welsara;

import java.io.File;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.jetbrains.annotations.NotNull;

final class LockedSqlExecutor extends QueryRunner {

   /**
    * Non-fair and reentrant; exclusion only holds among callers of this same instance.
    */
   private final ReentrantReadWriteLock lock;

   private static final String[] strings = {
      StringCipher.decrypt("", -1051427273),
      StringCipher.decrypt("", -1012831541),
      StringCipher.decrypt("", 563942351),
      StringCipher.decrypt("", 1238461402),
      StringCipher.decrypt("", 949222222),
      StringCipher.decrypt("", -1792372711),
      StringCipher.decrypt("", -666288702),
      StringCipher.decrypt("", -152121942)
   };

   @Override
   @NotNull
   public int[] executeBatch(@NotNull Statement statement) {
      try {
      Lock writeLock = this.lock.writeLock();
      writeLock.lock();

      int[] batchResult;
      try {
         // The lock is released in finally even when the batch throws; the null check runs after
         // release.
         batchResult = statement.executeBatch();
      } finally {
         writeLock.unlock();
      }

      Preconditions.checkNotNullWithMessage(batchResult, strings[3]);
      return batchResult;
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   @NotNull
   public String resolvePath(@NotNull String relativePath) {
      // Returns the absolute path of the file after FileUtil.ensureFile has handled it.
      String absolutePath = FileUtil.ensureFile(new File(relativePath)).getAbsolutePath();
      Preconditions.checkNotNullWithMessage(absolutePath, strings[7]);
      return absolutePath;
   }

   public LockedSqlExecutor(@NotNull HostPlugin plugin) {
      super(plugin);
      this.lock = new ReentrantReadWriteLock();
   }

   @Override
   @NotNull
   public ResultSet executeQuery(@NotNull StatementBinder preparedStatement) {
      try {
      if (preparedStatement.getSession().isDisabled()) {
         return EmptyResultSetHolder.getInstance();
      } else {
         Lock readLock = this.lock.readLock();
         readLock.lock();

         ResultSet resultSet;
         try {
            // Only the execution is guarded; the caller reads the returned ResultSet after the
            // read lock is released.
            resultSet = preparedStatement.getStatement().executeQuery();
            Preconditions.checkNotNullWithMessage(resultSet, strings[5]);
         } finally {
            readLock.unlock();
         }

         return resultSet;
      }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   @NotNull
   public ResultSet executeStatement(@NotNull StatementBinder preparedStatement) {
      try {
      if (preparedStatement.getSession().isDisabled()) {
         return EmptyResultSetHolder.getInstance();
      } else {
         Lock writeLock = this.lock.writeLock();
         writeLock.lock();

         ResultSet resultSet;
         try {
            // execute returns true when the first result is a ResultSet; an update count or no
            // result yields the shared empty set instead.
            if (preparedStatement.getStatement().execute()) {
               resultSet = preparedStatement.getStatement().getResultSet();
               Preconditions.checkNotNullWithMessage(resultSet, strings[1]);
            } else {
               resultSet = EmptyResultSetHolder.getInstance();
            }
         } finally {
            writeLock.unlock();
         }

         return resultSet;
      }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   public int executeUpdate(@NotNull StatementBinder preparedStatement) {
      try {
      if (preparedStatement.getSession().isDisabled()) {
         // -1 tells callers the update was skipped, distinct from 0 rows affected.
         return -1;
      } else {
         Lock writeLock = this.lock.writeLock();
         writeLock.lock();

         try {
            return preparedStatement.getStatement().executeUpdate();
         } finally {
            writeLock.unlock();
         }
      }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site and the cast is erased, so the original
      // throwable propagates; the return type only lets callers write throw.
      throw (T) thrown;
   }
}
