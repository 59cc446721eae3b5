package welsara;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// The in-memory tree of a YAML or JSON settings file: values by dotted path, read over an optional tree of defaults.
class ConfigStore {
    protected final Map map;
    protected final ConfigStore defaults;

    ConfigStore(Map map, ConfigStore defaults) {
        this.map = map;
        this.defaults = defaults;
    }

    // The map that holds the last part of the path, or null (created on the way when create is set).
    private Map parentOf(String path, boolean create) {
        Map current = this.map;
        int start = 0;
        int dot;
        while ((dot = path.indexOf('.', start)) >= 0) {
            String key = path.substring(start, dot);
            Object child = current.get(key);
            if (child instanceof ConfigStore) {
                child = ((ConfigStore) child).map;
            }
            if (!(child instanceof Map)) {
                if (!create) {
                    return null;
                }
                child = new LinkedHashMap();
                current.put(key, child);
            }
            current = (Map) child;
            start = dot + 1;
        }
        return current;
    }

    private static String lastKey(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    public Object getValue(String path) {
        Map parent = this.parentOf(path, false);
        Object value = parent != null ? parent.get(lastKey(path)) : null;
        return value == null && this.defaults != null ? this.defaults.getValue(path) : value;
    }

    public boolean contains(String path) {
        Map parent = this.parentOf(path, false);
        return parent != null && parent.containsKey(lastKey(path)) || this.defaults != null && this.defaults.contains(path);
    }

    public void set(String path, Object value) {
        this.parentOf(path, true).put(lastKey(path), value);
    }

    public ConfigStore getSection(String path) {
        Object value = this.getValue(path);
        if (value instanceof ConfigStore) {
            return (ConfigStore) value;
        }
        return value instanceof Map ? new ConfigStore((Map) value, this.defaults != null ? this.defaults.getSection(path) : null) : null;
    }

    public String getString(String path) {
        return this.getString(path, null);
    }

    // A value that is not a string throws ClassCastException (ConfigFile.getString reports it).
    public String getString(String path, String def) {
        Object value = this.getValue(path);
        return value != null ? (String) value : def;
    }

    public int getInt(String path, int def) {
        Object value = this.getValue(path);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public long getLong(String path, long def) {
        Object value = this.getValue(path);
        return value instanceof Number ? ((Number) value).longValue() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = this.getValue(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public List getList(String path) {
        Object value = this.getValue(path);
        return value instanceof List ? (List) value : null;
    }

    // The keys at the top of this tree, those of the defaults first.
    public Collection getKeys() {
        Set keys = new LinkedHashSet();
        if (this.defaults != null) {
            keys.addAll(this.defaults.getKeys());
        }
        keys.addAll(this.map.keySet());
        return keys;
    }
}
