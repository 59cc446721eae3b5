// Stand-in for the Velocity API (not served by any registry here): a permission's value; only the members the stand-in host uses.
package com.velocitypowered.api.permission;

public enum Tristate {
    TRUE,
    UNDEFINED;

    public boolean asBoolean() {
        return this == TRUE;
    }
}
