/*
 * Wraps a TaskQueue.Entry in a Runnable that calls the entry's dispatch method each time it runs.
 */
package com.fennevio.androidsdk.goid.internal;

final class SetYRunnable implements Runnable {
    private final TaskQueue.Entry target;

    public SetYRunnable(TaskQueue.Entry target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.dispatch();
    }
}
