/*
 * Turns a URL into a live session. connect decodes the URL's scheme-specific part as unpadded
 * URL-safe Base64 and parses it into endpoint entries. It then builds a SessionChannel for the
 * first entry, with the decoded payload and one host header check attached, stores it in
 * currentSession and passes it with the shared SecureChannel to onPresentationReady. Later channel
 * events arrive through eventListener: a received public key configures the secure channel and
 * sends the session's response, and messages, errors and connection changes go to the constructor
 * callbacks. The companion's private helpers rebuild message text and reflective method names at
 * run time.
 */
package com.fennevio.androidsdk.goid.internal

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import java.security.PublicKey
import kotlin.math.sign

/**
 * onDisconnected receives the listener's isConnected flag unchanged, so it can be called with true
 * as well as false.
 */
internal class SessionEventListenerFactory(
    private val context: Context,
    private val onPresentationReady: (SecureChannel, SessionChannel) -> Unit,
    private val onDeviceRetrievalHelperReady: (ByteArray) -> Unit,
    private val onNewRequest: (ByteArray) -> Unit,
    private val onDisconnected: (Boolean) -> Unit,
    private val onCommunicationError: (Throwable) -> Unit
) {

    /**
     * One SecureChannel exists per factory and is shared by every session that connect builds: its
     * generated key pair goes into the builder, and the peer's key is set on it later in
     * onPublicKey.
     */
    private val secureChannel: SecureChannel = SecureChannelFactory(CryptoContext(context)).create()
    private val handleFactory = HandleFactory(context)
    /**
     * This listener is given to every builder along with context.mainExecutor, so all sessions
     * from this factory report to the same callbacks.
     */
    private val eventListener = object : SessionChannel.Listener {
        override fun onPublicKey(key: PublicKey) {
            secureChannel.setPublicKey(key)
            // currentSession is read with !!, so a key arriving before connect has stored a
            // session throws NullPointerException; a session without a response throws
            // IllegalStateException. setPublicKey runs before sendMessage so the key is already
            // set when the response goes out, and the same response bytes are then handed to
            // onDeviceRetrievalHelperReady.
            secureChannel.sendMessage(currentSession!!.response ?: throw IllegalStateException("No message received from reader"))
            onDeviceRetrievalHelperReady(
                currentSession!!.response ?: throw IllegalStateException("No message received from reader")
            )
        }

        override fun onMessage(bytes: ByteArray) {
            onNewRequest(bytes)
        }

        override fun onError(error: Throwable) {
            onCommunicationError(error)
        }

        // The flag passes through as is, so a value of true reports a connection rather than a
        // loss of one.
        override fun onConnectionChanged(isConnected: Boolean) {
            onDisconnected(isConnected)
        }
    }
    /**
     * Stays null until connect builds a channel; each later call to connect replaces it.
     */
    private var currentSession: SessionChannel? = null


    /**
     * The scheme-specific part is everything after the first colon; for "x:AAEC" it is "AAEC",
     * which decodes to the three bytes 0x00, 0x01, 0x02.
     */
    fun connect(url:String) {
        val encodedFragment:String = Uri.parse(url).encodedSchemeSpecificPart
        // Base64.decode throws IllegalArgumentException for text that is not valid Base64, so a
        // malformed URL fails here before any parsing.
        val payload = Base64.decode(encodedFragment, Base64.NO_PADDING or Base64.URL_SAFE)
        val servicePayload = PayloadParser(payload).parse()
        // A payload with no entries stops connect with an IllegalStateException whose message is
        // rebuilt by decryptBlockString.
        if (servicePayload.entries.isEmpty()) throw IllegalStateException(
            decryptBlockString("", 35 - ExpandableListView.getPackedPositionType(0L)).intern()
        )

        // Only the first entry is used; any further entries in the payload are ignored.
        servicePayload.entries[0].also{ selectedEndPoint ->
            Logger.log("", decryptIndexedString(
                ViewConfiguration.getMaximumDrawingCacheSize() shr 24,
                (ExpandableListView.getPackedPositionForGroup(0).sign + 12013).toChar(),
                TextUtils.getTrimmedLength("") + 24
            ).intern() + selectedEndPoint)

            // The handle is created for the selected endpoint with index 0 and a fresh handle from
            // handleFactory on every connect call.
            val handle =  EndpointHandle.create(context,selectedEndPoint,0,handleFactory.create())
            // The cast throws ClassCastException if the first entry is not a UriEndpoint.
            val validHost = Uri.parse((selectedEndPoint as UriEndpoint).uriString)
            val headerChecks = arrayListOf<HeaderCheck>().apply {
                this.add(HeaderCheck(validHost.scheme + decryptBlockString("", 3 - ExpandableListView.getPackedPositionGroup(0L)).intern() + validHost.host + '/'))
            }
            SessionChannel.Builder(context, eventListener, context.mainExecutor, secureChannel.generateKeyPair())
                .also { builder ->
                        builder.channel.uri = handle
                        // The whole decoded payload is attached as the request, not only the
                        // selected entry, and the URI, request and headers are all set before
                        // build.
                        SessionChannel.attachRequest(builder.channel, payload)
                        SessionChannel.attachHeaders(builder.channel, headerChecks)
                    }
                .build().also { sessionChannel ->
                    currentSession = sessionChannel
                    // currentSession is assigned before this callback runs, so a public key
                    // delivered during or after it finds the session.
                    onPresentationReady(secureChannel ,sessionChannel)
                }
        }
    }


    companion object {

        @JvmField
        val nameTable: ByteArray = byteArrayOf()
        @JvmField
        val nameTableSeed: Int = 44

        /**
         * blockKey1 and blockKey3 feed the mixing terms in decryptBlockString, while blockKey0 and
         * blockKey2 are passed to its reflective round call.
         */
        private val blockKey0 = '\ua432'
        private val blockKey1 = '\ud224'
        private val blockKey2 = '\ua342'
        private val blockKey3 = '\u2e18'
        private val charTable = charArrayOf()
        /**
         * Passed as the third argument of the keyed step in decryptIndexedString for every
         * character.
         */
        private val charKey = 6534729255866875012L

        // Decodes a string stored as pairs of chars; each 16-round step is resolved by reflection.
        private fun decryptBlockString(source: String, length: Int): String {
            // Chars are processed in pairs and each step reads start + 1, so the source is
            // expected to have even length.
            val input = source.toCharArray()
            val counter = PairCounter()
            val output = CharArray(input.size)
            counter.position = 0
            val block = CharArray(2)
            while (counter.position < input.size) {
                val start = counter.position
                block[0] = input[start]
                block[1] = input[start + 1]
                // sum starts at 58224 and falls by 40503 after each of the 16 rounds, giving
                // 58224, 17721, -22782 and so on, so every round mixes with a different value.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    // The left char is mixed as (left + sum) xor ((left shl 4) + a constant taken
                    // from blockKey1), then passed with left ushr 5 to the reflective step.
                    val mixedLeft = (block[0].code + sum) xor
                            ((block[0].code shl 4) + (blockKey1.code.toLong() xor 0xac029f26ee1abcf6uL.toLong()).toInt().toChar().code)
                    val shiftedLeft = block[0].code ushr 5
                    val map = ReflectionCache.methodCache
                    val newRight = try {
                        // The method is looked up once and kept in ReflectionCache.methodCache
                        // under this key; it is static, so it is invoked with a null receiver.
                        var method = map[-1581706326]
                        if (method == null) {
                            val cls = ReflectionCache.resolveClass(
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 4651,
                                (41562 - MotionEvent.axisFromString("")).toChar(),
                                ViewConfiguration.getZoomControlsTimeout().sign + 55
                            ) as Class<*>
                            method = cls.getMethod(
                                "",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            map[-1581706326] = method
                        }
                        (method as Method).invoke(null, right.code, mixedLeft, shiftedLeft, blockKey0.code) as Char
                    } catch (e: Throwable) {
                        // Rethrowing the cause unwraps the InvocationTargetException that
                        // Method.invoke wraps around errors, so callers see the original
                        // exception.
                        throw e.cause ?: e
                    }
                    // The right half is replaced first and the new value feeds the left update, so
                    // swapping these two steps would change every output pair.
                    block[1] = newRight
                    val left = block[0]
                    val mixedRight = (block[1].code + sum) xor
                            ((block[1].code shl 4) + (blockKey3.code.toLong() xor 0xac029f26ee1abcf6uL.toLong()).toInt().toChar().code)
                    val shiftedRight = block[1].code ushr 5
                    val newLeft = try {
                        // Uses the same cache key as the right-half lookup, so after the first
                        // round one cached method serves both halves.
                        var method = map[-1581706326]
                        if (method == null) {
                            val cls = ReflectionCache.resolveClass(
                                ExpandableListView.getPackedPositionForChild(0, 0).sign + 4652,
                                (ViewConfiguration.getZoomControlsTimeout().sign + 41562).toChar(),
                                TextUtils.getTrimmedLength("") + 56
                            ) as Class<*>
                            method = cls.getMethod(
                                "",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            map[-1581706326] = method
                        }
                        (method as Method).invoke(null, left.code, mixedRight, shiftedRight, blockKey2.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    sum -= 40503
                }
                val position = counter.position
                // Both decoded chars are written at the pair's starting position before the
                // counter moves on.
                output[position] = block[0]
                output[position + 1] = block[1]
                // Advances the pair counter
                try {
                    val map = ReflectionCache.methodCache
                    // The loop ends only when this reflective call moves counter.position to or
                    // past the input size.
                    var method = map[-1319007418]
                    if (method == null) {
                        val cls = ReflectionCache.resolveClass(
                            458 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                            ExpandableListView.getPackedPositionForGroup(0).sign + 68
                        ) as Class<*>
                        // offset is -1 and factor 0; they set where decryptMethodName starts
                        // reading and how long the name is.
                        val offset: Byte = -1
                        val factor = (offset + 1).toByte()
                        method = cls.getMethod(
                            decryptMethodName(offset.toInt(), factor.toInt(), (factor.toInt() or 0x27).toByte()),
                            Any::class.java,
                            Any::class.java
                        )
                        map[-1319007418] = method
                    }
                    (method as Method).invoke(null, counter, counter)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are returned, and a length larger than the input throws
            // IndexOutOfBoundsException.
            return String(output, 0, length)
        }

        // Decodes a string from the char table; each char is expanded and keyed by reflection.
        private fun decryptIndexedString(offset: Int, key: Char, length: Int): String {
            // Two passes over length chars from charTable starting at offset: the first turns each
            // char into a keyed Long through two reflective calls, the second narrows each Long to
            // a char.
            val counter = IndexCounter()
            val values = LongArray(length)
            counter.position = 0
            while (counter.position < length) {
                val index = counter.position
                // An offset plus length beyond charTable throws ArrayIndexOutOfBoundsException.
                val tableChar = charTable[offset + index]
                val map = ReflectionCache.methodCache
                val expanded = try {
                    var method = map[501899639]
                    if (method == null) {
                        val cls = ReflectionCache.resolveClass(
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 3602,
                            (ExpandableListView.getPackedPositionChild(0L) + 4271).toChar(),
                            TypedValue.complexToFraction(0, 0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 47
                        ) as Class<*>
                        val tableOffset: Byte = -1
                        val factor = (tableOffset + 1).toByte()
                        method = cls.getMethod(
                            decryptMethodName(tableOffset.toInt(), factor.toInt(), factor),
                            Int::class.javaPrimitiveType
                        )
                        map[501899639] = method
                    }
                    (method as Method).invoke(null, tableChar.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The char's position is passed with charKey and key, so equal table chars at
                // different positions can yield different results.
                val position = counter.position.toLong()
                val keyed = try {
                    var method = map[-1909766647]
                    if (method == null) {
                        val cls = ReflectionCache.resolveClass(
                            4399 - ViewConfiguration.getZoomControlsTimeout().sign,
                            AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }.toChar(),
                            60 - AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }
                        ) as Class<*>
                        method = cls.getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        map[-1909766647] = method
                    }
                    (method as Method).invoke(null, expanded, position, charKey, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[index] = keyed
                // Advances the index counter
                try {
                    // This key is shared with the second pass, so the advance method is resolved
                    // once and reused by both loops.
                    var method = map[-1671465190]
                    if (method == null) {
                        val cls = ReflectionCache.resolveClass(
                            TextUtils.lastIndexOf("", '0', 0) + 2785,
                            View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                            46 - Color.green(0)
                        ) as Class<*>
                        val tableOffset: Byte = -1
                        val factor = (tableOffset + 1).toByte()
                        method = cls.getMethod(
                            decryptMethodName(tableOffset.toInt(), factor.toInt(), (factor + 2).toByte()),
                            Any::class.java,
                            Any::class.java
                        )
                        map[-1671465190] = method
                    }
                    (method as Method).invoke(null, counter, counter)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val chars = CharArray(length)
            // The same counter is reset to 0 so the second pass walks the values from the start.
            counter.position = 0
            while (counter.position < length) {
                val index = counter.position
                // Only the low 16 bits survive; a value of 0x10041 becomes 0x0041, the char 'A'.
                chars[index] = values[index].toInt().toChar()
                try {
                    val map = ReflectionCache.methodCache
                    var method = map[-1671465190]
                    if (method == null) {
                        val cls = ReflectionCache.resolveClass(
                            Drawable.resolveOpacity(0, 0) + 2784,
                            (TextUtils.lastIndexOf("", '0') + 1).toChar(),
                            AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 46
                        ) as Class<*>
                        val tableOffset: Byte = -1
                        val factor = (tableOffset + 1).toByte()
                        method = cls.getMethod(
                            decryptMethodName(tableOffset.toInt(), factor.toInt(), (factor + 2).toByte()),
                            Any::class.java,
                            Any::class.java
                        )
                        map[-1671465190] = method
                    }
                    (method as Method).invoke(null, counter, counter)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(chars)
        }

        // Builds a reflective method name from the name table.
        private fun decryptMethodName(tableOffset: Int, lengthFactor: Int, seed: Byte): String {
            // The first byte is seed + 65, and each following byte subtracts the next table byte
            // from the one before it.
            var value = seed + 65
            // length is 1 - 4 * lengthFactor, so 0 gives one byte, -1 gives five, and any positive
            // factor makes a negative size that throws NegativeArraySizeException.
            val length = 1 - lengthFactor * 4
            val table: ByteArray? = nameTable
            var index = tableOffset + 4
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            if (table == null) {
                value = index + -value
            }
            while (true) {
                // index is incremented before each read, so table reads start at tableOffset + 5.
                index++
                bytes[position] = value.toByte()
                val next = position + 1
                // The method returns once the last byte is written, so for a length of 1 the table
                // is never read.
                if (position == last) {
                    // Each byte becomes a char with a zero high byte
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                val delta = table!![index]
                position = next
                // With seed 1 and a next table byte of 3, the bytes written are 66 and then 63.
                value += -delta
            }
        }
    }


}
