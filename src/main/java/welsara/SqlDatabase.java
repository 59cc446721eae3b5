package welsara;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLInvalidAuthorizationSpecException;
import java.sql.SQLNonTransientConnectionException;
import java.sql.SQLRecoverableException;
import java.sql.SQLTransientConnectionException;
import java.sql.SQLTransientException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HexFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;
import com.zaxxer.hikari.HikariPoolMXBean;

import welsara.api.Database;

import org.jetbrains.annotations.NotNull;

/**
 * This class builds the pooled JDBC connection from the plugin configuration and reports
 * connection failures in the log.
 * <p>
 * Holds the active connection setup, table creation and the one-way import from a local database
 * file.
 */
final class SqlDatabase extends PluginService {

    /**
     * Every row read from the servers table on the last refresh that finished; refresh replaces
     * the whole array at once, and the constructor starts it as an empty array so it is not null
     * before the first refresh.
     */
    private ServerRow[] servers;
    /**
     * The row whose key equals the configured server key, chosen by refresh. createTables sets it
     * back to null, after which describe, resolveName and isSyncAvailable fall back to configured
     * values or false until a refresh finds the row again.
     */
    private ServerRow currentServer;
    /**
     * Runs the statements passed to executeUpdate, query, executeStatement and executeBatch. The
     * constructor creates a plain QueryRunner; connect swaps it for a LockedSqlExecutor when the
     * adapter matches the first case of its switch, and that runner then stays on the instance,
     * also across later reconnects, since no other branch assigns the field.
     */
    private QueryRunner queryRunner;
    /**
     * The Hikari pool; null until connect succeeds and again after stop. Readers copy it into a
     * local first, so the null check, the closed check and the use all see the same object.
     */
    private HikariDataSource pool;
    /**
     * Wall-clock milliseconds of the last refresh that ran to its end; refresh skips its work when
     * fewer than 3000 ms have passed, unless forced. It starts at 0, so the first call is not
     * throttled.
     */
    private AtomicLong refreshedAt;
    /**
     * A status code stored and returned through setStatus and getStatus; no other method in this
     * class reads it.
     */
    private byte status;
    /**
     * Set by the first reportConnectionFailure call; compareAndSet lets exactly one caller, even
     * across threads, get the warning and the listener callback, and every later call logs the
     * severe line instead.
     */
    private final AtomicBoolean warned;
    /**
     * When true, execute returns before connecting, and openSession hands out an OfflineSession
     * even when a pool is up.
     */
    private boolean forceFallback;
    /**
     * True for normal instances; migrateSqliteFile sets it false on the temporary source instance,
     * so that instance opens the local file as its own storage instead of trying to import it
     * again.
     */
    private boolean allowMigration;
    private long checkInterval;
    private long lastSync;
    private long lastRefresh;
    /**
     * Starts as string-table entry 754 and changes only through setServerName.
     */
    private String serverName;
    /**
     * Per-thread DatabaseSession slot. migrateSqliteFile fills it on its own thread for the import
     * and removes it in a finally block; getCurrentSession fails on threads where nothing is set.
     */
    private final ThreadLocal sessionHolder = new ThreadLocal<>();
    /**
     * False until the first successful connect; while it is false, connect writes its progress and
     * success lines to the info log, and afterwards reconnects stay quiet there.
     */
    private AtomicBoolean started = new AtomicBoolean();
    /**
     * Resolves the ErrorHandler on the first getValue call and keeps it; most methods reach it
     * through getErrorHandler.
     */
    private final LazyValue lazyErrorHandler = new LazyValue(new ErrorHandlerSupplier(this));
    /**
     * Same lazy pattern for the StorageSettings whose storage type migrateSqliteFile switches
     * during an import.
     */
    private final LazyValue lazyStorageSettings = new LazyValue(new StorageSettingsLoader(this));
    protected static final int batchSize = 3000;
    /**
     * These three names are built once in the static block by wrapping a Hikari or StatementBinder
     * class name between two string-table entries.
     */
    private static final String driverClassName;
    private static final String dataSourceClassName;
    private static final String driverName;
    /**
     * Shared dialect helper; the code here asks it whether a type is MySQL, whether a type
     * supports sync, and for a display name of the adapter.
     */
    protected static final JdbcDriverLoader dialect;
    /**
     * Filled by initStrings; every strings[n] in this class is a position in that array, so the
     * array order carries meaning for all of them.
     */
    private static String[] strings;

    static {
        // initStrings has to run first: the three name assignments below and the constructor's
        // serverName read entries of the array, and a read before it is filled would throw a
        // NullPointerException.
        initStrings();
        // The dialect helper is created with a null argument and shared by every instance of the
        // class.
        dialect = new JdbcDriverLoader(null);
        driverClassName = strings[755] + com.zaxxer.hikari.pool.ProxyPreparedStatement.class.getName() + strings[756];
        dataSourceClassName = strings[757] + com.zaxxer.hikari.pool.ProxyStatement.class.getName() + strings[758];
        driverName = strings[759] + StatementBinder.class.getName() + strings[760];
    }

    /**
     * Entry point of the service. After starting the error handler it connects and builds the
     * tables through migrateSqliteFile, unless forceFallback is set, in which case no pool is
     * created and openSession later returns offline sessions.
     */
    @Override
    public void execute() {
        // The refresh runs even when the fallback is forced. Errors go to
        // handleSqlException instead of propagating.
        this.getErrorHandler().start();

        try {
            if (this.forceFallback) {
                return;
            }

            // Mask 2 makes the bridge ignore the 0L and use System.nanoTime() as the start time,
            // so the elapsed time that createTables logs counts from this call. The null marker is
            // not read.
            migrateSqliteFile(this, this.getErrorHandler().getConfig().getStorageType(), 0L, 2, null);
        } catch (Throwable throwable) {
            this.handleSqlException(throwable);
        }
    }

    /**
     * Returns the live pool or null; logFailure reads the pool statistics through it.
     */
    public final HikariDataSource getDataSource() {
        return this.pool;
    }

    /**
     * Hands out a pooled connection or null. Null comes back when connect has not succeeded, stop
     * has run, or getConnection fails; that failure is reported through handleSqlException, which
     * for a pool timeout also logs pool usage. Callers have to check for null: createTables then
     * does nothing, openSession builds an OfflineSession, and the import skips its copy step.
     */
    private final Connection fetchConnection() {
        Connection connection;
        try {
            // One read of the field, so the null check, the closed check and getConnection all act
            // on the same pool object.
            HikariDataSource pool = this.pool;
            if (pool != null && !pool.isClosed()) {
                connection = pool.getConnection();
            } else {
                connection = null;
            }
        } catch (SQLException e) {
            this.handleSqlException(e);
            connection = null;
        }
        return connection;
    }

    /**
     * Replaces the pool with a new one built from the configuration. It resolves the adapter's
     * driver definition and driver class, derives the JDBC URL, sizes both the Hikari pool and the
     * plug-in's executor, and logs either success with the elapsed time or failure with the cause
     * chain. Every exit before the final assignment leaves pool null, because stop runs first and
     * the pool is assigned only at the end of the try block.
     */
    private final void connect(ErrorHandler errorHandler) {
        // Monotonic start time for the elapsed milliseconds logged on success.
        long started = System.nanoTime();
        // Closing the old pool first means a failed reconnect leaves the instance without a pool
        // rather than still holding the previous one.
        this.stop();
        Config config = errorHandler.getConfig();
        String adapter = config.getStorageType();
        // The descriptor list is used here only to name the known types in the error below;
        // findDefinition parses the configuration again on its own.
        List descriptors = this.parseDescriptors(errorHandler);
        Descriptor definition = this.findDefinition(errorHandler, adapter);
        // An unknown storage type is logged together with all configured type names and ends
        // connect without a pool, so sessions opened afterwards are offline.
        if (definition == null) {
            Collection names = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(descriptors, 10));
            for (Descriptor descriptor : (Iterable<Descriptor>) descriptors) {
                names.add(descriptor.getName());
            }
            this.plugin.getLogger().severe(strings[566] + adapter + strings[567] + names);
            return;
        }

        // Mask 2 turns report on, so a driver class that cannot be loaded is reported through
        // handleSqlException before connect gives up and returns.
        Driver driver = loadDriver(this, definition, false, 2, null);
        if (driver == null) {
            return;
        }

        String dbUrl = config.getDatabaseAddress();
        // For the two adapters listed here the address forms the whole tail of the URL: no
        // database name is appended below, and the options do not get a leading question mark.
        boolean urlFormat = CollectionUtils.listOf(new String[]{strings[569], strings[570]}).contains(adapter);
        // Append the default port when the address has none
        if (!StringFunctions.contains(dbUrl, ':', false, 2, null)) {
            // The port choice reads the storage type from this instance's own ErrorHandler, not
            // from the errorHandler argument or the adapter local. A MySQL type gets entry 571
            // appended, two other types get entry 574, and any other type keeps the address as it
            // is. Example: an address without a colon and a MySQL type becomes that address
            // followed by entry 571, while an address that already contains a colon skips this
            // whole block.
            String storageType = getErrorHandler(this).getConfig().getStorageType();
            String withPort;
            if (dialect.isMySql(storageType)) {
                withPort = dbUrl + strings[571];
            } else {
                withPort = Preconditions.equal(storageType, strings[572])
                        || Preconditions.equal(storageType, strings[573])
                        ? dbUrl + strings[574] : dbUrl;
            }
            dbUrl = withPort;
        }

        // Each case checks the hash first and then equals, so only an exact match with the
        // string-table entry runs a branch; a different string that shares the hash reaches break
        // and leaves dbUrl and adapter unchanged.
        switch (adapter.hashCode()) {
            case -894935028:
                if (adapter.equals(strings[575])) {
                    // This adapter uses a file in the plug-in data folder as its address and
                    // switches the runner to LockedSqlExecutor, which is then the runner that
                    // resolves the path below.
                    dbUrl = new File(this.plugin.getDataFolder(), strings[584]).getPath();
                    this.queryRunner = new LockedSqlExecutor(this.plugin);
                }
                break;
            case 3274:
                if (adapter.equals(strings[576])) {
                    // This adapter also points at a data-folder file, but as an absolute path and
                    // without changing the runner.
                    dbUrl = new File(this.plugin.getDataFolder(), strings[580]).getAbsolutePath();
                }
                break;
            case 106616951:
                if (adapter.equals(strings[577])) {
                    // Only the adapter name changes here; the new name is what goes into the URL
                    // and into every later adapter comparison in this method, while the
                    // configuration keeps the old one.
                    adapter = strings[587];
                }
                break;
            default:
                break;
        }

        // The runner may rewrite the address before it becomes part of the URL.
        String address = this.queryRunner.resolvePath(dbUrl);
        // The URL is entry 588, the adapter name, entry 589 and the resolved address; adapters not
        // in the URL-format pair then get a slash and the database name, so an address A and a
        // database D end as A/D.
        String jdbcUrl = strings[588] + adapter + strings[589] + address;
        if (!urlFormat) {
            jdbcUrl = jdbcUrl + '/' + config.getDatabase();
        }

        String options = config.getConnectionOptions();
        // Empty options add nothing. Otherwise adapters outside the URL-format pair get a question
        // mark in front unless one is already there, so x=1 becomes ?x=1 and ?x=1 stays as it is.
        if (options.length() > 0) {
            if (!urlFormat && !StringFunctions.startsWith(options, '?', false, 2, null)) {
                options = '?' + options;
            }

            // The options are left out when the adapter is entry 593, or when the adapter is entry
            // 590 and the options equal entry 591 or 592; every other non-empty option string is
            // appended.
            if ((!Preconditions.equal(adapter, strings[590])
                    || !Preconditions.equal(options, strings[591]) && !Preconditions.equal(options, strings[592]))
                    && !Preconditions.equal(adapter, strings[593])) {
                jdbcUrl = jdbcUrl + options;
            }
        }

        // Form of the URL that is shown in log messages
        String displayUrl = StringFunctions.replace(jdbcUrl, strings[594], strings[595], false, 4, null);
        // The entry 597 suffix for this adapter is added after displayUrl was taken, so log lines
        // leave it out; the debug line below prints the full URL including it.
        if (Preconditions.equal(adapter, strings[596])) {
            jdbcUrl = jdbcUrl + strings[597];
        }

        // The effective timeout is at least 2000 ms: a configured 500 gives 2000, and 10000 stays
        // 10000. It feeds the two timeout properties, the connection timeout and the validation
        // cap below.
        long timeout = Math.max(2000L, config.getConnectTimeout());
        // With debug on, the complete JDBC URL, options included, is written to the debug log.
        if (errorHandler.isDebugEnabled()) {
            errorHandler.debugLog(jdbcUrl);
        }

        // Only a connect before the first success announces itself; started becomes true after
        // that success.
        if (!getStarted(this).get()) {
            this.plugin.getLogger().info(strings[598]);
        }

