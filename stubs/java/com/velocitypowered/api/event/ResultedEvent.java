// Stand-in for the Velocity API (not served by any registry here): an event whose result a handler may change.
package com.velocitypowered.api.event;

import java.util.Optional;

import net.kyori.adventure.text.Component;

public interface ResultedEvent<R extends ResultedEvent.Result> {
    R getResult();

    void setResult(R result);

    interface Result {
        boolean isAllowed();
    }

    // Allowed, or denied with a reason shown to the player.
    final class ComponentResult implements Result {
        private static final ComponentResult ALLOWED = new ComponentResult(true, null);

        private final boolean allowed;
        private final Component reason;

        private ComponentResult(boolean allowed, Component reason) {
            this.allowed = allowed;
            this.reason = reason;
        }

        public static ComponentResult allowed() {
            return ALLOWED;
        }

        @Override
        public boolean isAllowed() {
            return allowed;
        }

        public Optional<Component> getReasonComponent() {
            return Optional.ofNullable(reason);
        }
    }
}
