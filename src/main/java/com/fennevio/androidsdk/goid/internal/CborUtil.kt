// CBOR helpers of the GoID SDK, written from their callers (NfcLengthLimits, BaseUrlEntry): items that
// encode themselves, a data item encoded to bytes and a map's fields read, with the CBOR library.
package com.fennevio.androidsdk.goid.internal

import co.nstant.`in`.cbor.CborDecoder
import co.nstant.`in`.cbor.CborEncoder
import co.nstant.`in`.cbor.model.ByteString
import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.Map
import co.nstant.`in`.cbor.model.Number
import co.nstant.`in`.cbor.model.UnicodeString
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

/** An entry that writes itself as a CBOR data item (BaseUrlEntry). */
abstract class CborEntry {
    abstract fun toDataItem(): DataItem
}

/** Reads the fields of a CBOR map by their text keys. */
object CborFields {
    @JvmStatic
    fun getLong(map: DataItem, key: String): Long = ((map as Map).get(UnicodeString(key)) as Number).value.toLong()

    @JvmStatic
    fun getString(map: DataItem, key: String): String = ((map as Map).get(UnicodeString(key)) as UnicodeString).string
}

/** The CBOR codec that the SDK's Java builders call (DeviceRequestBuilder, DocumentResponseBuilder, TypedOptions). */
object CborCodec {
    @JvmStatic
    fun encode(item: DataItem): ByteArray = CborUtil.toBytes(item)

    @JvmStatic
    fun toBytes(item: DataItem): ByteArray = CborUtil.toBytes(item)

    @JvmStatic
    fun toDataItem(bytes: ByteArray): DataItem = CborDecoder.decode(bytes)[0]

    /** Embeds encoded CBOR as a byte string tagged 24 (an encoded CBOR data item). */
    @JvmStatic
    fun wrapEncoded(bytes: ByteArray): DataItem = ByteString(bytes).apply { setTag(24) }
}

/** An item that writes itself as CBOR bytes (TypedOptions). */
abstract class CborEncodable {
    abstract fun toBytes(): ByteArray
}
