package welsara;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

// The plug-in's settings, read from its settings file; ErrorHandler keeps the loaded one (getConfig()).
final class Config {
    private final BaseFileWriter file;
    private String storageType;
    private byte logLevel;
    private volatile boolean disabled;
    private volatile boolean failed;

    Config(HostPlugin plugin, BaseFileWriter file) {
        this.file = file;
        this.storageType = file.getString("storage-type", "sqlite");
        this.logLevel = (byte) file.getInt("log-level", 0);
    }

    private String[] getArray(String key) {
        List list = this.file.getList(key);
        if (list == null) {
            return new String[0];
        }
        String[] values = new String[list.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(list.get(i));
        }
        return values;
    }

    // Storage connection

    public String getStorageType() {
        return this.storageType;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType;
    }

    // The database's address: its host, and its port where one is set (else SqlDatabase adds the storage type's own).
    public String getDatabaseAddress() {
        String host = this.file.getString("host", "localhost");
        return this.file.isSet("port") ? host + ':' + this.file.getInt("port", 0) : host;
    }

    public String getDatabase() {
        return this.file.getString("database", "minecraft");
    }

    // The options that the connection's URL ends with (SqlDatabase.connect adds the '?').
    public String getConnectionOptions() {
        return this.file.getString("connection-options", "");
    }

    public String getUsername() {
        return this.file.getString("username", "root");
    }

    public String getDbPassword() {
        return this.file.getString("db-password", "");
    }

    // The collation of the tables that MySQL creates (SqlDatabase.getTableBuilder); empty: the storage's own.
    public String getTableCollation() {
        return this.file.getString("table-collation", "");
    }

    public String getTablePrefix() {
        return this.file.getString("table-prefix", "");
    }

    public String getSqlitePath() {
        return this.file.getString("sqlite-path", "");
    }

    // This server's name where the servers table has not named it yet (SqlDatabase.describe): the name that it registers.
    public String getFallbackServerName() {
        return this.getServerName();
    }

    // The storage types' drivers, one entry each (SqlDatabase.parseDescriptors): name, driver class, template and fill.
    public String[] getStorageDrivers() {
        return this.getArray("storage-drivers");
    }

    // Milliseconds that a connection to the database may take (the pool's connection, validation and login timeouts).
    public long getConnectTimeout() {
        return this.file.getLong("connection-timeout", 5000L);
    }

    // Milliseconds that a connection may stay out of the pool before the pool reports a leak; 0: never.
    public long getLeakDetectionThreshold() {
        return this.file.getLong("leak-detection-threshold", 0L);
    }

    // The pool's longest connection life, in milliseconds; the sync channel is read once per interval and ServerRefreshTask
    // waits three (one setting serves both).
    public long getSyncInterval() {
        return this.file.getLong("sync-interval", 1800000L);
    }

    public int getPoolSize() {
        return this.file.getInt("pool-size", 10);
    }

    public int getMaxConnections() {
        return this.file.getInt("max-connections", 10);
    }

    public int getStatements() {
        return this.file.getInt("statements", 250);
    }

    // Set: MySQL connections run the storage's time-zone statement when they open (SqlDatabase.connect) and the dates shown
    // take no offset (PunishmentNotifier.getTimeOffset).
    public boolean isSessionTimeZone() {
        return this.file.getBoolean("session-time-zone", false);
    }

    public boolean isSyncOnStart() {
        return this.file.getBoolean("sync-on-start", false);
    }

    // Servers and synchronisation

    public boolean isSyncEnabled() {
        return this.file.getBoolean("sync-enabled", false);
    }

    public boolean getMultiServer() {
        return this.file.getBoolean("multi-server", false);
    }

    public String getServerName() {
        return this.file.getString("server-name", "server");
    }

    public String getServerKey() {
        return this.file.getString("server-key", "");
    }

    public String getDefaultServer() {
        return this.file.getString("default-server", "*");
    }

    // The server that the admin command loads the mutes of a player who is not online for.
    public String getOfflinePlayerServer() {
        return this.file.getString("offline-player-server", "");
    }

