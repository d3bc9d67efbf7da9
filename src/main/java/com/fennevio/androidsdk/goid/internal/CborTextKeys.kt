/*
 * Builds nineteen CBOR text-string keys once, when the object is first initialised, and returns
 * them through static getters. The init block fills the key bytes, the cipher table and three
 * masks, then decodes each key with one of two routines. decodeFromTable turns a slice of the
 * cipher table into characters through helper methods found by reflection. decodeWithKeyStream
 * evolves a four-slot state and a table through other reflective helpers and XORs the result with
 * the encoded text. Both routines build method names with decodeName and cache the Method objects
 * in HiddenClasses.methodCache under fixed integer keys; KeyAccessor forwards to this object's
 * getters, and two pairs of counters steer branches.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as HiddenClasses
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import co.nstant.`in`.cbor.model.UnicodeString
import java.lang.reflect.Method

/** CBOR text strings decoded when the object is initialised. */
object CborTextKeys {
    /**
     * Read by decodeName from index start + 5 onward, and at indices 1 and 3 when the decoders
     * derive name arguments, so it needs at least four entries and must be set before any decode;
     * init calls initKeyBytes first for that reason.
     */
    @JvmField
    var keyBytes: ByteArray? = null
    @JvmField
    var keyByteBase: Int = 0
    /**
     * charMask, longMask and intMask are set by initCipherTable and stay fixed afterwards;
     * decodeWithKeyStream XORs each with one shared 64-bit constant and folds all three into every
     * output character.
     */
    private var charMask: Char = '\u0000'
    private var longMask: Long = 0L
    private var intMask: Int = 0
    /**
     * Passed unchanged as the third argument to the second table helper for every character that
     * decodeFromTable produces.
     */
    private var tableSeed: Long = 0L
    /**
     * decodeFromTable reads slices cipherTable[offset until offset + length], so the array must
     * reach past the largest such end; for example, TABLE_KEY_264 reads positions 264 to 318 when
     * its runtime adjustments are as traced in init.
     */
    private var cipherTable: CharArray? = null

    // Counters of the decoders and of the getters; their parities always select the returning branch.
    private var decodeStep = 0
    /**
     * decodeState stays odd and decodeStep stays even: each update sets one to the other plus an
     * odd constant, and % 128 keeps parity because 128 is even. For example, decodeState 1 makes
     * decodeFromTable set decodeStep to 58.
     */
    private var decodeState = 0
    /**
     * accessState starts at 1 and accessStep at 0; every getter sets one of them to the other, or
     * to itself, plus an odd constant, so accessState stays odd and accessStep stays even across
     * any order of calls.
     */
    private var accessStep = 0
    private var accessState = 0

    /**
     * Created inside init before any decoding; the marker byte it is given is ignored by the
     * constructor shown.
     */
    @JvmField
    val accessor: KeyAccessor
    /**
     * TABLE_KEY_ fields come from decodeFromTable and STREAM_KEY_ fields from decodeWithKeyStream;
     * each is assigned exactly once in init, so an exception while decoding any one aborts
     * initialisation of the whole object, and the JVM reports later accesses as
     * NoClassDefFoundError.
     */
    private val TABLE_KEY_0: UnicodeString
    private val TABLE_KEY_17: UnicodeString
    private val STREAM_KEY_1: UnicodeString
    private val STREAM_KEY_2: UnicodeString
    private val STREAM_KEY_3: UnicodeString
    private val STREAM_KEY_4: UnicodeString
    private val STREAM_KEY_5: UnicodeString
    private val TABLE_KEY_66: UnicodeString
    private val STREAM_KEY_6: UnicodeString
    private val STREAM_KEY_7: UnicodeString
    private val TABLE_KEY_83: UnicodeString
    private val STREAM_KEY_8: UnicodeString
    private val TABLE_KEY_146: UnicodeString
    private val TABLE_KEY_194: UnicodeString
    private val TABLE_KEY_264: UnicodeString
    private val STREAM_KEY_9: UnicodeString
    private val TABLE_KEY_319: UnicodeString
    private val STREAM_KEY_10: UnicodeString
    private val TABLE_KEY_364: UnicodeString

    /**
     * Instances hold no state; all behaviour lives in companion static methods that each forward
     * to the CborTextKeys getter of the same name, so the first call here also triggers the outer
     * object's initialisation.
     */
    class KeyAccessor private constructor() {
        /**
         * The only constructor callable from outside, because the no-argument one is private; the
         * marker is discarded.
         */
        constructor(marker: Byte) : this()

