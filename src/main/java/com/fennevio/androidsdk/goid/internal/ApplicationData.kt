/*
 * Wraps a CBOR value and a raw byte payload as an application-data message, encoding both into a
 * CBOR map keyed by MessageKeys.
 */
package com.fennevio.androidsdk.goid.internal

import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.Map

internal class ApplicationData(      private val cborValue: CborValue,
private val payload: ByteArray
) : CborMessage() {

    /**
     * Sets the base message type at construction, separately from the type key that encode writes.
     */
    init {
        setMessageType(MessageType.applicationData())
    }

    // Encodes the message type, the value and the payload as a CBOR map
    override fun encode(): DataItem {
        return Map().apply {
            this.put(MessageKeys.typeKey(), MessageType.applicationData())
            this.put(MessageKeys.valueKey(), cborValue.toDataItem())
            // The payload goes in as a CBOR byte string built with the standard encoder.
            this.put(
                MessageKeys.payloadKey(),
                CborEncoder.toByteString(CborEncoder.standard, payload)
            )
        }
    }

    override fun fieldNames(): List<String> {
      return FieldNames.all()
    }
}
