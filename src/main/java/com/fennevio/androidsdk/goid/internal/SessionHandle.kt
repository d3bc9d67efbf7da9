package com.fennevio.androidsdk.goid.internal

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.android.gms.internal.firebase_auth_api.kc_2
import `j$`.util.OptionalLong
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionHandle private constructor(private val context: Context) {
    private var encodedBytes: EncodedMessage? = null
    private var messageReader: ReaderSession? = null

    companion object Provider {
        @Volatile
        private var instance: SessionHandle? = null

        @JvmField
        var fieldNameData: ByteArray? = byteArrayOf()

        @JvmField
        var fieldNameKey = 1

        @JvmField
        var classNameData: ByteArray? = byteArrayOf()

        @JvmField
        var classNameKey = 185

        @JvmField
        var methodNameData: ByteArray? = byteArrayOf()

        @JvmField
        var methodNameKey = 99

        private var cipherKeys: IntArray? = intArrayOf()

        fun get(context: Context): SessionHandle =
            instance ?: synchronized(this) { instance ?: SessionHandle(context).also { instance = it } }

        private fun compareToZero(value: Float): Int = if (value > 0f) 1 else if (value == 0f) 0 else -1

        // Decrypts a string stored as 32-bit words with a 16-round Feistel cipher keyed by cipherKeys.
        private fun decryptString(words: IntArray, length: Int): String {
            val state = CipherState()
            val block = CharArray(4)
            val output = CharArray(words.size * 2)
            var keys = cipherKeys
            if (keys != null) {
                val original: IntArray = keys
                val mapped = IntArray(original.size)
                for (index in mapped.indices) {
                    mapped[index] = try {
                        val cache = ReflectionCache.methods
                        var method: Any? = cache[-1085595638]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                2943 - Gravity.getAbsoluteGravity(0, 0),
                                (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                                58 - View.resolveSizeAndState(0, 0, 0)
                            ) as Class<*>
                            val seed = (methodNameKey and 5).toByte()
                            val count = (seed - 1).toByte()
                            method = owner.getMethod(
                                decodeMethodName(seed.toInt(), count.toInt(), count.toInt()),
                                Int::class.java
                            )
                            cache[-1085595638] = method
                        }
                        (method as Method).invoke(null, original[index]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                keys = mapped
            }
            val roundKeys = IntArray(keys!!.size)
            var source = cipherKeys
            if (source != null) {
                val original: IntArray = source
                val mapped = IntArray(original.size)
                for (index in mapped.indices) {
                    mapped[index] = try {
                        val cache = ReflectionCache.methods
                        var method: Any? = cache[-1085595638]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                Gravity.getAbsoluteGravity(0, 0) + 2943,
                                compareToZero(AudioTrack.getMinVolume()).toChar(),
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 58
                            ) as Class<*>
                            val seed = (methodNameKey and 5).toByte()
                            val count = (seed - 1).toByte()
                            method = owner.getMethod(
                                decodeMethodName(seed.toInt(), count.toInt(), count.toInt()),
                                Int::class.java
                            )
                            cache[-1085595638] = method
                        }
                        (method as Method).invoke(null, original[index]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                source = mapped
            }
            System.arraycopy(source, 0, roundKeys, 0, roundKeys.size)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= words.size) {
                    return String(output, 0, length)
                }
                block[0] = (words[index] shr 16).toChar()
                block[1] = words[index].toChar()
                block[2] = (words[index + 1] shr 16).toChar()
                block[3] = words[index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.reverseKeys(roundKeys)
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = CipherState.mix(state.left)
                    val next = try {
                        val cache = ReflectionCache.methods
                        var method: Any? = cache[-1630413225]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                2577 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                (32828 - compareToZero(ViewConfiguration.getScrollFriction())).toChar(),
                                ExpandableListView.getPackedPositionType(0L) + 53
                            ) as Class<*>
                            method = owner.getMethod(
                                decodeMethodName(0, 0, 0),
                                Any::class.java,
                                Int::class.java,
                                Any::class.java,
                                Any::class.java
                            )
                            cache[-1630413225] = method
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                val left = state.left
                val right = state.right
                state.left = right
                state.right = left
                state.right = left xor roundKeys[16]
                state.left = right xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.reverseKeys(roundKeys)
                val offset = state.index * 2
                output[offset] = block[0]
                output[offset + 1] = block[1]
                output[offset + 2] = block[2]
                output[offset + 3] = block[3]
                try {
                    val cache = ReflectionCache.methods
                    var method: Any? = cache[469717375]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            119 - TextUtils.lastIndexOf("", '0'),
                            KeyEvent.getDeadChar(0, 0).toChar(),
                            62 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[469717375] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        private fun decodeFieldName(first: Int, second: Int, third: Int): String {
            var value = 115 - third * 2
            val size = 4 - second * 3
            val table = fieldNameData
            var position = 6 - first * 3
            val result = ByteArray(size)
            var index = -1
            val last = size - 1
            if (table == null) {
                index = -1
                value = value + last - 6
            }
            while (true) {
                index++
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                value = value + table!![position] - 6
            }
        }

        private fun decodeClassName(first: Int, second: Int, third: Int): String {
            val table = classNameData
            val size = 63 - third
            var position = 126 - second
            var value = 115 - first * 16
            val result = ByteArray(size)
            val last = size - 1
            var index = 0
            if (table == null) {
                value = last + -position - 1
            }
            while (true) {
                position++
                result[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val delta = table!![position]
                index = next
                value = value + -delta - 1
            }
        }

        private fun decodeMethodName(first: Int, second: Int, third: Int): String {
            val table = methodNameData
            var position = third * 2 + 4
            var value = 101 - first * 3
            val size = second * 4 + 1
            val result = ByteArray(size)
            val last = size - 1
            var index = 0
            if (table == null) {
                value += position
                position++
            }
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                value += table!![position]
                position++
            }
        }

        private fun readerString(length: Int): String {
            val out = arrayOfNulls<Any>(1)
            ReaderSession.decodeWords(intArrayOf(), length, out)
            return out[0] as String
        }

        private fun readerName(first: Byte, second: Byte, third: Byte): String {
            val out = arrayOfNulls<Any>(1)
            ReaderSession.decodeBytes(first, second, third, out)
            return out[0] as String
        }
    }

    @JvmInline
    value class EncodedMessage(private val bytes: ByteArray)

    fun resetSession() {
        encodedBytes = null
        try {
            messageReader?.disconnect()
        } catch (e: RuntimeException) {
            SdkLogger.logError(decryptString(intArrayOf(), 33 - MotionEvent.axisFromString("")).intern(), e.localizedMessage)
        }
    }

    fun setMessage(bArr: ByteArray) {
        encodedBytes = EncodedMessage(bArr)
    }

    fun setReader(messageReader: ReaderSession) {
        this.messageReader = messageReader
    }

    fun readMessage(): RequestDecoder.DecodedRequest {
        val encodedBytes = encodedBytes ?: rethrow(SdkException(SdkError.MISSING_ENCODED_BYTES.toMessage()))
        val messageReader = messageReader ?: rethrow(SdkException(SdkError.MISSING_READER.toMessage()))

        val decodedRequest = RequestDecoder()

        decodedRequest.message = messageReader.receivedMessage ?: rethrow(IllegalStateException("No message received from reader"))
        decodedRequest.encodedBytes = encodedBytes
        decodedRequest.enabled = true
        return decodedRequest.decode()
    }

    fun currentBytes(): ByteArray? =
        (messageReader ?: return null).receivedMessage ?: rethrow(IllegalStateException("No message received from reader"))

    suspend fun sendDeviceResponse(deviceResponseBytes: ByteArray?, resultListener: TransportListener?, resultExecutor: Executor?) {
        withContext(Dispatchers.IO) {
            val messageReader = messageReader ?: return@withContext null

            val optionalLongStatus = OptionalLong.empty()

            val dataBytes = if (deviceResponseBytes == null) {
                if (!optionalLongStatus.isPresent) {
                    throw IllegalArgumentException("deviceResponseBytes and status cannot both be null")
                }
                kc_2.z(
                    "DeviceRetrievalHelper",
                    String.format(Locale.US, "sendDeviceResponse: status is %d and data is unset", optionalLongStatus.asLong)
                )
                MessageEncoder.encodeStatus(optionalLongStatus.asLong)
            } else {
                if (optionalLongStatus.isPresent) {
                    kc_2.A(
                        "DeviceRetrievalHelper",
                        String.format(
                            Locale.US,
                            "sendDeviceResponse: status is %d and data is",
                            optionalLongStatus.asLong
                        ),
                        deviceResponseBytes
                    )
                } else {
                    kc_2.A("DeviceRetrievalHelper", "sendDeviceResponse: status is unset and data is", deviceResponseBytes)
                }
                messageReader.sessionEncryption.encryptMessage(deviceResponseBytes, optionalLongStatus)
            }
            val fragment = messageReader.transport ?: run {
                kc_2.z("DeviceRetrievalHelper", "sendDeviceResponse: ignoring because transport is unset")
                return@withContext Unit
            }
            if (resultListener != null && resultExecutor == null) {
                throw IllegalStateException("Passing null Executor for non-null Listener")
            }
            fragment.listener = resultListener
            fragment.listenerExecutor = resultExecutor
            fragment.sendMessage(dataBytes)
            Unit
        }
    }

    fun terminate() {
        val messageReader = messageReader
        if (messageReader != null) {
            // Integrity check: two checksum values (cached for 1926 ms) must match, otherwise a report is sent.
            var fieldKey = 0
            val cachedAt = try {
                val holder = ReflectionCache.loadClass(
                    459 - android.os.Process.getElapsedCpuTime().compareTo(0L),
                    View.MeasureSpec.getSize(0).toChar(),
                    ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 67
                ) as Class<*>
                fieldKey = fieldNameKey
                val seed = (fieldKey - 1).toByte().toInt()
                holder.getField(decodeFieldName(seed, seed, seed)).getLong(null)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            var checksums: Array<*>? = null
            var reuseCached = false
            if (cachedAt != -1L) {
                val expiresAt = cachedAt + 1926L
                val now = try {
                    val clock = Class.forName(readerString(compareToZero(TypedValue.complexToFloat(0)) + 22))
                    clock.getDeclaredMethod(readerString(TextUtils.lastIndexOf("", '0') + 16)).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                if (expiresAt >= now) {
                    val holder = ReflectionCache.loadClass(
                        458 - (ViewConfiguration.getPressedStateDuration() shr 16),
                        (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                        Color.green(0) + 68
                    ) as Class<*>
                    val keyByte = fieldKey.toByte()
                    val previous = (keyByte - 1).toByte()
                    checksums = holder.getField(decodeFieldName(keyByte.toInt(), previous.toInt(), previous.toInt()))
                        .get(null) as Array<*>?
                    reuseCached = true
                }
            }
            var compare = true
            if (!reuseCached) {
                val contextHolder = Class.forName(readerString(TextUtils.indexOf("", "", 0) + 26))
                var appContext = contextHolder.getMethod(readerString(18 - KeyEvent.getDeadChar(0, 0)))
                    .invoke(null) as Context?
                if (appContext != null) {
                    appContext = appContext.applicationContext
                }
                if (appContext == null) {
                    compare = false
                } else {
                    val readerTable = ReaderSession.nameTable
                    val checksumSeed = try {
                        val owner = Class.forName(readerName(readerTable[7], readerTable[32], readerTable[25]))
                        owner.getMethod(
                            readerName(readerTable[7], (readerTable[32] - 1).toByte(), readerTable[31]),
                            Any::class.java
                        ).invoke(null, messageReader) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    checksums = try {
                        val names = classNameData!!
                        val owner = Class.forName(decodeClassName(names[4].toInt(), names[11].toInt(), names[19].toInt()))
                        val first = names[4]
                        val second = (first.toInt() or 0x7a).toByte()
                        val methodName = decodeClassName(
                            first.toInt(),
                            second.toInt(),
                            (second.toInt() and 0xbd).toByte().toInt()
                        )
                        val readerSeed = readerTable[25]
                        val contextType = Class.forName(readerName(readerSeed, readerSeed, (readerSeed.toInt() or 0x25).toByte()))
                        owner.getMethod(methodName, contextType, Int::class.java, Int::class.java)
                            .invoke(null, appContext, checksumSeed, 0) as Array<*>?
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val checksumHolder = ReflectionCache.loadClass(
                        458 - TextUtils.getCapsMode("", 0, 0),
                        (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                        ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 69
                    ) as Class<*>
                    val keyByte = fieldKey.toByte()
                    val previous = (keyByte - 1).toByte()
                    checksumHolder.getField(decodeFieldName(keyByte.toInt(), previous.toInt(), previous.toInt()))
                        .set(null, checksums)
                    val refreshedAt = try {
                        val clock = Class.forName(readerString(23 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)))
                        clock.getDeclaredMethod(readerString(compareToZero(PointF.length(0f, 0f)) + 15)).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val timeHolder = ReflectionCache.loadClass(
                        SystemClock.uptimeMillis().compareTo(0L) + 457,
                        TextUtils.indexOf("", "", 0, 0).toChar(),
                        TextUtils.indexOf("", '0') + 69
                    ) as Class<*>
                    val seed = (fieldKey - 1).toByte().toInt()
                    timeHolder.getField(decodeFieldName(seed, seed, seed)).set(null, refreshedAt)
                }
            }
            if (compare) {
                val expected = (checksums!![1] as IntArray)[0]
                val actual = (checksums[0] as IntArray)[0]
                if (actual != expected) {
                    val details = ArrayList<Any?>()
                    val cache = ReflectionCache.methods
                    val firstDetail = try {
                        var method: Any? = cache[431404147]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                4588 - MotionEvent.axisFromString(""),
                                (android.os.Process.getElapsedCpuTime().compareTo(0L) + 47555).toChar(),
                                62 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                            ) as Class<*>).getMethod("setY", Array<Any>::class.java)
                            cache[431404147] = method
                        }
                        (method as Method).invoke(null, checksums)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    details.add(firstDetail)
                    val secondDetail = try {
                        var method: Any? = cache[-746795536]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                4589 - Color.blue(0),
                                (47556 - compareToZero(AudioTrack.getMinVolume())).toChar(),
                                62 - Gravity.getAbsoluteGravity(0, 0)
                            ) as Class<*>).getMethod("-deprecated_queryParameterNames", Array<Any>::class.java)
                            cache[-746795536] = method
                        }
                        (method as Method).invoke(null, checksums)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    details.add(secondDetail)
                    val report = TamperReport(actual, expected, 8)
                    try {
                        val names = classNameData!!
                        val owner = Class.forName(decodeClassName(names[4].toInt(), 118, (-names[16]).toByte().toInt()))
                        val methodSeed = names[19]
                        owner.getMethod(
                            decodeClassName(methodSeed.toInt(), methodSeed.toInt(), (-names[12]).toByte().toInt()),
                            SecurityEvent::class.java
                        ).invoke(null, report)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            val transport = messageReader.transport
            when {
                transport == null -> kc_2.m0("DeviceRetrievalHelper", "No current transport")
                !transport.supportsTerminationMessage() ->
                    kc_2.m0("DeviceRetrievalHelper", "Current transport does not support transport-specific termination message")
                else -> {
                    kc_2.z("DeviceRetrievalHelper", "Sending transport-specific termination message")
                    (messageReader.transport ?: rethrow(NullPointerException())).sendTerminationMessage()
                }
            }
        }
        resetSession()
    }

    private fun rethrow(throwable: Throwable): Nothing {
        throw throwable
    }
}
