/*
 * Holds the single response string that Gson maps from a JSON field, with equality and hashing
 * based only on that string. toString adds a prefix decoded at runtime by decryptToString. That
 * routine runs a 16-round Feistel structure over pairs of packed ints, with key words and a round
 * function supplied by helpers loaded through reflection and cached in DynamicLoader.methodCache.
 * decodeChunk builds the helper method names from encodedBytes, which the companion's init fills
 * in. The companion's counters are shared by all instances and kept modulo 128.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as DynamicLoader
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method

/**
 * SerializedName binds this private field to the JSON key "response", so Gson can fill it without
 * a setter.
 */
class ResponseData(@field:SerializedName("response") private val response: String) {

    fun response(): String {
        val next = callCounter + 65
        callToggle = next % 128
        if (next % 2 != 0) {
            return response
        }
        throw NullPointerException()
    }

    /**
     * Checks identity first, then the type, then string content, so two instances with equal
     * strings compare equal.
     */
    override fun equals(other: Any?): Boolean {
        var toggle = callToggle
        val next = toggle + 13
        callCounter = next % 128
        if (next % 2 == 0) {
            if (this === other) {
                return true
            }
            if (other !is ResponseData) {
                toggle += 33
                callCounter = toggle % 128
                return false
            }
            if (response == other.response) {
                val parity = callToggle + 81
                callCounter = parity % 128
                if (parity % 2 == 0) {
                    return true
                }
                throw NullPointerException()
            }
            return false
        }
        throw NullPointerException()
    }

    /**
     * The hash comes only from response, which matches the fields that equals compares.
     */
    override fun hashCode(): Int {
        val next = callCounter + 103
        callToggle = next % 128
        if (next % 2 != 0) {
            val hash = response.hashCode()
            val after = callCounter + 109
            callToggle = after % 128
            return hash
        }
        response.hashCode()
        throw NullPointerException()
    }

    /**
     * Builds the decoded prefix, the raw response and a closing ')'; the prefix is decoded again
     * on each call.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        val prefix = arrayOfNulls<Any>(1)
        // Any fading edge length below 65536 shifts to 0, which makes the requested output length
        // 27.
        decryptToString(intArrayOf(), 27 - (ViewConfiguration.getFadingEdgeLength() shr 16), prefix)
        sb.append((prefix[0] as String).intern())
        sb.append(response)
        sb.append(')')
        val text = sb.toString()
        val next = callToggle + 73
        callCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return text
    }

    companion object {
        @JvmField
        var encodedBytes: ByteArray? = null

        @JvmField
        var encodedSeed = 0

        /**
         * Companion initializers run in declaration order, so this block runs before the private
         * fields below get their values; initTables sets only encodedBytes and encodedSeed.
         */
        init {
            initTables()
        }

        private var decodeCounter = 0
        private var decodeToggle = 1
        private var callCounter = 0
        private var callToggle = 1
        /**
         * Raw key words. Each call to decryptToString maps them through a reflective int-to-int
         * helper into new arrays, so this array itself is never modified.
         */
        private var keySchedule: IntArray? = intArrayOf()

        @JvmStatic
        fun initTables() {
            encodedBytes = byteArrayOf()
            encodedSeed = 129
        }

