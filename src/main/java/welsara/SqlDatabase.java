package welsara;
import java.io.File;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import javax.sql.DataSource;

import org.jetbrains.annotations.NotNull;

/**
 * This class builds the pooled JDBC connection from the plugin configuration and reports
 * connection failures in the log.
 */
final class SqlDatabase extends BaseTask2 {

    private DatabaseTask[] dataSources;
    private DatabaseTask currentDriver;
    private CommandExecutor queryRunner;
    private PluginContext config;
    private AtomicLong counter;
    private byte state;
    private final AtomicBoolean busy;
    private boolean active;
    private long checkInterval;
    private long elapsed;
    private boolean debugEnabled;
    private long lastUpdate;
    private String serverName;
    private final ThreadLocal connectionHolder = new ThreadLocal<>();
    private AtomicBoolean closing = new AtomicBoolean();
    private final Outcome connectionLazy = Lazies.lazy((Initializer) new SessionServiceProvider(this));
    private final Outcome sqlHolder = Lazies.lazy((Initializer) new ServiceLookup(this));
    protected static final int batchSize = 3000;
    private static final String driverClassName;
    private static final String dataSourceClassName;
    private static final String driverName;
    protected static final JdbcDriverLoader dialect;
    private static String[] strings;

    static {
        // The static initializers below index into strings, so it has to be filled first or they
        // fail with a NullPointerException.
        initStrings();
        dialect = new JdbcDriverLoader(null);
        driverClassName = strings[755] + PreparedStatementWrapper.class.getName() + strings[756];
        dataSourceClassName = strings[757] + QueryWrapper.class.getName() + strings[758];
        driverName = strings[759] + StatementBinder.class.getName() + strings[760];
    }

    @Override
    public void execute() {
        // The refresh runs even when the instance is already active. Errors go to
        // handleSqlException instead of propagating.
        this.getDatabase().refresh();

        try {
            if (this.active) {
                return;
            }

            migrateSqliteFile$default(this, this.getDatabase().getConfig().getStorageType(), 0L, 2, null);
        } catch (Throwable throwable) {
            this.handleSqlException(throwable);
        }
    }

    public final PluginContext getDataSource() {
        return this.config;
    }

    /**
     * Returns null when there is no pool, the pool is closed, or getConnection throws. In the last
     * case the error is reported first.
     */
    private final Connection fetchConnection() {
        Connection connection;
        try {
            PluginContext ctxRef = this.config;
            if (ctxRef != null && !ctxRef.isClosed()) {
                connection = ctxRef.getConnection();
            } else {
                connection = null;
            }
        } catch (SQLException e) {
            this.handleSqlException((Throwable) e);
            connection = null;
        }
        return connection;
    }

