/*
 * Holds a query made of two optional ids, two optional EntryKind values and two optional byte
 * arrays, and gives it value semantics through equals, hashCode and toString. Each setter, getter
 * and override also moves the shared static counters stateIndex and stepCounter modulo 128.
 * Several of them throw when a counter sum has a given parity, so whether a call succeeds depends
 * on earlier calls made on any instance. toString builds its labels through decodeText, which
 * passes each char through two methods looked up by reflection and cached in ReflectCache.methods.
 * decodeSequence supplies the method names from emptyKey, which initTables fills when the
 * companion loads.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as ReflectCache
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import java.util.Arrays

// The static counters form parity checks; an unexpected parity faults on purpose.
class EncodedQuery private constructor(
    private var firstId: Int?,
    private var firstFold: EntryKind?,
    private var secondId: Int?,
    private var secondFold: EntryKind?,
    private var bytesA: ByteArray?,
    private var bytesB: ByteArray?
) {

    /**
     * The uid argument is ignored, so every field of the new query starts as null.
     */
    constructor(uid: Byte) : this(
        null,
        null,
        null,
        null,
        null,
        null
    )

    /**
     * Delegates with 0x00, so a query built without arguments also has all six fields null.
     */
    constructor() : this(0x00)

    fun getFirstFold(): EntryKind? {
        // The value is returned only when stateIndex + 93 is odd, that is when stateIndex is even.
        // For example, stateIndex 0 gives 93 and returns, while 1 gives 94 and throws. stepCounter
        // is written before the check, so it moves even when the call throws.
        val step = stateIndex + 93
        stepCounter = step % 128
        val fold = firstFold
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return fold
    }

    /**
     * Never throws: with stepCounter 1, stateIndex becomes 30 and stepCounter becomes (30 + 123) %
     * 128 = 25.
     */
    fun setFirstId(id: Int?) {
        val step = stepCounter + 29
        val state = step % 128
        stateIndex = state
        firstId = id
        stepCounter = (state + 123) % 128
    }

    fun setSecondId(id: Int?) {
        // secondId is stored before the parity check, so a thrown NullPointerException still
        // leaves the new id in place. With stateIndex 0, state is 21 and next is 146, which is
        // even, so the call returns and stateIndex becomes 18.
        val step = stateIndex + 21
        val state = step % 128
        stepCounter = state
        secondId = id
        val next = state + 125
        stateIndex = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    fun setFirstFold(fold: EntryKind?) {
        // Throws whenever state is odd, because odd + 67 is even. With stepCounter 1, state is 26
        // and next is 93, so the call returns and stepCounter becomes 93.
        val step = stepCounter + 25
        val state = step % 128
        stateIndex = state
        firstFold = fold
        val next = state + 67
        stepCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    fun setSecondFold(fold: EntryKind?) {
        // Throws whenever state is odd. With stepCounter 1, state is 66 and next is 109, so the
        // call returns with stepCounter 109.
        val step = stepCounter + 65
        val state = step % 128
        stateIndex = state
        secondFold = fold
        val next = state + 43
        stepCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    fun setBytesB(bytes: ByteArray?) {
        // Throws when stepCounter is even, since even + 17 is odd. With stepCounter 1, next is 18,
        // so the call returns and stateIndex ends at 18.
        val counter = stepCounter
        stateIndex = (counter + 9) % 128
        bytesB = bytes
        val next = counter + 17
        stateIndex = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    fun setBytesA(bytes: ByteArray?) {
        // Never throws, and only stateIndex changes, ending at (stepCounter + 19) % 128. The array
        // is kept as given, so later changes by the caller show up in equals and hashCode.
        val counter = stepCounter
        stateIndex = (counter + 79) % 128
        bytesA = bytes
        stateIndex = (counter + 19) % 128
    }

    override fun toString(): String {
        // Each label comes from decodeText, called with an empty text and an offset computed from
        // platform calls, and the result is interned. A null field is appended as the text "null".
        val builder = StringBuilder()
        val firstOut = arrayOfNulls<Any>(1)
        decodeText("", -1 - KeyEvent.getModifierMetaStateMask().toByte(), firstOut)
        builder.append((firstOut[0] as String).intern()).append(firstId)
        val secondOut = arrayOfNulls<Any>(1)
        decodeText("", TextUtils.indexOf("", ""), secondOut)
        builder.append((secondOut[0] as String).intern()).append(firstFold)
        val thirdOut = arrayOfNulls<Any>(1)
        decodeText("", -1 - KeyEvent.getModifierMetaStateMask().toByte(), thirdOut)
        builder.append((thirdOut[0] as String).intern()).append(secondId)
        val fourthOut = arrayOfNulls<Any>(1)
        decodeText("", -1 - MotionEvent.axisFromString(""), fourthOut)
        builder.append((fourthOut[0] as String).intern()).append(secondFold)
        // The offset is the sign of the uptime minus one, so a positive uptime passes 0.
        val uptimeMillis = SystemClock.uptimeMillis()
        val fifthOut = arrayOfNulls<Any>(1)
        decodeText(
            "",
            (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1,
            fifthOut
        )
        builder.append((fifthOut[0] as String).intern())
        // Arrays.toString prints the contents of the array, while a null array leaves bytesAText
        // null, which the builder appends as "null".
        val ownBytesA = bytesA
        var bytesAText: String? = null
        if (ownBytesA != null) {
            stateIndex = (stepCounter + 107) % 128
            bytesAText = Arrays.toString(ownBytesA)
            stepCounter = (stateIndex + 125) % 128
        }
        builder.append(bytesAText)
        val sixthOut = arrayOfNulls<Any>(1)
        decodeText("", KeyEvent.getDeadChar(0, 0), sixthOut)
        builder.append((sixthOut[0] as String).intern())
        val ownBytesB = bytesB
        var bytesBText: String? = null
        if (ownBytesB != null) {
            bytesBText = Arrays.toString(ownBytesB)
            stepCounter = (stateIndex + 107) % 128
        }
        return builder.append(bytesBText).append(')').toString()
    }

    override fun equals(other: Any?): Boolean {
        // The class must match exactly, so a subclass instance is never equal. EntryKind values
        // are compared by reference and byte arrays by content, and the counters move on some of
        // the return paths.
        if (this === other) {
            stepCounter = (stateIndex + 105) % 128
            return true
        }
        if (EncodedQuery::class.java != other?.javaClass) return false
        val query = other as EncodedQuery
        if (firstId != query.firstId) return false
        if (firstFold !== query.firstFold) {
            stateIndex = (stepCounter + 25) % 128
            return false
        }
        if (secondId != query.secondId) return false
        if (secondFold !== query.secondFold) return false
        val ownBytesA = bytesA
        if (ownBytesA == null) {
            if (query.bytesA != null) {
                stepCounter = (stateIndex + 105) % 128
                return false
            }
        } else {
            val otherBytesA = query.bytesA ?: return false
            if (!Arrays.equals(ownBytesA, otherBytesA)) return false
        }
        val ownBytesB = bytesB
        if (ownBytesB != null) {
            val otherBytesB = query.bytesB
            if (otherBytesB == null) {
                stepCounter = (stateIndex + 5) % 128
                return false
            }
            if (!Arrays.equals(ownBytesB, otherBytesB)) return false
        } else if (query.bytesB != null) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Throws when stepCounter is even, because even + 97 is odd. Otherwise it folds each field
        // with a multiplier of 31 and a null field counts as 0, so an all-null query hashes to 0.
        // With only firstId = 1 set, the result is 31^5 = 28629151. Larger values wrap on Int
        // overflow.
        val counter = stepCounter
        val step = counter + 97
        stateIndex = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        val firstValue = firstId ?: run {
            stateIndex = (counter + 3) % 128
            0
        }
        var result = firstValue * 31
        result = (result + (firstFold?.hashCode() ?: 0)) * 31
        result = (result + (secondId ?: 0)) * 31
        val fold = secondFold
        val foldHash = if (fold != null) {
            stateIndex = (stepCounter + 7) % 128
            fold.hashCode()
        } else {
            0
        }
        result = (result + foldHash) * 31
        val ownBytesA = bytesA
        val bytesAHash = if (ownBytesA != null) {
            stateIndex = (stepCounter + 53) % 128
            Arrays.hashCode(ownBytesA)
        } else {
            0
        }
        result = (result + bytesAHash) * 31
        val ownBytesB = bytesB
        var bytesBHash = 0
        if (ownBytesB != null) {
            stateIndex = (stepCounter + 21) % 128
            bytesBHash = Arrays.hashCode(ownBytesB)
        }
        return result + bytesBHash
    }

    companion object {
        /**
         * This is the table that decodeSequence reads, and initTables sets it to an empty array.
         */
        @JvmField
        var emptyKey: ByteArray? = null

        @JvmField
        var keyOffset: Int = 0

        /**
         * This block must stay after the emptyKey and keyOffset declarations. Otherwise their
         * initializers would run later and reset the values to null and 0.
         */
        init {
            initTables()
        }

        private var rotateIndex: Int = 0
        private var rotateStep: Int = 1
        private var stateIndex: Int = 0
        private var stepCounter: Int = 1
        private var key: Long = -4785637640815696491L

        // Decodes an obfuscated string with the help of reflectively resolved methods.
        private fun decodeText(text: String?, offset: Int, out: Array<Any?>) {
            // rotateStep is only read in this file, so with its initial value 1 the sum is 68,
            // which is even, and the throwing branch is not taken.
            var step = rotateStep
            rotateIndex = (step + 61) % 128
            val chars: CharArray?
            if (text == null) {
                chars = null
            } else {
                step += 67
                rotateIndex = step % 128
                if (step % 2 != 0) {
                    text.toCharArray()
                    throw NullPointerException()
                }
                chars = text.toCharArray()
            }
            // Positions 0 to 3 of the decoded array act as a mixing key. From position 4 on, each
            // char is XORed with decoded[position % 4], passed through the first reflective method
            // together with its index and key, and written back.
            val cursor = DecodeCursor()
            val decoded = DecodeCursor.decode(key xor 0xcbaa188a7c90ecb5uL.toLong(), chars, offset)
            cursor.position = 4
            // The loop ends only once cursor.position reaches decoded.size, so it relies on the
            // second reflective call moving the cursor forward.
            while (true) {
                val position = cursor.position
                if (position >= decoded.size) {
                    // The first four chars are left out of the result because they served only as
                    // the mixing key.
                    out[0] = String(decoded, 4, decoded.size - 4)
                    return
                }
                rotateIndex = (rotateStep + 35) % 128
                val index = position - 4
                cursor.index = index
                val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                val methods = ReflectCache.methods
                val decodedChar: Char
                try {
                    // Each method is resolved once, using a class from ReflectCache.loadClass and
                    // a name from decodeSequence, and is then reused from the cache under its key.
                    var method = methods[1367243564]
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val cls = ReflectCache.loadClass(
                            3001 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                            46 - KeyEvent.normalizeMetaState(0)
                        ) as Class<*>
                        val name = decodeSequence(0, 0, 0)
                        method = cls.getMethod(
                            name,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        methods[1367243564] = method
                    }
                    decodedChar = (method as Method).invoke(null, mixed, index.toLong(), key) as Char
                } catch (e: Throwable) {
                    // Unwraps the exception thrown inside the invoked method, so callers see the
                    // underlying failure instead of the reflection wrapper.
                    throw e.cause ?: e
                }
                decoded[position] = decodedChar
                try {
                    var method = methods[-1394834828]
                    if (method == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val cls = ReflectCache.loadClass(
                            -16773807 - Color.rgb(0, 0, 0),
                            ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 6272).toChar(),
                            52 - View.MeasureSpec.makeMeasureSpec(0, 0)
                        ) as Class<*>
                        method = cls.getMethod(decodeSequence(1, 0, 0), Any::class.java, Any::class.java)
                        methods[-1394834828] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Builds a short name from the seed values and the key table.
        private fun decodeSequence(seed: Short, count: Byte, start: Byte): String {
            // With count 0 the length is 1, so the loop writes only the starting value and returns
            // without indexing the table. When the table is null, the starting value is replaced
            // by position minus length.
            val length = 1 - count * 3
            var value = 118 - seed * 50
            val table = emptyKey
            var position = start * 3 + 4
            val result = ByteArray(length)
            if (table == null) {
                value = -length + position
                position++
            }
            var index = 0
            while (true) {
                result[index] = value.toByte()
                if (++index == length) {
                    // ISO_8859_1 maps each byte to exactly one char, so the string length equals
                    // length.
                    return String(result, Charsets.ISO_8859_1)
                }
                val next = table!![position]
                position++
                value = -next + value
            }
        }

        @JvmStatic
        fun initTables() {
            emptyKey = byteArrayOf()
            keyOffset = 236
        }
    }
}
