package com.fennevio.androidsdk.goid.internal

import com.nimbusds.jose.JWSHeader
import signing.Signer

public interface SigningSource {

    fun signer(): Signer?
    fun header(): JWSHeader?
}
