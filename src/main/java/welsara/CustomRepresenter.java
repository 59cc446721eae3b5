package welsara;

import org.yaml.snakeyaml.representer.Representer;

class CustomRepresenter extends Representer {
    protected final YamlThreadLocal cache;

    CustomRepresenter(YamlThreadLocal cache) {
        this.cache = cache;
        representers.put(ConfigStore.class, new WrappedRepresenter(this));
    }
}
