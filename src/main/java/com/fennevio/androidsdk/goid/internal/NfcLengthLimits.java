/*
 * Holds a command and response maximum-length pair and serializes it to CBOR. encode builds a map
 * with key 0 for the command limit and key 1 for the response limit, nests it as the third item of
 * an array after the integers 1 and 1, and passes that array to CborUtil for its bytes.
 */
package com.fennevio.androidsdk.goid.internal;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.builder.MapBuilder;
import co.nstant.in.cbor.model.DataItem;

public final class NfcLengthLimits extends EncodableItem {
    public final long cmdMaxLength;
    public final long respMaxLength;

    public NfcLengthLimits(long cmdLength, long respLength) {
        cmdMaxLength = cmdLength;
        respMaxLength = respLength;
    }

    @Override
    public final byte[] encode() {
        Object entry = new CborBuilder().addMap();
        ((MapBuilder) entry).put(0L, this.cmdMaxLength);
        ((MapBuilder) entry).put(1L, this.respMaxLength);
        // end() returns the outer CborBuilder, whose build() list has the map as its only item, so
        // get(0) pulls it out for nesting.
        entry = ((CborBuilder) ((MapBuilder) entry).end()).build().get(0);
        byte[] encoded = CborUtil.toBytes((DataItem) ((CborBuilder)
                new CborBuilder()
                        .addArray()
                        .add(1L)
                        .add(1L)
                        .add((DataItem) entry)
                        .end()).build().get(0));

        return encoded;
    }

    @Override
    public final String toString() {
        return "nfc:cmd_max_length=" + this.cmdMaxLength + ":resp_max_length=" + this.respMaxLength;
    }
}
