package welsara;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

class JsonConfig extends ConfigFormat {
    private final Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().registerTypeAdapter(ConfigStore.class, new ConfigStoreAdapter(this)).create();

    @Override
    public void save(ConfigStore root, Writer writer) {
        gson.toJson(root.map, writer);
    }

    @Override
    public ConfigStore load(String input, ConfigStore spec) {
        Map map = gson.fromJson(input, LinkedHashMap.class);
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
        Map map = gson.fromJson(reader, LinkedHashMap.class);
        if (map == null)
            map = new LinkedHashMap();
        return new ConfigStore(map, spec);
    }

    @Override
    public ConfigStore load(Reader reader) {
        return load(reader, null);
    }
}
