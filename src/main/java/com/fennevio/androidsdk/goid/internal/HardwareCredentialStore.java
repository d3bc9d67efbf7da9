/*
 * Adapts the Android IdentityCredentialStore to the SDK's CredentialStore contract. Credential
 * lookups and presentation sessions both request the ECDHE-HKDF-ECDSA with AES-256-GCM/SHA-256
 * cipher suite and wrap the platform objects in CredentialHandle and SessionHandle. A platform
 * report that the suite is unsupported is turned into an IdentityException.
 */
package com.fennevio.androidsdk.goid.internal;

import android.content.Context;
import android.os.Build;
import android.security.identity.CipherSuiteNotSupportedException;
import android.security.identity.IdentityCredential;
import android.security.identity.IdentityCredentialStore;
import android.security.identity.PresentationSession;

public final class HardwareCredentialStore extends CredentialStore {

    private final Context context;
    private IdentityCredentialStore store;
    private boolean pending;

    public HardwareCredentialStore(IdentityCredentialStore identityCredentialStore, Context context) {
        super();
        this.store = identityCredentialStore;
        this.context = context;
        this.pending = false;
    }

    @Override
    public final Credential getCredential(final String alias)
            throws IdentityException {
        try {
            // getCredentialByName returns null when no credential has that name, and that null is
            // passed on to the caller instead of an empty handle.
            final IdentityCredential identityCredential = store
                    .getCredentialByName(alias, IdentityCredentialStore.CIPHERSUITE_ECDHE_HKDF_ECDSA_WITH_AES_256_GCM_SHA256);
            if (identityCredential == null) {
                return null;
            }
            return new CredentialHandle(identityCredential);
        } catch (final CipherSuiteNotSupportedException e) {
            throw new IdentityException(e.getMessage(), e);
        }
    }

    @Override
    public final Session createSession() {
        try {
            // createPresentationSession exists only from API level 33 (TIRAMISU), so older devices
            // get UnsupportedOperationException before the store is touched.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                throw new UnsupportedOperationException();
            }
            try {
                final PresentationSession presentationSession = store
                        .createPresentationSession(IdentityCredentialStore.CIPHERSUITE_ECDHE_HKDF_ECDSA_WITH_AES_256_GCM_SHA256);
                return new SessionHandle(presentationSession);
            } catch (final CipherSuiteNotSupportedException e) {
                throw new IdentityException(e.getMessage(), e);
            }
        } catch (final Throwable throwable) {
            // Rethrows the IdentityException or UnsupportedOperationException unchanged even
            // though this method declares no checked exceptions; the outer throw exists only so
            // the compiler sees the method end, since sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String getStoreType() {
        return "hardware";
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable object is thrown with its
        // own type.
        throw (T) thrown;
    }
}
