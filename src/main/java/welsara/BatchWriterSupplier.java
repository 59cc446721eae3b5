/*
 * Hands out the BatchWriteTask service registered with the notifier's plugin. get delegates to
 * getBatchWriteTask.
 */
package welsara;

final class BatchWriterSupplier extends AbstractRecord implements ObjectSupplier {
    protected final Notifier notifier;

    BatchWriterSupplier(Notifier n) {
        super(0);
        this.notifier = n;
    }

    @Override
    public Object get() {
        return getBatchWriteTask();
    }

    public final BatchWriteTask getBatchWriteTask() {
        // Looks the service up again on every call instead of keeping it in a field.
        return (BatchWriteTask) notifier.plugin.getService(BatchWriteTask.class);
    }
}
