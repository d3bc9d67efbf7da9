/*
 * Holds a document type, a per-key usage limit and an auth option as a value with equality,
 * hashing and a text form. The getter and each override update two shared companion counters
 * modulo 128, and the parity of those counters picks some branches. toString builds three labels
 * through decodeString, which runs character pairs through 16 rounds of a helper method looked up
 * by reflection and memoized in ReflectionCache.methodCache. decodeName builds method names from
 * nameTable. The companion init calls initTables before resetting counters and keys, so the table
 * is set before the first decode.
 */
package com.fennevio.androidsdk.goid.internal

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import java.lang.reflect.Method

/**
 * All three constructor values are private and immutable; equals compares them in declaration
 * order, hashCode combines them and toString prints them in that order.
 */
class DocTypeConfig(private val docType: String, private val maxUsagesPerKey: Int, private val mDocAuthOption: String) {

    /**
     * The counter arithmetic only changes companion state and never the returned value; with
     * accessCounterB 1, step is 94, accessCounterA becomes 94, next is 189 and accessCounterB
     * becomes 61.
     */
    val docAuthOptionValue: String
        get() {
            val step = accessCounterB + 93
            val updated = step % 128
            accessCounterA = updated
            val value = mDocAuthOption
            val next = updated + 95
            accessCounterB = next % 128
            return value
        }

    override fun equals(other: Any?): Boolean {
        // Reference equality returns before any field is read.
        if (this === other) {
            val step = accessCounterA + 57
            accessCounterB = step % 128
            return true
        }
        // A null argument also fails this check, so null always gives false.
        if (other !is DocTypeConfig) {
            return false
        }
        if (docType != other.docType) {
            val step = accessCounterA + 49
            accessCounterB = step % 128
            return step % 2 == 0
        }
        if (maxUsagesPerKey != other.maxUsagesPerKey) {
            val step = accessCounterA + 23
            accessCounterB = step % 128
            return step % 2 == 0
        }
        if (mDocAuthOption != other.mDocAuthOption) {
            return false
        }
        return true
    }

    /**
     * The parity of accessCounterA + 37 picks the formula; with accessCounterA 0 the step is 37,
     * which is odd, so the 31-multiplier combination is used.
     */
    override fun hashCode(): Int {
        val step = accessCounterA + 37
        accessCounterB = step % 128
        val result: Int
        if (step % 2 != 0) {
            // Int overflow wraps silently here, as usual for 31-based hashes.
            result = (docType.hashCode() * 31 + maxUsagesPerKey) * 31 + mDocAuthOption.hashCode()
        } else {
            // A maxUsagesPerKey of zero throws ArithmeticException on this branch, and shr uses
            // only the low 5 bits of the option's hash as the shift count.
            result = (docType.hashCode() + 103) / maxUsagesPerKey / 39 shr mDocAuthOption.hashCode()
        }
        val next = accessCounterB + 79
        accessCounterA = next % 128
        if (next % 2 == 0) {
            return result
        }
        throw NullPointerException()
    }

