// The GoID SDK's CBOR message bases, written from the messages that extend them (TextMessage,
// CredentialKeyMessage, CborDataMessage, CborMapItem) and from EncodingBlock: a message keeps its
// type, writes itself as a CBOR data item and names the fields it requires. The keys and types
// they write are hidden text (KeyTables.kt), so building one refuses there.
package com.fennevio.androidsdk.goid.internal

import co.nstant.`in`.cbor.model.ByteString
import co.nstant.`in`.cbor.model.DataItem

abstract class CborMessage {
    private var type: DataItem? = null

    fun setType(type: DataItem) {
        this.type = type
    }

    abstract fun toDataItem(): DataItem

    open fun fieldNames(): List<String> = emptyList()

    open fun requiredKeys(): List<String> = fieldNames()
}

/** A part of a message that writes itself as a data item (CborMapItem's component). */
fun interface CborComponent {
    fun encode(): DataItem
}

/** A value a message carries (CborDataMessage). */
fun interface CborValue {
    fun toCbor(): DataItem
}

/** Where a text message comes from (TextMessage). */
fun interface CborSource {
    fun encode(): DataItem
}

/** Encodes a message with one of its components (EncodingBlock). */
fun interface MessageEncoder {
    suspend fun encode(message: CborMessage, component: CborComponent): EncodedMessage
}

class EncodedMessage(val bytes: ByteArray)

/** Writes bytes as a CBOR byte string; callers hand in its one default format. */
class ByteEncoder private constructor() {
    companion object {
        @JvmField val DEFAULT = ByteEncoder()
        @JvmField val defaultFormat = DEFAULT

        @JvmStatic
        fun encode(format: ByteEncoder, bytes: ByteArray): DataItem = ByteString(bytes)
    }
}
