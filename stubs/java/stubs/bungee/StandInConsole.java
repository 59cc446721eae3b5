// Stand-in for the BungeeCord proxy (the API is served, a running proxy is not): the console, which prints what it is sent and holds every permission.
package stubs.bungee;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.BaseComponent;

public final class StandInConsole implements CommandSender {
    private final Set<String> groups = ConcurrentHashMap.newKeySet();
    private final Set<String> permissions = ConcurrentHashMap.newKeySet();

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }

    @Override
    public void sendMessages(String... messages) {
        for (String message : messages) {
            sendMessage(message);
        }
    }

    @Override
    public void sendMessage(BaseComponent... message) {
        sendMessage(BaseComponent.toLegacyText(message));
    }

    @Override
    public void sendMessage(BaseComponent message) {
        sendMessage(message.toLegacyText());
    }

    @Override
    public Collection<String> getGroups() {
        return List.copyOf(groups);
    }

    @Override
    public void addGroups(String... names) {
        groups.addAll(Arrays.asList(names));
    }

    @Override
    public void removeGroups(String... names) {
        groups.removeAll(Arrays.asList(names));
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    @Override
    public void setPermission(String permission, boolean value) {
        if (value) {
            permissions.add(permission);
        } else {
            permissions.remove(permission);
        }
    }

    @Override
    public Collection<String> getPermissions() {
        return List.copyOf(permissions);
    }
}