    /**
     * Output order is label, docType, label, limit, label, option, then a closing parenthesis;
     * each label's length argument comes from platform calls, for example Color.blue(0) masks zero
     * and gives 0, so the first length is 28.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val firstLength = Color.blue(0) + 28
        val firstLabel = arrayOfNulls<Any>(1)
        decodeString("", firstLength, firstLabel)
        val withDocType = builder.append((firstLabel[0] as String).intern()).append(docType)
        val secondLength = 18 - Drawable.resolveOpacity(0, 0)
        val secondLabel = arrayOfNulls<Any>(1)
        decodeString("", secondLength, secondLabel)
        val withUsages = withDocType.append((secondLabel[0] as String).intern()).append(maxUsagesPerKey)
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        // The third length is 18 minus the sign of the global action key timeout.
        val thirdLength = 18 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
        val thirdLabel = arrayOfNulls<Any>(1)
        decodeString("", thirdLength, thirdLabel)
        val result = withUsages.append((thirdLabel[0] as String).intern()).append(mDocAuthOption).append(')').toString()
        val step = accessCounterA + 99
        accessCounterB = step % 128
        return result
    }

    /**
     * Companion state is shared by every instance and held in plain vars with no synchronization.
     */
    companion object {
        @JvmField
        var nameTable: ByteArray? = null

        @JvmField
        var nameSeed: Int = 0

        /**
         * The name counters drive the branch choices in decodeString; the access counters are
         * stepped by the instance members.
         */
        private var nameCounterA: Int = 0

        private var nameCounterB: Int = 1

        private var accessCounterA: Int = 0

        private var accessCounterB: Int = 1

        /**
         * The round keys go to the round helper as its last argument; the mix keys are folded into
         * the shifted term of each half-round.
         */
        private var firstRoundKey: Char = '\u210f'

        private var firstMixKey: Char = '\ua791'

        private var secondRoundKey: Char = '\ueba3'

        private var secondMixKey: Char = '\u4845'

        /**
         * The property initializers have already run, so this block sets the same values again
         * after initTables.
         */
        init {
            initTables()
            nameCounterA = 0
            nameCounterB = 1
            accessCounterA = 0
            accessCounterB = 1
            firstRoundKey = '\u210f'
            firstMixKey = '\ua791'
            secondRoundKey = '\ueba3'
            secondMixKey = '\u4845'
        }

        // Decodes character pairs in 16 rounds through reflectively resolved helpers.
        private fun decodeString(source: String, length: Int, out: Array<Any?>) {
            // The cursor's position only moves inside the reflective helper called after each
            // pair, so that helper must advance it or this loop never ends.
            val start = nameCounterA + 21
            nameCounterB = start % 128
            val chars = source.toCharArray()
            val cursor = CharPairDecodeCursor()
            // The result takes only the first length characters of this buffer, so length must not
            // exceed the source length.
            val decoded = CharArray(chars.size)
            cursor.position = 0
            val pair = CharArray(2)
            while (true) {
                var index = cursor.position
                if (index >= chars.size) {
                    out[0] = String(decoded, 0, length)
                    return
                }
                val step = nameCounterB + 125
                nameCounterA = step % 128
                // delta falls by 40503 each round and wraps as an Int: 58224, then 17721, then
                // -22782.
                var delta = 58224
                if (step % 2 != 0) {
                    pair[1] = chars[index]
                    pair[1] = chars[index * 1]
                } else {
                    pair[0] = chars[index]
                    index++
                    pair[1] = chars[index]
                }
                var round = 0
                while (true) {
                    // After the 16th round the pair is written back at the cursor position and the
                    // next slot.
                    if (round >= 16) {
                        val target = cursor.position
                        decoded[target] = pair[0]
                        decoded[target + 1] = pair[1]
                        try {
                            // The first call resolves the holder class through loadClass, builds
                            // the method name with decodeName and caches the Method under a fixed
                            // key, so later pairs skip reflection.
                            val cache = ReflectionCache.methodCache
                            var method = cache.get(-1319007418)
                            if (method == null) {
                                val holder = ReflectionCache.loadClass(
                                    (ViewConfiguration.getPressedStateDuration() shr 16) + 458,
                                    Color.blue(0).toChar(),
                                    Drawable.resolveOpacity(0, 0) + 68
                                ) as Class<*>
                                val first = (-1).toByte()
                                val second = (first + 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeName(first.toShort(), second, second.toShort(), nameOut)
                                method = holder.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                                cache.put(-1319007418, method)
                            }
                            (method as Method).invoke(null, cursor, cursor)
                        } catch (e: Throwable) {
                            // Unwrapping the cause of an InvocationTargetException lets callers
                            // see the helper's own exception.
                            throw e.cause ?: e
                        }
                        break
                    }
                    val roundStep = nameCounterB + 85
                    nameCounterA = roundStep % 128
                    val right = pair[1]
                    // The key term is truncated to 16 bits by toChar before it is added to the
                    // left value shifted left by 4.
                    val mixedLeft = (pair[0].code + delta) xor
                            ((pair[0].code shl 4) + (firstMixKey.code.toLong() xor 0xac029f26ee1abcf6uL.toLong()).toInt().toChar().code)
                    // Char codes are never negative, so ushr gives the same result as shr here.
                    val shiftedLeft = pair[0].code ushr 5
                    val firstKey = firstRoundKey
                    val cache = ReflectionCache.methodCache
                    val firstResult: Char = try {
                        var method = cache.get(-1581706326)
                        if (method == null) {
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            // The class id is 4652 minus the sign of the timeout.
                            val classId = 4652 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
                            val classKey = (TextUtils.indexOf("", '0') + 41564).toChar()
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val holder = ReflectionCache.loadClass(
                                classId,
                                classKey,
                                56 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = holder.getMethod("", intType, intType, intType, intType)
                            cache.put(-1581706326, method)
                        }
                        (method as Method).invoke(null, right.code, mixedLeft, shiftedLeft, firstKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[1] = firstResult
                    val left = pair[0]
                    val mixedRight = (pair[1].code + delta) xor
                            ((pair[1].code shl 4) + (secondMixKey.code.toLong() xor 0xac029f26ee1abcf6uL.toLong()).toInt().toChar().code)
                    val shiftedRight = pair[1].code ushr 5
                    val secondKey = secondRoundKey
                    val secondResult: Char = try {
                        // This uses the same cache key as the first half-round, so once the first
                        // lookup has run this branch never resolves again and both halves call one
                        // Method.
                        var method = cache.get(-1581706326)
                        if (method == null) {
                            val classId = (ViewConfiguration.getWindowTouchSlop() shr 8) + 4651
                            val classKey = (TextUtils.indexOf("", "", 0) + 41563).toChar()
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val holder = ReflectionCache.loadClass(
                                classId,
                                classKey,
                                57 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = holder.getMethod("", intType, intType, intType, intType)
                            cache.put(-1581706326, method)
                        }
                        (method as Method).invoke(null, left.code, mixedRight, shiftedRight, secondKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[0] = secondResult
                    delta -= 40503
                    round++
                }
            }
        }

        // Builds a method name from the name table; each byte becomes one Latin-1 character.
        private fun decodeName(tableOffset: Short, seed: Byte, lengthFactor: Short, out: Array<Any?>) {
            // decodeString passes a lengthFactor of 0, so length is 1 and the loop returns after
            // its first byte without reading the table.
            val length = lengthFactor * 4 + 1
            val table = nameTable
            var current = 104 - seed * 4
            var tableIndex = tableOffset + 4
            val bytes = ByteArray(length)
            val last = length - 1
            // When the table is null, the start value is shifted by last; a longer name would then
            // fail on the non-null assertion below.
            if (table == null) {
                current += last
            }
            var position = 0
            while (true) {
                bytes[position] = current.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                tableIndex++
                position++
                current = table!![tableIndex] + current
            }
        }

        @JvmStatic
        fun initTables() {
            nameTable = ByteArray(0)
            nameSeed = 184
        }
    }
}
