package welsara;

import java.io.Serializable;

abstract class LazyReference
implements Handler2,
Serializable {
    private transient Handler2 resolved;
    protected final Object value;
    private final Class<?> type;
    private final String name;
    private final String description;
    private final boolean exact;
    protected static final Object defaultValue = NoValue.instance();

    public String getDescription() {
        return this.description;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public Object getValue() {
        return this.value;
    }

    public MarkerInterface getTypeRef() {
        return this.type == null ? null : this.exact ? ClassRefs.exact(this.type) : ClassRefs.of(this.type);
    }

    public Handler2 resolve() {
        Handler2 resolved = this.resolved;
        if (resolved == null) {
            resolved = this.createResolved();
            this.resolved = resolved;
        }
        return resolved;
    }

    protected abstract Handler2 createResolved();

    public LazyReference() {
        this(defaultValue);
    }

    protected LazyReference(Object value) {
        this(value, null, null, null, false);
    }

    protected LazyReference(Object value, Class<?> type, String name, String description, boolean exact) {
        this.value = value;
        this.type = type;
        this.name = name;
        this.description = description;
        this.exact = exact;
    }
}
