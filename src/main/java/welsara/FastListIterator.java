package welsara;

import java.util.Iterator;
import java.util.NoSuchElementException;

class FastListIterator implements Iterator {
    private int index;
    protected final TypedArrayList list;

    @Override
    public Object next() {
        if (this.index < this.list.size) {
            return this.list.elements[this.index++];
        } else {
            throw new NoSuchElementException("No more elements in FastList");
        }
    }

    @Override
    public boolean hasNext() {
        return this.index < this.list.size;
    }

    FastListIterator(TypedArrayList list) {
        this.list = list;
    }
}
