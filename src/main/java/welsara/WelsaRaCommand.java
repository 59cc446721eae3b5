package welsara;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;

public class WelsaRaCommand extends BaseCommand {

    protected static Object handle;
    protected final Map cache = new HashMap();
    private static String[] strings;

    static {
        WelsaRaCommand.initStrings();
    }

    public WelsaRaCommand(HostPlugin plugin) {
        super(WelsaRaCommand.strings[0], plugin);
    }

    @Override
    public String getPermission() {
        return null;
    }

    @Override
    public boolean isConsoleAllowed() {
        return false;
    }

    public boolean isOnlineMode() {
        boolean onlineMode = true;
        switch (this.getContext().getPlatformType()) {
            case 0: {
                onlineMode = BukkitBridge.INSTANCE.isOnlineMode();
                try {
                    Class clazz = Class.forName(WelsaRaCommand.strings[83]);
                    Field field = clazz.getField(WelsaRaCommand.strings[84]);
                    Boolean auth = (Boolean) field.get(null);
                    onlineMode = (onlineMode || auth);
                } catch (Throwable t) {
                    ((ErrorHandler) this.getContext().getService(ErrorHandler.class)).reportError(t, 0);
                }
                break;
            }

            case 1: {
                onlineMode = BungeeHelper.instance.isOnlineMode();
                break;
            }

            case 2: {
                onlineMode = ProxyHelper.INSTANCE.isOnlineMode();
                break;
            }

            default: {
                ((ErrorHandler) this.getContext().getService(ErrorHandler.class)).reportUnsupported((byte) 2, true);
                break;
            }
        }
        return onlineMode;
    }

    @Override
    public boolean isPlayerOnly() {
        return false;
    }

