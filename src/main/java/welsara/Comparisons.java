package welsara;

final class Comparisons extends ComparisonsBase {
}
