/*
 * Runs one device-side presentation session. start builds a QR engagement helper from the session
 * key pair and the transport settings. When the engagement payload arrives, its listener builds a
 * DeviceRetrievalHelper that carries the device engagement and handover, closes the QR helper, and
 * hands the session and helper to the caller. After that, the retrieval listener forwards reader
 * requests, disconnects and errors to the constructor callbacks, and stores the reader message and
 * key in the session. getEngagementUri needs start to have run first, because it reads a lateinit
 * property that only start assigns.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as ClassLookup
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.lang.reflect.Method
import java.security.PublicKey

internal class ReaderSession(
    private val context: Context,
    private val onConnecting: () -> Unit,
    private val onQrEngagementReady: () -> Unit,
    private val onDeviceRetrievalHelperReady: (
        PresentationSession,
        DeviceRetrievalHelper
    ) -> Unit,
    private val onNewDeviceRequest: (ByteArray) -> Unit,
    private val onSendResponseApdu: (ByteArray) -> Unit,
    private val onDisconnected: (Boolean) -> Unit,
    private val onCommunicationError: (Throwable) -> Unit
) {
    /**
     * One session is created per ReaderSession, and its key pair serves both the QR engagement
     * public key and the retrieval helper builder, so both stages share the same device key.
     */
    private val deviceRetrievalHelperSettings: PresentationSession =
        SessionFactory(CredentialStore(context)).createSession()
    /**
     * Stays null until the first engagement payload arrives, and the payload handler checks this
     * to avoid building a second helper.
     */
    private var retrievalHelper:
        DeviceRetrievalHelper? =
        null

    /**
     * Only its engagementOptions and connectionMethods are used, both while building the QR helper
     * in start.
     */
    private val cryptoProvider =
        TransportSettings(
            context
        )
    /**
     * Assigned only in start, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var engagementHelper: QrEngagementHelper

    /**
     * The builder in start receives this listener along with context.mainExecutor.
     */
    private val engagementListener =
        object :
            QrEngagementHelper.Listener {
            override fun onEngagementReady() {
                onQrEngagementReady()
            }

            override fun onError(throwable: Throwable) {
                onCommunicationError(throwable)
            }

            override fun onEngagementPayloadReady(qrEngagementPayload: EngagementPayload) {
                // A retrieval helper already exists for this session
                if (retrievalHelper != null) {
                    return
                }

                // retrievalListener is declared after this object, but it is only read here, when
                // a payload arrives after construction has finished, so it is already initialized.
                val deviceRetrievalMethod = DeviceRetrievalHelper.Builder(
                    context,
                    retrievalListener,
                    context.mainExecutor,
                    deviceRetrievalHelperSettings.getKeyPair()
                )

                val deviceEngagement = engagementHelper.deviceEngagement
                val handover = engagementHelper.handover
                val helper = deviceRetrievalMethod.helper
                // The payload, device engagement and handover go onto the builder's helper before
                // build, so the built helper starts out holding them.
                helper.engagementPayload = qrEngagementPayload
                DeviceRetrievalHelper.setDeviceEngagement(helper, deviceEngagement)
                DeviceRetrievalHelper.setHandover(deviceRetrievalMethod.helper, handover)

                retrievalHelper = deviceRetrievalMethod.build()

                // The QR helper is closed once retrieval takes over, and stop will later close it
                // again.
                engagementHelper.close()

                // The !! holds because retrievalHelper was assigned two lines above on this same
                // path.
                onDeviceRetrievalHelperReady(
                    deviceRetrievalHelperSettings,
                    retrievalHelper!!
                )
            }

            override fun onDeviceConnecting() {
                onConnecting()
            }
        }

    private val retrievalListener =
        object :
            DeviceRetrievalHelper.Listener {
            override fun onDeviceRequest(byteArray: ByteArray) {
                onNewDeviceRequest(byteArray)
            }

            // The reader message is stored before the key. If the helper has no reader message,
            // the IllegalStateException thrown here propagates out of the callback instead of
            // being passed to onCommunicationError.
            override fun onReaderKeyReceived(key: PublicKey) {
                deviceRetrievalHelperSettings.setReaderMessage(
                    retrievalHelper!!.readerMessage
                        ?: throw IllegalStateException("No message received from reader")
                )
                deviceRetrievalHelperSettings.setReaderKey(key)
            }

            override fun onError(throwable: Throwable) {
                onCommunicationError(throwable)
            }

            override fun onReaderDisconnected(expectTransportSpecificTermination: Boolean) {
                onDisconnected(expectTransportSpecificTermination)
            }
        }

    /**
     * Must be called once before getEngagementUri. A second call replaces engagementHelper without
     * closing the previous helper.
     */
    fun start() {
        val nf = QrEngagementHelper.Builder(
            context,
            deviceRetrievalHelperSettings.getKeyPair().public,
            cryptoProvider.engagementOptions(),
            engagementListener,
            context.mainExecutor
        )

        // Connection methods are set on the builder before build, so the built helper advertises
        // them.
        nf.connectionMethods =
            cryptoProvider.connectionMethods()

        engagementHelper = nf.build()
    }

    /**
     * If close throws a RuntimeException, it is logged rather than rethrown. This includes the
     * UninitializedPropertyAccessException raised when stop runs before start.
     */
    fun stop() {
        try {
            engagementHelper.close()
        } catch (e: RuntimeException) {
            // decodeString returns its result through element 0 of a one-slot array, which is then
            // cast to String.
            val tagOut = arrayOfNulls<Any>(1)
            decodeString(
                SystemClock.elapsedRealtimeNanos().compareTo(0L) - 1,
                (21757 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                Color.alpha(0) + 20,
                tagOut
            )
            val tag = (tagOut[0] as String).intern()
            val messageOut = arrayOfNulls<Any>(1)
            decodeString(
                TextUtils.indexOf("", '0') + 21,
                (SystemClock.elapsedRealtime().compareTo(0L) + 62924).toChar(),
                TextUtils.indexOf("", '0', 0) + 28,
                messageOut
            )
            // The log line is the decoded message text followed by the exception's localized
            // message, which StringBuilder appends as "null" when absent.
            SdkLog.error(
                tag, StringBuilder().append((messageOut[0] as String).intern()).append(e.localizedMessage).toString()
            )
        }
    }

    /**
     * Delegates to the current QR helper, so this throws if start has not run.
     */
    fun getEngagementUri(): String {
        return engagementHelper.getEngagementUri()
    }

    companion object {
        @JvmField
        val stringTable: ByteArray = byteArrayOf()

        @JvmField
        val stringTableKey = 178

        private val charBuffer: CharArray = charArrayOf()
        private val timeSeed: Long = 7859048496752551471L

        // Decodes an obfuscated string from charBuffer through reflectively loaded helpers
        private fun decodeString(offset: Int, seed: Char, length: Int, out: Array<Any?>) {
            // counter is only advanced inside the reflectively invoked method that receives it
            // twice. The while loops depend on that call raising counter.index in order to end.
            val counter = IndexHolder()
            val longs = LongArray(length)
            counter.index = 0
            while (counter.index < length) {
                val position = counter.index
                val encoded = charBuffer[offset + position]
                // Each reflectively found Method is cached under a fixed integer key, so the class
                // lookup and getMethod run only on the first miss.
                val cache = ClassLookup.methodCache
                val base: Long = try {
                    var method = cache[501899639]
                    if (method == null) {
                        val owner = ClassLookup.loadClass(
                            (ViewConfiguration.getEdgeSlop() shr 16) + 3602,
                            (Color.alpha(0) + 4270).toChar(),
                            46 - android.os.Process.getGidForName("")
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 1, -1, name)
                        method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        cache.put(501899639, method)
                    }
                    (method as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps the callee's exception in InvocationTargetException, so
                    // rethrowing the cause surfaces the callee's own exception. The same pattern
                    // appears in every reflective call here.
                    throw e.cause ?: e
                }
                val idx = counter.index.toLong()
                val actual = timeSeed
                // The second call combines base, the current index, timeSeed and the seed
                // character into the final long for this position. Arguments are filled into a
                // four-slot array in the parameter order long, long, long, int.
                val deobfuscated: Long = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = seed.code
                    args[2] = actual
                    args[1] = idx
                    args[0] = base
                    var method = cache[-1909766647]
                    if (method == null) {
                        val owner = ClassLookup.loadClass(
                            4397 - ImageFormat.getBitsPerPixel(0),
                            Color.green(0).toChar(),
                            61 - SystemClock.uptimeMillis().compareTo(0L)
                        ) as Class<*>
                        method = owner.getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache.put(-1909766647, method)
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                longs[position] = deobfuscated
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = counter
                    args[0] = counter
                    var method = cache[-1671465190]
                    if (method == null) {
                        val owner = ClassLookup.loadClass(
                            TextUtils.indexOf("", '0', 0) + 2785,
                            (android.os.Process.myPid() shr 22).toChar(),
                            TextUtils.indexOf("", '0') + 47
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, -1, name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache.put(-1671465190, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass turns each stored long into a character, advancing the same counter
            // from 0 again.
            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                val position = counter.index
                // toInt().toChar() keeps only the low 16 bits of each long, because that is how
                // Kotlin narrows an Int to a Char.
                chars[position] = longs[position].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = counter
                    args[0] = counter
                    // This lookup shares cache key -1671465190 with the first loop, so after the
                    // first loop it is normally a cache hit.
                    val cache = ClassLookup.methodCache
                    var method = cache[-1671465190]
                    if (method == null) {
                        val owner = ClassLookup.loadClass(
                            (KeyEvent.getMaxKeyCode() shr 16) + 2784,
                            View.resolveSizeAndState(0, 0, 0).toChar(),
                            46 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, -1, name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache.put(-1671465190, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The characters are joined into a String and returned through the caller's out array.
            out[0] = String(chars)
        }

        // Decodes a member name from stringTable
        private fun decodeName(offset: Byte, length: Byte, key: Short, out: Array<Any?>) {
            // The result is built byte by byte, with each next byte being the previous value plus
            // the table entry at the advancing position.
            val table: ByteArray? = stringTable
            var value = 67 - length * 2
            // size is 1 - offset * 3, so with offset 0, as in every call here, exactly one byte is
            // written, and the method returns before the table is indexed.
            val size = 1 - offset * 3
            var position = key + 4
            val result = ByteArray(size)
            var i = 0
            if (table == null) {
                value += position
            }
            while (true) {
                result[i] = value.toByte()
                i++
                position++
                if (i == size) {
                    // This String constructor takes a high byte of 0, so each byte becomes the low
                    // 8 bits of one char.
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                value = table!![position] + value
            }
        }
    }
}
