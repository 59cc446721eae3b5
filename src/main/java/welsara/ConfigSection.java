package welsara;

import java.util.Collection;
import java.util.List;

// A section of a settings file: the whole file (BaseFileWriter) or a part of it (ScopedConfig).
interface ConfigSection {
    String getString(String key);

    String getString(String key, String def);

    boolean getBoolean(String key, boolean def);

    int getInt(String key, int def);

    long getLong(String key, long def);

    Collection getKeys(boolean deep);

    boolean contains(String key);

    default boolean isSet(String key) {
        return get(key) != null;
    }

    Object get(String key);

    List getList(String key);

    ConfigSection getSection(String path);

    BaseFileWriter set(String key, Object value);
}
