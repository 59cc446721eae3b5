// Stand-in for the ProtocolLib API (not served by any registry here): the packet types this plug-in names.
package com.comphenix.protocol;

public class PacketType {
    public enum Sender {
        CLIENT,
        SERVER
    }

    private final Sender sender;

    private PacketType(Sender sender) {
        this.sender = sender;
    }

    public Sender getSender() {
        return sender;
    }

    public static class Play {
        private Play() {
        }

        public static class Client {
            public static final PacketType CHAT = new PacketType(Sender.CLIENT);

            private Client() {
            }
        }

        public static class Server {
            public static final PacketType KICK_DISCONNECT = new PacketType(Sender.SERVER);

            private Server() {
            }
        }
    }

    public static class Login {
        private Login() {
        }

        public static class Server {
            public static final PacketType DISCONNECT = new PacketType(Sender.SERVER);

            private Server() {
            }
        }
    }
}
