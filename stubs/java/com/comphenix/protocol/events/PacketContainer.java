// Stand-in for the ProtocolLib API (not served by any registry here): a packet's type and its string and chat-component fields.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.WrappedChatComponent;

public class PacketContainer {
    private final PacketType type;
    private final StructureModifier<String> strings = new StructureModifier<>() {
    };
    private final StructureModifier<WrappedChatComponent> chatComponents = new StructureModifier<>() {
    };

    public PacketContainer(PacketType type) {
        this.type = type;
    }

    public PacketType getType() {
        return type;
    }

    public StructureModifier<String> getStrings() {
        return strings;
    }

    public StructureModifier<WrappedChatComponent> getChatComponents() {
        return chatComponents;
    }
}
