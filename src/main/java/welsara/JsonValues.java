package welsara;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.Map;

// JSON text of the values that JsonMap and JsonList hold.
final class JsonValues {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private JsonValues() {
    }

    // Appends the text escaped as the inside of a JSON string.
    static void escape(String text, StringBuffer out) {
        String quoted = GSON.toJson(text);
        out.append(quoted, 1, quoted.length() - 1);
    }

    static String toJsonString(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof TextProvider) {
            return ((TextProvider) value).getText();
        }
        if (value instanceof Map) {
            return JsonMap.toJson((Map) value);
        }
        if (value instanceof List) {
            return JsonList.toJson((List) value);
        }
        if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        return GSON.toJson(value.toString());
    }
}
