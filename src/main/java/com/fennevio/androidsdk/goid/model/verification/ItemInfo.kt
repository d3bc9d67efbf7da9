/*
 * Holds an item's identifier, value and validity flag, and runs a reflective integrity check each
 * time equals is called. Before comparing fields, equals reads a timestamp from a static field of
 * a reflectively loaded class. If that stamp plus 1852 has not yet passed, it reuses a stored
 * snapshot array. Otherwise it builds a new snapshot from the application context and a checksum
 * of this object, then stores the snapshot and a fresh timestamp. When the snapshot's two leading
 * ints differ, an IntegrityMismatch is sent to a reflectively found reporter. The companion's init
 * fills the byte tables and keys that the decoder helpers read to build the class, method and
 * field names used in these lookups.
 */
package com.fennevio.androidsdk.goid.model.verification

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fennevio.androidsdk.goid.internal.BlockCursor
import com.fennevio.androidsdk.goid.internal.IndexCursor
import com.fennevio.androidsdk.goid.internal.IntegrityEvent
import com.fennevio.androidsdk.goid.internal.IntegrityMismatch
import com.fennevio.androidsdk.goid.internal.PairCursor
import com.fennevio.androidsdk.goid.internal.ReflectionCache
import java.lang.reflect.Method

/**
 * All three properties are mutable. Changing one after the instance is placed in a hash-based
 * collection changes hashCode, so the entry can no longer be found.
 */
