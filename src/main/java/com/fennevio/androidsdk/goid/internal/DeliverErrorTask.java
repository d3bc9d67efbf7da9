/*
 * Captures a listener and a throwable when constructed, and passes that same throwable to the
 * listener's onError each time run is called.
 */
package com.fennevio.androidsdk.goid.internal;

/** Hands a throwable to a listener when run. */
final class DeliverErrorTask implements Runnable {
    private final CallbackDispatcher.Listener owner;
    private final Throwable throwable;

    public DeliverErrorTask(CallbackDispatcher.Listener owner, Throwable throwable) {
        this.owner = owner;
        this.throwable = throwable;
    }

    @Override
    public final void run() {
        owner.onError(throwable);
    }
}
