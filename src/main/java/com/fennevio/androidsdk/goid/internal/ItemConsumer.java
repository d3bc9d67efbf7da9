/*
 * Consumer adapter that passes each accepted CBOR item, along with the list given at construction,
 * to CborItems.collect.
 */
package com.fennevio.androidsdk.goid.internal;

import co.nstant.in.cbor.model.DataItem;

import java.util.function.Consumer;

import java.util.List;

final class ItemConsumer implements Consumer {
    private final List items;

    public ItemConsumer(List list) {
        this.items = list;
    }

    @Override
    public final void accept(Object obj) {
        // Because the Consumer is raw, any argument that is not a DataItem fails this cast with
        // ClassCastException.
        CborItems.collect(this.items, (DataItem) obj);
    }
}
