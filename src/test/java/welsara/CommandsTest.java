package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.bukkit.StandInPlayer;
import stubs.bukkit.StandInServer;

// Issue 4, items 3-6: every command and every subcommand of the main command, in the Bukkit stand-in, in this JVM, with the
// plug-in's classes taken from its jar (pom: execution commands-test), as a host takes them.
// What the plug-in's own start does (as in HostStartTest): its class scan stops at the first class whose static initialiser
// fails (a hidden name), and nothing is registered with the host. The scanner passes over a class that failed once, so the
// test starts the plug-in again, as a host's reload would, until its scan has made its components; that start stops at
// ErrorHandler.start (the settings file's name is hidden), before the registry runs, so the test runs the plug-in's registry
// itself (AbstractRegistry.execute: every RegisteredCommand of the jar made through its (HostPlugin) constructor and registered with the
// server's command map), then finds each command in the registry by class and runs it through the registry.
// At run time there are no settings (Config stays null) and no database (SqlDatabase needs LazyValue), and the texts are
// hidden (empty, so not sent): each command runs to its first check, its first setting or the database, as each test says.
class CommandsTest {
    private static StandInServer server;
    private static BukkitPlugin plugin;
    private static AbstractRegistry registry;
    private static Sender console;
    private static Throwable firstStart;
    private static boolean registeredByFirstStart;
    // What every logger publishes during a test (it reaches the root logger): the errors that the jobs report.
    private final List<LogRecord> log = new CopyOnWriteArrayList<>();
    private final Handler watcher = new Handler() {
        @Override
        public void publish(LogRecord record) {
            log.add(record);
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @BeforeAll
    static void start() throws Exception {
        server = new StandInServer(true);
        Bukkit.setServer(server);
        PluginDescriptionFile description;
        try (InputStream in = CommandsTest.class.getResourceAsStream("/plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        plugin = (BukkitPlugin) server.getPluginManager().loadPlugin(CommandsTest.class.getClassLoader(), description,
                Files.createDirectories(Path.of("target", "test-run", "commands")).toFile());
        try {
            server.getPluginManager().enablePlugin(plugin);
        } catch (Throwable e) {
            firstStart = e;
        }
        registeredByFirstStart = plugin.getCommandManager() != null || server.getPluginCommand("") != null;
        for (int i = 0; i < 3 && plugin.getCommandManager() == null; i++) {
            try {
                plugin.start();
            } catch (Throwable e) {
                // the scan's next failing class, then ErrorHandler.start
            }
        }
        registry = plugin.getCommandManager();
        registry.execute();
        console = plugin.getConsoleSender();
    }

    @BeforeEach
    void watch() {
        Logger.getLogger("").addHandler(watcher);
        server.getConsoleSender().getMessages().clear();
    }

    @AfterEach
    void unwatch() {
        Logger.getLogger("").removeHandler(watcher);
        BaseTask.getCurrentSender().remove();
    }

    private static RegisteredCommand command(Class<?> type) {
        for (Object command : registry.getLoaded()) {
            if (command.getClass() == type) {
                return (RegisteredCommand) command;
            }
        }
        throw new AssertionError(type + " not in the registry");
    }

    // Runs the command through the registry and waits for its job, and the jobs that it hands on, on the plug-in's executor;
    // the console's messages.
    private static List<String> run(Class<?> type, Sender sender, String... args) throws InterruptedException {
        ThreadPoolExecutor executor = plugin.getExecutor();
        long done = executor.getCompletedTaskCount();
        registry.invoke(command(type), sender, args);
        for (int i = 0; i < 500 && (executor.getCompletedTaskCount() == done || executor.getCompletedTaskCount() < executor.getTaskCount()); i++) {
            Thread.sleep(10);
        }
        return server.getConsoleSender().getMessages();
    }

    // The error that the command's job reported (CommandTask → ErrorHandler.error), or null.
    private Throwable reported() {
        for (LogRecord record : log) {
            if (record.getThrown() != null) {
                return record.getThrown();
            }
        }
        return null;
    }

    private static void assertMissing(Throwable error, String what) {
        assertInstanceOf(NullPointerException.class, error);
        assertTrue(error.getMessage().contains(what), error.getMessage());
    }

    private static Object reply(Runnable job) {
        return assertThrows(ValueWrapperException.class, job::run).getValue();
    }

    private static Connection h2() throws SQLException {
        return DriverManager.getConnection("jdbc:h2:mem:");
    }

    @Test
    void theStartStopsInItsScanAndTheRegistryRegistersEveryCommandWithTheServer() throws Exception {
        assertInstanceOf(ExceptionInInitializerError.class, firstStart);
        assertFalse(registeredByFirstStart);
        assertInstanceOf(BukkitCommandExecutor.class, registry);
        List<Class<?>> types = new ArrayList<>();
        registry.getLoaded().forEach(command -> types.add(command.getClass()));
        assertEquals(Set.of(CheckAllCommand.class, ExpireCommand.class, HistoryPageCommand.class, ListCommand.class,
                GeoLookupCommand.class, ClearChatCommand.class, PunishmentInfoCommand.class, QueryCommand.class,
                SyncCommand.class, ToggleCommand.class, WelsaRaCommand.class), Set.copyOf(types));
    }

    // Harmless mistakes that the commands check for before anything else. The console is not a player: CheckAll gives
    // the player-only reply and does not go on to the settings. Given no player, a command refuses with its usage, the
    // message named by the command's name and a key, both hidden (empty): there is no message of that name.
    @Test
    void commandsStopAtTheirOwnChecks() throws Exception {
        run(CheckAllCommand.class, console);
        assertNull(reported());
        for (Class<?> type : List.of(ExpireCommand.class, PunishmentInfoCommand.class, QueryCommand.class)) {
            run(type, console);
            Throwable error = reported();
            assertInstanceOf(IllegalArgumentException.class, error, type.getName());
            assertTrue(java.util.Arrays.stream(error.getStackTrace()).anyMatch(frame -> frame.getMethodName().equals("throwPermissionDenied")));
            log.clear();
        }
    }

    @Test
    void toggleSilencesAndUnsilencesAStaffPlayer() throws Exception {
        PunishmentNotifier notifier = (PunishmentNotifier) plugin.getService(PunishmentNotifier.class);
        run(ToggleCommand.class, console); // the console has nothing to toggle
        assertTrue(notifier.silenced.isEmpty());
        StandInPlayer staff = new StandInPlayer(server, "Staff", UUID.randomUUID(), null);
        staff.addPermission(command(ToggleCommand.class).getPermission());
        Sender sender = plugin.getOrCreateSender(staff);
        run(ToggleCommand.class, sender);
        assertTrue(notifier.silenced.contains(staff.getUniqueId()));
        run(ToggleCommand.class, sender);
        assertFalse(notifier.silenced.contains(staff.getUniqueId()));
        assertNull(reported());
    }

    // The commands that go on to a setting or the database stop there.
    @Test
    void commandsStopAtTheSettingsOrTheDatabase() throws Exception {
        run(ListCommand.class, console, "Nobody");
        assertMissing(reported(), "getConfig()");
        log.clear();
        run(HistoryPageCommand.class, console, "Nobody");
        assertMissing(reported(), "SqlDatabase");
    }

    // The main command: the status, and every other subcommand behind the activation check, which nothing sets.
    @Test
    void mainCommandShowsItsStatusAndEndsEveryCheckedSubcommandInItsError() throws Exception {
        // the status: the platform line and the version line (their texts hidden), after the last error if there is one
        List<String> lines = List.of(ChatColor.GRAY + "" + ChatColor.WHITE + ChatColor.GRAY + ChatColor.WHITE, ChatColor.WHITE + "" + ChatColor.DARK_GRAY);
        List<String> status = run(WelsaRaCommand.class, console);
        assertEquals(lines, status.subList(status.size() - 2, status.size()), status.toString());
        server.getConsoleSender().getMessages().clear();
        status = run(WelsaRaCommand.class, console, "reload");
        assertInstanceOf(java.io.IOException.class, reported());
        assertEquals(List.of(ChatColor.RED + "" + ChatColor.YELLOW, "java.io.IOException"), status.subList(0, 2));
        assertEquals(lines, status.subList(2, 4));
    }

    // With the check set by the test: every subcommand name is hidden (empty), and a subcommand that is not compared by
    // equality but by its start (the pending chat punishments) takes any word.
    @Test
    void behindTheActivationCheckThePendingChatPunishmentsSubcommandRuns() throws Exception {
        Field handle = WelsaRaCommand.class.getDeclaredField("handle");
        handle.setAccessible(true);
        handle.set(null, new Object());
        try {
            UUID player = UUID.randomUUID();
            UUID other = UUID.randomUUID();
            ChatModule chat = (ChatModule) plugin.getService(ChatModule.class);
            chat.getMutes().put(player, "pending");
            assertEquals(List.of(ChatColor.RED + other.toString()), run(WelsaRaCommand.class, console, "pending", other.toString()));
            assertTrue(chat.getMutes().containsKey(player));
            server.getConsoleSender().getMessages().clear();
            assertEquals(List.of(ChatColor.GRAY.toString()), run(WelsaRaCommand.class, console, "pending"));
            assertTrue(chat.getMutes().isEmpty());
        } finally {
            handle.set(null, null);
        }
    }

    // The subcommands' own bodies, made as the main command makes them, with the plug-in.
    @Test
    void staffBroadcastNeedsAMessage() {
        BaseTask.getCurrentSender().set(console);
        assertEquals(ColorScheme.ERROR.toString(), reply(new BatchTask(new String[]{"broadcast"}, plugin)));
    }

    // The database jobs of the subcommands (on a session of an in-memory database): on a closed session each stops at its
    // own check; on an open one each goes on to the settings (a table's name takes their table prefix) or to the
    // database service. The import's task stops at the database.
    @Test
    void subcommandJobsCheckTheirSessionAndReachTheDatabase() throws Exception {
        BaseTask.getCurrentSender().set(console);
        ArgsDispatchTask remove = new ArgsDispatchTask(new String[]{"remove", "Nobody"}, plugin);
        ArgumentsTask server = new ArgumentsTask(new String[]{"server", "lobby"}, plugin);
        BatchTask broadcast = new BatchTask(new String[]{"broadcast", "hi"}, plugin);
        List<ValueMapper> jobs = List.of(new TargetNameAction(remove), new ServerBroadcastTask(server),
                new BroadcastEnabledTypes(new AllServersBroadcastTask(plugin)));
        Connection closed = h2();
        closed.close();
        for (ValueMapper job : jobs) {
            assertThrows(ValueWrapperException.class, () -> job.apply(new DatabaseSession(plugin, closed)), job.getClass().getName());
        }
        try (Connection open = h2()) {
            for (ValueMapper job : List.of(jobs.get(0), jobs.get(1), jobs.get(2), new ListMessageAction(broadcast, new ArrayList(List.of("broadcast", "hi"))))) {
                String missing = assertThrows(NullPointerException.class, () -> job.apply(new DatabaseSession(plugin, open))).getMessage();
                assertTrue(missing.contains("getConfig()") || missing.contains("SqlDatabase"), missing);
            }
        }
        assertMissing(assertThrows(NullPointerException.class, new ImportTask(new String[]{"import", "confirm", "bans.json"}, plugin)::run), "SqlDatabase");
    }

    @Test
    void debugOutputNeedsAnArgument() {
        BaseTask.getCurrentSender().set(console);
        assertEquals(Messages.USAGE, reply(new OutputTask(new String[]{"output"}, plugin)));
    }

    @Test
    void exportLinesReadBackAsTheSamePunishment() {
        Punishment ban = new Punishment(PunishmentKind.BAN, UUID.randomUUID().toString(), "Alice", "spam", "Staff", "*", "*",
                "127.0.0.1", 1000L, 0L, (byte) 0, false, false, true, 5L, 0, null);
        assertEquals(ban, ExportTask.fromLine(ExportTask.toLine(ban)));
    }

    // The cross-server list: the collector keeps the servers that answer its request, and the delayed step takes it off
    // the plug-in's sync reader and lists them.
    @Test
    void crossServerListCollectsTheServersThatAnswer() throws Exception {
        ListenerDispatchTask reader = (ListenerDispatchTask) plugin.getService(ListenerDispatchTask.class);
        WelsaRaCommand main = (WelsaRaCommand) command(WelsaRaCommand.class);
        CopyOnWriteArrayList servers = new CopyOnWriteArrayList();
        servers.add(new ServerRow(1L, "lobby", "lobby"));
        FilteredCollector collector = new FilteredCollector(main, "42", servers);
        reader.addListener(collector);
        collector.accept(new ServerRow(2L, "survival", "survival"), Sendable.COLLECT, "42");
        collector.accept(new ServerRow(3L, "other", "other"), Sendable.COLLECT, "7");
        collector.accept(new ServerRow(4L, "direct", "direct"), Sendable.DIRECT, "42");
        new ServerListTask(main, reader, collector, servers, console).run();
        String list = server.getConsoleSender().getMessages().get(0);
        assertTrue(list.contains("2") && list.contains("lobby") && list.contains("survival") && !list.contains("other"), list);
        assertEquals(0L, reader.getCounters().getHandedOn().get());
    }

    // Search and the import from another storage go to the database first.
    @Test
    void databaseSubcommandsReachTheDatabase() {
        WelsaRaCommand main = (WelsaRaCommand) command(WelsaRaCommand.class);
        assertThrows(NullPointerException.class, new SearchTask(main, plugin, null, console, new String[]{"search", "Nobody"})::run);
        // the import reads its source type from the settings, which are not loaded, and hands that error to the database
        assertMissing(assertThrows(NullPointerException.class, new StorageImportTask(main, null, null, console, plugin, null)::run), "this.database");
    }

    @Test
    void readOnlyModeSetsTheSessionReadOnly() {
        List<Object> calls = new ArrayList<>();
        Connection connection = (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[]{Connection.class},
                (proxy, method, args) -> calls.add(method.getName() + args[0]) ? null : null);
        new DatabaseSession(plugin, connection).setReadOnly(true);
        assertEquals(List.of("setReadOnlytrue"), calls);
    }

    // Raw kick: on Bukkit a disconnect packet through ProtocolLib, on BungeeCord through BungeeHelper; the Vault test
    // without a Vault permission provider (PunishmentNotifier.execute, which looks it up, stops at the settings).
    @Test
    void rawKickAndVaultTest() {
        Player target = new StandInPlayer(server, "Target", UUID.randomUUID(), null);
        List<Object> sent = new ArrayList<>();
        ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(PacketAdapter.params(plugin, PacketType.Play.Server.KICK_DISCONNECT)) {
            @Override
            public void onPacketSending(PacketEvent event) {
                sent.add(event.getPlayer());
                sent.add(event.getPacket().getChatComponents().read(0).getJson());
            }
        });
        KickPacketSender.INSTANCE.sendKick(target, "{\"text\":\"bye\"}");
        assertEquals(List.of(target, "{\"text\":\"bye\"}"), sent);
        // BungeeHelper's static initialiser looks up a class by a hidden name: it cannot be initialised
        assertThrows(LinkageError.class, () -> BungeeHelper.instance.disconnectWith(console, "{\"text\":\"bye\"}"));
        assertEquals("", VaultBridge.INSTANCE.getPermissionProviderName());
        assertFalse(VaultBridge.INSTANCE.hasPlayerPermission(server.getOfflinePlayer(target.getUniqueId()), "", null));
    }

    // The help lines start with the first four letters of a label, which is hidden (empty).
    @Test
    void helpSubcommandStopsAtItsHiddenLabel() {
        BaseTask.getCurrentSender().set(console);
        assertThrows(StringIndexOutOfBoundsException.class, new MessageTask(plugin)::run);
    }

    // Velocity: the plug-in's own start (in this JVM, its scan past the classes that failed before) makes RootCommand, the
    // registry that registers each VelocityCommand with the proxy's CommandManager; run as the start runs it, it stops at
    // ErrorHandler.start (the settings file's name is hidden) before it registers anything, and past that NamedCommandFilter
    // would drop every command, whose hidden name is the filter's: the proxy answers no console line.
    @Test
    void velocityRegistryRegistersNothingWithTheProxy() throws Exception {
        stubs.velocity.StandInProxy proxy = StandInHosts.velocityProxy();
        try {
            VelocityPlugin velocity = StandInHosts.velocity(proxy, StandInHosts.folder("velocity-commands"));
            RootCommand root = assertInstanceOf(RootCommand.class, velocity.getCommandManager());
            assertMissing(assertThrows(NullPointerException.class, root::execute), "this.store");
            assertNull(root.getLoaded());
            assertTrue(root.createHandlers().isEmpty());
            assertFalse(proxy.getCommandManager().hasCommand(""));
            assertFalse(proxy.getCommandManager().executeAsync(proxy.getConsoleCommandSource(), "").join());
        } finally {
            Platform.INSTANCE.setPlugin(plugin); // the Velocity start took the plug-ins' shared place: the Bukkit one's again
        }
    }

    // BungeeCord: BungeeCommandRegistry registers each BungeeCommand with the proxy's PluginManager for the BungeePlugin that it is
    // made with, but BungeeCord's Plugin constructor needs the plug-in's class loader, which this JVM does not give it; in
    // the BungeeCord launcher (its own class loader) the start aborts in its class scan before it makes BungeeCommandRegistry, so
    // BungeeCord's PluginManager has no command of the plug-in to hand a console line to.
    @Test
    void bungeeCordRegistryIsNeverMadeAndTheProxyAnswersNoCommand() throws Exception {
        IllegalStateException error = assertThrows(IllegalStateException.class, BungeePlugin::new);
        assertTrue(error.getMessage().contains("PluginClassloader"), error.getMessage());
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Xshare:off",
                "-Djava.system.class.loader=stubs.bungee.HostClassLoader", "-cp", "target/classes" + java.io.File.pathSeparator
                + Files.readString(Path.of("target/classpath.txt")).strip(), "stubs.BungeeLauncher", "target/welsara-2.10.0.jar"));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (java.io.OutputStream in = process.getOutputStream()) {
            in.write("x\n".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        String log = new String(process.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, java.util.concurrent.TimeUnit.SECONDS), log);
        assertTrue(log.contains("Loaded WelsaRa v2.10.0: welsara.BungeePlugin from file:"), log);
        assertTrue(log.contains("Error occurred while"), log);
        assertTrue(log.contains("Unknown command 'x': no plug-in has registered it"), log);
    }
}
