// The GoID SDK's CBOR key tables, whose values are hidden text that is not in the first commit.
// Each holds the members its callers read, with their types; every one refuses as the hidden loader
// (ReflectionCache) does, so no key value is written here.
package com.fennevio.androidsdk.goid.internal

import co.nstant.`in`.cbor.model.DataItem

object CborKeys {
    fun bytesKey(): DataItem = ReflectionCache.refuse()
    fun textKey(): DataItem = ReflectionCache.refuse()
    fun extraBytesKey(): DataItem = ReflectionCache.refuse()
    fun saIndexKey(): DataItem = ReflectionCache.refuse()
    fun saTypeKey(): DataItem = ReflectionCache.refuse()
    fun saInterfaceKey(): DataItem = ReflectionCache.refuse()
    fun saAttestationKeyBytesKey(): DataItem = ReflectionCache.refuse()
    fun saAttestationStatementKey(): DataItem = ReflectionCache.refuse()
    fun saCertificationsKey(): DataItem = ReflectionCache.refuse()
}

object PayloadKeys {
    object requestScan {
        fun requestResult(): DataItem = ReflectionCache.refuse()
        fun setFlag(): DataItem = ReflectionCache.refuse()
        fun setPayload(): DataItem = ReflectionCache.refuse()
    }
}

/** The SDK's error table: its codes and texts are hidden, so each member refuses. */
enum class ErrorCode {
    NETWORK_UNAVAILABLE;

    fun getCode(): Int = ReflectionCache.refuse()
    fun getText(): String = ReflectionCache.refuse()
    fun errorMessage(): String = ReflectionCache.refuse()
}
