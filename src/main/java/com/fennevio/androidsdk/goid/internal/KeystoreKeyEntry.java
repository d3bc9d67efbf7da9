/*
 * Holds the keystore-backed state for one alias: the context, file and alias, plus slots for a key
 * pair, secret keys, a public key, encoded bytes and a biometric crypto object. The constructor
 * starts every key slot as null, with ready and active true and the other flags false.
 */
package com.fennevio.androidsdk.goid.internal;

import android.content.Context;

import androidx.biometric.BiometricPrompt;

import java.io.File;
import java.security.KeyPair;
import java.security.PublicKey;

import javax.crypto.SecretKey;

final class KeystoreKeyEntry extends KeyEntry {

    /**
     * Null after construction; KeystoreKeyProvider.getEntry fills it in and returns the entry only
     * when it is non-null.
     */
    public KeystoreLoader keyStoreLoader;
    public final String alias;
    public final Context context;
    public final File file;
    private final KeystoreKeyCreator helper;
    private KeyPair keyPair;
    private SecretKey secretKey;
    private SecretKey wrappingKey;
    private BiometricPrompt.c_2 cryptoObject;
    private PublicKey publicKey;
    private byte[] encodedData;
    private boolean ready;

    private boolean active;

    private boolean failed;

    private boolean closed;

    private boolean used;

    public KeystoreKeyEntry(Context context, File file, String str, int i) {
        this.keyPair = null;
        this.secretKey = null;
        this.wrappingKey = null;
        this.cryptoObject = null;
        this.publicKey = null;
        this.encodedData = null;
        this.ready = true;
        this.active = true;
        this.failed = false;
        this.closed = false;
        this.used = false;
        this.context = context;
        this.file = file;
        this.alias = str;
        this.helper = null;
    }
}