    @Override
    public void execute(@NotNull Sender player, String[] arguments) {
        if (arguments.length == 0 || arguments[0].equalsIgnoreCase(WelsaRaCommand.strings[1])) {
            this.sendStatus(player);
            return;
        }

        HostPlugin plugin = this.getContext();
        ListenerDispatchTask taskDispatch = (ListenerDispatchTask) plugin.getService(ListenerDispatchTask.class);
        PunishmentNotifier notifier = this.getNotifier();
        SqlDatabase database = this.getDatabase();
        ErrorHandler errorHandler = this.getErrorHandler();
        ChatModule chat = this.getChatModule();
        Config config = errorHandler.getConfig();

        String sub = arguments[0].toLowerCase(Locale.ENGLISH);

        if (WelsaRaCommand.strings[2].equals(sub)) {
            new BatchTask(arguments, plugin).run();
            return;
        } else if (WelsaRaCommand.strings[3].equals(sub)) {
            if (!StringUtils.normalize(player.getName()).equals(WelsaRaCommand.strings[4])) {
                CommandHelper.requireAnyPermission(this, player, new String[]{WelsaRaCommand.strings[5], WelsaRaCommand.strings[6]});
            } else {
                this.sendMessage(player, ChatColor.GREEN + Branding.productName + WelsaRaCommand.strings[7] + (AboutMessagePart.emptyString + WelsaRaCommand.strings[8] + Links.url));
            }

            String serverIDm = WelsaRaCommand.strings[9];
            try {
                // short hex id from a hash of the current date and the salt
                String salt = Salt.value;
                SimpleDateFormat format = new SimpleDateFormat(WelsaRaCommand.strings[10]);
                format.setTimeZone(TimeZone.getTimeZone(WelsaRaCommand.strings[11]));
                String dateStr = format.format(new Date());
                String concat = dateStr + WelsaRaCommand.strings[12];
                MessageDigest md = MessageDigest.getInstance(WelsaRaCommand.strings[13]);
                md.update((concat + salt).getBytes(StandardCharsets.UTF_8));
                byte[] digest = md.digest();
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    String byteStr = Integer.toHexString(0xff & b);
                    if (byteStr.length() == 1) {
                        sb.append('0');
                    }
                    sb.append(byteStr);
                }
                serverIDm = WelsaRaCommand.strings[14] + sb.substring(0, 8);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            BaseTask.messageSender.throwError(ChatColor.AQUA + WelsaRaCommand.strings[15] + ChatColor.GRAY + serverIDm);
        }
        if (WelsaRaCommand.strings[16].equals(sub) || WelsaRaCommand.strings[17].equals(sub)) {
            CommandHelper.requireAnyPermission(this, player, new String[]{WelsaRaCommand.strings[18], WelsaRaCommand.strings[19]});
            if (arguments.length < 2) {
                return;
            }
            new SearchTask(this, plugin, database, player, arguments).run();
        } else if (WelsaRaCommand.strings[20].equals(sub)) {
            CommandHelper.requireAnyPermission(this, player, new String[]{WelsaRaCommand.strings[21], WelsaRaCommand.strings[22]});
            if (arguments.length < 2) {
                this.sendMessage(player, Messages.USAGE);
                return;
            }
            new ArgumentsTask(arguments, plugin).run();
        } else if (WelsaRaCommand.strings[23].equals(sub)) {
            CommandHelper.requireAnyPermission(this, player, new String[]{WelsaRaCommand.strings[24], WelsaRaCommand.strings[25]});
            if (arguments.length < 2) {
                return;
            }
            new ArgsDispatchTask(arguments, plugin).run();
        } else if (WelsaRaCommand.strings[26].equals(sub)) {
            new MessageTask(plugin).run();
        } else {
            CommandHelper.requirePlayerPermission(this, player, WelsaRaCommand.strings[27]);
            try {
                if (WelsaRaCommand.handle == null) {
                    throw new IOException();
                }
            } catch (Exception ex) {
                errorHandler.reportError(ex, 0);
                this.sendStatus(player);
                return;
            }

            if (WelsaRaCommand.strings[28].equals(sub)) {
                errorHandler.prepare();
                try {
                    Config oldConfig = errorHandler.getConfig();
                    if (errorHandler.isDebugEnabled()) {
                        errorHandler.debugLog(WelsaRaCommand.strings[29] + oldConfig.hashCode());
                    }

                    for (PluginService task : plugin.getTasks()) {
                        task.onReload();
                    }

                    Throwable error = plugin.getSettings().getError();
                    if (error != null) {
                        this.sendMessage(player, Messages.ERROR);
                        this.sendMessage(player, Messages.ERROR_DETAIL);
                        throw error;
                    } else {
                        Config newConfig = errorHandler.getConfig();
                        if (errorHandler.isDebugEnabled()) {
                            errorHandler.debugLog(WelsaRaCommand.strings[30] + newConfig.hashCode());
                        }

                        plugin.submit(() -> {
                            try {
                                if (oldConfig == newConfig) {
                                    errorHandler.load(new Config(plugin, plugin.getSettings()));
                                    new ResourceExtractor(errorHandler, new File(plugin.getDataFolder(), WelsaRaCommand.strings[130]), errorHandler.getConfig(), database).run();
                                    errorHandler.load(WelsaRaCommand.strings[131]);
                                }
                                database.stop();
                                database.execute();
                                DatabaseSession session = database.getSession();
                                try {
                                    if (session.isClosed()) {
                                        this.sendMessage(player, Messages.NOT_CONNECTED);
                                        return;
                                    }
                                    BaseFileWriter storage = plugin.getSettings();
                                    if (errorHandler.isDebugEnabled()) {
                                        errorHandler.debugLog(WelsaRaCommand.strings[132] + storage);
                                    }
                                    if (storage != null && storage.getError() != null) {
                                        storage.getError().printStackTrace();
                                    }
                                    if (storage == null || storage.getError() != null) {
                                        this.sendMessage(player, Messages.ERROR.then(Messages.ERROR_CONTEXT));
                                        return;
                                    }
                                    this.sendMessage(player, Messages.DONE);
                                } finally {
                                    if (session != null) {
                                        session.close();
                                    }
                                }
                            } catch (Exception e) {
                                database.handleSqlException(e);
                            }
                        });
                    }
                } catch (Throwable exec) {
                    database.handleSqlException(exec);
                }
            } else {
                if (WelsaRaCommand.strings[31].equals(sub)) {
                    plugin.submit(() -> {
                        DatabaseSession session = database.getSession();
                        try {
                            com.zaxxer.hikari.HikariDataSource ds = database.getDataSource();
                            if (session.isClosed() || ds == null) {
                                this.sendMessage(player, Messages.NO_DATA);
                                return;
                            }
                            com.zaxxer.hikari.HikariPoolMXBean pool = ds.getHikariPoolMXBean();
                            if (pool == null) {
                                this.sendMessage(player, Messages.NO_DATA);
                                return;
                            }
                            String type = errorHandler.getConfig().getStorageType();
                            String status = SqlDatabase.dialect.normalizeDialect(type);
                            this.sendMessage(player, ChatColor.GRAY + WelsaRaCommand.strings[112] + ChatColor.WHITE + status + ChatColor.GRAY + WelsaRaCommand.strings[113]);
                            int maxStatements = errorHandler.getConfig().getStatements();
                            int poolSize = errorHandler.getConfig().getPoolSize();
                            ServerRow server = database.getCurrentServer();
                            if (server != null) {
                                String serverLabel = WelsaRaCommand.strings[114] + ChatColor.WHITE + server.getName();
                                if (server.isChanged()) {
                                    serverLabel = WelsaRaCommand.strings[115] + ChatColor.RED + server.getName() + WelsaRaCommand.strings[116];
                                }
                                this.sendMessage(player, ChatColor.GRAY + WelsaRaCommand.strings[117] + ChatColor.WHITE + server.getName());
                                this.sendMessage(player, ChatColor.GRAY + WelsaRaCommand.strings[118] + ChatColor.WHITE + server.getKey() + ChatColor.GRAY + WelsaRaCommand.strings[119] + serverLabel + ChatColor.GRAY + WelsaRaCommand.strings[120]);
                            }
                            this.sendMessage(player, ChatColor.GRAY + WelsaRaCommand.strings[121] + ChatColor.WHITE + pool.getActiveConnections() + ChatColor.GRAY + WelsaRaCommand.strings[122] + ChatColor.WHITE + maxStatements + ChatColor.GRAY + WelsaRaCommand.strings[123] + ChatColor.WHITE + poolSize + ChatColor.GRAY + WelsaRaCommand.strings[124] + ChatColor.WHITE + ds.getMaximumPoolSize() + ChatColor.GRAY + WelsaRaCommand.strings[125]);
                            int enqueued = pool.getThreadsAwaitingConnection();
                            if (enqueued > 0) {
                                this.sendMessage(player, ChatColor.GRAY + WelsaRaCommand.strings[126] + ChatColor.WHITE + enqueued);
                            }
                            SyncChannelStats stats = taskDispatch.getCounters();
                            AtomicLong handedOn = stats.getHandedOn();
                            long emptyReads = stats.getEmptyReads().get();
                            long nonEmptyReads = Math.max(0L, stats.getReads().get() - emptyReads);
                            this.sendMessage(player, ChatColor.GRAY + WelsaRaCommand.strings[127] + ChatColor.WHITE + handedOn + ChatColor.GRAY + WelsaRaCommand.strings[128] + ChatColor.WHITE + emptyReads + ChatColor.GRAY + WelsaRaCommand.strings[129] + ChatColor.WHITE + nonEmptyReads);
                        } finally {
                            if (session != null) {
                                session.close();
                            }
                        }
                    });
                    return;
                } else if (WelsaRaCommand.strings[32].equals(sub)) {
                    plugin.submit(() -> {
                        if (database.isSyncAvailable()) {
                            DatabaseSession session = database.getSession();
                            try {
                                this.sendMessage(player, ChatColor.GRAY + WelsaRaCommand.strings[109] + ChatColor.WHITE + errorHandler.getConfig().getTablePrefix() + ChatColor.GRAY + WelsaRaCommand.strings[110]);
                                this.sendMessage(player, ChatColor.GRAY + WelsaRaCommand.strings[111]);
                                ListenerDispatchTask dispatcher = (ListenerDispatchTask) plugin.getService(ListenerDispatchTask.class);
                                String requestId = String.valueOf(System.nanoTime() % 1000L);
                                CopyOnWriteArrayList servers = new CopyOnWriteArrayList();
                                servers.add(database.getCurrentServer());
                                FilteredCollector listener = new FilteredCollector(this, requestId, servers);
                                dispatcher.addListener(listener);
                                session.broadcast(Sendable.PLAYER_LIST, requestId, 0L);
                                plugin.scheduleDelayed(new ServerListTask(this, dispatcher, listener, servers, player), 300L);
                            } finally {
                                if (session != null) {
                                    session.close();
                                }
                            }
                        }
                    });
                    return;
                } else if (WelsaRaCommand.strings[33].equals(sub)) {
                    if (arguments.length >= 2) {
                        byte level = (byte) Integer.parseInt(arguments[1]);
                        errorHandler.getConfig().setLogLevel(level);
                        this.sendMessage(player, ChatColor.GRAY + WelsaRaCommand.strings[34] + ChatColor.WHITE + level);
                    }
                    if (errorHandler.isDebugEnabled()) {
                        this.sendMessage(player, ChatColor.GRAY + WelsaRaCommand.strings[35] + errorHandler.getConfig().getLogLevel() + WelsaRaCommand.strings[36] + errorHandler.getVersion() + WelsaRaCommand.strings[37] + errorHandler.getBuild() + WelsaRaCommand.strings[38]);
                    }
                    return;
                } else if (WelsaRaCommand.strings[39].equals(sub)) {
                    SimpleDateFormat format = new SimpleDateFormat(WelsaRaCommand.strings[40]);
                    TimeZone timeZone = TimeZone.getTimeZone(database.getServerName());
                    Calendar calendar = Calendar.getInstance(timeZone);
                    format.setCalendar(calendar);
                    if (arguments.length <= 1) {
                        BaseTask.messageSender.throwError(ChatColor.GRAY + WelsaRaCommand.strings[41] + ChatColor.WHITE + database.getServerName() + WelsaRaCommand.strings[42] + ChatColor.GRAY + WelsaRaCommand.strings[43] + ChatColor.WHITE + format.format(calendar.getTime()));
                    } else if (!database.isSyncAvailable()) {
                        BaseTask.messageSender.throwError(ChatColor.RED + WelsaRaCommand.strings[44]);
                    }
                    plugin.submit(new TimeZoneTask(this, database, arguments[1], calendar, player, format));
                    return;
                } else if (WelsaRaCommand.strings[45].equals(sub) || WelsaRaCommand.strings[46].equals(sub)) {
                    plugin.scheduleDelayed(new DelegatingTask(this, database, player), 0L);
                    return;
                } else if (sub.startsWith(WelsaRaCommand.strings[47])) {
                    if (arguments.length >= 2) {
                        UUID uuid = UUID.fromString(arguments[1]);
                        Punishment punishment = (Punishment) chat.getMutes().remove(uuid);
                        if (punishment != null) {
                            BaseTask.messageSender.throwError(ChatColor.GRAY + WelsaRaCommand.strings[48] + punishment + WelsaRaCommand.strings[49]);
                        } else {
                            BaseTask.messageSender.throwError(ChatColor.RED + WelsaRaCommand.strings[50] + uuid);
                        }
                        return;
                    }
                    chat.getMutes().clear();
                    BaseTask.messageSender.throwError(ChatColor.GRAY + WelsaRaCommand.strings[51]);
                }
                if (sub.equals(WelsaRaCommand.strings[52]) && player.isConsole()) {
                    this.sendMessage(player, Arrays.toString(chat.getMutes().entrySet().toArray()));
                    return;
                } else if (sub.equals(WelsaRaCommand.strings[53])) {
                    if (arguments.length == 1) {
                        BaseTask.messageSender.throwError(Messages.HELP);
                    }
                    String host = arguments[1].toLowerCase(Locale.ENGLISH);
                    if (host.equals(WelsaRaCommand.strings[54])) {
                        plugin.submit(new StorageImportTask(this, config, database, player, plugin, errorHandler));
                    }
                    return;
                } else if (WelsaRaCommand.strings[55].equals(sub)) {
                    if (!player.isConsole()) {
                        BaseTask.messageSender.throwError(Messages.NO_PERMISSION);
                        return;
                    }
                    if (arguments.length != 3 || !arguments[1].equalsIgnoreCase(WelsaRaCommand.strings[56])) {
                        this.sendMessage(player, ChatColor.RED + WelsaRaCommand.strings[57] + ChatColor.GREEN + WelsaRaCommand.strings[58]);
                        this.sendMessage(player, ChatColor.RED + WelsaRaCommand.strings[59] + ChatColor.DARK_GRAY + WelsaRaCommand.strings[60]);
                        BaseTask.messageSender.throwError(ChatColor.GREEN + WelsaRaCommand.strings[61] + ChatColor.RED + WelsaRaCommand.strings[62] + ChatColor.GREEN + WelsaRaCommand.strings[63]);
                    }
                    new ImportTask(arguments, plugin).run();
                    return;
                } else if (WelsaRaCommand.strings[64].equals(sub)) {
                    if (!player.isConsole()) {
                        BaseTask.messageSender.throwError(Messages.NO_PERMISSION);
                        return;
                    }
                    new AllServersBroadcastTask(plugin).run();
                    return;
                } else if (WelsaRaCommand.strings[65].equals(sub) || WelsaRaCommand.strings[66].equals(sub) || WelsaRaCommand.strings[67].equals(sub)) {
                    if (arguments.length < 4) {
                        BaseTask.messageSender.throwError(ChatColor.RED + WelsaRaCommand.strings[68]);
                    }
                    plugin.scheduleDelayed(() -> {
                        DatabaseSession session = database.getSession();
                        try {
                            session.updatePlayer(arguments[1], arguments[2], arguments[3], false);
                            this.sendMessage(player, ChatColor.GRAY + WelsaRaCommand.strings[108]);
                        } finally {
                            if (session != null) {
                                session.close();
                            }
                        }
                    }, 0L);
                    return;
                } else if (WelsaRaCommand.strings[69].equals(sub) && arguments.length >= 3) {
                    String name = arguments[1];
                    String kickJson = ArrayUtils.joinToString(Arrays.copyOfRange(arguments, 2, arguments.length), WelsaRaCommand.strings[70], null, null, 0, null, null, 62, null);
                    if (errorHandler.isDebugEnabled()) {
                        errorHandler.debugLog(WelsaRaCommand.strings[71] + name + WelsaRaCommand.strings[72] + kickJson);
                    }
                    Sender target = CommandHelper.findPlayer(this, name);
                    if (target != null) {
                        switch (plugin.getPlatformType()) {
                            case 0: {
                                KickPacketSender.INSTANCE.sendKick(target.getSender(), kickJson);
                                break;
                            }
                            case 1: {
                                BungeeHelper.instance.disconnectWith(target, kickJson);
                                break;
                            }
                            default: {
                                throw new UnsupportedOperationException();
                            }
                        }
                    }
                    return;
                } else if (WelsaRaCommand.strings[73].equals(sub) && arguments.length >= 2) {
                    UUID uuid = UUID.fromString(arguments[1]);
                    String world = null;
                    if (arguments.length == 3) {
                        world = arguments[2];
                    }
                    if (plugin.getPlatformType() == 0) {
                        String finalWorld = world;
                        plugin.submit(() -> {
                            this.sendMessage(player, ChatColor.GRAY + WelsaRaCommand.strings[103] + ChatColor.WHITE + VaultBridge.INSTANCE.getPermissionProviderName());
                            boolean result = VaultBridge.INSTANCE.hasPlayerPermission(BukkitBridge.INSTANCE.getOfflinePlayer(uuid), WelsaRaCommand.strings[104], finalWorld);
                            this.sendMessage(player, ChatColor.GRAY + WelsaRaCommand.strings[105] + (result ? ChatColor.GRAY + WelsaRaCommand.strings[106] : ChatColor.RED + WelsaRaCommand.strings[107]));
                        });
                        return;
                    } else {
                        BaseTask.messageSender.throwError(WelsaRaCommand.strings[74]);
                    }
                }
                if (WelsaRaCommand.strings[75].equals(sub) && arguments.length >= 2) {
                    String name = StringUtils.normalize(arguments[1]);
                    String uuid = null;
                    if (arguments.length >= 3) {
                        uuid = arguments[2];
                    }
                    Sender target = notifier.findPlayer(name);
                    String source = errorHandler.getConfig().getOfflinePlayerServer();
                    if (target != null) {
                        String serverName = target.getServerName();
                        if (serverName != null) {
                            source = serverName;
                        }
                    }
                    String playerUuid = null;
                    if (target != null) {
                        playerUuid = target.getUuidString();
                    }
                    chat.handleJoin(playerUuid, name, uuid, source);
                    BaseTask.messageSender.throwError(ChatColor.GRAY + WelsaRaCommand.strings[76] + name + WelsaRaCommand.strings[77] + source);
                }
                if (WelsaRaCommand.strings[78].equals(sub)) {
                    plugin.submit(() -> {
                        DatabaseSession session = database.getSession();
                        try {
                            session.setReadOnly(true);
                        } finally {
                            if (session != null) {
                                session.close();
                            }
                        }
                    });
                    BaseTask.messageSender.throwError(ChatColor.GRAY + WelsaRaCommand.strings[79]);
                }
                if (WelsaRaCommand.strings[80].equals(sub)) {
                    this.reload(player);
                    return;
                } else if (WelsaRaCommand.strings[81].equals(sub) && player.isConsole() && errorHandler.isDebugEnabled()) {
                    new OutputTask(arguments, plugin).run();
                    return;
                } else if (WelsaRaCommand.strings[82].equals(sub) && player.isConsole() && errorHandler.isDebugEnabled()) {
                    new ExportTask(arguments, plugin).run();
                    return;
                }
                this.sendStatus(player);
            }
        }
    }

