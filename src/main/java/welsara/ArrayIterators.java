package welsara;

import java.util.Arrays;
import java.util.Iterator;

// A read-only iterator over an array.
final class ArrayIterators {
    private ArrayIterators() {
    }

    static Iterator iterator(Object[] array) {
        return Arrays.asList(array).iterator();
    }
}
