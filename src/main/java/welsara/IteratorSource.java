package welsara;

import java.util.Iterator;

interface IteratorSource {
    Iterator createIterator();
}
