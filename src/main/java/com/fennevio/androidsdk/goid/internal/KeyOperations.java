/*
 * Abstract contract for key handling: generating a key pair, setting a public key and feeding in
 * bytes.
 */
package com.fennevio.androidsdk.goid.internal;

import java.security.KeyPair;
import java.security.PublicKey;

public abstract class KeyOperations {
   public abstract KeyPair generateKeyPair();

   public abstract void setPublicKey(PublicKey pk);

   public abstract void update(byte[] bytes);
}
