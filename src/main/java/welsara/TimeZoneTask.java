package welsara;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

// The main command's time zone setting: the time zone named becomes the database's, and the time there is shown.
final class TimeZoneTask implements Runnable {
    protected final WelsaRaCommand command;
    protected final SqlDatabase database;
    protected final String text;
    protected final Calendar calendar;
    protected final Sender sender;
    protected final SimpleDateFormat format;

    TimeZoneTask(WelsaRaCommand command, SqlDatabase database, String text, Calendar calendar, Sender sender, SimpleDateFormat format) {
        this.command = command;
        this.database = database;
        this.text = text;
        this.calendar = calendar;
        this.sender = sender;
        this.format = format;
    }

    @Override
    public void run() {
        TimeZone zone = TimeZone.getTimeZone(this.text);
        this.database.setServerName(zone.getID());
        this.calendar.setTimeZone(zone);
        this.format.setCalendar(this.calendar);
        BaseTask.sendMessage(this.sender, ChatColor.GRAY + zone.getID() + ' ' + ChatColor.WHITE + this.format.format(System.currentTimeMillis()));
    }
}
