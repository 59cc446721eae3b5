package welsara;
import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the active connection setup, table creation and the one-way import from a local database
 * file.
 */
final class SqlDatabase extends BaseTask2 {
    private AtomicBoolean started = new AtomicBoolean();
    private final LazyValue lazyDatabase = Lazies.create(new DatabaseLoader(this));
    private final LazyValue lazyStorageSettings = Lazies.create(new StorageSettingsLoader(this));
    private QueryRunner queryRunner;
    private long lastSync;
    private DatabaseTask currentDriver;
    private DatabaseTask[] drivers;
    private AtomicLong operationCounter;
    private boolean allowMigration;
    private final AtomicBoolean warned;
    private boolean forceFallback;
    private byte status;
    private long lastRefresh;
    private long lastPing;
    private String serverName;
    protected static final int BATCH_SIZE;
    private static final String DEFAULT_DATABASE;
    private static final String DEFAULT_PREFIX;
    protected static final SqlDialect dialect;
    private static String[] strings;

    // The first failure is reported as a warning and handed to the registered listener; later ones are logged as severe.
    private final void reportConnectionFailure() {
        // compareAndSet lets exactly one caller, across threads, take the warning path and notify
        // the listener. Every later failure is logged as severe.
        if (warned.compareAndSet(false, true)) {
            plugin.getLogger().warning(strings[127]);
            // The listener is looked up by key on every first failure. If nothing is registered
            // under that key, only the warning is logged.
            ConnectionFailureListener listener = (ConnectionFailureListener) plugin.getComponents().get(strings[130]);
            if (listener != null) {
                listener.onFailure(plugin.getConsoleSender());
            }
        } else {
            plugin.getLogger().severe(strings[132]);
        }
    }

    public final void setForceFallback(boolean forceFallback) {
        this.forceFallback = forceFallback;
    }

    public final byte getStatus() {
        return status;
    }

    // Default-argument bridge: bit 4 of the mask resets the last flag to false.
    public static void refreshWithDefaults(SqlDatabase database, DatabaseSession session, boolean onlyPunishments, boolean restart, int mask, Object unused) {
        if ((mask & 4) != 0) {
            restart = false;
        }
        database.refresh(session, onlyPunishments, restart);
    }

    public final DatabaseTask getCurrentDriver() {
        return currentDriver;
    }

    private final StorageSettings getStorageSettings() {
        return (StorageSettings) lazyStorageSettings.getValue();
    }

    public final int countRows(@NotNull Query query) {
        return queryRunner.count(query);
    }

