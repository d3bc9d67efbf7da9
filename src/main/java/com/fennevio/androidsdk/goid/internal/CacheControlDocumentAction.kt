/*
 * Wraps one call to CacheControl.processDocument in a suspending entry point, holding the control,
 * document, builder, index and document list from construction until invokeSuspend runs. The
 * companion keeps static state that decryptString shares and changes: a byte table read by
 * decodeString, the counters stateA and stateB that each loop step updates modulo 128, and the
 * encodedWords key source. decryptString transforms that key source one word at a time through a
 * method found by reflection, then runs each pair of input words through 16 rounds and writes four
 * chars per pair into the result. decodeString builds the method names for those reflective
 * lookups from running byte differences.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as ClassResolver
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fennevio.androidsdk.goid.document.Document
import java.lang.reflect.Method

/**
 * Suspending action that hands one document and its request builder to [CacheControl].
 */
internal class CacheControlDocumentAction(
    private val control: CacheControl,
    private val document: Document,
    private val builder: RequestBuilder,
    private val index: Int,
    private val documents: List<Document>
) {

    /**
     * Passes all five constructor values to CacheControl.processDocument unchanged and in
     * constructor order, and returns nothing.
     */
    suspend fun invokeSuspend() {
        CacheControl.processDocument(
            control,
            document,
            builder,
            index,
            documents
        )
    }

    companion object {
        /**
         * Difference table read by decodeString; it is a public var that initEncodedBytes sets and
         * any caller can replace.
         */
        var encodedBytes: ByteArray? = null
        /**
         * Set to 34 by initEncodedBytes.
         */
        var keyOffset = 0

        /**
         * Step counters: each loop pass adds a constant to one of them and stores the sum modulo
         * 128 in the other. In the first key pass the parity of that sum picks the branch.
         */
        private var stateA = 0
        private var stateB = 1
        /**
         * Key source for decryptString; both key passes read from it.
         */
        private var encodedWords: IntArray? = null

        /**
         * initEncodedBytes runs first so encodedBytes is set before decodeString can read it;
         * after that the counters start at 0 and 1.
         */
        init {
            initEncodedBytes()
            stateA = 0
            stateB = 1
            encodedWords = intArrayOf()
        }

        // Decrypts 32-bit words in pairs with a 16-round Feistel cipher; the round function and the
        // key transform are resolved by reflection and cached by key in ClassResolver.methodCache.
        private fun decryptString(values: IntArray, count: Int, out: Array<Any?>) {
            // Holds the left and right halves and the index of the current word pair; it is also
            // the argument passed to the reflected methods.
            val cipherBlock = CipherBlock()
            val chars = CharArray(4)
            // Two chars per input word, so a pair of words fills four slots. Only the first count
            // chars become the output string.
            val dest = CharArray(values.size * 2)
            var keys = encodedWords
            if (keys != null) {
                val source: IntArray = keys
                val size = source.size
                val transformed = IntArray(size)
                var pos = 0
                while (true) {
                    if (pos >= size) {
                        keys = transformed
                        break
                    }
                    // With stateA = 0, step is 75, so stateB becomes 75 and the odd step takes the
                    // else branch.
                    val step = stateA + 75
                    stateB = step % 128
                    if (step % 2 == 0) {
                        val word = source[pos]
                        val result = try {
                            val cache = ClassResolver.methodCache
                            // The method is resolved once and stored under this cache key; every
                            // branch uses the same key, so whichever branch runs first fills it.
                            var method = cache[-1085595638]
                            if (method == null) {
                                val maxVolume = AudioTrack.getMaxVolume()
                                val classId = (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 2942
                                val classKey = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                                val cpuTime = Process.getElapsedCpuTime()
                                val resolved = ClassResolver.loadClass(
                                    classId, classKey,
                                    59 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)
                                ) as Class<*>
                                val zero: Byte = 0
                                val name = arrayOfNulls<Any>(1)
                                // Offset 0, length 0 and seed 1 give decodeString a size of 1, so
                                // it returns a one-character name and never reads encodedBytes.
                                decodeString(zero, zero.toShort(), (zero + 1).toShort(), name)
                                method = resolved.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                                cache[-1085595638] = method
                            }
                            (method as Method).invoke(null, word) as Int
                        } catch (e: Throwable) {
                            // Rethrows the cause, so the caller sees the exception raised inside
                            // the invoked method rather than the reflection wrapper; a throwable
                            // without a cause is rethrown as is.
                            throw e.cause ?: e
                        }
                        transformed[pos] = result
                        pos /= 1
                    } else {
                        // Same transform as the even branch; only the arguments passed to
                        // ClassResolver.loadClass differ.
                        val word = source[pos]
                        val result = try {
                            val cache = ClassResolver.methodCache
                            var method = cache[-1085595638]
                            if (method == null) {
                                val resolved = ClassResolver.loadClass(
                                    View.getDefaultSize(0, 0) + 2943,
                                    ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                                    57 - MotionEvent.axisFromString("")
                                ) as Class<*>
                                val zero: Byte = 0
                                val name = arrayOfNulls<Any>(1)
                                decodeString(zero, zero.toShort(), (zero + 1).toShort(), name)
                                method = resolved.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                                cache[-1085595638] = method
                            }
                            (method as Method).invoke(null, word) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        transformed[pos] = result
                        pos++
                    }
                }
            }
            // If encodedWords is null, keys is still null here and the !! throws
            // NullPointerException.
            val keyLength = keys!!.size
            val key = IntArray(keyLength)
            // The second pass transforms encodedWords again from the original source, not from the
            // first pass's result, and its output is what is copied into key.
            var subKeys = encodedWords
            if (subKeys != null) {
                val source: IntArray = subKeys
                val size = source.size
                val transformed = IntArray(size)
                var pos = 0
                while (pos < size) {
                    // This pass reads stateB and writes stateA, the reverse of the first pass.
                    val step = stateB + 63
                    stateA = step % 128
                    if (step % 2 == 0) {
                        val word = source[pos]
                        val result = try {
                            val cache = ClassResolver.methodCache
                            var method = cache[-1085595638]
                            if (method == null) {
                                val resolved = ClassResolver.loadClass(
                                    ExpandableListView.getPackedPositionGroup(0L) + 2943,
                                    View.resolveSize(0, 0).toChar(),
                                    58 - View.resolveSize(0, 0)
                                ) as Class<*>
                                val zero: Byte = 0
                                val name = arrayOfNulls<Any>(1)
                                decodeString(zero, zero.toShort(), (zero + 1).toShort(), name)
                                method = resolved.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                                cache[-1085595638] = method
                            }
                            (method as Method).invoke(null, word) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        transformed[pos] = result
                        pos++
                    } else {
                        val word = source[pos]
                        val result = try {
                            val cache = ClassResolver.methodCache
                            var method = cache[-1085595638]
                            if (method == null) {
                                val classId = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 2943
                                val complexValue = TypedValue.complexToFloat(0)
                                val resolved = ClassResolver.loadClass(
                                    classId,
                                    (if (complexValue > 0f) 1 else if (complexValue == 0f) 0 else -1).toChar(),
                                    106 - AndroidCharacter.getMirror('0').code
                                ) as Class<*>
                                val zero: Byte = 0
                                val name = arrayOfNulls<Any>(1)
                                decodeString(zero, zero.toShort(), (zero + 1).toShort(), name)
                                method = resolved.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                                cache[-1085595638] = method
                            }
                            (method as Method).invoke(null, word) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        transformed[pos] = result
                        pos %= 1
                    }
                }
                subKeys = transformed
            }
            // Both passes produce arrays as long as encodedWords, so this copy fills key
            // completely.
            System.arraycopy(subKeys, 0, key, 0, keyLength)
            // Within this method, only this line sets index. Each pass of the loop below hands
            // cipherBlock to the reflected methods.
            cipherBlock.index = 0
            while (true) {
                var position = cipherBlock.index
                // Once index reaches the input length, the first count chars of dest become the
                // result.
                if (position >= values.size) {
                    out[0] = String(dest, 0, count)
                    return
                }
                val step = stateB + 11
                stateA = step % 128
                // Each pair of words splits into four 16-bit chars, high half first. For example,
                // values[p] = 0x00010002 gives chars 1 and 2, so left becomes 65538. Reading
                // position + 1 needs at least two words left.
                chars[0] = (values[position] shr 16).toChar()
                chars[1] = values[position].toChar()
                chars[2] = (values[position + 1] shr 16).toChar()
                position++
                chars[3] = values[position].toChar()
                cipherBlock.left = (chars[0].code shl 16) + chars[1].code
                cipherBlock.right = (chars[2].code shl 16) + chars[3].code
                // expandKey receives the key array before and after each block.
                CipherBlock.expandKey(key)
                // Each round XORs left with key[round] and passes mix(left) to the reflected
                // method. The old right then becomes left, and that method's result becomes the
                // new right.
                for (round in 0 until 16) {
                    cipherBlock.left = cipherBlock.left xor key[round]
                    val mixed = CipherBlock.mix(cipherBlock.left)
                    val next = try {
                        val cache = ClassResolver.methodCache
                        var method = cache[-1630413225]
                        if (method == null) {
                            val resolved = ClassResolver.loadClass(
                                TextUtils.lastIndexOf("", '0') + 2578,
                                (32827 - Color.green(0)).toChar(),
                                101 - AndroidCharacter.getMirror('0').code
                            ) as Class<*>
                            val zero: Byte = 0
                            val name = arrayOfNulls<Any>(1)
                            // A seed of 0 with length 0 again gives a one-character name, distinct
                            // from the one decoded with seed 1.
                            decodeString(zero, zero.toShort(), zero.toShort(), name)
                            method = resolved.getMethod(
                                name[0] as String,
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            cache[-1630413225] = method
                        }
                        (method as Method).invoke(null, cipherBlock, mixed, cipherBlock, cipherBlock) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    cipherBlock.left = cipherBlock.right
                    cipherBlock.right = next
                }
                // Undoes the swap from the last round, then XORs in key[16] and key[17], so key
                // must hold at least 18 words or this throws ArrayIndexOutOfBoundsException.
                val oldLeft = cipherBlock.left
                val oldRight = cipherBlock.right
                cipherBlock.left = oldRight
                cipherBlock.right = oldLeft
                val newRight = oldLeft xor key[16]
                cipherBlock.right = newRight
                val newLeft = oldRight xor key[17]
                cipherBlock.left = newLeft
                // Splits the halves back into chars in the same high-then-low order they were read
                // in.
                chars[0] = (newLeft ushr 16).toChar()
                chars[1] = newLeft.toChar()
                chars[2] = (newRight ushr 16).toChar()
                chars[3] = newRight.toChar()
                CipherBlock.expandKey(key)
                val blockIndex = cipherBlock.index
                // A pair at word index i fills dest[2i] through dest[2i + 3], matching the two
                // chars per word that dest was sized for.
                dest[blockIndex * 2] = chars[0]
                dest[blockIndex * 2 + 1] = chars[1]
                dest[blockIndex * 2 + 2] = chars[2]
                dest[blockIndex * 2 + 3] = chars[3]
                // Called once per block with cipherBlock in both parameters; its return value is
                // ignored, and the method is cached under its own key.
                try {
                    val cache = ClassResolver.methodCache
                    var method = cache[469717375]
                    if (method == null) {
                        val classId = 120 - Color.green(0)
                        val classKey = Gravity.getAbsoluteGravity(0, 0).toChar()
                        val fraction = TypedValue.complexToFraction(0, 0f, 0f)
                        method = (ClassResolver.loadClass(
                            classId, classKey,
                            (if (fraction > 0f) 1 else if (fraction == 0f) 0 else -1) + 62
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[469717375] = method
                    }
                    (method as Method).invoke(null, cipherBlock, cipherBlock)
                } catch (e: Throwable) {
                    // Unwraps the cause in the same way as the other reflective calls.
                    throw e.cause ?: e
                }
            }
        }

        // Rebuilds a byte string from running differences stored in encodedBytes.
        private fun decodeString(offset: Byte, length: Short, seed: Short, out: Array<Any?>) {
            // The first byte is 101 - 3 * seed. Each later byte subtracts the next encodedBytes
            // entry, and reading starts at 4 - 3 * offset because position is incremented before
            // each read. For example, length 2 gives 3 * 2 + 1 = 7 bytes and six reads.
            var value = 101 - seed * 3
            var position = 3 - offset * 3
            val encoded = encodedBytes
            val size = length * 3 + 1
            val decoded = ByteArray(size)
            val last = size - 1
            var index: Int
            // With a null table, the start value becomes last minus that value. If last is 0 the
            // loop returns before any read; otherwise the encoded!! read throws
            // NullPointerException.
            if (encoded == null) {
                index = 0
                value = last + -value
            } else {
                index = 0
            }
            while (true) {
                decoded[index] = value.toByte()
                position++
                val next = index + 1
                if (index == last) {
                    // This String constructor puts a high byte of 0 on each char, so every byte
                    // maps straight to a char from 0 to 255 without a charset.
                    out[0] = java.lang.String(decoded, 0).toString()
                    return
                }
                val delta = encoded!![position]
                index = next
                value += -delta
            }
        }

        /**
         * Replaces both the table and keyOffset. The companion's init calls this method, and any
         * later call resets both values.
         */
        fun initEncodedBytes() {
            encodedBytes = byteArrayOf()
            keyOffset = 34
        }
    }
}
