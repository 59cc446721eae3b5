package welsara;

import java.io.Serializable;

class SingletonObject implements Serializable {
    private final Object readResolve() {
        return SingletonObject.INSTANCE;
    }

    private SingletonObject() {
    }

    static final SingletonObject getInstance() {
        return SingletonObject.INSTANCE;
    }

    static {
        INSTANCE = new SingletonObject();
    }

    private static final SingletonObject INSTANCE;
}
