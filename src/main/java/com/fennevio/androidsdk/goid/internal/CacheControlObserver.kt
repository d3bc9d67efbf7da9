/*
 * Records the old and new values of a numeric property in ValueStore each time it changes, then
 * asks the supplied CacheControl to refresh. The two ValueStore keys come from decodeString, which
 * turns packed int data into a string. It first builds round keys by passing each keyData word
 * through a method looked up by reflection, then runs each block of data through sixteen rounds
 * whose combining step is another reflected call. Reflected Method objects are kept in
 * ReflectionCache.methodCache under fixed integer keys and reused once found. decodeMethodName
 * builds those method names from methodNameData, which the companion's init fills when the
 * companion is first loaded.
 */
package com.fennevio.androidsdk.goid.internal

import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.math.sign
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Property delegate whose values must be Numbers; ObservableProperty calls afterChange after every
 * assignment, so each write updates ValueStore and refreshes control.
 */
class CacheControlObserver(initialValue: Any?, private val control: CacheControl) : ObservableProperty<Any?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        // changeCounter only decides, further down, whether this call returns or reaches the final
        // division; for example a seed of 1 gives 6.
        changeCounter = (changeSeed + 5) % 128
        // A null or non-numeric value makes these casts throw before anything is stored; toInt
        // truncates, so 3.9 is recorded as 3.
        val versionNew = (newValue as Number).toInt()
        val versionOld = (oldValue as Number).toInt()

        val quarterSeconds = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        // Subtracts the sign of quarterSeconds from 25: a positive value gives 24, zero gives 25
        // and a negative value gives 26.
        val oldKeyLength = 25 - (if (quarterSeconds > 0.0) 1 else if (quarterSeconds == 0.0) 0 else -1)
        val oldKey = arrayOfNulls<Any>(1)
        // The decoded key comes back through the one-element array; the length argument sets how
        // many decoded chars the key keeps.
        decodeString(intArrayOf(), oldKeyLength, oldKey)
        // The old value is stored as a decimal string under the interned key, so equal keys share
        // one String instance.
        ValueStore.put((oldKey[0] as String).intern(), versionOld.toString())

        // Any edge slop below 65536 shifts down to 0, leaving a length of 25.
        val newKeyLength = (ViewConfiguration.getEdgeSlop() shr 16) + 25
        val newKey = arrayOfNulls<Any>(1)
        decodeString(intArrayOf(), newKeyLength, newKey)
        ValueStore.put((newKey[0] as String).intern(), versionNew.toString())

        // Runs only after both values are stored, so the refresh can read the new entries.
        control.refresh()

        // For example a changeCounter of 6 gives 27, which is odd, so the method returns and
        // changeSeed becomes 27.
        val next = changeCounter + 21
        changeSeed = next % 128
        if (next % 2 != 0) {
            return
        }
        // Trap branch: throws ArithmeticException when the counter comes out even
        @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
        val trap = 71 / 0
    }

    companion object {
        const val VERSION = 36

        @JvmField
        var methodNameData: ByteArray? = null

        /**
         * branchCounter and branchSeed are reassigned throughout decodeString, but no decoded
         * result is computed from them; the % 128 keeps each below 128.
         */
        private var branchCounter: Int = 0
        private var branchSeed: Int = 1
        private var changeCounter: Int = 0
        private var changeSeed: Int = 1
        /**
         * Words that decodeString passes through a reflected method to form its round keys.
         */
        private var keyData: IntArray? = intArrayOf()

        init {
            // Runs on first use of the companion, so methodNameData is set before decodeMethodName
            // can read it.
            initMethodNameData()
        }

        @JvmStatic
        fun initMethodNameData() {
            methodNameData = byteArrayOf()
        }

        /**
         * Decodes a string packed two chars per int, running each 64-bit block through
         * a 16-round Feistel network whose round helpers are looked up by reflection.
         */
        @JvmStatic
        private fun decodeString(data: IntArray, length: Int, out: Array<Any?>) {
            // Carries the block position and the left and right halves; it is also passed to the
            // reflected round and position methods.
            val state = BlockCipherState()
            val block = CharArray(4)
            // Two 16-bit chars come out of each input int.
            val chars = CharArray(data.size * 2)

            // This first pass transforms every keyData word, but afterwards only the size of the
            // result is used, to size roundKeys.
            var keys = keyData
            if (keys != null) {
                val seed = branchSeed
                branchCounter = (seed + 51) % 128
                val count = keys.size
                val transformed = IntArray(count)
                branchCounter = (seed + 39) % 128
                var index = 0
                while (index < count) {
                    branchCounter = (branchSeed + 53) % 128
                    val keyWord: Int
                    try {
                        val args = arrayOf<Any?>(keys[index])
                        val cache = ReflectionCache.methodCache
                        // On a cache miss the class is loaded through ReflectionCache, the method
                        // name is decoded, and the Method is stored so later words reuse it.
                        var method = cache[-1085595638]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                2943 - (Process.myTid() shr 22),
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                                58 - KeyEvent.getDeadChar(0, 0)
                            ) as Class<*>
                            val zero: Byte = 0
                            val one = (zero + 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            // With these arguments the name has exactly one char, so
                            // methodNameData is not read.
                            decodeMethodName(zero.toInt(), one.toInt(), (one - 1).toShort(), name)
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[-1085595638] = method
                        }
                        // Invoked with a null receiver, so the target must be a static method
                        // taking and returning an int.
                        keyWord = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions from the target in
                        // InvocationTargetException; rethrowing the cause lets callers see the
                        // real exception, while lookup failures with no cause are rethrown as they
                        // are.
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    transformed[index] = keyWord
                    index++
                    branchSeed = (branchCounter + 123) % 128
                }
                keys = transformed
            }

            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            // Second pass over keyData; its results are the words actually copied into roundKeys,
            // which must hold at least 18 words because the output step reads indexes 16 and 17.
            var freshKeys = keyData
            if (freshKeys != null) {
                val count = freshKeys.size
                val transformed = IntArray(count)
                var index = 0
                while (index < count) {
                    val keyWord: Int
                    try {
                        val args = arrayOf<Any?>(freshKeys[index])
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1085595638]
                        if (method == null) {
                            val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val elapsedNanos = SystemClock.elapsedRealtimeNanos()
                            val type = ReflectionCache.loadClass(
                                actionKeyTimeout.sign + 2942,
                                (1 - elapsedNanos.sign).toChar(),
                                58 - Gravity.getAbsoluteGravity(0, 0)
                            ) as Class<*>
                            val zero: Byte = 0
                            val one = (zero + 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(zero.toInt(), one.toInt(), (one - 1).toShort(), name)
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[-1085595638] = method
                        }
                        keyWord = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    transformed[index] = keyWord
                    index++
                }
                freshKeys = transformed
            }
            System.arraycopy(freshKeys, 0, roundKeys, 0, keyCount)

            state.position = 0
            // Nothing in this loop body changes state.position except the reflected calls that
            // receive state, so the loop relies on them to advance it.
            while (state.position < data.size) {
                branchSeed = (branchCounter + 103) % 128
                var position = state.position
                // Splits two ints into four chars, high half first; for example 0x00410042 yields
                // chars 0x0041 and 0x0042.
                block[0] = (data[position] shr 16).toChar()
                block[1] = data[position].toChar()
                block[2] = (data[position + 1] shr 16).toChar()
                position++
                block[3] = data[position].toChar()
                // Rebuilds the halves from the chars, so left equals the first int of the block
                // and right the second.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                BlockCipherState.transformKey(roundKeys)

                var round = 0
                while (round < 16) {
                    // Each round mixes the left half with one round key, feeds the result through
                    // roundFunction, and lets the reflected call combine it into the new right
                    // half.
                    state.left = state.left xor roundKeys[round]
                    val mixed = BlockCipherState.roundFunction(state.left)
                    val result: Int
                    try {
                        val args = arrayOf<Any?>(state, mixed, state, state)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1630413225]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                2577 - View.resolveSizeAndState(0, 0, 0),
                                ((Process.myTid() shr 22) + 32827).toChar(),
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 53
                            ) as Class<*>
                            val zero: Byte = 0
                            val same = zero
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(zero.toInt(), same.toInt(), same.toShort(), name)
                            method = type.getMethod(
                                name[0] as String,
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            cache[-1630413225] = method
                        }
                        result = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // Standard swap: the old right half becomes the left, and the round result
                    // becomes the right.
                    state.left = state.right
                    state.right = result
                    round++
                }

                // Undo the last swap and apply the two output whitening keys
                val left = state.left
                val right = state.right
                state.left = right
                state.right = left
                // Applies key 16 to the original left half and key 17 to the original right half.
                val newRight = left xor roundKeys[16]
                state.right = newRight
                val newLeft = roundKeys[17] xor right
                state.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockCipherState.transformKey(roundKeys)

                val outPosition = state.position
                // Output is indexed by int position times two, so a block that starts at int
                // position p fills chars 2p to 2p+3.
                chars[outPosition * 2] = block[0]
                chars[outPosition * 2 + 1] = block[1]
                chars[outPosition * 2 + 2] = block[2]
                chars[outPosition * 2 + 3] = block[3]

                try {
                    val args = arrayOf<Any?>(state, state)
                    val cache = ReflectionCache.methodCache
                    var method = cache[469717375]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (ViewConfiguration.getTapTimeout() shr 16) + 120,
                            (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                            62 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[469717375] = method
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
            // Keeps only the first length chars; a length larger than data.size * 2 makes the
            // String constructor throw IndexOutOfBoundsException.
            out[0] = String(chars, 0, length)
        }

        @JvmStatic
        private fun decodeMethodName(offset: Int, seed: Int, lengthSeed: Short, out: Array<Any?>) {
            // The first byte comes from seed and each later byte is the previous value minus the
            // next methodNameData byte; for example, a start of 100 followed by source bytes 3 and
            // -2 gives 100, 97, 99.
            var value = 101 - seed * 3
            // A lengthSeed of 0 gives a one-byte name.
            val size = 1 - lengthSeed * 3
            val source = methodNameData
            var position = 4 - offset * 2
            val bytes = ByteArray(size)
            val last = size - 1
            var index: Int
            // When methodNameData is null, only a one-byte name avoids reading it, because the
            // loop returns before touching source.
            if (source == null) {
                val start = position
                position++
                value = start + -last
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    // Each byte becomes the char with the same low eight bits
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val step = source!![position]
                position++
                value += -step
                index = next
            }
        }
    }
}
