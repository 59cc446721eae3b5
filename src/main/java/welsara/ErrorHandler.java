package welsara;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.TimeZone;
import java.util.logging.Level;

// The plug-in's settings-and-diagnostics service: holds the loaded Config, checks the debug level, logs and reports errors.
final class ErrorHandler extends PluginService {
    static ErrorHandler INSTANCE;
    // Writes the bundled message files into the data folder (ResourceExtractor)
    static final BundledFileCopier fileCopier = new BundledFileCopier();

    private volatile Config config;
    private volatile Throwable lastError;
    private volatile String errorMessage;
    // Each thread's date format for the configured pattern, with that pattern (see PunishmentNotifier.formatTimestamp)
    private final DateFormatThreadLocal dateFormats = new DateFormatThreadLocal(this);
    private volatile EntryStore records;
    private volatile ServerRow serverEntry;

    public ErrorHandler(HostPlugin plugin) {
        super(plugin);
        INSTANCE = this;
    }

    @Override
    public void execute() {
        this.start();
    }

    // Loads the Config from the plug-in's settings file, once
    public synchronized void start() {
        if (this.config == null) {
            this.config = new Config(this.plugin, this.plugin.getSettings());
            this.records = new EntryStore(this.plugin, null, false, 6, null);
        }
    }

    // This server's entry as the start-up notice made it (StartupTask4).
    public void register(ServerRow entry) {
        this.serverEntry = entry;
    }

    // The punishment templates of the data folder's file.
    public EntryStore getRecords() {
        return this.records;
    }

    // The address-to-location lookup, where one is set up; none is, so the callers leave the location out.
    public GeoLocator getGeoLocator() {
        return null;
    }

    // Where an address is located, for GeoLookupCommand: the address lookup's answer, else the NONE text, as AddressLocationSupplier shows it.
    public String locate(String address) {
        GeoLocator locator = this.getGeoLocator();
        return locator != null ? locator.lookup(address) : Messages.NONE.toString();
    }

    // Re-reads the settings file before a reload
    public void prepare() {
        this.plugin.getSettings().reset();
    }

    // Takes a new Config on reload; other values are not kept here
    public void load(Object value) {
        if (value instanceof Config) {
            this.config = (Config) value;
        }
    }

    // The message file's texts, once ResourceExtractor has set it up: the texts of Messages come from it
    public void setSettingsLookup(SettingsLookup settingsLookup) {
        Messages.setLookup(settingsLookup);
    }

    public Config getConfig() {
        return this.config;
    }

    // The addresses refused at login (LoginCheck), null when the settings block none.
    public AddressFilter getAddressFilter() {
        String[] blocked = this.config.getBlockedAddresses();
        return blocked.length == 0 ? null : new AddressFilter(blocked);
    }

    public DateFormatThreadLocal getDateFormats() {
        return this.dateFormats;
    }

    public boolean isDebugEnabled() {
        return this.config.getLogLevel() > 0;
    }

    public boolean isLevelEnabled(byte level) {
        byte current = this.config.getLogLevel();
        return current > 0 && current >= level;
    }

    public void debugLog(Object message) {
        this.plugin.getLogger().info(String.valueOf(message));
    }

    // Logs a message or a throwable when the given debug level is on
    public void debug(byte level, Object message) {
        if (!this.isLevelEnabled(level)) {
            return;
        }
        if (message instanceof Throwable) {
            this.plugin.getLogger().log(Level.INFO, String.valueOf(message), (Throwable) message);
        } else {
            this.debugLog(message);
        }
    }

    public void info(Object message) {
        this.plugin.getLogger().info(String.valueOf(message));
    }

    // level 0: always logged; above 0: only when that debug level is on
    public void warn(String message, int level) {
        if (level == 0 || this.isLevelEnabled((byte) level)) {
            this.plugin.getLogger().warning(message);
        }
    }

    public void error(String message, Throwable error) {
        this.lastError = error;
        this.errorMessage = message;
        this.plugin.getLogger().log(Level.SEVERE, message, error);
    }

    // level 0: always reported; above 0: only when that debug level is on
    public void reportError(Throwable error, int level) {
        if (level != 0 && !this.isLevelEnabled((byte) level)) {
            return;
        }
        this.lastError = error;
        this.errorMessage = String.valueOf(error);
        this.plugin.getLogger().log(Level.SEVERE, String.valueOf(error), error);
    }

    // Default-argument bridge: bit 2 of the mask makes the level 0
    public static void reportError(ErrorHandler handler, Throwable error, int level, int mask, Object unused) {
        if ((mask & 2) != 0) {
            level = 0;
        }
        handler.reportError(error, level);
    }

    // A platform type no branch handles: reported with the stack when trace is set, else as a warning
    public void reportUnsupported(byte level, boolean trace) {
        UnsupportedOperationException error = new UnsupportedOperationException(String.valueOf(this.plugin.getPlatformType()));
        if (trace) {
            this.reportError(error, level);
        } else {
            this.warn(String.valueOf(error), level);
        }
    }

    public Throwable getLastError() {
        return this.lastError;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public String getVersion() {
        return this.plugin.getVersion();
    }

    // No build number is known: null
    public String getBuild() {
        return null;
    }

    public boolean isRunningMode() {
        return this.plugin.isRunning();
    }

    // Shows the given notice lines; returns how many were shown
    public int handle(String[] lines) {
        for (String line : lines) {
            this.plugin.getLogger().warning(line);
        }
        return lines.length;
    }

    // Writes the parts and the arguments to the debug log, when debug is on (ReflectiveTask)
    public void log(String first, String second, String third, Object[] arguments) {
        if (this.isDebugEnabled()) {
            this.debugLog(first + second + third + Arrays.toString(arguments));
        }
    }

    // Date format for a pattern in a time zone (DateFormatThreadLocal's per-thread formats)
    public SimpleDateFormat create(CharSequence pattern, CharSequence timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern.toString());
        format.setTimeZone(TimeZone.getTimeZone(timeZone.toString()));
        return format;
    }
}
