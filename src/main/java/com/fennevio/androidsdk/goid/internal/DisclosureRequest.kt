/*
 * Holds a disclosure request read by Gson: a list of requested fields under the JSON key "fields"
 * and a limit_disclosure string, with value equality over both. The labels that toString prints
 * are stored encoded and rebuilt at run time by decrypt. decrypt runs 16 rounds over each pair of
 * characters, and its round function and cursor step are Method objects loaded through
 * ReflectionCache and cached by numeric id. decodeName builds the name of the cursor-step method
 * from dataBytes, and every public member also updates static counters that all instances share.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.PathRetention as RequestedField
import com.fennevio.androidsdk.goid.internal.ReflectionCache as ReflectionLoader
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method
import java.util.Objects

class DisclosureRequest {

    @field:SerializedName("fields")
    private var fieldsValue: List<RequestedField>? = null

    @field:SerializedName("limit_disclosure")
    private var limitDisclosure: String? = null

    /**
     * Compares limitDisclosure first and then the lists by List equality, so two requests with
     * null in the same slots are equal; the counter updates in each branch do not change the
     * result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val i = opStateB + 21
            opStateA = i % 128
            return true
        }
        if (other !is DisclosureRequest) {
            val stateA = opStateA
            val i = stateA + 53
            opStateB = i % 128
            val i2 = stateA + 67
            opStateB = i2 % 128
            return false
        }
        if (limitDisclosure != other.limitDisclosure) {
            val i = opStateA + 63
            opStateB = i % 128
            return false
        }
        if (fieldsValue != other.fieldsValue) {
            val i = opStateB + 63
            opStateA = i % 128
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same two values that equals compares, so equal requests get equal hash codes;
        // Objects.hash accepts null elements.
        return Objects.hash(limitDisclosure, fieldsValue)
    }

    override fun toString(): String {
        val builder = StringBuilder()
        val elapsedCpuTime = Process.getElapsedCpuTime()
        // The sign of the CPU time sets the label length: a positive reading gives 28, zero gives
        // 29 and a negative reading gives 30.
        val length = 29 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
        val out = arrayOfNulls<Any>(1)
        decrypt("", length, out)
        // Interning the decoded label lets repeated toString calls share one String instance for
        // it.
        val builder1 = builder.append((out[0] as String).intern()).append(limitDisclosure)
        val elapsedCpuTime1 = Process.getElapsedCpuTime()
        // A positive CPU time gives a length of 9 and zero gives 8.
        val length1 = (if (elapsedCpuTime1 < 0L) -1 else if (elapsedCpuTime1 == 0L) 0 else 1) + 8
        val out1 = arrayOfNulls<Any>(1)
        decrypt("", length1, out1)
        val s = builder1.append((out1[0] as String).intern()).append(fieldsValue).append(')').toString()
        // From opStateA 0 this gives 1, which is odd, so the built string is returned.
        val i2 = opStateA + 1
        opStateB = i2 % 128
        if (i2 % 2 != 0) {
            return s
        }
        throw NullPointerException()
    }

    /**
     * Returns fieldsValue while moving the counters: from opStateA 0, i is 11, which is odd, so
     * the plain branch runs; then 11 + 79 = 90 is stored and is even, so the list is returned.
     */
    val fields: List<RequestedField>?
        get() {
            val i = opStateA + 11
            var i1 = i % 128
            opStateB = i1
            val list: List<RequestedField>?
            if (i % 2 == 0) {
                list = fieldsValue
                24 / 0
            } else {
                list = fieldsValue
            }
            i1 += 79
            opStateA = i1 % 128
            if (i1 % 2 == 0) {
                return list
            }
            throw NullPointerException()
        }

    companion object {
        /**
         * Gives Java callers direct static access to the byte table that decodeName reads.
         */
        @JvmField
        var dataBytes: ByteArray? = null

        @JvmField
        var dataSeed = 0

        // Counters driving the control-flow checks
        private var decodeStateA = 0
        private var decodeStateB = 0
        private var opStateA = 0
        private var opStateB = 0

        // Key parts for the string cipher
        private var key0 = '\u0000'
        private var key1 = '\u0000'
        private var key2 = '\u0000'
        private var key3 = '\u0000'

        /**
         * initData runs before the counters and keys are set, so dataBytes is already non-null
         * when decodeName first reads it.
         */
        init {
            initData()
            decodeStateA = 0
            decodeStateB = 1
            opStateA = 0
            opStateB = 1
            // key0 and key2 are mixed into the shift-and-add terms of each round, while key1 and
            // key3 are passed to the reflected round method.
            key1 = '\u6135'
            key0 = '\u04bc'
            key3 = '\uc59e'
            key2 = '\uc04d'
        }

        @JvmStatic
        fun initData() {
            // dataBytes is set to an empty but non-null array, and with the all-zero arguments
            // that decrypt passes, decodeName never indexes into it.
            dataBytes = byteArrayOf()
            dataSeed = 147
        }

        // Decrypts a TEA-style encoded string; the round function and the cursor
        // update are resolved reflectively and cached by id.
        private fun decrypt(encoded: String?, length: Int, result: Array<Any?>) {
            val chars: CharArray?
            if (encoded != null) {
                val i1 = decodeStateB + 85
                decodeStateA = i1 % 128
                chars = encoded.toCharArray()
            } else {
                chars = null
            }
            // A null encoded string fails here with a NullPointerException, so callers must pass
            // non-null text.
            val input = chars!!
            val cursor = DecodeCursor()
            val output = CharArray(input.size)
            cursor.position = 0
            val block = CharArray(2)
            while (true) {
                var pos = cursor.position
                if (pos >= input.size) {
                    // Only the first length characters of the decoded buffer are kept, so length
                    // must not exceed the input size.
                    val text = String(output, 0, length)
                    val i2 = decodeStateB + 41
                    decodeStateA = i2 % 128
                    // decodeStateB stays 1 after init because this method writes only
                    // decodeStateA, so i2 is always 42 and the text is stored.
                    if (i2 % 2 == 0) {
                        result[0] = text
                        return
                    }
                    throw NullPointerException()
                }
                block[0] = input[pos]
                pos++
                block[1] = input[pos]
                // sum is lowered by a fixed step after each round, so every round mixes in a
                // different value.
                var sum = 58224
                val i3 = decodeStateB + 29
                decodeStateA = i3 % 128
                for (round in 0 until 16) {
                    val c = block[1]
                    // The long XOR is cut down to Int and then to Char, so only the low 16 bits of
                    // that result combine with the shifted block[0].
                    val i6 = (block[0].code + sum) xor ((block[0].code shl 4) + (key0.code.toLong() xor -0x53fd60d911e5430aL).toInt().toChar().code)
                    val i7 = block[0].code ushr 5
                    val k1 = key1
                    val cache = ReflectionLoader.methodCache
                    val charValue: Char = try {
                        // The method is loaded once and cached under a fixed id; both halves of a
                        // round use the same id, so whichever half runs first fills the cache.
                        var method: Any? = cache[-1581706326]
                        if (method == null) {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val cls = ReflectionLoader.loadClass(
                                4652 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                                ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 41563).toChar(),
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 56
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = cls.getMethod("", intType, intType, intType, intType)
                            cache.put(-1581706326, method)
                        }
                        (method as Method).invoke(null, c.code, i6, i7, k1.code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps anything the target throws in an
                        // InvocationTargetException; rethrowing the cause passes the original
                        // exception to the caller.
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // block[1] is replaced first and then feeds the update of block[0], so the two
                    // halves must be updated in this order.
                    block[1] = charValue
                    val c1 = block[0]
                    val i8 = (block[1].code + sum) xor ((block[1].code shl 4) + (key2.code.toLong() xor -0x53fd60d911e5430aL).toInt().toChar().code)
                    val i9 = block[1].code ushr 5
                    val k3 = key3
                    val charValue1: Char = try {
                        var method: Any? = cache[-1581706326]
                        if (method == null) {
                            val cls = ReflectionLoader.loadClass(
                                4650 - TextUtils.lastIndexOf("", '0', 0, 0),
                                (TextUtils.indexOf("", '0', 0, 0) + 41564).toChar(),
                                (ViewConfiguration.getScrollBarSize() shr 8) + 56
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = cls.getMethod("", intType, intType, intType, intType)
                            cache.put(-1581706326, method)
                        }
                        (method as Method).invoke(null, c1.code, i8, i9, k3.code) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    block[0] = charValue1
                    sum -= 40503
                }
                val outPos = cursor.position
                // The decoded pair is written at the current cursor position before the reflected
                // step below moves the cursor on.
                output[outPos] = block[0]
                output[outPos + 1] = block[1]
                try {
                    val cache = ReflectionLoader.methodCache
                    var method: Any? = cache[-1319007418]
                    if (method == null) {
                        val classId = 457 - KeyEvent.getModifierMetaStateMask().toByte()
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val cls = ReflectionLoader.loadClass(
                            classId,
                            (-1 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar(),
                            (KeyEvent.getMaxKeyCode() shr 16) + 68
                        ) as Class<*>
                        val b1: Byte = 0
                        val b2: Byte = b1
                        val name = arrayOfNulls<Any>(1)
                        // With all arguments zero, decodeName builds a name of length 1.
                        decodeName(b1, b2, b2.toShort(), name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache.put(-1319007418, method)
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
        }

        // Builds a method name from the running sums over dataBytes
        private fun decodeName(b1: Byte, b2: Byte, s: Short, result: Array<Any?>) {
            // length is b1 * 3 + 1 and the read index starts at 4 - b2 * 3; with b1 = 0, length is
            // 1, so the loop writes one byte and returns before reading dataBytes.
            val length = b1 * 3 + 1
            val bytes = dataBytes
            var srcIndex = 4 - b2 * 3
            var value = s * 2 + 104
            val out = ByteArray(length)
            var outIndex = 0
            // When dataBytes is null, the start value becomes length plus the start index, and the
            // loop reads bytes!! only when length is greater than 1.
            if (bytes == null) {
                val start = srcIndex
                srcIndex++
                value = length + start
            }
            while (true) {
                val next = outIndex + 1
                out[outIndex] = value.toByte()
                if (next == length) {
                    // java.lang.String(bytes, hibyte) makes each byte the low half of a char, with
                    // 0 as the high half, so each byte gives one char.
                    result[0] = java.lang.String(out, 0).toString()
                    return
                }
                // Each later character is the previous value plus the next byte of dataBytes.
                val b3 = bytes!![srcIndex]
                srcIndex++
                value += b3
                outIndex = next
            }
        }
    }

}
