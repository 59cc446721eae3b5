/*
 * Presents a ConfigStore as a ConfigSection tied to one root ConfigFile. Every read is forwarded
 * straight to the store, and child sections are wrapped again with the same root, so a write at
 * any depth returns that root.
 */
package welsara;

import java.util.Collection;
import java.util.List;

class ScopedConfig implements ConfigSection {
    private final ConfigFile root;
    private final ConfigStore delegate;

    public ScopedConfig(ConfigFile root, ConfigStore delegate) {
        this.root = root;
        this.delegate = delegate;
    }

    @Override
    public String getString(String key) {
        return this.delegate.getString(key);
    }

    @Override
    public boolean getBoolean(String key, boolean def) {
        return this.delegate.getBoolean(key, def);
    }

    @Override
    public int getInt(String key, int def) {
        return this.delegate.getInt(key, def);
    }

    @Override
    public String getString(String key, String def) {
        return this.delegate.getString(key, def);
    }

    @Override
    public long getLong(String key, long def) {
        return this.delegate.getLong(key, def);
    }

    // The deep flag is not passed on to the delegate.
    @Override
    public Collection getKeys(boolean deep) {
        return this.delegate.getKeys();
    }

    @Override
    public boolean contains(String key) {
        return this.delegate.contains(key);
    }

    @Override
    public Object get(String key) {
        // get is served by the store's getValue, the only forwarded read whose method name
        // differs.
        return this.delegate.getValue(key);
    }

    @Override
    public List getList(String key) {
        return this.delegate.getList(key);
    }

    @Override
    public ConfigSection getSection(String path) {
        // The child section keeps this root rather than becoming its own root.
        return new ScopedConfig(this.root, this.delegate.getSection(path));
    }

    @Override
    public BaseFileWriter set(String key, Object value) {
        this.delegate.set(key, value);
        // Returns the root file rather than this section, so a caller chaining after set continues
        // on the root, not on this section.
        return this.root;
    }
}
