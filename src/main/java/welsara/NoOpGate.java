/*
 * A SemaphoreGate whose acquire and release calls all return at once without blocking; only the
 * concurrent flag reaches the superclass.
 */
package welsara;

final class NoOpGate extends SemaphoreGate {
    @Override
    public void acquire() {
    }

    @Override
    public void acquireAll() {
    }

    @Override
    public void releaseAll() {
    }

    @Override
    public void release() {
    }

    NoOpGate(boolean concurrent) {
        super(concurrent);
    }
}
