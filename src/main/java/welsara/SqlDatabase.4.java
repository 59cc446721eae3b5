package welsara;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;

final class SqlDatabase extends BaseTask2 {
   private final ThreadLocal threadConnection = new ThreadLocal<>();
   private AtomicBoolean connecting = new AtomicBoolean();
   private long checkInterval;
   private CachedLookup[] recentEntries;
   private AtomicLong queryCount;
   private boolean active;
   private byte connectionState;
   private long lastSyncTime;
   private long lastCheckTime;
   private String lastError;
   protected static final int batchSize;
   private static final String driverName;
   private static String[] strings;

   /**
    * Returns true only when the stored settings hash matches and force is false, meaning nothing
    * was done. Every other path returns false, including runs where a step failed. A closed
    * session is rejected up front.
    */
   public final boolean migrate(@NotNull DatabaseSession session, @NotNull MessageFormatter formatter, boolean force, boolean fullSync) {
      try {
         if (session.isClosed()) {
            throw new IllegalArgumentException(strings[3]);
         }

         ErrorHandler errorHandler = (ErrorHandler) plugin.getComponent(ErrorHandler.class);
         File file = new File(plugin.getDataFolder(), strings[6]);
         // Fallback hash taken from the clock plus checkInterval, used only when no digest can be
         // made. It almost never equals a stored value, so a missing algorithm makes the migration
         // run every time.
         String headerHash = String.valueOf(getTimestamp());
         boolean errored = false;

         // Skip the migration when the stored hash of the connection settings is unchanged
         try {
            // Only the first line is read as the previous hash, so a small buffer is enough.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(FileUtil.ensureFile(file)), Charsets.UTF_8), 128);
            Throwable failure = null;
            try {
               String oldHash = reader.readLine();
               Config configuration = errorHandler.getConfig();
               try {
                  MessageDigest digest = MessageDigest.getInstance(strings[7]);
                  if (digest != null) {
                     digest.reset();
                     // The hash covers server id, driver, host, port, database, username and table
                     // prefix. Changing any of them forces a new migration on the next start.
                     String input = ArrayContains.join(new String[]{Checks.serverId(), configuration.getDriver(), configuration.getHost(), configuration.getPort(), configuration.getDatabase(), configuration.getUsername(), configuration.getTablePrefix()}, (CharSequence) strings[8], null, null, 0, null, null, 62, null);
                     byte[] inputBytes = input.getBytes(Charsets.UTF_8);
                     byte[] digestBytes = digest.digest(inputBytes);
                     digest.reset();
                     headerHash = Decoder.toHex(digestBytes, false);
                  }
               } catch (NoSuchAlgorithmException e) {
                  ErrorHandler.reportError(errorHandler, e, 0, 2, null);
                  String key = e.getMessage();
                  if (key == null) {
                     key = strings[13];
                  }

                  String[] lines;
                  // Matching on the hash code first and then on equals is the usual string switch.
                  // A key with the same hash but different text falls through to the generic
                  // message.
                  switch (key.hashCode()) {
                     case 95458899:
                        if (key.equals(strings[14])) {
                           lines = new String[]{strings[15]};
                           break;
                        }
                     default:
                        lines = new String[]{strings[16] + key};
                        break;
                  }
                  new BaseCommand2(errorHandler, Arrays.copyOf(lines, lines.length)).dispatch();
               }

               // force skips this shortcut, so the schema is checked even when the settings are
               // unchanged.
               if (Preconditions.areEqual((Object) headerHash, (Object) oldHash) && !force) {
                  errorHandler.log((byte) 2, strings[17]);
                  return true;
               }
            } catch (Throwable t) {
               failure = t;
               throw t;
            } finally {
               Closeables.closeQuietly(reader, failure);
            }
         } catch (Exception e) {
            handleSqlException(e);
            errored = true;
         }

         try {
            Statement statement = session.createStatement();
            ColumnMigrator migrator = new ColumnMigrator(plugin, session, fullSync);
            AutoCloseable closeable = statement;
            Throwable failure = null;
            try {
               createTables(session, statement);
               boolean tableBansExists = DatabaseSession.tableExists(session, PunishmentType.tableName(PunishmentType.BANS, null, 1, null), null, 2, null);
               boolean tableMutesExists = DatabaseSession.tableExists(session, PunishmentType.tableName(PunishmentType.MUTES, null, 1, null), null, 2, null);
               boolean tableUsersExists = DatabaseSession.tableExists(session, PunishmentType.tableName(PunishmentType.USERS, null, 1, null), null, 2, null);
               boolean tableBansColumnsValid = session.hasColumn(PunishmentType.BANS, strings[19]);
               boolean tableUsersColumnsValid = session.hasColumn(PunishmentType.USERS, strings[20]);

               // This branch runs only for a layout that has a bans table with the checked column
               // but no mutes table. It creates the mutes and users tables, loads every bans row
               // into the session, and then runs the update on bans.
               if (!tableMutesExists && tableBansExists && tableBansColumnsValid) {
                  statement.execute(buildCreateTableSql(PunishmentType.MUTES, formatter).toString());
                  statement.execute(buildCreateTableSql(PunishmentType.USERS, formatter).toString());
                  // Set after the new tables exist, so the status holder never points at this
                  // database before they are created.
                  getStatusHolder().activeDatabase = this;

                  String createTable = LookupString.create(strings[21] + PunishmentType.BANS);
                  CharSequence createColumnsClause = strings[22];
                  // Both query fragments must be non-empty. An empty one would yield a malformed
                  // statement, so it fails early with an exception.
                  for (CharSequence part : new CharSequence[]{createTable, createColumnsClause}) {
                     if (!(part.length() > 0)) {
                        throw new IllegalArgumentException(strings[23]);
                     }
                  }

                  LookupString builder = LookupString.of(LookupString.create(new StringBuilder().append(LookupString.text(createTable)).append(strings[24]).append(createColumnsClause).toString()));
                  AutoCloseable results = statement.executeQuery(builder.toString());
                  Throwable resultsFailure = null;
                  try {
                     ResultSet set = (ResultSet) results;
                     // A null result set or one with no rows loads nothing.
                     if (set != null && set.next()) {
                        do {
                           // The stored integer indexes EntryKind.all(). A value outside that
                           // range throws, and the whole schema step is marked as errored.
                           int typeIndex = set.getInt(strings[25]);
                           session.addEntry(session.readEntry(set, EntryKind.all()[typeIndex]));
                        } while (set.next());
                     }
                  } catch (Throwable t) {
                     resultsFailure = t;
                     throw t;
                  } finally {
                     Closeables2.closeSuppressed(results, resultsFailure);
                  }

                  String migrateText = LookupString.create(strings[26] + PunishmentType.BANS);
                  CharSequence migrateClause = strings[27];
                  for (CharSequence part : new CharSequence[]{migrateText, migrateClause}) {
                     if (!(part.length() > 0)) {
                        throw new IllegalArgumentException(strings[28]);
                     }
                  }

                  LookupString migrateQuery = LookupString.of(LookupString.create(new StringBuilder().append(LookupString.text(migrateText)).append(strings[29]).append(migrateClause).toString()));
                  statement.executeUpdate(migrateQuery.toString());
               }

               // Everything below is skipped for the one driver named here.
               if (!Preconditions.areEqual((Object) errorHandler.getConfig().getDriver(), (Object) strings[30])) {
                  MessageFormatter migrationFormatter = getMessageFormatter();
                  if (errorHandler.isDebugEnabled()) {
                     CharSequence migrateLine = strings[31] + PunishmentType.BANS;
                     CharSequence detail = strings[32] + tableBansExists;
                     CharSequence message;
                     if (detail != null && detail.length() > 0) {
                        message = migrateLine.toString() + strings[33] + detail;
                     } else {
                        message = migrateLine;
                     }
                     errorHandler.debug(message);
                  }

                  // Runs whenever the checked bans column exists, so it repeats on every migration
                  // that reaches this point.
                  if (tableBansColumnsValid) {
                     LookupString updateTableBans = LookupString.of(LookupString.append(LookupString.create(strings[34] + PunishmentType.BANS), (CharSequence) strings[35]));
                     statement.execute(updateTableBans.toString());
                     plugin.getLogger().info(strings[36]);
                  }

                  // The column is added first and then filled by the update. Reversing the order
                  // would update a column that does not exist yet.
                  if (tableUsersExists && !tableUsersColumnsValid) {
                     LookupString alterUsers = LookupString.of(LookupString.appendAlter(LookupString.create(strings[38] + PunishmentType.USERS), (CharSequence) strings[39]));
                     statement.execute(alterUsers.toString());
                     LookupString updateUsers = LookupString.of(LookupString.appendUpdate(LookupString.create(strings[40] + PunishmentType.USERS), (CharSequence) strings[41]));
                     statement.executeUpdate(updateUsers.toString());
                  }

                  // The per-column queue is built only for a full sync or when the bans table
                  // existed before this run.
                  if (fullSync || tableBansExists) {
                     // Queue the statements for every column that is missing or has to be rewritten
                     for (PunishmentType type : PunishmentType.all()) {
                        if (type.isEnabled()) {
                           migrator.setType(type);
                           // Kicks never get the label, flag, state and extra columns. The four
                           // columns after this block apply to every enabled type.
                           if (type != PunishmentType.KICKS) {
                              Tuple labelColumn = PairFactory.pairOf(strings[42], DefaultTypeLabelFunction.INSTANCE);
                              // A forced migrator queues the statements even when the column
                              // already exists. The mapper may return a single statement or an
                              // array, and every element of an array is queued.
                              if (migrator.isForced() || !migrator.getSchema().hasColumn(migrator.getContext(), (String) labelColumn.getFirst())) {
                                 Object value = ((ValueMapper) labelColumn.getSecond()).apply(migrator.getContext());
                                 if (value instanceof Object[]) {
                                    for (Object element : (Object[]) value) {
                                       ((Collection) migrator.getStatements()).add((LookupString) element);
                                    }
                                 } else {
                                    ((Collection) migrator.getStatements()).add((LookupString) value);
                                 }
                              }

                              Tuple flagColumn = PairFactory.pairOf(strings[45], DefaultTypeFlagFunction.INSTANCE);
                              if (migrator.isForced() || !migrator.getSchema().hasColumn(migrator.getContext(), (String) flagColumn.getFirst())) {
                                 Object value = ((ValueMapper) flagColumn.getSecond()).apply(migrator.getContext());
                                 if (value instanceof Object[]) {
                                    for (Object element : (Object[]) value) {
                                       ((Collection) migrator.getStatements()).add((LookupString) element);
                                    }
                                 } else {
                                    ((Collection) migrator.getStatements()).add((LookupString) value);
                                 }
                              }

                              Tuple stateColumn = PairFactory.pairOf(strings[48], DefaultTypeStateFunction.INSTANCE);
                              if (migrator.isForced() || !migrator.getSchema().hasColumn(migrator.getContext(), (String) stateColumn.getFirst())) {
                                 Object value = ((ValueMapper) stateColumn.getSecond()).apply(migrator.getContext());
                                 if (value instanceof Object[]) {
                                    for (Object element : (Object[]) value) {
                                       ((Collection) migrator.getStatements()).add((LookupString) element);
                                    }
                                 } else {
                                    ((Collection) migrator.getStatements()).add((LookupString) value);
                                 }
                              }

                              Tuple extraColumn = PairFactory.pairOf(strings[51], DefaultTypeExtraFunction.INSTANCE);
                              if (migrator.isForced() || !migrator.getSchema().hasColumn(migrator.getContext(), (String) extraColumn.getFirst())) {
                                 Object value = ((ValueMapper) extraColumn.getSecond()).apply(migrator.getContext());
                                 if (value instanceof Object[]) {
                                    for (Object element : (Object[]) value) {
                                       ((Collection) migrator.getStatements()).add((LookupString) element);
                                    }
                                 } else {
                                    ((Collection) migrator.getStatements()).add((LookupString) value);
                                 }
                              }
                           }

                           Tuple requestColumn = PairFactory.pairOf(strings[54], new RequestBuilder(migrationFormatter));
                           if (migrator.isForced() || !migrator.getSchema().hasColumn(migrator.getContext(), (String) requestColumn.getFirst())) {
                              Object value = ((ValueMapper) requestColumn.getSecond()).apply(migrator.getContext());
                              if (value instanceof Object[]) {
                                 for (Object element : (Object[]) value) {
                                    ((Collection) migrator.getStatements()).add((LookupString) element);
                                 }
                              } else {
                                 ((Collection) migrator.getStatements()).add((LookupString) value);
                              }
                           }

                           Tuple formatColumn = PairFactory.pairOf(strings[57], new FormatterColumnFunction(migrationFormatter));
                           if (migrator.isForced() || !migrator.getSchema().hasColumn(migrator.getContext(), (String) formatColumn.getFirst())) {
                              Object value = ((ValueMapper) formatColumn.getSecond()).apply(migrator.getContext());
                              if (value instanceof Object[]) {
                                 for (Object element : (Object[]) value) {
                                    ((Collection) migrator.getStatements()).add((LookupString) element);
                                 }
                              } else {
                                 ((Collection) migrator.getStatements()).add((LookupString) value);
                              }
                           }

                           Tuple helperColumn = PairFactory.pairOf(strings[60], new BaseTask2Helper(migrationFormatter));
                           if (migrator.isForced() || !migrator.getSchema().hasColumn(migrator.getContext(), (String) helperColumn.getFirst())) {
                              Object value = ((ValueMapper) helperColumn.getSecond()).apply(migrator.getContext());
                              if (value instanceof Object[]) {
                                 for (Object element : (Object[]) value) {
                                    ((Collection) migrator.getStatements()).add((LookupString) element);
                                 }
                              } else {
                                 ((Collection) migrator.getStatements()).add((LookupString) value);
                              }
                           }

                           Tuple defaultColumn = PairFactory.pairOf(strings[63], new FormatterDefaultFunction(migrationFormatter));
                           if (migrator.isForced() || !migrator.getSchema().hasColumn(migrator.getContext(), (String) defaultColumn.getFirst())) {
                              Object value = ((ValueMapper) defaultColumn.getSecond()).apply(migrator.getContext());
                              if (value instanceof Object[]) {
                                 for (Object element : (Object[]) value) {
                                    ((Collection) migrator.getStatements()).add((LookupString) element);
                                 }
                              } else {
                                 ((Collection) migrator.getStatements()).add((LookupString) value);
                              }
                           }
                        }
                     }

                     // Nothing is executed and nothing is logged when no column needed work.
                     if (!((Collection) migrator.getStatements()).isEmpty()) {
                        plugin.getLogger().info(strings[66]);
                        migrator.executeAll();
                        plugin.getLogger().info(strings[68]);
                     }
                  }
               }
            } catch (Throwable t) {
               failure = t;
               throw t;
            } finally {
               // The statement is closed in every case. A close error is attached to the original
               // failure when there is one.
               Closeables2.closeSuppressed(closeable, failure);
            }
         } catch (Throwable e) {
            handleSqlException(e);
            errored = true;
         }

         // The new hash is stored only after both phases succeeded. A failed run therefore retries
         // on the next start instead of being skipped.
         if (!errored) {
            try {
               FileIO.write(file, headerHash, null, 2, null);
            } catch (Throwable e) {
               handleSqlException(e);
            }
         }

         return false;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   /**
    * Current time plus checkInterval, for example 1,000,000 + 60,000 = 1,060,000 ms. migrate also
    * uses this value as its fallback hash.
    */
   public final long getTimestamp() {
      return System.currentTimeMillis() + checkInterval;
   }
}
