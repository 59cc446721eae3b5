// Stand-in for the ProtocolLib API (not served by any registry here): the packet types this plug-in names.
package com.comphenix.protocol;

public final class PacketType {
    public enum Protocol {
        PLAY,
        LOGIN
    }

    public enum Sender {
        CLIENT,
        SERVER
    }

    private final Protocol protocol;
    private final Sender sender;
    private final String name;

    private PacketType(Protocol protocol, Sender sender, String name) {
        this.protocol = protocol;
        this.sender = sender;
        this.name = name;
    }

    public Protocol getProtocol() {
        return protocol;
    }

    public Sender getSender() {
        return sender;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return protocol + "." + sender + "." + name;
    }

    public static final class Play {
        private Play() {
        }

        public static final class Client {
            public static final PacketType CHAT = new PacketType(Protocol.PLAY, Sender.CLIENT, "CHAT");

            private Client() {
            }
        }

        public static final class Server {
            public static final PacketType KICK_DISCONNECT =
                    new PacketType(Protocol.PLAY, Sender.SERVER, "KICK_DISCONNECT");

            private Server() {
            }
        }
    }

    public static final class Login {
        private Login() {
        }

        public static final class Server {
            public static final PacketType DISCONNECT = new PacketType(Protocol.LOGIN, Sender.SERVER, "DISCONNECT");

            private Server() {
            }
        }
    }
}
