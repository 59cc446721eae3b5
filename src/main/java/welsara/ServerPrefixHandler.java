package welsara;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ServerPrefixHandler {
    private static String[] strings;

    public final Token emptyResult() {
        return Token.getEmpty();
    }

    public final Token findServerPrefixed(@NotNull Sender sender, @NotNull List names, boolean remove, @NotNull String fallback) {
        Iterator iterator = names.iterator();

        while(iterator.hasNext()) {
            String entry = (String)iterator.next();
            if (entry.length() >= 7) {
                Locale locale = Locale.ENGLISH;
                Preconditions.checkNotNullWithMessage(locale, strings[5]);
                if (entry == null) {
                    throw new NullPointerException(strings[6]);
                }

                String lower = entry.toLowerCase(locale);
                Preconditions.checkNotNullWithMessage(lower, strings[7]);
                if (StringFunctions.startsWith(lower, strings[8], false, 2, null)) {
                    if (entry == null) {
                        throw new NullPointerException(strings[9]);
                    }

                    String rest = entry.substring(7);
                    Preconditions.checkNotNullWithMessage(rest, strings[10]);
                    String resolved = this.resolveName(sender, rest, fallback);
                    if (remove) {
                        iterator.remove();
                    }

                    return new Token(resolved);
                }
            }
        }

        return this.emptyResult();
    }

    public final boolean isUnresolved(@Nullable String name) {
        return Preconditions.equal(name, strings[0]) || StringFunctions.equals(name, strings[1], true) || StringFunctions.equals(name, strings[2], true);
    }

    public final boolean isConsoleName(@Nullable String name) {
        return StringFunctions.equals(name, strings[3], true) || StringFunctions.equals(name, strings[4], true);
    }

    public final String resolveName(@NotNull Sender sender, @NotNull String name, @NotNull String fallback) {
        if (this.isUnresolved(name)) {
            return strings[11];
        } else if (this.isConsoleName(name)) {
            String serverName = sender.getServerName();
            if (serverName == null) {
                serverName = fallback;
            }

            return serverName;
        } else {
            return name;
        }
    }

    public final boolean namesMatch(@NotNull String first, @NotNull String second) {
        return !this.isUnresolved(first) && !this.isUnresolved(second) ? StringFunctions.equals(first, second, true) : true;
    }

    private ServerPrefixHandler() {
    }

    public ServerPrefixHandler(ConstructorMarker marker) {
        this();
    }

    private static final void initStrings() {
        String[] values = new String[12];
        String decoded = StringDecoder.decode("", -261223738);
        values[0] = decoded;
        decoded = StringDecoder.decode("", -986663163);
        values[1] = decoded;
        decoded = StringDecoder.decode("", -708742941);
        values[2] = decoded;
        decoded = StringDecoder.decode("", -1410148924);
        values[3] = decoded;
        decoded = StringDecoder.decode("", -1261724405);
        values[4] = decoded;
        decoded = StringDecoder.decode("", 501468480);
        values[5] = decoded;
        decoded = StringDecoder.decode("", -855953971);
        values[6] = decoded;
        decoded = StringDecoder.decode("", 2015744683);
        values[7] = decoded;
        decoded = StringDecoder.decode("", -835871483);
        values[8] = decoded;
        decoded = StringDecoder.decode("", 846152405);
        values[9] = decoded;
        decoded = StringDecoder.decode("", -587261683);
        values[10] = decoded;
        decoded = StringDecoder.decode("", -1009256685);
        values[11] = decoded;
        strings = values;
    }

    static {
        initStrings();
    }
}
