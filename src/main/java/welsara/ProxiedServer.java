package welsara;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.Connection;
import net.md_5.bungee.api.connection.Server;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProxiedServer implements Server
{
    protected final ServerTarget target;

    @Override
    public ServerInfo getInfo() {
        return (ServerInfo)this.target.data.info;
    }
    
    @Override
    public void sendData(@Nullable final String group, @Nullable final byte[] amount) {

    }
    
    @Override
    public void disconnect(@Nullable final BaseComponent baseComponent) {

    }
    
    @Override
    public void disconnect(@Nullable final String group) {

    }
    
    @Override
    public void disconnect(@NotNull final BaseComponent[] groups) {

    }
    
    @Override
    public boolean isConnected() {
        return false;
    }
    
    public SocketAddress getSocketAddress() {
        ThrowUtils.throwUnsupported();
        throw null;
    }
    
    public InetSocketAddress getAddress() {
        ThrowUtils.throwUnsupported();
        throw null;
    }
    
    public Connection.Unsafe unsafe() {
        ThrowUtils.throwUnsupported();
        throw null;
    }
    
    ProxiedServer(final ServerTarget target) {
        this.target = target;
    }
}
