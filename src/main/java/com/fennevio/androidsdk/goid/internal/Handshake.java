/*
 * Turns the data-set callback into a call to KMappedMarker.setX with the marker given at
 * construction.
 */
package com.fennevio.androidsdk.goid.internal;

final class Handshake implements dataset.CryptoProvider.DataSetListener {
    private final KMappedMarker marker;

    public Handshake(KMappedMarker marker) {
        this.marker = marker;
    }

    @Override
    public final void onDataSet() {
        KMappedMarker.setX(marker);
    }
}
