package welsara;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import org.junit.jupiter.api.Test;

import stubs.bukkit.StandInServer;

import welsara.api.Database;

// The public API as another plug-in calls it, through Database.get() after the plug-in's start in its host stand-in.
class ApiTest {
    @Test
    void databaseAnswersOnceThePluginHasStartedAndRefusesTheServerThread() throws Exception {
        StandInServer server = new StandInServer(true);
        try {
            BukkitPlugin plugin = StandInHosts.bukkit(server, StandInHosts.folder("api"));
            Database database = Database.get();
            assertInstanceOf(DatabaseImpl.class, database);
            assertFalse(database.isPlayerBanned(null, null));
            assertThrows(IllegalArgumentException.class, () -> database.getUsersByIP("not an address"));

            // On the server's main thread a lookup is refused, as it would block the server.
            ExecutionException refused = assertThrows(ExecutionException.class, () -> server.getScheduler()
                    .callSyncMethod(plugin, () -> database.isPlayerMuted(UUID.randomUUID(), "127.0.0.1")).get());
            assertInstanceOf(IllegalStateException.class, refused.getCause());

            // Off it, the lookup needs the storage component, which this start did not make: the call ends in the
            // code's own failure to find it.
            assertThrows(NullPointerException.class, () -> database.isPlayerBanned(UUID.randomUUID(), "127.0.0.1"));
        } finally {
            server.shutdown();
        }
    }
}
