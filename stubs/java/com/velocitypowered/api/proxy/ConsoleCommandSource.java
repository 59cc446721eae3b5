// Stand-in for the Velocity API (not served by any registry here): the proxy console, which prints what it is sent.
package com.velocitypowered.api.proxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.velocitypowered.api.command.CommandSource;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

public class ConsoleCommandSource implements CommandSource {
    private final List<Component> messages = new CopyOnWriteArrayList<>();

    @Override
    public void sendMessage(Component message) {
        messages.add(message);
        System.out.println(LegacyComponentSerializer.legacySection().serialize(message));
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    // Messages sent to the console so far.
    public List<Component> getMessages() {
        return messages;
    }
}
