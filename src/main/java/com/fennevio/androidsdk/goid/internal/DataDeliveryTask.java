/*
 * Wraps a receiver and a byte array so that DataChannel.deliver can run later as a Runnable on
 * whatever executes it.
 */
package com.fennevio.androidsdk.goid.internal;

final class DataDeliveryTask implements Runnable {

    private final DataChannel.Receiver target;
    private final byte[] data;

    public DataDeliveryTask(
            final DataChannel.Receiver target,
            final byte[] data) {
        this.target = target;
        // The array reference is stored as given, so the receiver sees any changes the caller
        // makes before run.
        this.data = data;
    }

    @Override
    public final void run() {
        DataChannel.deliver(target, data);
    }
}