        try {
            // Every pool setting goes into this HikariConfig; an exception anywhere in the block
            // is handled by the catch below and leaves the pool unset.
            HikariConfig poolConfig = new HikariConfig();
            poolConfig.setPoolName(strings[601]);
            poolConfig.setJdbcUrl(jdbcUrl);
            // Credentials and both timeouts are set as data-source properties, and that property
            // set is the one handed to the DriverBackedDataSource below, so the driver receives
            // them with each connection request.
            poolConfig.addDataSourceProperty(strings[602], config.getUsername());
            poolConfig.addDataSourceProperty(strings[603], config.getDbPassword());
            poolConfig.addDataSourceProperty(strings[604], Long.valueOf(timeout).toString());
            poolConfig.addDataSourceProperty(strings[605], Long.valueOf(timeout).toString());
            // The remaining fixed key-value pairs come straight from the string table and are the
            // same for every adapter.
            poolConfig.addDataSourceProperty(strings[606], strings[607]);
            poolConfig.addDataSourceProperty(strings[608], strings[609]);
            poolConfig.addDataSourceProperty(strings[610], strings[611]);
            poolConfig.addDataSourceProperty(strings[612], strings[613]);
            poolConfig.addDataSourceProperty(strings[614], strings[615]);
            poolConfig.addDataSourceProperty(strings[616], strings[617]);
            poolConfig.addDataSourceProperty(strings[618], strings[619]);
            poolConfig.addDataSourceProperty(strings[620], strings[621]);
            poolConfig.addDataSourceProperty(strings[622], strings[623]);
            poolConfig.addDataSourceProperty(strings[624], strings[625]);
            poolConfig.addDataSourceProperty(strings[626], strings[627]);
            poolConfig.addDataSourceProperty(strings[628], strings[629]);
            poolConfig.addDataSourceProperty(strings[630], strings[631]);
            poolConfig.setConnectionTimeout(timeout);
            // Hikari retires each connection after the configured sync interval, used here as the
            // maximum lifetime in milliseconds.
            poolConfig.setMaxLifetime(config.getSyncInterval());
            // Validation waits at most 8000 ms: a timeout of 10000 gives 8000, and the floor value
            // 2000 stays 2000.
            poolConfig.setValidationTimeout(Math.min(8000L, timeout));
            // Negative settings are clamped: minimum idle to 0, maximum size to at least 1, and
            // the leak threshold to 0, which Hikari treats as leak detection switched off.
            poolConfig.setMinimumIdle(Math.max(0, config.getPoolSize()));
            poolConfig.setMaximumPoolSize(Math.max(1, config.getMaxConnections()));
            poolConfig.setLeakDetectionThreshold(Math.max(0L, config.getLeakDetectionThreshold()));
            // The executor may run at least 20 threads and at least 8 more than the pool has
            // connections: a pool maximum of 10 gives 20, one of 16 gives 24. Its maximum is
            // raised before the core size is set, and the core of minimum idle plus one is capped
            // at that maximum, so the core set here cannot exceed it; with minimum idle 4 the core
            // becomes 5.
            int maxThreads = Math.max(20, poolConfig.getMaximumPoolSize() + 8);
            ThreadPoolExecutor executor = this.plugin.getExecutor();
            executor.setMaximumPoolSize(maxThreads);
            // Tasks the executor refuses go to a RejectedTaskHandler bound to this instance;
            // handleSqlException treats a RejectedExecutionException like a pool timeout and logs
            // pool usage.
            this.plugin.getExecutor().setRejectedExecutionHandler(new RejectedTaskHandler(this));
            this.plugin.getExecutor().setCorePoolSize(Math.min(maxThreads, poolConfig.getMinimumIdle() + 1));
            // Idle threads above the core size are dropped after four minutes.
            this.plugin.getExecutor().setKeepAliveTime(4L, TimeUnit.MINUTES);
            // The three cases are exclusive and checked in this order: one adapter gets a
            // connection test query, another an init statement, and otherwise a MySQL adapter gets
            // the time-zone init statement only when the configuration asks for a session time
            // zone.
            if (Preconditions.equal(adapter, strings[639])) {
                poolConfig.setConnectionTestQuery(strings[640]);
            } else if (Preconditions.equal(adapter, strings[641])) {
                poolConfig.setConnectionInitSql(strings[642]);
            } else if (config.isSessionTimeZone() && dialect.isMySql(adapter)) {
                poolConfig.setConnectionInitSql(strings[643]);
            }

            Properties properties = poolConfig.getDataSourceProperties();
            // Hikari takes its connections from this data source, which is given the URL, the
            // driver loaded above and the property set built so far.
            DriverBackedDataSource dataSource = new DriverBackedDataSource(jdbcUrl, driver, properties);
            // The login timeout uses the raw connection timeout without the 2000 ms floor, in seconds
            // and narrowed to int.
            dataSource.setLoginTimeout((int) TimeUnit.MILLISECONDS.toSeconds(config.getConnectTimeout()));
            poolConfig.setDataSource(dataSource);
            // On platform type 1 the pool threads come from the platform helper's thread factory;
            // if getting it fails, the error is reported and the pool is still built with Hikari's
            // default factory.
            if (this.plugin.getPlatformType() == 1) {
                try {
                    BungeeHelper helper = BungeeHelper.instance;
                    poolConfig.setThreadFactory(helper.getPluginThreadFactory(this.plugin));
                } catch (Throwable throwable) {
                    this.handleSqlException(throwable);
                }
            }

            // The pool is created last. Any exception above lands in the catch block and leaves
            // pool null.
            this.pool = new HikariDataSource(poolConfig);
        } catch (Exception exception) {
            // Failure lines use the display form of the URL, without the suffix added for one
            // adapter.
            this.plugin.getLogger().severe(strings[647] + displayUrl + strings[648]);
            // Two adapters are exempt; for any other, a blank user name together with a blank
            // password adds one more hint line.
            if (!Preconditions.equal(adapter, strings[650]) && !Preconditions.equal(adapter, strings[651])
                    && StringFunctions.isBlank(config.getUsername())
                    && StringFunctions.isBlank(config.getDbPassword())) {
                this.plugin.getLogger().severe(strings[652]);
            }

            // The top exception's own message is printed unless it equals entry 654.
            if (!Preconditions.equal(exception.getMessage(), strings[654])) {
                this.plugin.getLogger().severe(strings[655] + exception.getMessage());
            }

            // Full stack traces appear only at log level 1.
            if (errorHandler.isLevelEnabled((byte) 1)) {
                exception.printStackTrace();
            }

            // Report each distinct message along the cause chain, at most 16 levels deep
            String lastMessage = null;
            Throwable cause = exception;
            int depth = 16;
            // The loop starts at the first cause, not at the exception itself, and looks at no
            // more than 16 causes. A cause whose localized message contains entry 657 or 658 is
            // skipped without updating lastMessage, but it still counts toward the 16.
            while (depth-- > 0) {
                Throwable next = cause.getCause();
                if (next == null) {
                    break;
                }

                cause = next;
                String localizedMessage = cause.getLocalizedMessage();
                if (localizedMessage != null
                        && (StringFunctions.contains(localizedMessage, strings[657], false, 2, null)
                        || StringFunctions.contains(localizedMessage, strings[658], false, 2, null))) {
                    continue;
                }

                // Without a localized text, the plain message is used.
                if (localizedMessage == null) {
                    localizedMessage = cause.getMessage();
                }

                // An unknown host gets entry 659 as a prefix, which also makes its line differ
                // from the previous message.
                if (cause instanceof UnknownHostException) {
                    localizedMessage = strings[659] + localizedMessage;
                }

                // A line is suppressed when it equals entry 660 or the plain message of the last
                // cause that had one. Example: two nested causes that both carry message M log M
                // once; if the second were an UnknownHostException, its prefixed text would differ
                // from M and be logged as well.
                if (!Preconditions.equal(localizedMessage, strings[660])
                        && !Preconditions.equal(localizedMessage, lastMessage)) {
                    this.plugin.getLogger().severe(strings[661] + localizedMessage);
                }

                String message = cause.getMessage();
                if (message != null) {
                    // A message starting with entry 663 adds two lines naming the configured
                    // database, and a third when the database name equals entry 670.
                    if (StringFunctions.startsWith(message, strings[663], false, 2, null)) {
                        this.plugin.getLogger().severe(strings[664] + config.getDatabase() + strings[665]);
                        this.plugin.getLogger().severe(strings[667] + config.getDatabase() + strings[668]);
                        if (Preconditions.equal(config.getDatabase(), strings[670])) {
                            this.plugin.getLogger().severe(strings[671]);
                        }
                    }

                    lastMessage = message;
                }
            }

            // Ends without setting started or logging success; pool is still null from the stop
            // call at the top.
            return;
        }

        // Nanoseconds to milliseconds: 1,500,000 ns elapsed gives 1.5 before formatting.
        String elapsedText = NumberFormatter.formatDefault((System.nanoTime() - started) / 1000.0 / 1000.0);
        // At log level 1 the success line shows the display URL, otherwise the dialect's display
        // name; either line is written only before the first success.
        if (errorHandler.isLevelEnabled((byte) 1)) {
            String message = strings[673] + displayUrl + strings[674] + elapsedText + strings[675];
            if (!getStarted(this).get()) {
                this.plugin.getLogger().info(message);
            }
        } else {
            String message = strings[677] + dialect.normalizeDialect(adapter) + strings[678] + elapsedText + strings[679];
            if (!getStarted(this).get()) {
                this.plugin.getLogger().info(message);
            }
        }

