package welsara;

import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

class MapUtils extends AbstractMapBase {
    private static final int MAX_CAPACITY = 1073741824;
    private static String[] strings;

    public static final int growCapacity(int size) {
        return size < 0 ? size : (size < 3 ? size + 1 : (size < MAX_CAPACITY ? (int)((float)size / 0.75F + (float)1) : Integer.MAX_VALUE));
    }

    public static final Map singletonEntryMap(@NotNull Pair entry) {
        Preconditions.requireNonNull(entry, strings[0]);
        Map map = Collections.singletonMap(entry.getKey(), entry.getValue());
        Preconditions.checkNotNullWithMessage(map, strings[1]);
        return map;
    }

    public static final Map firstEntryAsMap(@NotNull Map source) {
        Preconditions.requireNonNull(source, strings[11]);
        Map.Entry entry = (Map.Entry)source.entrySet().iterator().next();
        Map map = Collections.singletonMap(entry.getKey(), entry.getValue());
        Preconditions.checkNotNullWithMessage(map, strings[12]);
        return map;
    }

    private static final void initStrings() {
        String[] values = new String[13];
        String decoded = StringDecoder.decode("", -1232689105);
        values[0] = decoded;
        decoded = StringDecoder.decode("", -1868464969);
        values[1] = decoded;
        decoded = StringDecoder.decode("", 1530167745);
        values[2] = decoded;
        decoded = StringDecoder.decode("", 631551713);
        values[3] = decoded;
        decoded = StringDecoder.decode("", -1392503371);
        values[4] = decoded;
        decoded = StringDecoder.decode("", 2145375272);
        values[5] = decoded;
        decoded = StringDecoder.decode("", -1080391778);
        values[6] = decoded;
        decoded = StringDecoder.decode("", 654632505);
        values[7] = decoded;
        decoded = StringDecoder.decode("", 1498985208);
        values[8] = decoded;
        decoded = StringDecoder.decode("", -48661186);
        values[9] = decoded;
        decoded = StringDecoder.decode("", -742329980);
        values[10] = decoded;
        decoded = StringDecoder.decode("", -1494288718);
        values[11] = decoded;
        decoded = StringDecoder.decode("", -1767936163);
        values[12] = decoded;
        strings = values;
    }

    static {
        initStrings();
    }
}