        companion object {
            // These counters are separate from the outer object's; state starts odd and step even,
            // and each method below adds odd constants so that the pair keeps those parities and
            // every parity test picks its returning branch.
            private var state = 1
            private var step = 0

            @JvmStatic
            fun streamKey9(): UnicodeString {
                // From state 1, step becomes 20, next is 87 and state becomes 87; 87 is odd, so
                // the value is returned.
                step = (state + 19) % 128
                val value = CborTextKeys.streamKey9()
                val next = step + 67
                state = next % 128
                if (next % 2 != 0) return value
                throw ArithmeticException("/ by zero")
            }

            @JvmStatic
            fun tableKey0(): UnicodeString {
                // From step 0, state becomes 33 and then step becomes 60; there is no branch, so
                // the value is always returned.
                state = (step + 33) % 128
                val value = CborTextKeys.tableKey0()
                step = (state + 27) % 128
                return value
            }

            @JvmStatic
            fun streamKey7(): UnicodeString {
                // The first assignment to step is overwritten by the second before anything reads
                // it; the returned value does not depend on either.
                step = (state + 9) % 128
                val value = CborTextKeys.streamKey7()
                step = (state + 23) % 128
                return value
            }

            @JvmStatic
            fun streamKey5(): UnicodeString {
                // As in streamKey7, state is assigned twice in a row, and only the second result
                // is kept.
                state = (step + 33) % 128
                val value = CborTextKeys.streamKey5()
                state = (step + 69) % 128
                return value
            }

            @JvmStatic
            fun tableKey194(): UnicodeString {
                // From state 1, step becomes 60 and next is 167, so state becomes 39 and the odd
                // test returns the value.
                step = (state + 59) % 128
                val value = CborTextKeys.tableKey194()
                val next = step + 107
                state = next % 128
                if (next % 2 != 0) return value
                throw NullPointerException()
            }

            @JvmStatic
            fun tableKey364(): UnicodeString {
                state = (step + 67) % 128
                val value = CborTextKeys.tableKey364()
                step = (state + 17) % 128
                return value
            }

            @JvmStatic
            fun streamKey1(): UnicodeString {
                // From state 1, entry is 22, which is even, so the getter's result is returned
                // directly; the other branch calls the getter as well but then throws.
                val entry = state + 21
                step = entry % 128
                if (entry % 2 == 0) return CborTextKeys.streamKey1()
                CborTextKeys.streamKey1()
                throw NullPointerException()
            }

            @JvmStatic
            fun tableKey146(): UnicodeString {
                // From state 1, entry is 84, which is even, so the first branch returns.
                val entry = state + 83
                step = entry % 128
                if (entry % 2 == 0) return CborTextKeys.tableKey146()
                CborTextKeys.tableKey146()
                throw NullPointerException()
            }

            @JvmStatic
            fun streamKey6(): UnicodeString {
                // From step 0, state becomes 25, next is 146 and step becomes 18; 146 is even, so
                // the value is returned.
                state = (step + 25) % 128
                val value = CborTextKeys.streamKey6()
                val next = state + 121
                step = next % 128
                if (next % 2 == 0) return value
                throw NullPointerException()
            }

            @JvmStatic
            fun streamKey4(): UnicodeString {
                // The outer getter runs before the parity test; from state 1, entry is 40, which
                // is even, so no exception is thrown.
                val entry = state + 39
                step = entry % 128
                val value = CborTextKeys.streamKey4()
                if (entry % 2 != 0) throw ArithmeticException("/ by zero")
                return value
            }

            @JvmStatic
            fun streamKey2(): UnicodeString {
                // From step 0, entry is 79, which is odd, so the nested branch runs, and its own
                // test on 79 returns the value.
                val entry = step + 79
                state = entry % 128
                if (entry % 2 != 0) {
                    val value = CborTextKeys.streamKey2()
                    val next = step + 79
                    state = next % 128
                    if (next % 2 != 0) return value
                    throw ArithmeticException("/ by zero")
                }
                CborTextKeys.streamKey2()
                throw NullPointerException()
            }

            @JvmStatic
            fun streamKey10(): UnicodeString {
                // From step 0, state becomes 113, next is 150 and step becomes 22; the even test
                // returns the value.
                state = (step + 113) % 128
                val value = CborTextKeys.streamKey10()
                val next = state + 37
                step = next % 128
                if (next % 2 == 0) return value
                throw NullPointerException()
            }

            @JvmStatic
            fun tableKey319(): UnicodeString {
                // Both assignments write state, and step is left untouched by this method.
                state = (step + 7) % 128
                val value = CborTextKeys.tableKey319()
                state = (step + 43) % 128
                return value
            }

            @JvmStatic
            fun streamKey8(): UnicodeString {
                // From step 0, entry is 91 and next is 71; both are odd, so the inner return is
                // reached.
                val entry = step + 91
                state = entry % 128
                if (entry % 2 != 0) {
                    val value = CborTextKeys.streamKey8()
                    val next = step + 71
                    state = next % 128
                    if (next % 2 != 0) return value
                    throw NullPointerException()
                }
                CborTextKeys.streamKey8()
                throw NullPointerException()
            }

            @JvmStatic
            fun tableKey83(): UnicodeString {
                // step is computed from state + 65 and then replaced by state + 5; from state 1
                // the latter is 6, which is even, so the value is returned.
                step = (state + 65) % 128
                val value = CborTextKeys.tableKey83()
                val next = state + 5
                step = next % 128
                if (next % 2 == 0) return value
                throw NullPointerException()
            }

            @JvmStatic
            fun tableKey17(): UnicodeString {
                // From state 1, entry is 84, which is even, so the exception is skipped and step
                // ends at 26.
                val entry = state + 83
                step = entry % 128
                val value = CborTextKeys.tableKey17()
                if (entry % 2 != 0) throw ArithmeticException("/ by zero")
                step = (state + 25) % 128
                return value
            }

            @JvmStatic
            fun streamKey3(): UnicodeString {
                // From state 1, entry is 34, which is even, so the first branch returns.
                val entry = state + 33
                step = entry % 128
                if (entry % 2 == 0) return CborTextKeys.streamKey3()
                CborTextKeys.streamKey3()
                throw NullPointerException()
            }

            @JvmStatic
            fun tableKey66(): UnicodeString {
                // Unlike most neighbours, this reads step and writes state; from step 0, entry is
                // 7, which is odd, so the value is returned.
                val entry = step + 7
                state = entry % 128
                if (entry % 2 != 0) return CborTextKeys.tableKey66()
                CborTextKeys.tableKey66()
                throw NullPointerException()
            }

            @JvmStatic
            fun tableKey264(): UnicodeString {
                // From state 1, entry is 76, which is even, so the value fetched beforehand is
                // returned.
                val entry = state + 75
                step = entry % 128
                val value = CborTextKeys.tableKey264()
                if (entry % 2 != 0) throw ArithmeticException("/ by zero")
                return value
            }
        }
    }

