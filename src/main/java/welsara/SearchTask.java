package welsara;

import java.util.List;

// The main command's search: the stored players under the name, UUID or address of the second argument, newest first.
final class SearchTask implements Runnable {
    protected final WelsaRaCommand command;
    protected final HostPlugin plugin;
    protected final SqlDatabase database;
    protected final Sender sender;
    protected final String[] arguments;

    SearchTask(WelsaRaCommand command, HostPlugin plugin, SqlDatabase database, Sender sender, String[] arguments) {
        this.command = command;
        this.plugin = plugin;
        this.database = database;
        this.sender = sender;
        this.arguments = arguments;
    }

    @Override
    public void run() {
        String query = this.arguments[1];
        this.database.scheduleTask(value -> {
            DatabaseSession session = (DatabaseSession) value;
            List records;
            switch (StringUtils.matcher.match(query).getType()) {
                case StringUtils.ArgumentMatcher.UUID:
                    PlayerRecord record = session.getPlayerByUuid(StringUtils.normalize(query));
                    records = record != null ? List.of(record) : List.of();
                    break;
                case StringUtils.ArgumentMatcher.ADDRESS:
                    records = DatabaseSession.findByIp(session, query, 0, 2, null);
                    break;
                default:
                    records = session.findPlayers(query);
                    break;
            }
            if (records.isEmpty()) {
                BaseTask.sendMessage(this.sender, Messages.NO_RECORDS);
                return UnitObject.INSTANCE;
            }
            for (Object found : records) {
                PlayerRecord record = (PlayerRecord) found;
                BaseTask.sendMessage(this.sender, ChatColor.GRAY + record.getName() + ' ' + ChatColor.WHITE + record.getUuid() + ' ' + ChatColor.GRAY + record.getIp());
            }
            return UnitObject.INSTANCE;
        });
    }
}