    public final void saveAll(long startedAt, boolean createPunishmentTables, boolean createHistoryTable, boolean createSyncTables) {
        try {
            Config config = getDatabase().getConfig();
            TableBuilder tableBuilder = getTableBuilder();
            Connection connection = fetchConnection();
            // With no connection, nothing is created and nothing is logged.
            if (connection != null) {
                Throwable connectionError = null;
                try {
                    Statement statement = connection.createStatement();
                    Throwable statementError = null;
                    try {
                        DatabaseSession session = new DatabaseSession(plugin, connection);
                        Throwable sessionError = null;
                        try {
                            // Migration runs before any CREATE statement is batched. Its result
                            // decides whether the extra sync-table statement further down is
                            // executed.
                            boolean tablesMigrated = migrate(session, tableBuilder, false, false);
                            // syncSupported gates the sync, config and servers tables. The allowed
                            // table further down is created whatever the flags are.
                            boolean syncSupported = dialect.isSupported(config.getStorageType());
                            if (createPunishmentTables) {
                                statement.addBatch(buildCreateTableSql(PunishmentType.BANS, tableBuilder).toString());
                                statement.addBatch(buildCreateTableSql(PunishmentType.MUTES, tableBuilder).toString());
                                statement.addBatch(buildCreateTableSql(PunishmentType.WARNINGS, tableBuilder).toString());
                                statement.addBatch(buildCreateTableSql(PunishmentType.KICKS, tableBuilder).toString());
                            }
                            if (createHistoryTable) {
                                String[] columns = new String[6];
                                String idColumn = strings[405];
                                String driverName = tableBuilder.getSettings().getDriverName();
                                String idDefinition;
                                // The hash case only shortcuts the lookup. If a driver name shares
                                // that hash but fails the equals check, control falls through to
                                // default, so the default suffix is used.
                                switch (driverName.hashCode()) {
                                    case -894935028:
                                        if (driverName.equals(strings[406])) {
                                            idDefinition = idColumn + strings[407];
                                            break;
                                        }
                                    default:
                                        idDefinition = idColumn + strings[408];
                                        break;
                                }
                                columns[0] = idDefinition;
                                columns[1] = strings[409] + strings[411] + strings[410];
                                String nameCollation = tableBuilder.getSettings().getCollation();
                                // Only MySQL drivers get the configured collation inserted after
                                // the length. Other drivers get the same column without it.
                                columns[2] = dialect.isMySql(tableBuilder.getSettings().getDriverName())
                                        ? strings[412] + strings[414] + 16 + ')' + nameCollation + strings[413]
                                        : strings[412] + strings[415] + 16 + ')' + strings[413];
                                String uuidCollation = tableBuilder.getSettings().getCollation();
                                columns[3] = dialect.isMySql(tableBuilder.getSettings().getDriverName())
                                        ? strings[416] + strings[418] + 36 + ')' + uuidCollation + strings[417]
                                        : strings[416] + strings[419] + 36 + ')' + strings[417];
                                String ipCollation = tableBuilder.getSettings().getCollation();
                                columns[4] = dialect.isMySql(tableBuilder.getSettings().getDriverName())
                                        ? strings[420] + strings[422] + 45 + ')' + ipCollation + strings[421]
                                        : strings[420] + strings[423] + 45 + ')' + strings[421];
                                // The last entry closes with ')' and is built from two literals in
                                // reverse index order.
                                columns[5] = strings[425] + strings[424] + ')';
                                statement.addBatch(SqlText.of(tableBuilder.createTable(PunishmentType.HISTORY, columns)).toString());
                            }
                            if (createSyncTables && syncSupported) {
                                String[] syncColumns = new String[5];
                                String syncIdColumn = strings[427];
                                String syncDriverName = tableBuilder.getSettings().getDriverName();
                                String syncIdDefinition;
                                switch (syncDriverName.hashCode()) {
                                    case -894935028:
                                        if (syncDriverName.equals(strings[428])) {
                                            syncIdDefinition = syncIdColumn + strings[429];
                                            break;
                                        }
                                    default:
                                        syncIdDefinition = syncIdColumn + strings[430];
                                        break;
                                }
                                syncColumns[0] = syncIdDefinition;
                                String firstCollation = tableBuilder.getSettings().getCollation();
                                syncColumns[1] = dialect.isMySql(tableBuilder.getSettings().getDriverName())
                                        ? strings[431] + strings[434] + 32 + ')' + firstCollation + strings[432] + strings[433]
                                        : strings[431] + strings[435] + 32 + ')' + strings[432] + strings[433];
                                String secondCollation = tableBuilder.getSettings().getCollation();
                                syncColumns[2] = dialect.isMySql(tableBuilder.getSettings().getDriverName())
                                        ? strings[436] + strings[439] + 32 + ')' + secondCollation + strings[437] + strings[438]
                                        : strings[436] + strings[440] + 32 + ')' + strings[437] + strings[438];
                                syncColumns[3] = strings[441] + strings[443] + strings[442];
                                syncColumns[4] = strings[445] + strings[444] + ')';
                                statement.addBatch(SqlText.of(tableBuilder.createTable(PunishmentType.SYNC, syncColumns)).toString());

                                String[] configColumns = new String[5];
                                String configIdColumn = strings[446];
                                String configDriverName = tableBuilder.getSettings().getDriverName();
                                String configIdDefinition;
                                switch (configDriverName.hashCode()) {
                                    case -894935028:
                                        if (configDriverName.equals(strings[447])) {
                                            configIdDefinition = configIdColumn + strings[448];
                                            break;
                                        }
                                    default:
                                        configIdDefinition = configIdColumn + strings[449];
                                        break;
                                }
                                configColumns[0] = configIdDefinition;
                                configColumns[1] = strings[450] + strings[451] + tableBuilder.getSettings().getColumnType() + strings[452];
                                String valueCollation = tableBuilder.getSettings().getCollation();
                                configColumns[2] = dialect.isMySql(tableBuilder.getSettings().getDriverName())
                                        ? strings[453] + strings[456] + 4096 + ')' + valueCollation + strings[454] + strings[455]
                                        : strings[453] + strings[457] + 4096 + ')' + strings[454] + strings[455];
                                configColumns[3] = strings[458] + strings[460] + strings[459];
                                configColumns[4] = strings[462] + strings[461] + ')';
                                statement.addBatch(SqlText.of(tableBuilder.createTable(PunishmentType.CONFIG, configColumns)).toString());

                                String[] serverColumns = new String[5];
                                String serverIdColumn = strings[463];
                                String serverDriverName = tableBuilder.getSettings().getDriverName();
                                String serverIdDefinition;
                                switch (serverDriverName.hashCode()) {
                                    case -894935028:
                                        if (serverDriverName.equals(strings[464])) {
                                            serverIdDefinition = serverIdColumn + strings[465];
                                            break;
                                        }
                                    default:
                                        serverIdDefinition = serverIdColumn + strings[466];
                                        break;
                                }
                                serverColumns[0] = serverIdDefinition;
                                String firstServerCollation = tableBuilder.getSettings().getCollation();
                                serverColumns[1] = dialect.isMySql(tableBuilder.getSettings().getDriverName())
                                        ? strings[467] + strings[470] + 128 + ')' + firstServerCollation + strings[468] + strings[469]
                                        : strings[467] + strings[471] + 128 + ')' + strings[468] + strings[469];
                                String secondServerCollation = tableBuilder.getSettings().getCollation();
                                serverColumns[2] = dialect.isMySql(tableBuilder.getSettings().getDriverName())
                                        ? strings[472] + strings[475] + 128 + ')' + secondServerCollation + strings[473] + strings[474]
                                        : strings[472] + strings[476] + 128 + ')' + strings[473] + strings[474];
                                String thirdServerCollation = tableBuilder.getSettings().getCollation();
                                serverColumns[3] = dialect.isMySql(tableBuilder.getSettings().getDriverName())
                                        ? strings[477] + strings[480] + 64 + ')' + thirdServerCollation + strings[478] + strings[479]
                                        : strings[477] + strings[481] + 64 + ')' + strings[478] + strings[479];
                                serverColumns[4] = strings[483] + strings[482] + ')';
                                statement.addBatch(SqlText.of(tableBuilder.createTable(PunishmentType.SERVERS, serverColumns)).toString());
                            }
                            // The allowed table is always batched, after the optional tables, so
                            // it is created even when all three flags are false.
                            String[] allowedColumns = new String[4];
                            String allowedIdColumn = strings[485];
                            String allowedDriverName = tableBuilder.getSettings().getDriverName();
                            String allowedIdDefinition;
                            switch (allowedDriverName.hashCode()) {
                                case -894935028:
                                    if (allowedDriverName.equals(strings[486])) {
                                        allowedIdDefinition = allowedIdColumn + strings[487];
                                        break;
                                    }
                                default:
                                    allowedIdDefinition = allowedIdColumn + strings[488];
                                    break;
                            }
                            allowedColumns[0] = allowedIdDefinition;
                            // One driver gets a fixed name definition. All others get a sized
                            // column with a length of 16.
                            String nameColumn = strings[489];
                            String nameDriverName = tableBuilder.getSettings().getDriverName();
                            String nameDefinition;
                            switch (nameDriverName.hashCode()) {
                                case 106616951:
                                    if (nameDriverName.equals(strings[490])) {
                                        nameDefinition = nameColumn + strings[491];
                                        break;
                                    }
                                default:
                                    nameDefinition = nameColumn + strings[492] + 16 + strings[493];
                                    break;
                            }
                            allowedColumns[1] = nameDefinition;
                            String typeColumn = strings[494];
                            String typeSuffix = strings[495];
                            String typeDriverName = tableBuilder.getSettings().getDriverName();
                            // Two drivers use their own column definition; all others take the configured column type.
                            boolean ownTypeDefinition;
                            // Each case still checks equals, so a hash collision with some other
                            // driver name leaves this false and the configured column type is
                            // used.
                            switch (typeDriverName.hashCode()) {
                                case 3274:
                                    ownTypeDefinition = typeDriverName.equals(strings[496]);
                                    break;
                                case 106616951:
                                    ownTypeDefinition = typeDriverName.equals(strings[497]);
                                    break;
                                default:
                                    ownTypeDefinition = false;
                                    break;
                            }
                            String typeDefinition;
                            if (ownTypeDefinition) {
                                typeDefinition = typeColumn + strings[498] + typeSuffix;
                            } else {
                                typeDefinition = typeColumn + strings[499] + tableBuilder.getSettings().getColumnType() + strings[500] + typeSuffix;
                            }
                            allowedColumns[2] = typeDefinition;
                            allowedColumns[3] = strings[502] + strings[501] + ')';
                            statement.addBatch(SqlText.of(tableBuilder.createTable(PunishmentType.ALLOWED, allowedColumns)).toString());
                            // A failing batch is passed to handleSqlException instead of aborting.
                            // The tasks, flush and sync steps below still run.
                            try {
                                executeBatch(statement);
                            } catch (Exception e) {
                                handleSqlException(e);
                            }
                            // Both tasks get the same statement and connection that the finally
                            // blocks below close. The second is scheduled with a delay of 200.
                            plugin.runTask(new QueryTask(statement, connection, this, tableBuilder, config, createPunishmentTables, createHistoryTable, createSyncTables, startedAt));
                            plugin.runTaskLater(new DelayedQueryTask(statement, connection, this, tableBuilder, config, createPunishmentTables, createHistoryTable, createSyncTables, startedAt), 200L);
                            try {
                                session.flush();
                            } catch (Exception e) {
                                handleSqlException(e);
                            }
                            // Clearing the driver makes describe() fall back to the configured
                            // address from here on.
                            currentDriver = null;
                            if (dialect.isSupported(config.getStorageType()) && config.isSyncOnStart()) {
                                // This runs only for a MySQL storage type when migrate reported no
                                // migration. Its SQLException goes to ErrorHandler and does not
                                // abort startup.
                                if (dialect.isMySql(config.getStorageType()) && !tablesMigrated) {
                                    try {
                                        statement.execute(strings[503] + PunishmentType.SYNC + strings[504] + PunishmentType.SYNC + strings[505]);
                                    } catch (SQLException e) {
                                        ErrorHandler.handle(getDatabase(), e, 0, 2, null);
                                    }
                                }
                                // Mask 2 lets refreshAsync supply its own default for the flag
                                // passed as true.
                                refreshAsync(this, session, 0L, true, 2, null);
                            }
                            // Nanoseconds divided by 1000 twice gives milliseconds. For example,
                            // 2,500,000 ns becomes 2.5.
                            String elapsed = NumberFormatter.formatDefault((System.nanoTime() - startedAt) / 1000.0 / 1000.0);
                            plugin.getLogger().info(strings[506] + elapsed + strings[507]);
                        } catch (Throwable e) {
                            sessionError = e;
                            throw e;
                        } finally {
                            // Resources close in reverse order: session, then statement, then
                            // connection. Each close is given the error already in flight, so that
                            // error is the one that propagates.
                            Closeables.closeFinally(session, sessionError);
                        }
                    } catch (Throwable e) {
                        statementError = e;
                        throw e;
                    } finally {
                        Closeables2.closeFinally(statement, statementError);
                    }
                } catch (Throwable e) {
                    connectionError = e;
                    throw e;
                } finally {
                    Closeables2.closeFinally(connection, connectionError);
                }
            }
        } catch (Throwable undeclared$) {
            // Any throwable, checked ones included, leaves through rethrow$ without being
            // declared.
            throw rethrow$(undeclared$);
        }
    }

