/*
 * Holds an optional JOSE object type and content-type string and provides equality, a hash,
 * accessors and a text form for them. toString builds its text around pieces made by decode, a
 * sixteen-round block routine over pairs of ints whose round keys are derived from keySchedule.
 * decode and its round step reach static methods through reflection. Each method is found once
 * through MethodCache.classFor and getMethod, named by decodeName, and cached under a fixed int
 * key. The companion's init fills nameBytes and nameSeed before decodeName can run, and the public
 * methods here also advance the shared stateStep and stateIndex counters.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as MethodCache
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.nimbusds.jose.JOSEObjectType
import java.lang.reflect.Method

public class JoseHeaderType private constructor(private val type: JOSEObjectType?, private val cty: String?) {
    /**
     * The marker byte is not stored. This constructor and the no-argument one both leave type and
     * cty null.
     */
    public constructor(marker: Byte) : this(null, null)

    public constructor() : this(0.toByte())

    public companion object {
        // decodeName reads this table; each byte it reads is subtracted from a running value to
        // form the next char of a method name.
        @JvmField
        public var nameBytes: ByteArray? = null

        // Only the low two bits are used, as the seed that decode passes to decodeName. 205 and 3
        // gives 1.
        @JvmField
        public var nameSeed: Int = 0

        init {
            // Runs once when the companion loads, so the table and seed are set before any decode
            // call.
            initNameTable()
        }

        private var decodeCounter = 0

        private var decodeState = 1

        // Step counters updated on every call; some step values make a call fail.
        private var stateIndex = 0

        private var stateStep = 1

        // Source words for decode's round keys. Each word passes through a reflected static
        // int-to-int method before use.
        private var keySchedule: IntArray? = intArrayOf()

        @JvmStatic
        public fun initNameTable() {
            nameBytes = byteArrayOf()
            nameSeed = 205
        }

        // Decodes a block-enciphered string; each input int pair yields four chars.
        private fun decode(input: IntArray, length: Int, out: Array<Any?>) {
            // BlockState carries the current block index and the left and right halves. The same
            // object is passed into the reflected calls made for each round and each block.
            val state = BlockState()
            val block = CharArray(4)
            // Every input int yields two chars, so the buffer is twice the input size. The length
            // argument then picks how many of these chars form the result.
            val chars = CharArray(input.size * 2)
            var working: IntArray? = keySchedule
            // The first pass maps keySchedule only to fix the size of roundKeys. The second pass
            // below repeats the same mapping and supplies the values that are copied in.
            if (working != null) {
                val size = working.size
                val mapped = IntArray(size)
                var position = 0
                while (position < size) {
                    val word = working[position]
                    val value: Int = try {
                        val args = arrayOf<Any?>(word)
                        val cache = MethodCache.cache
                        // The method is looked up by a fixed int key, so reflection runs only on
                        // the first miss. Later words and calls reuse the cached Method.
                        var method = cache[-1085595638]
                        if (method == null) {
                            val classId = View.resolveSizeAndState(0, 0, 0) + 2943
                            val maxVolume = AudioTrack.getMaxVolume()
                            val owner = MethodCache.classFor(
                                classId,
                                ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 58
                            ) as Class<*>
                            // With nameSeed 205, seed is 1 and offset is 0, so decodeName gets
                            // count 0 and start -1 and builds a one-char name.
                            val seed = (nameSeed and 3).toByte()
                            val offset = (seed - 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(seed, offset.toInt(), (offset - 1).toByte().toShort(), name)
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache.put(-1085595638, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions thrown by the target, so the cause is
                        // rethrown to surface the original error. Without a cause, the caught
                        // throwable itself propagates.
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    mapped[position] = value
                    position++
                    decodeState = (decodeCounter + 35) % 128
                }
                working = mapped
            }
            // working is either keySchedule or its mapped copy, so keySchedule must be non-null
            // here.
            val size = working!!.size
            val roundKeys = IntArray(size)
            var source: IntArray? = keySchedule
            if (source != null) {
                val sourceSize = source.size
                val mapped = IntArray(sourceSize)
                for (position in 0 until sourceSize) {
                    val word = source[position]
                    val value: Int = try {
                        val args = arrayOf<Any?>(word)
                        val cache = MethodCache.cache
                        var method = cache[-1085595638]
                        if (method == null) {
                            val owner = MethodCache.classFor(
                                2943 - View.MeasureSpec.getMode(0),
                                View.MeasureSpec.getSize(0).toChar(),
                                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 58
                            ) as Class<*>
                            val seed = (nameSeed and 3).toByte()
                            val offset = (seed - 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(seed, offset.toInt(), (offset - 1).toByte().toShort(), name)
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache.put(-1085595638, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    mapped[position] = value
                }
                decodeState = (decodeCounter + 51) % 128
                source = mapped
            }
            // roundKeys needs at least 18 entries: the rounds read keys 0 to 15, and the final
            // step reads keys 16 and 17.
            System.arraycopy(source, 0, roundKeys, 0, size)
            state.index = 0
            while (true) {
                val position = state.index
                if (position >= input.size) {
                    break
                }
                decodeState = (decodeCounter + 109) % 128
                // Each int splits into a high and a low 16-bit char, and two ints form the left
                // and right halves of the block. This assumes input has an even number of ints
                // from every block start.
                block[0] = (input[position] shr 16).toChar()
                block[1] = input[position].toChar()
                block[2] = (input[position + 1] shr 16).toChar()
                block[3] = input[position + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // For every block, toggleKey is called once here before the rounds and again after
                // the output chars are formed.
                BlockState.toggleKey(roundKeys)
                var round = 0
                // In each of the sixteen rounds, left is xored with that round's key and mixed.
                // The mixed value and the state go to a reflected method, and the halves then
                // shift so that its result becomes the new right.
                while (round < 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = BlockState.mix(state.left)
                    val value: Int = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = state
                        args[2] = state
                        args[1] = mixed
                        args[0] = state
                        val cache = MethodCache.cache
                        var method = cache[-1630413225]
                        if (method == null) {
                            val owner = MethodCache.classFor(
                                2577 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                ((KeyEvent.getMaxKeyCode() shr 16) + 32827).toChar(),
                                52 - TextUtils.lastIndexOf("", '0', 0)
                            ) as Class<*>
                            // Seed 0 gives count 0 and start -1, so this name is also one char
                            // long.
                            val seed = 0.toByte()
                            val offset = seed
                            val name = arrayOfNulls<Any>(1)
                            decodeName(seed, offset.toInt(), (offset - 1).toByte().toShort(), name)
                            method = owner.getMethod(
                                name[0] as String,
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            cache.put(-1630413225, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    state.left = state.right
                    state.right = value
                    round++
                    decodeState = (decodeCounter + 107) % 128
                }
                // Undoes the swap made by the last round. Right is then xored with key 16 and left
                // with key 17 before both halves are split back into four chars.
                val oldLeft = state.left
                state.left = state.right
                val swappedLeft = state.left
                state.right = oldLeft
                val newRight = oldLeft xor roundKeys[16]
                state.right = newRight
                val newLeft = swappedLeft xor roundKeys[17]
                state.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockState.toggleKey(roundKeys)
                // The output position is twice state.index. With index 2 the block fills chars 4
                // to 7, which matches two input ints per four output chars.
                val target = state.index
                chars[target * 2] = block[0]
                chars[target * 2 + 1] = block[1]
                chars[target * 2 + 2] = block[2]
                chars[target * 2 + 3] = block[3]
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val cache = MethodCache.cache
                    var method = cache[469717375]
                    if (method == null) {
                        // The method name here is passed directly instead of being built by
                        // decodeName.
                        method = (MethodCache.classFor(
                            119 - ExpandableListView.getPackedPositionChild(0L),
                            (-1 - TextUtils.indexOf("", '0')).toChar(),
                            Drawable.resolveOpacity(0, 0) + 62
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache.put(469717375, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // length can be shorter than chars, which trims trailing chars from the last block.
            out[0] = String(chars, 0, length)
        }

        private fun decodeName(base: Byte, count: Int, start: Short, out: Array<Any?>) {
            // size is 1 - 2 * count, so count 0 gives one byte and count -1 gives three. value
            // starts at 101 - 3 * base.
            val size = 1 - count * 2
            var value = 101 - base * 3
            // position starts at start + 4 and advances before each table read. For example, start
            // -1 makes the first read at index 4.
            var position = start + 4
            val source = nameBytes
            val result = ByteArray(size)
            val last = size - 1
            var index = 0
            // With no table, the start value is lowered by last. The table is read only when more
            // than one byte is needed.
            if (source == null) {
                value += -last
            }
            while (true) {
                result[index] = value.toByte()
                val next = index + 1
                position++
                if (index == last) {
                    // Each byte becomes the char with the same low eight bits.
                    out[0] = String(CharArray(size) { (result[it].toInt() and 0xff).toChar() })
                    return
                }
                value += -source!![position]
                index = next
            }
        }
    }

    /**
     * Returns cty. With stateStep 1, step is 102, which is even; index 102 + 115 = 217 then sets
     * stateStep to 89, and the odd 217 returns the result.
     */
    public fun contentType(): String? {
        val step = stateStep + 101
        var index = step % 128
        stateIndex = index
        val result: String?
        if (step % 2 != 0) {
            result = cty
            val failure = 82 / 0
        } else {
            result = cty
        }
        index += 115
        stateStep = index % 128
        if (index % 2 != 0) {
            return result
        }
        val failure = 10 / 0
        return result
    }

    /**
     * For the same instance, the result is step % 2 == 0 rather than true outright. With stateStep
     * 1, step 92 is even, so it returns true.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            val step = stateStep + 91
            stateIndex = step % 128

            return step % 2 == 0
        }

        if (other !is JoseHeaderType) {
            // A non-JoseHeaderType argument returns false when the step is odd. For example,
            // stateIndex 0 gives step 23.
            val index = stateIndex
            stateStep = (index + 47) % 128
            val step = index + 23
            stateStep = step % 128
            if (step % 2 != 0) {
                return false
            }
            throw NullPointerException()
        }

        val regions: JoseHeaderType = other

        if (type != regions.type) {
            val step = stateIndex + 87
            stateStep = step % 128

            return step % 2 == 0
        }

        // Matching types fall through to the cty comparison, so equality depends on both fields.
        return cty == regions.cty
    }

    public override fun hashCode(): Int {
        // The hash combines as 31 * type hash + cty hash, with null counting as 0. With stateStep
        // 1, step is 30, which is even, so this path runs.
        val step = stateStep + 29
        var index = step % 128
        stateIndex = index

        if (step % 2 == 0) {
            val i1: Int
            if (type == null) {
                index += 121
                stateStep = index % 128
                i1 = 0
            } else {
                i1 = type.hashCode()
            }

            val i = 31 * i1

            return i + (cty?.hashCode() ?: 0)
        }
        throw NullPointerException()
    }

    public fun objectType(): JOSEObjectType? {
        // Returns type. stateStep 1 gives next 6, which is even, so the value is returned.
        val step = stateStep
        stateIndex = (step + 97) % 128
        val result = type
        val next = step + 5
        stateIndex = next % 128
        if (next % 2 == 0) {
            return result
        }
        throw NullPointerException()
    }

    public override fun toString(): String {
        val builder = StringBuilder()
        val prefix = arrayOfNulls<Any>(1)
        // Builds the text from two decoded pieces placed before type and before cty, ending with
        // ')'. How much of each piece is used depends on decode's length argument.
        decode(intArrayOf(), 17 - (ViewConfiguration.getScrollDefaultDelay() shr 16), prefix)
        val withType = builder.append((prefix[0] as String).intern()).append(type)
        val separator = arrayOfNulls<Any>(1)
        decode(intArrayOf(), 5 - TextUtils.indexOf("", '0', 0, 0), separator)
        val text = withType.append((separator[0] as String).intern()).append(cty).append(')').toString()
        // With stateStep 1, step 116 is even, so the built text is returned.
        val step = stateStep + 115
        stateIndex = step % 128
        if (step % 2 == 0) {
            return text
        }
        val failure = 72 / 0
        return text
    }
}
