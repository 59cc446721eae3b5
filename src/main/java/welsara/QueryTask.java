package welsara;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

final class QueryTask implements Runnable {
    protected final Statement statement;
    protected final Connection connection;
    protected final SqlDatabase handler;
    protected final TableBuilder tableBuilder;
    protected final Config settings;
    protected final boolean createPunishmentTables;
    protected final boolean createHistoryTable;
    protected final boolean createSyncTables;
    protected final long startedAt;
    private static String[] strings;

    QueryTask(Statement statement, Connection connection, SqlDatabase handler, TableBuilder tableBuilder, Config settings, boolean createPunishmentTables, boolean createHistoryTable, boolean createSyncTables, long startedAt) {
        this.statement = statement;
        this.connection = connection;
        this.handler = handler;
        this.tableBuilder = tableBuilder;
        this.settings = settings;
        this.createPunishmentTables = createPunishmentTables;
        this.createHistoryTable = createHistoryTable;
        this.createSyncTables = createSyncTables;
        this.startedAt = startedAt;
    }

    private static final void initStrings() {
        String[] values = new String[13];
        String decoded = StringDecoder.decode("", -418798613);
        values[0] = decoded;
        decoded = StringDecoder.decode("", -810770859);
        values[1] = decoded;
        decoded = StringDecoder.decode("", -1959114974);
        values[2] = decoded;
        decoded = StringDecoder.decode("", 1261801739);
        values[3] = decoded;
        decoded = StringDecoder.decode("", -1578469300);
        values[4] = decoded;
        decoded = StringDecoder.decode("", -911872180);
        values[5] = decoded;
        decoded = StringDecoder.decode("", -23485896);
        values[6] = decoded;
        decoded = StringDecoder.decode("", -1869960063);
        values[7] = decoded;
        decoded = StringDecoder.decode("", 1432842587);
        values[8] = decoded;
        decoded = StringDecoder.decode("", 1089749337);
        values[9] = decoded;
        decoded = StringDecoder.decode("", -1761740290);
        values[10] = decoded;
        decoded = StringDecoder.decode("", -885537727);
        values[11] = decoded;
        decoded = StringDecoder.decode("", -1534718941);
        values[12] = decoded;
        strings = values;
    }

    static {
        initStrings();
    }

    @Override
    public final void run() {
        try {
            SqlDatabase database = this.handler;

            try {
                // lets the SQLException handler below compile; the session calls throw it undeclared
                if (false) {
                    throw (SQLException) null;
                }

                DatabaseSession session = database.openSession(false);
                database.getSessionHolder().set(session);
                Throwable sessionError = null;

                try {
                    try {
                        if (!session.isClosed()) {
                            AutoCloseable statementResource = (AutoCloseable) session.createStatement();
                            Throwable statementError = null;

                            try {
                                Statement statement = (Statement) statementResource;
                                if (SqlDatabase.dialect.isMySql(SqlDatabase.getStorageSettings(database).getStorageType())) {
                                    String firstLabel = Labels.getFirstLabel();
                                    String thirdLabel = Labels.getThirdLabel();
                                    String defaultValue = strings[0];
                                    Table type = Table.CONFIG;
                                    Query query = Query.of(Query.appendNumber(Query.identity(strings[1] + type), Integer.valueOf(1)));
                                    statement.executeQuery(query.toString());
                                    AutoCloseable resultResource = (AutoCloseable) statement.getResultSet();
                                    Throwable resultError = null;

                                    try {
                                        Object result;
                                        try {
                                            ResultSet resultSet = (ResultSet) resultResource;
                                            if (resultSet.next()) {
                                                // a row exists: update it and take over the stored server name
                                                String serverName = resultSet.getString(strings[2]);
                                                statement.executeUpdate(strings[3] + Table.CONFIG + strings[4] + firstLabel + strings[5] + thirdLabel + '\'');
                                                Preconditions.checkNotNullWithMessage(serverName, strings[6]);
                                                database.setServerName(serverName);
                                                result = UnitObject.INSTANCE;
                                            } else {
                                                // no row yet: insert one, with a placeholder per listed column
                                                Table insertType = Table.CONFIG;
                                                CharSequence columns = (CharSequence) strings[7];
                                                int separator = 44;
                                                int commaCount = 0;

                                                for (int index = 0; index < columns.length(); index++) {
                                                    char current = columns.charAt(index);
                                                    if (current == separator) {
                                                        commaCount++;
                                                    }
                                                }

                                                String placeholders = strings[8];
                                                if (commaCount > 0) {
                                                    StringBuilder builder = new StringBuilder(commaCount * 2);
                                                    Iterable range = (Iterable) new IntRange(0, commaCount);
                                                    Iterator iterator = range.iterator();

                                                    while (iterator.hasNext()) {
                                                        ((IntIterator) iterator).nextInt();
                                                        builder.append(strings[9]);
                                                    }

                                                    String repeated = builder.toString();
                                                    Preconditions.checkNotNullWithMessage(repeated, strings[10]);
                                                    placeholders = StringFunctions.dropLast(repeated, 1);
                                                }

                                                StatementBinder insert = session.prepare(Query.of(Query.identity(new StringBuilder().append(strings[11]).append(insertType)
                                                        .append('(').append(columns).append(strings[12])
                                                        .append((CharSequence) placeholders).append(')').toString())));
                                                String[] values = {firstLabel, thirdLabel, defaultValue};

                                                for (String value : values) {
                                                    insert.bindString(value);
                                                }

                                                result = DatabaseQueries.executeUpdate(insert);
                                            }
                                        } catch (Throwable throwable) {
                                            resultError = throwable;
                                            throw throwable;
                                        }
                                    } finally {
                                        Closeables.closeSuppressed(resultResource, resultError);
                                    }
                                }
                            } catch (Throwable throwable) {
                                statementError = throwable;
                                throw throwable;
                            } finally {
                                Closeables.closeSuppressed(statementResource, statementError);
                            }
                        }
                    } catch (Exception exception) {
                        database.handleSqlException(exception);
                    }
                } catch (Throwable throwable) {
                    sessionError = throwable;
                    throw throwable;
                } finally {
                    Closeables.closeSuppressed(session, sessionError);
                }
            } catch (SQLException exception) {
                if (!database.isRetryableSqlError(exception)) {
                    throw exception;
                }
                return;
            } finally {
                database.getSessionHolder().remove();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
