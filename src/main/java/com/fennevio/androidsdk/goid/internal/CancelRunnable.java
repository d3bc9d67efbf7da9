/*
 * Defers cancelling one pending task: run() passes the stored task to PendingTasks.cancel.
 */
package com.fennevio.androidsdk.goid.internal;

final class CancelRunnable implements Runnable {
    private final PendingTasks.Task task;

    public CancelRunnable(PendingTasks.Task task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PendingTasks.cancel(this.task);
    }
}
