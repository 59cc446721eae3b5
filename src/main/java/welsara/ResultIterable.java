/*
 * Makes an IteratorSource usable in for-each loops, since every iterator() call goes back to the
 * source's createIterator.
 */
package welsara;

import java.util.Iterator;

public final class ResultIterable implements Iterable, IterableMarker {
    protected final IteratorSource source;

    @Override
    public Iterator iterator() {
        return source.createIterator();
    }

    public ResultIterable(IteratorSource source) {
        super();
        this.source = source;
    }
}
