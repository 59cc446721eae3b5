/*
 * Runs one data import. It normalizes the configured import type, opens a JDBC connection to a
 * file-based database or a remote host, or skips the connection for certain types, then lets the
 * first matching importer from ClassScanner do the work. Importers are created fresh on each run,
 * with the plugin as the constructor argument. The database session is held for the whole run; the
 * connection is closed before the session, and command.cache is cleared whatever the outcome. Any
 * failure sends an error message to the sender and goes to the database's SQL exception handler.
 */
package welsara;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.Driver;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;

class StorageImportTask implements Runnable {
    protected final Config settings;
    protected final SqlDatabase database;
    protected final Sender sender;
    protected final HostPlugin plugin;
    protected final ErrorHandler errorHandler;
    /**
     * Supplies the log line written for each importer and the cache cleared after every run.
     */
    protected final WelsaRaCommand command;

    StorageImportTask(WelsaRaCommand command, Config settings, SqlDatabase database, Sender sender, HostPlugin plugin, ErrorHandler errorHandler) {
        this.command = command;
        this.settings = settings;
        this.database = database;
        this.sender = sender;
        this.plugin = plugin;
        this.errorHandler = errorHandler;
    }

    static {
        // Fills strings when the class initializes, before run can read it.
        initStrings();
    }

    @Override
    public void run() {
        try {
            String type = settings.getImportType().toLowerCase(Locale.ENGLISH);
            // When the type contains strings[0], strings[1] is replaced with strings[2] before the
            // type is compared below and passed to importers.
            if(type.contains(strings[0])) {
                type = type.replace(strings[1], strings[2]);
            }

            // Types equal to strings[3], or containing strings[4] or strings[5], take the branch
            // that opens no JDBC connection, so only importers whose needsConnection is false can
            // handle them.
            boolean unsupported = type.equals(strings[3]) || type.contains(strings[4]) || type.contains(strings[5]);

            DatabaseSession session = database.getSession();
            try {
                // A busy session ends the run with a message, and the finally blocks still close
                // the session and clear the cache.
                if(session.isBusy()) {
                    BaseTask.sendMessage(sender, Messages.busy);
                    return;
                }

                Connection connection = null;
                try {
                    if(!unsupported) {
                        Properties properties = new Properties();
                        String dialect = null;
                        String password = null;
                        String driverName = strings[6];
                        String url;
                        // url starts as the configured import file. For the type equal to
                        // strings[7], the driver, the path (strings[9] inside the plugin data
                        // folder), the dialect and the password are all replaced, and the
                        // existence check below is skipped.
                        if(settings.isImportFromFile()) {
                            url = settings.getImportFile();
                            boolean sqlite = type.equals(strings[7]);
                            if(sqlite) {
                                driverName = strings[8];
                                url = new File(plugin.getDataFolder(), strings[9]).getAbsolutePath();
                                dialect = settings.getImportDialect();
                                password = settings.getImportPassword();
                            }

                            File file = new File(url);
                            // The FileNotFoundException is caught by the outer catch and reported
                            // as an error.
                            if(!sqlite && !file.exists()) {
                                throw new FileNotFoundException(url);
                            }

                            BaseTask.sendMessage(sender, Messages.connecting.format(strings[10], url));
                            // The final JDBC URL is strings[11], then the driver name, then
                            // strings[12], then the absolute file path.
                            url = strings[11] + driverName + strings[12] + file.getAbsolutePath();
                        } else {
                            // The remote URL is strings[14] followed by host, a slash and the
                            // database name.
                            driverName = strings[13];
                            dialect = settings.getImportDialect();
                            password = settings.getImportPassword();
                            url = strings[14] + settings.getImportHost() + '/' + settings.getImportDatabase();
                            BaseTask.sendMessage(sender, Messages.connecting.format(strings[15], url));
                        }

                        // requireNonNull turns a missing driver definition into a
                        // NullPointerException, which the outer catch reports.
                        Driver driver = database.loadDriver(Objects.requireNonNull(database.findDefinition(errorHandler, driverName)), true);

                        // Fixed connection properties are set first; dialect and password are
                        // added only when non-empty, so blank settings leave them out.
                        properties.put(strings[17], strings[18]);
                        properties.put(strings[19], strings[20]);
                        properties.put(strings[21], strings[22]);
                        properties.put(strings[23], strings[24]);
                        properties.put(strings[25], strings[26]);
                        properties.put(strings[27], strings[28]);
                        properties.put(strings[29], strings[30]);
                        properties.put(strings[31], strings[32]);
                        if(dialect != null && !dialect.isEmpty()) {
                            properties.put(strings[33], dialect);
                        }

                        if(password != null && !password.isEmpty()) {
                            properties.put(strings[34], password);
                        }

                        // Per the JDBC contract, Driver.connect returns null when the driver does
                        // not accept the URL; connection then stays null, and importers that need
                        // one are skipped.
                        connection = driver.connect(url, properties);
                    } else {
                        BaseTask.sendMessage(sender, Messages.connecting.format(strings[35], strings[36]));
                    }

                    boolean checkSchema = settings.getCheckSchema();
                    // Importers are discovered in the jar or directory holding AbstractImporter,
                    // each built with the plugin as its only constructor argument.
                    List actions = plugin.getClassScanner().instantiate(AbstractImporter.class, new Class[]{HostPlugin.class}, new Object[]{plugin});

                    boolean handled = false;
                    // The list is in scan order, so the first importer that matches, and has a
                    // connection if it needs one, handles the type.
                    for(AbstractImporter action : (List<AbstractImporter>) actions) {
                        // Actions that need a connection are skipped when none was opened
                        if(!action.matches(type) || action.needsConnection() && connection == null) {
                            continue;
                        }

                        command.logMessage(action.getTarget());
                        action.execute(type, sender, session, connection, checkSchema);
                        handled = true;
                        action.sendInfo(sender);
                        // An importer that needs no record repair ends the run here; otherwise the
                        // loop breaks and repairPlayerRecords runs next.
                        if(!action.needsRecordRepair()) {
                            return;
                        }
                        break;
                    }

                    // No importer accepted the type, so the unknownType message is sent and repair
                    // is skipped.
                    if(!handled) {
                        BaseTask.sendMessage(sender, Messages.unknownType.format(strings[37], type));
                        return;
                    }

                    WelsaRaCommand.repairPlayerRecords(database, sender);
                    return;
                } finally {
                    if(connection != null) {
                        // The inner finally closes the connection before the outer finally closes
                        // the session.
                        connection.close();
                    }

                }
            } finally {
                if(session != null) {
                    session.close();
                }
            }
        } catch (Throwable e) {
            // Catching Throwable also covers the errors that ClassScanner rethrows while building
            // the importers.
            BaseTask.sendMessage(sender, Messages.ERROR);
            database.handleSqlException(e);
        } finally {
            // Runs on every path, early returns included.
            command.cache.clear();
        }

    }

