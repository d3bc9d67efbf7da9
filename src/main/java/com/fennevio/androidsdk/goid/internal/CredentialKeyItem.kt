/*
 * Wraps a credential key as a CBOR item: init records the credential-key type in the base class,
 * and toDataItem emits a map holding that same type plus the encoded key bytes.
 */
package com.fennevio.androidsdk.goid.internal

import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.Map

class CredentialKeyItem(private val credentialKey: ByteArray) :
    CborItem() {
    override fun toDataItem(): DataItem {
        val returnValue = Map()
        returnValue.put(ItemKeys.type(), ItemTypes.credentialKeyType())
        // The raw key bytes are not stored as-is but passed through DataItemEncoder using its
        // default format.
        returnValue.put(
            ItemKeys.credentialKey(),
            DataItemEncoder.encode(DataItemEncoder.defaultFormat, credentialKey)
        )
        // Rolling counter update; it does not affect the returned map.
        val step = (counter + 70) - 1
        state = step % 128
        val i = step % 2
        return returnValue
    }

    override fun flagNames(): List<String> {
        val i = state
        val i2 = ((i and 108) + (i or 108)) + 0 - 1
        counter = i2 % 128
        if (i2 % 2 == 0) {
            val result = FlagEnum.names()
            val i3 = 8 / 0
            return result
        }
        return FlagEnum.names()
    }

    companion object {
        private var state = 0
        private var counter = 1
    }
    init {
        val type = ItemTypes.credentialKeyType()
        // Runs during construction, so the base type is set before toDataItem or flagNames can be
        // called.
        super.setType(type)
    }
}
