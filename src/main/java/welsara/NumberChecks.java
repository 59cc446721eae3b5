package welsara;

// The form of the texts that Double.parseDouble reads: DoubleParser checks a text against it before parsing.
final class NumberChecks {
    protected static final Regex pattern = new Regex("[\\x00-\\x20]*[+-]?(NaN|Infinity|((\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?"
            + "|0[xX](\\p{XDigit}+\\.?|\\p{XDigit}*\\.\\p{XDigit}+)[pP][+-]?\\d+)[fFdD]?)[\\x00-\\x20]*");

    private NumberChecks() {
    }
}
