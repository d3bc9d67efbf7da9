/*
 * Holds one signed certificate timestamp: a version, the issuing log's id, a timestamp, a
 * signature and raw extension bytes. equals, hashCode and toString are written by hand so the
 * extensions array is compared, hashed and printed by content. The other fields use their own
 * equals, so LogId's content-based equality carries through id. Two timestamps therefore match
 * only when every field, including every extension byte, agrees.
 */
package app.ct.model

import com.appmattus.certificatetransparency.internal.verifier.model.DigitallySigned
import com.appmattus.certificatetransparency.internal.verifier.model.Version

data class SignedCertificateTimestamp(
    val sctVersion: Version,
    val id: LogId,
    val timestamp: Long,
    val signature: DigitallySigned,
    val extensions: ByteArray
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SignedCertificateTimestamp

        if (sctVersion != other.sctVersion) return false
        if (id != other.id) return false
        if (timestamp != other.timestamp) return false
        if (signature != other.signature) return false
        if (!extensions.contentEquals(other.extensions)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sctVersion.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + signature.hashCode()
        result = 31 * result + extensions.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "SignedCertificateTimestamp(sctVersion=$sctVersion, id=$id, " +
                "timestamp=$timestamp, signature=$signature, extensions=${extensions.contentToString()})"
    }
}
