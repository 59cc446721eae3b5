package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class TypedEntry {
    private final String first;
    private final EntryType second;
    private final EntryHandler handler;
    private static String[] strings;

    public final EntryHandler getHandler() {
        return handler;
    }

    @Override
    public int hashCode() {
        String first = this.first;
        int result = (first != null ? first.hashCode() : 0) * 31;
        EntryType second = this.second;
        result = (result + (second != null ? second.hashCode() : 0)) * 31;
        EntryHandler handler = this.handler;
        return result + (handler != null ? handler.hashCode() : 0);
    }

    public final EntryType getSecond() {
        return second;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof TypedEntry) {
                TypedEntry other = (TypedEntry) o;
                if (Preconditions.equal((Object) this.first, (Object) other.first) && Preconditions.equal((Object) this.second, (Object) other.second) && Preconditions.equal((Object) this.handler, (Object) other.handler)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return strings[0] + this.first + strings[1] + this.second + strings[2] + this.handler + strings[3];
    }

    public final String getFirst() {
        return first;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -693435607), StringDecoder.decode("", 933805350), StringDecoder.decode("", 1461408451), StringDecoder.decode("", 1348420197)};
    }

    public final EntryType getSecondValue() {
        return second;
    }

    public final EntryHandler getHandlerValue() {
        return handler;
    }

    public TypedEntry(@NotNull String first, @NotNull EntryType second, @NotNull EntryHandler handler) {
        this.first = first;
        this.second = second;
        this.handler = handler;
    }

    static {
        initStrings();
    }
}
