/*
 * Defines an abstract payload base: subclasses supply a CBOR DataItem and a list of names, and the
 * base holds a replaceable UnicodeString payload plus a flag. The payload's starting text comes
 * from a private decoder run in the constructor. The decoder reverses a pairwise substitution over
 * a character table. It gets table characters, the row width and some cell positions from static
 * methods resolved by reflection and cached in ReflectionCache.methods under fixed integer keys. A
 * second helper builds one of those method names from a byte table, and the static buildMap packs
 * three byte arrays into a CBOR map keyed by PayloadKeys.requestScan values.
 */
package com.fennevio.androidsdk.goid.internal

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import co.nstant.`in`.cbor.model.ByteString
import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.Map
import co.nstant.`in`.cbor.model.UnicodeString
import java.lang.reflect.Method

abstract class ViolationsPayload {
    public var flag = true

    /**
     * Set in init and replaceable through setPayload; being private, subclasses reach it only
     * through the accessor pair.
     */
    private var payload: UnicodeString

    /**
     * Runs when any subclass is constructed, before the subclass's own initializers, so getPayload
     * always returns a decoded value; an exception from the decoder aborts construction because
     * nothing here catches it.
     */
    init {
        // The decoder writes its result into slot 0 of this one-element array instead of returning
        // it.
        val out = arrayOfNulls<Any>(1)
        decodeString(
            "",
            ImageFormat.getBitsPerPixel(0) + 5,
            ((ViewConfiguration.getLongPressTimeout() shr 16) + 40).toByte(),
            out
        )
        // intern() makes equal decoded strings share one pooled String instance across all payload
        // objects.
        payload = UnicodeString((out[0] as String).intern())
    }

    abstract fun toDataItem(): DataItem
    fun getPayload(): UnicodeString = this.payload

    fun setPayload(value: UnicodeString) {
        this.payload = value
    }

    abstract fun names(): List<String>

