/*
 * Wraps a TaskDispatcher task as a Runnable, so whichever executor runs it calls
 * TaskDispatcher.dispatch on that task.
 */
package com.fennevio.androidsdk.goid.internal;

final class CancelTask implements Runnable {
    private final TaskDispatcher.Task task;

    public CancelTask(TaskDispatcher.Task task) {
        this.task = task;
    }

    @Override
    public final void run() {
        TaskDispatcher.dispatch(this.task);
    }
}
