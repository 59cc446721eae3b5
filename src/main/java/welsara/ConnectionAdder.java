package welsara;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * A connection adder which can be executed
 * asynchronously.
 *
 */
final class ConnectionAdder implements Callable {

    private final String target;
    protected final ConnectionPool manager;

    ConnectionAdder(ConnectionPool manager, String target) {
        this.manager = manager;
        this.target = target;
    }

    /**
     * Whether it's valid to add a connection.
     * @return true if we can add one
     */
    private synchronized boolean canAdd() {
        return manager.getTotalConnections() < manager.config.getMaximumPoolSize() &&
                (manager.connectionBag.getWaitingThreadCount() > 0 || manager.getIdleConnections() < manager.config.getMinimumIdle());
    }

    /**
     * Adds a connection to the pool.
     * @return {@code true} if the connection was added,
     * {@code false} if not due to an error or circumstances
     */
    public Boolean addConnection() {
        long sleep = 250L;

        while (manager.poolState == 0 && canAdd()) {
            Connection2 connection = manager.createPoolEntry();

            if (connection != null) {
                manager.connectionBag.add(connection);
                manager.logger.debug("%s - Added connection %s", new Object[]{manager.poolName, connection.connection.toString()});

                if (target != null) {
                    manager.logPoolState(new String[]{target});
                }

                return Boolean.TRUE;
            }
            else if (target != null) {
                manager.logger.debug("%s - Connection add failed, sleeping with backoff: %dms", new Object[]{manager.poolName, sleep});
            }

            LiteUtils.sleepQuietly(sleep);
            sleep = Math.min(TimeUnit.SECONDS.toMillis(10L), Math.min(manager.connectionTimeout, (long) (sleep * 1.5)));
        }

        return Boolean.FALSE;
    }

    @Override
    public Object call() {
        return addConnection();
    }
}
