/*
 * A HashMap that renders itself as JSON object text through toString and getText. toJson writes
 * each entry as a quoted, escaped key, a colon and the text from JsonValues.toJsonString. Entries
 * are comma-separated inside braces, in the map's iteration order.
 */
package welsara;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonMap extends HashMap implements Map, TextProvider, JsonValueMarker {
    private static final long serialVersionUID = -503443796854799292L;

    /**
     * A null map gives the text null, and an empty one gives {}. Keys pass through String.valueOf,
     * so a null key is written as "null" in quotes.
     */
    public static final String toJson(final Map map) {
        if (map == null) {
            return "null";
        }
        final StringBuffer sb = new StringBuffer();
        boolean first = true;
        Iterator iter = map.entrySet().iterator();
        sb.append('{');
        while (iter.hasNext()) {
            if (first) {
                first = false;
            } else {
                sb.append(',');
            }
            Map.Entry e = (Map.Entry) iter.next();
            appendEntry(String.valueOf(e.getKey()), e.getValue(), sb);
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Returns the whole buffer text so far, not just this entry, and toJson ignores that value.
     */
    private static final String appendEntry(String key, Object value, StringBuffer writer) {
        writer.append('\"');
        if (key == null) {
            writer.append("null");
        } else {
            JsonValues.escape(key, writer);
        }
        writer.append('\"').append(':');
        writer.append(JsonValues.toJsonString(value));
        return writer.toString();
    }

    public String toString() {
        return getText();
    }

    @Override
    public String getText() {
        return toJson(this);
    }
}
