/*
 * Holds a value that is computed on first access from a supplier and then cached. Initialisation
 * is guarded by an atomic compare-and-set on _value, which starts as the UninitializedValue
 * sentinel. Serialization writes an ObjectHolder of the computed value instead of this object.
 */
package welsara;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.jetbrains.annotations.NotNull;

final class LazyValue implements Outcome, Serializable {

    private volatile ObjectSupplier initializer;
    private volatile Object _value;

    protected static final PrivateCtorStub NULL_TOKEN;
    private final Object emptyMarker;

    private static final AtomicReferenceFieldUpdater<LazyValue, Object> valueUpdater;
    private static String[] strings;

    static {
        initStrings();
        NULL_TOKEN = new PrivateCtorStub(null);
        // the updater finds the "_value" field by name
        valueUpdater = AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class, strings[2]);
    }

    public LazyValue(@NotNull ObjectSupplier initializer) {
        this.initializer = initializer;
        // The sentinel marks "not yet computed", so a supplier may legitimately return null and
        // still be cached.
        this._value = UninitializedValue.INSTANCE;
        this.emptyMarker = UninitializedValue.INSTANCE;
    }

    @Override
    public Object getValue() {
        Object current = _value;
        // Fast path: once a value is stored, every call returns it without touching the supplier.
        if (current != UninitializedValue.INSTANCE) return current;

        final ObjectSupplier supplier = initializer;
        if (supplier != null) {
            // Racing threads may each run the supplier, but only the first successful
            // compareAndSet stores its result. Losers fall through and return the winner's value.
            final Object newValue = supplier.get();
            if (valueUpdater.compareAndSet(this, UninitializedValue.INSTANCE, newValue)) {
                // Dropping the supplier after a successful store lets it be garbage-collected;
                // later callers never reach it because _value is already set.
                this.initializer = null;
                return newValue;
            }
        }
        return _value;
    }

    @Override
    public boolean isPresent() {
        return _value != UninitializedValue.INSTANCE;
    }

    @Override
    public String toString() {
        return isPresent() ? String.valueOf(getValue()) : strings[0];
    }

    private final Object writeReplace() {
        // Forces initialization, so the serialized form always carries a computed value.
        return new ObjectHolder(getValue());
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("",
                -2052204587), StringDecoder.decode("", -926390960),
                StringDecoder.decode("", -1566957060)};
    }
}
