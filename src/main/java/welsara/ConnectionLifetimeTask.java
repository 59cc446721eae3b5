package welsara;

final class ConnectionLifetimeTask implements Runnable {
   @Override
   public void run() {
      if(ConnectionPool.checkLifetime(this.pool, this.connection, "(connection has passed maxLifetime)", false)) {
         this.pool.replace(this.pool.source.obtain());
      }

   }

   ConnectionLifetimeTask(ConnectionPool pool, Connection2 connection) {
      this.pool = pool;
      this.connection = connection;
   }

   private final Connection2 connection;
   protected final ConnectionPool pool;
}
