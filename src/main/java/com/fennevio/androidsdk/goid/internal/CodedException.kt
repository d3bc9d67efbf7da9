/*
 * Carries a numeric error code with an optional message, and finds a readable description by
 * matching the code against ErrorCode entries when no message was given. The instance methods read
 * and rewrite counters held in the companion object, so every call changes state shared by all
 * instances. The companion's private decodeString turns a char array into text two chars at a
 * time. It runs rounds per pair that call a method found by reflection and cached in
 * ReflectionCache.methods, and it uses decodeMethodName to build the name of a second reflective
 * method that moves the block cursor forward. initKeys runs from the companion's init before the
 * counters and char keys get their starting values.
 */
package com.fennevio.androidsdk.goid.internal

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import java.lang.reflect.Method
import java.util.NoSuchElementException

/**
 * errorCode is the key matched against ErrorCode entries; errorMessage, when non-null, is
 * preferred over that lookup in getDescription.
 */
class CodedException(private val errorCode: Int, private val errorMessage: String?) : Exception() {

    /**
     * Builds an exception from a code alone, so message stays null and getDescription has to find
     * a matching ErrorCode entry.
     */
    constructor(key: Int) : this(key, null)

    /**
     * Yields errorMessage and stores (cycleIndex + 51) % 128 in the shared cycleValue; for
     * example, cycleIndex 0 gives 51.
     */
    override val message: String?
        get() {
            val i = cycleIndex + 51
            cycleValue = i % 128
            val result: String?
            if (i % 2 == 0) {
                result = errorMessage
                val ignored = 45 / 0
            } else {
                result = errorMessage
            }
            return result
        }

    /**
     * Returns errorCode. cycleIndex is written twice from the same starting cycleValue, so only
     * the second value, (cycleValue + 49) % 128, remains.
     */
    fun getKey(): Int {
        val i = cycleValue
        val i1 = i + 11
        cycleIndex = i1 % 128
        val key = errorCode
        val i3 = i + 49
        cycleIndex = i3 % 128
        return key
    }

    /**
     * Prefers message. When it is null, scans ErrorCode.values() in declaration order and returns
     * the text of the first entry whose code equals errorCode, so duplicate codes resolve to the
     * earliest entry.
     */
    fun getDescription(): String? {
        val i = cycleValue + 71
        cycleIndex = i % 128
        // The lookup path needs an even i; with cycleValue 1 as set by the companion's init, i is
        // 72 and the lookup runs.
        if (i % 2 == 0) {
            if (message == null) {
                val entries = ErrorCode.values()
                val length = entries.size
                var index = 0
                while (index < length) {
                    val entry = entries[index]
                    if (entry.getCode() == errorCode) {
                        val i2 = cycleValue + 1
                        cycleIndex = i2 % 128
                        return entry.getText()
                    }
                    index++
                    val i2 = cycleValue + 71
                    cycleIndex = i2 % 128
                }
                // getJumpTapTimeout() shr 16 is 0 for any timeout under 65536, which makes the
                // length 49 in that case.
                val textLength = (ViewConfiguration.getJumpTapTimeout() shr 16) + 49
                val decoded = arrayOfNulls<Any>(1)
                decodeString("", textLength, decoded)
                val text = (decoded[0] as String).intern()
                // No entry matched, so the lookup ends with NoSuchElementException carrying the
                // decoded text instead of returning null.
                throw NoSuchElementException(text)
            }
            return message
        }
        val ignored = message
        throw NullPointerException()
    }

