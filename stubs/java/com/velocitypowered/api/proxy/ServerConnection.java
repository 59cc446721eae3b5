// Stand-in for the Velocity API (not served by any registry here): only the members this plug-in and the launcher call.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.proxy.server.ServerInfo;

public interface ServerConnection {
    RegisteredServer getServer();

    ServerInfo getServerInfo();
}
