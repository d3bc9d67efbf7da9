/*
 * Wraps a Session in a Runnable that passes it to SessionActions.perform each time it runs.
 */
package com.fennevio.androidsdk.goid.internal;

final class NextFloatRunnable implements Runnable {
    private final Session target;

    public NextFloatRunnable(Session target) {
        this.target = target;
    }

    @Override
    public final void run() {
        SessionActions.perform(this.target);
    }
}
