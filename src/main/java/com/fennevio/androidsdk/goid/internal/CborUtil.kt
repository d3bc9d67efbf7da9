// CBOR helpers of the GoID SDK, written from their callers (NfcLengthLimits): an item that encodes
// itself, and the encoding of a data item to bytes with the CBOR library.
package com.fennevio.androidsdk.goid.internal

import co.nstant.`in`.cbor.CborEncoder
import co.nstant.`in`.cbor.model.DataItem
import java.io.ByteArrayOutputStream

abstract class EncodableItem {
    abstract fun encode(): ByteArray
}

object CborUtil {
    @JvmStatic
    fun toBytes(item: DataItem): ByteArray {
        val out = ByteArrayOutputStream()
        CborEncoder(out).encode(item)
        return out.toByteArray()
    }
}
