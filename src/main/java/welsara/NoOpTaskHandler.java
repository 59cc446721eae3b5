package welsara;

final class NoOpTaskHandler extends SemaphoreGate {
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

    NoOpTaskHandler(boolean concurrent) {
        super(concurrent);
    }
}
