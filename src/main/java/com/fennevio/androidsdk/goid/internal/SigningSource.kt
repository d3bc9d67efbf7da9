package com.fennevio.androidsdk.goid.internal

import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.JWSSigner as Signer

public interface SigningSource {

    fun signer(): Signer?
    fun header(): JWSHeader?
}