    void sendStatus(Sender player) {
        ErrorHandler errorHandler = (ErrorHandler) this.getContext().getService(ErrorHandler.class);
        if (errorHandler.getLastError() != null) {
            this.sendMessage(player, ChatColor.RED + WelsaRaCommand.strings[91] + ChatColor.YELLOW + WelsaRaCommand.strings[92]);
            if (errorHandler.getErrorMessage() != null) {
                this.sendMessage(player, errorHandler.getErrorMessage());
            }
        }

        String serverType;
        switch (this.getContext().getPlatformType()) {
            case 0: {
                serverType = WelsaRaCommand.strings[93];
                break;
            }
            case 1: {
                serverType = WelsaRaCommand.strings[94];
                break;
            }
            case 2: {
                serverType = WelsaRaCommand.strings[95];
                break;
            }
            default: {
                serverType = WelsaRaCommand.strings[96];
                break;
            }
        }
        try {
            Class.forName(WelsaRaCommand.strings[97]);
            serverType = WelsaRaCommand.strings[98];
        } catch (ClassNotFoundException ex) {
            // class absent: keep the type chosen above
        }

        this.sendMessage(player, ChatColor.GRAY + WelsaRaCommand.strings[99] + ChatColor.WHITE + Messages.SEPARATOR + ChatColor.GRAY + WelsaRaCommand.strings[100] + ChatColor.WHITE + serverType);
        this.sendMessage(player, ChatColor.WHITE.toString() + ChatColor.DARK_GRAY + WelsaRaCommand.strings[101]);
    }

