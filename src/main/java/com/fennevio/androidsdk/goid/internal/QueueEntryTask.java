/*
 * Defers completion of one RequestQueue entry by calling its complete method when the task runs.
 */
package com.fennevio.androidsdk.goid.internal;

final class QueueEntryTask implements Runnable {

    private final RequestQueue.Entry names;

    public QueueEntryTask(final RequestQueue.Entry names) {
        super();
        this.names = names;
    }

    @Override
    public final void run() {
        names.complete();
    }
}
