package com.fennevio.androidsdk.goid.internal

import co.nstant.`in`.cbor.model.ByteString
import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.Map

/**
 * Reads byte string fields out of a CBOR map. Each getter returns null when its key is
 * missing or holds a value that is not a byte string.
 */
class CborFieldReader(private val dataItems: Map) {
    public fun bytesValue(): ByteArray? {
        // A missing key and a value of any other CBOR type both fall through to null here.
        val dataItem: DataItem? = dataItems.get(CborKeys.bytesKey())
        return if (dataItem is ByteString) dataItem.bytes else null
    }

    /**
     * Decodes the byte string stored under the text key as UTF-8.
     */
    public fun textValue(): String? {
        val dataItem: DataItem? = dataItems.get(CborKeys.textKey())
        // Malformed UTF-8 sequences are replaced with U+FFFD rather than raising an error.
        return if (dataItem is ByteString) String(dataItem.bytes, Charsets.UTF_8) else null
    }

    public fun extraBytesValue(): ByteArray? {
        val dataItem: DataItem? = dataItems.get(CborKeys.extraBytesKey())
        return if (dataItem is ByteString) dataItem.bytes else null
    }
}