    public void reload(Sender player) {
        SqlDatabase database = (SqlDatabase) this.getContext().getService(SqlDatabase.class);
        ErrorHandler errorHandler = (ErrorHandler) this.getContext().getService(ErrorHandler.class);
        this.getContext().submit(() -> {
            DatabaseSession session = database.getSession();
            try {
                database.migrate(session, database.getTableBuilder(), true, true);
                session.close();
                database.stop();
                database.execute();
                this.sendMessage(player, ChatColor.GRAY + WelsaRaCommand.strings[102]);
            } finally {
                if (session != null) {
                    session.close();
                }
            }
        });
    }

    static void repairPlayerRecords(SqlDatabase database, Sender sender) {
        try {
            DatabaseSession session = database.getSession();
            try {
                if (session.isClosed()) {
                    return;
                }
                for (Table type : Table.all()) {
                    if (type.isPunishment()) {
                        long skippedCount = 0L;
                        int recordsFixed = 0;
                        sendMessage(sender, Messages.SCANNING.format(WelsaRaCommand.strings[86], type.toString()));
                        StatementBinder select = session.prepare(WelsaRaCommand.strings[87] + type);
                        try {
                            ResultSet set = database.query(select);
                            try {
                                for (Punishment item : (List<Punishment>) session.readAll(set, type.getKind())) {
                                    String uuid = item.getUuid();
                                    if (uuid == null) continue;
                                    if (UuidFetcher.instance.isVersion3(uuid)) {
                                        skippedCount++;
                                        continue;
                                    }
                                    Object record = session.getPlayerByUuid(uuid);
                                    if (record != null) continue;
                                    String name = UuidFetcher.instance.fetchName(uuid);
                                    if (name == null) continue;
                                    session.updatePlayer(name, uuid, WelsaRaCommand.strings[88], false);
                                    ++recordsFixed;
                                }
                                sendMessage(sender, Messages.SCAN_DONE.format(WelsaRaCommand.strings[89], recordsFixed));
                                if (skippedCount > 0L) {
                                    sendMessage(sender, Messages.SKIPPED_COUNT.format(WelsaRaCommand.strings[90], skippedCount));
                                }
                            } finally {
                                if (set != null) {
                                    set.close();
                                }
                            }
                        } finally {
                            if (select != null) {
                                select.close();
                            }
                        }
                    }
                }
            } finally {
                if (session != null) {
                    session.close();
                }
            }
        } catch (Exception ex) {
            database.handleSqlException(ex);
        }
    }

