package welsara;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;

class YamlThreadLocal extends ThreadLocal {
    protected final YamlConfig resolver;
    
    YamlThreadLocal(final YamlConfig resolver) {
        super();
        this.resolver = resolver;
    }
    
    @Override
    protected Object initialValue() {
        return this.createYaml();
    }
    
    protected Yaml createYaml() {
        final CustomRepresenter customRepresenter = new CustomRepresenter(this);
        final DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(new Constructor(), customRepresenter, dumperOptions);
    }
}
