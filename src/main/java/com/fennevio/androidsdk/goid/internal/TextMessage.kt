/*
 * Wraps a text string and an optional CborSource as a CBOR message, encoded as a map holding the
 * default type, the text, and the encoded source.
 */
package com.fennevio.androidsdk.goid.internal

import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.Map
import co.nstant.`in`.cbor.model.UnicodeString

class TextMessage(private val text: String, private val source: CborSource?) : CborMessage() {
    init {
        super.setType(MessageTypes.defaultType())
    }

    override fun toDataItem(): DataItem {
        val map = Map()

        map.put(MessageKeys.typeKey(), MessageTypes.defaultType())
        map.put(MessageKeys.textKey(), UnicodeString(text))
        // No source entry is written when source is null.
        if (source != null) {
            map.put(MessageKeys.sourceKey(), source.encode())
        }
        return map
    }

    override fun fieldNames(): List<String> {
        return FieldNames.all()
    }
}