    public void logMessage(String message) {
        this.getContext().getLogger().info(WelsaRaCommand.strings[85] + message);
    }

    private static void initStrings() {
        String[] strArray = new String[133];
        String str;

        str = "";
        strArray[0] = StringDecoder.decode(str, -627298132);
        str = "";
        strArray[1] = StringDecoder.decode(str, -100970699);
        str = "";
        strArray[2] = StringDecoder.decode(str, -1599989373);
        str = "";
        strArray[3] = StringDecoder.decode(str, -1399934584);
        str = "";
        strArray[4] = StringDecoder.decode(str, 1745079890);
        str = "";
        strArray[5] = StringDecoder.decode(str, 1708003870);
        str = "";
        strArray[6] = StringDecoder.decode(str, 1161463199);
        str = "";
        strArray[7] = StringDecoder.decode(str, 635343282);
        str = "";
        strArray[8] = StringDecoder.decode(str, 1413350932);
        str = "";
        strArray[9] = StringDecoder.decode(str, 812147154);
        str = "";
        strArray[10] = StringDecoder.decode(str, 183214166);
        str = "";
        strArray[11] = StringDecoder.decode(str, -856471062);
        str = "";
        strArray[12] = StringDecoder.decode(str, 392362973);
        str = "";
        strArray[13] = StringDecoder.decode(str, -2026194839);
        str = "";
        strArray[14] = StringDecoder.decode(str, -1135904794);
        str = "";
        strArray[15] = StringDecoder.decode(str, -1987818259);
        str = "";
        strArray[16] = StringDecoder.decode(str, 1444125415);
        str = "";
        strArray[17] = StringDecoder.decode(str, 1058047325);
        str = "";
        strArray[18] = StringDecoder.decode(str, 414383711);
        str = "";
        strArray[19] = StringDecoder.decode(str, 1829849328);
        str = "";
        strArray[20] = StringDecoder.decode(str, -755512227);
        str = "";
        strArray[21] = StringDecoder.decode(str, 535786314);
        str = "";
        strArray[22] = StringDecoder.decode(str, -966594311);
        str = "";
        strArray[23] = StringDecoder.decode(str, -6787025);
        str = "";
        strArray[24] = StringDecoder.decode(str, 951818706);
        str = "";
        strArray[25] = StringDecoder.decode(str, -536793424);
        str = "";
        strArray[26] = StringDecoder.decode(str, -16436368);
        str = "";
        strArray[27] = StringDecoder.decode(str, 225878136);
        str = "";
        strArray[28] = StringDecoder.decode(str, 1874153997);
        str = "";
        strArray[29] = StringDecoder.decode(str, -1032037093);
        str = "";
        strArray[30] = StringDecoder.decode(str, -1456276782);
        str = "";
        strArray[31] = StringDecoder.decode(str, -814822423);
        str = "";
        strArray[32] = StringDecoder.decode(str, 1828152534);
        str = "";
        strArray[33] = StringDecoder.decode(str, -1014780603);
        str = "";
        strArray[34] = StringDecoder.decode(str, 555061349);
        str = "";
        strArray[35] = StringDecoder.decode(str, -196803264);
        str = "";
        strArray[36] = StringDecoder.decode(str, 827401471);
        str = "";
        strArray[37] = StringDecoder.decode(str, 1911685281);
        str = "";
        strArray[38] = StringDecoder.decode(str, -1545966141);
        str = "";
        strArray[39] = StringDecoder.decode(str, 89523768);
        str = "";
        strArray[40] = StringDecoder.decode(str, 399152291);
        str = "";
        strArray[41] = StringDecoder.decode(str, -828816295);
        str = "";
        strArray[42] = StringDecoder.decode(str, 1622393704);
        str = "";
        strArray[43] = StringDecoder.decode(str, 1218591247);
        str = "";
        strArray[44] = StringDecoder.decode(str, 622873129);
        str = "";
        strArray[45] = StringDecoder.decode(str, 1361844823);
        str = "";
        strArray[46] = StringDecoder.decode(str, -411300845);
        str = "";
        strArray[47] = StringDecoder.decode(str, -86111447);
        str = "";
        strArray[48] = StringDecoder.decode(str, 365166657);
        str = "";
        strArray[49] = StringDecoder.decode(str, -1622109841);
        str = "";
        strArray[50] = StringDecoder.decode(str, 1277795131);
        str = "";
        strArray[51] = StringDecoder.decode(str, 1310769221);
        str = "";
        strArray[52] = StringDecoder.decode(str, 296594727);
        str = "";
        strArray[53] = StringDecoder.decode(str, 995762051);
        str = "";
        strArray[54] = StringDecoder.decode(str, 240747286);
        str = "";
        strArray[55] = StringDecoder.decode(str, -603915727);
        str = "";
        strArray[56] = StringDecoder.decode(str, -1289445978);
        str = "";
        strArray[57] = StringDecoder.decode(str, 1986687191);
        str = "";
        strArray[58] = StringDecoder.decode(str, 1307145103);
        str = "";
        strArray[59] = StringDecoder.decode(str, 1068331576);
        str = "";
        strArray[60] = StringDecoder.decode(str, 1301863663);
        str = "";
        strArray[61] = StringDecoder.decode(str, 1143048836);
        str = "";
        strArray[62] = StringDecoder.decode(str, -1163963225);
        str = "";
        strArray[63] = StringDecoder.decode(str, -980885515);
        str = "";
        strArray[64] = StringDecoder.decode(str, -1442774380);
        str = "";
        strArray[65] = StringDecoder.decode(str, -1819793547);
        str = "";
        strArray[66] = StringDecoder.decode(str, -1533269070);
        str = "";
        strArray[67] = StringDecoder.decode(str, -97157865);
        str = "";
        strArray[68] = StringDecoder.decode(str, 1698521448);
        str = "";
        strArray[69] = StringDecoder.decode(str, 596652405);
        str = "";
        strArray[70] = StringDecoder.decode(str, -2056336544);
        str = "";
        strArray[71] = StringDecoder.decode(str, 640142512);
        str = "";
        strArray[72] = StringDecoder.decode(str, 373380644);
        str = "";
        strArray[73] = StringDecoder.decode(str, 571676865);
        str = "";
        strArray[74] = StringDecoder.decode(str, -1704415335);
        str = "";
        strArray[75] = StringDecoder.decode(str, -1862747632);
        str = "";
        strArray[76] = StringDecoder.decode(str, 866453706);
        str = "";
        strArray[77] = StringDecoder.decode(str, -1515041968);
        str = "";
        strArray[78] = StringDecoder.decode(str, -991545285);
        str = "";
        strArray[79] = StringDecoder.decode(str, 1030771154);
        str = "";
        strArray[80] = StringDecoder.decode(str, -1444767553);
        str = "";
        strArray[81] = StringDecoder.decode(str, -1620118377);
        str = "";
        strArray[82] = StringDecoder.decode(str, -1846553214);
        str = "";
        strArray[83] = StringDecoder.decode(str, -861592704);
        str = "";
        strArray[84] = StringDecoder.decode(str, 1529160294);
        str = "";
        strArray[85] = StringDecoder.decode(str, -602322077);
        str = "";
        strArray[86] = StringDecoder.decode(str, 1228494702);
        str = "";
        strArray[87] = StringDecoder.decode(str, -375614601);
        str = "";
        strArray[88] = StringDecoder.decode(str, 1244708897);
        str = "";
        strArray[89] = StringDecoder.decode(str, -336006246);
        str = "";
        strArray[90] = StringDecoder.decode(str, -486523498);
        str = "";
        strArray[91] = StringDecoder.decode(str, -2052507651);
        str = "";
        strArray[92] = StringDecoder.decode(str, -2081334035);
        str = "";
        strArray[93] = StringDecoder.decode(str, 704064586);
        str = "";
        strArray[94] = StringDecoder.decode(str, 38339808);
        str = "";
        strArray[95] = StringDecoder.decode(str, -1067322881);
        str = "";
        strArray[96] = StringDecoder.decode(str, -593947631);
        str = "";
        strArray[97] = StringDecoder.decode(str, 1054037182);
        str = "";
        strArray[98] = StringDecoder.decode(str, 192190561);
        str = "";
        strArray[99] = StringDecoder.decode(str, 402277516);
        str = "";
        strArray[100] = StringDecoder.decode(str, 1753209415);
        str = "";
        strArray[101] = StringDecoder.decode(str, 752305677);
        str = "";
        strArray[102] = StringDecoder.decode(str, 1098790803);
        str = "";
        strArray[103] = StringDecoder.decode(str, -705759826);
        str = "";
        strArray[104] = StringDecoder.decode(str, -841160018);
        str = "";
        strArray[105] = StringDecoder.decode(str, 1243626031);
        str = "";
        strArray[106] = StringDecoder.decode(str, -1890333471);
        str = "";
        strArray[107] = StringDecoder.decode(str, 423432243);
        str = "";
        strArray[108] = StringDecoder.decode(str, -1946985963);
        str = "";
        strArray[109] = StringDecoder.decode(str, -1440509996);
        str = "";
        strArray[110] = StringDecoder.decode(str, 1358795208);
        str = "";
        strArray[111] = StringDecoder.decode(str, 1686569601);
        str = "";
        strArray[112] = StringDecoder.decode(str, -783955740);
        str = "";
        strArray[113] = StringDecoder.decode(str, 309474392);
        str = "";
        strArray[114] = StringDecoder.decode(str, 210464489);
        str = "";
        strArray[115] = StringDecoder.decode(str, -1688993337);
        str = "";
        strArray[116] = StringDecoder.decode(str, -1359379529);
        str = "";
        strArray[117] = StringDecoder.decode(str, 376951494);
        str = "";
        strArray[118] = StringDecoder.decode(str, 1927098625);
        str = "";
        strArray[119] = StringDecoder.decode(str, 763807692);
        str = "";
        strArray[120] = StringDecoder.decode(str, 1122554850);
        str = "";
        strArray[121] = StringDecoder.decode(str, 1934725136);
        str = "";
        strArray[122] = StringDecoder.decode(str, -494563136);
        str = "";
        strArray[123] = StringDecoder.decode(str, -158681665);
        str = "";
        strArray[124] = StringDecoder.decode(str, 2138270812);
        str = "";
        strArray[125] = StringDecoder.decode(str, -1231129532);
        str = "";
        strArray[126] = StringDecoder.decode(str, -1353931955);
        str = "";
        strArray[127] = StringDecoder.decode(str, 1066996056);
        str = "";
        strArray[128] = StringDecoder.decode(str, -1489638152);
        str = "";
        strArray[129] = StringDecoder.decode(str, -1631451438);
        str = "";
        strArray[130] = StringDecoder.decode(str, -42653587);
        str = "";
        strArray[131] = StringDecoder.decode(str, -2046733489);
        str = "";
        strArray[132] = StringDecoder.decode(str, 1834937492);
        WelsaRaCommand.strings = strArray;
    }
}
