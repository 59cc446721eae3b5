// Stand-in for the BungeeCord proxy (the API is served, a running proxy is not): a player on the proxy (ProxiedPlayer, its
// PendingConnection and its Server link) and the proxy's back-end servers (ServerInfo), as the API's interfaces; what a
// player is sent and why it was disconnected are kept.
package stubs.bungee;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ListenerInfo;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.PendingConnection;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;

public final class StandInPlayer {
    private final StandInProxy proxy;
    private final String name;
    private final UUID uniqueId;
    private final InetSocketAddress address;
    private final ListenerInfo listener;
    private final Set<String> permissions = ConcurrentHashMap.newKeySet();
    private final List<String> messages = new CopyOnWriteArrayList<>();
    private final ProxiedPlayer player;
    private volatile ServerInfo server;
    private volatile String disconnectReason;

    public StandInPlayer(StandInProxy proxy, String name, UUID uniqueId, InetSocketAddress address, ListenerInfo listener) {
        this.proxy = proxy;
        this.name = name;
        this.uniqueId = uniqueId;
        this.address = address;
        this.listener = listener;
        this.player = as(ProxiedPlayer.class, this::player);
    }

    // A back-end server of the proxy.
    public static ServerInfo server(String name, InetSocketAddress address) {
        return as(ServerInfo.class, (method, args) -> switch (method.getName()) {
            case "getName" -> name;
            case "getAddress", "getSocketAddress" -> address;
            case "getMotd" -> name;
            case "isRestricted" -> false;
            case "canAccess" -> true;
            case "toString" -> "ServerInfo{" + name + "}";
            default -> unsupported(method);
        });
    }

    public ProxiedPlayer getPlayer() {
        return player;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    // Moves the player to a back-end server (null: to none).
    public void setServer(ServerInfo server) {
        this.server = server;
    }

    // Messages sent to the player so far, as legacy text.
    public List<String> getMessages() {
        return messages;
    }

    // The reason of the last disconnect, or null.
    public String getDisconnectReason() {
        return disconnectReason;
    }

    private Object player(Method method, Object[] args) {
        return switch (method.getName()) {
            case "getName", "getDisplayName" -> name;
            case "getUniqueId" -> uniqueId;
            case "getUUID" -> uniqueId.toString();
            case "getAddress", "getSocketAddress" -> address;
            case "getServer" -> server == null ? null : link(server);
            case "getPendingConnection" -> pending();
            case "isConnected" -> proxy.getPlayer(uniqueId) == player;
            case "hasPermission" -> permissions.contains((String) args[0]);
            case "sendMessage", "sendMessages" -> messages.add(text(args));
            case "disconnect" -> {
                disconnectReason = text(args);
                server = null;
                proxy.removePlayer(player);
                yield null;
            }
            case "sendData" -> null;
            case "toString" -> "ProxiedPlayer{" + name + "}";
            default -> unsupported(method);
        };
    }

    private PendingConnection pending() {
        return as(PendingConnection.class, (method, args) -> switch (method.getName()) {
            case "getName" -> name;
            case "getUniqueId" -> uniqueId;
            case "getUUID" -> uniqueId.toString();
            case "getAddress", "getSocketAddress" -> address;
            case "getListener" -> listener;
            case "isOnlineMode" -> true;
            case "isConnected" -> true;
            case "toString" -> "PendingConnection{" + name + "}";
            default -> unsupported(method);
        });
    }

    private static Server link(ServerInfo info) {
        return as(Server.class, (method, args) -> switch (method.getName()) {
            case "getInfo" -> info;
            case "getAddress", "getSocketAddress" -> info.getSocketAddress();
            case "isConnected" -> true;
            case "toString" -> "Server{" + info.getName() + "}";
            default -> unsupported(method);
        });
    }

    private static String text(Object[] args) {
        StringBuilder text = new StringBuilder();
        for (Object arg : args) {
            if (arg instanceof BaseComponent[] components) {
                text.append(BaseComponent.toLegacyText(components));
            } else if (arg instanceof BaseComponent component) {
                text.append(component.toLegacyText());
            } else if (arg instanceof Object[] parts) {
                text.append(String.join("\n", Arrays.stream(parts).map(String::valueOf).toList()));
            } else {
                text.append(arg);
            }
        }
        return text.toString();
    }

    private interface Answer {
        Object answer(Method method, Object[] args);
    }

    // An instance of the interface whose methods the answer gives; equal only to itself.
    private static <T> T as(Class<T> type, Answer answer) {
        InvocationHandler handler = (self, method, args) -> switch (method.getName()) {
            case "equals" -> self == args[0];
            case "hashCode" -> System.identityHashCode(self);
            default -> answer.answer(method, args == null ? new Object[0] : args);
        };
        return type.cast(Proxy.newProxyInstance(StandInPlayer.class.getClassLoader(), new Class<?>[]{type}, handler));
    }

    private static Object unsupported(Method method) {
        throw new UnsupportedOperationException(method.getDeclaringClass().getSimpleName() + "." + method.getName());
    }
}
