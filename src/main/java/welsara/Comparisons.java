package welsara;

final class Comparisons extends ProxyHelperBase {
}
