package welsara;

import org.jetbrains.annotations.NotNull;

@PlatformOnly(type = 0)
final class BukkitListenerTask
extends PluginService {
    private static String[] strings;

    static {
        initStrings();
    }

    @Override
    public void stop() {
        this.plugin.unregisterAll();
    }

    @Override
    public void execute() {
        ErrorHandler errorHandler = (ErrorHandler) this.plugin.getService(ErrorHandler.class);
        errorHandler.start();
        Config config = errorHandler.getConfig();
        this.plugin.registerListeners(new BaseListener[]{new JoinListener(this.plugin)});
        if (config.isCheckMutes()) {
            this.plugin.registerListeners(new BaseListener[]{new MuteListener(this.plugin)});
        }
        if (config.getStrictMode()) {
            this.plugin.registerListeners(new BaseListener[]{new LoginGuard(this.plugin)});
        }
        if (!errorHandler.isRunningMode()) return;
        try {
            this.plugin.registerIfPresent(strings[6], new BaseListener[]{new LoginListener(this.plugin)});
        }
        catch (Exception e) {
            this.plugin.getLogger().warning(strings[8]);
            this.plugin.getLogger().warning(strings[10]);
            e.printStackTrace();
        }
    }

    @Override
    public boolean isActive() {
        return this.plugin.getPlatformType() == 0;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 61092156),
                StringDecoder.decode("", -159820632),
                StringDecoder.decode("", -546294199),
                StringDecoder.decode("", 1640958179),
                StringDecoder.decode("", -1426581193),
                StringDecoder.decode("", 1821279707),
                StringDecoder.decode("",
                2112414988), StringDecoder.decode("", -1093575128),
                StringDecoder.decode("",
                -77603518), StringDecoder.decode("", -1451639458),
                StringDecoder.decode("",
                -1981012839), StringDecoder.decode("", -772404770)};
    }

    public BukkitListenerTask(@NotNull HostPlugin plugin) {
        super(plugin);
    }
}
