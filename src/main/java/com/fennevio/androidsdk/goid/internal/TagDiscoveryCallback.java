/*
 * Receives tag discoveries from NfcAdapter reader mode and hands each tag, with the stored
 * session, to the static NfcReaderSession.handleTag.
 */
package com.fennevio.androidsdk.goid.internal;

import android.nfc.NfcAdapter;
import android.nfc.Tag;

final class TagDiscoveryCallback implements NfcAdapter.ReaderCallback
{
    private final NfcReaderSession listener;



    public TagDiscoveryCallback(NfcReaderSession listener) {
        this.listener = listener;
    }

    @Override
    public final void onTagDiscovered(Tag tag) {
        NfcReaderSession.handleTag(listener, tag);
    }
}
