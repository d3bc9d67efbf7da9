/*
 * Holds client metadata fields that Gson fills through @SerializedName, with jwks also accepted
 * under the key jwks_uri, and compares and hashes instances by all five fields. Its toString
 * builds each field label at run time through decryptString. decryptString remaps a character
 * table and fetches an integer key through methods it looks up reflectively and caches in
 * DynamicLoader.methodCache by integer id, then turns encoded input into text. decodeMethodName
 * builds one of those method names from nameBytes, which the companion init sets through
 * initNameTable before any decoding runs.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.PresentationFormats as VpFormats
import com.fennevio.androidsdk.goid.internal.KeyList as JwkSet
import com.fennevio.androidsdk.goid.internal.ReflectionCache as DynamicLoader
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method
import java.util.Objects

class ClientMetadata {

    /**
     * Gson reads this value from either jwks or jwks_uri. The setter is private, so outside code
     * can only read the value after deserialization.
     */
    @SerializedName(value = "jwks", alternate = ["jwks_uri"])
    var jwks: JwkSet? = null
        private set

    /**
     *  JWE encryption method for the response object
     */
    @SerializedName(value = "authorization_encrypted_response_enc")
    private var authorizationEncryptedResponseEnc: String? = null

    /**
     *  JWE encryption algorithm for the response object
     */
    @SerializedName(value = "authorization_encrypted_response_alg")
    private var authorizationEncryptedResponseAlg: String? = null

    /**
     * This is a nullable Boolean, so a missing key stays null and counts as different from an
     * explicit false in equals and toString.
     */
    @SerializedName(value = "require_signed_request_object")
    private var requireSignedRequestObject: Boolean? = null

    @SerializedName(value = "vp_formats")
    private var vpFormats: VpFormats? = null

    /**
     * Compares field by field with ==, which treats two nulls as equal. Keep it in step with
     * hashCode, which hashes the same five fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientMetadata) return false

        if (jwks != other.jwks) return false
        if (authorizationEncryptedResponseAlg != other.authorizationEncryptedResponseAlg) return false
        if (authorizationEncryptedResponseEnc != other.authorizationEncryptedResponseEnc) return false
        if (requireSignedRequestObject != other.requireSignedRequestObject) return false
        if (vpFormats != other.vpFormats) return false

        return true
    }

    /**
     * Objects.hash accepts null elements, so null fields hash without throwing.
     */
    override fun hashCode(): Int {
        return Objects.hash(jwks, authorizationEncryptedResponseAlg, authorizationEncryptedResponseEnc, requireSignedRequestObject, vpFormats)
    }

    /**
     * Appends a label built at run time before each field value. Each label comes back through a
     * one-element array that decryptString fills, and only the final ')' is a literal.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val first = arrayOfNulls<Any>(1)
        decryptString(126 - TextUtils.indexOf("", '0', 0), null, null, "", first)
        // The label is interned, so equal labels from repeated calls share one String instance.
        builder.append((first[0] as java.lang.String).intern()).append(jwks)
        // The sign of this length picks one of three adjustments to the offset for the next label.
        val length = PointF.length(0.0f, 0.0f)
        val second = arrayOfNulls<Any>(1)
        decryptString(127 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1), null, null, "", second)
        builder.append((second[0] as java.lang.String).intern()).append(authorizationEncryptedResponseAlg)
        val third = arrayOfNulls<Any>(1)
        decryptString(TextUtils.indexOf("", "", 0) + 127, null, null, "", third)
        builder.append((third[0] as java.lang.String).intern()).append(authorizationEncryptedResponseEnc)
        val fourth = arrayOfNulls<Any>(1)
        decryptString(View.MeasureSpec.getSize(0) + 127, null, null, "", fourth)
        builder.append((fourth[0] as java.lang.String).intern()).append(requireSignedRequestObject)
        val fifth = arrayOfNulls<Any>(1)
        decryptString(127 - View.getDefaultSize(0, 0), null, null, "", fifth)
        return builder.append((fifth[0] as java.lang.String).intern()).append(vpFormats).append(')')
                .toString()
    }

    companion object {
        /**
         * Source table for decodeMethodName, whose entries are subtracted one by one from a
         * running value. A null table sends that method down its alternate start path.
         */
        @JvmField
        var nameBytes: ByteArray? = null

        /**
         * Set by initNameTable together with nameBytes.
         */
        @JvmField
        var nameSeed = 0

        /**
         * Runs when the companion object is first initialized, so nameBytes is set before
         * decodeMethodName can read it.
         */
        init {
            initNameTable()
        }

        /**
         * Passed to a reflectively loaded method, whose Int result becomes the key subtracted from
         * every decoded character.
         */
        private var cipherKey = -724216008
        /**
         * Checked first in decryptString. While it is true, the bytes argument is decoded and the
         * other inputs are ignored.
         */
        private var useByteInput = true
        /**
         * Lookup table indexed by an encoded value shifted by offset. When it is non-null, every
         * decryptString call remaps it through a reflective method before use.
         */
        private var charTable: CharArray? = charArrayOf()
        /**
         * Consulted only when useByteInput is false. When both flags are false, the codes array is
         * decoded instead.
         */
        private var useCharInput = true

        @JvmStatic
        fun initNameTable() {
            nameBytes = byteArrayOf()
            nameSeed = 210
        }

        /**
         * Decodes an obfuscated string from one of the encoded inputs and stores it in out[0].
         */
        private fun decryptString(offset: Int, codes: IntArray?, chars: String?, bytes: String?, out: Array<Any?>) {
            // All three inputs are converted up front, though only one is decoded, chosen first by
            // useByteInput and then by useCharInput.
            val encodedBytes = if (bytes != null) (bytes as java.lang.String).getBytes("") else null
            val encodedChars = chars?.toCharArray()
            // Shared position state: the loops read its index and length, and it is passed twice
            // to a reflectively invoked method after each character.
            val cursor = DecodeCursor()
            var table = charTable
            if (table != null) {
                // Map every table entry through a dynamically loaded method
                val length = table.size
                val mapped = CharArray(length)
                var index = 0
                while (index < length) {
                    val character = table[index]
                    val mappedChar: Char = try {
                        val cache = DynamicLoader.methodCache
                        // The Method is looked up once per id and stored in the shared cache, so
                        // later calls skip loadClass and getMethod.
                        var method = cache[-253162050]
                        if (method == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            method = (DynamicLoader.loadClass(threadTime.compareTo(-1L) + 4124,
                                    Color.argb(0, 0, 0, 0).toChar(),
                                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 58) as Class<*>)
                                    .getMethod("", Int::class.javaPrimitiveType)
                            cache[-253162050] = method
                        }
                        (method as Method).invoke(null, character.code) as Char
                    } catch (e: Throwable) {
                        // Unwrapping the cause lets an exception thrown inside the invoked method
                        // surface as itself rather than as InvocationTargetException.
                        throw e.cause ?: e
                    }
                    mapped[index] = mappedChar
                    index++
                }
                // The remapped copy is used only for this call and charTable itself stays
                // unchanged, so each call remaps from the same source.
                table = mapped
            }
            val key: Int = try {
                val cache = DynamicLoader.methodCache
                var method = cache[-765131002]
                if (method == null) {
                    val loaded = DynamicLoader.loadClass(3047 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            (KeyEvent.keyCodeFromString("") + 35577).toChar(),
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 66) as Class<*>
                    val first: Byte = 0
                    val second: Byte = first
                    val name = arrayOfNulls<Any>(1)
                    // All-zero arguments fix the start position, the initial value and the result
                    // length inside decodeMethodName.
                    decodeMethodName(first, second.toInt(), second.toShort(), name)
                    method = loaded.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    cache[-765131002] = method
                }
                (method as Method).invoke(null, cipherKey) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Reads the bytes from the end toward the start: output position i takes input at
            // length - 1 - i. With 3 bytes, output 0 comes from byte 2.
            if (useByteInput) {
                cursor.length = encodedBytes!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                // Nothing in this loop increments cursor.index. The loop ends only when the index
                // reaches the length, so it relies on the reflective call that receives the
                // cursor.
                while (true) {
                    val index = cursor.index
                    var length = cursor.length
                    if (index >= length) {
                        out[0] = String(decoded)
                        return
                    }
                    length--
                    decoded[index] = table!![encodedBytes[length - index] + offset] - key
                    try {
                        val cache = DynamicLoader.methodCache
                        var method = cache[-1707016311]
                        if (method == null) {
                            method = (DynamicLoader.loadClass(KeyEvent.keyCodeFromString("") + 120,
                                    (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                                    KeyEvent.getDeadChar(0, 0) + 62) as Class<*>)
                                    .getMethod("", Any::class.java, Any::class.java)
                            cache[-1707016311] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Same reversed walk as the byte path, but the offset is subtracted from each
            // character code instead of added.
            if (useCharInput) {
                cursor.length = encodedChars!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (true) {
                    val index = cursor.index
                    var length = cursor.length
                    if (index < length) {
                        length--
                        decoded[index] = table!![encodedChars[length - index].code - offset] - key
                        try {
                            val cache = DynamicLoader.methodCache
                            var method = cache[-1707016311]
                            if (method == null) {
                                val first = 120 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                                val second = (android.os.Process.getGidForName("") + 1).toChar()
                                val maxVolume = AudioTrack.getMaxVolume()
                                method = (DynamicLoader.loadClass(first, second,
                                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 61) as Class<*>)
                                        .getMethod("", Any::class.java, Any::class.java)
                                cache[-1707016311] = method
                            }
                            (method as Method).invoke(null, cursor, cursor)
                            // The continue re-enters the loop after each character, so the
                            // assignment below runs only once the index reaches the length.
                            continue
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    out[0] = String(decoded)
                    return
                }
            }
            // Fallback when neither flag is set. Unlike the two cursor-driven loops, this loop
            // advances its own index and copies it into the cursor each round.
            var index = 0
            cursor.length = codes!!.size
            val decoded = CharArray(cursor.length)
            while (true) {
                cursor.index = index
                index = cursor.index
                var length = cursor.length
                if (index >= length) {
                    break
                }
                length--
                decoded[index] = table!![codes[length - index] - offset] - key
                index++
            }
            out[0] = String(decoded)
        }

        /**
         * Builds a reflective method name from [nameBytes] and stores it in out[0].
         */
        private fun decodeMethodName(first: Byte, second: Int, third: Short, out: Array<Any?>) {
            // With the all-zero arguments from decryptString, position starts at 4, value at 113
            // and size at 1. So last is 0, and the loop stores one byte and returns before reading
            // source.
            var position = 4 - first * 4
            var value = 113 - third * 2
            val source = nameBytes
            val size = 1 - second * 3
            val result = ByteArray(size)
            var index = -1
            val last = size - 1
            // When nameBytes is null, the starting value becomes position minus value and position
            // moves one step.
            if (source == null) {
                value = position + -value
                position++
                index = -1
            }
            while (true) {
                index++
                result[index] = value.toByte()
                if (index == last) {
                    // The String(bytes, hibyte) constructor makes one char per byte with the high
                    // byte set to zero.
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                // Each later byte is the previous value minus the next nameBytes entry.
                value += -source!![position]
                position++
            }
        }
    }
}
