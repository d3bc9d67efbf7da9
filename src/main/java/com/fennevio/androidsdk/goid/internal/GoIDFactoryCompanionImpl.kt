/*
 * The class keeps a set of session and factory collaborators and, when constructed, builds its
 * ownerId string through the companion's static decodeString routine. The companion holds shared
 * key material: an encoded byte array, integer and long keys, an optional short table, and
 * counters that both decoding routines update as they run. decodeString asks a reflectively
 * resolved helper for a character count, can rebuild the byte array through a second helper, and
 * builds each character by adding a masked value to the previous character. decodeCharString maps
 * each input char through helpers that share one CharDecoderState, masks each result with longKey,
 * and builds a new string. Both routines deliver their result in the first slot of an out array.
 * Each helper Method is looked up once by a numeric key in MethodCache.methods and reused after
 * that.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as MethodCache
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fennevio.androidsdk.goid.interfaces.Callback
import com.fennevio.androidsdk.goid.interfaces.EventCallbackListener
import java.lang.reflect.Method

/**
 * The constructor is private, so only code inside this class or its companion can create an
 * instance.
 */
class GoIDFactoryCompanionImpl private constructor(
    private val context: Context,
    initialState: SessionState,
    type: FactoryType,
    builder: RequestBuilder,
    listener: EventCallbackListener,
    callback: Callback,
    initialHandler: FactoryHandler,
) : GoIDFactoryCompanion {

    /**
     * state and handler start from the constructor values, while mutableRef and callbackMarker
     * start as null.
     */
    private var state: SessionState = initialState
    private var mutableRef: MutableReference? = null
    private var handler: FactoryHandler = initialHandler
    private var callbackMarker: CallbackMarker? = null

    /**
     * These collaborators are fixed for the instance's lifetime and copied directly from the
     * constructor parameters.
     */
    private val typeRef: FactoryType = type
    private val requestBuilder: RequestBuilder = builder
    private val listener: EventCallbackListener = listener
    private val callback: Callback = callback

    /**
     * Assigned only in the init block below, from the string that decodeString writes.
     */
    private val ownerId: String

    init {
        // The five decodeString arguments come from fixed constants combined with framework calls
        // on zero or default inputs. decodeString reads them as seed, offset, start, mask and
        // shift.
        val seed = View.MeasureSpec.makeMeasureSpec(0, 0) - 1308138743
        val offset = KeyEvent.normalizeMetaState(0) - 92
        val start = -1415090951 - (KeyEvent.getMaxKeyCode() shr 16)
        val mask = (95 - (ViewConfiguration.getEdgeSlop() shr 16)).toByte()
        val shift = (ImageFormat.getBitsPerPixel(0) + 14).toShort()
        val result = arrayOfNulls<Any>(1)
        // decodeString writes out[0] on every normal return, so the cast below only fails if
        // decodeString throws first.
        decodeString(seed, offset, start, mask, shift, result)
        // Interning makes equal decoded strings share a single String instance.
        ownerId = (result[0] as String).intern()
    }

    companion object {
        /**
         * Public to Java callers as a plain static field. decodeCharString reads its size with !!,
         * so initDecoderTables must have filled it before any decodeCharString call.
         */
        @JvmField
        var decoderTable: ByteArray? = null

        const val decoderTableSeed: Int = 0

        /**
         * Read with !! in decodeString when encodedBytes is null, so in that case it must be
         * non-null.
         */
        private var intToShortChars: ShortArray? = null

        /**
         * Runs once when the companion is first loaded, before either decoding routine can run.
         */
        init {
            initDecoderTables()
        }

        /**
         * XORed with the stored key fields and with each encoded element before use. Because XOR
         * is its own inverse, applying it twice gives back the original value.
         */
        private const val XOR_KEY: Long = -0x2a91abb1ab27c3c7L

        /**
         * The decoding routines update these counters with steps of 19, 5, 85, 105, 45 and 11,
         * each taken modulo 128, so every updated value falls in 0..127.
         */
        private var flowCounter: Int = 0
        private var flowToggle: Int = 1
        private var instanceFlowCounter: Int = 0
        private var instanceFlowToggle: Int = 1

        /**
         * Passed raw to the count helper and also XORed with XOR_KEY as an additive term when
         * count is rebuilt from the tables.
         */
        private var keyInts: Int = 1423457378

        /**
         * Passed as the third argument to the helper named "m" in decodeString, together with the
         * decoder state and the seed.
         */
        private var ConnectTimeout: Int = 421568885

        private var keyLong: Int = 8433470

        /**
         * Source data for the byte path of decodeString. This code only reads it; every
         * transformed version is a local copy.
         */
        private var encodedBytes: ByteArray? = byteArrayOf(
            -106,
            115,
            118,
            85,
            -120,
            -104,
            6,
            -84,
            -89,
            14,
            -120,
            -19,
            -17,
            -67,
            -122,
            -100,
            -95,
            -2,
            -2,
            -120,
            -22,
            -93,
        )

        /**
         * XORed with a fixed constant to form the mask that decodeCharString applies to each value
         * from its first helper.
         */
        private var longKey: Long = 2420806829631412882L

        /**
         * Decodes an obfuscated string from the key tables and stores it in out[0].
         */
        @JvmStatic
        private fun decodeString(seed: Int, offset: Int, start: Int, mask: Byte, shift: Short, out: Array<Any?>) {
            // Carries position, current and previous char, and count between the loop below and
            // the helper "m".
            val decoder = ByteDecoderState()
            val builder = StringBuilder()
            val keyIntsValue = keyInts
            // The helper receives offset and keyInts. A result of -1 selects the table path below;
            // any other value is used directly as the character count.
            var count: Int = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = keyIntsValue
                args[0] = offset
                val methods = MethodCache.methods
                // A cache miss resolves the helper once and stores it under the same key, so later
                // calls skip the class lookup.
                var method: Any? = methods[872276567]
                // Resolve and cache the helper method on first use
                if (method == null) {
                    val classId = 3408 - TextUtils.indexOf("", '0')
                    val classKey = (6273 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
                    val zero = PointF.length(0.0f, 0.0f)
                    val owner = MethodCache.loadClass(
                        classId,
                        classKey,
                        52 - (if (zero > 0.0f) 1 else if (zero == 0.0f) 0 else -1),
                    ) as Class<*>
                    val zeroByte: Byte = 0
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(18.toByte(), zeroByte.toShort(), zeroByte.toShort(), name)
                    // The helper is looked up as a public method taking two ints and is invoked
                    // with a null receiver, so it must be static.
                    method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    methods.put(872276567, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Rethrowing the cause unwraps the reflection wrapper, so callers see the helper's
                // own exception. If there is no cause, the original exception is rethrown.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val fromBytes: Int
            // Example: count 5 gives fromBytes 0 and goes straight to the length check; count -1
            // gives fromBytes 1 and advances flowCounter.
            if (count == -1) {
                val next = flowToggle + 19
                flowCounter = next % 128
                val parity = next % 2
                fromBytes = 1
            } else {
                fromBytes = 0
            }
            if (fromBytes != 0) {
                // On the table path, each element is first replaced by the output of a second
                // single-int helper. The result lives only in the local bytes variable.
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        val value = bytes[index]
                        val decodedByte: Byte = try {
                            val args = arrayOf<Any?>(value.toInt())
                            val methods = MethodCache.methods
                            var method: Any? = methods[982162224]
                            if (method == null) {
                                val owner = MethodCache.loadClass(
                                    3113 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                    ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                                    77 - KeyEvent.getDeadChar(0, 0),
                                ) as Class<*>
                                val zeroByte: Byte = 0
                                val name = arrayOfNulls<Any>(1)
                                decodeMethodName(15.toByte(), zeroByte.toShort(), zeroByte.toShort(), name)
                                method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                                methods.put(982162224, method)
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        decoded[index] = decodedByte
                    }
                    bytes = decoded
                }
                // Here bytes is non-null exactly when encodedBytes is non-null, so this choice
                // decides whether count is read from the byte array or from intToShortChars.
                if (bytes != null) {
                    val original = encodedBytes
                    val keyLongValue = keyLong
                    // A second call to the same count helper, now with start and keyLong, gives
                    // the index of the stored length within encodedBytes.
                    val index: Int = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = keyLongValue
                        args[0] = start
                        val methods = MethodCache.methods
                        var method: Any? = methods[872276567]
                        if (method == null) {
                            val classId = (KeyEvent.getMaxKeyCode() shr 16) + 3409
                            val packed = ExpandableListView.getPackedPositionForGroup(0)
                            val owner = MethodCache.loadClass(
                                classId,
                                ((if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 6273).toChar(),
                                52 - View.resolveSizeAndState(0, 0, 0),
                            ) as Class<*>
                            val zeroByte: Byte = 0
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(18.toByte(), zeroByte.toShort(), zeroByte.toShort(), name)
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            methods.put(872276567, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // The sum is narrowed to a byte, so count lands in -128..127. A value of zero
                    // or below skips the loop, and the result is an empty string.
                    count = ((original!![index].toLong() xor XOR_KEY).toInt().toByte()
                            + (keyInts.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    // With no byte array, the length comes from intToShortChars at start plus the
                    // decoded keyLong and is narrowed to a short instead.
                    count = ((intToShortChars!![start + (keyLong.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY)
                            .toInt().toShort() + (keyInts.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // Any count of zero or less leaves the builder empty, and out[0] receives an empty
            // string.
            if (count > 0) {
                // Reading starts near the end of the run and moves backward, because position is
                // decremented on every read below.
                val position = start + count - 2 + (keyLong.toLong() xor XOR_KEY).toInt()
                val adjust: Int
                // Example: flowCounter 10 gives next 15, so flowToggle becomes 15 and adjust is 1.
                // An even next gives adjust 0.
                if (fromBytes != 0) {
                    val next = flowCounter + 5
                    flowToggle = next % 128
                    adjust = if (next % 2 != 0) 1 else 0
                } else {
                    adjust = 0
                }
                decoder.position = position + adjust
                val connectTimeoutValue = ConnectTimeout
                // The helper "m" receives the decoder, seed, ConnectTimeout and builder. The cast
                // assumes it returns a StringBuilder, and it must set decoder.current to the first
                // character.
                val first: Any? = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = connectTimeoutValue
                    args[1] = seed
                    args[0] = decoder
                    val methods = MethodCache.methods
                    var method: Any? = methods[-250262577]
                    if (method == null) {
                        val nanos = SystemClock.elapsedRealtimeNanos()
                        val classId = (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) - 1
                        val classKey = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                        val zero = PointF.length(0.0f, 0.0f)
                        val owner = MethodCache.loadClass(
                            classId,
                            classKey,
                            59 - (if (zero > 0.0f) 1 else if (zero == 0.0f) 0 else -1),
                        ) as Class<*>
                        method = owner.getMethod(
                            "m",
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                        )
                        methods.put(-250262577, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                (first as StringBuilder).append(decoder.current)
                // Setting previous here makes the loop's running sum start from the first
                // character.
                decoder.previous = decoder.current
                // This XORed copy is only tested for null to choose between the byte and short
                // sources. The loop reads encodedBytes directly.
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        decoded[index] = (bytes[index].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    bytes = decoded
                }
                val readBytes: Int
                if (bytes != null) {
                    val next = flowCounter + 85
                    flowToggle = next % 128
                    val parity = next % 2
                    readBytes = 1
                } else {
                    readBytes = 0
                }
                // Count starts at 1 because the first character is already appended, so the loop
                // adds count - 1 more.
                decoder.count = 1
                while (decoder.count < count) {
                    val next = flowToggle + 105
                    flowCounter = next % 128
                    val parity = next % 2
                    if (readBytes != 0) {
                        // Each character equals the previous char code plus ((value + shift)
                        // narrowed, XOR mask). The mask is sign-extended from its byte. Example:
                        // previous 100, narrowed sum 3 and mask 0 give code 103.
                        val value = (encodedBytes!![decoder.position--].toLong() xor XOR_KEY).toInt().toByte()
                        decoder.current = (decoder.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        // Same running sum as the byte branch, but the value is narrowed to a
                        // short, so larger steps are possible.
                        val value = (intToShortChars!![decoder.position--].toLong() xor XOR_KEY).toInt().toShort()
                        decoder.current = (decoder.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(decoder.current)
                    decoder.previous = decoder.current
                    decoder.count++
                }
            }
            // Always written, even when no characters were produced.
            out[0] = builder.toString()
        }

        /**
         * Decodes an obfuscated character string with the given key and stores it in out[0].
         */
        @JvmStatic
        private fun decodeCharString(encoded: String?, key: Int, out: Array<Any?>) {
            // Advances flowToggle on every call, whether or not encoded is null.
            val next = flowCounter + 45
            var step = next % 128
            flowToggle = step
            val parity = next % 2
            val chars: Any?
            if (encoded == null) {
                chars = encoded
            } else {
                step += 11
                flowCounter = step % 128
                val stepParity = step % 2
                chars = encoded.toCharArray()
            }
            val source = chars as CharArray
            val decoder = CharDecoderState()
            // The key lives in state shared with both helpers, so they can read it while
            // transforming each character.
            decoder.key = key
            val length = source.size
            val values = LongArray(length)
            decoder.index = 0
            // The loop body changes decoder.index only through the helper called with decoder.
            // That call must advance the index, or the loop never ends.
            while (decoder.index < source.size) {
                val index = decoder.index
                val current = source[index]
                val methods = MethodCache.methods
                val decodedValue: Long = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = decoder
                    args[1] = decoder
                    args[0] = current.code
                    var method: Any? = methods[1097328947]
                    if (method == null) {
                        val owner = MethodCache.loadClass(
                            ExpandableListView.getPackedPositionGroup(0L) + 2577,
                            (32827 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 53,
                        ) as Class<*>
                        val zeroByte: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(zeroByte, zeroByte.toShort(), zeroByte.toShort(), name)
                        method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        methods.put(1097328947, method)
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Each helper result is masked with the fixed form of longKey before it is stored
                // at the current index.
                values[index] = decodedValue xor (longKey xor 0x326945ce6f9ff871L)
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = decoder
                    args[0] = decoder
                    var method: Any? = methods[-1157357390]
                    if (method == null) {
                        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                        val owner = MethodCache.loadClass(
                            394 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1),
                            (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                            63 - (ViewConfiguration.getTouchSlop() shr 8),
                        ) as Class<*>
                        // The name arguments come from the size of decoderTable, which must be
                        // non-null at this point.
                        val tableByte = decoderTable!!.size.toByte()
                        val offsetByte = (tableByte - 4).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(tableByte, offsetByte.toShort(), offsetByte.toShort(), name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methods.put(-1157357390, method)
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
            val decoded = CharArray(length)
            // The index is reset because the first pass left it at the end of the input.
            decoder.index = 0
            while (decoder.index < source.size) {
                val index = decoder.index
                // Only the low 16 bits survive the narrowing to Char. Example: 0x10041 becomes
                // 0x0041, 'A'.
                decoded[index] = values[index].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = decoder
                    args[0] = decoder
                    val methods = MethodCache.methods
                    var method: Any? = methods[-1157357390]
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val owner = MethodCache.loadClass(
                            396 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                            (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                            63 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        ) as Class<*>
                        val tableByte = decoderTable!!.size.toByte()
                        val offsetByte = (tableByte - 4).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(tableByte, offsetByte.toShort(), offsetByte.toShort(), name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methods.put(-1157357390, method)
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
            // The result always has the same length as the input string.
            out[0] = String(decoded)
        }
    }
}