        // From here on connect logs nothing on success, so later reconnects are silent in the info
        // log.
        this.started.set(true);
        // For one adapter the user name and password are also saved into a file in the data folder
        // after a successful connect. Errors there are printed and do not undo the connection.
        if (Preconditions.equal(adapter, strings[681])) {
            try {
                File root = this.plugin.getDataFolder();
                String child = strings[684];
                File file = FileUtil.ensureFile(new File(root, child));
                this.plugin.openFile(file).throwIfError()
                        .set(strings[685], config.getUsername())
                        .set(strings[686], config.getDbPassword())
                        .save();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Mask bit 2 defaults delay to 0 and bit 4 defaults force to false. Other bits and the last argument
     * are ignored.
     */
    public static void refreshAsync(SqlDatabase database, DatabaseSession session, long delay, boolean force, int mask, Object marker) {
        if ((mask & 2) != 0) {
            delay = 0L;
        }

        if ((mask & 4) != 0) {
            force = false;
        }

        database.refreshAsync(session, delay, force);
    }

    /**
     * The handler is created on first use by the lazy value and reused on every later call.
     */
    private final ErrorHandler getErrorHandler() {
        return (ErrorHandler) this.lazyErrorHandler.getValue();
    }

    // Bit 2 of the mask makes the start time default to now
    static void migrateSqliteFile(SqlDatabase database, String storageType, long startedAt, int mask, Object marker) {
        if ((mask & 2) != 0) {
            startedAt = System.nanoTime();
        }

        database.migrateSqliteFile(storageType, startedAt);
    }

    /**
     * Static access for callers that hold only the instance, such as the port lookup inside
     * connect.
     */
    public static final ErrorHandler getErrorHandler(SqlDatabase database) {
        return database.getErrorHandler();
    }

    /**
     * Fails through checkNotNull when the current thread holds no DatabaseSession.
     */
    public final DatabaseSession getCurrentSession() {
        // Only the calling thread's slot is read; migrateSqliteFile fills it during the import,
        // and other code can set it through getSessionHolder.
        Object context = this.sessionHolder.get();
        Preconditions.checkNotNull(context);
        return (DatabaseSession) context;
    }

    public final void setStatus(byte status) {
        this.status = status;
    }

    /**
     * On platform 0 the name always comes from currentServer. Platforms 1 and 2 try the sender
     * first, and any other platform value throws. The result is null when no source has a name.
     */
    public final String resolveName(@NotNull Sender sender) {
        String name;
        switch (this.plugin.getPlatformType()) {
            case 0:
                name = null;
                break;
            case 1:
            case 2:
                name = sender.getServerName();
                break;
            default:
                ThrowUtils.throwUnsupported();
                // throw null ends this branch for the compiler, so name counts as definitely
                // assigned below; it is reached only if throwUnsupported returns.
                throw null;
        }

        // Platforms 1 and 2 also fall back to the current server's name when the sender reports
        // none.
        if (name == null) {
            ServerRow task = this.currentServer;
            name = task != null ? task.getName() : null;
        }

        return name;
    }

    /**
     * Turns each configured driver entry into a Descriptor. An entry is split by the entry 76
     * pattern into at most four pieces: name, second value, template and fill. When a fill is
     * present, the entry 80 text in the template is replaced by it, and a missing template stays
     * null. The name is lower-cased with the English locale to match findDefinition. An entry
     * needs at least two pieces, because originalArgs[1] is read unconditionally; with exactly two
     * pieces template and fill are both null.
     */
    public final List parseDescriptors(@NotNull ErrorHandler handler) {
        String[] entries = handler.getConfig().getStorageDrivers();
        Collection destination = new ArrayList<>(entries.length);

        for (String entry : entries) {
            Regex pattern = new Regex(strings[76]);
            Collection pieces = pattern.split(entry, 4);
            String[] originalArgs = (String[]) pieces.toArray(new String[0]);
            // In debug mode the raw pieces of each entry are logged before they are interpreted.
            if (handler.isDebugEnabled()) {
                StringBuilder builder = new StringBuilder().append(strings[78]);
                handler.debugLog(builder.append(Arrays.toString(originalArgs)).toString());
            }

            String template = (String) ArrayUtils.getOrNull(originalArgs, 2);
            String fill = (String) ArrayUtils.getOrNull(originalArgs, 3);
            if (fill != null) {
                template = template != null ? StringFunctions.replace(template, strings[80], fill, false, 4, null) : null;
            }

            Locale locale = Locale.ENGLISH;
            String name = originalArgs[0].toLowerCase(locale);
            destination.add(new Descriptor(name, originalArgs[1], template, fill));
        }

        return (List) destination;
    }

    /**
     * Called for rejected credentials: logs the configured user name and database, then three
     * fixed hint lines.
     */
    private final void logHelpMessages() {
        String message = strings[117] + this.getErrorHandler().getConfig().getUsername() + strings[118]
                + this.getErrorHandler().getConfig().getDatabase() + strings[119];
        this.plugin.getLogger().severe(message);
        this.plugin.getLogger().severe(strings[121]);
        this.plugin.getLogger().severe(strings[123]);
        this.plugin.getLogger().severe(strings[125]);
    }

    // The first failure is reported as a warning and handed to the registered listener; later ones are logged as severe.
    private final void reportConnectionFailure() {
        if (warned.compareAndSet(false, true)) {
            plugin.getLogger().warning(strings[127]);
            // The listener is looked up in the plug-in cache under entry 130 at failure time; with
            // none registered only the warning is written. It receives the console sender.
            ConnectionFailureListener listener = (ConnectionFailureListener) plugin.getCache().get(strings[130]);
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
    public static void refresh(SqlDatabase database, DatabaseSession session, boolean logDetails, boolean forceRefresh, int mask, Object marker) {
        if ((mask & 4) != 0) {
            forceRefresh = false;
        }
        database.refresh(session, logDetails, forceRefresh);
    }

    public final ServerRow getCurrentServer() {
        return currentServer;
    }

    /**
     * Created lazily on first use, like the error handler.
     */
    private final StorageSettings getStorageSettings() {
        return (StorageSettings) lazyStorageSettings.getValue();
    }

    public final int executeUpdate(@NotNull StatementBinder statement) {
        return queryRunner.executeUpdate(statement);
    }

    /**
     * Builds the schema on one pooled connection. It first runs migrate, then queues CREATE
     * statements in one batch: the four punishment tables and the history table only when asked,
     * the sync, config and servers tables only when asked and the storage type supports sync, and
     * the allowed table on every call. After the batch it schedules two QueryTasks, flushes the
     * session, clears currentServer and, with sync on start, registers this server through
     * refreshAsync. Without a connection the method does nothing and logs nothing.
     */
    public final void createTables(long startedAt, boolean createPunishmentTables, boolean createHistoryTable, boolean createSyncTables) {
        try {
            Config config = getErrorHandler().getConfig();
            TableBuilder tableBuilder = getTableBuilder();
            Connection connection = fetchConnection();
            // fetchConnection returns null when there is no pool, so after a failed connect this
            // call is a silent no-op.
            if (connection != null) {
                Throwable connectionError = null;
                try {
                    Statement statement = connection.createStatement();
                    Throwable statementError = null;
                    try {
                        DatabaseSession session = new DatabaseSession(plugin, connection);
                        Throwable sessionError = null;
                        try {
                            // migrate returns true only when the stored settings hash matched and
                            // the schema step was skipped; with force and fullSync false here, a
                            // matching hash means no upgrade work runs.
                            boolean tablesMigrated = migrate(session, tableBuilder, false, false);
                            // Read from the configured storage type, not from the table builder's
                            // driver name.
                            boolean syncSupported = dialect.isSupported(config.getStorageType());
                            if (createPunishmentTables) {
                                statement.addBatch(buildCreateTableSql(Table.BANS, tableBuilder).toString());
                                statement.addBatch(buildCreateTableSql(Table.MUTES, tableBuilder).toString());
                                statement.addBatch(buildCreateTableSql(Table.WARNINGS, tableBuilder).toString());
                                statement.addBatch(buildCreateTableSql(Table.KICKS, tableBuilder).toString());
                            }
                            if (createHistoryTable) {
                                String[] columns = new String[6];
                                String idColumn = strings[405];
                                String driverName = tableBuilder.getSettings().getDriverName();
                                String idDefinition;
                                // The hash-then-equals pattern falls through into default when the
                                // hash matches but the string does not, so only the exact entry
                                // 406 driver gets entry 407 and every other driver gets entry 408.
                                // The same shape repeats for each id column below.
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
                                // Column 1 is fixed text; columns 2 to 4 are sized 16, 36 and 45,
                                // and for a MySQL driver the configured collation sits between the
                                // closing parenthesis and the suffix, while other drivers get a
                                // different type text and no collation.
                                columns[1] = strings[409] + strings[411] + strings[410];
                                String nameCollation = tableBuilder.getSettings().getCollation();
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
                                // The last definition joins two entries in reverse index order and
                                // closes with a parenthesis, the same pattern as the last
                                // definition of every table built here.
                                columns[5] = strings[425] + strings[424] + ')';
                                statement.addBatch(Query.of(tableBuilder.format(Table.HISTORY, columns)).toString());
                            }
                            // Both conditions are needed: a caller asking for sync tables still
                            // gets none when the storage type does not support sync.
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
                                // Sync columns 1 and 2 are sized 32 and carry one extra entry
                                // after the suffix; column 3 is fixed text.
                                syncColumns[1] = dialect.isMySql(tableBuilder.getSettings().getDriverName())
                                        ? strings[431] + strings[434] + 32 + ')' + firstCollation + strings[432] + strings[433]
                                        : strings[431] + strings[435] + 32 + ')' + strings[432] + strings[433];
                                String secondCollation = tableBuilder.getSettings().getCollation();
                                syncColumns[2] = dialect.isMySql(tableBuilder.getSettings().getDriverName())
                                        ? strings[436] + strings[439] + 32 + ')' + secondCollation + strings[437] + strings[438]
                                        : strings[436] + strings[440] + 32 + ')' + strings[437] + strings[438];
                                syncColumns[3] = strings[441] + strings[443] + strings[442];
                                syncColumns[4] = strings[445] + strings[444] + ')';
                                statement.addBatch(Query.of(tableBuilder.format(Table.SYNC, syncColumns)).toString());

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
                                // The config table's second column takes the driver's column type
                                // from the table settings, and its value column is sized 4096.
                                configColumns[1] = strings[450] + strings[451] + tableBuilder.getSettings().getColumnType() + strings[452];
                                String valueCollation = tableBuilder.getSettings().getCollation();
                                configColumns[2] = dialect.isMySql(tableBuilder.getSettings().getDriverName())
                                        ? strings[453] + strings[456] + 4096 + ')' + valueCollation + strings[454] + strings[455]
                                        : strings[453] + strings[457] + 4096 + ')' + strings[454] + strings[455];
                                configColumns[3] = strings[458] + strings[460] + strings[459];
                                configColumns[4] = strings[462] + strings[461] + ')';
                                statement.addBatch(Query.of(tableBuilder.format(Table.CONFIG, configColumns)).toString());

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
                                // Server columns are sized 128, 128 and 64, with the same MySQL
                                // collation rule as the other tables.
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
                                statement.addBatch(Query.of(tableBuilder.format(Table.SERVERS, serverColumns)).toString());
                            }
                            // The allowed table is queued on every call, whatever the three flags
                            // say.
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
                            String nameColumn = strings[489];
                            String nameDriverName = tableBuilder.getSettings().getDriverName();
                            String nameDefinition;
                            // The name column has its own definition for the entry 490 driver;
                            // every other driver gets entry 492, a size of 16 and entry 493.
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
                            // For the entry 496 or 497 driver the column is the name, entry 498
                            // and the suffix; for any other driver it is the name, entry 499, the
                            // configured column type, entry 500 and the suffix.
                            String typeDefinition;
                            if (ownTypeDefinition) {
                                typeDefinition = typeColumn + strings[498] + typeSuffix;
                            } else {
                                typeDefinition = typeColumn + strings[499] + tableBuilder.getSettings().getColumnType() + strings[500] + typeSuffix;
                            }
                            allowedColumns[2] = typeDefinition;
                            allowedColumns[3] = strings[502] + strings[501] + ')';
                            statement.addBatch(Query.of(tableBuilder.format(Table.ALLOWED, allowedColumns)).toString());
                            // A failing batch is reported and does not stop the method; the
                            // scheduled tasks, the flush and the server registration still run.
                            try {
                                executeBatch(statement);
                            } catch (Exception e) {
                                handleSqlException(e);
                            }
                            // The same QueryTask is scheduled twice, once without delay and once
                            // with a delay of 200; both get this statement, this connection and
                            // the creation flags.
                            plugin.scheduleDelayed(new QueryTask(statement, connection, this, tableBuilder, config, createPunishmentTables, createHistoryTable, createSyncTables, startedAt), 0L);
                            plugin.scheduleDelayed(new QueryTask(statement, connection, this, tableBuilder, config, createPunishmentTables, createHistoryTable, createSyncTables, startedAt), 200L);
                            try {
                                // Flush errors are reported and do not stop the method.
                                session.flush();
                            } catch (Exception e) {
                                handleSqlException(e);
                            }
                            // Clearing the current server makes describe() fall back to the configured
                            // server name from here on.
                            currentServer = null;
                            if (dialect.isSupported(config.getStorageType()) && config.isSyncOnStart()) {
                                // This statement on the sync table runs for MySQL only when
                                // migrate did not return true, that is when the schema step was
                                // attempted in this call; a failure is reported and the sync
                                // refresh still follows.
                                if (dialect.isMySql(config.getStorageType()) && !tablesMigrated) {
                                    try {
                                        statement.execute(strings[503] + Table.SYNC + strings[504] + Table.SYNC + strings[505]);
                                    } catch (SQLException e) {
                                        ErrorHandler.reportError(getErrorHandler(), e, 0, 2, null);
                                    }
                                }
                                // Mask 2 lets the bridge supply its own default (0) for the delay.
                                // The flag passed as true is kept.
                                refreshAsync(this, session, 0L, true, 2, null);
                            }
                            // startedAt comes from the caller, so the logged time can include the
                            // connect that ran before; migrateSqliteFile passes its own start time
                            // or a fresh one taken just before connect.
                            String elapsed = NumberFormatter.formatDefault((System.nanoTime() - startedAt) / 1000.0 / 1000.0);
                            plugin.getLogger().info(strings[506] + elapsed + strings[507]);
                        } catch (Throwable e) {
                            sessionError = e;
                            throw e;
                        } finally {
                            // Session, statement and connection are closed in reverse order of
                            // opening, each in its own finally block, so an error in an inner step
                            // still closes the outer resources, and the error is handed to the
                            // close helper along with each resource.
                            Closeables.closeSuppressed(session, sessionError);
                        }
                    } catch (Throwable e) {
                        statementError = e;
                        throw e;
                    } finally {
                        Closeables.closeSuppressed(statement, statementError);
                    }
                } catch (Throwable e) {
                    connectionError = e;
                    throw e;
                } finally {
                    Closeables.closeSuppressed(connection, connectionError);
                }
            }
        } catch (Throwable undeclared$) {
            // Any throwable, checked ones included, leaves through rethrow without being
            // declared.
            throw rethrow(undeclared$);
        }
    }

    public final void setLastRefresh(long lastRefresh) {
        this.lastRefresh = lastRefresh;
    }

    /**
     * Sets up the defaults each instance needs before connect: a plain QueryRunner, migration
     * allowed, the warning not yet given, and the refresh timestamp at 0 so the first refresh is
     * not throttled.
     */
    public SqlDatabase(@NotNull HostPlugin plugin) {
        super(plugin);
        queryRunner = new QueryRunner(plugin);
        // Starts with no servers and no current server, so describe() reports the configured
        // server name until a current server is set.
        servers = new ServerRow[0];
        refreshedAt = new AtomicLong(0L);
        allowMigration = true;
        warned = new AtomicBoolean(false);
        // The strings table is already filled here, because the static block runs before any
        // constructor.
        serverName = strings[754];
    }

    // Copies an existing local database file into the configured database, then renames the old file.
    private final void migrateSqliteFile(String storageType, long startedAt) {
        try {
            Config config = getErrorHandler().getConfig();
            boolean migrated = false;
            // An import is considered only for the entry 540 storage type and only on an instance
            // that allows migration; the temporary source instance does not.
            if (Preconditions.equal(storageType, strings[540]) && this.allowMigration) {
                String path = config.getSqlitePath();
                // A configured path that contains a colon or equals entry 541 or 542 is replaced
                // by the entry 545 file in the data folder; any other path is used as given.
                if (StringFunctions.contains(path, ':', false, 2, null)
                        || Preconditions.equal(path, strings[541])
                        || Preconditions.equal(path, strings[542])) {
                    path = new File(plugin.getDataFolder(), strings[545]).getPath();
                }
                File file = new File(path);
                if (file.exists()) {
                    plugin.getLogger().info(strings[547]);
                    // The source instance is built and started before the storage type is changed,
                    // so it is set up while the configuration still names the local type; this
                    // instance then switches to the entry 550 type and connects to the new
                    // database.
                    SqlDatabase source = new SqlDatabase(plugin);
                    source.allowMigration = false;
                    source.execute();
                    config.setStorageType(strings[550]);
                    getStorageSettings().setStorageType(strings[551]);
                    long nanoTime = System.nanoTime();
                    connect(getErrorHandler());
                    // Mask 14 sets bits 2, 4 and 8, so all three flags are forced to true and
                    // every table is created. Example: 14 & 2 = 2, 14 & 4 = 4, 14 & 8 = 8, all
                    // non-zero.
                    createTables(this, nanoTime, false, false, false, 14, null);
                    // Marked before the import, so a failed import does not connect a second time
                    // in the check at the end of the method.
                    migrated = true;
                    try {
                        // force true lets the import open its session even on the primary thread
                        // of platform type 0.
                        DatabaseSession session = openSession(true);
                        sessionHolder.set(session);
                        Throwable sessionError = null;
                        try {
                            Connection connection = source.fetchConnection();
                            Throwable connectionError = null;
                            try {
                                if (connection != null) {
                                    // Every table is copied from the source connection into this
                                    // session; without a source connection the copy, the count
                                    // message and the rename are skipped, while migrated stays
                                    // true.
                                    for (Table type : Table.all()) {
                                        session.importTable(connection, type, true);
                                    }
                                    long importedCount = session.getImportedCount();
                                    Sender console = plugin.getConsoleSender();
                                    String message = Messages.INSTANCE.format(strings[554], Long.valueOf(importedCount));
                                    BaseTask.sendMessage(console, message);
                                    // The source connection is closed and the source pool stopped
                                    // before the services reload; the finally blocks close and
                                    // stop them again, and a second stop finds the pool field null
                                    // and returns.
                                    connection.close();
                                    source.stop();
                                    // Every service reloads against the new database before the
                                    // old file is renamed.
                                    for (PluginService task : plugin.getTasks()) task.onReload();
                                    if (file.exists()) {
                                        try {
                                            // The old file gets entry 558 appended to its name, so
                                            // a later check at this path finds no file and does
                                            // not import again. A rename that returns false writes
                                            // no line; an exception is reported.
                                            File renamed = new File(file.getParentFile(), file.getName() + strings[558]);
                                            if (file.renameTo(renamed)) {
                                                plugin.getLogger().info(strings[559] + file.getName() + strings[560] + renamed.getName());
                                            }
                                        } catch (Throwable e) {
                                            handleSqlException(e);
                                        }
                                    }
                                    plugin.getLogger().info(strings[562]);
                                }
                            } catch (Throwable e) {
                                connectionError = e;
                                throw e;
                            } finally {
                                Closeables.closeSuppressed(connection, connectionError);
                            }
                        } catch (Throwable e) {
                            sessionError = e;
                            throw e;
                        } finally {
                            Closeables.closeSuppressed(session, sessionError);
                        }
                    } catch (SQLException e) {
                        if (!isRetryableSqlError(e)) {
                            throw e;
                        }
                    } finally {
                        // Runs whether the import succeeded or not, so the thread slot is cleared
                        // and the source pool stopped in every case.
                        sessionHolder.remove();
                        source.stop();
                    }
                } else {
                    // No file to import: the configuration and storage settings are switched to
                    // the entry 564 and 565 types, and the normal connect below is used.
                    config.setStorageType(strings[564]);
                    getStorageSettings().setStorageType(strings[565]);
                }
            }
            // Reached for every storage type other than entry 540, when migration is disallowed,
            // and when no file exists; the import branch has set migrated or thrown by this point,
            // so it never reconnects here.
            if (!migrated) {
                connect(getErrorHandler());
                createTables(this, startedAt, false, false, false, 14, null);
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    public static final AtomicBoolean getStarted(SqlDatabase database) {
        return database.started;
    }

    public static final StorageSettings getStorageSettings(SqlDatabase database) {
        return database.getStorageSettings();
    }

    /**
     * Uses the current server's text when one is set, otherwise the configured server name.
     */
    public final String describe() {
        ServerRow server = this.currentServer;
        if (server != null) {
            return server.toString();
        }
        return getErrorHandler().getConfig().getFallbackServerName();
    }

    // Default-argument bridge: bit 2 of the mask sets report to true.
    public static Driver loadDriver(SqlDatabase database, Descriptor descriptor, boolean report, int mask, Object marker) {
        if ((mask & 2) != 0) {
            report = true;
        }
        return database.loadDriver(descriptor, report);
    }

    public final DatabaseSession openSession(boolean force) {
        try {
            // On platform 0 the primary thread may only open a session when force is set;
            // otherwise an AssertionError with entry 214 is thrown and passes through rethrow
            // unchanged.
            if (plugin.getPlatformType() == 0 && BukkitBridge.INSTANCE.isOnPrimaryThread() && !force) {
                throw new AssertionError(strings[214]);
            }
            Connection connection = fetchConnection();
            DatabaseSession session;
            // A real session needs a connection, an open pool and no forced fallback. In all other
            // cases an OfflineSession is built, and with forceFallback set it still receives the
            // live connection.
            if (connection != null && isOpen() && !forceFallback) {
                session = new DatabaseSession(plugin, connection);
            } else {
                session = new OfflineSession(plugin, connection);
            }
            return session;
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Brings an existing schema up to date, guarded by a hash of the connection settings stored in
     * a file. The first phase reads the stored hash and returns true when it matches and force is
     * false. The second phase creates indexes, moves a legacy layout into separate tables, adjusts
     * bans and users, and queues column additions for the punishment tables. The new hash is
     * written only when both phases finished without error, and every call that reaches the end
     * returns false.
     */
    public final boolean migrate(@NotNull DatabaseSession session, @NotNull TableBuilder tableBuilder, boolean force, boolean fullSync) {
        try {
            // A closed session is rejected with IllegalArgumentException, which leaves through
            // rethrow instead of being reported.
            if (session.isClosed()) {
                throw new IllegalArgumentException(strings[3]);
            }

            // This handler comes from the plug-in services, not from the lazy field of this
            // instance.
            ErrorHandler errorHandler = (ErrorHandler) plugin.getService(ErrorHandler.class);
            File file = new File(plugin.getDataFolder(), strings[6]);
            String headerHash = String.valueOf(getTimestamp());
            boolean errored = false;

            // Skip the migration when the stored hash of the connection settings is unchanged
            try {
                // Only the first line of the file is read; ensureFile makes sure the file exists,
                // so a first run reads null, which does not match a computed hash and lets the
                // migration proceed.
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(FileUtil.ensureFile(file)), DefaultCharset.DEFAULT_CHARSET), 128);
                Throwable failure = null;
                try {
                    String oldHash = reader.readLine();
                    Config configuration = errorHandler.getConfig();
                    try {
                        MessageDigest digest = MessageDigest.getInstance(strings[7]);
                        if (digest != null) {
                            digest.reset();
                            // Six values feed the hash: server key, storage type, address,
                            // database, user name and table prefix, joined with entry 8. Changing
                            // any one of them, the table prefix for instance, makes the stored
                            // hash stale and runs the migration again; the password is not part of
                            // it.
                            String input = ArrayUtils.joinToString(new String[]{configuration.getServerKey(), configuration.getStorageType(), configuration.getDatabaseAddress(), configuration.getDatabase(), configuration.getUsername(), configuration.getTablePrefix()}, strings[8], null, null, 0, null, null, 62, null);
                            byte[] inputBytes = input.getBytes(DefaultCharset.DEFAULT_CHARSET);
                            byte[] digestBytes = digest.digest(inputBytes);
                            digest.reset();
                            // The digest is stored as lower-case hexadecimal text, one line per
                            // settings combination.
                            headerHash = HexFormat.of().formatHex(digestBytes);
                        }
                    } catch (NoSuchAlgorithmException e) {
                        ErrorHandler.reportError(errorHandler, e, 0, 2, null);
                        String key = e.getMessage();
                        if (key == null) {
                            key = strings[13];
                        }

                        String[] lines;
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
                        new FunctionInvoker(errorHandler, Arrays.copyOf(lines, lines.length)).invoke();
                    }

                    // Example: a file holding the same hash with force false returns true at once,
                    // without running any schema statement or rewriting the file.
                    if (Preconditions.equal(headerHash, oldHash) && !force) {
                        errorHandler.debug((byte) 2, strings[17]);
                        return true;
                    }
                } catch (Throwable t) {
                    failure = t;
                    throw t;
                } finally {
                    Closeables.closeSuppressed(reader, failure);
                }
            } catch (Exception e) {
                // A failure while reading or hashing is reported and marks the run as errored, so
                // the hash is not written afterwards, but the schema step below still runs.
                handleSqlException(e);
                errored = true;
            }

            try {
                // The statement and the batch share the session; SqlBatch carries fullSync, which
                // its isFullSync checks below read.
                Statement statement = session.createStatement();
                SqlBatch migrator = new SqlBatch(plugin, session, fullSync);
                AutoCloseable closeable = statement;
                Throwable failure = null;
                try {
                    // Index creation comes first; SQL failures there are reported per table and do
                    // not stop this phase.
                    createAllIndexes(statement);
                    // Existence and column checks are taken once here and are not re-read after
                    // the legacy block below creates tables.
                    boolean tableBansExists = DatabaseSession.tableExists(session, Table.tableName(Table.BANS, null, 1, null), null, 2, null);
                    boolean tableMutesExists = DatabaseSession.tableExists(session, Table.tableName(Table.MUTES, null, 1, null), null, 2, null);
                    boolean tableUsersExists = DatabaseSession.tableExists(session, Table.tableName(Table.USERS, null, 1, null), null, 2, null);
                    boolean tableBansColumnsValid = session.hasColumn(Table.BANS, strings[19]);
                    boolean tableUsersColumnsValid = session.hasColumn(Table.USERS, strings[20]);

                    // The legacy layout is a bans table with the entry 19 column and no mutes
                    // table. It is converted by creating mutes and users, reading every row of
                    // bans into the session by its kind index, and then running the entry 27
                    // statement on bans.
                    if (!tableMutesExists && tableBansExists && tableBansColumnsValid) {
                        statement.execute(buildCreateTableSql(Table.MUTES, tableBuilder).toString());
                        statement.execute(buildCreateTableSql(Table.USERS, tableBuilder).toString());
                        // The storage settings point at this instance as the active database
                        // before any rows are read.
                        getStorageSettings().activeDatabase = this;

                        String createTable = Query.identity(strings[21] + Table.BANS);
                        CharSequence createColumnsClause = strings[22];
                        // Both parts of the statement must be non-empty; an empty one throws
                        // IllegalArgumentException, which aborts this phase and is reported as an
                        // error.
                        for (CharSequence part : new CharSequence[]{createTable, createColumnsClause}) {
                            if (!(part.length() > 0)) {
                                throw new IllegalArgumentException(strings[23]);
                            }
                        }

                        Query builder = Query.of(Query.identity(new StringBuilder().append(Query.resolvePlaceholders(createTable)).append(strings[24]).append(createColumnsClause).toString()));
                        // The select joins the resolved entry 21 text, entry 24 and the entry 22
                        // clause on bans; its rows are the entries copied into the session.
                        AutoCloseable results = statement.executeQuery(builder.toString());
                        Throwable resultsFailure = null;
                        try {
                            ResultSet set = (ResultSet) results;
                            // A null result set is treated like an empty one.
                            if (set != null && set.next()) {
                                do {
                                    // The stored integer indexes PunishmentKind.all(). A value outside that
                                    // range throws, and the whole schema step is marked as errored.
                                    int typeIndex = set.getInt(strings[25]);
                                    session.addEntry(session.readEntry(set, PunishmentKind.all()[typeIndex]));
                                } while (set.next());
                            }
                        } catch (Throwable t) {
                            resultsFailure = t;
                            throw t;
                        } finally {
                            Closeables.closeSuppressed(results, resultsFailure);
                        }

                        String migrateText = Query.identity(strings[26] + Table.BANS);
                        CharSequence migrateClause = strings[27];
                        for (CharSequence part : new CharSequence[]{migrateText, migrateClause}) {
                            if (!(part.length() > 0)) {
                                throw new IllegalArgumentException(strings[28]);
                            }
                        }

                        Query migrateQuery = Query.of(Query.identity(new StringBuilder().append(Query.resolvePlaceholders(migrateText)).append(strings[29]).append(migrateClause).toString()));
                        statement.executeUpdate(migrateQuery.toString());
                    }

                    // The remaining upgrades are skipped for the entry 30 storage type.
                    if (!Preconditions.equal(errorHandler.getConfig().getStorageType(), strings[30])) {
                        TableBuilder migrationTableBuilder = getTableBuilder();
                        // In debug mode the bans line and whether bans existed are logged; the
                        // detail is never empty, since it starts with entry 32 and ends in true or
                        // false, so entry 33 always joins the two.
                        if (errorHandler.isDebugEnabled()) {
                            CharSequence migrateLine = strings[31] + Table.BANS;
                            CharSequence detail = strings[32] + tableBansExists;
                            CharSequence message;
                            if (detail != null && detail.length() > 0) {
                                message = migrateLine.toString() + strings[33] + detail;
                            } else {
                                message = migrateLine;
                            }
                            errorHandler.debugLog(message);
                        }

                        // The bans update runs whenever the entry 19 column was found at the start
                        // of this call, also right after the legacy conversion.
                        if (tableBansColumnsValid) {
                            Query updateTableBans = Query.of(Query.appendSegment(Query.identity(strings[34] + Table.BANS), strings[35]));
                            statement.execute(updateTableBans.toString());
                            plugin.getLogger().info(strings[36]);
                        }

                        // A users table without the entry 20 column gets that column added and
                        // then filled by an update.
                        if (tableUsersExists && !tableUsersColumnsValid) {
                            Query alterUsers = Query.of(Query.appendWithSpace(Query.identity(strings[38] + Table.USERS), strings[39]));
                            statement.execute(alterUsers.toString());
                            Query updateUsers = Query.of(Query.appendAssignment(Query.identity(strings[40] + Table.USERS), strings[41]));
                            statement.executeUpdate(updateUsers.toString());
                        }

                        // Column upgrades run with fullSync or when a bans table existed. KICKS
                        // gets only the last four checks, every other punishment table all eight,
                        // and a mapper may return one Query or an array of them, all of which are
                        // appended. Example: a table missing only the entry 48 column, without
                        // fullSync, queues just what the state mapper returns for it.
                        if (fullSync || tableBansExists) {
                            // Queue the statements for every column that is missing or has to be rewritten
                            for (Table type : Table.all()) {
                                if (type.isPunishment()) {
                                    migrator.setTable(type);
                                    // The first four column checks apply to every punishment table
                                    // except KICKS.
                                    if (type != Table.KICKS) {
                                        Pair labelColumn = PairFactory.pairOf(strings[42], DefaultTypeLabelFunction.instance);
                                        if (migrator.isFullSync() || !migrator.getSession().hasColumn(migrator.getTable(), (String) labelColumn.getKey())) {
                                            Object value = ((ValueMapper) labelColumn.getValue()).apply(migrator.getTable());
                                            if (value instanceof Object[]) {
                                                for (Object element : (Object[]) value) {
                                                    migrator.getSqlList().add((Query) element);
                                                }
                                            } else {
                                                migrator.getSqlList().add((Query) value);
                                            }
                                        }

                                        Pair flagColumn = PairFactory.pairOf(strings[45], TypeLabelFunction.instance);
                                        if (migrator.isFullSync() || !migrator.getSession().hasColumn(migrator.getTable(), (String) flagColumn.getKey())) {
                                            Object value = ((ValueMapper) flagColumn.getValue()).apply(migrator.getTable());
                                            if (value instanceof Object[]) {
                                                for (Object element : (Object[]) value) {
                                                    migrator.getSqlList().add((Query) element);
                                                }
                                            } else {
                                                migrator.getSqlList().add((Query) value);
                                            }
                                        }

                                        Pair stateColumn = PairFactory.pairOf(strings[48], DefaultTypeStateFunction.INSTANCE);
                                        if (migrator.isFullSync() || !migrator.getSession().hasColumn(migrator.getTable(), (String) stateColumn.getKey())) {
                                            Object value = ((ValueMapper) stateColumn.getValue()).apply(migrator.getTable());
                                            if (value instanceof Object[]) {
                                                for (Object element : (Object[]) value) {
                                                    migrator.getSqlList().add((Query) element);
                                                }
                                            } else {
                                                migrator.getSqlList().add((Query) value);
                                            }
                                        }

                                        Pair extraColumn = PairFactory.pairOf(strings[51], DefaultTypeExtraFunction.INSTANCE);
                                        if (migrator.isFullSync() || !migrator.getSession().hasColumn(migrator.getTable(), (String) extraColumn.getKey())) {
                                            Object value = ((ValueMapper) extraColumn.getValue()).apply(migrator.getTable());
                                            if (value instanceof Object[]) {
                                                for (Object element : (Object[]) value) {
                                                    migrator.getSqlList().add((Query) element);
                                                }
                                            } else {
                                                migrator.getSqlList().add((Query) value);
                                            }
                                        }
                                    }

                                    // The next four checks use mappers that receive the table
                                    // builder made from the current configuration.
                                    Pair requestColumn = PairFactory.pairOf(strings[54], new RequestBuilder(migrationTableBuilder));
                                    if (migrator.isFullSync() || !migrator.getSession().hasColumn(migrator.getTable(), (String) requestColumn.getKey())) {
                                        Object value = ((ValueMapper) requestColumn.getValue()).apply(migrator.getTable());
                                        if (value instanceof Object[]) {
                                            for (Object element : (Object[]) value) {
                                                migrator.getSqlList().add((Query) element);
                                            }
                                        } else {
                                            migrator.getSqlList().add((Query) value);
                                        }
                                    }

                                    Pair formatColumn = PairFactory.pairOf(strings[57], new AddColumnForDriverQuery(migrationTableBuilder));
                                    if (migrator.isFullSync() || !migrator.getSession().hasColumn(migrator.getTable(), (String) formatColumn.getKey())) {
                                        Object value = ((ValueMapper) formatColumn.getValue()).apply(migrator.getTable());
                                        if (value instanceof Object[]) {
                                            for (Object element : (Object[]) value) {
                                                migrator.getSqlList().add((Query) element);
                                            }
                                        } else {
                                            migrator.getSqlList().add((Query) value);
                                        }
                                    }

                                    Pair helperColumn = PairFactory.pairOf(strings[60], new AddColumnQuery(migrationTableBuilder));
                                    if (migrator.isFullSync() || !migrator.getSession().hasColumn(migrator.getTable(), (String) helperColumn.getKey())) {
                                        Object value = ((ValueMapper) helperColumn.getValue()).apply(migrator.getTable());
                                        if (value instanceof Object[]) {
                                            for (Object element : (Object[]) value) {
                                                migrator.getSqlList().add((Query) element);
                                            }
                                        } else {
                                            migrator.getSqlList().add((Query) value);
                                        }
                                    }

                                    Pair defaultColumn = PairFactory.pairOf(strings[63], new FormatterDefaultFunction(migrationTableBuilder));
                                    if (migrator.isFullSync() || !migrator.getSession().hasColumn(migrator.getTable(), (String) defaultColumn.getKey())) {
                                        Object value = ((ValueMapper) defaultColumn.getValue()).apply(migrator.getTable());
                                        if (value instanceof Object[]) {
                                            for (Object element : (Object[]) value) {
                                                migrator.getSqlList().add((Query) element);
                                            }
                                        } else {
                                            migrator.getSqlList().add((Query) value);
                                        }
                                    }
                                }
                            }

                            // Nothing runs and nothing is logged when no column needed work.
                            if (!migrator.getSqlList().isEmpty()) {
                                plugin.getLogger().info(strings[66]);
                                migrator.execute();
                                plugin.getLogger().info(strings[68]);
                            }
                        }
                    }
                } catch (Throwable t) {
                    failure = t;
                    throw t;
                } finally {
                    Closeables.closeSuppressed(closeable, failure);
                }
            } catch (Throwable e) {
                // Any failure in this phase, including the checks above, is reported and marks the
                // run as errored.
                handleSqlException(e);
                errored = true;
            }

            // Only a run in which both phases stayed clean stores the new hash, so a failed
            // upgrade is tried again on the next call.
            if (!errored) {
                try {
                    FileUtils.writeText(file, headerHash, null, 2, null);
                } catch (Throwable e) {
                    handleSqlException(e);
                }
            }

            // False here means the schema step was attempted in this call, whatever its outcome.
            return false;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final long getTimestamp() {
        return System.currentTimeMillis() + checkInterval;
    }

    /**
     * Makes sure this server has a row in the servers table under its full key and that the stored
     * short name matches the configuration. A missing row is inserted; for a changed name the row
     * is updated and each punishment table gets two updates. Afterwards the server list is
     * refreshed at once or later, depending on delay.
     */
    public final void refreshAsync(@NotNull DatabaseSession session, long delay, boolean force) {
        try {
            Config config = getErrorHandler().getConfig();
            String shortServer = config.getServerName();
            String fullServer = config.getServerKey();
            String table = Query.identity(strings[509] + Table.SERVERS);
            CharSequence condition = strings[510];
            // Each fragment must be non-empty; this check runs before the inner try, so its
            // IllegalArgumentException leaves the method through rethrow instead of being
            // reported.
            for (CharSequence part : new CharSequence[]{table, condition}) {
                if (part.length() == 0) {
                    throw new IllegalArgumentException(strings[511]);
                }
            }
            StatementBinder select = session.prepare(Query.of(Query.identity(new StringBuilder()
                    .append(Query.resolvePlaceholders(table)).append(strings[512]).append(condition).toString())));
            // The row is looked up by the full server key, not by the short name.
            select.bindString(fullServer);
            // No row for the key means this server has not been registered yet.
            ResultSet rs = DatabaseQueries.queryAuto(select);
            try {
                if (!rs.next()) {
                    CharSequence columns = strings[513];
                    // The placeholder list follows the column list: with no comma entry 514 is
                    // used as is, otherwise entry 515 is appended once per step of the range and
                    // the joined text loses its last character.
                    int commas = 0;
                    for (int index = 0; index < columns.length(); index++) {
                        if (columns.charAt(index) == ',') {
                            commas++;
                        }
                    }
                    // one placeholder per column
                    String placeholders = strings[514];
                    if (commas > 0) {
                        StringBuilder builder = new StringBuilder(commas * 2);
                        Iterator iterator = new IntRange(0, commas).iterator();
                        while (iterator.hasNext()) {
                            ((IntIterator) iterator).nextInt();
                            builder.append(strings[515]);
                        }
                        placeholders = StringFunctions.dropLast(builder.toString(), 1);
                    }
                    StatementBinder insert = session.prepare(Query.of(Query.identity(new StringBuilder()
                            .append(strings[517]).append(Table.SERVERS).append('(').append(columns)
                            .append(strings[518]).append(placeholders).append(')').toString())));
                    // Values are bound in column order: short name first, then full key.
                    for (String value : new String[]{shortServer, fullServer}) {
                        insert.bindString(value);
                    }
                    // The insert goes through queryAuto like the select; its result is not read.
                    DatabaseQueries.queryAuto(insert);
                    insert.close();
                } else {
                    String dbServer = rs.getString(strings[519]);
                    // A stored name that differs from the configured one is logged with both names
                    // before the updates run.
                    if (!Preconditions.equal(shortServer, dbServer)) {
                        getErrorHandler().info(strings[520] + dbServer + strings[521] + shortServer + '"');
                        String updateTable = Query.appendAssignment(Query.identity(strings[522] + Table.SERVERS), strings[523]);
                        CharSequence updateCondition = strings[524];
                        for (CharSequence part : new CharSequence[]{updateTable, updateCondition}) {
                            if (part.length() == 0) {
                                throw new IllegalArgumentException(strings[525]);
                            }
                        }
                        StatementBinder update = session.prepare(Query.of(Query.identity(new StringBuilder()
                                .append(Query.resolvePlaceholders(updateTable)).append(strings[526]).append(updateCondition).toString())));
                        // The update binds the new short name first and the full key second.
                        for (String value : new String[]{shortServer, fullServer}) {
                            update.bindString(value);
                        }
                        DatabaseQueries.queryAuto(update);
                        update.close();

                        // Each punishment table gets two updates, both bound with the new short
                        // name and then the stored one.
                        for (Table p : Table.all()) {
                            if (p.isPunishment()) {
                                String firstTable = Query.appendAssignment(Query.identity(strings[527] + p), strings[528]);
                                CharSequence firstCondition = strings[529];
                                for (CharSequence part : new CharSequence[]{firstTable, firstCondition}) {
                                    if (part.length() == 0) {
                                        throw new IllegalArgumentException(strings[530]);
                                    }
                                }
                                StatementBinder first = session.prepare(Query.of(Query.identity(new StringBuilder()
                                        .append(Query.resolvePlaceholders(firstTable)).append(strings[531]).append(firstCondition).toString())));
                                for (String value : new String[]{shortServer, dbServer}) {
                                    first.bindString(value);
                                }
                                // Each statement is closed right after it runs.
                                DatabaseQueries.queryAuto(first);
                                first.close();

                                String secondTable = Query.appendAssignment(Query.identity(strings[532] + p), strings[533]);
                                CharSequence secondCondition = strings[534];
                                for (CharSequence part : new CharSequence[]{secondTable, secondCondition}) {
                                    if (part.length() == 0) {
                                        throw new IllegalArgumentException(strings[535]);
                                    }
                                }
                                StatementBinder second = session.prepare(Query.of(Query.identity(new StringBuilder()
                                        .append(Query.resolvePlaceholders(secondTable)).append(strings[536]).append(secondCondition).toString())));
                                for (String value : new String[]{shortServer, dbServer}) {
                                    second.bindString(value);
                                }
                                DatabaseQueries.queryAuto(second);
                                second.close();
                            }
                        }
                    }
                }
                select.close();

                // A zero or negative delay refreshes now. That call always logs the server
                // details and skips the 3000 ms throttle only when force is true.
                if (delay <= 0L) {
                    this.refresh(session, true, force);
                } else {
                    // A positive delay hands the refresh to a ServerRefreshTask; the session
                    // passed in is not given to it.
                    this.plugin.scheduleDelayed(new ServerRefreshTask(this), delay);
                }
            } catch (Exception e) {
                // SQL errors go through handleSqlException, so connection problems get their extra
                // log lines; any other exception is reported directly. Neither propagates to the
                // caller.
                if (e instanceof SQLException) {
                    this.handleSqlException(e);
                } else {
                    ErrorHandler.reportError(this.getErrorHandler(), e, 0, 2, null);
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Creates one index per name on the given table. The statement text contains the table, an
     * underscore and the column, so column c on table T contributes T_c. The first SQL failure is
     * reported and skips the remaining names for this table only.
     */
    private final void createIndexes(String[] names, Statement stmt, Table type) {
        try {
            List<String> statements = new ArrayList<>(names.length);
            for (String s : names) {
                statements.add(strings[726] + type + '_' + s + strings[727] + type + strings[728] + s + ')');
            }
            for (String sql : statements) {
                stmt.execute(sql);
            }
        } catch (SQLException e) {
            ErrorHandler.reportError(this.getErrorHandler(), e, 0, 2, null);
        }
    }

    /**
     * Builds the CREATE TABLE text for one punishment type. The 18 definitions are positional and
     * are passed to the table builder in this fixed order.
     */
    public final CharSequence buildCreateTableSql(@NotNull Table type, @NotNull TableBuilder tableBuilder) {
        // KICKS keep entry 250 as their text column; every other type replaces it with three
        // columns sized 36, 128 and 2048 plus a closing part.
        String fullText = strings[250];
        String serverColumn = strings[251];

        // Only WARNINGS extend the server column with entry 253.
        if (type == Table.WARNINGS) {
            serverColumn = strings[252] + strings[253];
        }

        if (type != Table.KICKS) {
            StringBuilder builder = new StringBuilder();
            String column = strings[254];
            int size = 36;
            String suffix = strings[255];
            String collation = tableBuilder.getSettings().getCollation();
            StringBuilder columns = builder.append(dialect.isMySql(tableBuilder.getSettings().getDriverName())
                    ? (column + strings[256] + size + ')' + collation + suffix)
                    : (column + strings[257] + size + ')' + suffix)).append(strings[258]);
            column = strings[259];
            size = 128;
            suffix = strings[260];
            collation = tableBuilder.getSettings().getCollation();
            columns = columns.append(dialect.isMySql(tableBuilder.getSettings().getDriverName())
                    ? (column + strings[261] + size + ')' + collation + suffix)
                    : (column + strings[262] + size + ')' + suffix)).append(strings[263]);
            column = strings[264];
            size = 2048;
            suffix = strings[265];
            collation = tableBuilder.getSettings().getCollation();
            columns = columns.append(dialect.isMySql(tableBuilder.getSettings().getDriverName())
                    ? (column + strings[266] + size + ')' + collation + suffix)
                    : (column + strings[267] + size + ')' + suffix)).append(strings[268]);
            fullText = columns.append(strings[269] + strings[271] + strings[270]).toString();
        }

        String[] definitions = new String[18];
        String dialectName = tableBuilder.getSettings().getDriverName();
        // The first definition depends on an exact match with the entry 273 driver; there is no
        // hash check here.
        definitions[0] = dialectName.equals(strings[273]) ? strings[272] + strings[274] : strings[272] + strings[275];
        // Definitions 1 and 2, sized 36 and 45, use the fixed entries 277 and 282 on MySQL instead
        // of the configured collation, which only definitions 3, 4, 5, 10 and 11 use.
        definitions[1] = dialect.isMySql(tableBuilder.getSettings().getDriverName())
                ? strings[276] + strings[279] + 36 + ')' + strings[277] + strings[278]
                : strings[276] + strings[280] + 36 + ')' + strings[278];
        definitions[2] = dialect.isMySql(tableBuilder.getSettings().getDriverName())
                ? strings[281] + strings[284] + 45 + ')' + strings[282] + strings[283]
                : strings[281] + strings[285] + 45 + ')' + strings[283];
        String collation = tableBuilder.getSettings().getCollation();
        definitions[3] = dialect.isMySql(tableBuilder.getSettings().getDriverName())
                ? strings[286] + strings[288] + 2048 + ')' + collation + strings[287]
                : strings[286] + strings[289] + 2048 + ')' + strings[287];
        collation = tableBuilder.getSettings().getCollation();
        definitions[4] = dialect.isMySql(tableBuilder.getSettings().getDriverName())
                ? strings[290] + strings[292] + 36 + ')' + collation + strings[291]
                : strings[290] + strings[293] + 36 + ')' + strings[291];
        collation = tableBuilder.getSettings().getCollation();
        definitions[5] = dialect.isMySql(tableBuilder.getSettings().getDriverName())
                ? strings[294] + strings[296] + 128 + ')' + collation + strings[295]
                : strings[294] + strings[297] + 128 + ')' + strings[295];
        definitions[6] = fullText;
        definitions[7] = strings[298] + strings[299];
        definitions[8] = strings[300] + strings[301];
        // The default value text is entry 303 followed by the byte -1 as rendered by UnsignedByte.
        String defaultValue = strings[303] + UnsignedByte.toUnsignedString((byte) -1);
        String textDialect = tableBuilder.getSettings().getDriverName();
        // The same two drivers that get their own type text in the allowed table get it here;
        // every other driver uses the configured column type.
        if ((textDialect.hashCode() == 3274 && textDialect.equals(strings[304]))
                || (textDialect.hashCode() == 106616951 && textDialect.equals(strings[305]))) {
            definitions[9] = strings[302] + strings[306] + defaultValue;
        } else {
            definitions[9] = strings[302] + strings[307] + tableBuilder.getSettings().getColumnType() + strings[308] + defaultValue;
        }
        collation = tableBuilder.getSettings().getCollation();
        definitions[10] = dialect.isMySql(tableBuilder.getSettings().getDriverName())
                ? strings[309] + strings[311] + 32 + ')' + collation + strings[310]
                : strings[309] + strings[312] + 32 + ')' + strings[310];
        collation = tableBuilder.getSettings().getCollation();
        definitions[11] = dialect.isMySql(tableBuilder.getSettings().getDriverName())
                ? strings[313] + strings[315] + 32 + ')' + collation + strings[314]
                : strings[313] + strings[316] + 32 + ')' + strings[314];
        definitions[12] = strings[317] + strings[318];
        definitions[13] = strings[319] + strings[320];
        definitions[14] = strings[321] + strings[322];
        definitions[15] = strings[323] + strings[324];
        definitions[16] = serverColumn;
        definitions[17] = strings[326] + strings[325] + ')';
        // The builder receives the 18 definitions in index order.
        return Query.of(tableBuilder.format(type, definitions));
    }

    /**
     * True only when sync is enabled and the current server row exists and reports itself
     * available; after createTables clears currentServer it stays false until a refresh finds the
     * row again.
     */
    public final boolean isSyncAvailable() {
        if (this.getErrorHandler().getConfig().isSyncEnabled()) {
            ServerRow lastAvailable = this.currentServer;
            if (lastAvailable != null && lastAvailable.isAvailable()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Punishment tables get the nine indexes of the first list, HISTORY the three of the second,
     * and any other table none.
     */
    private final void createAllIndexes(Statement statement) {
        String[] uuidIndexes = new String[]{strings[714], strings[715], strings[716], strings[717], strings[718], strings[719], strings[720], strings[721], strings[722]};
        String[] ipIndexes = new String[]{strings[723], strings[724], strings[725]};

        for (Table table : Table.all()) {
            if (table.isPunishment()) {
                this.createIndexes(uuidIndexes, statement, table);
            } else if (table == Table.HISTORY) {
                this.createIndexes(ipIndexes, statement, table);
            }
        }
    }

    public final ResultSet query(@NotNull StatementBinder statement) {
        return this.queryRunner.executeQuery(statement);
    }

    /**
     * Logs pool usage when the pool timed out or the executor refused a task. The active count
     * comes from Hikari's MXBean, or 0 without a pool or bean; the number logged next to it is the
     * configured pool size, the value connect uses as minimum idle. Pending statements and the
     * in-use list are logged only when the statement count is above zero.
     */
    private final void logFailure() {
        int maxConnections = ((ErrorHandler) this.plugin.getService(ErrorHandler.class)).getConfig().getPoolSize();
        HikariDataSource pool = this.getDataSource();
        HikariPoolMXBean stats;
        int activeConnections;
        if (pool != null && (stats = pool.getHikariPoolMXBean()) != null) {
            activeConnections = stats.getActiveConnections();
        } else {
            activeConnections = 0;
        }
        Database database = Database.get();
        // The global Database instance is cast to DatabaseImpl; any other implementation would
        // throw ClassCastException here.
        int activePendingConnections = ((DatabaseImpl) database).getStatementCount();
        // The in-use list is built lazily and computed only when pending statements are logged.
        Outcome connectionsInUse = new LazyValue(new ListProvider(this));
        this.plugin.getLogger().severe(strings[135] + activeConnections + strings[136] + maxConnections);
        if (activePendingConnections > 0) {
            this.plugin.getLogger().severe(strings[138] + activePendingConnections + strings[139]);
            this.plugin.getLogger().severe(strings[141] + maxConnections + strings[142]);
            if (!((Collection) connectionsInUse.getValue()).isEmpty()) {
                String message = strings[144] + CollectionUtils.joinToString((Iterable) ((Collection) connectionsInUse.getValue()), strings[145], null, null, 0, null, null, 62, null) + ']';
                this.plugin.getLogger().severe(message);
            }
        }
    }

    /**
     * Reloads the servers table and finds this server's row by its full key. Calls within 3000 ms
     * of the last finished refresh return at once unless forced: with the last one at time t, a
     * call at t+2500 is skipped and one at t+3000 runs.
     */
    public final void refresh(@NotNull DatabaseSession session, boolean logDetails, boolean forceRefresh) {
        try {
            if (System.currentTimeMillis() - this.refreshedAt.get() < 3000 && !forceRefresh) {
                return;
            }
            String fullServer = this.getErrorHandler().getConfig().getServerKey();
            boolean selectedAvailable = false;
            ArrayList<ServerRow> rows = new ArrayList<>();
            StatementBinder statement = session.prepare(Query.of(Query.identity(strings[191] + Table.SERVERS)));
            Throwable statementError = null;

            try {
                ResultSet rs = this.query(statement);
                Throwable resultError = null;

                try {
                    while (rs.next()) {
                        // Each row becomes a ServerRow from the id column and the entry 193 and
                        // entry 194 columns.
                        ServerRow row = new ServerRow(rs.getLong(strings[192]), rs.getString(strings[193]), rs.getString(strings[194]));
                        rows.add(row);
                        // Only the first matching row is used. If none matches, currentServer
                        // keeps its earlier value.
                        if (!selectedAvailable && Preconditions.equal(row.getKey(), fullServer)) {
                            selectedAvailable = true;
                            this.currentServer = row;
                            // server ids are exhausted: reset the table and notify the other servers
                            if (row.getId() >= 65535) {
                                this.plugin.getLogger().severe(strings[195]);
                                // This path returns before servers and the throttle timestamp
                                // are updated, so the next call is not throttled.
                                DatabaseQueries.executeUpdate(session.prepare(Query.of(Query.identity(strings[197] + Table.SERVERS))));
                                this.createTables(System.nanoTime(), false, false, true);
                                DatabaseSession.broadcast(session, Sendable.RESET, null, 0L, 2, null);
                                DatabaseSession.broadcast(session, Sendable.RESET, null, 1L, 2, null);
                                this.plugin.scheduleDelayed(new ServerRefreshTask(this), getErrorHandler(this).getConfig().getSyncInterval() * 3);
                                return;
                            }
                        }
                    }
                } catch (Throwable error) {
                    resultError = error;
                    throw error;
                } finally {
                    Closeables.closeSuppressed(rs, resultError);
                }
            } catch (Throwable error) {
                statementError = error;
                throw error;
            } finally {
                Closeables.closeSuppressed(statement, statementError);
            }

            // servers is replaced only after every row has been read.
            this.servers = rows.toArray(new ServerRow[0]);
            ServerRow current = this.currentServer;
            // With logDetails the name, then the key with the id, are written; a null name or key
            // fails checkNotNull.
            if (logDetails && current != null) {
                ErrorHandler handler = this.getErrorHandler();
                StringBuilder builder = new StringBuilder().append(strings[199]);
                String name = current.getName();
                Preconditions.checkNotNull(name);
                handler.info(builder.append(name).toString());
                String id = String.valueOf(current.getId());
                // Changed servers get a suffix on the displayed id only.
                if (current.isChanged()) {
                    id = id + strings[200];
                }

                ErrorHandler keyHandler = this.getErrorHandler();
                StringBuilder keyBuilder = new StringBuilder().append(strings[201]);
                String key = current.getKey();
                Preconditions.checkNotNull(key);
                keyHandler.info(keyBuilder.append(key).append(strings[202]).append(id).append('>').toString());
            }

            // Set only at the end, so a refresh that throws keeps the old time and the next call
            // is not throttled.
            this.refreshedAt.set(System.currentTimeMillis());
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Looked up from the plug-in services on every call.
     */
    public final BatchWriteTask getBatchWriter() {
        return (BatchWriteTask) this.plugin.getService(BatchWriteTask.class);
    }

    public final void setServerName(@NotNull String value) {
        this.serverName = value;
    }

    /**
     * The mask can only switch options on: bit 2 sets createPunishmentTables, bit 4 sets createHistoryTable
     * and bit 8 sets createSyncTables. A clear bit keeps the passed value, and startedAt is never masked.
     */
    public static void createTables(SqlDatabase database, long startedAt, boolean createPunishmentTables, boolean createHistoryTable, boolean createSyncTables, int mask, Object marker) {
        if ((mask & 2) != 0) {
            createPunishmentTables = true;
        }

        if ((mask & 4) != 0) {
            createHistoryTable = true;
        }

        if ((mask & 8) != 0) {
            createSyncTables = true;
        }

        database.createTables(startedAt, createPunishmentTables, createHistoryTable, createSyncTables);
    }

    /**
     * The unchecked cast to the type parameter lets any throwable, checked or not, leave the
     * caller without a throws clause; the method never returns normally, and the RuntimeException
     * return type lets callers write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives out the same ThreadLocal that getCurrentSession reads.
     */
    public final ThreadLocal getSessionHolder() {
        return this.sessionHolder;
    }

    /**
     * Unforced, so on the primary thread of platform type 0 this throws AssertionError.
     */
    public final DatabaseSession getSession() {
        return this.openSession(false);
    }

    // The pool stands and is not closed.
    public final boolean isOpen() {
        HikariDataSource pool = this.pool;
        return pool != null && !pool.isClosed();
    }

    // Closes the pool, so that no connection is fetched from it until the next connect.
    @Override
    public void stop() {
        // The field is cleared before the pool closes, so isOpen and fetchConnection see null from
        // this point on, and calling stop twice closes the pool once.
        HikariDataSource pool = this.pool;
        this.pool = null;
        if (pool != null) {
            pool.close();
        }
    }

    public final String getServerName() {
        return this.serverName;
    }

    /**
     * A new builder per call, from the current storage type and collation, so it follows
     * configuration changes such as the type switch during an import.
     */
    public final TableBuilder getTableBuilder() {
        Config config = getErrorHandler().getConfig();
        return new TableBuilder(TableSettings.DEFAULTS.createSettings(config.getStorageType(), config.getTableCollation()));
    }

    // Runs a database job on the plug-in's threads, with a session of its own, for the sender of the command at hand.
    public final void scheduleTask(@NotNull ValueMapper action) {
        // The sender is read on the calling thread when the task is submitted, not when it runs.
        this.plugin.submit(new SenderSessionTask(this, (Sender) BaseTask.getCurrentSender().get(), action));
    }

    public final ResultSet executeStatement(@NotNull StatementBinder statement) {
        return this.queryRunner.executeStatement(statement);
    }

    public final int[] executeBatch(@NotNull Statement statement) {
        return this.queryRunner.executeBatch(statement);
    }

    // The driver definition of a storage type, from the parsed definitions; null for an unknown type.
    public final Descriptor findDefinition(@NotNull ErrorHandler handler, @NotNull String storageType) {
        // English-locale lower-casing matches parseDescriptors and avoids locale-specific case
        // rules; the configuration is parsed on each call and the first descriptor with the name
        // wins. Example: Abc matches a descriptor named abc.
        String name = storageType.toLowerCase(Locale.ENGLISH);
        for (Descriptor descriptor : (Iterable<Descriptor>) this.parseDescriptors(handler)) {
            if (descriptor.getName().equals(name)) {
                return descriptor;
            }
        }
        return null;
    }

    // The JDBC drivers ship with the plug-in, so the definition's driver class is loaded from its own class path. A driver
    // that cannot be loaded is reported when report is set, and gives null.
    public final Driver loadDriver(@NotNull Descriptor descriptor, boolean report) {
        try {
            // The class is initialized and built through its public no-argument constructor; any
            // throwable, linkage errors included, yields null.
            return (Driver) Class.forName(descriptor.getType(), true, SqlDatabase.class.getClassLoader()).getConstructor().newInstance();
        } catch (Throwable throwable) {
            if (report) {
                this.handleSqlException(throwable);
            }
            return null;
        }
    }

    // A transient failure (one that another try may pass: a lost connection, a pool that timed out) is reported here and
    // the job ends quietly; any other error is left to the caller to throw on.
    public final boolean isRetryableSqlError(@NotNull Throwable throwable) {
        // SQL state class 08 is the standard connection-exception class, so a state such as 08001
        // counts even when the exception type is neither transient nor recoverable.
        boolean connectionState = throwable instanceof SQLException && ((SQLException) throwable).getSQLState() != null
                && ((SQLException) throwable).getSQLState().startsWith("08");
        if (throwable instanceof SQLTransientException || throwable instanceof SQLRecoverableException || connectionState) {
            // Already reported here, so callers that get true should not report it again.
            this.handleSqlException(throwable);
            return true;
        }
        return false;
    }

    // Reports an error of the storage: a full pool also shows how the connections are used, refused credentials show
    // the settings to check, and a lost connection warns once; every error then goes to ErrorHandler.
    public final void handleSqlException(@NotNull Throwable throwable) {
        // At most one extra report runs, chosen in this order: pool exhaustion or a refused task,
        // rejected credentials, then lost or recoverable connections. Example: a
        // SQLTransientConnectionException from a pool timeout logs pool usage and is then reported
        // like every other error.
        if (throwable instanceof SQLTransientConnectionException || throwable instanceof RejectedExecutionException) {
            this.logFailure();
        } else if (throwable instanceof SQLInvalidAuthorizationSpecException) {
            this.logHelpMessages();
        } else if (throwable instanceof SQLNonTransientConnectionException || throwable instanceof SQLRecoverableException) {
            this.reportConnectionFailure();
        }
        ErrorHandler.reportError(this.getErrorHandler(), throwable, 0, 2, null);
    }

    // Holds the class's string table, filled by decoding each entry through StringDecoder.
    private static final void initStrings() {
        // Each position in this array is referenced by its index elsewhere in the class, so
        // inserting or removing an entry shifts every later strings[n] reference.
        strings = new String[]{
            StringDecoder.decode("", 1228465039),
            StringDecoder.decode("", 894054682),
            StringDecoder.decode("", 1896200123),
            StringDecoder.decode("", -1802745576),
            StringDecoder.decode("", -1456265557),
            StringDecoder.decode("", 13750417),
            StringDecoder.decode("", -1371676577),
            StringDecoder.decode("", 558894573),
            StringDecoder.decode("", 1729330886),
            StringDecoder.decode("", -429516377),
            StringDecoder.decode("", 1029445337),
            StringDecoder.decode("", -144367176),
            StringDecoder.decode("", 525612686),
            StringDecoder.decode("", 1059927723),
            StringDecoder.decode("", 1066439509),
            StringDecoder.decode("", -981176156),
            StringDecoder.decode("", -168879705),
            StringDecoder.decode("", 187359769),
            StringDecoder.decode("", 1440075402),
            StringDecoder.decode("", -1821281588),
            StringDecoder.decode("", -993962390),
            StringDecoder.decode("", -2011741935),
            StringDecoder.decode("", 1500950755),
            StringDecoder.decode("", -1258860081),
            StringDecoder.decode("", -1081946533),
            StringDecoder.decode("", -1746734770),
            StringDecoder.decode("", -1756439790),
            StringDecoder.decode("", -1602469706),
            StringDecoder.decode("", -285287565),
            StringDecoder.decode("", -1612881443),
            StringDecoder.decode("", 697919127),
            StringDecoder.decode("", 2070428013),
            StringDecoder.decode("", 1503998660),
            StringDecoder.decode("", 1728875691),
            StringDecoder.decode("", 1993914326),
            StringDecoder.decode("", -1515047110),
            StringDecoder.decode("", -868456597),
            StringDecoder.decode("", 1503737360),
            StringDecoder.decode("", -450833540),
            StringDecoder.decode("", 1875030706),
            StringDecoder.decode("", -516463531),
            StringDecoder.decode("", -1128777972),
            StringDecoder.decode("", -1686618509),
            StringDecoder.decode("", 703725425),
            StringDecoder.decode("", -1476836950),
            StringDecoder.decode("", 1969667223),
            StringDecoder.decode("", 1073136714),
            StringDecoder.decode("", 449112084),
            StringDecoder.decode("", -115699021),
            StringDecoder.decode("", -875821382),
            StringDecoder.decode("", -1756716675),
            StringDecoder.decode("", -828747914),
            StringDecoder.decode("", -2125209337),
            StringDecoder.decode("", -206938144),
            StringDecoder.decode("", 1602613496),
            StringDecoder.decode("", 1428209167),
            StringDecoder.decode("", -716749980),
            StringDecoder.decode("", -1928216229),
            StringDecoder.decode("", 982431897),
            StringDecoder.decode("", -1066347008),
            StringDecoder.decode("", 628007595),
            StringDecoder.decode("", 1614270892),
            StringDecoder.decode("", -437662973),
            StringDecoder.decode("", 709181759),
            StringDecoder.decode("", -1465172010),
            StringDecoder.decode("", 2110940667),
            StringDecoder.decode("", -357244321),
            StringDecoder.decode("", 556215548),
            StringDecoder.decode("", 56353909),
            StringDecoder.decode("", -916716516),
            StringDecoder.decode("", 1063224576),
            StringDecoder.decode("", 771779027),
            StringDecoder.decode("", 36153263),
            StringDecoder.decode("", -2055543389),
            StringDecoder.decode("", 228282451),
            StringDecoder.decode("", -1500444963),
            StringDecoder.decode("", -979400823),
            StringDecoder.decode("", 455367848),
            StringDecoder.decode("", -329489168),
            StringDecoder.decode("", 650724563),
            StringDecoder.decode("", -348500209),
            StringDecoder.decode("", 85054551),
            StringDecoder.decode("", 367346426),
            StringDecoder.decode("", -637600),
            StringDecoder.decode("", 1439696329),
            StringDecoder.decode("", 1861103520),
            StringDecoder.decode("", 501855534),
            StringDecoder.decode("", 182663054),
            StringDecoder.decode("", 37116259),
            StringDecoder.decode("", 1763201147),
            StringDecoder.decode("", -1619240019),
            StringDecoder.decode("", -1873121478),
            StringDecoder.decode("", -98129488),
            StringDecoder.decode("", -817578754),
            StringDecoder.decode("", -1415033037),
            StringDecoder.decode("", -1115758386),
            StringDecoder.decode("", -1311639614),
            StringDecoder.decode("", 604052538),
            StringDecoder.decode("", 1528318474),
            StringDecoder.decode("", 1149993802),
            StringDecoder.decode("", -625527125),
            StringDecoder.decode("", -559738513),
            StringDecoder.decode("", 676675638),
            StringDecoder.decode("", 746055999),
            StringDecoder.decode("", -542709845),
            StringDecoder.decode("", 269368742),
            StringDecoder.decode("", 1134098438),
            StringDecoder.decode("", 132271412),
            StringDecoder.decode("", -79479218),
            StringDecoder.decode("", 199473923),
            StringDecoder.decode("", 1858631395),
            StringDecoder.decode("", -638270782),
            StringDecoder.decode("", -182605027),
            StringDecoder.decode("", 425857651),
            StringDecoder.decode("", 1034510460),
            StringDecoder.decode("", 196184657),
            StringDecoder.decode("", -2060996551),
            StringDecoder.decode("", 1406940347),
            StringDecoder.decode("", -1434876395),
            StringDecoder.decode("", 2088865238),
            StringDecoder.decode("", 685711894),
            StringDecoder.decode("", 436712101),
            StringDecoder.decode("", 1758605396),
            StringDecoder.decode("", 436227825),
            StringDecoder.decode("", 101414563),
            StringDecoder.decode("", -1223106392),
            StringDecoder.decode("", 1439419424),
            StringDecoder.decode("", 892019919),
            StringDecoder.decode("", 1100940968),
            StringDecoder.decode("", -1180716763),
            StringDecoder.decode("", -1301705554),
            StringDecoder.decode("", 1594298457),
            StringDecoder.decode("", 1355353459),
            StringDecoder.decode("", 19550318),
            StringDecoder.decode("", 383290688),
            StringDecoder.decode("", 1363995293),
            StringDecoder.decode("", 122029097),
            StringDecoder.decode("", -914905892),
            StringDecoder.decode("", 726248915),
            StringDecoder.decode("", -1975253773),
            StringDecoder.decode("", 1709102355),
            StringDecoder.decode("", -707850922),
            StringDecoder.decode("", -861414938),
            StringDecoder.decode("", -1675876990),
            StringDecoder.decode("", -32936100),
            StringDecoder.decode("", 1939923691),
            StringDecoder.decode("", -762531344),
            StringDecoder.decode("", 1176140595),
            StringDecoder.decode("", 631268224),
            StringDecoder.decode("", 2117066357),
            StringDecoder.decode("", 1233888391),
            StringDecoder.decode("", -717155601),
            StringDecoder.decode("", 1277792587),
            StringDecoder.decode("", 699700489),
            StringDecoder.decode("", 297555347),
            StringDecoder.decode("", -1023214660),
            StringDecoder.decode("", 393046111),
            StringDecoder.decode("", -348617520),
            StringDecoder.decode("", -1891608811),
            StringDecoder.decode("", 2018185216),
            StringDecoder.decode("", 1687310101),
            StringDecoder.decode("", -1054061538),
            StringDecoder.decode("", 1157297915),
            StringDecoder.decode("", -1148538730),
            StringDecoder.decode("", 530412944),
            StringDecoder.decode("", 2105030739),
            StringDecoder.decode("", -1243770925),
            StringDecoder.decode("", -1241928743),
            StringDecoder.decode("", -205532761),
            StringDecoder.decode("", 362629884),
            StringDecoder.decode("", -622864470),
            StringDecoder.decode("", 1392553720),
            StringDecoder.decode("", 605876192),
            StringDecoder.decode("", 1575519005),
            StringDecoder.decode("", 491835894),
            StringDecoder.decode("", -687628373),
            StringDecoder.decode("", -1532946721),
            StringDecoder.decode("", 1496873883),
            StringDecoder.decode("", 828453321),
            StringDecoder.decode("", -220127892),
            StringDecoder.decode("", 136235803),
            StringDecoder.decode("", -1989246420),
            StringDecoder.decode("", 1950248967),
            StringDecoder.decode("", -810659269),
            StringDecoder.decode("", 442244276),
            StringDecoder.decode("", 1000051838),
            StringDecoder.decode("", 484340122),
            StringDecoder.decode("", 1217229398),
            StringDecoder.decode("", 1624287884),
            StringDecoder.decode("", -1078603239),
            StringDecoder.decode("", -1996559725),
            StringDecoder.decode("", -303008254),
            StringDecoder.decode("", -156644322),
            StringDecoder.decode("", 1072983780),
            StringDecoder.decode("", -1483186666),
            StringDecoder.decode("", 1037580549),
            StringDecoder.decode("", 1925615038),
            StringDecoder.decode("", 839903323),
            StringDecoder.decode("", 233215796),
            StringDecoder.decode("", -993201492),
            StringDecoder.decode("", -1286173844),
            StringDecoder.decode("", -601380669),
            StringDecoder.decode("", -556410617),
            StringDecoder.decode("", -869148201),
            StringDecoder.decode("", 238117916),
            StringDecoder.decode("", 351027884),
            StringDecoder.decode("", 1470418638),
            StringDecoder.decode("", -2018590680),
            StringDecoder.decode("", -1790008534),
            StringDecoder.decode("", -1340108002),
            StringDecoder.decode("", 780447400),
            StringDecoder.decode("", -666989705),
            StringDecoder.decode("", -986107939),
            StringDecoder.decode("", -1488251998),
            StringDecoder.decode("", 607422486),
            StringDecoder.decode("", 913788106),
            StringDecoder.decode("", -1744896263),
            StringDecoder.decode("", -1424570989),
            StringDecoder.decode("", -620170593),
            StringDecoder.decode("", -792872034),
            StringDecoder.decode("", 12241023),
            StringDecoder.decode("", -1183411307),
            StringDecoder.decode("", 73531623),
            StringDecoder.decode("", 48104648),
            StringDecoder.decode("", -659517695),
            StringDecoder.decode("", 482136646),
            StringDecoder.decode("", -645349292),
            StringDecoder.decode("", 1984103467),
            StringDecoder.decode("", -1636007041),
            StringDecoder.decode("", 1871981039),
            StringDecoder.decode("", 1062081840),
            StringDecoder.decode("", 560389420),
            StringDecoder.decode("", -708478483),
            StringDecoder.decode("", -1980112261),
            StringDecoder.decode("", -425657556),
            StringDecoder.decode("", -1006591597),
            StringDecoder.decode("", 643153968),
            StringDecoder.decode("", 399975620),
            StringDecoder.decode("", -1855961074),
            StringDecoder.decode("", -2100168609),
            StringDecoder.decode("", 369919790),
            StringDecoder.decode("", 1142093997),
            StringDecoder.decode("", 848364173),
            StringDecoder.decode("", -1879465559),
            StringDecoder.decode("", 1337358226),
            StringDecoder.decode("", -2040554771),
            StringDecoder.decode("", -66118592),
            StringDecoder.decode("", 1835453513),
            StringDecoder.decode("", 687972401),
            StringDecoder.decode("", -442297592),
            StringDecoder.decode("", 1205216029),
            StringDecoder.decode("", -1476689824),
            StringDecoder.decode("", 734850407),
            StringDecoder.decode("", -1583203295),
            StringDecoder.decode("", -587542395),
            StringDecoder.decode("", 145447268),
            StringDecoder.decode("", 185694637),
            StringDecoder.decode("", -544505740),
            StringDecoder.decode("", -1278674293),
            StringDecoder.decode("", 1046871537),
            StringDecoder.decode("", -513306312),
            StringDecoder.decode("", 319903056),
            StringDecoder.decode("", -1253389262),
            StringDecoder.decode("", -1532093056),
            StringDecoder.decode("", -1008890097),
            StringDecoder.decode("", 1085108702),
            StringDecoder.decode("", 513176891),
            StringDecoder.decode("", 89069490),
            StringDecoder.decode("", -39622576),
            StringDecoder.decode("", 1734113235),
            StringDecoder.decode("", 459325880),
            StringDecoder.decode("", 1449353091),
            StringDecoder.decode("", -265336449),
            StringDecoder.decode("", 141043441),
            StringDecoder.decode("", 1886956282),
            StringDecoder.decode("", 1896417725),
            StringDecoder.decode("", 1045627499),
            StringDecoder.decode("", -1090305255),
            StringDecoder.decode("", -1824253780),
            StringDecoder.decode("", 674452627),
            StringDecoder.decode("", 559754438),
            StringDecoder.decode("", 127469449),
            StringDecoder.decode("", 994298608),
            StringDecoder.decode("", 580822444),
            StringDecoder.decode("", -2040216319),
            StringDecoder.decode("", -788967482),
            StringDecoder.decode("", -1139809127),
            StringDecoder.decode("", 117229517),
            StringDecoder.decode("", 731654802),
            StringDecoder.decode("", -1238245071),
            StringDecoder.decode("", 1103914322),
            StringDecoder.decode("", -1695274033),
            StringDecoder.decode("", -523881005),
            StringDecoder.decode("", -1544549168),
            StringDecoder.decode("", 896719864),
            StringDecoder.decode("", 108206951),
            StringDecoder.decode("", 1627617388),
            StringDecoder.decode("", 964552884),
            StringDecoder.decode("", -1136716780),
            StringDecoder.decode("", 569959103),
            StringDecoder.decode("", 763331196),
            StringDecoder.decode("", 1572683809),
            StringDecoder.decode("", -514932725),
            StringDecoder.decode("", 307228044),
            StringDecoder.decode("", 2103992919),
            StringDecoder.decode("", -291444623),
            StringDecoder.decode("", -782650401),
            StringDecoder.decode("", -921110265),
            StringDecoder.decode("", -1556911120),
            StringDecoder.decode("", 271507912),
            StringDecoder.decode("", -214738208),
            StringDecoder.decode("", 1260329651),
            StringDecoder.decode("", -1882423207),
            StringDecoder.decode("", -19847804),
            StringDecoder.decode("", -33303386),
            StringDecoder.decode("", -461670930),
            StringDecoder.decode("", -1774326228),
            StringDecoder.decode("", 1770613700),
            StringDecoder.decode("", 860356881),
            StringDecoder.decode("", 391800884),
            StringDecoder.decode("", 1092429953),
            StringDecoder.decode("", -1244830088),
            StringDecoder.decode("", -597576309),
            StringDecoder.decode("", 297257449),
            StringDecoder.decode("", 709384518),
            StringDecoder.decode("", 1877146728),
            StringDecoder.decode("", -119178579),
            StringDecoder.decode("", 1890613575),
            StringDecoder.decode("", -1913210779),
            StringDecoder.decode("", 713669473),
            StringDecoder.decode("", -204394953),
            StringDecoder.decode("", 401222781),
            StringDecoder.decode("", 284047160),
            StringDecoder.decode("", -753525760),
            StringDecoder.decode("", 740251956),
            StringDecoder.decode("", -1557058481),
            StringDecoder.decode("", -362801740),
            StringDecoder.decode("", 1410776671),
            StringDecoder.decode("", 1568254039),
            StringDecoder.decode("", 1982987508),
            StringDecoder.decode("", 686560808),
            StringDecoder.decode("", 214670809),
            StringDecoder.decode("", 1829412104),
            StringDecoder.decode("", -1460039544),
            StringDecoder.decode("", -237919331),
            StringDecoder.decode("", -1061532429),
            StringDecoder.decode("", 536783499),
            StringDecoder.decode("", -866975927),
            StringDecoder.decode("", 411748725),
            StringDecoder.decode("", 1293351991),
            StringDecoder.decode("", 2060758292),
            StringDecoder.decode("", 880618206),
            StringDecoder.decode("", -1986986650),
            StringDecoder.decode("", -1617424887),
            StringDecoder.decode("", -317543290),
            StringDecoder.decode("", 2014060165),
            StringDecoder.decode("", 1718372257),
            StringDecoder.decode("", -1792855186),
            StringDecoder.decode("", 1939127855),
            StringDecoder.decode("", -1764402970),
            StringDecoder.decode("", 1405664994),
            StringDecoder.decode("", 459482920),
            StringDecoder.decode("", 1980263884),
            StringDecoder.decode("", -1559161684),
            StringDecoder.decode("", 1837407910),
            StringDecoder.decode("", 405970183),
            StringDecoder.decode("", -2082387239),
            StringDecoder.decode("", 2124823980),
            StringDecoder.decode("", -1889362658),
            StringDecoder.decode("", -1211048662),
            StringDecoder.decode("", 1447145892),
            StringDecoder.decode("", -1208540955),
            StringDecoder.decode("", -122295053),
            StringDecoder.decode("", 673492927),
            StringDecoder.decode("", 851388583),
            StringDecoder.decode("", 637048412),
            StringDecoder.decode("", -1912766681),
            StringDecoder.decode("", -1987014236),
            StringDecoder.decode("", -1293126862),
            StringDecoder.decode("", -759169587),
            StringDecoder.decode("", -554995347),
            StringDecoder.decode("", 1140447872),
            StringDecoder.decode("", 982861951),
            StringDecoder.decode("", 1519128076),
            StringDecoder.decode("", -170212623),
            StringDecoder.decode("", 78691142),
            StringDecoder.decode("", 2124737248),
            StringDecoder.decode("", -222245673),
            StringDecoder.decode("", -1831737190),
            StringDecoder.decode("", 1958932266),
            StringDecoder.decode("", 495625803),
            StringDecoder.decode("", -425733480),
            StringDecoder.decode("", -1537333598),
            StringDecoder.decode("", 681323349),
            StringDecoder.decode("", -1938512360),
            StringDecoder.decode("", -2061715157),
            StringDecoder.decode("", 1216926433),
            StringDecoder.decode("", 544140885),
            StringDecoder.decode("", -1351210792),
            StringDecoder.decode("", 425750985),
            StringDecoder.decode("", 1587749941),
            StringDecoder.decode("", -445233462),
            StringDecoder.decode("", -258897365),
            StringDecoder.decode("", -1366733300),
            StringDecoder.decode("", -1878147273),
            StringDecoder.decode("", -1963016452),
            StringDecoder.decode("", -494373055),
            StringDecoder.decode("", 644432122),
            StringDecoder.decode("", 1389541090),
            StringDecoder.decode("", -359383198),
            StringDecoder.decode("", -922997335),
            StringDecoder.decode("", -1954787466),
            StringDecoder.decode("", 849945995),
            StringDecoder.decode("", 1401487796),
            StringDecoder.decode("", -1230107424),
            StringDecoder.decode("", 711901085),
            StringDecoder.decode("", -2073410503),
            StringDecoder.decode("", -1734511357),
            StringDecoder.decode("", -1020855598),
            StringDecoder.decode("", 1071285463),
            StringDecoder.decode("", 1458130063),
            StringDecoder.decode("", -451143209),
            StringDecoder.decode("", -1474275553),
            StringDecoder.decode("", 560752552),
            StringDecoder.decode("", 903381611),
            StringDecoder.decode("", -2002342744),
            StringDecoder.decode("", 512554540),
            StringDecoder.decode("", -1669545228),
            StringDecoder.decode("", 146168877),
            StringDecoder.decode("", 964541664),
            StringDecoder.decode("", -1734715292),
            StringDecoder.decode("", 439006840),
            StringDecoder.decode("", -2052780919),
            StringDecoder.decode("", 937342042),
            StringDecoder.decode("", -239866966),
            StringDecoder.decode("", 2029067981),
            StringDecoder.decode("", -298440765),
            StringDecoder.decode("", -1579248503),
            StringDecoder.decode("", -563626206),
            StringDecoder.decode("", -1641576198),
            StringDecoder.decode("", -546311189),
            StringDecoder.decode("", 340224803),
            StringDecoder.decode("", -1570659080),
            StringDecoder.decode("", 880624577),
            StringDecoder.decode("", -317436845),
            StringDecoder.decode("", -890201159),
            StringDecoder.decode("", -1158009337),
            StringDecoder.decode("", 448605263),
            StringDecoder.decode("", -1868370702),
            StringDecoder.decode("", -1637102525),
            StringDecoder.decode("", 2082286981),
            StringDecoder.decode("", 1699841124),
            StringDecoder.decode("", -1588149938),
            StringDecoder.decode("", 2025925477),
            StringDecoder.decode("", 607310474),
            StringDecoder.decode("", 1173837472),
            StringDecoder.decode("", -1226179721),
            StringDecoder.decode("", -343918791),
            StringDecoder.decode("", 404233251),
            StringDecoder.decode("", 156897823),
            StringDecoder.decode("", -849943738),
            StringDecoder.decode("", 825215655),
            StringDecoder.decode("", -859291297),
            StringDecoder.decode("", -1817301341),
            StringDecoder.decode("", 456359425),
            StringDecoder.decode("", 2005064671),
            StringDecoder.decode("", 1764799832),
            StringDecoder.decode("", 1865645176),
            StringDecoder.decode("", 144451281),
            StringDecoder.decode("", -1873364074),
            StringDecoder.decode("", -811925407),
            StringDecoder.decode("", 2131669533),
            StringDecoder.decode("", 526106362),
            StringDecoder.decode("", -1332967686),
            StringDecoder.decode("", -1375054265),
            StringDecoder.decode("", 1020226292),
            StringDecoder.decode("", -1468168405),
            StringDecoder.decode("", 1571563239),
            StringDecoder.decode("", 1089659512),
            StringDecoder.decode("", -870230883),
            StringDecoder.decode("", 496724061),
            StringDecoder.decode("", -847007894),
            StringDecoder.decode("", 1173713413),
            StringDecoder.decode("", -417811812),
            StringDecoder.decode("", 1214432828),
            StringDecoder.decode("", 2095179295),
            StringDecoder.decode("", 1748390594),
            StringDecoder.decode("", 2122844140),
            StringDecoder.decode("", 1082479111),
            StringDecoder.decode("", 1888553444),
            StringDecoder.decode("", -1247008246),
            StringDecoder.decode("", -368704452),
            StringDecoder.decode("", -752334615),
            StringDecoder.decode("", 1819693038),
            StringDecoder.decode("", 1981966429),
            StringDecoder.decode("", 1648826763),
            StringDecoder.decode("", 1239067305),
            StringDecoder.decode("", 380870808),
            StringDecoder.decode("", -409703656),
            StringDecoder.decode("", 825094441),
            StringDecoder.decode("", -394339070),
            StringDecoder.decode("", -1601090695),
            StringDecoder.decode("", -2035945205),
            StringDecoder.decode("", -1575479363),
            StringDecoder.decode("", 1700895741),
            StringDecoder.decode("", 326246640),
            StringDecoder.decode("", -1334973589),
            StringDecoder.decode("", -925384232),
            StringDecoder.decode("", -123373023),
            StringDecoder.decode("", -889241510),
            StringDecoder.decode("", -715613680),
            StringDecoder.decode("", 1595310764),
            StringDecoder.decode("", 2085148283),
            StringDecoder.decode("", -80265300),
            StringDecoder.decode("", -927002316),
            StringDecoder.decode("", -429828037),
            StringDecoder.decode("", 1656183234),
            StringDecoder.decode("", 1038123609),
            StringDecoder.decode("", 3481094),
            StringDecoder.decode("", -1372821920),
            StringDecoder.decode("", -204208837),
            StringDecoder.decode("", -1665934128),
            StringDecoder.decode("", -741142208),
            StringDecoder.decode("", 956168880),
            StringDecoder.decode("", -2041211876),
            StringDecoder.decode("", -225980719),
            StringDecoder.decode("", -1603558732),
            StringDecoder.decode("", 1941611211),
            StringDecoder.decode("", 214592291),
            StringDecoder.decode("", -4953604),
            StringDecoder.decode("", -2102181115),
            StringDecoder.decode("", -132078919),
            StringDecoder.decode("", -1262604924),
            StringDecoder.decode("", 1754167611),
            StringDecoder.decode("", 1093872830),
            StringDecoder.decode("", -1716729711),
            StringDecoder.decode("", -1445067332),
            StringDecoder.decode("", 2030072542),
            StringDecoder.decode("", -314077370),
            StringDecoder.decode("", 2015921207),
            StringDecoder.decode("", -1526721178),
            StringDecoder.decode("", -1167130299),
            StringDecoder.decode("", 1861397915),
            StringDecoder.decode("", -780148111),
            StringDecoder.decode("", 226981422),
            StringDecoder.decode("", -2092429709),
            StringDecoder.decode("", 198825968),
            StringDecoder.decode("", -903181231),
            StringDecoder.decode("", -2018050831),
            StringDecoder.decode("", 7006908),
            StringDecoder.decode("", -407603645),
            StringDecoder.decode("", 259046631),
            StringDecoder.decode("", -448607507),
            StringDecoder.decode("", -188726999),
            StringDecoder.decode("", -281266852),
            StringDecoder.decode("", 390242733),
            StringDecoder.decode("", 1614332134),
            StringDecoder.decode("", 779552003),
            StringDecoder.decode("", -172646278),
            StringDecoder.decode("", -1938529682),
            StringDecoder.decode("", -7733462),
            StringDecoder.decode("", 853424441),
            StringDecoder.decode("", -283605931),
            StringDecoder.decode("", -2119941181),
            StringDecoder.decode("", 1015473407),
            StringDecoder.decode("", 1594948701),
            StringDecoder.decode("", 273641726),
            StringDecoder.decode("", -147159154),
            StringDecoder.decode("", 1390191823),
            StringDecoder.decode("", -150799055),
            StringDecoder.decode("", -108342626),
            StringDecoder.decode("", -1725383198),
            StringDecoder.decode("", -521706801),
            StringDecoder.decode("", 208910331),
            StringDecoder.decode("", 170473074),
            StringDecoder.decode("", -1887761992),
            StringDecoder.decode("", 1008885773),
            StringDecoder.decode("", -485626347),
            StringDecoder.decode("", -655007320),
            StringDecoder.decode("", -306879884),
            StringDecoder.decode("", 583140416),
            StringDecoder.decode("", 555497419),
            StringDecoder.decode("", 1956986821),
            StringDecoder.decode("", 483902794),
            StringDecoder.decode("", -492881787),
            StringDecoder.decode("", -653568115),
            StringDecoder.decode("", -767643528),
            StringDecoder.decode("", -596968505),
            StringDecoder.decode("", -1237778312),
            StringDecoder.decode("", 295453883),
            StringDecoder.decode("", -246464181),
            StringDecoder.decode("", 658260358),
            StringDecoder.decode("", -2032820142),
            StringDecoder.decode("", -1966102289),
            StringDecoder.decode("", 775010421),
            StringDecoder.decode("", -1771792495),
            StringDecoder.decode("", 1726920090),
            StringDecoder.decode("", 350255348),
            StringDecoder.decode("", -2064162629),
            StringDecoder.decode("", -2113668053),
            StringDecoder.decode("", -1018552364),
            StringDecoder.decode("", 807784868),
            StringDecoder.decode("", 328850231),
            StringDecoder.decode("", 57919945),
            StringDecoder.decode("", -416456899),
            StringDecoder.decode("", -1588981502),
            StringDecoder.decode("", -965089476),
            StringDecoder.decode("", 1939136797),
            StringDecoder.decode("", -102885620),
            StringDecoder.decode("", 1358218246),
            StringDecoder.decode("", -742938097),
            StringDecoder.decode("", 655309248),
            StringDecoder.decode("", -372181917),
            StringDecoder.decode("", -384545467),
            StringDecoder.decode("", -27196701),
            StringDecoder.decode("", 774384127),
            StringDecoder.decode("", 1553352353),
            StringDecoder.decode("", 506613926),
            StringDecoder.decode("", -214902951),
            StringDecoder.decode("", 444292539),
            StringDecoder.decode("", 392444922),
            StringDecoder.decode("", 730275671),
            StringDecoder.decode("", 1795040237),
            StringDecoder.decode("", -1192483053),
            StringDecoder.decode("", -458074374),
            StringDecoder.decode("", -1427280687),
            StringDecoder.decode("", -857695955),
            StringDecoder.decode("", -1985157691),
            StringDecoder.decode("", -129542631),
            StringDecoder.decode("", 714138033),
            StringDecoder.decode("", 612632800),
            StringDecoder.decode("", 1561901611),
            StringDecoder.decode("", 1469982297),
            StringDecoder.decode("", 673949250),
            StringDecoder.decode("", -1888770938),
            StringDecoder.decode("", -2015363491),
            StringDecoder.decode("", 1205173641),
            StringDecoder.decode("", 1863079962),
            StringDecoder.decode("", 1668308768),
            StringDecoder.decode("", 509411670),
            StringDecoder.decode("", 1647528729),
            StringDecoder.decode("", -1709373372),
            StringDecoder.decode("", -2051197174),
            StringDecoder.decode("", -1188047416),
            StringDecoder.decode("", -1725900920),
            StringDecoder.decode("", -298906244),
            StringDecoder.decode("", -24818875),
            StringDecoder.decode("", -2144175989),
            StringDecoder.decode("", -960050003),
            StringDecoder.decode("", 1752749760),
            StringDecoder.decode("", -357499797),
            StringDecoder.decode("", 309678508),
            StringDecoder.decode("", 730869367),
            StringDecoder.decode("", 1663215036),
            StringDecoder.decode("", -2012451088),
            StringDecoder.decode("", -1945247493),
            StringDecoder.decode("", 1960262885),
            StringDecoder.decode("", 1075804002),
            StringDecoder.decode("", 785728542),
            StringDecoder.decode("", 696333642),
            StringDecoder.decode("", 1915594212),
            StringDecoder.decode("", -41762139),
            StringDecoder.decode("", -1289686836),
            StringDecoder.decode("", 1921650781),
            StringDecoder.decode("", 102759753),
            StringDecoder.decode("", 1587688408),
            StringDecoder.decode("", 2079448354),
            StringDecoder.decode("", -1708368690),
            StringDecoder.decode("", 782260845),
            StringDecoder.decode("", -562426419),
            StringDecoder.decode("", 739800949),
            StringDecoder.decode("", 1441179142),
            StringDecoder.decode("", -652008559),
            StringDecoder.decode("", -1289558274),
            StringDecoder.decode("", 1310101492),
            StringDecoder.decode("", 220131342),
            StringDecoder.decode("", 82715425),
            StringDecoder.decode("", 2097260784),
            StringDecoder.decode("", 197157385),
            StringDecoder.decode("", 1938046063),
            StringDecoder.decode("", -15438957),
            StringDecoder.decode("", 1250862575),
            StringDecoder.decode("", -1145063714),
            StringDecoder.decode("", -1177521352),
            StringDecoder.decode("", -2042636070),
            StringDecoder.decode("", 578312510),
            StringDecoder.decode("", 1942722461),
            StringDecoder.decode("", -1399160470),
            StringDecoder.decode("", 1027089700),
            StringDecoder.decode("", 1071004387),
            StringDecoder.decode("", 769888816),
            StringDecoder.decode("", -924414176),
            StringDecoder.decode("", -1107634378),
            StringDecoder.decode("", -1297863665),
            StringDecoder.decode("", -311370573),
            StringDecoder.decode("", -640281887),
            StringDecoder.decode("", 664846087),
            StringDecoder.decode("", -1479191680),
            StringDecoder.decode("", 1306445869),
            StringDecoder.decode("", 15620351),
            StringDecoder.decode("", -134308185),
            StringDecoder.decode("", 1684057981),
            StringDecoder.decode("", 267790330),
            StringDecoder.decode("", -1924564768),
            StringDecoder.decode("", 1724968107),
            StringDecoder.decode("", -267540680),
            StringDecoder.decode("", -274348334),
            StringDecoder.decode("", -401801610),
            StringDecoder.decode("", 1517783511),
            StringDecoder.decode("", 1822214447),
            StringDecoder.decode("", 924714171),
            StringDecoder.decode("", 681087397),
            StringDecoder.decode("", -1867313370),
            StringDecoder.decode("", 403571210),
            StringDecoder.decode("", -1834515011),
            StringDecoder.decode("", -914673011),
            StringDecoder.decode("", 1821257565),
            StringDecoder.decode("", -1226724283),
            StringDecoder.decode("", -1441835871),
            StringDecoder.decode("", 1657693668),
            StringDecoder.decode("", -817991442),
            StringDecoder.decode("", 118955626),
            StringDecoder.decode("", 653085945),
            StringDecoder.decode("", 92008855),
            StringDecoder.decode("", 356232003),
            StringDecoder.decode("", -352330473),
            StringDecoder.decode("", -1626609177),
            StringDecoder.decode("", 434457802),
            StringDecoder.decode("", -118951565),
            StringDecoder.decode("", 234755573),
            StringDecoder.decode("", 310668641),
            StringDecoder.decode("", 132214534),
            StringDecoder.decode("", -2051081829),
            StringDecoder.decode("", -1362676706),
            StringDecoder.decode("", 1544395411),
            StringDecoder.decode("", -1206389103),
            StringDecoder.decode("", -1074054913),
            StringDecoder.decode("", 1176922716),
            StringDecoder.decode("", -828953185),
            StringDecoder.decode("", 2123760597),
            StringDecoder.decode("", 487477281),
            StringDecoder.decode("", -685632934),
            StringDecoder.decode("", 1127645046),
            StringDecoder.decode("", 961327512),
            StringDecoder.decode("", -1977305371),
            StringDecoder.decode("", 2086833006),
            StringDecoder.decode("", 1432278485),
            StringDecoder.decode("", -582119724),
            StringDecoder.decode("", 305114100),
            StringDecoder.decode("", -188803524),
            StringDecoder.decode("", -1177766343),
            StringDecoder.decode("", 1693682793),
            StringDecoder.decode("", 961048879),
            StringDecoder.decode("", 1154362127),
            StringDecoder.decode("", 671574392),
            StringDecoder.decode("", -1206147043),
            StringDecoder.decode("", 1554399731),
            StringDecoder.decode("", -1952337258),
            StringDecoder.decode("", 1737609538),
            StringDecoder.decode("", 33558498),
            StringDecoder.decode("", 2137561097)
        };
    }
}
