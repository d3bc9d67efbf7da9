/*
 * Wraps an Android IdentityCredential given at construction, beside fields for a key pair, a
 * public key, a byte array and two secret keys that all start as null.
 */
package com.fennevio.androidsdk.goid.internal;

import android.security.identity.IdentityCredential;

import java.security.KeyPair;
import java.security.PublicKey;

import javax.crypto.SecretKey;

final class CredentialHolder extends CredentialBase {
    private KeyPair keyPair = null;
    private PublicKey publicKey = null;
    private byte[] data = null;
    private SecretKey secretKey = null;
    private SecretKey macKey = null;
    private IdentityCredential credential;

    public CredentialHolder(IdentityCredential identityCredential) {
        this.credential = identityCredential;
    }
}
