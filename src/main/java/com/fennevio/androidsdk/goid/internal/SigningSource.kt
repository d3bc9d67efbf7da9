/*
 * Supplies a JOSE signer and JWS header that are used together, and either one may be null.
 */
package com.fennevio.androidsdk.goid.internal

import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.JWSSigner

public interface SigningSource {

    fun signer(): JWSSigner?
    fun header(): JWSHeader?
}