    private static String[] strings;

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 2144472622), StringDecoder.decode("", -1402406635), StringDecoder.decode("", 1161973777), StringDecoder.decode("", -379040250), StringDecoder.decode("", -2094483016), StringDecoder.decode("", -939259219), StringDecoder.decode("", -241771394), StringDecoder.decode("", 62899419), StringDecoder.decode("", -2061981625), StringDecoder.decode("", 1003893191), StringDecoder.decode("", 156236951), StringDecoder.decode("", 1540805692), StringDecoder.decode("", 43552158), StringDecoder.decode("", -1862081057), StringDecoder.decode("", -1317120257), StringDecoder.decode("", 419788736), StringDecoder.decode("", 358073429), StringDecoder.decode("", 793618962), StringDecoder.decode("", -356656877), StringDecoder.decode("", -1079841689), StringDecoder.decode("", -174659650), StringDecoder.decode("", 1314870585), StringDecoder.decode("", -1083509687), StringDecoder.decode("", 2131198896), StringDecoder.decode("", -836131209), StringDecoder.decode("", -1034949924), StringDecoder.decode("", 1861007303), StringDecoder.decode("", 411947408), StringDecoder.decode("", -1624573383), StringDecoder.decode("", -2046813844), StringDecoder.decode("", 1171042205), StringDecoder.decode("", 1938075031), StringDecoder.decode("", -377430842), StringDecoder.decode("", -640400343), StringDecoder.decode("", 231689296), StringDecoder.decode("", -1220447535), StringDecoder.decode("", 1645959322), StringDecoder.decode("", 1239983544)};
    }
}
