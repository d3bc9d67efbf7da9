/*
 * Reads, writes and checks boolean entries in the SharedPreferences file named by
 * androidx.preference.c_2.a(ctx), each keyed by a string that decodeString builds from an encoded
 * input and a length computed from platform API results. Every public method moves the shared
 * counters stateA and stateB modulo 128, and several branch or throw on their parity. decodeString
 * depends on the key chars set by initKeys and on methods resolved through ReflectionCache, cached
 * in its methodCache. byteBuffer builds one reflected method name from byteTable. The init block
 * runs initTables and initKeys before any call, so both are set when decodeString first runs.
 */
package com.fennevio.androidsdk.goid.internal

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.io.File
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * Boolean flags kept in the default shared preferences; their keys are stored obfuscated.
 */
object PreferenceFlags {

    @JvmField
    var byteTable: ByteArray? = null
    @JvmField
    var sentinel = 0
    /**
     * xorKeyA and xorKeyC are mixed into the pair halves inside decodeString, while xorKeyB and
     * xorKeyD go to the reflected round as its fourth argument.
     */
    private var xorKeyA = 0.toChar()
    private var xorKeyB = 0.toChar()
    private var xorKeyC = 0.toChar()
    private var xorKeyD = 0.toChar()

    // Counters driving the inserted parity checks
    private var rotIndex = 0
    private var rotStep = 0
    /**
     * Each is set to the other plus an offset, modulo 128, so both stay in 0..127 because the sums
     * are never negative.
     */
    private var stateB = 0; private var stateA = 0

