package welsara;

class DefaultBinding extends AbstractBase {
    protected static final ByteReader defaultValue = new ByteReader(25461);

    public DefaultBinding() {
    }

    @Override
    public ByteReader reader() {
        return defaultValue;
    }
}
