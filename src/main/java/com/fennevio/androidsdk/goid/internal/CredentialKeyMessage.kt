/*
 * Builds the message that carries a credential key: the constructor sets the credential-key
 * request type, toDataItem writes that type and the encoded key into a CBOR map, and requiredKeys
 * names the response fields expected back.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ByteEncoder as CborEncoding
import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.Map

class CredentialKeyMessage(private val credentialKey: ByteArray) : CborMessage() {

    init {
        setType(RequestType.credentialKeyType())
    }

    override fun toDataItem(): DataItem {
        return Map().apply {
            // message type followed by the encoded credential key
            put(CborKeys.typeKey(), RequestType.credentialKeyType())
            put(CborKeys.payloadKey(), CborEncoding.encode(CborEncoding.DEFAULT, credentialKey))
        }
    }

    override fun requiredKeys(): List<String> {
        return ResponseKeys.credentialKeyFields()
    }
}
