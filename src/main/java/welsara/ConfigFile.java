package welsara;

import com.google.common.base.Charsets;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@ConfigVersion(
        version = 1
)
public class ConfigFile extends BaseFileWriter {
    private ConfigStore store;
    private static String[] strings;

    @Override
    public BaseFileWriter reset() {
        open(this.getFile());
        return this;
    }

    @Override
    public boolean isSet(String key) {
        return this.store.getValue(key) != null;
    }

    @Override
    @Nullable
    public ConfigSection getSection(String key) {
        ConfigStore section = this.store.getSection(key);
        return section != null ? new ScopedConfig(this, section) : null;
    }

    public boolean containsEntry(String key) {
        return this.isSet(key);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return this.store.getLong(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return this.store.getBoolean(key, defaultValue);
    }

    @Override
    public Collection getKeys(boolean deep) {
        return this.store.getKeys();
    }

    @Override
    public BaseFileWriter set(String key, Object value) {
        this.store.set(key, value);
        return this;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -49102480), StringDecoder.decode("", 236877421), StringDecoder.decode("", -2127510754), StringDecoder.decode("", 1100006038), StringDecoder.decode("", 1099760618)};
    }

    @Override
    public String getString(String key, String defaultValue) {
        try {
            return this.store.getString(key, defaultValue);
        } catch (ClassCastException e) {
            this.plugin.getLogger().severe(strings[0] + key + strings[1]);
            throw e;
        }
    }

    @Override
    public boolean contains(String key) {
        return this.store.contains(key);
    }

    @Override
    public BaseFileWriter open(File file) {
        this.setError(null);
        this.setFile(file);

        try {
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
                throw new IOException(strings[2] + parentFile.getAbsolutePath());
            }
            if (!file.exists() && !file.createNewFile()) {
                throw new IOException(strings[3] + file.getAbsolutePath());
            }
            this.load(new FileInputStream(file));
        } catch (Exception e) {
            this.setError(e);
        }

        return this;
    }

    @Override
    public BaseFileWriter save() {
        return this.loadFile(this.getFile());
    }

    @Override
    public List getList(String key) {
        return this.store.getList(key);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return this.store.getInt(key, defaultValue);
    }

    @Override
    public BaseFileWriter loadFile(File file) {
        this.setError(null);

        try {
            StringWriter writer = new StringWriter();
            this.createFormat().save(this.store, writer);
            this.writeWithPrefix(file, writer.toString());
        } catch (Exception e) {
            this.setError(e);
        }

        return this;
    }

    @Override
    public BaseFileWriter load(InputStream stream) {
        this.setError(null);

        try {
            this.finish();
            this.store = this.createFormat().load(new InputStreamReader(stream, Charsets.UTF_8));
        } catch (Exception e) {
            this.setError(e);
        }

        return this;
    }

    @Override
    public BaseFileWriter finish() {
        this.store = this.createFormat().load(strings[4]);
        this.setError(null);
        return this;
    }

    public ConfigFormat createFormat() {
        return ConfigFormat.forType(YamlConfig.class);
    }

    @Override
    public String getString(String key) {
        return this.store.getString(key);
    }

    @Override
    public Object get(String key) {
        return this.store.getValue(key);
    }

    public ConfigFile(HostPlugin plugin) {
        super(plugin);
    }

    static {
        initStrings();
    }
}
