/*
 * Holds a private list of verification results and, in its companion, keeps static key material
 * and three private routines that rebuild strings from stored character or byte data. The
 * character routine walks the input one position at a time, calls four helper methods found by
 * reflection and cached under fixed integer keys in RuntimeLoader.methodCache, and updates its key
 * and table arrays as it goes. The two byte routines build each output byte as a running sum over
 * a key array, starting from a seed. Each routine returns its string through slot 0 of a
 * caller-supplied array rather than a return value. initStatics assigns fixed starting values to
 * the companion's private fields.
 */
package com.fennevio.androidsdk.goid

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fennevio.androidsdk.goid.internal.CipherState
import com.fennevio.androidsdk.goid.internal.RuntimeLoader
import com.fennevio.androidsdk.goid.model.verification.GoIDMocResponseResult
import java.lang.reflect.Method

class Response(
    private val data: List<GoIDMocResponseResult>
) : EventCallbackState() {

    companion object {
        // Mask combined with the stored keys while decoding characters.
        private const val KEY_MASK = -0x08481D6DEFDA16ABL

        @JvmField
        val auxiliaryKey: ByteArray? = null

        @JvmField
        var paramKey = 0

        /**
         * decodeFromKeyTable reads this array, so it must be assigned before that routine is asked
         * for more than one byte.
         */
        @JvmField
        var encodedKey: ByteArray? = null

        private var keyLong = 0L
        private var shortTable: ShortArray? = null
        private var callKey = 0
        private var currentChar = '\u0000'
        private var layoutKey = 0
        private var maxEmsKey = 0
        private var failureKey = 0
        private var flowState = 0
        private var flowSeed = 0
        private var auxKey = 0
        private var keyY = 0
        private var cancelKey = 0L
        private var keyZ = '\u0000'

        // Decodes a string by mixing a key and a table through reflectively resolved helpers.
        private fun decodeStringWithKey(
            offset: Int,
            dataText: String?,
            tableText: String?,
            mask: Char,
            keyText: String?,
            resultHolder: Array<Any?>
        ) {
            // All three texts are required. If any of them is null, the !! conversions below throw
            // a NullPointerException before the loop starts.
            val keyChars: CharArray?
            if (keyText == null) {
                keyChars = null
            } else {
                keyChars = keyText.toCharArray()
                flowState = (flowSeed + 23) % 128
            }
            val tableChars: CharArray?
            if (tableText == null) {
                tableChars = null
            } else {
                flowState = (flowSeed + 109) % 128
                tableChars = tableText.toCharArray()
                flowState = (flowSeed + 39) % 128
            }
            val dataChars: CharArray?
            if (dataText != null) {
                flowState = (flowSeed + 59) % 128
                dataChars = dataText.toCharArray()
            } else {
                dataChars = null
            }
            val state = CipherState()
            val key = CharArray(keyChars!!.size)
            val table = CharArray(tableChars!!.size)
            System.arraycopy(keyChars, 0, key, 0, key.size)
            System.arraycopy(tableChars, 0, table, 0, table.size)
            // The key must hold at least one char and the table at least three, or these two
            // writes throw. The arrays are copies, so the caller's strings stay unchanged.
            key[0] = (key[0].code xor mask.code).toChar()
            table[2] = (table[2].code + offset).toChar()
            val output = CharArray(dataChars!!.size)
            state.index = 0
            // state.index is the single cursor shared with the reflective helpers. The loop ends
            // once every input char has produced one output char.
            while (state.index < output.size) {
                flowState = (flowSeed + 101) % 128
                // Each helper is looked up only on its first use and then reused from this cache.
                // The key under which it is stored has to match the key used to read it back.
                val methods = RuntimeLoader.methodCache
                val firstIndex: Int = try {
                    var method = methods[2095955704]
                    if (method == null) {
                        // The class-loading arguments come from platform calls on empty or zero
                        // inputs, so the same values are passed on each call.
                        val type = RuntimeLoader.loadClass(
                            TextUtils.indexOf("", '0') + 3697,
                            (46049 - TextUtils.indexOf("", "")).toChar(),
                            47 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        ) as Class<*>
                        val mark: Byte = -1
                        val nameHolder = arrayOfNulls<Any>(1)
                        decodeMethodName(mark, (mark.toInt() and 0xb).toByte(), 0, nameHolder)
                        method = type.getMethod(nameHolder[0] as String, Any::class.java)
                        methods[2095955704] = method
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Exceptions thrown inside an invoked method arrive wrapped, for example as
                    // InvocationTargetException. Rethrowing the cause surfaces the original
                    // exception, and errors from loading or lookup are rethrown as they are.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val secondIndex: Int = try {
                    var method = methods[1960578154]
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val type = RuntimeLoader.loadClass(
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 2691,
                            (64904 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                            Color.alpha(0) + 46
                        ) as Class<*>
                        val mark: Byte = -1
                        val nameHolder = arrayOfNulls<Any>(1)
                        decodeMethodName(mark, (mark.toInt() and 0xd).toByte(), 0, nameHolder)
                        method = type.getMethod(nameHolder[0] as String, Any::class.java)
                        methods[1960578154] = method
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Position modulo 4 selects the key char, so a key shorter than four chars fails
                // once the output reaches that position. For example, at position 6 the routine
                // reads key[2].
                val product = key[state.index % 4].code * 32718
                val tableChar = table[firstIndex]
                try {
                    var method = methods[-1349763795]
                    if (method == null) {
                        val type = RuntimeLoader.loadClass(
                            3649 - KeyEvent.keyCodeFromString(""),
                            ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 20174).toChar(),
                            47 - KeyEvent.normalizeMetaState(0)
                        ) as Class<*>
                        val mark: Byte = -1
                        val nameHolder = arrayOfNulls<Any>(1)
                        decodeMethodName(mark, (mark.toInt() and 0x11).toByte(), 0, nameHolder)
                        method = type.getMethod(
                            nameHolder[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        methods[-1349763795] = method
                    }
                    (method as Method).invoke(null, state, product, tableChar.code)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // secondIndex must fall inside the bounds of both key and table, because it is
                // used here and again in the writes below.
                val mixed = key[secondIndex].code * 32718
                val tableChar2 = table[firstIndex]
                val replacement: Char = try {
                    var method = methods[-1521348119]
                    if (method == null) {
                        val type = RuntimeLoader.loadClass(
                            3743 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            (58686 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                            (Process.myTid() shr 22) + 45
                        ) as Class<*>
                        val mark: Byte = -1
                        val nameHolder = arrayOfNulls<Any>(1)
                        decodeMethodName(mark, (mark.toInt() and 0x10).toByte(), 0, nameHolder)
                        method = type.getMethod(
                            nameHolder[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        methods[-1521348119] = method
                    }
                    (method as Method).invoke(null, mixed, tableChar2.code) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The table and key are changed in place, so later positions depend on the results
                // from earlier ones. The order of these two writes relative to the helper calls
                // therefore matters.
                table[secondIndex] = replacement
                key[secondIndex] = state.value
                val position = state.index
                val inputChar = dataChars[position]
                // The result combines the updated key char and the input char with three companion
                // values, each XORed with KEY_MASK. Narrowing with toInt().toChar() keeps only the
                // low 16 bits of that combination.
                output[position] = ((key[secondIndex].code xor inputChar.code).toLong() xor
                        (cancelKey xor KEY_MASK) xor
                        (keyY.toLong() xor KEY_MASK).toInt().toLong() xor
                        (keyZ.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.index = position + 1
            }
            // The result is returned through the holder array. Callers read resultHolder[0] and
            // need to cast it to String.
            resultHolder[0] = String(output)
        }

        @JvmStatic
        fun initStatics() {
            // Setting these fields to constants means that calling this method again puts them
            // back to the same values.
            callKey = 270920021
            keyLong = -788092383762374824L
            currentChar = '\uE955'
            shortTable = shortArrayOf(-4028, 1549, -338, 19712, -3919, -28899, 1884, 22331, -310, -28452, 14749, -6020, 32554, 31987, 13374, 5499, -15862, 21991, -17541, -4028, 15656, -7888, -31422, -3918, 21977, 7163, -17858, 18473, -23087, 4421, -23676, -23574, 23825, -19474, 28659, 3805, -6849, -15242, 27916, 27447, 22824, -4028, -22136, -1781, -5936, -3906, -15387, -15404, 15402, -15420, 15365, -15366, -15413, 15420, -15418, -15418, -15420, 15415, 15402)
            layoutKey = 1423445950
            failureKey = 1410167021
            maxEmsKey = -72063281
        }

        // Rebuilds a string from running sums over the encoded key table.
        private fun decodeFromKeyTable(
            seed: Byte,
            lengthOffset: Int,
            startOffset: Int,
            resultHolder: Array<Any?>
        ) {
            // The start index and the length count down from fixed bases. For example,
            // lengthOffset 2016 gives a length of 3, and seed -1 gives a first byte of 119.
            var index = 4529 - startOffset
            val length = 2019 - lengthOffset
            val keyArray: ByteArray? = encodedKey
            var current = 118 - seed
            val out = ByteArray(length)
            var position = 0
            // Without a key array, the starting value is moved by the length minus 5 and the index
            // is moved forward by one.
            if (keyArray == null) {
                current = length + current - 5
                index++
            }
            while (true) {
                out[position] = current.toByte()
                if (++position == length) {
                    resultHolder[0] = String(out, Charsets.ISO_8859_1)
                    return
                }
                // Each following byte is the previous one plus the key byte at the current index,
                // minus 5. For example, a key byte of 8 raises the next output byte by 3. The
                // String constructor reads every byte as ISO-8859-1, so each one maps directly to
                // one char.
                current = current + keyArray!![index] - 5
                index++
            }
        }

        // Rebuilds a string from running differences over the auxiliary key table.
        private fun decodeFromAuxiliaryKey(
            seed: Short,
            lengthSeed: Short,
            startSeed: Int,
            resultHolder: Array<Any?>
        ) {
            // The three seeds are scaled linearly. With all three seeds at 0, the index starts at
            // 4, the first byte is 45 and the length is 4.
            var index = startSeed * 3 + 4
            var current = seed * 70 + 45
            val headArray: ByteArray? = auxiliaryKey
            val length = lengthSeed * 27 + 4
            val out = ByteArray(length)
            var position = 0
            if (headArray == null) {
                // Without a head array, the starting value is mirrored to the length minus the
                // value plus 7, and the index is moved forward by one.
                current = length + -current + 7
                index++
            }
            while (true) {
                val next = position + 1
                out[position] = current.toByte()
                if (next == length) {
                    resultHolder[0] = String(out, Charsets.ISO_8859_1)
                    return
                }
                // Each following byte subtracts the head byte at the current index and adds 7. For
                // example, a head byte of 10 lowers the next output byte by 3.
                current = current + -headArray!![index] + 7
                position = next
                index++
            }
        }
    }
}
