/*
 * Wraps a log's key id bytes, with equality, hashing and printing based on array content, so equal
 * bytes make equal ids.
 */
package app.ct.model

data class LogId(val keyId: ByteArray) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LogId

        return keyId.contentEquals(other.keyId)
    }

    override fun toString(): String {
        return "LogId(keyId=${keyId.contentToString()})"
    }

    override fun hashCode(): Int {
        return keyId.contentHashCode()
    }
}
