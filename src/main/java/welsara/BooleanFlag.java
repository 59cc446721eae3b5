package welsara;

import java.io.Serializable;

// A yes/no value that a callback sets for its caller (AuthFlowFunction: whether it kicked the player).
public final class BooleanFlag implements Serializable {
    protected boolean value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
