package security

import android.util.Base64
import java.io.File

object MpinHasher {
    /** The SHA-256 digest of [value], in lowercase hex: how a PIN or device id is kept and sent. */
    fun hash(value: String): String =
        java.security.MessageDigest.getInstance("SHA-256").digest(value.toByteArray())
            .joinToString("") { "%02x".format(it) }

    /** The content of the file at [path] in Base64, on one line. */
    fun encodeToBase64(path: String): String =
        Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
}
