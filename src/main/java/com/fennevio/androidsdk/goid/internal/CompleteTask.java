/*
 * Deferred completion: running the task calls complete() on the listener captured when the task
 * was built.
 */
package com.fennevio.androidsdk.goid.internal;

final class CompleteTask implements Runnable {

    private final CallbackDispatcher.Listener target;

    public CompleteTask(CallbackDispatcher.Listener target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.complete();
    }
}
