/*
 * Wraps an array as a read-only Collection. Each of the six mutators throws
 * UnsupportedOperationException with its own entry from the messages table, while reads go to the
 * array through ArrayUtils, ArrayIterators and the toArray helpers. The constructor keeps the
 * given array itself, not a copy, so later writes to it by the caller show through. The shared
 * flag is only used when toArray() passes it to CollectionUtils.copyArray.
 */
package welsara;

import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

final class ImmutableArrayCollection implements Collection, IterableMarker {
    private final Object[] elements;
    private final boolean shared;
    private static String[] messages;

    static {
        initMessages();
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException(messages[4]);
    }

    @Override
    public Object[] toArray(Object[] a) {
        return CollectionArrays.toArray(this, a);
    }

    @Override
    public boolean containsAll(@NotNull Collection elements) {
        // A null argument is rejected with messages[0] before any lookup.
        Preconditions.requireNonNull(elements, messages[0]);

        // An empty argument gives true at once; otherwise each element, duplicates included, must
        // be found, so for elements [a, b] the argument [a, a] gives true and [a, c] stops with
        // false at c.
        if (!elements.isEmpty()) {
            for (Object current : elements) {
                if (!this.contains(current)) {
                    return false;
                }
            }
        }

        return true;
    }

    private static void initMessages() {
        messages = new String[8];

        messages[0] = StringDecoder.decode("", 1069113968);
        messages[1] = StringDecoder.decode("", 2104109447);
        messages[2] = StringDecoder.decode("", 755009742);
        messages[3] = StringDecoder.decode("", 1332318198);
        messages[4] = StringDecoder.decode("", -2144250233);
        messages[5] = StringDecoder.decode("", -816508933);
        messages[6] = StringDecoder.decode("", -1310308127);
        messages[7] = StringDecoder.decode("", -1570191857);
    }

    @Override
    public boolean addAll(Collection other) {
        throw new UnsupportedOperationException(messages[3]);
    }

    @Override
    public boolean add(Object element) {
        throw new UnsupportedOperationException(messages[2]);
    }

    @Override
    public boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException(messages[7]);
    }

    public ImmutableArrayCollection(@NotNull Object[] array, boolean shared) {
        // A null array fails here with messages[1]; an empty one is allowed and gives size 0 and
        // isEmpty true.
        Preconditions.requireNonNull(array, messages[1]);
        this.elements = array;
        this.shared = shared;
    }

    @Override
    public boolean isEmpty() {
        return this.elements.length == 0;
    }

    @Override
    public Iterator iterator() {
        return ArrayIterators.iterator(this.elements);
    }

    @Override
    public boolean remove(Object element) {
        throw new UnsupportedOperationException(messages[5]);
    }

    @Override
    public final int size() {
        return this.count();
    }

    @Override
    public boolean contains(Object element) {
        return ArrayUtils.contains(this.elements, element);
    }

    @Override
    public boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException(messages[6]);
    }

    public int count() {
        return this.elements.length;
    }

    @Override
    public final Object[] toArray() {
        return CollectionUtils.copyArray(this.elements, this.shared);
    }

}