    init {
        initTables()
        rotIndex = 0
        rotStep = 1
        stateA = 0
        stateB = 1
        initKeys()
        // These results are discarded; only the counter arithmetic below changes state.
        ViewConfiguration.getJumpTapTimeout()
        TextUtils.lastIndexOf("", '0')
        ViewConfiguration.getScrollBarFadeDuration()
        ViewConfiguration.getDoubleTapTimeout()
        ViewConfiguration.getMinimumFlingVelocity()
        // stateA is 0 here, so step is 113 and stateB becomes 113; 113 is odd, so init finishes
        // without throwing.
        val step = stateA + 113
        stateB = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Stores true with apply(), which commits asynchronously; the counters advance before and
     * after, with no parity branch.
     */
    @JvmStatic
    fun markFlagTrue(ctx: Context) {
        val step = stateA + 121
        stateB = step % 128
        val editor = ctx.getSharedPreferences(androidx.preference.c_2.a(ctx), Context.MODE_PRIVATE).edit()
        // Any touch slop below 256 shifts to 0, giving a 16-char key.
        val keyLength = 16 - (ViewConfiguration.getWindowTouchSlop() shr 8)
        editor.putBoolean(decodeString("", keyLength).intern(), true).apply()
        val nextStep = stateB + 105
        stateA = nextStep % 128
    }

    /**
     * Chooses one of two reads by the parity of stateB + 77; the branches derive the key length
     * differently and return different defaults for a missing key, false when odd and true when
     * even.
     */
    @JvmStatic
    fun isEnabledA(ctx: Context): Boolean {
        val step = stateB + 77
        stateA = step % 128
        val r4: Boolean
        if (step % 2 != 0) {
            val prefs = ctx.getSharedPreferences(androidx.preference.c_2.a(ctx), Context.MODE_PRIVATE)
            val maxVolume = AudioTrack.getMaxVolume()
            val keyLength = 48 / (if (maxVolume > 1.0f) 1 else if (maxVolume == 1.0f) 0 else -1)
            r4 = prefs.getBoolean(decodeString("", keyLength).intern(), false)
        } else {
            val prefs = ctx.getSharedPreferences(androidx.preference.c_2.a(ctx), Context.MODE_PRIVATE)
            val maxVolume = AudioTrack.getMaxVolume()
            // A positive max volume gives sign 1 and so a 15-char key.
            val keyLength = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 14
            r4 = prefs.getBoolean(decodeString("", keyLength).intern(), true)
        }
        return r4
    }

    /**
     * Odd stateB + 87 reads with default true, even reads with default false; the counters advance
     * again after either read.
     */
    @JvmStatic
    fun isEnabledB(ctx: Context): Boolean {
        val step = stateB + 87
        stateA = step % 128
        val r3 = if (step % 2 != 0) {
            val prefs = ctx.getSharedPreferences(
                androidx.preference.c_2.a(ctx),
                Context.MODE_PRIVATE
            )
            val keyLength = 106 ushr AndroidCharacter.getMirror('\u0007').code
            prefs.getBoolean(
                decodeString("", keyLength).intern(),
                true
            )
        } else {
            val prefs = ctx.getSharedPreferences(
                androidx.preference.c_2.a(ctx),
                Context.MODE_PRIVATE
            )
            // '0' has no mirror, so getMirror returns it unchanged and 48 - 39 gives a 9-char key.
            val keyLength = AndroidCharacter.getMirror('0').code - 39
            prefs.getBoolean(
                decodeString("", keyLength).intern(),
                false
            )
        }
        val nextStep = stateB + 45
        stateA = nextStep % 128
        return r3
    }

    /**
     * Deobfuscates [encoded] pair by pair through reflectively loaded cipher rounds
     * and returns the first [length] chars.
     */
    @JvmStatic
    private fun decodeString(encoded: String, length: Int): String {
        // Input is consumed as consecutive char pairs, so its length must be even, and length must
        // not exceed it for the final concatToString.
        val source = encoded.toCharArray()
        val lookupTable = DecodeCursor()
        val decoded = CharArray(source.size)
        lookupTable.position = 0

        val tmpBuffer = CharArray(2)

        // The loop never advances position itself; only the reflected call after each pair moves
        // it, so the loop ends only through that call.
        while (lookupTable.position < source.size) {
            // process 2 characters at a time
            tmpBuffer[0] = source[lookupTable.position]
            tmpBuffer[1] = source[lookupTable.position + 1]

            // mul starts at 58224 and drops by 40503 after each of the 16 rounds: 58224 in round
            // 0, 17721 in round 1, then negative from round 2 on.
            var mul = 58224

            for (i in 0 until 16) {
                // Only rotIndex is written and rotStep stays 1 from init, so this stores (1 + 71)
                // % 128 = 72 every time.
                rotIndex = (rotStep + 71) % 128
                val map = ReflectionCache.methodCache

                val right = tmpBuffer[1]
                // Combines the left half plus mul with the left half shifted left by 4 plus
                // xorKeyA, which is XORed against a 64-bit constant and truncated to Int and then
                // to a 16-bit char.
                val mixedLeft = (tmpBuffer[0].code + mul) xor ((tmpBuffer[0].code shl 4) +
                        (xorKeyA.code.toLong() xor 0xac029f26ee1abcf6UL.toLong()).toInt().toChar().code)
                val shiftedLeft = tmpBuffer[0].code ushr 5
                val newRight = try {
                    val args = arrayOf<Any?>(right.code, mixedLeft, shiftedLeft, xorKeyB.code)
                    // Both halves look up the same cache key, so whichever runs first resolves the
                    // method and every later round reuses it.
                    var method = map[-1581706326]
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val cipherClass = ReflectionCache.resolveClass(
                            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 4650,
                            ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 41563).toChar(),
                            56 - View.MeasureSpec.makeMeasureSpec(0, 0)
                        ) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        method = cipherClass.getMethod("", intType, intType, intType, intType)
                        map[-1581706326] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException; rethrowing its cause surfaces the original
                    // exception, and otherwise the reflection failure itself propagates.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The right half is replaced before the left is mixed, so the second step of the
                // round sees the new right value.
                tmpBuffer[1] = newRight

                val left = tmpBuffer[0]
                // Mirrors the first step with the halves swapped, using xorKeyC in the mix and
                // xorKeyD as the fourth argument.
                val mixedRight = (tmpBuffer[1].code + mul) xor ((tmpBuffer[1].code shl 4) +
                        (xorKeyC.code.toLong() xor 0xac029f26ee1abcf6UL.toLong()).toInt().toChar().code)
                val shiftedRight = tmpBuffer[1].code ushr 5
                val newLeft = try {
                    val args = arrayOf<Any?>(left.code, mixedRight, shiftedRight, xorKeyD.code)
                    var method = map[-1581706326]
                    if (method == null) {
                        val cipherClass = ReflectionCache.resolveClass(
                            4651 - (android.os.Process.myPid() shr 22),
                            ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 41563).toChar(),
                            55 - TextUtils.lastIndexOf("", '0', 0)
                        ) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        method = cipherClass.getMethod("", intType, intType, intType, intType)
                        map[-1581706326] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                tmpBuffer[0] = newLeft
                // Applied after both halves, so each round uses one mul value for both steps.
                mul -= 40503
            }

            // store char in decoded buffer
            decoded[lookupTable.position] = tmpBuffer[0]
            decoded[lookupTable.position + 1] = tmpBuffer[1]

            // the reflected call moves the cursor on to the next pair
            try {
                val args = arrayOf<Any?>(lookupTable, lookupTable)
                val map = ReflectionCache.methodCache
                var method = map[-1319007418]
                if (method == null) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val cursorClass = ReflectionCache.resolveClass(
                        459 - elapsedRealtime.sign,
                        (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                        KeyEvent.getModifierMetaStateMask().toByte() + 69
                    ) as Class<*>
                    // The method name comes from byteBuffer(0, 0, 0) and takes two Object
                    // parameters; its return value is ignored.
                    method = cursorClass.getMethod(byteBuffer(0, 0, 0), Any::class.java, Any::class.java)
                    map[-1319007418] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Like the write inside the rounds, this depends only on rotStep, so it always stores
            // (1 + 105) % 128 = 106.
            rotIndex = (rotStep + 105) % 128
        }

        // return new copy of valid portion of decoded buffer
        val out = decoded.concatToString(0, length)
        val step = rotStep + 101
        rotIndex = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return out
    }

    /**
     * Reports only whether the decoded key is present, not its value; the parity of stateA + 85
     * picks which packed-position sign sets the key length.
     */
    @JvmStatic
    fun hasKey(ctx: Context): Boolean {
        val step = stateA + 85
        stateB = step % 128
        val prefs = ctx.getSharedPreferences(androidx.preference.c_2.a(ctx), Context.MODE_PRIVATE)
        val key: String
        if (step % 2 == 0) {
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 1)
            val keyLength = 89 / packedPosition.sign
            key = decodeString("", keyLength)
        } else {
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val keyLength = 15 - packedPosition.sign
            key = decodeString("", keyLength)
        }
        val r = prefs.contains(key.intern())
        val nextStep = stateB + 51
        stateA = nextStep % 128
        return r
    }

    /**
     * Returns true for a missing key; when stateA + 49 is even it throws ArithmeticException
     * instead of returning what it read.
     */
    @JvmStatic
    fun readFlagC(ctx: Context): Boolean {
        val step = stateB + 51
        stateA = step % 128
        val prefs = ctx.getSharedPreferences(androidx.preference.c_2.a(ctx), Context.MODE_PRIVATE)
        val keyLength = android.os.Process.getGidForName("") + 14
        val res = prefs.getBoolean(decodeString("", keyLength).intern(), true)
        val nextStep = stateA + 49
        stateB = nextStep % 128
        if (nextStep % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return res
    }

    /**
     * Odd stateA + 105 writes false and even writes true, under keys of different lengths.
     */
    @JvmStatic
    fun clearFlag(ctx: Context) {
        val step = stateA + 105
        stateB = step % 128
        val editor = if (step % 2 != 0) {
            val prefsEditor = ctx.getSharedPreferences(androidx.preference.c_2.a(ctx), Context.MODE_PRIVATE)
                .edit()
            // Color.blue(0) is 0, so this key is 45 chars and the other branch's is 24.
            val keyLength = 45 - Color.blue(0)
            prefsEditor.putBoolean(
                decodeString("", keyLength).intern(),
                false
            )
        } else {
            val prefsEditor = ctx.getSharedPreferences(androidx.preference.c_2.a(ctx), Context.MODE_PRIVATE)
                .edit()
            val keyLength = 24 ushr Color.blue(0)
            prefsEditor.putBoolean(
                decodeString("", keyLength).intern(),
                true
            )
        }
        // The edit is applied before the parity check below, so a throw there does not undo the
        // write.
        editor.apply()
        val nextStep = stateB + 75
        stateA = nextStep % 128
        if (nextStep % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    /**
     * Reads with default false only when hasKeyB finds its key; otherwise it throws
     * IllegalStateException with a decoded message.
     */
    @JvmStatic
    fun checkFlag(ctx: Context): Boolean {
        val step = stateB + 41
        stateA = step % 128
        if (hasKeyB(ctx)) {
            val prefs = ctx.getSharedPreferences(
                androidx.preference.c_2.a(ctx),
                Context.MODE_PRIVATE
            )
            // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an Int, so this is 45, the
            // length hasKeyB also uses.
            val keyLength = -16777171 - Color.rgb(0, 0, 0)
            val r1 = prefs.getBoolean(decodeString("", keyLength).intern(), false)
            val nextStep = stateA + 5
            stateB = nextStep % 128
            return r1
        }
        // getCapsMode with no requested modes returns 0, giving a 42-char message.
        val keyLength = TextUtils.getCapsMode("", 0, 0) + 42
        val s = decodeString("", keyLength).intern()
        throw IllegalStateException(s)
    }

    /**
     * Returns Context.getNoBackupFilesDir(), the app directory excluded from automatic backup, but
     * only when stateB + 31 is even; otherwise it throws NullPointerException.
     */
    @JvmStatic
    fun noBackupDir(ctx: Context): File {
        val step = stateB + 21
        stateA = step % 128
        val r: File = ctx.noBackupFilesDir
        val nextStep = stateB + 31
        stateA = nextStep % 128
        if (nextStep % 2 == 0) {
            return r
        }
        throw NullPointerException()
    }

    @JvmStatic
    private fun hasKeyB(ctx: Context): Boolean {
        val step = stateA + 67
        stateB = step % 128
        val prefs = ctx.getSharedPreferences(androidx.preference.c_2.a(ctx), Context.MODE_PRIVATE)
        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
        // The packed position for group 0 is 0, so its sign is 0 and the key is 45 chars.
        val keyLength = packedPosition.sign + 45
        val r = prefs.contains(decodeString("", keyLength).intern())
        val nextStep = stateA + 89
        stateB = nextStep % 128
        // Returns the result only when stateA + 89 is odd; otherwise it throws
        // NullPointerException.
        if (nextStep % 2 != 0) {
            return r
        }
        throw NullPointerException()
    }

    /**
     * Builds a reflected method name from [byteTable].
     */
    @JvmStatic
    private fun byteBuffer(first: Short, second: Short, third: Short): String {
        // The result has 1 - 3 * first bytes, and index starts at 3 - 3 * second and is
        // pre-incremented before use, so the first table read is at 4 - 3 * second.
        var value = third * 3 + 104
        val localByteBuffer = byteTable
        val size = 1 - first * 3
        var index = 3 - second * 3
        val result = ByteArray(size)
        var count = 0
        // A null table only shifts the start value; the table is read only when more than one byte
        // is built.
        if (localByteBuffer == null) {
            value = size + value
        }
        // With (0, 0, 0) the size is 1, so the loop writes one byte and returns before it reads
        // the table.
        while (true) {
            index++
            result[count] = value.toByte()
            if (++count == size) {
                return String(result, Charsets.ISO_8859_1)
            }
            // Each later byte is the running sum of earlier table entries, truncated to a byte
            // when stored.
            value += localByteBuffer!![index]
        }
    }

    /**
     * Sets byteTable to an empty array and sentinel to 244; init calls it before initKeys.
     */
    @JvmStatic
    fun initTables() {
        byteTable = byteArrayOf()
        sentinel = 244
    }

    /**
     * Sets the four key chars that decodeString reads, so it must run before any decode.
     */
    @JvmStatic
    fun initKeys() {
        xorKeyB = '\uc78c'
        xorKeyA = '\u2dad'
        xorKeyD = '\u69d4'
        xorKeyC = '\u524e'
    }

}
