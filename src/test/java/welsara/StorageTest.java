package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.Test;

import stubs.bukkit.StandInServer;

// The storage jobs of issue 5, with the plug-in in its Bukkit stand-in and its components made as its start makes them
// (StandInHosts.startComponents). In every run SqlDatabase cannot be made (LazyValue's static initialiser needs a hidden
// field name) and ErrorHandler reads no settings (the settings file's name is hidden), so a table's name, which takes
// the settings' prefix, cannot be formed. Where a job still reaches a database, it runs on H2 in memory.
class StorageTest {
    private static final UUID PLAYER = UUID.nameUUIDFromBytes("OfflinePlayer:Alice".getBytes());

    private static Punishment ban() {
        long now = System.currentTimeMillis();
        return new Punishment(PunishmentKind.BAN, PLAYER.toString(), "Alice", "cheating", "Staff", "*", "*", "127.0.0.1",
                now - 60000L, -1L, (byte) 0, false, false, true, now, 0, null);
    }

    // The plug-in's start of its core components; returns what each threw.
    private static Map<Class<?>, Throwable> start(BukkitPlugin plugin) {
        return StandInHosts.startComponents(plugin, plugin.getCore(), ErrorHandler.class, SqlDatabase.class);
    }

    private static Connection h2(String name) throws SQLException {
        return DriverManager.getConnection("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
    }

    // Start-up: making SqlDatabase fails on LazyValue's hidden field name, so execute (settings, the legacy file's
    // import, connect, createTables with the tables, the server entry) never runs and no storage component is registered;
    // the tables' names themselves need the settings that ErrorHandler could not read.
    @Test
    void startUpEndsBeforeTheTables() throws Exception {
        StandInServer server = new StandInServer(true);
        try {
            BukkitPlugin plugin = StandInHosts.bukkit(server, StandInHosts.folder("storage-start"));
            Map<Class<?>, Throwable> failed = start(plugin);
            assertInstanceOf(LinkageError.class, failed.get(SqlDatabase.class), String.valueOf(failed));
            assertInstanceOf(NullPointerException.class, failed.get(ErrorHandler.class), String.valueOf(failed));
            assertNull(plugin.getService(SqlDatabase.class));
            assertNotNull(plugin.getService(ErrorHandler.class));
            assertNull(((ErrorHandler) plugin.getService(ErrorHandler.class)).getConfig());
            assertThrows(LinkageError.class, () -> new LazyValue(() -> null));
            // so no test reaches its pool, which its own stop closes (PluginService's does nothing)
            assertEquals(SqlDatabase.class, SqlDatabase.class.getMethod("stop").getDeclaringClass());

            assertThrows(NullPointerException.class, Table.BANS::toString);
            // With a prefix given, the name is the prefix alone: the table's own name is hidden.
            assertEquals("p_", Table.tableName(Table.BANS, "p_", 0, null));
        } finally {
            server.shutdown();
        }
    }

    // A session's write and read over H2: the writes stop at the table's name (the unread settings' prefix); the read
    // of a row asks the driver for the code's hidden column names, and the driver's error comes out of the session as
    // it is. Rows whose one column has the name that every hidden name has at run time (empty) answer each of them: a
    // punishment is read with its removal's author and reason, and a page of rows counts from 0.
    @Test
    void sessionWriteAndRead() throws Exception {
        StandInServer server = new StandInServer(true);
        try (Connection connection = h2("session")) {
            BukkitPlugin plugin = StandInHosts.bukkit(server, StandInHosts.folder("storage-session"));
            start(plugin);
            DatabaseSession session = new DatabaseSession(plugin, connection);
            assertFalse(session.isClosed());
            assertThrows(NullPointerException.class, () -> session.addPunishment(ban()));
            assertThrows(NullPointerException.class, () -> session.updatePlayer("Alice", PLAYER.toString(), "127.0.0.1", false));
            assertThrows(NullPointerException.class, () -> session.findPunishment(PLAYER.toString(), "127.0.0.1", PunishmentKind.BAN, null, true, false));

            try (ResultSet row = connection.createStatement().executeQuery("SELECT 1 AS N")) {
                assertTrue(row.next());
                SQLException error = assertThrows(SQLException.class, () -> session.readEntry(row, PunishmentKind.BAN));
                assertEquals("42S22", error.getSQLState(), error.toString());
            }
            try (ResultSet rows = connection.createStatement().executeQuery("SELECT X AS \"\" FROM SYSTEM_RANGE(1, 5) ORDER BY X")) {
                List<Punishment> page = session.readPage(rows, PunishmentKind.BAN, 1, 2);
                assertEquals(List.of(3L, 4L), page.stream().map(Punishment::getStart).toList());
                assertEquals("3", page.get(0).getRemovedByName());
                assertEquals("3", page.get(0).getRemovalReason());
            }

            session.close();
            assertTrue(session.isClosed());
            assertTrue(connection.isClosed());
        } finally {
            server.shutdown();
        }
    }

    // The ban cache that UpdateBanEntry fills is the plug-in's, whatever the session; its refresh of a ban ends at the
    // table's name and leaves the cache as it was.
    @Test
    void banCacheRefresh() throws Exception {
        StandInServer server = new StandInServer(true);
        try (Connection connection = h2("cache")) {
            BukkitPlugin plugin = StandInHosts.bukkit(server, StandInHosts.folder("storage-cache"));
            start(plugin);
            DatabaseSession session = new DatabaseSession(plugin, connection);
            BanCache cache = session.getCache();
            assertSame(cache, new DatabaseSession(plugin, connection).getCache());
            cache.put(PLAYER.toString(), ban());
            TargetSource target = new TargetSource(plugin, PLAYER.toString(), "Alice", "lobby") {
            };
            ValueMapper entry = new UpdateBanEntry(target);
            assertThrows(NullPointerException.class, () -> entry.apply(session));
            assertEquals(1, cache.getEntries().size());
            assertNotNull(cache.getEntries().get(PLAYER));
        } finally {
            server.shutdown();
        }
    }

    // Migration: SqlDatabase.migrate is not reached (there is no SqlDatabase); its first check, whether the bans table
    // exists, needs the table's name. Its statement runner, SqlBatch, made for a full sync runs each queued statement on
    // its own over H2: the one that fails is reported through ErrorHandler and the others still run (the statements here
    // are the test's own, as the migration's are hidden).
    @Test
    void migrationRunsEachStatementAndReportsTheFailures() throws Exception {
        StandInServer server = new StandInServer(true);
        try (StandInHosts.Log log = new StandInHosts.Log(); Connection connection = h2("migration")) {
            BukkitPlugin plugin = StandInHosts.bukkit(server, StandInHosts.folder("storage-migration"));
            start(plugin);
            DatabaseSession session = new DatabaseSession(plugin, connection);
            assertThrows(NullPointerException.class, () -> Table.tableName(Table.BANS, null, 1, null));
            assertThrows(NullPointerException.class, () -> session.hasColumn(Table.BANS, "X"));

            SqlBatch migrator = new SqlBatch(plugin, session, true);
            migrator.getSqlList().add(Query.of("ALTER TABLE MISSING ADD COLUMN X INT"));
            migrator.getSqlList().add(Query.of("CREATE TABLE MIGRATED (X INT)"));
            migrator.execute();
            assertTrue(session.tableExists("migrated", null));
            LogRecord reported = log.records.stream().filter(r -> r.getThrown() instanceof SQLException).findFirst().orElse(null);
            assertNotNull(reported, String.valueOf(log.records));
            assertEquals(Level.SEVERE, reported.getLevel());
            assertEquals("42S02", ((SQLException) reported.getThrown()).getSQLState());
        } finally {
            server.shutdown();
        }
    }

    // Import: the copy of a table from another database stops at the table's name and ends the import's busy state all
    // the same.
    @Test
    void importEndsAtTheTableName() throws Exception {
        StandInServer server = new StandInServer(true);
        try (Connection source = h2("import-source"); Connection target = h2("import-target")) {
            BukkitPlugin plugin = StandInHosts.bukkit(server, StandInHosts.folder("storage-import"));
            start(plugin);
            DatabaseSession session = new DatabaseSession(plugin, target);
            assertThrows(NullPointerException.class, () -> session.importTable(source, Table.BANS, true));
            assertFalse(session.isBusy());
            assertEquals(0, session.getImportedCount());
        } finally {
            server.shutdown();
        }
    }
}