    private final void connect(ErrorHandler ref) {
        long started = System.nanoTime();
        // The field is cleared first so that every early return or failure below leaves no pool,
        // and fetchConnection then returns null.
        this.config = (PluginContext) null;
        Config requireConnection = ref.getConfig();
        String adapter = requireConnection.getStorageType();
        List connectionInfo = this.parseDescriptors(ref);
        Descriptor driverInfo = this.findDefinition(ref, adapter);
        // For an unknown storage type, the names of all parsed descriptors are logged and no pool
        // is built.
        if (driverInfo == null) {
            Collection names = (Collection) new ArrayList<>(CollectionUtil.sizeOrDefault((Iterable) connectionInfo, 10));
            for (Descriptor descriptor : (Iterable<Descriptor>) connectionInfo) {
                names.add(descriptor.getName());
            }
            this.plugin.getLogger().severe(strings[566] + adapter + strings[567] + (List) names);
            return;
        }

        Driver driverSupplier = loadDriver$default(this, driverInfo, false, 2, (Object) null);
        if (driverSupplier == null) {
            return;
        }

        Driver driver = driverSupplier;
        String dbUrl = requireConnection.getDbDriver();
        // For the two listed adapters, neither "/dbName" nor the '?' prefix is added to the URL.
        boolean urlFormat = ListUtil.listOf(new String[]{strings[569], strings[570]}).contains(adapter);
        // Append the default port when the address has none
        if (!StringUtils2.containsChar((CharSequence) dbUrl, ':', false, 2, (Object) null)) {
            String storageType = getErrorHandler(this).getConfig().getStorageType();
            String withPort;
            if (dialect.isMySql(storageType)) {
                withPort = dbUrl + strings[571];
            } else {
                withPort = Preconditions.equal((Object) storageType, (Object) strings[572])
                        || Preconditions.equal((Object) storageType, (Object) strings[573])
                        ? dbUrl + strings[574] : dbUrl;
            }
            dbUrl = withPort;
        }

        // The hash switch narrows the candidates and equals() confirms the match, so a colliding
        // string falls through unchanged.
        switch (adapter.hashCode()) {
            case -894935028:
                if (adapter.equals(strings[575])) {
                    File root = this.plugin.getDataFolder();
                    String child = strings[584];
                    dbUrl = new File(root, child).getPath();
                    this.queryRunner = (CommandExecutor) new LockedSqlExecutor(this.plugin);
                }
                break;
            case 3274:
                if (adapter.equals(strings[576])) {
                    File root = this.plugin.getDataFolder();
                    String child = strings[580];
                    dbUrl = new File(root, child).getAbsolutePath();
                }
                break;
            case 106616951:
                if (adapter.equals(strings[577])) {
                    // The adapter is renamed here, so the URL scheme and every later adapter
                    // comparison use the new name.
                    adapter = strings[587];
                }
                break;
            default:
                break;
        }

        // queryRunner is only assigned here for one adapter. For every other adapter it must
        // already be set, or this line throws a NullPointerException.
        String address = this.queryRunner.formatAddress(dbUrl);
        String jdbcUrl = strings[588] + adapter + strings[589] + address;
        if (!urlFormat) {
            jdbcUrl = jdbcUrl + '/' + requireConnection.getDbName();
        }

        String options = requireConnection.getDatabaseName();
        if (((CharSequence) options).length() > 0) {
            if (!urlFormat && !StringUtils2.startsWithChar((CharSequence) options, '?', false, 2, (Object) null)) {
                options = '?' + options;
            }

            // Options are never appended for one adapter. For another adapter they are dropped
            // only when they equal one of two given values.
            if ((!Preconditions.equal((Object) adapter, (Object) strings[590])
                    || !Preconditions.equal((Object) options, (Object) strings[591]) && !Preconditions.equal((Object) options, (Object) strings[592]))
                    && !Preconditions.equal((Object) adapter, (Object) strings[593])) {
                jdbcUrl = jdbcUrl + options;
            }
        }

        // Form of the URL that is shown in log messages
        String displayUrl = StringUtils2.replace(jdbcUrl, strings[594], strings[595], false, 4, (Object) null);
        // This suffix is added after displayUrl is built, so logged URLs never contain it.
        if (Preconditions.equal((Object) adapter, (Object) strings[596])) {
            jdbcUrl = jdbcUrl + strings[597];
        }

        // The timeout has a floor of 2000 ms. A setting of 500 becomes 2000, while 5000 stays
        // 5000. Validation is capped at 8000, so a timeout of 10000 validates within 8000.
        long timeout = Math.max(2000L, requireConnection.getQueryTimeout());
        // Debug output shows the full jdbcUrl, not displayUrl.
        if (ref.isDebugEnabled()) {
            ref.debug((Object) jdbcUrl);
        }

        // Startup info is only logged before the plugin has started, so reconnects stay quiet.
        if (!getStarted(this).get()) {
            this.plugin.getLogger().info(strings[598]);
        }

        try {
            LogSetup.configure(this.plugin.getLogger());
            PoolConfig poolConfig = new PoolConfig();
            poolConfig.setName(strings[601]);
            poolConfig.setJdbcUrl(jdbcUrl);
            poolConfig.addProperty(strings[602], requireConnection.getDbUrl());
            poolConfig.addProperty(strings[603], requireConnection.getDbPassword());
            poolConfig.addProperty(strings[604], ((Number) Long.valueOf(timeout)).toString());
            poolConfig.addProperty(strings[605], ((Number) Long.valueOf(timeout)).toString());
            poolConfig.addProperty(strings[606], strings[607]);
            poolConfig.addProperty(strings[608], strings[609]);
            poolConfig.addProperty(strings[610], strings[611]);
            poolConfig.addProperty(strings[612], strings[613]);
            poolConfig.addProperty(strings[614], strings[615]);
            poolConfig.addProperty(strings[616], strings[617]);
            poolConfig.addProperty(strings[618], strings[619]);
            poolConfig.addProperty(strings[620], strings[621]);
            poolConfig.addProperty(strings[622], strings[623]);
            poolConfig.addProperty(strings[624], strings[625]);
            poolConfig.addProperty(strings[626], strings[627]);
            poolConfig.addProperty(strings[628], strings[629]);
            poolConfig.addProperty(strings[630], strings[631]);
            poolConfig.setConnectionTimeout(timeout);
            poolConfig.setMaxLifetime(requireConnection.getSyncInterval());
            poolConfig.setValidationTimeout(Math.min(8000L, timeout));
            // These clamps keep minimum idle at 0 or more, the maximum pool at 1 or more, and leak
            // detection at 0 or more.
            poolConfig.setMinimumIdle(Math.max(0, requireConnection.getPoolSize()));
            poolConfig.setMaximumPoolSize(Math.max(1, requireConnection.getMaxConnections()));
            poolConfig.setLeakDetectionThreshold(Math.max(0L, requireConnection.getConnectionTimeout()));
            // Worker threads are at least 20, or the pool size plus 8. For example, a pool of 10
            // gives 20 threads and a pool of 16 gives 24. The core size is minimumIdle plus 1, so
            // 4 idle connections give 5 core threads.
            int maxThreads = Math.max(20, poolConfig.getMaximumPoolSize() + 8);
            ThreadPoolExecutor executor = this.plugin.getExecutor();
            // The maximum is raised before the core size is set, because ThreadPoolExecutor
            // rejects a core size above the maximum. The core size is never above maxThreads.
            executor.setMaximumPoolSize(maxThreads);
            this.plugin.getExecutor().setRejectedExecutionHandler((RejectedExecutionHandler) new RejectedTaskHandler(this));
            this.plugin.getExecutor().setCorePoolSize(Math.min(maxThreads, poolConfig.getMinimumIdle() + 1));
            this.plugin.getExecutor().setKeepAliveTime(4L, TimeUnit.MINUTES);
            if (Preconditions.equal((Object) adapter, (Object) strings[639])) {
                poolConfig.setTestQuery(strings[640]);
            } else if (Preconditions.equal((Object) adapter, (Object) strings[641])) {
                poolConfig.setInitSql(strings[642]);
            } else if (requireConnection.getNotifyOnJoin() && dialect.isMySql(adapter)) {
                poolConfig.setInitSql(strings[643]);
            }

            Properties properties = poolConfig.getDataSourceProperties();
            DriverBackedDataSource dataSource = new DriverBackedDataSource(jdbcUrl, driver, properties);
            // The login timeout uses the raw query timeout without the 2000 ms floor and is
            // narrowed to int.
            dataSource.setLoginTimeout((int) requireConnection.getQueryTimeout());
            poolConfig.setDataSource((DataSource) dataSource);
            // Platform 1 only. If the thread factory fails, the error is reported and the pool is
            // still built with its default factory.
            if (this.plugin.getPlatform() == 1) {
                try {
                    BungeeHelper helper = BungeeHelper.instance;
                    poolConfig.setThreadFactory(helper.createThreadFactory(this.plugin));
                } catch (Throwable throwable) {
                    this.handleSqlException(throwable);
                }
            }

            // The pool is created last. Any exception above lands in the catch block and leaves
            // config null.
            this.config = new PluginContext(poolConfig);
        } catch (Exception exception) {
            this.plugin.getLogger().severe(strings[647] + displayUrl + strings[648]);
            if (!Preconditions.equal((Object) adapter, (Object) strings[650]) && !Preconditions.equal((Object) adapter, (Object) strings[651])
                    && StringUtils2.isBlank((CharSequence) requireConnection.getDbUrl())
                    && StringUtils2.isBlank((CharSequence) requireConnection.getDbPassword())) {
                this.plugin.getLogger().severe(strings[652]);
            }

            if (!Preconditions.equal((Object) exception.getMessage(), (Object) strings[654])) {
                this.plugin.getLogger().severe(strings[655] + exception.getMessage());
            }

            if (ref.hasDebugLevel((byte) 1)) {
                exception.printStackTrace();
            }

            // Report each distinct message along the cause chain, at most 16 levels deep
            String lastMessage = (String) null;
            Throwable cause = (Throwable) exception;
            int depth = 16;
            // The depth cap also stops the walk on a cause chain that loops back on itself.
            while (depth-- > 0) {
                Throwable next = cause.getCause();
                if (next == null) {
                    break;
                }

                cause = next;
                String localizedMessage = cause.getLocalizedMessage();
                // Causes whose message contains either marker are skipped entirely and do not
                // update lastMessage.
                if (localizedMessage != null
                        && (StringUtils2.containsText((CharSequence) localizedMessage, (CharSequence) strings[657], false, 2, (Object) null)
                        || StringUtils2.containsText((CharSequence) localizedMessage, (CharSequence) strings[658], false, 2, (Object) null))) {
                    continue;
                }

                if (localizedMessage == null) {
                    localizedMessage = cause.getMessage();
                }

                if (cause instanceof UnknownHostException) {
                    localizedMessage = strings[659] + localizedMessage;
                }

                // lastMessage holds the previous cause's raw getMessage(). A message given a
                // prefix for UnknownHostException is therefore compared against text without that
                // prefix.
                if (!Preconditions.equal((Object) localizedMessage, (Object) strings[660])
                        && !Preconditions.equal((Object) localizedMessage, (Object) lastMessage)) {
                    this.plugin.getLogger().severe(strings[661] + localizedMessage);
                }

                String message = cause.getMessage();
                if (message != null) {
                    if (StringUtils2.startsWithText(message, strings[663], false, 2, (Object) null)) {
                        this.plugin.getLogger().severe(strings[664] + requireConnection.getDbName() + strings[665]);
                        this.plugin.getLogger().severe(strings[667] + requireConnection.getDbName() + strings[668]);
                        if (Preconditions.equal((Object) requireConnection.getDbName(), (Object) strings[670])) {
                            this.plugin.getLogger().severe(strings[671]);
                        }
                    }

                    lastMessage = message;
                }
            }

            return;
        }

        // Elapsed nanoseconds are converted to milliseconds, so 12,500,000 ns prints as 12.5.
        String elapsedText = NumberFormatter.formatDefault((System.nanoTime() - started) / 1000.0 / 1000.0);
        if (ref.hasDebugLevel((byte) 1)) {
            String message = strings[673] + displayUrl + strings[674] + elapsedText + strings[675];
            if (!getStarted(this).get()) {
                this.plugin.getLogger().info(message);
            }
        } else {
            String message = strings[677] + dialect.getDisplayName(adapter) + strings[678] + elapsedText + strings[679];
            if (!getStarted(this).get()) {
                this.plugin.getLogger().info(message);
            }
        }

        // This flag is set only after a pool was created successfully.
        this.closing.set(true);
        // For one adapter the credentials are saved to a file in the data folder. A failure there
        // is only printed and does not undo the connection.
        if (Preconditions.equal((Object) adapter, (Object) strings[681])) {
            try {
                File root = this.plugin.getDataFolder();
                String child = strings[684];
                File file = FileUtil.ensureFile(new File(root, child));
                this.plugin.loadConfig(file).edit()
                        .set(strings[685], (Object) requireConnection.getDbUrl())
                        .set(strings[686], (Object) requireConnection.getDbPassword())
                        .save();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Mask bit 2 defaults l to 0 and bit 4 defaults bl to false. Other bits and the last argument
     * are ignored.
     */
    public static void refreshAsync$default(SqlDatabase sqlDatabase, DatabaseConnection databaseConnection, long l, boolean bl, int n, Object object) {
        if ((n & 2) != 0) {
            l = 0L;
        }

        if ((n & 4) != 0) {
            bl = false;
        }

        sqlDatabase.refreshAsync(databaseConnection, l, bl);
    }

    private final ErrorHandler getDatabase() {
        return (ErrorHandler) this.connectionLazy.getValue();
    }

    // Bit 2 of the mask makes the start time default to now
    static void migrateSqliteFile$default(SqlDatabase sqlDatabase, String storageType, long startTime, int mask, Object unused) {
        if ((mask & 2) != 0) {
            startTime = System.nanoTime();
        }

        sqlDatabase.migrateSqliteFile(storageType, startTime);
    }

    public static final ErrorHandler getErrorHandler(SqlDatabase sqlDatabase) {
        return sqlDatabase.getDatabase();
    }

    /**
     * Fails through checkNotNull when the current thread holds no DatabaseConnection.
     */
    public final DatabaseConnection getThreadContext() {
        Object context = this.connectionHolder.get();
        Preconditions.checkNotNull(context);
        return (DatabaseConnection) context;
    }

    public final void setMode(byte mode) {
        this.state = mode;
    }

    /**
     * On platform 0 the name always comes from currentDriver. Platforms 1 and 2 try the sender
     * first, and any other platform value throws. The result is null when no source has a name.
     */
    public final String resolveName(@NotNull CommandSender2 sender) {
        String name;
        switch (this.plugin.getPlatform()) {
            case 0:
                name = null;
                break;
            case 1:
            case 2:
                name = sender.getServerName();
                break;
            default:
                ThrowUtils.throwUnsupported();
                throw null;
        }

        if (name == null) {
            DatabaseTask task = this.currentDriver;
            name = task != null ? task.getServerName() : null;
        }

        return name;
    }

    /**
     * Each entry splits into at most 4 pieces: name, value, optional template, and optional fill.
     * An entry with fewer than 2 pieces throws ArrayIndexOutOfBoundsException.
     */
    public final List parseDescriptors(@NotNull ErrorHandler handler) {
        String[] entries = handler.getConfig().getIgnoreList();
        Collection destination = (Collection) new ArrayList<>(entries.length);

        for (String entry : entries) {
            SplitPattern pattern = new SplitPattern(strings[76]);
            Collection pieces = (Collection) pattern.split((CharSequence) entry, 4);
            String[] originalArgs = (String[]) pieces.toArray(new String[0]);
            if (handler.isDebugEnabled()) {
                StringBuilder builder = new StringBuilder().append(strings[78]);
                handler.debug((Object) builder.append(Arrays.toString(originalArgs)).toString());
            }

            String template = (String) ArrayContains.getOrNull(originalArgs, 2);
            String fill = (String) ArrayContains.getOrNull(originalArgs, 3);
            // A fill replaces the placeholder inside the template. A template without a fill is
            // kept as is.
            if (fill != null) {
                template = template != null ? StringUtils2.replace(template, strings[80], fill, false, 4, null) : null;
            }

            // A fixed locale keeps lowercasing independent of the default locale, for example
            // Turkish dotless i.
            Locale locale = Locale.ENGLISH;
            String name = originalArgs[0].toLowerCase(locale);
            destination.add(new Descriptor(name, originalArgs[1], template, fill));
        }

        return (List) destination;
    }

    private final void logHelpMessages() {
        String message = strings[117] + this.getDatabase().getConfig().getDbUrl() + strings[118]
                + this.getDatabase().getConfig().getDbName() + strings[119];
        this.plugin.getLogger().severe(message);
        this.plugin.getLogger().severe(strings[121]);
        this.plugin.getLogger().severe(strings[123]);
        this.plugin.getLogger().severe(strings[125]);
    }
}
