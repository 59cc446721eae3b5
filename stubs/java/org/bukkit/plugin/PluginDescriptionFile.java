// Stand-in for the Bukkit API (not served by any registry here): a plug-in's plugin.yml (name, version, main, depend, softdepend).
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final List<String> depend;
    private final List<String> softDepend;

    // Reads the YAML text of a plugin.yml.
    public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
        Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
        Map<?, ?> root = (Map<?, ?>) new Yaml(new SafeConstructor(new LoaderOptions())).load(reader);
        this.name = text(root.get("name"));
        this.version = text(root.get("version"));
        this.main = text(root.get("main"));
        this.depend = textList(root.get("depend"));
        this.softDepend = textList(root.get("softdepend"));
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public List<String> getDepend() {
        return depend;
    }

    public List<String> getSoftDepend() {
        return softDepend;
    }

    private static String text(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    // A YAML list, or a single value, as a list of strings.
    private static List<String> textList(Object value) {
        if (value == null) {
            return Collections.emptyList();
        }
        List<String> list = new ArrayList<>();
        if (value instanceof List<?> values) {
            for (Object item : values) {
                list.add(String.valueOf(item));
            }
        } else {
            list.add(String.valueOf(value));
        }
        return Collections.unmodifiableList(list);
    }
}
