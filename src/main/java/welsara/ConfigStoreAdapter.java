package welsara;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

// Gson adapter of JsonConfig: writes a ConfigStore as its map.
class ConfigStoreAdapter implements com.google.gson.JsonSerializer<ConfigStore> {
    protected final JsonConfig config;

    ConfigStoreAdapter(JsonConfig config) {
        this.config = config;
    }

    @Override
    public JsonElement serialize(ConfigStore store, Type type, JsonSerializationContext context) {
        return context.serialize(store.map);
    }
}
