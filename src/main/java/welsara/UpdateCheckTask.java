package welsara;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

class UpdateCheckTask extends PluginService {

    private static @Nullable String updateUrl;
    private @Nullable ScheduledExecutorService scheduler;
    private static String[] strings;

    @Override
    public void execute() {
        try {
            HostPlugin plugin = this.plugin;
            ((ErrorHandler) plugin.getService(ErrorHandler.class)).start();
            String url = updateUrl;
            if (url == null || url.isEmpty()) return;
            this.scheduler = Executors.newScheduledThreadPool(1, plugin.getExecutor().getThreadFactory());
            Object[] arguments = {url, plugin};
            this.scheduler.scheduleAtFixedRate(new ReflectiveTask(arguments), 0L, 2L, TimeUnit.DAYS);
            updateUrl = strings[0];
        }
        catch (Throwable throwable) {
            throw throwable;
        }
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1526073165),
                StringDecoder.decode("",
                2078320331), StringDecoder.decode("", -300412834), StringDecoder.decode("", 30945885)};
    }

    @Override
    public void stop() {
        ScheduledExecutorService scheduledExecutorService = this.scheduler;
        if (scheduledExecutorService != null) {
            try {
                scheduledExecutorService.shutdown();
                scheduledExecutorService.awaitTermination(1L, TimeUnit.SECONDS);
            }
            catch (Throwable e) {
                e.printStackTrace();
            }
        }
        this.scheduler = null;
    }

    public UpdateCheckTask(HostPlugin plugin) {
        super(plugin);
    }

    static {
        initStrings();
        try {
            UpdateCheckTask.updateUrl = strings[1];
            UpdateCheckTask.updateUrl = UpdateCheckTask.updateUrl + SettingsHolder.valueThree;
            UpdateCheckTask.updateUrl = UpdateCheckTask.updateUrl + Fallbacks.value;
            UpdateCheckTask.updateUrl = UpdateCheckTask.updateUrl + SettingsHolder.valueFive;
            UpdateCheckTask.updateUrl = UpdateCheckTask.updateUrl + Defaults3.defaultText;
            UpdateCheckTask.updateUrl = UpdateCheckTask.updateUrl + SettingsHolder.valueSix;
            UpdateCheckTask.updateUrl = UpdateCheckTask.updateUrl + ConstantsHolder.digits.replace(strings[2], strings[3]);
        }
        catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}