    public final void setLastRefresh(long lastRefresh) {
        this.lastRefresh = lastRefresh;
    }

    public SqlDatabase(@NotNull Plugin2 plugin) {
        super(plugin);
        queryRunner = new QueryRunner(plugin);
        // Starts with no drivers and no current driver, so describe() reports the configured
        // address until a driver is set.
        drivers = new DatabaseTask[0];
        operationCounter = new AtomicLong(0L);
        // New instances may migrate. Only the temporary source instance in migrateSqliteFile turns
        // this off.
        allowMigration = true;
        warned = new AtomicBoolean(false);
        serverName = strings[754];
    }

    // Copies an existing local database file into the configured database, then renames the old file.
    private final void migrateSqliteFile(String storageType, long startedAt) {
        try {
            Config config = getDatabase().getConfig();
            boolean migrated = false;
            if (Preconditions.equal(storageType, strings[540]) && this.allowMigration) {
                String path = config.getSqlitePath();
                // A path containing ':' or equal to either special value is replaced by a fixed
                // file under the plugin data folder.
                if (StringUtils2.contains(path, ':', false, 2, null)
                        || Preconditions.equal(path, strings[541])
                        || Preconditions.equal(path, strings[542])) {
                    path = new File(plugin.getDataFolder(), strings[545]).getPath();
                }
                File file = new File(path);
                if (file.exists()) {
                    plugin.getLogger().info(strings[547]);
                    // This is a second instance over the old file. Clearing allowMigration makes
                    // its own migrateSqliteFile skip the branch above, so it never tries to
                    // migrate into itself.
                    SqlDatabase source = new SqlDatabase(plugin);
                    source.allowMigration = false;
                    source.start();
                    // The storage type is switched before connect, so the connection and tables
                    // below target the new backend. The source instance was already started
                    // against the old type.
                    config.setStorageType(strings[550]);
                    getStorageSettings().setStorageType(strings[551]);
                    long nanoTime = System.nanoTime();
                    connect(getDatabase());
                    // 14 is 2 + 4 + 8, so the bridge replaces the three passed false flags with
                    // its own defaults. Only startedAt is taken as given.
                    saveAllWithDefaults(this, nanoTime, false, false, false, 14, null);
                    // This is set before the import begins. If the import hits a retryable SQL
                    // error that is swallowed below, the plain connect at the end still does not
                    // run a second time on top of the migrated connection.
                    migrated = true;
                    try {
                        DatabaseSession session = openSession(true);
                        // The session is published on the thread context for the import and always
                        // removed in the finally below, even when the import throws.
                        getThreadContext().set(session);
                        Throwable sessionError = null;
                        try {
                            Connection connection = source.fetchConnection();
                            Throwable connectionError = null;
                            try {
                                if (connection != null) {
                                    // Every punishment type is imported into the same session.
                                    // getImportedCount then reports the total across all of them.
                                    for (PunishmentType type : PunishmentType.all()) {
                                        session.importTable(connection, type, true);
                                    }
                                    long importedCount = session.getImportedCount();
                                    CommandSender2 console = plugin.getConsoleSender();
                                    String message = Messages.INSTANCE.format(strings[554], Long.valueOf(importedCount));
                                    BaseTask.INSTANCE.sendMessage(console, message);
                                    // The source connection is closed and the source shut down
                                    // before the rename, so the old file is no longer open when it
                                    // is moved. The finally block below may then close this
                                    // connection a second time.
                                    connection.close();
                                    source.shutdown();
                                    ServiceLocator.INSTANCE.reload(plugin);
                                    if (file.exists()) {
                                        try {
                                            File renamed = new File(file.getParentFile(), file.getName() + strings[558]);
                                            // A failed rename (false) is silent, and any throwable
                                            // is only logged, so a leftover old file never stops
                                            // the migration from finishing.
                                            if (file.renameTo(renamed)) {
                                                plugin.getLogger().info(strings[559] + file.getName() + strings[560] + renamed.getName());
                                            }
                                        } catch (Throwable e) {
                                            logException(e);
                                        }
                                    }
                                    plugin.getLogger().info(strings[562]);
                                }
                            } catch (Throwable e) {
                                connectionError = e;
                                throw e;
                            } finally {
                                Closeables2.closeFinally(connection, connectionError);
                            }
                        } catch (Throwable e) {
                            sessionError = e;
                            throw e;
                        } finally {
                            Closeables.closeFinally(session, sessionError);
                        }
                    } catch (SQLException e) {
                        // Only errors that isRetryableSqlError rejects escape. A retryable failure
                        // during the import is dropped, and startup carries on with whatever rows
                        // were already imported.
                        if (!isRetryableSqlError(e)) {
                            throw e;
                        }
                    } finally {
                        getThreadContext().remove();
                    }
                } else {
                    // With no old file, the storage type is still switched, so later startups do
                    // not look for the file again.
                    config.setStorageType(strings[564]);
                    getStorageSettings().setStorageType(strings[565]);
                }
            }
            // This is the normal path: no file was imported, so connect with the caller's start
            // time.
            if (!migrated) {
                connect(getDatabase());
                saveAllWithDefaults(this, startedAt, false, false, false, 14, null);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final AtomicBoolean getStarted(SqlDatabase database) {
        return database.started;
    }

    /**
     * Uses the current driver's text when one is set, otherwise the configured address.
     */
    public final String describe() {
        DatabaseTask driver = this.currentDriver;
        if (driver != null) {
            return driver.toString();
        }
        return getDatabase().getConfig().getAddress();
    }

    // Default-argument bridge: bit 2 of the mask sets the flag to true.
    public static Driver createDriverWithDefaults(SqlDatabase database, DriverType type, boolean flag, int mask, Object unused) {
        if ((mask & 2) != 0) {
            flag = true;
        }
        return database.createDriver(type, flag);
    }

    public final DatabaseSession openSession(boolean force) {
        try {
            // A session opened while state is 0 on the primary thread is treated as a programming
            // error unless force is set.
            if (plugin.getState() == 0 && BukkitBridge.INSTANCE.isOnPrimaryThread() && !force) {
                throw new AssertionError(strings[214]);
            }
            Connection connection = fetchConnection();
            DatabaseSession session;
            // A missing connection, a closed database or the forced fallback all yield an
            // OfflineSession. It is given the connection as is, which may be null.
            if (connection != null && isOpen() && !forceFallback) {
                session = new DatabaseSession(plugin, connection);
            } else {
                session = new OfflineSession(plugin, connection);
            }
            return session;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
