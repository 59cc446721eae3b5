/*
 * Reacts to server switches on the proxy while the punishment notifier holds a lockdown, for
 * players without the exempt permission. A message is built from the prefix template, the
 * lockdown's reason or a default, and the target server's name. If the lockdown covers the proxy
 * itself, the event goes to Lockdown.sendMessage. If it covers the target server, the player is
 * redirected to the first uncovered server in their listener's priority list, or the event is
 * handed to Lockdown.sendMessage.
 */
package welsara;

import java.util.Iterator;
import java.util.List;

import net.md_5.bungee.api.config.ListenerInfo;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.PendingConnection;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.event.EventHandler;

import org.jetbrains.annotations.NotNull;

public final class ServerConnectListener implements BungeeListener {
    private final PunishmentNotifier notifier;
    private final HostPlugin plugin;
    private static String[] messages;

    static {
        initMessages();
    }

    /**
     * Priority -64 runs this handler before handlers at the default priority of 0, so the target
     * can be changed before later handlers see it.
     */
    @EventHandler(
            priority = -64
    )
    public final void onServerConnect(@NotNull ServerConnectEvent event) {
        if (event.isCancelled()) {
            return;
        }

        Sender sender = this.plugin.getOrCreateSender(event.getPlayer());
        Lockdown lockdown = this.notifier.lockdown;

        if (lockdown != null) {
            Preconditions.checkNotNullWithMessage(lockdown, ServerConnectListener.messages[0]);
            Preconditions.checkNotNullWithMessage(sender, ServerConnectListener.messages[1]);
            String exemptPermission = ServerConnectListener.messages[2];

            if (!sender.hasPermission(exemptPermission)) {
                ServerInfo target = event.getTarget();
                Preconditions.checkNotNullWithMessage(target, ServerConnectListener.messages[3]);
                String targetName = target.getName();
                CharSequence prefix = Messages.PREFIX;
                // Four entries alternate a fixed stored text and a value: first the lockdown
                // message, then the target server name.
                CharSequence[] formatParts = new CharSequence[4];
                formatParts[0] = ServerConnectListener.messages[4];
                // A lockdown without a message falls back to a stored default text.
                CharSequence formatPart = lockdown.getMessage();
                if (formatPart == null) {
                    formatPart = ServerConnectListener.messages[5];
                }
                formatParts[1] = formatPart;
                formatParts[2] = ServerConnectListener.messages[6];
                Preconditions.checkNotNullWithMessage(targetName, ServerConnectListener.messages[7]);
                formatParts[3] = targetName;
                String formattedText = Formatter.replacePlaceholders(prefix, formatParts);

                // The lockdown also applies to the proxy itself.
                boolean matchesProxy;
                // An unresolved lockdown server counts as covering the proxy; otherwise it must
                // name the same server as the lockdown database's own server name.
                if (Token.PREFIX_HANDLER.isUnresolved(lockdown.getServer())) {
                    matchesProxy = true;
                } else {
                    matchesProxy = Token.PREFIX_HANDLER.namesMatch(lockdown.getServer(), lockdown.getDatabase().getServerName());
                }
                // This branch does not return, so the target check below still runs for the same
                // event.
                if (matchesProxy) {
                    Lockdown.sendMessage(lockdown, event, formattedText, false, 4, null);
                }

                if (Token.PREFIX_HANDLER.namesMatch(lockdown.getServer(), targetName)) {
                    // When getSender() is null the redirect path runs; otherwise the event goes to
                    // Lockdown.sendMessage with no text and code 2, followed by the formatted
                    // message to the player.
                    if (sender.getSender() == null) {
                        ProxiedPlayer player = event.getPlayer();
                        Preconditions.checkNotNullWithMessage(player, ServerConnectListener.messages[8]);
                        PendingConnection pendingConnection = player.getPendingConnection();
                        Preconditions.checkNotNullWithMessage(pendingConnection, ServerConnectListener.messages[9]);
                        ListenerInfo listenerInfo = pendingConnection.getListener();
                        Preconditions.checkNotNullWithMessage(listenerInfo, ServerConnectListener.messages[10]);
                        List serverPriorities = listenerInfo.getServerPriority();
                        Preconditions.checkNotNullWithMessage(serverPriorities, ServerConnectListener.messages[11]);

                        // First server in the priority list that the lockdown does not cover.
                        Iterator iterator = serverPriorities.iterator();
                        // Example: priorities [lobby, game] with the lockdown on lobby picks game;
                        // if the lockdown matches both names, nothing is picked.
                        String availableServer = null;
                        while (iterator.hasNext()) {
                            String serverName = (String) iterator.next();
                            Preconditions.checkNotNullWithMessage(serverName, ServerConnectListener.messages[12]);
                            if (!Token.PREFIX_HANDLER.namesMatch(lockdown.getServer(), serverName)) {
                                availableServer = serverName;
                                break;
                            }
                        }

                        // No uncovered server exists, so the event is passed to
                        // Lockdown.sendMessage with the formatted text and the target is left as
                        // it was.
                        if (availableServer == null) {
                            Lockdown.sendMessage(lockdown, event, formattedText, false, 4, null);
                            return;
                        }
                        // The target is swapped to the chosen server via the proxy from the
                        // lockdown's context, and the player is told why.
                        event.setTarget(ProxyAccess.getProxy(lockdown.getContext()).getServerInfo(availableServer));
                        BaseTask.messageSender.sendMessage(sender, formattedText);
                        return;
                    }
                    Lockdown.sendMessage(lockdown, event, null, false, 2, null);
                    BaseTask.messageSender.sendMessage(sender, formattedText);
                }
            }
        }
    }

    public ServerConnectListener(@NotNull HostPlugin plugin) {
        this.plugin = plugin;
        this.notifier = (PunishmentNotifier) this.plugin.getService(PunishmentNotifier.class);
    }

    private static final void initMessages() {
        messages = new String[]{
                StringDecoder.decode("", 1561493192),
                StringDecoder.decode("", 1906286586),
                StringDecoder.decode("", 890414465),
                StringDecoder.decode("", 1539864552),
                StringDecoder.decode("", 345963327),
                StringDecoder.decode("", -34171567),
                StringDecoder.decode("", -704659577),
                StringDecoder.decode("", 996449355),
                StringDecoder.decode("", 519343479),
                StringDecoder.decode("", -1733730722),
                StringDecoder.decode("", -53057564),
                StringDecoder.decode("", -1791904180),
                StringDecoder.decode("", 143483599)
        };
    }

}
