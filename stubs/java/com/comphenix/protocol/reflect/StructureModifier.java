// Stand-in for the ProtocolLib API (not served by any registry here): the fields of one type in a packet, by index.
package com.comphenix.protocol.reflect;

import java.util.ArrayList;
import java.util.List;

public class StructureModifier<T> {
    private final List<T> values = new ArrayList<>();

    protected StructureModifier() {
    }

    public T read(int fieldIndex) {
        if (fieldIndex < 0 || fieldIndex >= values.size()) {
            throw new IndexOutOfBoundsException("No field with index " + fieldIndex);
        }
        return values.get(fieldIndex);
    }

    // Null where there is no such field.
    public T readSafely(int fieldIndex) {
        return fieldIndex >= 0 && fieldIndex < values.size() ? values.get(fieldIndex) : null;
    }

    public StructureModifier<T> write(int fieldIndex, T value) {
        while (values.size() <= fieldIndex) {
            values.add(null);
        }
        values.set(fieldIndex, value);
        return this;
    }
}
