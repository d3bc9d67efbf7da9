/*
 * Builds a CBOR array with one element: EntryMapper maps the stream handle and secret to a CBOR
 * item, which is wrapped in a TaggedEntry and added as that element.
 */
package com.fennevio.androidsdk.goid.internal

import co.nstant.`in`.cbor.model.Array
import co.nstant.`in`.cbor.model.UnsignedInteger

object CborArrayBuilder {
    private var counter = 0
    private var state = 1

    @JvmStatic
    fun build(id: StreamHandle, secret: String): Array {
        EntryMapper()
        val cbor = EntryMapper.mapEntry(id, secret)
        // The entry's unsigned-integer tag value comes from AbstractCoroutineContextKey.cancel().
        val entry = TaggedEntry(UnsignedInteger(AbstractCoroutineContextKey.cancel()), cbor)
        val returnValue = Array()
        returnValue.add(entry.asDataItem())
        // Rolling counter update; it does not affect the returned array.
        val low = counter and 57
        val high = (counter xor 57) or low
        val sum = (low and high) + (high or low)
        state = sum % 128
        val parity = sum % 2
        return returnValue
    }
}
