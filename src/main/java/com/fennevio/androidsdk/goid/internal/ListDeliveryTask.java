/*
 * Defers handing a list to the listener held by a ListPublisher, so the call can run later as a
 * Runnable.
 */
package com.fennevio.androidsdk.goid.internal;

import java.util.List;

final class ListDeliveryTask implements Runnable {

    private final ListPublisher owner;
    private final List list;

    public ListDeliveryTask(
            final ListPublisher owner,
            final List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public final void run() {
        final ListPublisher owner = this.owner;
        final List list = this.list;
        // The listener is read from the owner when the task runs, not when it is built, so
        // whichever listener is set at that moment receives the list.
        owner.listener.onItems(list);
    }
}
