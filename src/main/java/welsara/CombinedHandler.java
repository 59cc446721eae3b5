package welsara;

interface CombinedHandler extends Handler2, Source {
}