        // Rethrows the cause of a failed reflective call instead of its wrapper.
        private inline fun <T> unwrapInvocation(call: () -> T): T =
            try {
                call()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

        private inline fun cachedMethod(key: Int, lookup: () -> Method): Method {
            val cache = DynamicLoader.methodCache
            var method = cache[key]
            if (method == null) {
                method = lookup()
                cache[key] = method
            }
            return method as Method
        }

        /**
         * Decrypts pairs of packed ints block by block with the transformed key schedule
         * and stores the first [outputLength] chars as a string in result[0].
         */
        @JvmStatic
        private fun decryptToString(data: IntArray, outputLength: Int, result: Array<Any?>) {
            // CipherBlock carries index, left and right, and the reflective helpers receive it as
            // an argument.
            val block = CipherBlock()
            val chunk = CharArray(4)
            // Each input int yields two chars, its high and low 16 bits, so 4 ints give 8 chars.
            val output = CharArray(data.size * 2)
            var key = keySchedule
            // This first mapping of the key words is used only to size roundKeys; the second loop
            // repeats the same helper to fill them.
            if (key != null) {
                val size = key.size
                val transformed = IntArray(size)
                val next = decodeToggle + 13
                decodeCounter = next % 128
                for (index in 0 until size) {
                    val word = key[index]
                    transformed[index] = unwrapInvocation {
                        cachedMethod(-1085595638) {
                            val loaded = DynamicLoader.loadClass(
                                TextUtils.indexOf("", "") + 2943,
                                View.MeasureSpec.getMode(0).toChar(),
                                View.MeasureSpec.getMode(0) + 58
                            ) as Class<*>
                            val first: Byte = 0
                            val second = first
                            val name = arrayOfNulls<Any>(1)
                            decodeChunk(first, second.toShort(), second, name)
                            loaded.getMethod(name[0] as String, Int::class.java)
                        }.invoke(null, word) as Int
                    }
                }
                key = transformed
            }
            val keySize = key!!.size
            val roundKeys = IntArray(keySize)
            var sourceKey = keySchedule
            if (sourceKey != null) {
                var next = decodeCounter + 91
                decodeToggle = next % 128
                val size = sourceKey.size
                val transformed = IntArray(size)
                for (index in 0 until size) {
                    val word = sourceKey[index]
                    transformed[index] = unwrapInvocation {
                        cachedMethod(-1085595638) {
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val loaded = DynamicLoader.loadClass(
                                View.resolveSize(0, 0) + 2943,
                                (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                                58 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                            ) as Class<*>
                            val first: Byte = 0
                            val second = first
                            val name = arrayOfNulls<Any>(1)
                            decodeChunk(first, second.toShort(), second, name)
                            loaded.getMethod(name[0] as String, Int::class.java)
                        }.invoke(null, word) as Int
                    }
                }
                next = decodeCounter + 29
                decodeToggle = next % 128
                sourceKey = transformed
            }
            // The mapped words go into roundKeys so that permuteKey can change them without
            // touching keySchedule.
            System.arraycopy(sourceKey, 0, roundKeys, 0, keySize)
            block.index = 0
            // The loop advances only if the helper at the end changes block.index, and it reads
            // data[index + 1], so the index must stay below data.size - 1.
            while (block.index < data.size) {
                val index = block.index
                // Example: 0x00410042 splits into chunk[0] = 0x0041 and chunk[1] = 0x0042, and the
                // shift and add below rebuild 0x00410042.
                chunk[0] = (data[index] shr 16).toChar()
                chunk[1] = data[index].toChar()
                chunk[2] = (data[index + 1] shr 16).toChar()
                chunk[3] = data[index + 1].toChar()
                block.left = (chunk[0].code shl 16) + chunk[1].code
                block.right = (chunk[2].code shl 16) + chunk[3].code
                // permuteKey runs before and after each block, so each pair sees the round keys in
                // a changed order.
                CipherBlock.permuteKey(roundKeys)
                // Each round XORs left with its round key, mixes it, lets the helper combine the
                // result with the block, then moves right into left and the combined value into
                // right.
                for (round in 0 until 16) {
                    block.left = block.left xor roundKeys[round]
                    val mixed = CipherBlock.mix(block.left)
                    val combined = unwrapInvocation {
                        cachedMethod(-1630413225) {
                            val floatValue = TypedValue.complexToFloat(0)
                            val loaded = DynamicLoader.loadClass(
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 2577,
                                (AndroidCharacter.getMirror('0').code + 32779).toChar(),
                                (if (floatValue > 0.0f) 1 else if (floatValue == 0.0f) 0 else -1) + 53
                            ) as Class<*>
                            // With encodedSeed 129, 129 and 7 is 1, so decodeChunk gets seed 1 and
                            // size 0 and returns one byte with value 1 * 3 + 98 = 101.
                            val first = (encodedSeed and 7).toByte()
                            val second = (first - 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeChunk(first, second.toShort(), second, name)
                            loaded.getMethod(
                                name[0] as String,
                                Any::class.java,
                                Int::class.java,
                                Any::class.java,
                                Any::class.java
                            )
                        }.invoke(null, block, mixed, block, block) as Int
                    }
                    block.left = block.right
                    block.right = combined
                }
                // Undoes the last swap, then XORs with roundKeys[16] and roundKeys[17], so the
                // schedule needs at least 18 words.
                val previousLeft = block.left
                val newLeft = block.right
                block.left = newLeft
                block.right = previousLeft
                val right = previousLeft xor roundKeys[16]
                block.right = right
                val left = newLeft xor roundKeys[17]
                block.left = left
                chunk[0] = (left ushr 16).toChar()
                chunk[1] = left.toChar()
                chunk[2] = (right ushr 16).toChar()
                chunk[3] = right.toChar()
                CipherBlock.permuteKey(roundKeys)
                // The four chars go to output starting at twice the block index; with a step of 2
                // per pair, the blocks land back to back.
                val position = block.index
                output[position * 2] = chunk[0]
                output[position * 2 + 1] = chunk[1]
                output[position * 2 + 2] = chunk[2]
                output[position * 2 + 3] = chunk[3]
                unwrapInvocation {
                    cachedMethod(469717375) {
                        val loaded = DynamicLoader.loadClass(
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 120,
                            (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                            62 - TextUtils.indexOf("", "", 0, 0)
                        ) as Class<*>
                        loaded.getMethod("", Any::class.java, Any::class.java)
                    }.invoke(null, block, block)
                }
            }
            // outputLength can trim the output but must not exceed data.size * 2, or the String
            // constructor throws.
            result[0] = String(output, 0, outputLength)
        }

        /**
         * Builds a short string from the encoded byte table and stores it in result[0].
         */
        @JvmStatic
        private fun decodeChunk(seed: Byte, offset: Short, size: Byte, result: Array<Any?>) {
            // A size of 0 gives length 1, so only value is written and the table is never indexed.
            // A null table adds length to value and advances index by one.
            val length = 1 - size * 3
            var index = 4 - offset * 3
            var value = seed * 3 + 98
            val table = encodedBytes
            val bytes = ByteArray(length)
            var position = 0
            if (table == null) {
                value += length
                index++
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    result[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value += table!![index]
                index++
                position = next
            }
        }
    }
}
