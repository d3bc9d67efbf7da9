/*
 * Deferred error delivery: running the task hands the captured listener and throwable to
 * CallbackDispatcher.cancelWithError, so the dispatch can be queued to run later or elsewhere.
 */
package com.fennevio.androidsdk.goid.internal;

final class CancelWithErrorTask implements Runnable {

    private final CallbackDispatcher.Listener callback;
    private final Throwable error;

    public CancelWithErrorTask(CallbackDispatcher.Listener callback, Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        CallbackDispatcher.cancelWithError(callback, error);
    }
}
