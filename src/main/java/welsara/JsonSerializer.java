package welsara;

import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

abstract class JsonSerializer {
    private static final Map serializers = new HashMap();

    static {
        // Each format is registered only when its library is on the classpath.
        try {
            serializers.put(YamlConfig.class, new YamlConfig());
        } catch (NoClassDefFoundError error) {
        }

        try {
            serializers.put(JsonConfig.class, new JsonConfig());
        } catch (NoClassDefFoundError ignored) {
        }

    }

    public static JsonSerializer forType(Class cls) {
        return (JsonSerializer) serializers.get(cls);
    }

    public abstract ConfigStore load(String s);

    public abstract ConfigStore load(Reader reader, ConfigStore defaults);

    public abstract ConfigStore load(String s, ConfigStore defaults);

    public abstract ConfigStore load(Reader reader);

    public JsonSerializer() {
    }

    public abstract void save(ConfigStore config, Writer writer);
}
