/*
 * Each acquire must be matched by a release, and each acquireAll by a releaseAll, because each
 * call moves a fixed number of permits. acquireAll waits until every single permit has been
 * returned.
 */
package welsara;

import java.sql.SQLTransientException;
import java.util.concurrent.Semaphore;

import lombok.SneakyThrows;

/**
 * Gate backed by a semaphore; acquiring all permits blocks further single acquisitions
 * until they are released again.
 */
class SemaphoreGate {
   private static final int MAX_PERMITS = 10000;
   private final Semaphore semaphore;
   protected static final SemaphoreGate unlimited = new NoOpGate(false);

   /**
    * First tries a non-blocking take. If no permit is free and the named system property is true,
    * it throws SQLTransientException, which SneakyThrows lets through without a throws clause;
    * otherwise it waits for a permit and ignores interrupts.
    */
   @SneakyThrows
   public void acquire() {
      if (semaphore.tryAcquire()) {
         return;
      } else if (Boolean.getBoolean("com.zaxxer.hikari.throwIfSuspended")) {
         throw new SQLTransientException("The pool is currently suspended and configured to throw exceptions upon acquisition");
      }
      semaphore.acquireUninterruptibly();
   }

   public void release() {
      semaphore.release();
   }

   public void acquireAll() {
      semaphore.acquireUninterruptibly(MAX_PERMITS);
   }

   public void releaseAll() {
      semaphore.release(MAX_PERMITS);
   }

   public SemaphoreGate() {
      this(true);
   }

   SemaphoreGate(boolean fair) {
      this.semaphore = (fair) ? new Semaphore(MAX_PERMITS, true) : null;
   }
}
