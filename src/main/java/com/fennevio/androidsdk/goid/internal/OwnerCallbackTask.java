/*
 * A Runnable that invokes the owner's callback, reading owner.callback only when run() executes.
 */
package com.fennevio.androidsdk.goid.internal;

final class OwnerCallbackTask implements Runnable {
    private final CallbackOwner owner;

    public OwnerCallbackTask (CallbackOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.callback.invoke();
    }
}
