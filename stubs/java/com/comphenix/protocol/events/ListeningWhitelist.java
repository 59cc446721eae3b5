// Stand-in for the ProtocolLib API (not served by any registry here): the packet types that a listener sees.
package com.comphenix.protocol.events;

import java.util.Collection;
import java.util.Set;

import com.comphenix.protocol.PacketType;

public class ListeningWhitelist {
    private final Set<PacketType> types;

    private ListeningWhitelist(Builder builder) {
        this.types = builder.types;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Set<PacketType> getTypes() {
        return types;
    }

    public static class Builder {
        private Set<PacketType> types = Set.of();

        private Builder() {
        }

        public Builder types(Collection<PacketType> types) {
            this.types = Set.copyOf(types);
            return this;
        }

        public ListeningWhitelist build() {
            return new ListeningWhitelist(this);
        }
    }
}
