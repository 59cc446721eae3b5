// Stand-in for the Velocity API (not served by any registry here): only the members this plug-in calls.
package com.velocitypowered.api.event.connection;

import com.velocitypowered.api.event.ResultedEvent;
import com.velocitypowered.api.proxy.Player;

public final class LoginEvent implements ResultedEvent<ResultedEvent.ComponentResult> {
    private ComponentResult result = ComponentResult.allowed();

    public LoginEvent(Player player) {
    }

    @Override
    public ComponentResult getResult() {
        return result;
    }

    @Override
    public void setResult(ComponentResult result) {
        this.result = result;
    }
}
