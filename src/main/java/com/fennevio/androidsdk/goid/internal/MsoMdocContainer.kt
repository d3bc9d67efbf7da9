/*
 * Holds an optional MdocFormat value that Gson fills from the "mso_mdoc" JSON key, and gives it
 * value-based equality, hashing and a text form. toString gets its prefix text from the
 * companion's decode, which turns a slice of encodedChars into a String through three helper
 * methods found by reflection and cached in ReflectionCache. Those helpers' names come from
 * buildKeyString reading keyBytes, so initKeys must run first, and the companion's init block
 * ensures it does. The companion also keeps small counters, each reduced modulo 128, which equals,
 * toString and decode update as they run.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.MdocFormat as MdocDescriptor
import com.fennevio.androidsdk.goid.internal.ReflectionCache as ReflectionRegistry
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method

public class MsoMdocContainer {

    @field:SerializedName("mso_mdoc")
    private var descriptor: MdocDescriptor? = null

    /**
     * Two containers are equal when they are the same object or their descriptors are equal under
     * MdocDescriptor's equals, with null matching null; equalsState is recomputed from
     * toStringState plus 27 before any comparison.
     */
    override fun equals(other: Any?): Boolean {
        val step = toStringState + 27
        equalsState = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        } else if (this === other) {
            return true
        }
        if (other !is MsoMdocContainer) return false
        if (descriptor == other.descriptor) return true
        val next = toStringState + 1
        equalsState = next % 128
        if (next % 2 == 0) return false
        throw NullPointerException()
    }

    override fun hashCode(): Int {
        // Agrees with equals: equal descriptors give equal codes, and a null descriptor hashes to
        // 0.
        return descriptor?.hashCode() ?: 0
    }

    /**
     * The prefix is written by decode into a one-slot array, and the descriptor is appended
     * through StringBuilder, which writes "null" for a missing value.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val prefix = arrayOfNulls<Any>(1)
        decode(
            View.getDefaultSize(0, 0),
            Color.blue(0).toChar(),
            15 - (ViewConfiguration.getPressedStateDuration() shr 16),
            prefix
        )
        val text = builder.append((prefix[0] as String).intern()).append(descriptor).append(')').toString()
        val step = equalsState + 103
        toStringState = step % 128
        return text
    }

    public companion object {

        @JvmField
        var keyBytes: ByteArray? = null

        @JvmField
        var keyOffset: Int = 0

        private var decodeCounter: Int = 0

        private var decodeState: Int = 1

        private var equalsState: Int = 0

        private var toStringState: Int = 1

        private var encodedChars: CharArray = charArrayOf()

        /**
         * Passed unchanged as the third long argument to the second reflective helper for every
         * character.
         */
        private var keySeed: Long = -7814302082412789419L

        /**
         * Runs on first use of the companion, so keyBytes and keyOffset are set before decode or
         * buildKeyString reads them.
         */
        init {
            initKeys()
        }

        // Decodes `length` characters of encodedChars starting at `offset` through reflectively resolved helpers
        private fun decode(offset: Int, key: Char, length: Int, out: Array<Any?>) {
            // Both loops pass this counter to a reflective helper and never change index
            // themselves, so they end only when that helper moves index up to length.
            val counter = IndexCounter()
            val values = LongArray(length)
            counter.index = 0
            while (counter.index < length) {
                val index = counter.index
                val encoded = encodedChars[offset + index]
                // Each helper is looked up once per cache key and then reused, so the platform
                // calls that build resolveClass's arguments run only on a cache miss.
                val cache = ReflectionRegistry.reflectionCache
                val mixed: Long
                try {
                    var method = cache[501899639]
                    if (method == null) {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val target = ReflectionRegistry.resolveClass(
                            (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 3602,
                            (4270 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar(),
                            (android.os.Process.myTid() shr 22) + 47
                        ) as Class<*>
                        val names = arrayOfNulls<Any>(1)
                        buildKeyString(0, 0, 0, names)
                        method = target.getMethod(names[0] as String, Int::class.javaPrimitiveType)
                        cache[501899639] = method
                    }
                    // Calls the first helper statically (null receiver) to map the character's
                    // code to a long.
                    mixed = (method as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Reflection wraps a helper's failure in InvocationTargetException; rethrowing
                    // the cause surfaces the helper's own exception, or the caught one when it has
                    // no cause.
                    throw e.cause ?: e
                }
                val position = counter.index.toLong()
                val seed = keySeed
                val result: Long
                try {
                    var method = cache[-1909766647]
                    if (method == null) {
                        val classId = TextUtils.getOffsetBefore("", 0) + 4398
                        val minVolume = AudioTrack.getMinVolume()
                        val target = ReflectionRegistry.resolveClass(
                            classId,
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 60
                        ) as Class<*>
                        val longType = Long::class.javaPrimitiveType
                        method = target.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                        cache[-1909766647] = method
                    }
                    // Combines the first result with the character's position, keySeed and the
                    // code of key.
                    result = (method as Method).invoke(null, mixed, position, seed, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[index] = result
                // Advances the counter
                try {
                    var method = cache[-1671465190]
                    if (method == null) {
                        val uptime = SystemClock.uptimeMillis()
                        val target = ReflectionRegistry.resolveClass(
                            2785 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1),
                            Drawable.resolveOpacity(0, 0).toChar(),
                            46 - TextUtils.getCapsMode("", 0, 0)
                        ) as Class<*>
                        val names = arrayOfNulls<Any>(1)
                        buildKeyString(0, 1, 0, names)
                        method = target.getMethod(names[0] as String, Any::class.java, Any::class.java)
                        cache[-1671465190] = method
                    }
                    (method as Method).invoke(null, counter, counter)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val step = decodeState + 15
                decodeCounter = step % 128
            }
            // The second pass narrows each long to Int and then to Char, keeping only the low 16
            // bits; for example 65601 (0x10041) becomes 0x41.
            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                val index = counter.index
                chars[index] = values[index].toInt().toChar()
                // Advances the counter
                try {
                    val cache = ReflectionRegistry.reflectionCache
                    var method = cache[-1671465190]
                    if (method == null) {
                        val target = ReflectionRegistry.resolveClass(
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 2784,
                            (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 46
                        ) as Class<*>
                        val names = arrayOfNulls<Any>(1)
                        buildKeyString(0, 1, 0, names)
                        method = target.getMethod(names[0] as String, Any::class.java, Any::class.java)
                        cache[-1671465190] = method
                    }
                    (method as Method).invoke(null, counter, counter)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val decoded = String(chars)
            val step = decodeCounter + 105
            decodeState = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            // The result goes back through out[0] rather than a return value, so callers read slot
            // 0.
            out[0] = decoded
        }

        @JvmStatic
        fun initKeys() {
            // keyBytes becomes an empty array and keyOffset becomes 238.
            keyBytes = byteArrayOf()
            keyOffset = 238
        }

        // Builds a short name string by accumulating bytes of keyBytes
        private fun buildKeyString(indexSeed: Int, valueSeed: Byte, lengthSeed: Int, out: Array<Any?>) {
            val key = keyBytes
            // keyIndex starts at 3 - 4*indexSeed, value at 65 + 2*valueSeed and size at 1 -
            // 4*lengthSeed; lengthSeed must be 0 or less, since lengthSeed 1 gives size -3 and
            // ByteArray throws NegativeArraySizeException.
            var keyIndex = 3 - indexSeed * 4
            var value = valueSeed * 2 + 65
            val size = 1 - lengthSeed * 4
            val decoded = ByteArray(size)
            val last = size - 1
            var position = 0
            // When keyBytes is null, the starting index is added to the first value.
            if (key == null) {
                value = keyIndex + value
            }
            // With lengthSeed 0, as in every call from decode, size is 1, so one byte is written
            // and the loop returns before keyBytes is indexed; longer names add keyBytes[keyIndex]
            // to the running value for each later byte, each truncated by toByte and read as one
            // ISO-8859-1 character.
            while (true) {
                decoded[position] = value.toByte()
                keyIndex++
                if (position == last) {
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                position++
                value = key!![keyIndex] + value
            }
        }
    }
}
