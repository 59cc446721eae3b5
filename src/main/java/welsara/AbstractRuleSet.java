package welsara;

abstract class AbstractRuleSet extends PluginService {

    public abstract int getPriority();

    public abstract CommandSender2[] getRules();

    public AbstractRuleSet(HostPlugin plugin) {
        super(plugin);
    }

}
