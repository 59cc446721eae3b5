package welsara;

class DelegatingTask implements Runnable {
    protected final SqlDatabase handler;
    protected final Sender sender;
    protected final WelsaRaCommand manager;

    DelegatingTask(WelsaRaCommand manager, SqlDatabase handler, Sender sender) {
        this.manager = manager;
        this.handler = handler;
        this.sender = sender;
    }

    @Override
    public void run() {
        WelsaRaCommand.repairPlayerRecords(this.handler, this.sender);
    }
}
