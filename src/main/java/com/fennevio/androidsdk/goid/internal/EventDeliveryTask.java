/*
 * Wraps a listener and one Event so the listener's onEvent call can be deferred and run as a
 * Runnable.
 */
package com.fennevio.androidsdk.goid.internal;

final class EventDeliveryTask implements Runnable {

    private final EventDispatcher.Listener target;
    private final Event fragment;

    public EventDeliveryTask(
            final EventDispatcher.Listener target,
            final Event fragment) {
        this.target = target;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Runs on whichever thread executes the task, not on the thread that built it.
        target.onEvent(fragment);
    }
}
