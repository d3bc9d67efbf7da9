/*
 * Deferred progress update: running the task passes the captured listener and both long values, in
 * constructor order, to CallbackDispatcher.notifyUpdate.
 */
package com.fennevio.androidsdk.goid.internal;

final class ParamTask implements Runnable {

    private final UpdateListener target;
    private final long first;
    private final long second;

    public ParamTask(UpdateListener target, long first, long second) {
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        CallbackDispatcher.notifyUpdate(target, first, second);
    }
}
