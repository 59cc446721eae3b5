package welsara;

import fr.xephi.authme.events.LoginEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.jetbrains.annotations.NotNull;

public final class LoginListener implements BukkitListener {

    private final HostPlugin plugin;
    private static String[] strings;

    static {
        initStrings();
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1029653249),
                StringDecoder.decode("", -1013172075),
                StringDecoder.decode("",
                -708101867),
                StringDecoder.decode("",
                1085674220)};
    }

    public LoginListener(@NotNull HostPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public final void onLogin(@NotNull LoginEvent event) {
        SqlDatabase database = (SqlDatabase) this.plugin.getService(SqlDatabase.class);
        try {
            Player player = event.getPlayer();
            if (player == null) {
                return;
            }
            Sender sender = this.plugin.getOrCreateSender(player);
            Preconditions.checkNotNullWithMessage(sender, strings[0]);
            String name = sender.getName();
            Preconditions.checkNotNullWithMessage(name, strings[1]);
            String uuid = sender.getUuidString();
            Preconditions.checkNotNullWithMessage(uuid, strings[2]);
            String address = sender.getIpAddress();
            SavePlayerTask task = new SavePlayerTask(this.plugin, name, uuid, address);
            task.run();
        } catch (Throwable t) {
            this.plugin.getLogger().severe(strings[3]);
            ErrorHandler errorHandler = (ErrorHandler) this.plugin.getService(ErrorHandler.class);
            database.handleSqlException(t);
            this.plugin.unregisterListeners(new BaseListener[]{this});
            errorHandler.getConfig().setFailed(true);
        }
    }
}
