package welsara;

abstract class AbstractRuleSet extends BaseTask2 {

    public abstract int getPriority();

    public abstract CommandSender2[] getRules();

    public AbstractRuleSet(HostPlugin plugin) {
        super(plugin);
    }

}
