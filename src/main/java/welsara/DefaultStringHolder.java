package welsara;

final class DefaultStringHolder extends StringHolder {

}
