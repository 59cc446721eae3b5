package welsara;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class TextUtil
extends PluginService {
    protected static final boolean DEBUG = false;
    protected static final LiteralReplacer formatter = new LiteralReplacer(null);
    private static final Map cache = new ConcurrentHashMap();

    @Override
    public void execute() {
    }

    public static final Map getCache() {
        return cache;
    }

    public static final String format(@NotNull CharSequence input, @NotNull String expression, @Nullable Object replacement) {
        return formatter.replaceLiteral(input, expression, replacement);
    }

    public TextUtil(@Nullable HostPlugin plugin) {
        super(plugin);
    }

}
