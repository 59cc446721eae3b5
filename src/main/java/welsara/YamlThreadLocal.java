/*
 * Gives each thread its own SnakeYAML instance, since Yaml objects are not safe to share across
 * threads; get() builds one lazily per thread.
 */
package welsara;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;

class YamlThreadLocal extends ThreadLocal {
    protected final YamlConfig config;
    
    /**
     * Kept for subclasses; the representer receives this object.
     */
    YamlThreadLocal(final YamlConfig config) {
        super();
        this.config = config;
    }
    
    @Override
    protected Object initialValue() {
        return this.createYaml();
    }
    
    protected Yaml createYaml() {
        final CustomRepresenter customRepresenter = new CustomRepresenter(this);
        final DumperOptions dumperOptions = new DumperOptions();
        // Block style writes nested maps and lists on separate indented lines instead of inline.
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(new Constructor(), customRepresenter, dumperOptions);
    }
}