    /**
     * Runs first in init because decodeName reads keyBytes; a later call replaces the array, but
     * Methods already stored in methodCache are not looked up again, so only names not yet cached
     * would see the new bytes.
     */
    @JvmStatic
    fun initKeyBytes() {
        keyBytes = byteArrayOf()
        keyByteBase = 47
    }

    /**
     * Supplies the table, seed and masks that both decoders read; the keys are decoded only in
     * init, so calling this again afterwards changes no key that has already been built.
     */
    @JvmStatic
    fun initCipherTable() {
        cipherTable = charArrayOf()
        tableSeed = 7684485701543537308L
        intMask = 270920021
        longMask = 5466501742249339597L
        charMask = '\uE955'
    }

    /**
     * The order matters: key bytes and counters must be in place before any decode, and the cipher
     * table, seed and masks must be set before the first decodeFromTable call.
     */
    init {
        initKeyBytes()
        decodeStep = 0
        decodeState = 1
        accessStep = 0
        accessState = 1
        initCipherTable()
        accessor = KeyAccessor(0.toByte())

        // Each decoder writes its String into slot 0 of a one-element array; the cast fails if
        // nothing was written, and intern makes equal keys share one instance.
        val out0 = arrayOfNulls<Any>(1)
        decodeFromTable(TextUtils.indexOf("", "", 0), Color.red(0).toChar(), TextUtils.indexOf("", '0', 0) + 18, out0)
        TABLE_KEY_0 = UnicodeString((out0[0] as String).intern())

        // The clock value only contributes its sign: the length becomes 50 - 1 = 49 when
        // threadMillis is positive and stays at 50 when it is zero.
        val threadMillis = SystemClock.currentThreadTimeMillis()
        val out17 = arrayOfNulls<Any>(1)
        decodeFromTable(17 - View.resolveSize(0, 0), KeyEvent.getDeadChar(0, 0).toChar(),
                50 - (if (threadMillis < -1L) -1 else if (threadMillis == -1L) 0 else 1), out17)
        TABLE_KEY_17 = UnicodeString((out17[0] as String).intern())

        val complexFloat = TypedValue.complexToFloat(0)
        val streamOut1 = arrayOfNulls<Any>(1)
        // Three texts feed the key stream; the char is XORed into state[0], and only the low 16
        // bits of the int matter because it is added to a Char.
        decodeWithKeyStream("", "", "", Color.blue(0).toChar(),
                -1517528730 - (if (complexFloat > 0.0f) 1 else if (complexFloat == 0.0f) 0 else -1), streamOut1)
        STREAM_KEY_1 = UnicodeString((streamOut1[0] as String).intern())

        // With a positive scroll friction the sign is 1, so the seed int passed below is 1 - 1 =
        // 0.
        val scrollChar = (TextUtils.indexOf("", "") + 27031).toChar()
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val streamOut2 = arrayOfNulls<Any>(1)
        decodeWithKeyStream("", "", "", scrollChar,
                (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1, streamOut2)
        STREAM_KEY_2 = UnicodeString((streamOut2[0] as String).intern())

        val streamOut3 = arrayOfNulls<Any>(1)
        decodeWithKeyStream("", "", "", TextUtils.indexOf("", "", 0, 0).toChar(),
                -33111712 - MotionEvent.axisFromString(""), streamOut3)
        STREAM_KEY_3 = UnicodeString((streamOut3[0] as String).intern())

        val streamOut4 = arrayOfNulls<Any>(1)
        // A long-press timeout below 65536 ms shifted right by 16 adds 0, so the seed int is then
        // the bare constant.
        decodeWithKeyStream("", "", "", (37930 - KeyEvent.getDeadChar(0, 0)).toChar(),
                (ViewConfiguration.getLongPressTimeout() shr 16) + 1635923849, streamOut4)
        STREAM_KEY_4 = UnicodeString((streamOut4[0] as String).intern())

        val streamOut5 = arrayOfNulls<Any>(1)
        decodeWithKeyStream("", "", "", (Color.alpha(0) + 30934).toChar(), View.resolveSize(0, 0), streamOut5)
        STREAM_KEY_5 = UnicodeString((streamOut5[0] as String).intern())

        // The fraction's sign is subtracted from 45502, giving the seed char; the length adds the
        // packed group position to 17.
        val offset66 = 66 - View.MeasureSpec.getSize(0)
        val complexFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val out66 = arrayOfNulls<Any>(1)
        decodeFromTable(offset66,
                (45502 - (if (complexFraction > 0.0f) 1 else if (complexFraction == 0.0f) 0 else -1)).toChar(),
                ExpandableListView.getPackedPositionGroup(0L) + 17, out66)
        TABLE_KEY_66 = UnicodeString((out66[0] as String).intern())

        // A fading-edge length below 65536 shifted right by 16 yields char 0, so state[0] is left
        // unchanged by the XOR.
        val fadingChar = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
        val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val streamOut6 = arrayOfNulls<Any>(1)
        decodeWithKeyStream("", "", "", fadingChar,
                if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1, streamOut6)
        STREAM_KEY_6 = UnicodeString((streamOut6[0] as String).intern())

        // As with the fading edge, any jump-tap timeout under 65536 ms contributes 0 after the
        // shift, so the seed char is 15143.
        val jumpTapChar = ((ViewConfiguration.getJumpTapTimeout() shr 16) + 15143).toChar()
        val minVolume = AudioTrack.getMinVolume()
        val streamOut7 = arrayOfNulls<Any>(1)
        decodeWithKeyStream("", "", "", jumpTapChar,
                if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1, streamOut7)
        STREAM_KEY_7 = UnicodeString((streamOut7[0] as String).intern())

        // The offset subtracts an index result from 83, and the length subtracts the default size
        // from 63.
        val out83 = arrayOfNulls<Any>(1)
        decodeFromTable(83 - TextUtils.indexOf("", ""), Drawable.resolveOpacity(0, 0).toChar(),
                63 - View.getDefaultSize(0, 0), out83)
        TABLE_KEY_83 = UnicodeString((out83[0] as String).intern())

        // The packed position contributes only its sign, moving the seed char by at most one from
        // 51976.
        val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val packedChar = ((if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1) + 51976).toChar()
        val streamOut8 = arrayOfNulls<Any>(1)
        decodeWithKeyStream("", "", "", packedChar, ViewConfiguration.getJumpTapTimeout() shr 16, streamOut8)
        STREAM_KEY_8 = UnicodeString((streamOut8[0] as String).intern())

        // A positive zoom-controls timeout has sign 1, so the offset is 147 - 1 = 146.
        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
        val offset146 = 147 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1)
        // toByte keeps the mask's low eight bits as a signed value, so -1 - b lies in -128..127,
        // and negative results wrap to chars from U+FF80 to U+FFFF.
        val metaChar = (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
        val pointLength = PointF.length(0.0f, 0.0f)
        val out146 = arrayOfNulls<Any>(1)
        decodeFromTable(offset146, metaChar,
                (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 48, out146)
        TABLE_KEY_146 = UnicodeString((out146[0] as String).intern())

        val out194 = arrayOfNulls<Any>(1)
        decodeFromTable((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 194,
                View.resolveSizeAndState(0, 0, 0).toChar(), Color.alpha(0) + 70, out194)
        TABLE_KEY_194 = UnicodeString((out194[0] as String).intern())

        // With a positive elapsed time the offset is 1 + 263 = 264, and with positive nanoseconds
        // the length is 56 - 1 = 55, so positions 264 to 318 are read.
        val elapsed = SystemClock.elapsedRealtime()
        val offset264 = (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 263
        val redChar = (60875 - Color.red(0)).toChar()
        val elapsedNanos = SystemClock.elapsedRealtimeNanos()
        val out264 = arrayOfNulls<Any>(1)
        decodeFromTable(offset264, redChar,
                56 - (if (elapsedNanos < 0L) -1 else if (elapsedNanos == 0L) 0 else 1), out264)
        TABLE_KEY_264 = UnicodeString((out264[0] as String).intern())

        // The seed int adds 1 to a last-index result, and the seed char is the fling velocity
        // shifted right by 16.
        val streamOut9 = arrayOfNulls<Any>(1)
        decodeWithKeyStream("", "", "", (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                TextUtils.lastIndexOf("", '0') + 1, streamOut9)
        STREAM_KEY_9 = UnicodeString((streamOut9[0] as String).intern())

        // The offset starts at 319, directly after the slice that TABLE_KEY_264 reads in the case
        // traced above.
        val offset319 = 319 - TextUtils.indexOf("", "")
        val complexFloat319 = TypedValue.complexToFloat(0)
        val out319 = arrayOfNulls<Any>(1)
        decodeFromTable(offset319,
                (26170 - (if (complexFloat319 > 0.0f) 1 else if (complexFloat319 == 0.0f) 0 else -1)).toChar(),
                45 - TextUtils.indexOf("", "", 0, 0), out319)
        TABLE_KEY_319 = UnicodeString((out319[0] as String).intern())

        // Only the low 16 bits of this seed int reach table[2], as for every stream key.
        val streamOut10 = arrayOfNulls<Any>(1)
        decodeWithKeyStream("", "", "", (55655 - KeyEvent.getDeadChar(0, 0)).toChar(),
                1379637234 - TextUtils.indexOf("", "", 0), streamOut10)
        STREAM_KEY_10 = UnicodeString((streamOut10[0] as String).intern())

        // A zero quarter-second value gives offset 364, and a positive global-action timeout gives
        // length 50 - 1 = 49.
        val quartSec364 = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val offset364 = (if (quartSec364 > 0.0) 1 else if (quartSec364 == 0.0) 0 else -1) + 364
        val minVolume364 = AudioTrack.getMinVolume()
        val volumeChar = ((if (minVolume364 > 0.0f) 1 else if (minVolume364 == 0.0f) 0 else -1) + 58133).toChar()
        val globalTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val out364 = arrayOfNulls<Any>(1)
        decodeFromTable(offset364, volumeChar,
                50 - (if (globalTimeout < 0L) -1 else if (globalTimeout == 0L) 0 else 1), out364)
        TABLE_KEY_364 = UnicodeString((out364[0] as String).intern())

        // No getter runs during init, so accessState is still 1; closing is 64, which is even, so
        // init completes and leaves accessStep at 64.
        val closing = accessState + 63
        accessStep = closing % 128
        if (closing % 2 != 0) throw NullPointerException()
    }

    // Decodes `length` characters of the cipher table starting at `offset` through reflectively loaded helpers.
    private fun decodeFromTable(offset: Int, seed: Char, length: Int, out: Array<Any?>) {
        // A fresh cursor is used for each call; its position indexes the output, and it is handed
        // to the third helper as both arguments.
        val cursor = DecodeCursor()
        // Holds one Long per output character, filled in the first pass and narrowed to Char in
        // the second.
        val values = LongArray(length)
        cursor.position = 0
        decodeStep = (decodeState + 57) % 128
        // Nothing else in this loop changes cursor.position, so the loop ends only if the third
        // reflective call advances it.
        while (cursor.position < length) {
            val position = cursor.position
            // Throws NullPointerException if initCipherTable has not run, or an index exception if
            // the table is shorter than offset + length.
            val encodedChar = cipherTable!![offset + position]
            val methodCache: MutableMap<Int, Any?>
            val mixed: Long
            try {
                val args = arrayOf<Any?>(encodedChar.code)
                // Lookup pattern shared by every helper: try the cache under a fixed key; on a
                // miss, load the class through HiddenClasses.load, build the name with decodeName,
                // resolve it with getMethod and store it, so later characters and later keys skip
                // the lookup.
                methodCache = HiddenClasses.methodCache
                var method = methodCache[501899639]
                if (method == null) {
                    val owner = HiddenClasses.load(3602 - View.combineMeasuredStates(0, 0),
                            (4270 - View.MeasureSpec.getSize(0)).toChar(),
                            46 - TextUtils.lastIndexOf("", '0', 0)) as Class<*>
                    // decodeName's length is 1 - 2 * second, where second is keyBytes[3] + 2, so
                    // keyBytes[3] must be -2 or lower for a name of at least one character; for
                    // example, -5 gives length 7.
                    val first = (keyBytes!![3] + 1).toByte()
                    val second = (first + 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeName(first, second, second.toShort(), name)
                    method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    methodCache[501899639] = method
                }
                // invoke(null, ...) calls a static method; the boxed result is cast to Long, so a
                // helper returning another type fails here.
                mixed = (method as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                // An InvocationTargetException is unwrapped so that the helper's own exception
                // surfaces; reflection failures without a cause, such as NoSuchMethodException,
                // and the cast failure above are rethrown as they are.
                throw e.cause ?: e
            }
            val positionValue = cursor.position.toLong()
            val seedValue = tableSeed
            val decoded: Long
            try {
                // The second helper sees the first helper's result, the character's position, the
                // shared table seed and this key's seed char, so equal table characters at
                // different positions can decode differently.
                val args = arrayOf<Any?>(mixed, positionValue, seedValue, seed.code)
                var method = methodCache[-1909766647]
                if (method == null) {
                    val owner = HiddenClasses.load(4397 - MotionEvent.axisFromString(""),
                            (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                            108 - AndroidCharacter.getMirror('0').code) as Class<*>
                    val longType = Long::class.javaPrimitiveType
                    method = owner.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                    methodCache[-1909766647] = method
                }
                decoded = (method as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values[position] = decoded
            try {
                // The same cursor object is passed as both arguments.
                val args = arrayOf<Any?>(cursor, cursor)
                var method = methodCache[-1671465190]
                if (method == null) {
                    val owner = HiddenClasses.load((ViewConfiguration.getPressedStateDuration() shr 16) + 2784,
                            (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                            46 - View.resolveSizeAndState(0, 0, 0)) as Class<*>
                    val bytes = keyBytes
                    val first = (bytes!![3] + 1).toByte()
                    val negated = (-bytes[3]).toByte()
                    val name = arrayOfNulls<Any>(1)
                    // The name base here is the negated keyBytes[3] instead of second, so this
                    // name differs from the first helper's even though start and length match.
                    decodeName(first, (first + 1).toByte(), negated.toShort(), name)
                    method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                    methodCache[-1671465190] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The second pass keeps only the low 16 bits of each Long as a character.
        val chars = CharArray(length)
        // Resetting to 0 means the third helper must advance the cursor again for this loop to
        // end.
        cursor.position = 0
        while (cursor.position < length) {
            val position = cursor.position
            // decodeState is odd, so step is even and the branch that throws ArithmeticException
            // is skipped; for example, decodeState 1 gives step 2.
            val step = decodeState + 1
            decodeStep = step % 128
            if (step % 2 != 0) {
                chars[position] = values[position].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    val methodCache: MutableMap<Int, Any?> = HiddenClasses.methodCache
                    // Same cache key as in the first pass, so this normally hits; the differing
                    // load arguments are only evaluated on a miss.
                    var method = methodCache[-1671465190]
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val owner = HiddenClasses.load(
                                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 2783,
                                ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar(),
                                46 - View.MeasureSpec.makeMeasureSpec(0, 0)) as Class<*>
                        val bytes = keyBytes
                        val first = (bytes!![3] + 1).toByte()
                        val negated = (-bytes[3]).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(first, (first + 1).toByte(), negated.toShort(), name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methodCache[-1671465190] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                throw ArithmeticException("/ by zero")
            }
            chars[position] = values[position].toInt().toChar()
            try {
                val args = arrayOf<Any?>(cursor, cursor)
                val methodCache: MutableMap<Int, Any?> = HiddenClasses.methodCache
                var method = methodCache[-1671465190]
                if (method == null) {
                    val classIndex = TextUtils.indexOf("", '0', 0) + 2785
                    val nanos = SystemClock.elapsedRealtimeNanos()
                    val owner = HiddenClasses.load(classIndex,
                            (1 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1)).toChar(),
                            TextUtils.getOffsetBefore("", 0) + 46) as Class<*>
                    val bytes = keyBytes
                    val first = (bytes!![3] + 1).toByte()
                    val negated = (-bytes[3]).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeName(first, (first + 1).toByte(), negated.toShort(), name)
                    method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                    methodCache[-1671465190] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The result goes to out[0]; the caller casts and interns it.
        out[0] = String(chars)
    }

    // Decodes `encodedText` with a key stream built from `tableText` and `stateText`.
    private fun decodeWithKeyStream(tableText: String?, stateText: String?, encodedText: String?, seedChar: Char,
                                    seedInt: Int, out: Array<Any?>) {
        // The counter updates below keep decodeState odd and decodeStep even.
        decodeState = (decodeStep + 111) % 128
        val encodedChars: CharArray?
        if (encodedText == null) {
            encodedChars = null
        } else {
            encodedChars = encodedText.toCharArray()
            decodeStep = (decodeState + 25) % 128
        }
        val stateChars: CharArray?
        if (stateText != null) {
            stateChars = stateText.toCharArray()
            decodeState = (decodeStep + 103) % 128
        } else {
            stateChars = null
        }
        val tableChars = tableText?.toCharArray()
        val cursor = KeyStreamCursor()
        // The work arrays are mutated below; state needs at least 4 entries because of position %
        // 4, and table needs at least 3 because of table[2].
        val stateLength = stateChars!!.size
        val state = CharArray(stateLength)
        val tableLength = tableChars!!.size
        val table = CharArray(tableLength)
        System.arraycopy(stateChars, 0, state, 0, stateLength)
        System.arraycopy(tableChars, 0, table, 0, tableLength)
        state[0] = (state[0].code xor seedChar.code).toChar()
        // Char plus Int yields a Char that wraps at 16 bits, so, for example, a seedInt of 65537
        // adds just 1 to table[2].
        table[2] = table[2] + seedInt.toChar().code
        val outputLength = encodedChars!!.size
        val decoded = CharArray(outputLength)
        cursor.position = 0
        // Position is advanced at the end of each pass, so unlike decodeFromTable the loop ends
        // after outputLength iterations no matter what the helpers do.
        while (cursor.position < outputLength) {
            decodeState = (decodeStep + 71) % 128
            val methodCache: MutableMap<Int, Any?>
            val tableIndex: Int
            try {
                val args = arrayOf<Any?>(cursor)
                methodCache = HiddenClasses.methodCache
                var method = methodCache[2095955704]
                if (method == null) {
                    val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val owner = HiddenClasses.load(
                            (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1) + 3696,
                            (46049 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toChar(),
                            47 - ExpandableListView.getPackedPositionType(0L)) as Class<*>
                    val first = (keyBytes!![3] + 1).toByte()
                    val second = (first + 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeName(first, second, (second.toInt() or 0x31).toByte().toShort(), name)
                    method = owner.getMethod(name[0] as String, Any::class.java)
                    methodCache[2095955704] = method
                }
                // The helper derives this index from the cursor; it must fall within table's
                // bounds.
                tableIndex = (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val stateIndex: Int
            try {
                val args = arrayOf<Any?>(cursor)
                var method = methodCache[1960578154]
                if (method == null) {
                    val owner = HiddenClasses.load(2690 - ImageFormat.getBitsPerPixel(0),
                            (64904 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                            45 - android.os.Process.getGidForName("")) as Class<*>
                    val bytes = keyBytes
                    val first = (bytes!![3] + 1).toByte()
                    val negated = (-bytes[1]).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeName(first, (first + 1).toByte(), negated.toShort(), name)
                    method = owner.getMethod(name[0] as String, Any::class.java)
                    methodCache[1960578154] = method
                }
                // Used to index both state and table below, so it must be valid for both arrays.
                stateIndex = (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The first four state slots are used in turn; for example, position 5 reads state[1],
            // scaled by 32718.
            val scrambled = state[cursor.position % 4].code * 32718
            val tableChar = table[tableIndex]
            // This helper's return value is not used, so any effect it has reaches this loop only
            // through the cursor, whose keyChar is read after the next helper.
            try {
                val args = arrayOf<Any?>(cursor, scrambled, tableChar.code)
                var method = methodCache[-1349763795]
                if (method == null) {
                    val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val nanos = SystemClock.elapsedRealtimeNanos()
                    val owner = HiddenClasses.load(
                            3649 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1),
                            ((if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 20173).toChar(),
                            Color.argb(0, 0, 0, 0) + 47) as Class<*>
                    val first = (keyBytes!![3] + 1).toByte()
                    val second = (first + 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeName(first, second, (second.toInt() or 0x37).toByte().toShort(), name)
                    val intType = Int::class.javaPrimitiveType
                    method = owner.getMethod(name[0] as String, Any::class.java, intType, intType)
                    methodCache[-1349763795] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val stateScrambled = state[stateIndex].code * 32718
            val nextTableChar = table[tableIndex]
            val nextChar: Char
            try {
                val args = arrayOf<Any?>(stateScrambled, nextTableChar.code)
                var method = methodCache[-1521348119]
                if (method == null) {
                    val owner = HiddenClasses.load(3742 - TextUtils.indexOf("", '0'),
                            (58686 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                            44 - ExpandableListView.getPackedPositionChild(0L)) as Class<*>
                    val first = (keyBytes!![3] + 1).toByte()
                    val second = (first + 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeName(first, second, (second.toInt() or 0x36).toByte().toShort(), name)
                    val intType = Int::class.javaPrimitiveType
                    method = owner.getMethod(name[0] as String, intType, intType)
                    methodCache[-1521348119] = method
                }
                // The helper's boxed result is cast to Char.
                nextChar = (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Writing table before state matters, because later iterations read both arrays at
            // indices the helpers choose.
            table[stateIndex] = nextChar
            state[stateIndex] = cursor.keyChar
            val position = cursor.position
            val encodedChar = encodedChars[position]
            // Each stored mask is XORed with this same constant and narrowed to its own width
            // (Long, Int, Char) before all are combined.
            val mask = 0xF7B7E2921025E955UL.toLong()
            // The output is the freshly stored keyChar XOR the encoded character XOR the three
            // derived masks; only the low 16 bits survive the final toChar.
            decoded[position] = ((state[stateIndex].code xor encodedChar.code).toLong()
                    xor (longMask xor mask)
                    xor (intMask.toLong() xor mask).toInt().toLong()
                    xor (charMask.code.toLong() xor mask).toInt().toChar().code.toLong()).toInt().toChar()
            cursor.position = position + 1
        }
        // One output character is produced per encoded character, so the result has the length of
        // encodedText.
        out[0] = String(decoded)
    }

    // Builds a method name from the key bytes; each byte maps to the character with the same low eight bits.
    private fun decodeName(start: Byte, lengthByte: Byte, base: Short, out: Array<Any?>) {
        // The first character's byte is base + 65; every later byte adds the next key byte to this
        // running Int, and only its low eight bits are kept.
        var value = base + 65
        // For example, lengthByte -3 gives length 7 and 0 gives 1; any positive lengthByte gives a
        // negative size, which makes ByteArray throw NegativeArraySizeException.
        val length = 1 - lengthByte * 2
        val bytes = keyBytes
        // index is incremented before each use, so the first key byte added is keyBytes[start +
        // 5], then start + 6, and so on.
        var index = start + 4
        val result = ByteArray(length)
        var written = -1
        val lastIndex = length - 1
        // With keyBytes null, a one-character name returns before bytes is touched; any longer
        // name reaches bytes!! and throws NullPointerException.
        if (bytes == null) {
            written = -1
            value = lastIndex + value
        }
        while (true) {
            written++
            index++
            result[written] = value.toByte()
            // The name is complete once lastIndex bytes have been written, so no key byte is read
            // after the final character.
            if (written == lastIndex) {
                out[0] = String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
                return
            }
            value = bytes!![index] + value
        }
    }

    @JvmStatic
    fun streamKey10(): UnicodeString {
        // With accessState 1, accessStep becomes 76 and then 70; 70 is even, so the value is
        // returned.
        val state = accessState
        accessStep = (state + 75) % 128
        val value = STREAM_KEY_10
        val next = state + 69
        accessStep = next % 128
        if (next % 2 == 0) return value
        throw NullPointerException()
    }

    @JvmStatic
    fun tableKey0(): UnicodeString {
        // With accessState 1, entry is 96, which is even, so the branch returns and accessStep
        // ends at 96.
        var state = accessState
        val entry = state + 95
        accessStep = entry % 128
        if (entry % 2 == 0) {
            val value = TABLE_KEY_0
            state += 95
            accessStep = state % 128
            return value
        }
        throw NullPointerException()
    }

    @JvmStatic
    fun tableKey66(): UnicodeString {
        // The field is read before the test; from accessState 1, entry is 54, which is even, and
        // accessStep ends at 56.
        var state = accessState
        val entry = state + 53
        accessStep = entry % 128
        val value = TABLE_KEY_66
        if (entry % 2 != 0) throw ArithmeticException("/ by zero")
        state += 55
        accessStep = state % 128
        return value
    }

    @JvmStatic
    fun streamKey7(): UnicodeString {
        // From accessState 1, entry is 56 and state becomes 74; both are even, so the value is
        // returned.
        var state = accessState
        val entry = state + 55
        accessStep = entry % 128
        if (entry % 2 == 0) {
            val value = STREAM_KEY_7
            state += 73
            accessStep = state % 128
            if (state % 2 == 0) return value
            throw NullPointerException()
        }
        throw NullPointerException()
    }

    @JvmStatic
    fun tableKey146(): UnicodeString {
        // From accessState 1, accessStep passes through 14 and ends at 122, which is even, so no
        // exception is thrown.
        val state = accessState
        accessStep = (state + 13) % 128
        val value = TABLE_KEY_146
        val next = state + 121
        accessStep = next % 128
        if (next % 2 != 0) throw ArithmeticException("/ by zero")
        return value
    }

    @JvmStatic
    fun streamKey9(): UnicodeString {
        // Reads accessStep and writes accessState; after init, accessStep is 64, so entry is 141
        // and accessState becomes 13, which is odd, so the value is returned.
        val entry = accessStep + 77
        accessState = entry % 128
        if (entry % 2 != 0) return STREAM_KEY_9
        throw NullPointerException()
    }

    @JvmStatic
    fun tableKey17(): UnicodeString {
        // From accessState 1, entry is 66, which is even, so the value is returned.
        val entry = accessState + 65
        accessStep = entry % 128
        val value = TABLE_KEY_17
        if (entry % 2 != 0) throw ArithmeticException("/ by zero")
        return value
    }

    @JvmStatic
    fun tableKey194(): UnicodeString {
        // From accessState 1, entry is 56, which is even, so the value is returned.
        val entry = accessState + 55
        accessStep = entry % 128
        if (entry % 2 == 0) return TABLE_KEY_194
        throw NullPointerException()
    }

    @JvmStatic
    fun streamKey4(): UnicodeString {
        // With accessStep 64, accessState becomes 45 and then 41; next is 169, which is odd, so
        // the value is returned.
        val step = accessStep
        accessState = (step + 109) % 128
        val value = STREAM_KEY_4
        val next = step + 105
        accessState = next % 128
        if (next % 2 != 0) return value
        throw NullPointerException()
    }

    @JvmStatic
    fun streamKey6(): UnicodeString {
        // From accessState 1, entry is 88, which is even, so there is no exception, and accessStep
        // ends at 106.
        var state = accessState
        val entry = state + 87
        accessStep = entry % 128
        val value = STREAM_KEY_6
        if (entry % 2 != 0) throw ArithmeticException("/ by zero")
        state += 105
        accessStep = state % 128
        return value
    }

    @JvmStatic
    fun streamKey2(): UnicodeString {
        // From accessState 1, accessStep becomes 122 and then 126, which is even, so the value is
        // returned.
        val state = accessState
        accessStep = (state + 121) % 128
        val value = STREAM_KEY_2
        val next = state + 125
        accessStep = next % 128
        if (next % 2 == 0) return value
        throw NullPointerException()
    }

    @JvmStatic
    fun tableKey319(): UnicodeString {
        // From accessState 1, accessStep becomes 96 and then 84, which is even, so the value is
        // returned.
        val state = accessState
        accessStep = (state + 95) % 128
        val value = TABLE_KEY_319
        val next = state + 83
        accessStep = next % 128
        if (next % 2 == 0) return value
        throw NullPointerException()
    }

    @JvmStatic
    fun streamKey8(): UnicodeString {
        // With accessStep 64, entry is 99, which is odd, so it passes the first test; state
        // becomes 168 and accessStep 40, which is even, so it passes the second.
        val entry = accessStep + 35
        var state = entry % 128
        accessState = state
        val value = STREAM_KEY_8
        if (entry % 2 == 0) throw ArithmeticException("/ by zero")
        state += 69
        accessStep = state % 128
        if (state % 2 != 0) throw ArithmeticException("/ by zero")
        return value
    }

    @JvmStatic
    fun tableKey83(): UnicodeString {
        // Has no parity test; from accessState 1, accessStep becomes 28 and then 16.
        val state = accessState
        accessStep = (state + 27) % 128
        val value = TABLE_KEY_83
        accessStep = (state + 15) % 128
        return value
    }

    @JvmStatic
    fun tableKey364(): UnicodeString {
        // From accessState 1, entry is 48, which is even, so the value is returned.
        val entry = accessState + 47
        accessStep = entry % 128
        if (entry % 2 == 0) return TABLE_KEY_364
        throw NullPointerException()
    }

    @JvmStatic
    fun streamKey1(): UnicodeString {
        // Has no parity test; from accessState 1, accessStep becomes 122 and then 74.
        val state = accessState
        accessStep = (state + 121) % 128
        val value = STREAM_KEY_1
        accessStep = (state + 73) % 128
        return value
    }

    @JvmStatic
    fun streamKey3(): UnicodeString {
        // With accessStep 64, accessState becomes 91 and accessStep 124, keeping their parities.
        val entry = accessStep + 27
        val state = entry % 128
        accessState = state
        val value = STREAM_KEY_3
        accessStep = (state + 33) % 128
        return value
    }

    @JvmStatic
    fun streamKey5(): UnicodeString {
        // From accessState 1, accessStep becomes 126, and accessState becomes 207 % 128 = 79,
        // which is still odd.
        val entry = accessState + 125
        val step = entry % 128
        accessStep = step
        val value = STREAM_KEY_5
        accessState = (step + 81) % 128
        return value
    }

    @JvmStatic
    fun tableKey264(): UnicodeString {
        // From accessState 1, accessStep becomes 28 and accessState becomes 39.
        val entry = accessState + 27
        val step = entry % 128
        accessStep = step
        val value = TABLE_KEY_264
        accessState = (step + 11) % 128
        return value
    }
}
