/*
 * Wraps a MessagePayload as a CBOR message of the payload type and serializes it as a map with a
 * type entry and a data entry that holds the payload's own encoding.
 */
package com.fennevio.androidsdk.goid.internal

import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.Map
import co.nstant.`in`.cbor.model.UnicodeString

class PayloadMessage(private val payload: MessagePayload) :
    CborMessage() {

    init {
        setMessageType(MessageTypes.payloadType())
    }

    /**
     * payload.encode() runs on every call, so the map reflects the payload as it is at that
     * moment.
     */
    override fun toDataItem(): DataItem {
        val map = Map()
        val string: UnicodeString = MessageKeys.typeKey()
        map.put(string, MessageTypes.payloadType())
        map.put(MessageKeys.dataKey(), payload.encode())
        val next = callCounter + 45
        callToggle = next % 128
        if (next % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return map
    }

    /**
     * The names come from FlagEnum and do not depend on the wrapped payload.
     */
    override fun flagNames(): List<String> {
        val next = callCounter + 47
        callToggle = next % 128
        val list = FlagEnum.names()
        val after = callToggle + 87
        callCounter = after % 128
        return list
    }

    companion object {
        private var callCounter = 0
        private var callToggle = 1
    }
}
