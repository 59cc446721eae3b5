// Stand-in for the ProtocolLib API (not served by any registry here): only the members this plug-in calls.
package com.comphenix.protocol.wrappers;

public class WrappedChatComponent {
    private final String json;

    private WrappedChatComponent(String json) {
        this.json = json;
    }

    public static WrappedChatComponent fromJson(String json) {
        return new WrappedChatComponent(json);
    }

    public String getJson() {
        return json;
    }
}
