/*
 * Declares alias-based key operations (creating, deleting and describing a key, signing data, and
 * key agreement with a peer public key) plus the value types those calls take and return.
 */
package com.fennevio.androidsdk.goid.internal;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.List;

public interface KeyStoreService {

    void createKey(String keyAlias, KeyParameters spec);

    void deleteKey(String keyAlias);

    KeyInfo getKeyInfo(String keyAlias);

    abstract class KeyParameters {
        /**
         * Class token supplied by each concrete parameter subclass through this constructor.
         */
        public final Class<?> type;

        public KeyParameters(Class<?> type) {
            this.type = type;
        }
    }

    class KeyInfo {
        /**
         * Public and non-final, so holders can replace the list after construction, unlike the
         * other three values.
         */
        public List<X509Certificate> certificates;

        private final int code;
        private final int size;
        private final boolean enabled;

        public KeyInfo(List<X509Certificate> certificate, int code, int size, boolean enabled) {
            this.certificates = certificate;
            this.code = code;
            this.size = size;
            this.enabled = enabled;
        }

    }

    final class KeyOperationException extends Exception {
        public KeyOperationException() { }

        public KeyOperationException(String msg, Exception cause) {
            super(msg, cause);
        }

    }

    byte[] sign(String keyAlias, int digestAlgorithm, byte[] dataToSign, OperationParameters spec);

    byte[] keyAgreement(String keyAlias, PublicKey publicKey, OperationParameters spec);

    /**
     * Marker type with no members, passed to sign and keyAgreement.
     */
    interface OperationParameters{
    }

}
