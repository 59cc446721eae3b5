package welsara;

interface Combiner extends BaseMarker {
    Object combine(Object first, Object second);
}
