/*
 * Holds connection settings whose fields carry @SerializedName names for Gson: a timeout, an
 * enabled flag, a list of authentication option names and optional UI data. The primary
 * constructor always sets timeout to 0 and enabled to false, whatever is passed, and keeps only
 * the list and the UI data. equals and hashCode both cover all four fields, and toString joins
 * decoded labels with the field values. Every method also updates counters in the companion object
 * shared by all instances. toString relies on the companion's decodeString, which transforms text
 * through StringCursor and reflective calls cached in ReflectionCache.methods.
 */
package com.fennevio.androidsdk.goid.internal

import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import com.google.gson.annotations.SerializedName

/**
 * Reachable only through the secondary constructors, which pass an empty option list and UiData
 * built from a zero byte.
 */
class Connecting private constructor(
    timeout: Long,
    enabled: Boolean,
    authenticationOptions: ArrayList<String>,
    uidata: UiData?
) {
    @field:SerializedName("timeout")
    private var timeout: Long

    @field:SerializedName("enabled")
    private var enabled: Boolean

    @field:SerializedName("authenticationOptions")
    private var authenticationOptions: ArrayList<String>

    @field:SerializedName("uidata")
    private var uidata: UiData?

    init {
        // timeout and enabled always start from their defaults
        this.timeout = 0L
        this.enabled = false
        // The list is stored by reference, so later changes the caller makes to it show up in this
        // object.
        this.authenticationOptions = authenticationOptions
        this.uidata = uidata
    }

    /**
     * Creates an instance with an empty mutable option list and UiData built through its byte
     * constructor.
     */
    constructor(marker: Byte) : this(0L, false, ArrayList<String>(), UiData(0.toByte()))

    /**
     * Delegates to the byte constructor with 0, so no-argument construction gives the same
     * defaults.
     */
    constructor() : this(0.toByte())

    /**
     * Returns the stored list itself, so callers can change this object's options. Right after the
     * companion's init, cycleIndexB is 0, i3 is 85 and odd, and the list is returned.
     */
    fun getAuthOptions(): ArrayList<String> {
        val i = cycleIndexB
        val i1 = i + 15
        cycleIndexA = i1 % 128
        val options = authenticationOptions
        val i3 = i + 85
        cycleIndexA = i3 % 128
        if (i3 % 2 != 0) {
            return options
        }
        throw NullPointerException()
    }

    /**
     * Compares timeout, enabled, the option lists with ArrayList.equals (element by element, in
     * order) and uidata through UiData.equals.
     */
    override fun equals(other: Any?): Boolean {
        var result = true
        if (this === other) {
            return true
        }
        if (other !is Connecting) {
            return false
        }
        if (timeout != other.timeout) {
            val i = cycleIndexB
            val i1 = i + 31
            cycleIndexA = i1 % 128
            val i3 = i + 121
            cycleIndexA = i3 % 128
            return false
        }
        if (enabled != other.enabled) {
            return false
        }
        // Starting from cycleIndexB 0, i1 is 51 and i is 49, both odd, so a list mismatch returns
        // false.
        if (authenticationOptions != other.authenticationOptions) {
            var i = cycleIndexB
            val i1 = i + 51
            cycleIndexA = i1 % 128
            if (i1 % 2 != 0) {
                result = false
            }
            i += 49
            cycleIndexA = i % 128
            if (i % 2 != 0) {
                return result
            }
            throw NullPointerException()
        }
        return uidata == other.uidata
    }

    /**
     * Uses the 31-multiplier scheme over the same fields equals compares. For example, timeout 0,
     * enabled false, an empty list (hash 1) and null uidata give ((0 * 31 + 0) * 31 + 1) * 31 + 0
     * = 31.
     */
    override fun hashCode(): Int {
        var counter = cycleIndexA
        val i = counter + 93
        cycleIndexB = i % 128
        val value = timeout
        // Folds the 64-bit timeout into 32 bits by XOR-ing its high half into its low half.
        val i3 = (value xor (value ushr 32)).toInt() * 31
        var flag = if (enabled) 1 else 0
        if (flag != 0) {
            counter += 17
            cycleIndexB = counter % 128
            flag = 1
        }
        val i4 = (i3 + flag) * 31
        val i5 = (authenticationOptions.hashCode() + i4) * 31
        val data = uidata
        val dataHash: Int
        // A null uidata contributes 0, matching equals, where two null uidata values compare
        // equal.
        if (data != null) {
            dataHash = data.hashCode()
        } else {
            val i6 = cycleIndexB + 15
            cycleIndexA = i6 % 128
            dataHash = 0
        }
        val total = i5 + dataHash
        val i7 = cycleIndexB + 125
        cycleIndexA = i7 % 128
        return total
    }

    /**
     * Builds label, timeout, label, enabled, label, options, label, uidata and a closing
     * parenthesis; each label is produced by decodeString.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val length = 1 - KeyEvent.keyCodeFromString("")
        val part = arrayOfNulls<Any>(1)
        decodeString("", length, part)
        val builder1 = builder.append((part[0] as String).intern()).append(timeout)
        val length2 = 1 - View.resolveSizeAndState(0, 0, 0)
        val part1 = arrayOfNulls<Any>(1)
        decodeString("", length2, part1)
        val builder2 = builder1.append((part1[0] as String).intern()).append(enabled)
        val length3 = 1 - View.combineMeasuredStates(0, 0)
        val part2 = arrayOfNulls<Any>(1)
        decodeString("", length3, part2)
        val builder3 = builder2.append((part2[0] as String).intern()).append(authenticationOptions)
        val length4 = 1 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
        val part3 = arrayOfNulls<Any>(1)
        decodeString("", length4, part3)
        val text = builder3.append((part3[0] as String).intern()).append(uidata).append(')').toString()
        val i5 = cycleIndexA + 51
        cycleIndexB = i5 % 128
        // Starting from cycleIndexA 1, i5 is 52 and even, so the text is returned.
        if (i5 % 2 == 0) {
            return text
        }
        throw NullPointerException()
    }

    companion object {
        @JvmField
        var keyBytes: ByteArray? = null

        @JvmField
        var keyRange: Int = 0
        private var stateA = 0
        private var stateB = 0
        private var cycleIndexB = 0
        private var cycleIndexA = 0
        /**
         * seed is XOR-ed with a fixed mask before StringCursor.transform, and it is passed
         * unmasked as the third argument of each per-char reflective call.
         */
        private var seed = 0L

        init {
            initKeys()
            stateA = 0
            stateB = 1
            cycleIndexB = 0
            cycleIndexA = 1
            seed = 6714935521208316452L
        }

        // Decodes an obfuscated string char by char; the text is stored in result[0].
        @JvmStatic
        private fun decodeString(source: String?, length: Int, result: Array<Any?>) {
            val i1 = stateB + 67
            stateA = i1 % 128
            val converted: Any?
            if (i1 % 2 != 0) {
                val ignored = 98 / 0
                converted = if (source != null) source.toCharArray() else source
            } else if (source != null) {
                converted = source.toCharArray()
            } else {
                converted = source
            }
            // A null source fails this cast, so callers must pass a non-null source.
            val chars = converted as CharArray
            val cursor = StringCursor()
            // The first four decoded chars act as a key: the loop starts at index 4 and mixes each
            // char with decoded[position % 4].
            val decoded = StringCursor.transform(seed xor 0xcbaa188a7c90ecb5uL.toLong(), chars, length)
            cursor.position = 4
            while (true) {
                val position = cursor.position
                if (position >= decoded.size) {
                    // The result skips the first four chars, so decoded must hold at least four of
                    // them or the String constructor throws.
                    result[0] = String(decoded, 4, decoded.size - 4)
                    return
                }
                val i2 = stateB + 1
                stateA = i2 % 128
                // offset is the char's index within the visible text; position 6, for example,
                // gives offset 2 and is mixed with decoded[2].
                val offset = position - 4
                cursor.offset = offset
                val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                val offsetLong = offset.toLong()
                val key = seed
                val map = ReflectionCache.methods
                // Invokes the three-long method cached under 1367243564 with the mixed char,
                // offset and raw seed; the char it returns replaces decoded[position].
                val next = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = key
                    args[1] = offsetLong
                    args[0] = mixed
                    var method: Any? = map[1367243564]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            3001 - (android.os.Process.myPid() shr 22),
                            (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                            46 - View.resolveSize(0, 0)
                        ) as Class<*>
                        // With these arguments decodeMethodName gets a size of 1, so the name is
                        // one char and keyBytes is never read.
                        val b1 = 0.toByte()
                        val b2 = b1
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(b1.toShort(), b2.toShort(), (b2 - 1).toByte().toShort(), name)
                        val methodName = name[0] as String
                        val types = arrayOfNulls<Class<*>>(3)
                        val longType = Long::class.java
                        types[0] = longType
                        types[1] = longType
                        types[2] = longType
                        method = cls.getMethod(methodName, *types)
                        map.put(1367243564, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                decoded[position] = next
                // The method cached under -1394834828 takes the cursor twice and is the only step
                // that moves cursor.position, so the loop ends only through it.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    var method: Any? = map[-1394834828]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            3409 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            (6273 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                            View.resolveSizeAndState(0, 0, 0) + 52
                        ) as Class<*>
                        // These arguments also give a size of 1, here with a starting value of 68,
                        // so keyBytes is again not read.
                        val b1 = 0.toByte()
                        val b2 = (b1 + 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(b1.toShort(), b2.toShort(), (-b2).toByte().toShort(), name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        map.put(-1394834828, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val i5 = stateB + 13
                stateA = i5 % 128
            }
        }

        // Builds a reflective method name from keyBytes; the name is stored in result[0].
        @JvmStatic
        private fun decodeMethodName(first: Short, second: Short, third: Short, result: Array<Any?>) {
            // Builds 1 - 4 * first bytes. The first byte is 118 - 50 * second, and each later byte
            // adds keyBytes[index] to it, with index starting at third + 5.
            val size = 1 - first * 4
            val source = keyBytes
            var value = 118 - second * 50
            var index = third + 4
            val bytes = ByteArray(size)
            var pos: Int
            if (source == null) {
                value = size + index
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                index++
                bytes[pos] = value.toByte()
                // The pre-increment check stops after exactly size bytes; size must be at least 1
                // for the first write to succeed.
                if (++pos == size) {
                    // The hibyte constructor with 0 maps each byte to a char whose high byte is
                    // zero.
                    result[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                value += source!![index]
            }
        }

        /**
         * Runs first in the companion init, before the counters and seed are assigned.
         */
        @JvmStatic
        fun initKeys() {
            keyBytes = byteArrayOf()
            keyRange = 217
        }
    }
}
