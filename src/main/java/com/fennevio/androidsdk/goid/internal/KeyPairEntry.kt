/*
 * Holds an opaque key object with a byte array and gives the pair value equality, hashing and a
 * text form. The getters, equals, hashCode and toString each advance the shared companion flags
 * flagA and flagB, and several branches return or throw depending on the parity of sums of those
 * flags. toString builds its text pieces with decode, which looks up methods by reflection, caches
 * them in methodCache and maps characters through the charKeys table, the magic value and an
 * offset. decodeName forms a method name from data for one of those lookups.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as ReflectionHelper
import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import java.util.Arrays

class KeyPairEntry {
    /**
     * Held as Any and compared with its own equals, so equality and hashing of an entry depend on
     * the key's type.
     */
    private val key: Any
    /**
     * Compared by content in equals and hashCode; the array is stored and returned without
     * copying, so changes made through the constructor argument or through getPayload show in this
     * entry.
     */
    private val bytes: ByteArray

    constructor(privateKey: Any, publicKey: ByteArray) {
        this.key = privateKey
        this.bytes = publicKey
    }

    /**
     * Identical references are equal, while null and any other class are not. With equal keys the
     * result is whether the byte arrays match element by element, and with different keys it is
     * decided by the parity of flagA + 43.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val step = flagB + 115
            flagA = step % 128
            return true
        }
        val type: Class<*>?
        if (other == null) {
            type = null
        } else {
            val step = flagB + 31
            flagA = step % 128
            if (step % 2 != 0) {
                type = other.javaClass
                // always throws ArithmeticException
                val trap = 50 / 0
            } else {
                type = other.javaClass
            }
        }
        // KeyPairEntry is final, so matching the exact class works as a type check before the cast
        // below.
        if (KeyPairEntry::class.java != type) {
            val step = flagA + 87
            flagB = step % 128
            return false
        }
        val entry = other as KeyPairEntry
        if (this.key == entry.key) {
            if (!Arrays.equals(this.bytes, entry.bytes)) {
                return false
            }
            return true
        }
        val step = flagA + 43
        flagB = step % 128
        return step % 2 == 0
    }

    /**
     * The branch follows the parity of flagA + 95; the odd branch combines the key's hash and the
     * array's content hash as key * 31 + array, using the same two fields equals compares.
     */
    override fun hashCode(): Int {
        val step = flagA + 95
        flagB = step % 128
        return if (step % 2 == 0) {
            (this.key.hashCode() shl 84) / Arrays.hashCode(this.bytes)
        } else {
            this.key.hashCode() * 31 + Arrays.hashCode(this.bytes)
        }
    }

    /**
     * Returns the key only when flagB + 61 is even and otherwise throws NullPointerException.
     * Example: with flagB at its starting value 1, step is 62, flagA becomes 62, the key is
     * returned and flagA then becomes 38.
     */
    fun getOwnerKey(): Any {
        val current = flagB
        val step = current + 61
        flagA = step % 128
        if (step % 2 == 0) {
            val value = this.key
            val next = current + 37
            flagA = next % 128
            return value
        }
        throw NullPointerException()
    }

    /**
     * Returns the stored array itself only when flagB + 63 is even. Example: flagB = 1 gives step
     * 64 and flagA 64, then next 155 and flagB 27; 155 is odd, so the array is returned. For
     * non-negative flags an even step always passes the second test.
     */
    fun getPayload(): ByteArray {
        val step = flagB + 63
        var next = step % 128
        flagA = next
        if (step % 2 == 0) {
            val value = this.bytes
            next += 91
            flagB = next % 128
            if (next % 2 != 0) {
                return value
            }
            throw NullPointerException()
        }
        throw NullPointerException()
    }

    /**
     * Appends prefix, key, separator, Arrays.toString of the bytes and a closing parenthesis;
     * decode supplies the prefix and separator, with offsets derived from ViewConfiguration
     * values.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val firstOffset = 127 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
        val firstOut = arrayOfNulls<Any>(1)
        decode(firstOffset, null, null, "", firstOut)
        val withKey = builder.append((firstOut[0] as String).intern()).append(this.key)
        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
        // The offset is 126 plus the sign of the global action key timeout: -1, 0 or 1.
        val secondOffset = (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 126
        val secondOut = arrayOfNulls<Any>(1)
        decode(secondOffset, null, null, "", secondOut)
        val result = withKey.append((secondOut[0] as String).intern()).append(Arrays.toString(this.bytes)).append(')').toString()
        val step = flagB + 77
        flagA = step % 128
        return result
    }

    companion object {
        /**
         * decode reads counterA and writes counterB, and its branch choices follow the parity of
         * counterA plus a constant.
         */
        private var counterA: Int = 0
        private var counterB: Int = 1
        private var flagA: Int = 0
        private var flagB: Int = 1
        /**
         * Passed through a reflected Int method in decode; the result, intValue, enters every
         * character computation.
         */
        private var magic: Int = -724215853
        /**
         * With useFirstPath true, as initialized, decode takes the rawText byte path; otherwise
         * useSecondPass chooses between the text path and the codes path.
         */
        private var useFirstPath: Boolean = true
        /**
         * Lookup table indexed by each shifted source value; decode first maps a copy of it
         * through a reflected Int-to-Char method.
         */
        private var charKeys: CharArray? = CharArray(0)
        private var useSecondPass: Boolean = true
        /**
         * data is read by decodeName; initData sets both fields when the companion is initialized.
         */
        @JvmField
        var data: ByteArray? = null
        @JvmField
        var dataKey: Int = 0

        /**
         * Runs once when the class is first used, so data is set before decode can reach
         * decodeName.
         */
        init {
            initData()
        }

        /** Decodes an obfuscated string and stores it in out[0]. */
        private fun decode(
            offset: Int,
            codes: IntArray?,
            text: String?,
            rawText: String?,
            out: Array<Any?>
        ) {
            // rawText is replaced by its ISO-8859-1 bytes, one byte per character, on both
            // branches of the parity check below.
            var raw: Any? = rawText
            val entryStep = counterA + 53
            counterB = entryStep % 128
            if (entryStep % 2 != 0) {
                if (rawText != null) {
                    raw = rawText.toByteArray(charset("ISO-8859-1"))
                }
            } else {
                // always throws ArithmeticException
                val trap = 22 / 0
                if (rawText != null) {
                    raw = rawText.toByteArray(charset("ISO-8859-1"))
                }
            }
            // Only one of rawBytes, chars and codes is read, chosen by useFirstPath and
            // useSecondPass, and that one must be non-null or its !! throws.
            val rawBytes = raw as ByteArray?
            val chars = if (text != null) text.toCharArray() else null
            val state = DecodeState()
            // The table is copied rather than changed in place, so charKeys keeps its stored
            // values across calls; when copyStep is even the copy starts at index 1 and copy[0]
            // stays the zero character.
            var table = charKeys
            if (table != null) {
                val copyStep = counterA + 91
                counterB = copyStep % 128
                val length: Int
                val copy: CharArray
                var index: Int
                if (copyStep % 2 != 0) {
                    length = table.size
                    copy = CharArray(length)
                    index = 0
                } else {
                    length = table.size
                    copy = CharArray(length)
                    index = 1
                }
                while (index < length) {
                    val c = table[index]
                    val charValue: Char = try {
                        val args = arrayOf<Any?>(c.code)
                        // Reflected methods are looked up once and stored in methodCache under a
                        // fixed integer key, so later calls skip loadClass and getMethod.
                        val cache = ReflectionHelper.methodCache
                        var method: Any? = cache[-253162050]
                        if (method == null) {
                            method = (ReflectionHelper.loadClass(
                                4125 - (KeyEvent.getMaxKeyCode() shr 16),
                                (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                                TextUtils.getOffsetBefore("", 0) + 58
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[-253162050] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps failures in InvocationTargetException, and
                        // rethrowing the cause lets callers see the exception the target method
                        // raised.
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    copy[index] = charValue
                    index++
                }
                table = copy
            }

            val seed = magic
            val intValue: Int = try {
                val args = arrayOf<Any?>(seed)
                val cache = ReflectionHelper.methodCache
                var method: Any? = cache[-765131002]
                if (method == null) {
                    val classId = TextUtils.lastIndexOf("", '0') + 3048
                    val classChar = ((KeyEvent.getMaxKeyCode() shr 16) + 35577).toChar()
                    val minVolume = AudioTrack.getMinVolume()
                    val type = ReflectionHelper.loadClass(
                        classId,
                        classChar,
                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 66
                    ) as Class<*>
                    val zero: Byte = 0
                    val nameOut = arrayOfNulls<Any>(1)
                    // With all-zero arguments decodeName builds a name of size 0 * 4 + 1, a single
                    // character.
                    decodeName(zero, zero, zero, nameOut)
                    method = type.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                    cache[-765131002] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            if (!useFirstPath) {
                // The text path reads chars in reverse. This loop never changes state.index itself
                // and ends only once state.index reaches state.length.
                if (useSecondPass) {
                    state.length = chars!!.size
                    val result = CharArray(state.length)
                    state.index = 0
                    while (true) {
                        val position = state.index
                        var remaining = state.length
                        if (position < remaining) {
                            val step = counterA + 49
                            counterB = step % 128
                            if (step % 2 == 0) {
                                result[position] = (table!![chars[(remaining shl 1) shr position].code shr offset].code % intValue).toChar()
                                try {
                                    val args = arrayOfNulls<Any>(2)
                                    args[1] = state
                                    args[0] = state
                                    val cache = ReflectionHelper.methodCache
                                    var method: Any? = cache[-1707016311]
                                    if (method == null) {
                                        method = (ReflectionHelper.loadClass(
                                            (ViewConfiguration.getTouchSlop() shr 8) + 120,
                                            (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                                            (ViewConfiguration.getLongPressTimeout() shr 16) + 62
                                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                        cache[-1707016311] = method
                                    }
                                    (method as Method).invoke(null, *args)
                                    continue
                                } catch (e: Throwable) {
                                    val cause = e.cause
                                    if (cause != null) {
                                        throw cause
                                    }
                                    throw e
                                }
                            }
                            // After the decrement, remaining - position is length - 1 - position,
                            // so the output is the source reversed: for length 3, positions 0, 1
                            // and 2 read elements 2, 1 and 0.
                            remaining--
                            result[position] = (table!![chars[remaining - position].code - offset].code - intValue).toChar()
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = state
                                args[0] = state
                                val cache = ReflectionHelper.methodCache
                                var method: Any? = cache[-1707016311]
                                if (method == null) {
                                    val classId = TextUtils.getCapsMode("", 0, 0) + 120
                                    val classChar = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                                    val complexToFloat = TypedValue.complexToFloat(0)
                                    method = (ReflectionHelper.loadClass(
                                        classId,
                                        classChar,
                                        (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 62
                                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                    cache[-1707016311] = method
                                }
                                (method as Method).invoke(null, *args)
                                continue
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                        }
                        out[0] = String(result)
                        return
                    }
                }
                // The codes path applies the same reversed mapping but advances state.index here
                // directly, so it ends after state.length steps without any reflected call.
                state.length = codes!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (true) {
                    var position = state.index
                    var remaining = state.length
                    if (position >= remaining) {
                        val decoded = String(result)
                        val exitStep = counterA + 27
                        counterB = exitStep % 128
                        out[0] = decoded
                        return
                    }
                    val base = counterA
                    val step = base + 103
                    counterB = step % 128
                    remaining--
                    result[position] = (table!![codes[remaining - position] - offset].code - intValue).toChar()
                    position++
                    state.index = position
                    val afterStep = base + 111
                    counterB = afterStep % 128
                }
            }
            // This is the default path while useFirstPath is true. Each byte of rawText is taken
            // from the end, added to offset, looked up in the table and reduced by intValue; bytes
            // are signed, so characters above 127 enter as negative values.
            state.length = rawBytes!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (true) {
                val position = state.index
                var remaining = state.length
                if (position < remaining) {
                    val step = counterA + 53
                    counterB = step % 128
                    remaining--
                    result[position] = (table!![rawBytes[remaining - position] + offset].code - intValue).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val cache = ReflectionHelper.methodCache
                        var method: Any? = cache[-1707016311]
                        if (method == null) {
                            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            method = (ReflectionHelper.loadClass(
                                119 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                                Color.alpha(0).toChar(),
                                62 - Color.argb(0, 0, 0, 0)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-1707016311] = method
                        }
                        (method as Method).invoke(null, *args)
                        continue
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                // Reached once state.index is no longer below state.length; the loop body above
                // does not change state.index itself.
                out[0] = String(result)
                return
            }
        }

        /**
         * Resets data to an empty array and dataKey to 242; the companion init calls it, and Java
         * can call it as a static method.
         */
        @JvmStatic
        fun initData() {
            data = ByteArray(0)
            dataKey = 242
        }

        /** Builds a method name from [data] and stores it in out[0]. */
        private fun decodeName(
            first: Byte,
            second: Byte,
            third: Byte,
            out: Array<Any?>
        ) {
            // Output size is first * 4 + 1 and reading starts at data index 4 - second * 4; the
            // first output byte comes from third, and each later byte is the previous value plus
            // the next data byte.
            var value = 113 - third * 4
            val source = data
            var pos = 4 - second * 4
            val size = first * 4 + 1
            val result = ByteArray(size)
            val last = size - 1
            var index: Int
            if (source == null) {
                index = 0
                value = last + pos++
            } else {
                index = 0
            }
            while (true) {
                // toByte keeps only the low 8 bits, so running sums above 127 wrap before the
                // ISO-8859-1 conversion.
                result[index] = value.toByte()
                if (index == last) {
                    // each byte maps to the char with the same low 8 bits
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                index++
                val next = source!![pos]
                pos++
                value = next + value
            }
        }
    }
}
