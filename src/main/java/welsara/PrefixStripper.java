package welsara;

// Looks at each argument of a staff broadcast (ListMessageAction): one that starts with the prefix gives, without it, the broadcast's permission.
final class PrefixStripper extends AbstractRecord implements ValueMapper {
    protected final String prefix;
    protected final SerializableHolder permission;

    PrefixStripper(String prefix, SerializableHolder permission) {
        super(1);
        this.prefix = prefix;
        this.permission = permission;
    }

    @Override
    public Object apply(Object o) {
        String argument = (String) o;
        if (argument.startsWith(this.prefix)) {
            this.permission.value = argument.substring(this.prefix.length());
        }
        return UnitObject.INSTANCE;
    }
}
