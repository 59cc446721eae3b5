/*
 * Loads command handlers through the plugin's class scanner, stores them by name, hands each to
 * the host through register, and sends incoming commands to the handler found by name. execute
 * must run first: it fills loaded, which registerAll needs and getLoaded returns, and registerAll
 * fills the map that get and dispatch read. The message table is built once when the class loads.
 */
package welsara;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

abstract class AbstractRegistry extends PluginService {
    /**
     * Keyed by handler name; a later handler with the same name replaces the earlier one here,
     * though both are still passed to register.
     */
    private final Map entries = new HashMap();
    private Collection loaded;

    @Override
    public void execute() {
        this.loaded = this.createHandlers();
        this.registerAll();
    }

    // Hands a loaded command, or a host's wrapper of one, to the host: the registry of each host does it
    public abstract void register(RegisteredCommand command);

    public void dispatch(Sender sender, String cmd, String[] args) {
        RegisteredCommand handler = this.get(cmd);
        // Unknown command names are ignored: nothing runs and no message is sent.
        if (handler != null) {
            this.invoke(handler, sender, args);
        }
    }

    public AbstractRegistry(HostPlugin plugin) {
        super(plugin);
    }

    private final void put(String name, RegisteredCommand handler) {
        this.entries.put(name, handler);
    }

    public @Nullable RegisteredCommand get(String key) {
        return (RegisteredCommand) this.entries.get(key);
    }

    public Collection createHandlers() {
        return this.plugin.getClassScanner().instantiate(RegisteredCommand.class, new Class[] { HostPlugin.class },
                new Object[] { this.plugin });
    }

    void registerAll() {
        Collection candidates = this.loaded;
        // Null when execute has not run yet, or when createHandlers returned null.
        if (candidates == null) {
            throw new IllegalStateException();
        }
        for (RegisteredCommand handler : (Collection<RegisteredCommand>) candidates) {
            this.put(handler.getName(), handler);
            this.register(handler);
        }
    }

    public List suggest(@Nullable RegisteredCommand handler, String cmd, Sender sender, String[] args) {
        // Only logs messages[1] followed by the command name, and always offers an empty list.
        plugin.getLogger().warning(messages[1] + cmd);
        return Collections.emptyList();
    }

    private static void initMessages() {
        messages = new String[2];

        messages[0] = StringDecoder.decode("", -1421938172);
        messages[1] = StringDecoder.decode("", 1104221487);
    }

    public void invoke(RegisteredCommand handler, Sender source, String[] args) {
        handler.perform(source, args);
    }

    public Collection getLoaded() {
        return this.loaded;
    }

    private static String[] messages;

    static {
        initMessages();
    }

}
