package welsara;

import java.net.InetSocketAddress;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerJoinEvent;
import org.jetbrains.annotations.NotNull;

// Bukkit, in strict mode (BukkitListenerTask): checks each player who has joined once more for a ban on the player's id or
// address, or on another account last seen under the name (AuthFlowFunction), and kicks a banned player.
public final class LoginGuard implements BukkitListener {
    private final HostPlugin plugin;

    public LoginGuard(@NotNull HostPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public final void onJoin(@NotNull PlayerJoinEvent event) {
        Player player = event.getPlayer();
        SqlDatabase database = (SqlDatabase) this.plugin.getService(SqlDatabase.class);
        InetSocketAddress address = player.getAddress();
        AuthFlowFunction check = new AuthFlowFunction(this, player, player.getUniqueId().toString(),
                address != null ? address.getAddress().getHostAddress() : null,
                (ErrorHandler) this.plugin.getService(ErrorHandler.class),
                (PunishmentNotifier) this.plugin.getService(PunishmentNotifier.class), player.getName(), new BooleanFlag(), database);
        this.plugin.runAsync(() -> {
            try (DatabaseSession session = database.getSession()) {
                check.apply(session);
            } catch (Exception e) {
                database.handleSqlException(e);
            }
        });
    }

    // Kicks the player, on the server's thread, with the text of the punishment that AuthFlowFunction found.
    static void applyPunishment(LoginGuard guard, Sender sender, String uuid, String name, String ip, Punishment punishment,
            PunishmentNotifier notifier, ErrorHandler errorHandler, DatabaseSession session) {
        String message = notifier.formatPunishment(punishment, name, uuid, ip, -1, session).toString();
        guard.plugin.scheduleDelayed(() -> sender.kick(message), 0L);
    }
}
