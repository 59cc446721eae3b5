package welsara;

class ExtendedBase extends AbstractBase {
}
