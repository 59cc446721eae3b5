// Stand-in for the ProtocolLib API (not served by any registry here): the fields of one type in a packet, by index.
package com.comphenix.protocol.reflect;

import java.util.ArrayList;
import java.util.List;

public class StructureModifier<T> {
    private final List<T> values = new ArrayList<>();

    public T read(int index) {
        if (index < 0 || index >= values.size()) {
            throw new IndexOutOfBoundsException("No field with index " + index);
        }
        return values.get(index);
    }

    // Null where there is no such field.
    public T readSafely(int index) {
        return index >= 0 && index < values.size() ? values.get(index) : null;
    }

    public StructureModifier<T> write(int index, T value) {
        while (values.size() <= index) {
            values.add(null);
        }
        values.set(index, value);
        return this;
    }

    public int size() {
        return values.size();
    }
}
