package welsara;

final class MarkerHolder {
}
