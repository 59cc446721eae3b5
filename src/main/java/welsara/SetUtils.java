package welsara;

import java.util.Collections;
import java.util.HashSet;

class SetUtils {
    public static final HashSet setOf(Object[] items) {
        HashSet result = new HashSet(items.length);
        Collections.addAll(result, items);
        return result;
    }
}