data class ItemInfo(
    var identifier: String,
    var value: Any,
    var isValid: Boolean
) {

    /**
     * The integrity block runs before the identity and type checks, so even x.equals(x) or a
     * comparison with null performs the reflective work and can throw. Leaving the labelled run
     * block early skips only the check; the field comparison below still runs.
     */
    override fun equals(other: Any?): Boolean {
        // Refreshes or reuses the stored integrity snapshot and reports a mismatch before comparing.
        run integrity@{
            // Declared outside the try so both the cache path and the refresh path can reuse the
            // table reference that was read while checking the stamp.
            var bytes: ByteArray? = null
            // Assigned exactly once, in one of the two branches, except when the refresh path
            // leaves early. In that case it is never read.
            val snapshot: Array<Any?>?
            val cacheValid = try {
                val holder = ReflectionCache.loadClass(
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 395,
                    (Process.myTid() shr 22).toChar(),
                    63 - TextUtils.getCapsMode("", 0, 0)
                ) as Class<*>
                bytes = fieldNameBytes
                // getLong(null) reads a static long field. The same three table bytes name the
                // field written at the end of the refresh path, so this read sees the stamp that
                // path stored.
                val stamp = holder.getField(decodeFieldName(bytes!![29], bytes[4], bytes[18])).getLong(null)
                // A stamp of -1 means nothing has been recorded yet. It makes the cache invalid
                // and forces the refresh path.
                if (stamp != -1L) {
                    // The cache stays valid while the current reading is at most 1852 past the
                    // stamp. For example, a stamp of 10000 gives a deadline of 11852: a reading of
                    // 11852 still passes the >= check, and 11853 does not.
                    val deadline = stamp + 1852L
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    // signOf returns -1, 0 or 1, so the shift passed to decodeIndexed is 128, 127
                    // or 126.
                    val classShift = 127 - signOf(fraction)
                    val classNameLength = 22 - TextUtils.getOffsetBefore("", 0)
                    // intern returns the canonical String instance for the decoded text, so
                    // repeated calls share one object.
                    val className = decodePairs("", classNameLength).intern()
                    val clockClass = Class.forName(decodeIndexed(null, classShift, null, className))
                    val methodShift = TextUtils.indexOf("", "", 0, 0) + 127
                    val methodNameLength = SystemClock.elapsedRealtimeNanos().compareTo(0L) + 14
                    val methodName = decodeBlocks(intArrayOf(), methodNameLength).intern()
                    // getDeclaredMethod finds only methods declared on that class itself, and
                    // invoke(null) calls it as a static method that takes no arguments. Its Long
                    // result is the value compared against the deadline.
                    deadline >= (clockClass.getDeclaredMethod(decodeIndexed(null, methodShift, null, methodName))
                        .invoke(null) as Long)
                } else {
                    false
                }
            } catch (e: Exception) {
                // Any exception from the lookup, the field read or the invoke becomes a
                // RuntimeException with no message and no cause. Callers of equals therefore
                // cannot tell which step failed.
                throw RuntimeException()
            }

            // The cache path only reads the stored snapshot. It neither recomputes the checksum
            // nor touches the timestamp.
            if (cacheValid) {
                val complexValue = TypedValue.complexToFloat(0)
                val minVolume = AudioTrack.getMinVolume()
                val holder = ReflectionCache.loadClass(
                    395 - signOf(complexValue),
                    signOf(minVolume).toChar(),
                    63 - TextUtils.getOffsetBefore("", 0)
                ) as Class<*>
                // The name built from the negated byte 39 and bytes 26 and 29 is the same one used
                // to write the snapshot in the refresh path, so both paths share one static field.
                snapshot = holder.getField(decodeFieldName((-bytes!![39]).toByte(), bytes[26], bytes[29]))
                    .get(null) as Array<Any?>?
            } else {
                val contextShift = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 127
                val hostNameLength = TextUtils.getCapsMode("", 0, 0) + 26
                val hostName = decodeBlocks(intArrayOf(), hostNameLength).intern()
                val hostClass = Class.forName(decodeIndexed(null, contextShift, null, hostName))
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val getterShift = signOf(fraction) + 127
                val getterNameLength = Gravity.getAbsoluteGravity(0, 0) + 18
                val getterName = decodeBlocks(intArrayOf(), getterNameLength).intern()
                // getMethod looks up public methods, including inherited ones, and invoke(null)
                // calls the method statically. The result may be null.
                var context = hostClass.getMethod(decodeIndexed(null, getterShift, null, getterName))
                    .invoke(null) as Context?
                if (context != null) {
                    // The application context is passed to the snapshot builder instead of the
                    // context that was returned.
                    context = context.applicationContext
                }
                // Without a context, no snapshot can be built. Leaving here keeps the old stamp
                // and snapshot, and equals goes on to the plain field comparison.
                if (context == null) {
                    return@integrity
                }
                // The Int checksum is computed from this instance by a static method taking Any,
                // and becomes the second argument to the snapshot builder below.
                val checksum = try {
                    // The class name and the method name are decoded from the same byte, index 5
                    // of checksumNameBytes. The class name uses that byte minus one for all three
                    // decoder arguments.
                    val classByte = (checksumNameBytes!![5] - 1).toByte()
                    val checksumClass = Class.forName(decodeChecksumName(classByte.toInt(), classByte.toInt(), classByte))
                    val table = checksumNameBytes
                    val methodByte = (table!![5] - 1).toByte()
                    val methodSeed = table[5]
                    checksumClass.getMethod(decodeChecksumName(methodByte.toInt(), methodSeed.toInt(), methodSeed), Any::class.java)
                        .invoke(null, this) as Int
                } catch (e: Throwable) {
                    // Reflection wraps an exception thrown by the target method. Rethrowing the
                    // cause lets callers see the original exception; when there is no cause, the
                    // reflective failure itself is rethrown. Every reflective call in this file
                    // repeats this pattern.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                snapshot = try {
                    // methodCache stores resolved Method objects under fixed int keys, so the
                    // class load and name decoding happen only on the first call that misses the
                    // cache.
                    val map = ReflectionCache.methodCache
                    var method = map[1956212394]
                    if (method == null) {
                        val classId = 394 - Process.getGidForName("")
                        val classTag = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                        val holder = ReflectionCache.loadClass(
                            classId,
                            classTag,
                            SystemClock.elapsedRealtimeNanos().compareTo(0L) + 62
                        ) as Class<*>
                        // The method name comes from byte 3 minus one and byte 29, with byte 29 OR
                        // 0x19 as the size seed. The resulting name must match a public static
                        // method that takes (Context, int).
                        val nameByte = (bytes!![3] - 1).toByte()
                        val nameSeed = bytes[29]
                        method = holder.getMethod(
                            decodeFieldName(nameByte, nameSeed, (nameSeed.toInt() or 0x19).toByte()),
                            Context::class.java,
                            Int::class.javaPrimitiveType
                        )
                        // Later calls to equals reuse the cached method and skip the lookup above.
                        map.put(1956212394, method)
                    }
                    (method as Method).invoke(null, context, checksum) as Array<Any?>?
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val stateClassId = SystemClock.elapsedRealtimeNanos().compareTo(0L) + 394
                val stateClassTag = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                val stateFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val stateHolder = ReflectionCache.loadClass(stateClassId, stateClassTag, 63 - signOf(stateFraction)) as Class<*>
                // Stores the new snapshot in the field that the cache path reads. It is written
                // before the timestamp, so a stamp never points at a snapshot that has not been
                // stored.
                stateHolder.getField(decodeFieldName((-bytes!![39]).toByte(), bytes[26], bytes[29])).set(null, snapshot)
                // Reads the current value from the same kind of static no-argument method used for
                // the deadline check. Its failures are also turned into a bare RuntimeException.
                val now = try {
                    val clockShift = 126 - TextUtils.indexOf("", '0', 0)
                    val clockNameLength = ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 21
                    val clockName = decodePairs("", clockNameLength).intern()
                    val clockClass = Class.forName(decodeIndexed(null, clockShift, null, clockName))
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val readShift = 127 - signOf(pointLength)
                    val readNameLength = TextUtils.indexOf("", '0', 0) + 16
                    val readName = decodeBlocks(intArrayOf(), readNameLength).intern()
                    clockClass.getDeclaredMethod(decodeIndexed(null, readShift, null, readName)).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClassId = TextUtils.getTrimmedLength("") + 395
                val stampHolder = ReflectionCache.loadClass(
                    stampClassId,
                    (SystemClock.currentThreadTimeMillis().compareTo(-1L) - 1).toChar(),
                    63 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                ) as Class<*>
                // Writes the new stamp into the field read at the start of equals. Calls within
                // the next 1852 units then take the cache path.
                stampHolder.getField(decodeFieldName(bytes[29], bytes[4], bytes[18])).set(null, now)
            }

            // The snapshot must hold at least two IntArray elements. Element 1 supplies the
            // expected value and element 0 the actual one; a null snapshot fails on the !!
            // dereference.
            val expected = (snapshot!![1] as IntArray)[0]
            val actual = (snapshot[0] as IntArray)[0]
            // A report is made only when the two values differ. Equal values let equals proceed
            // silently.
            if (actual != expected) {
                // Passes the actual value, the expected value and 512, in that order.
                val mismatch = IntegrityMismatch(actual, expected, 512)
                try {
                    val table = reportNameBytes
                    val classByte = table!![56]
                    val classSeed = (table[22] - 1).toByte()
                    val reporterClass = Class.forName(decodeReportName(classByte, classSeed, classSeed.toShort()))
                    val methodByte = table[16]
                    val methodSeed = table[22]
                    // The reporter method is looked up with an IntegrityEvent parameter, so
                    // passing the mismatch object relies on IntegrityMismatch being assignable to
                    // IntegrityEvent.
                    reporterClass.getMethod(decodeReportName(methodByte, methodSeed, methodSeed.toShort()), IntegrityEvent::class.java)
                        .invoke(null, mismatch)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
        }

        // From here on, the comparison uses only the three constructor properties, matching what
        // hashCode combines.
        if (this === other) return true
        if (other !is ItemInfo) return false

        if (identifier != other.identifier) return false
        // value is typed Any, so this uses the runtime equals of the stored object. For example,
        // two different arrays with equal contents compare unequal.
        if (value != other.value) return false
        if (isValid != other.isValid) return false

        return true
    }

    /**
     * Combines the same three properties that equals compares, so equal items produce equal
     * hashes. For example, with an identifier hash of h and a value hash of v and isValid true,
     * the result is 31 * (31 * h + v) + 1, computed with Int overflow wrapping.
     */
    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + if (isValid) 1 else 0
        return result
    }

    /**
     * Builds a label and value for each property from three decoded text fragments, then appends a
     * closing parenthesis. Each label's length comes from a framework call added to a literal.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val identifierLabelLength = Color.alpha(0) + 20
        val withIdentifier = builder.append(decodePairs("", identifierLabelLength).intern()).append(identifier)
        val valueLabelLength = 7 - TextUtils.indexOf("", '0')
        val withValue = withIdentifier.append(decodePairs("", valueLabelLength).intern()).append(value)
        val validLabelLength = (ViewConfiguration.getTouchSlop() shr 8) + 10
        // The validity label is decoded with decodeBlocks while the other two use decodePairs.
        // Each decoder returns only the number of characters given as its length.
        return withValue.append(decodeBlocks(intArrayOf(), validLabelLength).intern()).append(isValid).append(')').toString()
    }

    companion object {
        /**
         * JvmField exposes each property as a plain static field without accessors, so other code
         * can read or write it by field name.
         */
        @JvmField
        var fieldNameBytes: ByteArray? = null

        @JvmField
        var fieldNameSeed: Int = 0

        /**
         * Table that decodeReportName reads to build the reporter class and method names.
         */
        @JvmField
        var reportNameBytes: ByteArray? = null

        @JvmField
        var reportNameSeed: Int = 0

        /**
         * Table that decodeMethodName reads when its requested size is greater than one character.
         */
        @JvmField
        var methodNameBytes: ByteArray? = null

        @JvmField
        var methodNameSeed: Int = 0

        @JvmField
        var checksumNameSeed: Int = 0

        /**
         * The round keys and masks for decodePairs are filled in by initRoundKeys.
         */
        private var secondRoundKey: Char = '\u0000'
        private var firstRoundMask: Char = '\u0000'
        /**
         * Per-block key schedule for decodeBlocks. Its entries are transformed before use, and it
         * must hold at least 18 entries because indices 16 and 17 are read after the rounds.
         */
        private var blockKeys: IntArray? = null
        private var secondRoundMask: Char = '\u0000'
        private var checksumNameBytes: ByteArray? = null
        private var firstRoundKey: Char = '\u0000'
        /**
         * Seed from which decodeIndexed derives the value it subtracts from each looked-up
         * character.
         */
        private var indexedKey: Int = 0
        /**
         * Selects the byte-input branch of decodeIndexed. It is set to true only in init and
         * nowhere else, so that branch is the one taken.
         */
        private var useByteInput: Boolean = false
        private var indexedAlphabet: CharArray? = null
        private var useStringInput: Boolean = false

        /**
         * Runs once, when the companion is first initialized. The tables and keys are assigned
         * here before any decoder is called by equals or toString.
         */
        init {
            initMethodNames()
            initReportNames()
            initFieldNames()
            initRoundKeys()
            initChecksumNames()
            indexedKey = -724215909
            useByteInput = true
            indexedAlphabet = charArrayOf()
            useStringInput = true
        }

        /**
         * Resets the field-name table and its seed. Calling it again replaces the table that
         * equals uses.
         */
        @JvmStatic
        fun initFieldNames() {
            fieldNameBytes = byteArrayOf()
            fieldNameSeed = 116
        }

        @JvmStatic
        fun initReportNames() {
            reportNameBytes = byteArrayOf()
            reportNameSeed = 108
        }

        @JvmStatic
        fun initMethodNames() {
            methodNameBytes = byteArrayOf()
            methodNameSeed = 222
        }

        @JvmStatic
        fun initChecksumNames() {
            checksumNameBytes = byteArrayOf()
            checksumNameSeed = 125
        }

        /**
         * Sets the two key and mask pairs used in alternating halves of each decodePairs round,
         * and the block key schedule used by decodeBlocks.
         */
        @JvmStatic
        fun initRoundKeys() {
            firstRoundKey = '\u5bcd'
            firstRoundMask = '\u641e'
            secondRoundKey = '\u65aa'
            secondRoundMask = '\u2464'
            blockKeys = intArrayOf()
        }

        // Sign of a float compared to zero, where NaN counts as negative.
        private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        // Decodes character pairs with 16 reflective mixing rounds each.
        private fun decodePairs(input: String, length: Int): String {
            // Characters are consumed two at a time, so an odd-length input reads past the end of
            // the array when taking the second character of the last pair.
            val chars = input.toCharArray()
            val cursor = PairCursor()
            val output = CharArray(chars.size)
            cursor.index = 0
            val pair = CharArray(2)
            // The loop does not advance cursor.index itself. Progress depends on the reflective
            // call after each pair is written.
            while (cursor.index < chars.size) {
                var position = cursor.index
                // delta starts at 58224 and drops by 40503 after every round, wrapping as Int. For
                // example, it is 17721 after round 1 and -22782 after round 2.
                var delta = 58224
                pair[0] = chars[position]
                position++
                pair[1] = chars[position]
                for (round in 0 until 16) {
                    val right = pair[1]
                    // The mask is XORed with a 64-bit constant, and only its low 16 bits survive
                    // the toInt().toChar() conversion. That value is added to the left character
                    // shifted left by 4.
                    val firstMixed = (pair[0].code + delta) xor
                        ((pair[0].code shl 4) + (firstRoundMask.code.toLong() xor 0xac029f26ee1abcf6uL.toLong()).toInt().toChar().code)
                    val firstShift = pair[0].code ushr 5
                    val firstKey = firstRoundKey
                    val map = ReflectionCache.methodCache
                    // The round function takes four ints and returns a Char. It is cached under
                    // the same key as the second half-round, so whichever half misses first
                    // resolves it for both.
                    val firstResult = try {
                        var method = map[-1581706326]
                        if (method == null) {
                            val classId = 4650 - Process.getGidForName("")
                            val complexValue = TypedValue.complexToFloat(0)
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val holder = ReflectionCache.loadClass(
                                classId,
                                (41563 - signOf(complexValue)).toChar(),
                                signOf(pointLength) + 56
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = holder.getMethod("", intType, intType, intType, intType)
                            map.put(-1581706326, method)
                        }
                        (method as Method).invoke(null, right.code, firstMixed, firstShift, firstKey.code) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // Each round first replaces the second character using the first, then
                    // replaces the first using the updated second character.
                    pair[1] = firstResult
                    val left = pair[0]
                    val secondMixed = (pair[1].code + delta) xor
                        ((pair[1].code shl 4) + (secondRoundMask.code.toLong() xor 0xac029f26ee1abcf6uL.toLong()).toInt().toChar().code)
                    val secondShift = pair[1].code ushr 5
                    val secondKey = secondRoundKey
                    val secondResult = try {
                        var method = map[-1581706326]
                        if (method == null) {
                            // This path resolves the same cached method as the first half-round,
                            // using differently computed load arguments.
                            val holder = ReflectionCache.loadClass(
                                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 4651,
                                (41611 - AndroidCharacter.getMirror('0').code).toChar(),
                                56 - (ViewConfiguration.getScrollBarSize() shr 8)
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = holder.getMethod("", intType, intType, intType, intType)
                            map.put(-1581706326, method)
                        }
                        (method as Method).invoke(null, left.code, secondMixed, secondShift, secondKey.code) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    pair[0] = secondResult
                    delta -= 40503
                }
                // Both halves are written back at the position the pair was read from, so output
                // keeps the input length.
                val target = cursor.index
                output[target] = pair[0]
                output[target + 1] = pair[1]
                try {
                    val map = ReflectionCache.methodCache
                    var method = map[-1319007418]
                    if (method == null) {
                        val holder = ReflectionCache.loadClass(
                            458 - View.MeasureSpec.getSize(0),
                            View.MeasureSpec.getMode(0).toChar(),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 68
                        ) as Class<*>
                        method = holder.getMethod(decodeMethodName(0, 0, 2), Any::class.java, Any::class.java)
                        map.put(-1319007418, method)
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
            // Only the first length characters are returned. A length larger than the input
            // throws.
            return String(output, 0, length)
        }

        // Decodes 64-bit blocks using an 18-entry round key table.
        private fun decodeBlocks(data: IntArray, length: Int): String {
            val cursor = BlockCursor()
            val block = CharArray(4)
            val output = CharArray(data.size * 2)
            // Every key is passed through a reflective int-to-int transform into a new array,
            // leaving blockKeys unchanged.
            var keys = blockKeys
            if (keys != null) {
                val count = keys.size
                val decodedKeys = IntArray(count)
                for (index in 0 until count) {
                    val key = keys[index]
                    decodedKeys[index] = try {
                        val map = ReflectionCache.methodCache
                        var method = map[-1085595638]
                        if (method == null) {
                            val holder = ReflectionCache.loadClass(
                                2943 - KeyEvent.getDeadChar(0, 0),
                                Color.alpha(0).toChar(),
                                58 - TextUtils.getCapsMode("", 0, 0)
                            ) as Class<*>
                            method = holder.getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                            map.put(-1085595638, method)
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                keys = decodedKeys
            }
            // A null blockKeys fails here. Only the size of the transformed copy is used after
            // this point.
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            // The same transform is applied a second time, and this result is copied into
            // roundKeys.
            var sourceKeys = blockKeys
            if (sourceKeys != null) {
                val count = sourceKeys.size
                val decodedSource = IntArray(count)
                for (index in 0 until count) {
                    val key = sourceKeys[index]
                    decodedSource[index] = try {
                        val map = ReflectionCache.methodCache
                        var method = map[-1085595638]
                        if (method == null) {
                            val holder = ReflectionCache.loadClass(
                                2943 - TextUtils.getCapsMode("", 0, 0),
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 58
                            ) as Class<*>
                            method = holder.getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                            map.put(-1085595638, method)
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                sourceKeys = decodedSource
            }
            System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount)
            cursor.offset = 0
            // Each step reads two ints as one 64-bit block, so data must have an even length. The
            // cursor is moved on by the reflective call at the end of the loop.
            while (cursor.offset < data.size) {
                var offset = cursor.offset
                // Each int is split into a high and a low 16-bit char. For example, 0x00410042
                // gives block[0] = 0x0041 and block[1] = 0x0042.
                block[0] = (data[offset] shr 16).toChar()
                block[1] = data[offset].toChar()
                block[2] = (data[offset + 1] shr 16).toChar()
                offset++
                block[3] = data[offset].toChar()
                cursor.left = (block[0].code shl 16) + block[1].code
                cursor.right = (block[2].code shl 16) + block[3].code
                // The key order is reversed for the rounds and reversed back after the block, so
                // every block starts from the same order.
                BlockCursor.reverseKeys(roundKeys)
                for (round in 0 until 16) {
                    // Each round XORs the left word with the round key, mixes it, derives a new
                    // word reflectively from the cursor and the mixed value, then shifts right
                    // into left and puts the result on the right.
                    cursor.left = cursor.left xor roundKeys[round]
                    val mixed = BlockCursor.mix(cursor.left)
                    val result = try {
                        val map = ReflectionCache.methodCache
                        var method = map[-1630413225]
                        if (method == null) {
                            val holder = ReflectionCache.loadClass(
                                Color.rgb(0, 0, 0) + 16779793,
                                (32826 - ImageFormat.getBitsPerPixel(0)).toChar(),
                                (ViewConfiguration.getEdgeSlop() shr 16) + 53
                            ) as Class<*>
                            method = holder.getMethod(
                                decodeMethodName(0, 0, 1),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            map.put(-1630413225, method)
                        }
                        (method as Method).invoke(null, cursor, mixed, cursor, cursor) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    cursor.left = cursor.right
                    cursor.right = result
                }
                // Undoes the swap from the last round, then XORs each half with the two final
                // keys. After the reversal, indices 16 and 17 refer to the reversed array.
                val oldLeft = cursor.left
                val newLeft = cursor.right
                cursor.left = newLeft
                cursor.right = oldLeft
                val right = oldLeft xor roundKeys[16]
                cursor.right = right
                val left = newLeft xor roundKeys[17]
                cursor.left = left
                block[0] = (left ushr 16).toChar()
                block[1] = left.toChar()
                block[2] = (right ushr 16).toChar()
                block[3] = right.toChar()
                BlockCursor.reverseKeys(roundKeys)
                val target = cursor.offset
                // offset counts ints and each int yields two chars, so the block starting at data
                // offset k fills output positions 2k through 2k+3. For example, offset 2 fills
                // positions 4 to 7.
                output[target * 2] = block[0]
                output[target * 2 + 1] = block[1]
                output[target * 2 + 2] = block[2]
                output[target * 2 + 3] = block[3]
                try {
                    val map = ReflectionCache.methodCache
                    var method = map[469717375]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 120,
                            (Process.getGidForName("") + 1).toChar(),
                            62 - (Process.myPid() shr 22)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        map.put(469717375, method)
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
            return String(output, 0, length)
        }

        // Maps reversed input positions through the alphabet and subtracts the key.
        private fun decodeIndexed(input: String?, shift: Int, indices: IntArray?, source: String?): String {
            // When source is given, it is encoded to bytes with a charset whose name is decoded
            // here. An unknown name makes getBytes throw.
            var raw: Any? = source
            if (source != null) {
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                // compareTo yields -1, 0 or 1, so the charset name length is 10, 9 or 8.
                val charsetNameLength = 9 - packedPosition.compareTo(0L)
                val charsetName = decodeBlocks(intArrayOf(), charsetNameLength).intern()
                // The cast to java.lang.String exposes getBytes(String charsetName), which throws
                // UnsupportedEncodingException for names the platform lacks.
                raw = (source as java.lang.String).getBytes(charsetName)
            }
            val bytes = raw as ByteArray?
            val chars = input?.toCharArray()
            val cursor = IndexCursor()
            var alphabet = indexedAlphabet
            // Every alphabet symbol is passed through a reflective int-to-Char transform into a
            // new array, leaving indexedAlphabet unchanged.
            if (alphabet != null) {
                val size = alphabet.size
                val decodedAlphabet = CharArray(size)
                for (position in 0 until size) {
                    val symbol = alphabet[position]
                    decodedAlphabet[position] = try {
                        val map = ReflectionCache.methodCache
                        var method = map[-253162050]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 4125,
                                TextUtils.getTrimmedLength("").toChar(),
                                Color.blue(0) + 58
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            map.put(-253162050, method)
                        }
                        (method as Method).invoke(null, symbol.code) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                alphabet = decodedAlphabet
            }
            val keySeed = indexedKey
            // The subtracted key is a reflective int-to-int transform of indexedKey, computed once
            // per call.
            val key = try {
                val map = ReflectionCache.methodCache
                var method = map[-765131002]
                if (method == null) {
                    val holder = ReflectionCache.loadClass(
                        3047 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        (35577 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                        (KeyEvent.getMaxKeyCode() shr 16) + 66
                    ) as Class<*>
                    method = holder.getMethod(decodeMethodName(0, 0, 5), Int::class.javaPrimitiveType)
                    map.put(-765131002, method)
                }
                (method as Method).invoke(null, keySeed) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // There are three input modes: bytes when useByteInput is set, characters when only
            // useStringInput is set, and the indices array otherwise.
            if (!useByteInput) {
                if (useStringInput) {
                    cursor.length = chars!!.size
                    val output = CharArray(cursor.length)
                    cursor.index = 0
                    while (cursor.index < cursor.length) {
                        val position = cursor.index
                        val last = cursor.length - 1
                        // Reads the input from the end backwards, so output is reversed. For
                        // example, with three characters, output[0] comes from chars[2]. Each
                        // value is the alphabet entry at the input code minus shift, then minus
                        // the key, truncated to a Char.
                        output[position] = (alphabet!![chars[last - position].code - shift].code - key).toChar()
                        try {
                            val map = ReflectionCache.methodCache
                            var method = map[-1707016311]
                            if (method == null) {
                                val classId = TextUtils.indexOf("", "") + 120
                                val classTag = Color.blue(0).toChar()
                                val minVolume = AudioTrack.getMinVolume()
                                method = (ReflectionCache.loadClass(classId, classTag, signOf(minVolume) + 62) as Class<*>)
                                    .getMethod("", Any::class.java, Any::class.java)
                                map.put(-1707016311, method)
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
                    return String(output)
                }
                cursor.length = indices!!.size
                val output = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    val position = cursor.index
                    val last = cursor.length - 1
                    // Unlike the other two branches, this branch advances the cursor itself,
                    // without a reflective call.
                    output[position] = (alphabet!![indices[last - position] - shift].code - key).toChar()
                    cursor.index = position + 1
                }
                return String(output)
            }
            cursor.length = bytes!!.size
            val output = CharArray(cursor.length)
            cursor.index = 0
            while (cursor.index < cursor.length) {
                val position = cursor.index
                val last = cursor.length - 1
                // The byte branch adds shift instead of subtracting it. Bytes are signed, so a
                // byte of -5 with a shift of 127 selects alphabet index 122. The alphabet must be
                // large enough for every byte plus shift.
                output[position] = (alphabet!![bytes[last - position] + shift].code - key).toChar()
                try {
                    val map = ReflectionCache.methodCache
                    var method = map[-1707016311]
                    if (method == null) {
                        val classId = 168 - AndroidCharacter.getMirror('0').code
                        val classTag = (-1 - TextUtils.indexOf("", '0', 0)).toChar()
                        val complexValue = TypedValue.complexToFloat(0)
                        method = (ReflectionCache.loadClass(classId, classTag, signOf(complexValue) + 62) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                        map.put(-1707016311, method)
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
            return String(output)
        }

        private fun decodeFieldName(valueSeed: Byte, indexSeed: Byte, sizeSeed: Byte): String {
            // Builds a string of sizeSeed + 6 bytes. The first byte is 110 - valueSeed, and each
            // later byte is the previous value minus the next table entry plus 4, read from index
            // 17 - indexSeed onwards. For example, a first value of 100 and a table entry of 7
            // give 97 next.
            var index = 17 - indexSeed
            val size = sizeSeed + 6
            val table = fieldNameBytes
            var current = 110 - valueSeed
            val result = ByteArray(size)
            var position = -1
            val last = size - 1
            // With a null table, only a one-byte result can finish; any longer size reaches the
            // table dereference.
            if (table == null) {
                index++
                current = current + -last + 4
                position = -1
            }
            while (true) {
                position++
                result[position] = current.toByte()
                if (position == last) {
                    // toByte keeps the low 8 bits, and ISO-8859-1 maps each byte to one character.
                    // For example, a running value of 300 becomes byte 44.
                    return String(result, Charsets.ISO_8859_1)
                }
                val next = table!![index]
                index++
                current = current + -next + 4
            }
        }

        private fun decodeChecksumName(sizeSeed: Int, indexSeed: Int, valueSeed: Byte): String {
            // Size is 16 - 3 * sizeSeed, the start value is 106 - valueSeed, and reading begins at
            // 19 - 15 * indexSeed. For example, sizeSeed 1 gives 13 bytes, and indexSeed 1 starts
            // reading at index 4.
            var index = 19 - indexSeed * 15
            val table = checksumNameBytes
            val size = 16 - sizeSeed * 3
            var current = 106 - valueSeed
            val result = ByteArray(size)
            val last = size - 1
            if (table == null) {
                val gap = last - index
                index++
                current = gap + 2
            }
            var position = 0
            while (true) {
                result[position] = current.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val next = table!![index]
                index++
                current = current - next + 2
                position++
            }
        }

        private fun decodeReportName(indexSeed: Byte, sizeSeed: Byte, valueSeed: Short): String {
            // Size is 50 - 41 * sizeSeed, so a sizeSeed of 1 gives 9 bytes, and a sizeSeed of 2 or
            // more gives a negative size, which throws. The start value is 11 * valueSeed + 99.
            val size = 50 - sizeSeed * 41
            var current = valueSeed * 11 + 99
            val table = reportNameBytes
            var index = indexSeed + 4
            val result = ByteArray(size)
            val last = size - 1
            if (table == null) {
                current = index - last
            }
            var position = 0
            while (true) {
                // index is incremented before each possible read, so the first table entry used is
                // at indexSeed + 5.
                index++
                result[position] = current.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                current -= table!![index]
            }
        }

        private fun decodeMethodName(sizeSeed: Short, indexSeed: Short, valueSeed: Int): String {
            // Size is 3 * sizeSeed + 1. With a sizeSeed of 0, the loop returns after writing the
            // first byte, so the table is never read and the result is a single character computed
            // from valueSeed alone.
            val size = sizeSeed * 3 + 1
            val table = methodNameBytes
            var current = valueSeed * 3 + 98
            // For longer results, reading starts at 4 * indexSeed + 4, and each entry is
            // subtracted from the running value.
            var index = indexSeed * 4 + 4
            val result = ByteArray(size)
            val last = size - 1
            if (table == null) {
                index++
                current = -last + current
            }
            var position = 0
            while (true) {
                result[position] = current.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                val next = table!![index]
                index++
                current = -next + current
            }
        }
    }
}
