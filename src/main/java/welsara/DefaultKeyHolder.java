package welsara;

class DefaultKeyHolder extends AbstractBase {
    protected static final ByteReader defaultKey = new ByteReader(28789);

    public DefaultKeyHolder() {
    }
    
    @Override
    public ByteReader getDefaultKey() {
        return defaultKey;
    }
}
