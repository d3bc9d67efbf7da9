/*
 * Converts a base-URL record to and from a CBOR map holding cat, type and details entries; both
 * directions use category 1 and type 1, and fromDataItem throws IllegalArgumentException for a
 * non-map or for any other category or type pair.
 */
package com.fennevio.androidsdk.goid.internal;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.Map;

public final class BaseUrlRecord extends CborEntry {
    private final String details;

    @Override
    public final DataItem toDataItem() {
        // Writes the fixed cat and type values that fromDataItem checks for, so its own output
        // reads back; get(0) takes the single map the builder produced.
        return new CborBuilder().addMap().put("cat", 1L).put("type", 1L).put("details", this.details).end().build().get(0);
    }

    public static BaseUrlRecord fromDataItem(DataItem dataItem) {
        if (dataItem instanceof Map) {
            long category = CborFields.getLong(dataItem, "cat");
            // The type is narrowed to int before the check, so only its low 32 bits are compared
            // with 1.
            int type = (int) CborFields.getLong(dataItem, "type");
            if (category == 1 && type == 1) {
                return new BaseUrlRecord(CborFields.getString(dataItem, "details"));
            }
            throw new IllegalArgumentException(String.format("This CBOR object has the wrong category or type. Expected cat = 1, type = 1 for baseURL type but got cat = %d, type = %d", Long.valueOf(category), Integer.valueOf(type)));
        }
        throw new IllegalArgumentException("Top-level CBOR is not an map");
    }

    public BaseUrlRecord(String details) {
        this.details = details;
    }
}
