/*
 * Wraps a component, a CBOR data item and a salt as an item-type message whose toDataItem builds a
 * new five-entry CBOR map on each call.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ByteEncoder as BinaryEncoding
import com.fennevio.androidsdk.goid.internal.CborMessage as CborStructure
import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.Map

class CborMapItem(
    private val frequency: CborComponent,
    private val item: DataItem,
    private val salt: ByteArray
) : CborStructure() {

    init {
        super.setType(MessageType.typeItem())
    }

    override fun toDataItem(): DataItem = Map().apply {
        put(CborKeys.typeKey(), MessageType.typeItem())
        put(CborKeys.componentKey(), frequency.encode())
        put(CborKeys.itemKey(), item)
        put(CborKeys.modeKey(), CborKeys.modeValue())
        // The salt goes through ByteEncoder in its default format instead of being stored as raw
        // bytes.
        put(CborKeys.saltKey(), BinaryEncoding.encode(BinaryEncoding.defaultFormat, salt))
    }

    override fun requiredKeys(): List<String> = FieldNames.required()
}
