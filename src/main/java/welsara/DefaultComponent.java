package welsara;

final class DefaultComponent extends AbstractWrapper {
    DefaultComponent() {
    }
}
