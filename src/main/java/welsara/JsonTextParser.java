package welsara;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.Reader;
import java.util.Map;

// Reads JSON text into JsonMap, JsonList, String, Long, Double, Boolean and null.
final class JsonTextParser {
    public Object parse(String json) {
        return toValue(JsonParser.parseString(json));
    }

    public Object parse(Reader reader) {
        return toValue(JsonParser.parseReader(reader));
    }

    private static Object toValue(JsonElement element) {
        if (element.isJsonObject()) {
            JsonMap map = new JsonMap();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                map.put(entry.getKey(), toValue(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            JsonList list = new JsonList();
            for (JsonElement item : (JsonArray) element) {
                list.add(toValue(item));
            }
            return list;
        }
        if (!element.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive primitive = (JsonPrimitive) element;
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String text = primitive.getAsString();
            return text.contains(".") || text.contains("e") || text.contains("E") ? (Object) primitive.getAsDouble() : (Object) primitive.getAsLong();
        }
        return primitive.getAsString();
    }
}
