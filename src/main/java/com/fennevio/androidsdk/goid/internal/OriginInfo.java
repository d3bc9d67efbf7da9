package com.fennevio.androidsdk.goid.internal;

import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.Map;

import com.google.android.gms.internal.firebase_auth_api.kc_2;

/** Origin info read from CBOR. */
public abstract class OriginInfo {

    /** getter for the DataItem itself. */
    public abstract DataItem getDataItem();

    /**
     * create OriginInfo from DataItem.
     *
     * @return null if the type is unsupported.
     */
    public static OriginInfo fromDataItem(DataItem dataItem) {

        if (!(dataItem instanceof Map)) {
            throw new IllegalArgumentException("Top-level CBOR is not a Map");
        }

        long kind = CborUtils.getLong(dataItem, "type");
        switch ((int) kind) {
            case 1:
                return TypeOneOriginInfo.fromDataItem(dataItem);

            case 2:
                return TypeTwoOriginInfo.fromDataItem(dataItem);

            default:
                kc_2.m0("OriginInfo", "Unsupported type " + kind);
        }

        return null;
    }
}
