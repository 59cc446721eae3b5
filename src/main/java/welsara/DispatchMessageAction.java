package welsara;

import org.jetbrains.annotations.NotNull;

// Database job of the login check on a proxy (LoginCheck): shows the player who was refused a server the
// punishment's message, through the server-connect event.
final class DispatchMessageAction extends AbstractRecord implements ValueMapper {
    protected final Object event;
    protected final CharSequence message;

    public final void execute(@NotNull DatabaseSession session) {
        switch (session.getPlugin().getPlatformType()) {
            case 1:
                BungeeHelper.instance.sendMessage(this.event, this.message);
                break;
            case 2:
                ProxyHelper.INSTANCE.sendMessage(this.event, this.message);
                break;
            default:
                ThrowUtils.throwUnsupported();
                throw null;
        }
    }

    @Override
    public Object apply(Object o) {
        this.execute((DatabaseSession) o);
        return UnitObject.INSTANCE;
    }

    DispatchMessageAction(Object event, CharSequence message) {
        super(1);
        this.event = event;
        this.message = message;
    }
}
