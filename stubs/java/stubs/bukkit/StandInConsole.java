// Part of the Bukkit stand-in host (its API is the stand-in in stubs/java/org/bukkit): the server console, which prints what it is sent, keeps it, and holds every permission.
package stubs.bukkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.command.ConsoleCommandSender;

public final class StandInConsole implements ConsoleCommandSender {
    private final List<String> messages = new CopyOnWriteArrayList<>();

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    // Messages sent to the console so far.
    public List<String> getMessages() {
        return messages;
    }
}
