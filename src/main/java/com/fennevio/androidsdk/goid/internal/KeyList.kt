/*
 * Holds a Gson-deserialized list of JsonWebKey entries, and bases equals, hashCode and getKeys on
 * that list. The companion holds static state for decoding strings. decrypt first remaps a
 * character table and obtains an integer key, both through reflective static methods that
 * ReflectionCache caches by integer keys. It then rebuilds text from one of three inputs.
 * decodeBytes turns keyBytes into a short string that decrypt uses as a method name. toString
 * decodes a prefix with decrypt and appends the key list. Counters in the companion are stepped by
 * a remainder of 128, and their parity selects branches.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.JsonWebKey as KeyInfo
import com.fennevio.androidsdk.goid.internal.ReflectionCache as MethodCache
import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import com.google.gson.annotations.SerializedName

class KeyList {

    /**
     * Gson fills this from the JSON field keys and leaves it null when that field is absent;
     * hashCode then gives 0 and getKeys returns null.
     */
    @SerializedName("keys")
    private var keys: List<KeyInfo>? = null

    companion object {
        @JvmField
        var keyBytes: ByteArray? = null

        @JvmField
        var keyOffset = 0

        /**
         * decodeIndex and decodeSeed are stepped against each other inside decrypt; the parity of
         * decodeIndex + 79 picks the branch in the codes loop.
         */
        private var decodeIndex = 0

        private var decodeSeed = 1

        /**
         * stateIndex is only written, and stateSeed is only read and keeps its initial 1, so every
         * step derived from stateSeed is a fixed number.
         */
        private var stateIndex = 0

        private var stateSeed = 1

        /**
         * Sole argument to the reflective key method in decrypt; that method's Int result is
         * subtracted from table characters on every decode path that reaches the end of the
         * function.
         */
        private var cipherKey = -724215872

        /**
         * useEncodedKey selects the byte path, and flagY selects the char path only when the byte
         * path is off; with both true as declared, the byte path runs.
         */
        private var useEncodedKey = true

        /**
         * Starts as an empty array, so decrypt's remap loop runs zero times unless the table is
         * replaced.
         */
        private var charTable: CharArray? = CharArray(0)

        private var flagY = true

        init {
            // Runs when the companion is first loaded, so keyBytes is non-null before decodeBytes
            // reads it.
            initKeys()
        }

        // Decodes an encoded string into result[0] using the character table.
        private fun decrypt(offset: Int, codes: IntArray?, chars: String?, bytes: String?, result: Array<Any?>) {
            // Only one of bytes, chars or codes is decoded per call, and result[0] receives the
            // string; the remapped table and keyValue come first because every path indexes and
            // shifts with them.
            val seedStep = decodeSeed + 65
            decodeIndex = seedStep % 128
            // ISO-8859-1 maps each char to one byte, and Kotlin bytes are signed, so values above
            // 127 become negative before offset is added.
            val byteInput = bytes?.toByteArray(Charsets.ISO_8859_1)
            val charInput = chars?.toCharArray()
            val state = CipherState()
            var table = charTable
            if (table != null) {
                val length = table.size
                val remapped = CharArray(length)
                val tableStep = decodeSeed + 17
                decodeIndex = tableStep % 128
                for (index in 0 until length) {
                    val entry = table[index]
                    // Each entry's Int code goes to a reflective static method returning Char; the
                    // Method is looked up once and then reused from MethodCache.methods.
                    val mapped = try {
                        val args = arrayOf<Any?>(entry.code)
                        val cache = MethodCache.methods
                        var method: Any? = cache[-253162050]
                        if (method == null) {
                            method = (MethodCache.loadClass(
                                ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 4125,
                                (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                                58 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[-253162050] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps errors from the target in InvocationTargetException,
                        // so the cause is rethrown to expose the original error; every reflective
                        // call here repeats this unwrapping.
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    remapped[index] = mapped
                }
                table = remapped
            }

            val keyArgs = arrayOf<Any?>(cipherKey)
            val keyValue = try {
                val cache = MethodCache.methods
                var method: Any? = cache[-765131002]
                if (method == null) {
                    val cls = MethodCache.loadClass(
                        3047 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        (35577 - Color.green(0)).toChar(),
                        66 - TextUtils.indexOf("", "", 0, 0)
                    ) as Class<*>
                    val start: Byte = 0
                    val name = arrayOfNulls<Any>(1)
                    // With lengthSeed 0, decodeBytes allocates 1 - 0 * 2 = 1 byte, so the name is
                    // one character long.
                    decodeBytes(start.toInt(), start, start.toInt(), name)
                    method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    cache[-765131002] = method
                }
                (method as Method).invoke(null, *keyArgs) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            // Output fills front to back while input is read back to front: for length 3,
            // positions 0, 1 and 2 read byteInput[2], [1] and [0], add offset, index the table,
            // then subtract keyValue.
            if (useEncodedKey) {
                state.length = byteInput!!.size
                val output = CharArray(state.length)
                state.position = 0
                while (true) {
                    val position = state.position
                    var length = state.length
                    if (position >= length) {
                        result[0] = String(output)
                        return
                    }
                    length--
                    output[position] = (table!![byteInput[length - position] + offset].code - keyValue).toChar()
                    // The resolved method advances the state's position.
                    try {
                        val args = arrayOf<Any?>(state, state)
                        val cache = MethodCache.methods
                        var method: Any? = cache[-1707016311]
                        if (method == null) {
                            method = (MethodCache.loadClass(
                                120 - (android.os.Process.myPid() shr 22),
                                (android.os.Process.myTid() shr 22).toChar(),
                                61 - KeyEvent.getModifierMetaStateMask().toByte()
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-1707016311] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
            }

            // Reached only when useEncodedKey is false; uses the same reversed walk, but offset is
            // subtracted from each char code instead of added.
            if ((if (flagY) 44 else 39) != 39) {
                state.length = charInput!!.size
                val output = CharArray(state.length)
                state.position = 0
                while (true) {
                    val position = state.position
                    var length = state.length
                    if ((if (position < length) 1 else 0) != 1) {
                        result[0] = String(output)
                        return
                    }
                    length--
                    output[position] = (table!![charInput[length - position].code - offset].code - keyValue).toChar()
                    try {
                        val args = arrayOf<Any?>(state, state)
                        val cache = MethodCache.methods
                        var method: Any? = cache[-1707016311]
                        if (method == null) {
                            method = (MethodCache.loadClass(
                                119 - TextUtils.indexOf("", '0'),
                                (Color.rgb(0, 0, 0) + 16777216).toChar(),
                                Color.blue(0) + 62
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-1707016311] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
            }

            // Codes path, used when neither flag returns earlier; position is written back to
            // state after each step so the loop test sees progress.
            state.length = codes!!.size
            val output = CharArray(state.length)
            state.position = 0
            while (true) {
                var position = state.position
                var length = state.length
                if (position >= length) {
                    break
                }
                // decodeIndex is not changed inside the loop, so every iteration takes the same
                // branch; the odd-step branch reads codes in reverse, subtracts offset and
                // advances by one.
                val step = decodeIndex + 79
                decodeSeed = step % 128
                if ((if (step % 2 == 0) 62 else 92) != 92) {
                    length += 0
                    output[position] = (table!![codes[length * position] / offset].code + keyValue).toChar()
                    position /= 1
                } else {
                    length--
                    output[position] = (table!![codes[length - position] - offset].code - keyValue).toChar()
                    position++
                }
                state.position = position
            }
            result[0] = String(output)
        }

        // Builds a short string from the key bytes into out[0].
        private fun decodeBytes(valueSeed: Int, indexSeed: Byte, lengthSeed: Int, out: Array<Any?>) {
            // With all-zero seeds, index starts at 4, value at 113 and size at 1, so one byte is
            // stored and the method returns before source is touched.
            var index = indexSeed * 2 + 4
            val source = keyBytes
            var value = 113 - valueSeed * 2
            val size = 1 - lengthSeed * 2
            val decoded = ByteArray(size)
            val last = size - 1
            // If keyBytes is null, the first value becomes index + last and reading starts one
            // entry later.
            if (source == null) {
                value = index + last
                index++
            }
            var position = 0
            while (true) {
                decoded[position] = value.toByte()
                val nextPosition = position + 1
                if (position == last) {
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                // Each later byte adds the next keyBytes entry to the running value, so the output
                // bytes are running sums of the deltas.
                val delta = source!![index]
                index++
                position = nextPosition
                value = delta + value
            }
        }

        @JvmStatic
        fun initKeys() {
            keyBytes = byteArrayOf()
            keyOffset = 224
        }
    }

    override fun equals(other: Any?): Boolean {
        if ((if (this === other) 1 else 0) != 0) {
            return true
        }
        if (other !is KeyList) {
            // Because stateSeed stays 1, step is 92, which is even, so the inner value is 1 and
            // any non-KeyList argument returns false.
            val step = stateSeed + 91
            stateIndex = step % 128
            return (if (step % 2 != 0) 0 else 1) == 0
        }
        // List equality compares elements in order, and two null lists are equal, which matches
        // hashCode giving 0 for null.
        if (keys != other.keys) {
            val step = stateSeed + 25
            stateIndex = step % 128
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return keys?.hashCode() ?: 0
    }

    fun getKeys(): List<KeyInfo>? {
        val seed = stateSeed
        // With stateSeed 1, second is 58, even, so 44 != 15 holds and the stored keys are
        // returned.
        val first = seed + 83
        stateIndex = first % 128
        val keys = this.keys
        val second = seed + 57
        stateIndex = second % 128
        if ((if (second % 2 != 0) 15 else 44) != 15) {
            return keys
        }
        // Deliberately fails with a division by zero on this branch.
        val divisor = 0
        79 / divisor
        return keys
    }

    override fun toString(): String {
        val builder = StringBuilder()
        // getKeyRepeatTimeout is in milliseconds; for any value below 65536 the shift yields 0, so
        // offset is 127.
        val offset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 127
        val result = arrayOfNulls<Any>(1)
        // useEncodedKey is true, so decrypt takes the byte path; its result is interned, then
        // followed by the key list and a closing parenthesis.
        decrypt(offset, null, null, "", result)
        val text = builder.append((result[0] as String).intern()).append(keys).append(')').toString()
        val step = stateSeed + 97
        stateIndex = step % 128
        return text
    }
}
