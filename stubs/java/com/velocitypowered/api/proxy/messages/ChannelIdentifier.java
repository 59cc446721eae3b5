// Stand-in for the Velocity API (not served by any registry here): the name of a plug-in message channel.
package com.velocitypowered.api.proxy.messages;

public interface ChannelIdentifier {
    String getId();
}