    // Import from other storage

    // The kind of storage to import from (StorageImportTask picks the import by it).
    public String getImportType() {
        return this.file.getString("import-type", "");
    }

    // Set: the storage to import from is a file (getImportFile), else a database server (getImportHost).
    public boolean isImportFromFile() {
        return this.file.getBoolean("import-from-file", false);
    }

    // The dialect that the connection to the storage to import from is given.
    public String getImportDialect() {
        return this.file.getString("import-dialect", "");
    }

    // The password of the storage to import from.
    public String getImportPassword() {
        return this.file.getString("import-password", "");
    }

    // The file of the storage to import from, when it is a file (StorageImportTask).
    public String getImportFile() {
        return this.file.getString("import-file", "");
    }

    // The database server to import from.
    public String getImportHost() {
        return this.file.getString("import-host", "localhost");
    }

    // The database to import from, on that server.
    public String getImportDatabase() {
        return this.file.getString("import-database", "");
    }

    public boolean getCheckSchema() {
        return this.file.getBoolean("check-schema", false);
    }

    // Resource files

    public String[] getMutedCommands() {
        return this.getArray("muted-commands");
    }

    // The files of the plug-in's jar that ResourceExtractor writes into the plug-in's folder.
    public String[] getResourceFiles() {
        return this.getArray("resource-files");
    }

    // The file of the plug-in's jar that ResourceExtractor writes as the message file.
    public String getMessageResource() {
        return this.file.getString("message-resource", "");
    }

    // Notifications and messages

    // Set: the notices (PunishmentNotifier.broadcast's optional ones and the punishment info) are sent.
    public boolean isSendNotices() {
        return this.file.getBoolean("send-notices", true);
    }

    public boolean isConsoleBroadcast() {
        return this.file.getBoolean("console-broadcast", true);
    }

    // Set: on Bukkit, a player's messages go through the proxy's plug-in channel.
    public boolean isMessagesThroughProxy() {
        return this.file.getBoolean("messages-through-proxy", false);
    }

    // The name that the console goes by.
    public String getConsoleName() {
        return this.file.getString("console-name", "Console");
    }

    public boolean getUseLegacyBans() {
        return this.file.getBoolean("use-legacy-bans", false);
    }

    // Set: the dates shown add this machine's time-zone offset (unless isSessionTimeZone).
    public boolean isLocalTimeOffset() {
        return this.file.getBoolean("local-time-offset", false);
    }

    // Above 0: the staff are told of a refused player once (PunishmentNotifier.wasAlreadySent).
    public long getNoticeRepeatTimeout() {
        return this.file.getLong("notice-repeat-timeout", 0L);
    }

    public String getTableName() {
        return this.file.getString("table-name", "");
    }

    public String getStyle() {
        return this.file.getString("style", "default");
    }

    public boolean isUuidMode() {
        return this.file.getBoolean("uuid-mode", false);
    }

    public boolean notifyOnBanned() {
        return this.file.getBoolean("notify-on-banned", true);
    }

    public boolean notifyOnMuted() {
        return this.file.getBoolean("notify-on-muted", true);
    }

    public int getNotifyThreshold() {
        return this.file.getInt("notify-threshold", 1);
    }

    // Commands

    // Cooldown rules, one per entry under punishment-handlers: its permission (else the entry's name) and its cooldown in seconds per punishment kind.
    public List getPunishmentHandlers() {
        ConfigSection section = this.file.getSection("punishment-handlers");
        if (section == null) {
            return Collections.emptyList();
        }
        List handlers = new ArrayList();
        for (Object name : section.getKeys(false)) {
            String path = "punishment-handlers." + name + ".";
            Map lengths = new EnumMap(PunishmentKind.class);
            for (PunishmentKind type : PunishmentKind.all()) {
                lengths.put(type, this.file.getLong(path + "cooldown." + type.getId(), 0L) * 1000L);
            }
            handlers.add(new CooldownRule(this.file.getString(path + "permission", String.valueOf(name)), new Cooldown(lengths)));
        }
        return handlers;
    }

