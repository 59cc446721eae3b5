package welsara;

import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

class YamlConfig extends ConfigFormat {
    private final ThreadLocal yaml;

    @Override
    public void save(ConfigStore root, Writer writer) {
        ((Yaml) yaml.get()).dump(root.map, writer);
    }

    @Override
    public ConfigStore load(String input, ConfigStore spec) {
        Map map = ((Yaml) yaml.get()).loadAs(input, LinkedHashMap.class);
        if (map == null)
            map = new LinkedHashMap();
        return new ConfigStore(map, spec);
    }

    @Override
    public ConfigStore load(String input) {
        return load(input, null);
    }

    @Override
    public ConfigStore load(Reader reader, ConfigStore spec) {
        Map map = ((Yaml) yaml.get()).loadAs(reader, LinkedHashMap.class);
        if (map == null)
            map = new LinkedHashMap();
        return new ConfigStore(map, spec);
    }

    @Override
    public ConfigStore load(Reader reader) {
        return load(reader, null);
    }

    YamlConfig() {
        yaml = new YamlThreadLocal(this);
    }
}
