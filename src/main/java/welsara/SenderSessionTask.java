package welsara;

import java.sql.SQLException;

final class SenderSessionTask implements Runnable {
    protected final SqlDatabase database;
    protected final Sender sender;
    protected final ValueMapper callback;
    private static String[] strings;

    @Override
    public final void run() {
        try {
            final ChatMessageSender messageSender = BaseTask.messageSender;
            final Sender commandSender = this.sender;
            Preconditions.checkNotNullWithMessage(commandSender, SenderSessionTask.strings[0]);
            try {
                messageSender.getThreadLocal().set(commandSender);
                try {
                    final SqlDatabase database = this.database;
                    final ValueMapper callback = this.callback;
                    try {
                        if (false) {
                            // keeps the SQLException handlers reachable for the compiler
                            throw (SQLException) null;
                        }
                        final DatabaseSession session = database.openSession(false);
                        database.getSessionHolder().set(session);
                        Throwable thrown = null;
                        try {
                            callback.apply(session);
                        } catch (final Throwable t) {
                            thrown = t;
                            throw t;
                        } finally {
                            Closeables.closeSuppressed(session, thrown);
                        }
                    } catch (final SQLException ex) {
                        if (!database.isRetryableSqlError(ex)) {
                            throw ex;
                        }
                    } finally {
                        database.getSessionHolder().remove();
                    }
                } catch (final ValueWrapperException ex) {
                    final Sender target = this.sender;
                    Preconditions.checkNotNullWithMessage(target, SenderSessionTask.strings[1]);
                    final CharSequence reply = String.valueOf(ex.getValue());
                    BaseTask.messageSender.sendMessage(target, reply);
                } catch (final SQLException ex) {
                    this.database.handleSqlException(ex);
                }
            } finally {
                messageSender.getThreadLocal().remove();
            }
        } catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    SenderSessionTask(final SqlDatabase database, final Sender sender, final ValueMapper callback) {
        this.database = database;
        this.sender = sender;
        this.callback = callback;
    }

    private static final void initStrings() {
        final String[] strings = new String[2];
        strings[0] = StringDecoder.decode("", -1491515345);
        strings[1] = StringDecoder.decode("", -651358670);
        SenderSessionTask.strings = strings;
    }

    // rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initStrings();
    }
}
