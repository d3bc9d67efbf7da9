/*
 * Holds two nullable byte arrays and compares, hashes and prints them by content rather than by
 * reference. The companion object keeps the shared state for building text: keyBytes and keySeed,
 * set by initKey when the class loads, and seedLong. toString takes its label text from
 * decryptString. decryptString rebuilds each character through two methods it finds by reflection
 * and keeps in ClassResolver.methodCache, so each is looked up once. decodeName builds the names
 * of those methods from keyBytes.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as ClassResolver
import android.graphics.Color
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import java.util.Arrays
import kotlin.math.sign

class ByteArrayPair {
    private var headBytes: ByteArray? = null
    private var tailBytes: ByteArray? = null

    fun getHead(): ByteArray? = headBytes

    fun getTail(): ByteArray? = tailBytes

    /**
     * Only objects of exactly this class can be equal, so a subclass instance never matches.
     * Arrays.equals counts two null arrays as equal, so two pairs that both hold nulls are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            return if (other != null && other.javaClass == ByteArrayPair::class.java)
                Arrays.equals(headBytes, (other as ByteArrayPair).headBytes) && Arrays.equals(tailBytes, other.tailBytes)
            else
                false
        }
    }

    /**
     * Arrays.hashCode gives 0 for null, so a pair with both arrays null hashes to 0 * 31 + 0 = 0,
     * which agrees with equals.
     */
    override fun hashCode(): Int = Arrays.hashCode(headBytes) * 31 + Arrays.hashCode(tailBytes)

    /**
     * Output is a decoded label, the head contents, a decoded separator, the tail contents and
     * ')'. Both decoded strings are interned.
     */
    override fun toString(): String =
        StringBuilder()
            .append(decryptString("", ExpandableListView.getPackedPositionType(0L) + 1).intern())
            .append(Arrays.toString(headBytes))
            .append(decryptString("", (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1).intern())
            .append(Arrays.toString(tailBytes))
            .append(')')
            .toString()

    companion object {
        // decodeName reads this as a series of byte deltas.
        @JvmField
        var keyBytes: ByteArray? = null

        @JvmField
        var keySeed: Int = 0

        // XORed with a constant to seed DecryptState.prepare, and passed unchanged as the key
        // argument to each per-character call.
        private var seedLong: Long = -8407765415008703124L

        init {
            initKey()
        }

        // Called from init, so keyBytes is an empty, non-null array once the class has loaded.
        @JvmStatic
        fun initKey() {
            keyBytes = byteArrayOf()
            keySeed = 202
        }

        // Decodes an obfuscated string literal; each character is transformed by reflectively resolved helpers.
        private fun decryptString(cipherText: String?, seed: Int): String {
            val chars = cipherText?.toCharArray()
            val state = DecryptState()
            // The first four chars of the buffer form a prefix, and the text to decode begins at
            // index 4.
            val buffer = DecryptState.prepare(seedLong xor 0xcbaa188a7c90ecb5uL.toLong(), chars, seed)
            state.position = 4
            while (true) {
                val position = state.position
                if (position >= buffer.size) {
                    break
                }
                state.offset = position - 4
                // position % 4 cycles through the four prefix chars, so each char is XORed with
                // prefix[0..3] in turn.
                val mixed = (buffer[position].code xor buffer[position % 4].code).toLong()
                val offset = state.offset.toLong()
                val key = seedLong
                val methodCache = ClassResolver.methodCache
                val decoded = try {
                    // The Method is cached under a fixed int key in the shared
                    // ClassResolver.methodCache. Later calls skip the class lookup.
                    var method = methodCache[1367243564]
                    if (method == null) {
                        val cls = ClassResolver.resolveClass(
                            Color.blue(0) + 3001,
                            (-1 - ExpandableListView.getPackedPositionForChild(0, 0).sign).toChar(),
                            Color.alpha(0) + 46,
                        ) as Class<*>
                        method = cls.getMethod(
                            decodeName(0, 0, 0),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                        )
                        methodCache[1367243564] = method
                    }
                    (method as Method).invoke(null, mixed, offset, key) as Char
                } catch (e: Throwable) {
                    // Rethrows the underlying cause, such as the target of an
                    // InvocationTargetException, so callers see the real error.
                    throw e.cause ?: e
                }
                buffer[position] = decoded
                // Advances the state to the next character.
                try {
                    // The loop ends only when this call moves state.position forward.
                    var method = methodCache[-1394834828]
                    if (method == null) {
                        val cls = ClassResolver.resolveClass(
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 3409,
                            (TextUtils.indexOf("", "", 0, 0) + 6273).toChar(),
                            52 - (ViewConfiguration.getEdgeSlop() shr 16),
                        ) as Class<*>
                        method = cls.getMethod(decodeName(1, 0, 0), Any::class.java, Any::class.java)
                        methodCache[-1394834828] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Leaves out the four-char prefix.
            return String(buffer, 4, buffer.size - 4)
        }

        // Builds a reflective method name from keyBytes.
        private fun decodeName(seed: Int, offset: Int, length: Int): String {
            // With length 0, size is 1 and last is 0. For example, decodeName(0, 0, 0) returns one
            // byte with value 118, and decodeName(1, 0, 0) returns one byte with value 68, without
            // reading keyBytes.
            val size = 1 - length * 2
            var index = 3 - offset * 2
            val data = keyBytes
            var value = 118 - seed * 50
            val out = ByteArray(size)
            val last = size - 1
            var pos: Int
            if (data == null) {
                value += last
                pos = 0
            } else {
                pos = 0
            }
            // Each later byte adds keyBytes[index] to the previous one. The first read is at index
            // 4 - 2 * offset.
            while (true) {
                out[pos] = value.toByte()
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                val delta = data!![index]
                pos++
                value += delta
            }
        }
    }
}
