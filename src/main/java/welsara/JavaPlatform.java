package welsara;

final class JavaPlatform extends AbstractWrapper {
    JavaPlatform() {
    }
}
