/*
 * Decodes and encodes one CBOR map whose "cat" must be 1 and "type" must be 2, carrying a single
 * "details" string. fromDataItem checks the shape and the category pair before it reads the
 * payload, and toDataItem writes the same three keys back, so an entry it builds parses again.
 */
package com.fennevio.androidsdk.goid.internal;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.Map;

public final class BaseUrlEntry extends CborEntry {

    private final String details;

    private BaseUrlEntry(String details) {
        this.details = details;
    }

    public static BaseUrlEntry fromDataItem(final DataItem dataItem) {

        if (!(dataItem instanceof Map)) {
            throw new IllegalArgumentException("Top-level CBOR is not an map");
        } else {
            // type is narrowed to int before the check, so only its low 32 bits are compared with
            // 2.
            long cat = CborFields.getLong(dataItem, "cat");
            int type = (int) CborFields.getLong(dataItem, "type");

            // Both values must match; a map with cat 1 but type 3 is rejected and the message
            // reports both numbers it found.
            if (cat != 1L || type != 2) {
                throw new IllegalArgumentException(String.format("This CBOR object has the wrong category or type." +
                                " Expected cat = 1, type = 2 for baseURL type" +
                                " but got cat = %d, type = %d",
                        cat, type));
            } else {
                String details = CborFields.getString(dataItem, "details");
                return new BaseUrlEntry(details);
            }
        }
    }

    @Override
    public final DataItem toDataItem() {
        // build() returns a list of top-level items, and get(0) takes the one map added here; cat
        // and type are written as longs to match what fromDataItem reads.
        return new CborBuilder()
                .addMap()
                .put("cat", 1L)
                .put("type", 2L)
                .put("details", details)
                .end()
                .build()
                .get(0);
    }
}
