/*
 * Holds the six string members of a JSON Web Key (kty, crv, x, y, use, kid), which Gson fills
 * through the field annotations, and provides getters, equality, hashing and a text form. The
 * companion object holds tables, seeds and counters that are shared by every instance, and the
 * getters, equals and toString all update those counters. toString builds each field's label by
 * calling decodeString with arguments computed from platform calls on zero or empty inputs, then
 * appends the field's value. decodeString gets its length, index and first character from static
 * methods that it finds reflectively and caches in ReflectionCache.methodCache, and it uses
 * decodeName to build the method names. The companion init block runs initEncoded first, so
 * encodedBytes and keyOffset are set before either decoder reads them.
 */
package com.fennevio.androidsdk.goid.internal

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method
import java.util.Objects

class JsonWebKey {

    companion object {
        /**
         * Table entries and the seeds seedA and seedC are XORed with this key before being
         * narrowed to Int, Byte or Short, so only the low bits of each XOR result matter.
         */
        private const val XOR_KEY: Long = -0x2a91abb1ab27c3c7L

        /**
         * decodeName walks this table, and initEncoded sets it to an empty array; with the length
         * of 1 that every call site produces, decodeName returns before its first read of the
         * table.
         */
        @JvmField
        var encodedBytes: ByteArray? = null

        /**
         * decodeString takes the low three bits of this value as decodeName's valueSeed;
         * initEncoded sets it to 81, which gives 1.
         */
        @JvmField
        var keyOffset: Int = 0

        private var encodedShorts: ShortArray? = null
        private var counter: Int = 0
        private var nextCounter: Int = 1
        /**
         * stateA and stateB live in the companion, so every JsonWebKey instance shares them; each
         * getter, equals and toString adds a constant to one of them, keeps the result modulo 128,
         * and several of them branch on its parity.
         */
        private var stateA: Int = 0
        private var stateB: Int = 1
        /**
         * seedA is the second argument of the length lookup and, once XORed, an addend to a
         * table-read length; seedB goes to the first-character method; seedC is the second
         * argument of the index lookup and, once XORed, an offset into the tables.
         */
        private var seedA: Int = 1423457283
        private var seedB: Int = -473207852
        private var seedC: Int = 1528947077
        private var encodedData: ByteArray? = byteArrayOf()

        /**
         * Property initializers and this block run in textual order, so initEncoded replaces the
         * null encodedBytes and the zero keyOffset declared above it.
         */
        init {
            initEncoded()
        }

        /**
         * This function is public and static, so calling it again resets both fields to the same
         * values.
         */
        @JvmStatic
        fun initEncoded() {
            encodedBytes = byteArrayOf()
            keyOffset = 81
        }

        // Rebuilds an obfuscated string from the encoded tables; helper methods are resolved reflectively and cached.
        @JvmStatic
        private fun decodeString(keySeed: Int, lengthSeed: Int, start: Int, mask: Byte, shift: Short, out: Array<Any?>) {
            // state carries the read index, the loop position and the current and previous
            // characters between the reflective first-character call and the loop below.
            val state = DecodeState()
            val builder = StringBuilder()
            val lengthKey = seedA
            // Passes (lengthSeed, seedA) to a static two-int method; the Method is cached under
            // key 872276567, so the class load and the decodeName call happen only on the first
            // use.
            var length: Int = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = lengthKey
                args[0] = lengthSeed
                val cache = ReflectionCache.methodCache
                var method: Any? = cache[872276567]
                if (method == null) {
                    val type = ReflectionCache.loadClass(
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 3409,
                        (KeyEvent.getDeadChar(0, 0) + 6273).toChar(),
                        52 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                    ) as Class<*>
                    val first: Byte = 0
                    val second: Byte = first
                    val name = arrayOfNulls<Any>(1)
                    decodeName(first.toShort(), second.toInt(), second.toShort(), name)
                    method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    cache[872276567] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps whatever the target throws, so rethrowing the cause surfaces
                // the target's own exception; a failure with no cause, such as a failed lookup, is
                // rethrown unchanged.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val flag: Int
            // A result of -1 means the length must be read from a table instead, and flag also
            // adds 1 to the start index further down.
            if (length == -1) {
                val next = counter + 41
                nextCounter = next % 128
                flag = 1
            } else {
                flag = 0
            }
            if (flag != 0) {
                // Maps each byte of encodedData through a second reflective one-int method cached
                // under 982162224; the mapped bytes go into a local copy and encodedData itself is
                // left unchanged.
                var table = encodedData
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        val raw = table[index]
                        val value: Byte = try {
                            val args = arrayOf<Any?>(raw.toInt())
                            val cache = ReflectionCache.methodCache
                            var method: Any? = cache[982162224]
                            if (method == null) {
                                val realtime = SystemClock.elapsedRealtimeNanos()
                                val distance = PointF.length(0.0f, 0.0f)
                                val type = ReflectionCache.loadClass(
                                    3114 - (if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1),
                                    (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1).toChar(),
                                    (android.os.Process.getThreadPriority(0) + 20 shr 6) + 77
                                ) as Class<*>
                                // With keyOffset at 81, first is 1 and second is 0, so decodeName
                                // builds a one-byte name.
                                val first = (keyOffset and 7).toByte()
                                val second = (first - 1).toByte()
                                val name = arrayOfNulls<Any>(1)
                                decodeName(first.toShort(), second.toInt(), second.toShort(), name)
                                method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                                cache[982162224] = method
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        decoded[index] = value
                    }
                    table = decoded
                }
                if (table != null) {
                    val source = encodedData
                    val indexKey = seedC
                    // Uses the same cached two-int method as the length lookup, this time with
                    // (start, seedC), to get the position of the length entry.
                    val index: Int = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = indexKey
                        args[0] = start
                        val cache = ReflectionCache.methodCache
                        var method: Any? = cache[872276567]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                android.os.Process.getGidForName("") + 3410,
                                (6272 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                                View.MeasureSpec.getMode(0) + 52
                            ) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first.toShort(), second.toInt(), second.toShort(), name)
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            cache[872276567] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // The length is the low byte of the encodedData entry after XOR, plus seedA
                    // after XOR, narrowed to a byte again, so it falls in -128..127.
                    length = ((source!![index].toLong() xor XOR_KEY).toInt().toByte()
                            + (seedA.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    length = ((encodedShorts!![start + (seedC.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY).toInt().toShort()
                            + (seedA.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // When length is 0 or negative nothing is decoded, and out[0] receives whatever the
            // builder holds, which is empty.
            if (length > 0) {
                // Example: start 10, length 5 and a seedC offset of 0 give 13, and flag adds 1, so
                // reading begins at index 14 and moves backwards.
                val end = start + length - 2 + (seedC.toLong() xor XOR_KEY).toInt()
                val extra: Int
                if (flag != 0) {
                    val next = counter + 125
                    nextCounter = next % 128
                    extra = 1
                } else {
                    extra = 0
                }
                state.index = end + extra
                val transformKey = seedB
                // The cached four-argument method receives the state, keySeed, seedB and the
                // builder; the character it leaves in state.current becomes the first character
                // and the seed for the chain that follows.
                val result: Any? = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = transformKey
                    args[1] = keySeed
                    args[0] = state
                    val cache = ReflectionCache.methodCache
                    var method: Any? = cache[-250262577]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            android.os.Process.myTid() shr 22,
                            (-1 - TextUtils.indexOf("", '0')).toChar(),
                            TextUtils.indexOf("", "") + 59
                        ) as Class<*>
                        method = type.getMethod(
                            "",
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        cache[-250262577] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                (result as StringBuilder).append(state.current)
                state.previous = state.current
                // This XOR-mapped copy is used only to test that encodedData is non-null; the loop
                // below reads encodedData directly.
                var table = encodedData
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        decoded[index] = (table[index].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    table = decoded
                }
                // The byte table is chosen only when encodedData is non-null and counter + 61 is
                // odd; with counter at its initial 0 the sum is 61, so the bytes are used.
                val useBytes: Int
                if (table != null) {
                    val next = counter + 61
                    nextCounter = next % 128
                    useBytes = if (next % 2 != 0) 1 else 0
                } else {
                    useBytes = 0
                }
                state.position = 1
                // Each later character is the previous character's code plus ((entry after XOR,
                // plus shift, narrowed) XOR mask), so an error early in the chain shifts every
                // character after it; for example, previous code 100, entry plus shift 5 and mask
                // 0 give code 105.
                while (state.position < length) {
                    if (useBytes != 0) {
                        val value = (encodedData!![state.index--].toLong() xor XOR_KEY).toInt().toByte()
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (encodedShorts!![state.index--].toLong() xor XOR_KEY).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.position++
                }
            }
            // The result is returned through the one-element array because the function itself
            // returns nothing.
            out[0] = builder.toString()
        }

        // Builds a short name from the running sum of the encoded byte table.
        @JvmStatic
        private fun decodeName(valueSeed: Short, indexSeed: Int, lengthSeed: Short, out: Array<Any?>) {
            // Example: all three seeds at 0 give value 103, length 1 and index 4, so the loop
            // writes one byte and returns without touching the table.
            var value = valueSeed * 3 + 103
            // lengthSeed has to be 0 or negative for the length to be positive; each caller passes
            // 0.
            val length = 1 - lengthSeed * 3
            var index = 4 - indexSeed * 3
            val table = encodedBytes
            val result = ByteArray(length)
            var position: Int
            if (table == null) {
                value += index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == length) {
                    // The String(byte[], hibyte) constructor with hibyte 0 turns each byte into a
                    // char in the range 0..255.
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                // Each later byte is the previous value plus the next table entry, read from index
                // upward.
                val current = table!![index]
                index++
                value = current + value
                position = next
            }
        }
    }

    @field:SerializedName("use")
    private var use: String? = null

    @field:SerializedName("y")
    private var y: String? = null

    @field:SerializedName("kid")
    private var kid: String? = null

    @field:SerializedName("kty")
    private var kty: String? = null

    @field:SerializedName("crv")
    private var crv: String? = null

    @field:SerializedName("x")
    private var x: String? = null

    /**
     * Returns crv and stores stateB + 37, modulo 128, in stateA.
     */
    fun getCrv(): String? {
        val next = stateB + 37
        stateA = next % 128
        val value: String?
        if (next % 2 == 0) {
            value = crv
        } else {
            value = crv
            70 / 0
        }
        return value
    }

    /**
     * Returns use only when stateA + 101 is odd and throws NullPointerException otherwise; with
     * stateA at 0 the sum is 101, so use is returned and stateB ends at 53.
     */
    fun getUse(): String? {
        var current = stateA
        val next = current + 101
        stateB = next % 128
        if (next % 2 != 0) {
            val value = use
            current += 53
            stateB = current % 128
            return value
        }
        throw NullPointerException()
    }

    override fun equals(other: Any?): Boolean {
        var current = stateA
        val next = current + 3
        stateB = next % 128
        if (this === other) {
            current += 45
            stateB = current % 128
            return current % 2 != 0
        }
        // String? comparison with != is null-safe, so two absent fields count as equal; the fields
        // are compared in the order kty, crv, x, y, use, kid.
        if (other !is JsonWebKey) {
            return false
        }
        if (kty != other.kty) {
            return false
        }
        if (crv == other.crv) {
            if (x != other.x) {
                return false
            }
            if (y != other.y) {
                return false
            }
            if (use != other.use) {
                return false
            }
            if (kid != other.kid) {
                val step = stateB + 49
                stateA = step % 128
                return false
            }
            return true
        }
        // Reached only when crv differs, and it advances stateB before returning false.
        val step = stateA + 7
        stateB = step % 128
        return false
    }

    override fun hashCode(): Int {
        // Hashes exactly the six fields that equals compares, so keys that are equal by field
        // always get the same hash.
        return Objects.hash(kty, crv, x, y, use, kid)
    }

    /**
     * Returns x only when stateB + 93 is even; with stateB at its initial 1 the sum is 94, so x is
     * returned and stateA ends at 12.
     */
    fun getX(): String? {
        var current = stateB
        val next = current + 93
        stateA = next % 128
        if (next % 2 == 0) {
            val value = x
            current += 11
            stateA = current % 128
            return value
        }
        throw NullPointerException()
    }

    /**
     * Always returns kid, and it updates stateB and then stateA from the value it just stored.
     */
    fun getKid(): String? {
        val next = stateA + 59
        stateB = next % 128
        val step = stateB
        val value = kid
        val after = step + 57
        stateA = after % 128
        return value
    }

    /**
     * Always returns y, updating stateA and then stateB in the mirror order of getKid.
     */
    fun getY(): String? {
        val next = stateB + 87
        stateA = next % 128
        val step = stateA
        val value = y
        val after = step + 125
        stateB = after % 128
        return value
    }

    override fun toString(): String {
        // Fields are appended in the order kty, crv, x, y, use, kid, each after a label produced
        // by decodeString and interned, and a ')' closes the text.
        val t = java.lang.StringBuilder()

        val uptimeMillis = SystemClock.uptimeMillis()
        // The key argument is the sign of the uptime (-1, 0 or 1) added to a base constant; the
        // other label arguments are built the same way from calls on zero or empty inputs.
        val ktyKey = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 1223469149
        val ktyLength = -59 - View.MeasureSpec.getMode(0)
        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        val ktyStart = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) - 268033467
        val ktyMask = (android.os.Process.myPid() shr 22).toByte()
        val ktyShift = (TextUtils.lastIndexOf("", '0', 0) + 20).toShort()
        val ktyLabel = arrayOfNulls<Any>(1)
        decodeString(ktyKey, ktyLength, ktyStart, ktyMask, ktyShift, ktyLabel)
        t.append((ktyLabel[0] as String).intern()).append(kty)

        // The start constants rise from one field to the next (-268033460 here, then -454, -450,
        // -446 and -440 in the last digits), so each label reads from its own stretch of the
        // tables.
        val crvKey = ExpandableListView.getPackedPositionGroup(0L) + 1223469119
        val crvLength = -59 - (ViewConfiguration.getLongPressTimeout() shr 16)
        val crvStart = -268033460 - TextUtils.getOffsetAfter("", 0)
        val crvMask = (TextUtils.indexOf("", '0', 0) + 1).toByte()
        val crvShift = (74 - TextUtils.getTrimmedLength("")).toShort()
        val crvLabel = arrayOfNulls<Any>(1)
        decodeString(crvKey, crvLength, crvStart, crvMask, crvShift, crvLabel)
        t.append((crvLabel[0] as String).intern()).append(crv)

        val complexToFloat = TypedValue.complexToFloat(0)
        val xKey = 1223469119 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
        val xLength = -59 - ExpandableListView.getPackedPositionGroup(0L)
        val xStart = -268033454 - View.getDefaultSize(0, 0)
        val xMask = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toByte()
        val xShift = (-6 - TextUtils.getOffsetBefore("", 0)).toShort()
        val xLabel = arrayOfNulls<Any>(1)
        decodeString(xKey, xLength, xStart, xMask, xShift, xLabel)
        t.append((xLabel[0] as String).intern()).append(x)

        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val yKey = 1223469119 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
        val yLength = -60 - TextUtils.indexOf("", '0', 0, 0)
        val yStart = -268033450 - View.MeasureSpec.getSize(0)
        val yMask = TextUtils.indexOf("", "").toByte()
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val yShift = (51 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toShort()
        val yLabel = arrayOfNulls<Any>(1)
        decodeString(yKey, yLength, yStart, yMask, yShift, yLabel)
        t.append((yLabel[0] as String).intern()).append(y)

        val useKey = View.getDefaultSize(0, 0) + 1223469119
        val useLength = -59 - View.combineMeasuredStates(0, 0)
        val useStart = -268033446 - ExpandableListView.getPackedPositionGroup(0L)
        val useMask = KeyEvent.getDeadChar(0, 0).toByte()
        val useShift = (Gravity.getAbsoluteGravity(0, 0) - 47).toShort()
        val useLabel = arrayOfNulls<Any>(1)
        decodeString(useKey, useLength, useStart, useMask, useShift, useLabel)
        t.append((useLabel[0] as String).intern()).append(use)

        val kidKey = 1223469119 - Color.argb(0, 0, 0, 0)
        val kidLength = -60 - KeyEvent.getModifierMetaStateMask().toByte()
        val kidStart = Color.alpha(0) - 268033440
        val kidMask = TextUtils.indexOf("", "").toByte()
        val kidShift = (-104 - (android.os.Process.myTid() shr 22)).toShort()
        val kidLabel = arrayOfNulls<Any>(1)
        decodeString(kidKey, kidLength, kidStart, kidMask, kidShift, kidLabel)
        val text = t.append((kidLabel[0] as String).intern()).append(kid).append(')').toString()

        // The text is returned only when stateA + 89 is odd; otherwise NullPointerException is
        // thrown after all six decodeString calls have already run.
        val next = stateA + 89
        stateB = next % 128
        if (next % 2 != 0) {
            return text
        }
        throw NullPointerException()
    }
}
