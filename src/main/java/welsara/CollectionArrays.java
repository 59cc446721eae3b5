package welsara;

import java.util.ArrayList;
import java.util.Collection;

// Copies a collection into an array, as Collection.toArray(Object[]) does.
final class CollectionArrays {
    private CollectionArrays() {
    }

    static Object[] toArray(Collection collection, Object[] array) {
        return new ArrayList(collection).toArray(array);
    }
}
