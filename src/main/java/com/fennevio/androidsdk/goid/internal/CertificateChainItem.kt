/*
 * Builds a CBOR map for a signer: a type entry, the encoded key info, each certificate's DER bytes
 * as an array, and the signature bytes.
 */
package com.fennevio.androidsdk.goid.internal

import co.nstant.`in`.cbor.CborBuilder
import co.nstant.`in`.cbor.builder.ArrayBuilder
import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.Map
import co.nstant.`in`.cbor.model.UnicodeString
import java.security.cert.X509Certificate

/**
 * CBOR item carrying a signer key, its certificate chain and a signature.
 */
class CertificateChainItem(
  private val keyInfo: KeyInfo,
  private val certificates: Collection<X509Certificate>,
  private val signature: ByteArray
) : CborItem() {

  /**
   * The item type matches the value that encode writes under the type key.
   */
  init {
    setItemType(Constants.encodedValue())
  }

  override fun names(): List<String> {
    return Names.listOfNames()
  }

  override fun encode(): DataItem {
    val encodedCertificates: ArrayBuilder<CborBuilder> = CborBuilder().addArray()

    // Certificates keep the collection's iteration order, and an empty collection gives an empty
    // array.
    for (c in certificates) {
      encodedCertificates.add(c.encoded)
    }

    val map = Map()

    val typeKey: UnicodeString = KeyTable.Keys.typeKey()
    val typeValue = Constants.encodedValue()
    map.put(typeKey, typeValue)

    map.put(KeyTable.Keys.signerKey(), keyInfo.encode())

    // end() returns the parent builder, and build() gives one top-level item, the array, at index
    // 0.
    val builtCertificates = (encodedCertificates.end() as CborBuilder).build()
    val certificatesItem = builtCertificates[0]
    map.put(KeyTable.Keys.certificatesKey(), certificatesItem)
    val signatureBytes = signature
    val encodingMode = ByteEncoding.defaultMode
    map.put(
      KeyTable.Keys.signatureKey(),
      ByteEncoding.toDataItem(encodingMode, signatureBytes)
    )
    return map
  }
}
