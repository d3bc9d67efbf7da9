/*
 * Assembles one CBOR map that describes a single entry under the CborKeys sa* keys. The public
 * constructor takes index, type, interface code and key bytes and hands them to the private
 * constructor. The private constructor keeps only those four values and sets the other fields to
 * null. toDataItem always writes index and interface, and writes every other field only when it is
 * non-null.
 */
package com.fennevio.androidsdk.goid.internal

import co.nstant.`in`.cbor.model.Array
import co.nstant.`in`.cbor.model.ByteString
import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.Map
import co.nstant.`in`.cbor.model.NegativeInteger
import co.nstant.`in`.cbor.model.UnsignedInteger

internal class RequestMapBuilder {
    private val index: UnsignedInteger
    private val type: UnsignedInteger?
    private val supportedUserAuth: Array?
    private val cryptoSuites: Array?
    private val cryptoKeyDefinition: Array?
    private val interfaceCode: NegativeInteger
    private val attestationKeyBytes: ByteString?
    private val attestationStatement: ByteString?
    private val certifications: Array?

    constructor(
        index: UnsignedInteger,
        type: UnsignedInteger,
        interfaceCode: NegativeInteger,
        keyBytes: ByteString
    ) : this(index, type, null, null, null, interfaceCode, keyBytes, null, null)

    /**
     * Only saIndex, saType, saInterface and saAttestationKeyBytes are stored; the other parameters
     * are accepted, but their fields are assigned null.
     */
    private constructor(
        saIndex: UnsignedInteger,
        saType: UnsignedInteger?,
        saSupportedUserAuth: Array?,
        saCryptoSuites: Array?,
        saCryptoKeyDefinition: Array?,
        saInterface: NegativeInteger,
        saAttestationKeyBytes: ByteString?,
        saAttestationStatement: ByteString?,
        saCertifications: Array?
    ) {
        index = saIndex
        type = saType
        supportedUserAuth = null
        cryptoSuites = null
        cryptoKeyDefinition = null
        interfaceCode = saInterface
        attestationKeyBytes = saAttestationKeyBytes
        attestationStatement = null
        certifications = null
    }

    /**
     * Built through the public constructor, the map gets four entries (index, type, interface and
     * attestation key bytes) because every other field is null.
     */
    fun toDataItem(): DataItem {
        val dataItemMap = Map().apply {
            put(CborKeys.saIndexKey(), index)
            type?.let {
                put(CborKeys.saTypeKey(), it)
            }

            supportedUserAuth?.let {
                put(CborKeys.saTypeKey(), it)
            }
            cryptoSuites?.let {
                put(CborKeys.saTypeKey(), it)
            }
            cryptoKeyDefinition?.let {
                put(CborKeys.saTypeKey(), it)
            }

            // The interface code is always present, encoded as a negative CBOR integer.
            put(CborKeys.saInterfaceKey(), interfaceCode)

            // attestationKeyBytes is a private val, so the null check smart-casts it and it can be
            // passed without let.
            if (attestationKeyBytes != null) {
                put(CborKeys.saAttestationKeyBytesKey(), attestationKeyBytes)
            }
            if (attestationStatement != null) {
                put(CborKeys.saAttestationStatementKey(), attestationStatement)
            }
            if (certifications != null) {
                put(CborKeys.saCertificationsKey(), certifications)
            }
        }
        return dataItemMap
    }

}
