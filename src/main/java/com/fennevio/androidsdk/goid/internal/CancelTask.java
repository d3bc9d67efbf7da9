/*
 * Deferred cancellation: running the task cancels the request handle captured at construction.
 */
package com.fennevio.androidsdk.goid.internal;

final class CancelTask implements Runnable {

    private final RequestExchange.Handle target;

    public CancelTask(RequestExchange.Handle target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.cancel();
    }
}
