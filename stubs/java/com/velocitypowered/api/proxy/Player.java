// Stand-in for the Velocity API (not served by any registry here): only the members this plug-in and the launcher call.
package com.velocitypowered.api.proxy;

import java.util.Optional;
import java.util.UUID;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.proxy.messages.ChannelMessageSink;

import net.kyori.adventure.text.Component;

public interface Player extends CommandSource, InboundConnection, ChannelMessageSink {
    String getUsername();

    UUID getUniqueId();

    Optional<ServerConnection> getCurrentServer();

    void disconnect(Component reason);
}