    companion object {
        // Byte table read by decryptName, where each byte is subtracted from a running value.
        private val dollarBytes: ByteArray? = ByteArray(0)
        private const val dollarH = 58
        // Passed through the same reflected char method as the table; the code of the resulting
        // char is used as the row width in every table index computation below.
        private const val keyChar = '\uef26'
        // Substitution table; when non-null, each char is remapped through a reflected static
        // method before any lookup.
        private val alphabet: CharArray? = CharArray(0)

        // JvmStatic lets Java callers invoke this as a plain static method on the class.
        @JvmStatic
        fun buildMap(sSPointer: ByteArray, sMCAMA: ByteArray, cOATPTN: ByteArray): DataItem {
            // Each array is wrapped as a CBOR byte string under one of the three requestScan keys.
            val map = Map()
            map.put(PayloadKeys.requestScan.requestResult(), ByteString(sSPointer))
            map.put(PayloadKeys.requestScan.setFlag(), ByteString(sMCAMA))
            map.put(PayloadKeys.requestScan.setPayload(), ByteString(cOATPTN))
            return map as DataItem
        }

        // Decodes an encoded literal with a digraph substitution over a table whose
        // characters and width are resolved through reflective lookups.
        private fun decodeString(encoded: String, length: Int, key: Byte, out: Array<Any?>) {
            val input = encoded.toCharArray()
            // state is handed to the reflected helpers together with the width; apart from the
            // same-row step, the row and column fields read later are never assigned in this
            // method.
            val state = DecodeState()
            var table = alphabet
            // The remapped chars go into a fresh array, so the shared alphabet array itself is
            // left unchanged.
            if (table != null) {
                val size = table.size
                val mapped = CharArray(size)
                for (i in 0 until size) {
                    val c = table[i]
                    val value = try {
                        val methods = ReflectionCache.methods
                        // The Method is resolved and stored only on first use under this key;
                        // later decodes skip the class lookup.
                        var method = methods[1476511218]
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            method = (ReflectionCache.resolveClass(
                                TextUtils.indexOf("", '0', 0, 0) + 4064,
                                (23931 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                                62 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            methods[1476511218] = method
                        }
                        (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps the callee's own exception, so its cause is rethrown to
                        // surface the original error, falling back to the caught one when there is
                        // no cause.
                        throw e.cause ?: e
                    }
                    mapped[i] = value
                }
                // From here on, table refers to the remapped copy.
                table = mapped
            }
            // Same cache key and signature as the table remap, so whichever path runs first stores
            // the Method that the other reuses.
            val keyValue = try {
                val methods = ReflectionCache.methods
                var method = methods[1476511218]
                if (method == null) {
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    method = (ReflectionCache.resolveClass(
                        4064 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1),
                        (23931 - View.getDefaultSize(0, 0)).toChar(),
                        TextUtils.indexOf("", '0', 0, 0) + 63
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    methods[1476511218] = method
                }
                (method as Method).invoke(null, keyChar.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The output length comes from the length argument, not from the size of encoded.
            val result = CharArray(length)
            val evenLength: Int
            // An odd length leaves the last char without a partner, so it is only shifted down by
            // key: for length 5, evenLength is 4 and result[4] = input[4] - key.
            if (length % 2 != 0) {
                evenLength = length - 1
                result[evenLength] = (input[evenLength].code - key).toChar()
            } else {
                evenLength = length
            }
            // Pairs are taken two chars at a time while index < evenLength; a length of 0 or 1
            // skips the loop entirely.
            if (evenLength > 1) {
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= evenLength) {
                        break
                    }
                    val first = input[index]
                    state.first = first
                    val second = input[index + 1]
                    state.second = second
                    // A pair of equal chars needs no table lookup; the else branch shifts both
                    // down by key.
                    if (first != second) {
                        val column = try {
                            // The argument order must match the 13-parameter signature built in
                            // types below: state, state, width, repeated four times, then state.
                            val args = arrayOf<Any?>(
                                state, state, keyValue.code, state, state, keyValue.code,
                                state, state, keyValue.code, state, state, keyValue.code, state
                            )
                            val methods = ReflectionCache.methods
                            var method = methods[-1683347179]
                            if (method == null) {
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                val owner = ReflectionCache.resolveClass(
                                    4651 - KeyEvent.getDeadChar(0, 0),
                                    (41564 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                                    Color.red(0) + 56
                                ) as Class<*>
                                val types = arrayOf<Class<*>?>(
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java
                                )
                                method = owner.getMethod("", *types)
                                methods[-1683347179] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // The reflected result is compared with the second char's column, which is
                        // read from state after the call.
                        val secondColumn = state.secondColumn
                        if (column == secondColumn) {
                            // Matching columns: the first output char comes from a second
                            // reflected index computation over state and the width.
                            val firstIndex = try {
                                val args = arrayOf<Any?>(
                                    state, state, keyValue.code, keyValue.code, state, state,
                                    keyValue.code, keyValue.code, state, keyValue.code, state
                                )
                                val methods = ReflectionCache.methods
                                var method = methods[1253598667]
                                if (method == null) {
                                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                    val elapsedCpuTime = Process.getElapsedCpuTime()
                                    val owner = ReflectionCache.resolveClass(
                                        1415 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                                        Color.argb(0, 0, 0, 0).toChar(),
                                        (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 56
                                    ) as Class<*>
                                    val nameOut = arrayOfNulls<Any>(1)
                                    // Fills nameOut with the method name; with length 0 it builds
                                    // a single char and never reads dollarBytes.
                                    decryptName(0, 0, 0, nameOut)
                                    val types = arrayOf<Class<*>?>(
                                        Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                        Any::class.java, Int::class.javaPrimitiveType, Any::class.java
                                    )
                                    method = owner.getMethod(nameOut[0] as String, *types)
                                    methods[1253598667] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // Row-major index from the pair's second row and column: with width 5,
                            // row 2 and column 3 give cell 13.
                            val secondIndex = state.secondRow * keyValue.code + state.secondColumn
                            val position = state.index
                            result[position] = table!![firstIndex]
                            result[position + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                // Same row: both letters move one column on
                                val firstColumn = CipherMath.advance(state.firstColumn, keyValue, 1, keyValue)
                                state.firstColumn = firstColumn
                                val nextSecondColumn = CipherMath.advance(secondColumn, keyValue, 1, keyValue)
                                state.secondColumn = nextSecondColumn
                                val position = state.index
                                // Row-major lookup row * width + column, so with width 5, row 1
                                // and column 4 read cell 9.
                                result[position] = table!![firstRow * keyValue.code + firstColumn]
                                result[position + 1] = table[secondRow * keyValue.code + nextSecondColumn]
                            } else {
                                // Rectangle: the letters swap their columns
                                val secondIndex = secondRow * keyValue.code + state.firstColumn
                                val position = state.index
                                result[position] = table!![firstRow * keyValue.code + secondColumn]
                                result[position + 1] = table[secondIndex]
                            }
                        }
                    } else {
                        // Both chars of an equal pair are shifted down by key independently, e.g.
                        // two chars with code 70 and key 3 both become code 67.
                        result[index] = (first.code - key).toChar()
                        result[index + 1] = (second.code - key).toChar()
                    }
                    // Advances to the next pair; the loop condition ends it once index reaches
                    // evenLength.
                    state.index += 2
                }
            }
            // Every char, whether it came from a table lookup or a key shift, is finally XORed
            // with one fixed mask.
            for (i in 0 until length) {
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        // Produces length * 2 + 1 chars: the first value is 99 - 2 * start, and each next value is
        // the previous one minus the next dollarBytes byte, read from index 4 - 2 * offset upward;
        // for length 1 the result has 2 chars and reads one table byte.
        private fun decryptName(length: Int, start: Short, offset: Short, out: Array<Any?>) {
            var value = 99 - start * 2
            val size = length * 2 + 1
            val table = dollarBytes
            var position = 4 - offset * 2
            val bytes = ByteArray(size)
            val last = size - 1
            var index = 0
            // With a null table, the start value drops by position and reading starts one index
            // later.
            if (table == null) {
                val next = position + 1
                value -= position
                position = next
            }
            while (true) {
                // toByte keeps only the low 8 bits, so the running value may leave byte range
                // across iterations without error.
                bytes[index] = value.toByte()
                // The last-index check comes before the table read, so the final char never
                // consumes a byte and length 0 reads none.
                if (index == last) {
                    // Each byte becomes the low half of a char, the high half stays zero
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                index++
                val b = table!![position]
                position++
                value -= b
            }
        }
    }
}
