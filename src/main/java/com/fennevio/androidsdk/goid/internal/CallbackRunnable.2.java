/*
 * Adapts a CallbackQueue.Callback to Runnable so that run calls the callback's invoke.
 */
package com.fennevio.androidsdk.goid.internal;

final class CallbackRunnable implements Runnable {
    private final CallbackQueue.Callback callback;

    public CallbackRunnable(CallbackQueue.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.invoke();
    }
}
