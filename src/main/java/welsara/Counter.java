/*
 * Serializable mutable int holder whose toString gives the value in decimal.
 */
package welsara;

import java.io.Serializable;

public final class Counter implements Serializable {
    protected int value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
