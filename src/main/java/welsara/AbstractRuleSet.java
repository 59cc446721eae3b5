package welsara;

abstract class AbstractRuleSet extends BaseTask2 {

    public abstract int getPriority();

    public abstract CommandSender2[] getRules();

    public AbstractRuleSet(Plugin2 plugin) {
        super(plugin);
    }

}
