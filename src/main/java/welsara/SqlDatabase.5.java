package welsara;

import java.io.Closeable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import welsara.api.Database;

import org.jetbrains.annotations.NotNull;

final class SqlDatabase extends BaseTask2 {
    private ConnectionPool connectionPool;
    private AtomicBoolean initialized = new AtomicBoolean();
    private QueryRunner queryRunner;
    private long lastSync;
    private DatabaseTask currentDriver;
    private DatabaseTask[] dataSources;
    private AtomicLong counter;
    private boolean debug;
    private final AtomicBoolean busy;
    private boolean closed;
    private long queryTime;
    private long pingTime;
    private String serverName;
    protected static final int batchSize;
    private static final String driverName;
    protected static final JdbcDriverLoader driverLoader;
    private static String[] strings;

    /**
     * Makes sure this server has a row in the servers table under its full key. If the stored
     * short name differs, it renames that row and every punishment row from the stored name to the
     * current one. Then it refreshes, either at once or after the given delay.
     */
    public final void refreshAsync(@NotNull DatabaseSession session, long timeout, boolean async) {
        try {
            PluginContext config = handler().getConfig();
            String shortServer = config.getServerName();
            String fullServer = config.getServerKey();
            String table = LookupString.normalize(strings[509] + PunishmentType.SERVERS);
            CharSequence condition = strings[510];
            // Both SQL parts must be non-empty before they are joined, so a bad fragment fails
            // with IllegalArgumentException instead of sending malformed SQL.
            for (CharSequence part : new CharSequence[]{table, condition}) {
                if (part.length() == 0) {
                    throw new IllegalArgumentException(strings[511]);
                }
            }
            StatementBinder select = session.prepare(LookupString.collapse(LookupString.normalize(new StringBuilder()
                    .append(LookupString.trimEnd(table)).append(strings[512]).append(condition).toString())));
            // The one bound value is the full server key, which is the lookup key. The short name
            // can change between starts.
            select.bind(fullServer);
            ResultSet rs = Statements.executeQuery(select);
            try {
                if (!rs.next()) {
                    CharSequence columns = strings[513];
                    // Column count is derived from separators: n commas means n + 1 columns.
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
                        Iterator iterator = new IntSpan(0, commas).iterator();
                        while (iterator.hasNext()) {
                            ((IntCursor) iterator).nextValue();
                            builder.append(strings[515]);
                        }
                        // Drops the trailing separator appended by the last loop pass.
                        placeholders = TextUtil.dropLast(builder.toString(), 1);
                    }
                    StatementBinder insert = session.prepare(LookupString.collapse(LookupString.normalize(new StringBuilder()
                            .append(strings[517]).append(PunishmentType.SERVERS).append('(').append(columns)
                            .append(strings[518]).append(placeholders).append(')').toString())));
                    // Bind order must match the column order in the insert text: short name first,
                    // then full key.
                    for (String value : new String[]{shortServer, fullServer}) {
                        insert.bind(value);
                    }
                    Statements.executeQuery(insert);
                } else {
                    String dbServer = rs.getString(strings[519]);
                    // Only a name mismatch triggers the rename. Equal names skip every update
                    // below.
                    if (!Checks.equal(shortServer, dbServer)) {
                        handler().info((Object) (strings[520] + dbServer + strings[521] + shortServer + '"'));
                        String updateTable = LookupString.removeSuffix(LookupString.normalize(strings[522] + PunishmentType.SERVERS), strings[523]);
                        CharSequence updateCondition = strings[524];
                        for (CharSequence part : new CharSequence[]{updateTable, updateCondition}) {
                            if (part.length() == 0) {
                                throw new IllegalArgumentException(strings[525]);
                            }
                        }
                        StatementBinder update = session.prepare(LookupString.collapse(LookupString.normalize(new StringBuilder()
                                .append(LookupString.trimEnd(updateTable)).append(strings[526]).append(updateCondition).toString())));
                        // Short name is bound first as the new value, then the full key selects
                        // the row.
                        for (String value : new String[]{shortServer, fullServer}) {
                            update.bind(value);
                        }
                        Statements.executeQuery(update);

                        // Each punishment table gets two server-column updates, each moving rows
                        // from the stored name to the current one. Non-punishment types are left
                        // untouched.
                        for (PunishmentType p : PunishmentType.all()) {
                            if (p.isPunishment()) {
                                String firstTable = LookupString.removeSuffix(LookupString.normalize(strings[527] + p), strings[528]);
                                CharSequence firstCondition = strings[529];
                                for (CharSequence part : new CharSequence[]{firstTable, firstCondition}) {
                                    if (part.length() == 0) {
                                        throw new IllegalArgumentException(strings[530]);
                                    }
                                }
                                StatementBinder first = session.prepare(LookupString.collapse(LookupString.normalize(new StringBuilder()
                                        .append(LookupString.trimEnd(firstTable)).append(strings[531]).append(firstCondition).toString())));
                                // The current name is bound first and the old stored name second.
                                for (String value : new String[]{shortServer, dbServer}) {
                                    first.bind(value);
                                }
                                Statements.executeQuery(first);

                                String secondTable = LookupString.removeSuffix(LookupString.normalize(strings[532] + p), strings[533]);
                                CharSequence secondCondition = strings[534];
                                for (CharSequence part : new CharSequence[]{secondTable, secondCondition}) {
                                    if (part.length() == 0) {
                                        throw new IllegalArgumentException(strings[535]);
                                    }
                                }
                                StatementBinder second = session.prepare(LookupString.collapse(LookupString.normalize(new StringBuilder()
                                        .append(LookupString.trimEnd(secondTable)).append(strings[536]).append(secondCondition).toString())));
                                for (String value : new String[]{shortServer, dbServer}) {
                                    second.bind(value);
                                }
                                Statements.executeQuery(second);
                            }
                        }
                    }
                }

                // A zero or negative timeout refreshes now. That call always logs the server
                // details and skips the 3000 ms throttle only when async is true.
                if (timeout <= 0L) {
                    this.refresh(session, true, async);
                } else {
                    this.plugin.runLater(new SyncTask(this, session, async), timeout);
                }
            } catch (Exception e) {
                // SQL errors go to the dedicated handler. Anything else is only logged, so neither
                // kind escapes this method.
                if (e instanceof SQLException) {
                    this.handleSqlError((Throwable) e);
                } else {
                    ErrorHandler.logError(this.handler(), e, 0, 2, null);
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows checked throwables unchanged, without wrapping or declaring them.
            throw rethrow(undeclared);
        }
    }

    /**
     * All statements are built before any runs. The first failing statement logs and skips the
     * rest for this type.
     */
    private final void createIndexes(String[] names, Statement stmt, PunishmentType type) {
        try {
            List<String> statements = new ArrayList<>(names.length);
            for (String s : names) {
                statements.add(strings[726] + type + '_' + s + strings[727] + type + strings[728] + s + ')');
            }
            for (String sql : statements) {
                stmt.execute(sql);
            }
        } catch (SQLException e) {
            ErrorHandler.logError(this.handler(), e, 0, 2, null);
        }
    }

    /**
     * Builds the CREATE TABLE text for one punishment type. The 18 definitions are positional and
     * are passed to the formatter in this fixed order.
     */
    public final CharSequence buildCreateTableSql(@NotNull PunishmentType type, @NotNull MessageFormatter format) {
        String fullText = strings[250];
        String serverColumn = strings[251];

        if (type == PunishmentType.WARNINGS) {
            serverColumn = strings[252] + strings[253];
        }

        // Kicks keep the default text from the first line. Every other type gets three sized
        // columns (36, 128, 2048).
        if (type != PunishmentType.KICKS) {
            StringBuilder builder = new StringBuilder();
            String column = strings[254];
            int size = 36;
            String suffix = strings[255];
            String charset = format.getDialect().getCharset();
            // The charset clause is inserted only when the driver supports it for this dialect.
            // Otherwise the same column is emitted without it.
            StringBuilder columns = builder.append(driverLoader.supportsCharset(format.getDialect().getName())
                    ? (column + strings[256] + size + ')' + charset + suffix)
                    : (column + strings[257] + size + ')' + suffix)).append(strings[258]);
            column = strings[259];
            size = 128;
            suffix = strings[260];
            charset = format.getDialect().getCharset();
            columns = columns.append(driverLoader.supportsCharset(format.getDialect().getName())
                    ? (column + strings[261] + size + ')' + charset + suffix)
                    : (column + strings[262] + size + ')' + suffix)).append(strings[263]);
            column = strings[264];
            size = 2048;
            suffix = strings[265];
            charset = format.getDialect().getCharset();
            columns = columns.append(driverLoader.supportsCharset(format.getDialect().getName())
                    ? (column + strings[266] + size + ')' + charset + suffix)
                    : (column + strings[267] + size + ')' + suffix)).append(strings[268]);
            fullText = columns.append(strings[269] + strings[271] + strings[270]).toString();
        }

        String[] definitions = new String[18];
        String dialectName = format.getDialect().getName();
        definitions[0] = dialectName.equals(strings[273]) ? strings[272] + strings[274] : strings[272] + strings[275];
        definitions[1] = driverLoader.supportsCharset(format.getDialect().getName())
                ? strings[276] + strings[279] + 36 + ')' + strings[277] + strings[278]
                : strings[276] + strings[280] + 36 + ')' + strings[278];
        definitions[2] = driverLoader.supportsCharset(format.getDialect().getName())
                ? strings[281] + strings[284] + 45 + ')' + strings[282] + strings[283]
                : strings[281] + strings[285] + 45 + ')' + strings[283];
        String charset = format.getDialect().getCharset();
        definitions[3] = driverLoader.supportsCharset(format.getDialect().getName())
                ? strings[286] + strings[288] + 2048 + ')' + charset + strings[287]
                : strings[286] + strings[289] + 2048 + ')' + strings[287];
        charset = format.getDialect().getCharset();
        definitions[4] = driverLoader.supportsCharset(format.getDialect().getName())
                ? strings[290] + strings[292] + 36 + ')' + charset + strings[291]
                : strings[290] + strings[293] + 36 + ')' + strings[291];
        charset = format.getDialect().getCharset();
        definitions[5] = driverLoader.supportsCharset(format.getDialect().getName())
                ? strings[294] + strings[296] + 128 + ')' + charset + strings[295]
                : strings[294] + strings[297] + 128 + ')' + strings[295];
        definitions[6] = fullText;
        definitions[7] = strings[298] + strings[299];
        definitions[8] = strings[300] + strings[301];
        // (byte) -1 has all eight bits set, so read unsigned it is 255.
        String defaultValue = strings[303] + UnsignedBytes.text((byte) -1);
        String textDialect = format.getDialect().getName();
        // The hash check comes before equals, as in a string switch. These two dialects use a
        // fixed type; the rest use the dialect's own text type.
        if ((textDialect.hashCode() == 3274 && textDialect.equals(strings[304]))
                || (textDialect.hashCode() == 106616951 && textDialect.equals(strings[305]))) {
            definitions[9] = strings[302] + strings[306] + defaultValue;
        } else {
            definitions[9] = strings[302] + strings[307] + format.getDialect().getTextType() + strings[308] + defaultValue;
        }
        charset = format.getDialect().getCharset();
        definitions[10] = driverLoader.supportsCharset(format.getDialect().getName())
                ? strings[309] + strings[311] + 32 + ')' + charset + strings[310]
                : strings[309] + strings[312] + 32 + ')' + strings[310];
        charset = format.getDialect().getCharset();
        definitions[11] = driverLoader.supportsCharset(format.getDialect().getName())
                ? strings[313] + strings[315] + 32 + ')' + charset + strings[314]
                : strings[313] + strings[316] + 32 + ')' + strings[314];
        definitions[12] = strings[317] + strings[318];
        definitions[13] = strings[319] + strings[320];
        definitions[14] = strings[321] + strings[322];
        definitions[15] = strings[323] + strings[324];
        definitions[16] = serverColumn;
        definitions[17] = strings[326] + strings[325] + ')';
        return LookupString.collapse(format.format(type, definitions));
    }

    /**
     * True only when sync is enabled and the current server row exists and reports itself
     * available. The field is read once so a concurrent refresh cannot swap it between the checks.
     */
    public final boolean isActive2() {
        if (this.handler().getConfig().isSyncEnabled()) {
            DatabaseTask lastAvailable = this.currentDriver;
            if (lastAvailable != null && lastAvailable.isAvailable()) {
                return true;
            }
        }

        return false;
    }

    private final void createTables(Statement statement) {
        String[] indexOnUuidSql = new String[]{strings[714], strings[715], strings[716], strings[717], strings[718], strings[719], strings[720], strings[721], strings[722]};
        String[] ipIndex = new String[]{strings[723], strings[724], strings[725]};

        // Punishment types get the nine UUID indexes, history gets the three IP indexes, and other
        // types get none.
        for (PunishmentType et : PunishmentType.all()) {
            if (et.isPunishment()) {
                this.createIndexes(indexOnUuidSql, statement, et);
            } else if (et == PunishmentType.HISTORY) {
                this.createIndexes(ipIndex, statement, et);
            }
        }
    }

    public final ResultSet query(@NotNull StatementBinder connection) {
        return this.queryRunner.execute(connection);
    }

    private final void logFailure() {
        // A missing pool or missing stats is reported as 0 active connections, not treated as an
        // error.
        int maxConnections = ((ErrorHandler) this.plugin.getComponent(ErrorHandler.class)).getConfig().getPoolSize();
        ConnectionPool pool = this.getConnectionPool();
        PoolStats stats;
        int maxActiveConnections;
        if (pool != null && (stats = pool.getStats()) != null) {
            maxActiveConnections = stats.getActiveConnections();
        } else {
            maxActiveConnections = 0;
        }
        Database database = Database.get();
        int activePendingConnections = ((DatabaseImpl) database).getPendingCount();
        Outcome connectionsInUse = Outcomes.of(new ListProvider(this));
        this.plugin.getLogger().severe(strings[135] + maxActiveConnections + strings[136] + maxConnections);
        // Pending-request details are logged only when something is waiting. The in-use list is
        // added only when it is non-empty.
        if (activePendingConnections > 0) {
            this.plugin.getLogger().severe(strings[138] + activePendingConnections + strings[139]);
            this.plugin.getLogger().severe(strings[141] + maxConnections + strings[142]);
            if (!connectionsInUse.getEntries().isEmpty()) {
                String message = strings[144] + ArrayCopies.join((Iterable) connectionsInUse.getEntries(), strings[145], null, null, 0, null, null, 62, null) + ']';
                this.plugin.getLogger().severe(message);
            }
        }
    }

    /**
     * Reloads all server rows and picks the one whose key matches this server. Calls within 3000
     * ms of the last completed refresh are skipped unless forceRefresh is set.
     */
    public final void refresh(@NotNull DatabaseSession session, boolean async, boolean forceRefresh) {
        try {
            if (System.currentTimeMillis() - this.counter.get() < 3000 && !forceRefresh) {
                return;
            }
            String fullServer = this.handler().getConfig().getServerKey();
            boolean selectedAvailable = false;
            ArrayList<DatabaseTask> drivers = new ArrayList<>();
            StatementBinder statement = session.prepare(LookupString.collapse(LookupString.normalize(strings[191] + PunishmentType.SERVERS)));
            Throwable statementError = null;

            try {
                ResultSet rs = this.fetch(statement);
                Throwable resultError = null;

                try {
                    while (rs.next()) {
                        DatabaseTask e = new DatabaseTask(rs.getLong(strings[192]), rs.getString(strings[193]), rs.getString(strings[194]));
                        drivers.add(e);
                        // Only the first matching row is used. If none matches, currentDriver
                        // keeps its earlier value.
                        if (!selectedAvailable && Checks.equal(e.getKey(), fullServer)) {
                            selectedAvailable = true;
                            this.currentDriver = e;
                            // server ids are exhausted: reset the table and notify the other servers
                            if (e.getId() >= 65535) {
                                this.plugin.getLogger().severe(strings[195]);
                                // This path returns before dataSources and the throttle timestamp
                                // are updated, so the next call is not throttled.
                                Statements.executeUpdate(session.prepare(LookupString.collapse(LookupString.normalize(strings[197] + PunishmentType.SERVERS))));
                                this.save(System.nanoTime(), false, false, true);
                                DatabaseSession.broadcast(session, Sendable.RESET, null, 0L, 2, null);
                                // The reset is broadcast twice, once with 0 and once with 1, and
                                // the session task waits three sync intervals. For example, a 5000
                                // interval waits 15000.
                                DatabaseSession.broadcast(session, Sendable.RESET, null, 1L, 2, null);
                                this.plugin.runLater(new SessionTask(this), accessHandler(this).getConfig().getSyncInterval() * 3);
                                return;
                            }
                        }
                    }
                } catch (Throwable error) {
                    resultError = error;
                    throw error;
                } finally {
                    // Closing with the pending error keeps a close failure from hiding the
                    // original exception.
                    Closeables2.closeFinally(rs, resultError);
                }
            } catch (Throwable error) {
                statementError = error;
                throw error;
            } finally {
                Closeables.closeFinally((Closeable) statement, statementError);
            }

            // The snapshot is replaced only after every row has been read without error.
            this.dataSources = drivers.toArray(new DatabaseTask[0]);
            DatabaseTask current = this.currentDriver;
            if (async && current != null) {
                ErrorHandler handler = this.handler();
                StringBuilder builder = new StringBuilder().append(strings[199]);
                String name = current.getName();
                Checks.requireNonNull(name);
                handler.info((Object) builder.append(name).toString());
                String id = String.valueOf(current.getId());
                // Marked servers get a suffix on the displayed id only.
                if (current.isMarked()) {
                    id = id + strings[200];
                }

                ErrorHandler keyHandler = this.handler();
                StringBuilder keyBuilder = new StringBuilder().append(strings[201]);
                String key = current.getKey();
                Checks.requireNonNull(key);
                keyHandler.info((Object) keyBuilder.append(key).append(strings[202]).append(id).append('>').toString());
            }

            // Marks a completed refresh. The 3000 ms throttle above is measured from here.
            this.counter.set(System.currentTimeMillis());
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void setServerName(@NotNull String value) {
        this.serverName = value;
    }

    /**
     * The mask can only switch options on: bit 2 sets refreshServer, bit 4 sets checkForChanges
     * and bit 8 sets async. A clear bit keeps the passed value, and timeout is never masked.
     */
    public static void saveAll(SqlDatabase instance, long timeout, boolean refreshServer, boolean checkForChanges, boolean async, int mask, Object arg) {
        if ((mask & 2) != 0) {
            refreshServer = true;
        }

        if ((mask & 4) != 0) {
            checkForChanges = true;
        }

        if ((mask & 8) != 0) {
            async = true;
        }

        instance.save(timeout, refreshServer, checkForChanges, async);
    }

    /**
     * Type erasure turns the cast into a no-op, so any throwable, checked or not, propagates
     * undeclared. It never returns normally; the return type only lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
