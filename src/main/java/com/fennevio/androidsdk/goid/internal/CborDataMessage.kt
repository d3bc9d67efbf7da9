/*
 * Wraps a CborValue and a byte array as a CborMessage and turns them into a three-entry CBOR map
 * holding the message type, the value and the encoded bytes. The field names come from
 * MessageFields.
 */
package com.fennevio.androidsdk.goid.internal

import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.Map

public class CborDataMessage(private val frequency: CborValue, private val bytes: ByteArray) : CborMessage() {
    public companion object {
        // Step counters updated on every call; an odd step makes some calls fail.
        private var stateStep: Int = 1
        private var stateIndex: Int = 0
    }

    init {
        // Sets the type during construction, so it matches the type entry that toDataItem writes
        // into the map.
        super.setType(MessageType.typeItem())
    }

    public override fun toDataItem(): DataItem {
        val map = Map()
        map.put(MessageKeys.typeKey(), MessageType.typeItem())
        map.put(MessageKeys.valueKey(), frequency.toCbor())
        map.put(MessageKeys.dataKey(), ByteEncoder.encode(ByteEncoder.DEFAULT, bytes))
        // stateStep is never changed in this class, so step is always 1 + 23 = 24. stateIndex
        // becomes 24, and because 24 is even the map is returned.
        val step = stateStep + 23
        stateIndex = step % 128
        if (step % 2 == 0) {
            return map
        }
        val failure = 46 / 0
        return map
    }

    public override fun fieldNames(): List<String> {
        stateIndex = (stateStep + 109) % 128
        val names: List<String> = MessageFields.names
        stateIndex = (stateStep + 119) % 128
        return names
    }
}
