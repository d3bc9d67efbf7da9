/*
 * Holds issuer details for a certificate: its name, a key hash, its authority key identifier
 * extension and whether a precertificate signing certificate issued it. The key-hash-only
 * constructor leaves the name and extension null and sets the flag false. The three-argument
 * constructor sets the flag true. equals, hashCode and toString are written out because the
 * generated data-class versions would compare and print keyHash by reference instead of by
 * content.
 */
package app.ct.model

import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.Extension

data class IssuerInformation(
    val name: X500Name?,
    val keyHash: ByteArray,
    val authorityKeyIdentifier: Extension?,
    val issuedByPreCertificateSigningCert: Boolean
) {
    constructor(keyHash: ByteArray) : this(
        name = null,
        keyHash = keyHash,
        authorityKeyIdentifier = null,
        issuedByPreCertificateSigningCert = false
    )

    constructor(name: X500Name?, keyHash: ByteArray, authorityKeyIdentifier: Extension?) : this(
        name = name,
        keyHash = keyHash,
        authorityKeyIdentifier = authorityKeyIdentifier,
        issuedByPreCertificateSigningCert = true
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IssuerInformation

        if (name != other.name) return false
        if (!keyHash.contentEquals(other.keyHash)) return false
        if (authorityKeyIdentifier != other.authorityKeyIdentifier) return false
        if (issuedByPreCertificateSigningCert != other.issuedByPreCertificateSigningCert) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + keyHash.contentHashCode()
        result = 31 * result + (authorityKeyIdentifier?.hashCode() ?: 0)
        // 1231 and 1237 are the values java.lang.Boolean.hashCode returns for true and false.
        result = 31 * result + if (issuedByPreCertificateSigningCert) 1231 else 1237
        return result
    }

    override fun toString(): String {
        return "IssuerInformation(name=$name, keyHash=${keyHash.contentToString()}, x509authorityKeyIdentifier=$authorityKeyIdentifier, issuedByPreCertificateSigningCert=$issuedByPreCertificateSigningCert)"
    }
}
