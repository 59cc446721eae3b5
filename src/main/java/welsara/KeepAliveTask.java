package welsara;

final class KeepAliveTask implements Runnable {

    protected final ConnectionPool owner;
    private final Connection2 connection;

    KeepAliveTask(ConnectionPool owner, Connection2 connection) {
        this.owner = owner;
        this.connection = connection;
    }

    @Override
    public void run() {
        if (this.owner.entries.reserve(this.connection)) {
            if (!this.owner.isConnectionAlive(this.connection.jdbcConnection)) {
                ConnectionPool.access$4300(this.owner, this.connection, "(connection is dead)", true);
                this.owner.fillPool(this.owner.entries.getWaitingCount());
            } else {
                this.owner.entries.unreserve(this.connection);
                this.owner.logger.debug("%s - keepalive: connection %s is alive", new Object[]{this.owner.poolName, this.connection.jdbcConnection.toString()});
            }
        }
    }
}