    companion object {
        @JvmField
        var keyBytes: ByteArray? = null

        @JvmField
        var keyRange: Int = 0
        /**
         * The four counters below are only ever reduced modulo 128, so they stay in 0..127; their
         * parity picks branches in the methods.
         */
        private var stateA = 0
        private var stateB = 0
        private var cycleIndex = 0
        private var cycleValue = 0
        /**
         * The four char keys feed each round of decodeString: B and D are masked into the shifted
         * term, while A and C are passed to the reflective method.
         */
        private var charKeyA = '\u0000'
        private var charKeyB = '\u0000'
        private var charKeyC = '\u0000'
        private var charKeyD = '\u0000'

        /**
         * Runs once when the class is loaded: initKeys comes first, then fixed starting values for
         * the counters and the four char keys.
         */
        init {
            initKeys()
            stateA = 0
            stateB = 1
            cycleIndex = 0
            cycleValue = 1
            charKeyA = '\u4f9f'
            charKeyB = '\u421a'
            charKeyC = '\ua4c1'
            charKeyD = '\u0a46'
        }

        // Decodes an obfuscated string pair by pair; the text is stored in result[0].
        @JvmStatic
        private fun decodeString(source: String?, length: Int, result: Array<Any?>) {
            val i1 = stateA + 95
            stateB = i1 % 128
            val converted: Any?
            if (i1 % 2 == 0) {
                val ignored = 14 / 0
                converted = if (source == null) source else source.toCharArray()
            } else if (source == null) {
                converted = source
            } else {
                converted = source.toCharArray()
            }
            // A null source fails this cast, so callers must pass a non-null source.
            val chars = converted as CharArray
            // cursor.index marks the start of the current pair. Only the reflective call after
            // each pair moves it, so the outer loop ends only through that call.
            val cursor = BlockCursor()
            // decoded has the input's size, and the final String takes length chars from its
            // start, so length must not exceed chars.size.
            val decoded = CharArray(chars.size)
            cursor.index = 0
            val pair = CharArray(2)
            val i2 = stateA + 53
            stateB = i2 % 128
            while (true) {
                var position = cursor.index
                if (position < chars.size) {
                    val i5 = stateA + 77
                    stateB = i5 % 128
                    // sum starts at 58224 and drops by 40503 after each round, giving 17721 after
                    // round one and -22782 after round two; it resets only for the next pair.
                    var sum = 58224
                    var round: Int
                    // An odd i5 reads the pair from position and position + 1 and runs rounds 0 to
                    // 15; the even branch starts at round 1.
                    if (i5 % 2 == 0) {
                        pair[1] = chars[position]
                        pair[0] = chars[position shl 1]
                        round = 1
                    } else {
                        pair[0] = chars[position]
                        position++
                        pair[1] = chars[position]
                        round = 0
                    }
                    while (round < 16) {
                        val i9 = stateA + 119
                        stateB = i9 % 128
                        val high = pair[1]
                        // Mixes the low char with the running sum and with a key char taken from
                        // charKeyB XOR a fixed 64-bit mask, truncated to 16 bits.
                        val mixed = (pair[0].code + sum) xor
                                ((pair[0].code shl 4) + (charKeyB.code.toLong() xor 0xac029f26ee1abcf6uL.toLong()).toInt().toChar().code)
                        val shifted = pair[0].code ushr 5
                        val keyA = charKeyA
                        val map = ReflectionCache.methods
                        // Invokes the four-int static method cached under -1581706326, loading and
                        // caching it on first use; its char result becomes the new high char.
                        val nextHigh = try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = keyA.code
                            args[2] = shifted
                            args[1] = mixed
                            args[0] = high.code
                            var method: Any? = map[-1581706326]
                            if (method == null) {
                                val cls = ReflectionCache.loadClass(
                                    4651 - TextUtils.indexOf("", "", 0),
                                    (KeyEvent.normalizeMetaState(0) + 41563).toChar(),
                                    TextUtils.getOffsetBefore("", 0) + 56
                                ) as Class<*>
                                val types = arrayOfNulls<Class<*>>(4)
                                val intType = Int::class.java
                                types[0] = intType
                                types[1] = intType
                                types[2] = intType
                                types[3] = intType
                                method = cls.getMethod("", *types)
                                map.put(-1581706326, method)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            // Method.invoke wraps failures in InvocationTargetException, so
                            // rethrowing the cause surfaces the invoked method's own exception.
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        pair[1] = nextHigh
                        val low = pair[0]
                        // The second half-round mirrors the first, using the fresh high char with
                        // charKeyD and charKeyC to produce the new low char.
                        val mixed2 = (pair[1].code + sum) xor
                                ((pair[1].code shl 4) + (charKeyD.code.toLong() xor 0xac029f26ee1abcf6uL.toLong()).toInt().toChar().code)
                        val shifted2 = pair[1].code ushr 5
                        val keyC = charKeyC
                        val nextLow = try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = keyC.code
                            args[2] = shifted2
                            args[1] = mixed2
                            args[0] = low.code
                            // This uses the same cache key as the first half-round, so this
                            // loading path runs only when that entry is still absent.
                            var method: Any? = map[-1581706326]
                            if (method == null) {
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                val zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout()
                                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                val cls = ReflectionCache.loadClass(
                                    (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 4650,
                                    (41564 - (if (zoomControlsTimeout1 < 0L) -1 else if (zoomControlsTimeout1 == 0L) 0 else 1)).toChar(),
                                    (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 55
                                ) as Class<*>
                                val types = arrayOfNulls<Class<*>>(4)
                                val intType = Int::class.java
                                types[0] = intType
                                types[1] = intType
                                types[2] = intType
                                types[3] = intType
                                method = cls.getMethod("", *types)
                                map.put(-1581706326, method)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        pair[0] = nextLow
                        sum -= 40503
                        round++
                    }
                    // The pair goes back at cursor.index, which still points at the pair start
                    // because position was only a local copy.
                    val slot = cursor.index
                    decoded[slot] = pair[0]
                    decoded[slot + 1] = pair[1]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        // The cached method takes the cursor as both arguments and is the only
                        // step that moves cursor.index forward.
                        val methods = ReflectionCache.methods
                        var method: Any? = methods[-1319007418]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                457 - TextUtils.lastIndexOf("", '0', 0, 0),
                                Color.blue(0).toChar(),
                                68 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                            ) as Class<*>
                            // With these arguments decodeMethodName gets a size of 1, so the name
                            // is a single char and keyBytes is never read.
                            val b0 = 0.toByte()
                            val b1 = (b0 - 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(b0, b1.toInt(), (b1 + 1).toByte().toShort(), name)
                            method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            methods.put(-1319007418, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    continue
                }
                // The text is cut to length chars, so any decoded chars beyond length are dropped.
                result[0] = String(decoded, 0, length)
                return
            }
        }

        // Builds a reflective method name from keyBytes; the name is stored in result[0].
        @JvmStatic
        private fun decodeMethodName(first: Byte, start: Int, base: Short, result: Array<Any?>) {
            // Builds 1 - 2 * first bytes. The first byte is 104 - 4 * base, and each later byte
            // adds keyBytes[index] to the running value, with index starting at start + 5.
            val source = keyBytes
            var value = 104 - base * 4
            val size = 1 - first * 2
            var index = start + 4
            val bytes = ByteArray(size)
            val last = size - 1
            var pos: Int
            // When keyBytes is null the start value is offset by index; a name longer than one
            // byte would then fail at source!!.
            if (source == null) {
                pos = 0
                value = index + value
            } else {
                pos = 0
            }
            while (true) {
                index++
                bytes[pos] = value.toByte()
                if (pos == last) {
                    // java.lang.String(bytes, 0) is the hibyte constructor, so each byte becomes a
                    // char whose high byte is zero.
                    result[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                pos++
                value += source!![index]
            }
        }

        /**
         * Called first from the companion init, so keyBytes is non-null before decodeString can
         * reach decodeMethodName.
         */
        @JvmStatic
        fun initKeys() {
            keyBytes = byteArrayOf()
            keyRange = 252
        }
    }
}
