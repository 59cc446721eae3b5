/*
 * Base for configuration formats that read text or a Reader into a ConfigStore, optionally given a
 * defaults store, and write a store back out. A static map, filled at class load, keeps one shared
 * instance per concrete format class.
 */
package welsara;

import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

abstract class ConfigFormat {
    private static final Map formats = new HashMap();

    static {
        // Each format is registered only when its library is on the classpath.
        try {
            formats.put(YamlConfig.class, new YamlConfig());
        } catch (NoClassDefFoundError error) {
        }

        try {
            formats.put(JsonConfig.class, new JsonConfig());
        } catch (NoClassDefFoundError ignored) {
        }

    }

    /**
     * Returns null for any class not in the map.
     */
    public static ConfigFormat forType(Class cls) {
        return (ConfigFormat) formats.get(cls);
    }

    public abstract ConfigStore load(String s);

    public abstract ConfigStore load(Reader reader, ConfigStore defaults);

    public abstract ConfigStore load(String s, ConfigStore defaults);

    public abstract ConfigStore load(Reader reader);

    public ConfigFormat() {
    }

    public abstract void save(ConfigStore config, Writer writer);
}
