/*
 * Holds per-session key material for a key exchange. The reader's public key and the session
 * transcript can each be set only once, while the local ephemeral EC key pair is generated on
 * first request and then reused. The context, file and mode given to the constructor are only
 * stored here.
 */
package com.fennevio.androidsdk.goid.internal;

import android.content.Context;

import java.io.File;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.LinkedHashMap;
import java.util.Map;

final class ReaderKeyHolder extends KeyExchangeSession {
    private final Map<String, StoredItem> entries = new LinkedHashMap<>();
    private boolean ready = false;
    private boolean closed = false;
    private final Context context;
    private final File file;
    private final int mode;

    // Reader ephemeral key
    private PublicKey readerPublicKey;
    private KeyPair ephemeralKeyPair;
    private byte[] sessionTranscript;

    public ReaderKeyHolder(Context context, File file, int mode) {
        this.context = context;
        this.file = file;
        this.mode = mode;
    }



    @Override
    public final void setReaderKey(PublicKey readerPublicKey) {
        // A second call throws even with the same key, so the reader key cannot be replaced
        // mid-session.
        if (this.readerPublicKey != null) {
            throw new IllegalStateException("Reader ephemeral key already set");
        }
        this.readerPublicKey = readerPublicKey;
    }

    @Override
    public final KeyPair getEphemeralKeyPair() {
        // The pair is generated only on the first call and returned unchanged afterwards, so the
        // whole exchange uses one ephemeral key; prime256v1 names the NIST P-256 curve.
        if (ephemeralKeyPair == null) {
            try {
                KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC");
                kpg.initialize(new ECGenParameterSpec("prime256v1"));
                ephemeralKeyPair = kpg.generateKeyPair();
            } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
                throw new IllegalStateException("Error generating ephemeral key", e);
            }
        }
        return ephemeralKeyPair;
    }

    @Override
    public final void setSessionTranscript(byte[] sessionTranscript) {
        if (this.sessionTranscript != null) {
            throw new IllegalStateException("SessionTranscript already set");
        }
        // Cloned so that later changes to the caller's array don't alter the stored transcript; a
        // null argument fails here with NullPointerException.
        this.sessionTranscript = sessionTranscript.clone();
    }

}