    public boolean isCaseInsensitiveLookup() {
        return this.file.getBoolean("case-insensitive-lookup", true);
    }

    public int getMaxSuggestions() {
        return this.file.getInt("max-suggestions", 20);
    }

    public int getDefaultPage() {
        return this.file.getInt("default-page", 1);
    }

    public int getPageSize() {
        return this.file.getInt("page-size", 10);
    }

    // Set: the history pages (HistoryPageCommand) are counted over the active entries only.
    public boolean getCountFilter() {
        return this.file.getBoolean("count-filter", false);
    }

    public boolean isIconEnabled() {
        return this.file.getBoolean("icon-enabled", true);
    }

    // Set: ListCommand is the console's only.
    public boolean isListConsoleOnly() {
        return this.file.getBoolean("list-console-only", false);
    }

    public boolean isExemptHidden() {
        return this.file.getBoolean("exempt-hidden", true);
    }

    // Set: the address lookup command (GeoLookupCommand) places an address.
    public boolean isGeoLookup() {
        return this.file.getBoolean("geo-lookup", false);
    }

    public boolean getAllowEdit() {
        return this.file.getBoolean("allow-edit", true);
    }

    // Exemptions and permission checks

    // Set: a target may be exempt from punishment (PunishmentNotifier.isExempt).
    public boolean isCheckExemptions() {
        return this.file.getBoolean("check-exemptions", true);
    }

    // The exempt players: a name or id, then ':' and a punishment kind where only that one.
    public String[] getExemptPlayers() {
        return this.getArray("exempt-players");
    }

    // The groups whose members are exempt: BungeeCord's here, Vault's on Bukkit (getVaultGroups).
    public String[] getExemptGroups() {
        return this.getArray("exempt-groups");
    }

    public String getVaultWorld() {
        return this.file.getString("vault-world", "");
    }

    public String[] getVaultGroups() {
        return this.getExemptGroups();
    }

    // Set: a punishment on another id last seen under a player's name holds for the player too.
    public boolean isSameNamePunishments() {
        return this.file.getBoolean("same-name-punishments", false);
    }

    // Listeners

    // Set: on Bukkit, players' chat and commands go through the mute check (MuteListener).
    public boolean isCheckMutes() {
        return this.file.getBoolean("check-mutes", true);
    }

    public boolean getStrictMode() {
        return this.file.getBoolean("strict-mode", false);
    }

    // The login check (LoginCheck)

    public byte getMaxNameLength() {
        return (byte) this.file.getInt("max-name-length", 16);
    }

    // Set: a player whose address the pre-login event lacks is let through without a warning in the log.
    public boolean isQuietMissingAddress() {
        return this.file.getBoolean("quiet-missing-address", false);
    }

    public boolean isCheckDisabled() {
        return this.file.getBoolean("check-disabled", false);
    }

    // The servers of a proxy where bans are not checked, in lower case.
    public Set getIgnoredServers() {
        Set servers = new HashSet();
        for (String server : this.getArray("ignored-servers")) {
            servers.add(server.toLowerCase(Locale.ENGLISH));
        }
        return servers;
    }

    // The staff are told of the punished players who were refused.
    public boolean isBroadcastEnabled() {
        return this.file.getBoolean("broadcast-enabled", true);
    }

    // Addresses refused at login (AddressFilter): an address, or the start of addresses ending in '.', then the reason.
    public String[] getBlockedAddresses() {
        return this.getArray("blocked-addresses");
    }

    // The servers of a Velocity proxy where a player who connects is not recorded nor announced to the staff, in lower case.
    public List getExcludedServers() {
        List servers = new ArrayList();
        for (String server : this.getArray("excluded-servers")) {
            servers.add(server.toLowerCase(Locale.ENGLISH));
        }
        return servers;
    }

    // Debug level and run-time state

    public byte getLogLevel() {
        return this.logLevel;
    }

    public void setLogLevel(byte logLevel) {
        this.logLevel = logLevel;
    }

    public boolean isDisabled() {
        return this.disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }
}
