/*
 * Runs a three-step signed exchange with a RequestExecutor: an initial request carrying a
 * key-derived payload, a confirmation carrying the signed, sealed response payload, and a final
 * request carrying a CBOR map plus its signature, whose response result goes to the callback.
 * start builds the first request and calls proceed, which sends the current request on the IO
 * dispatcher and branches on state. Each signing step finishes in a SignListener whose onSigned
 * calls advance, which swaps in the next request and state and relaunches proceed. The fields
 * request, state, sessionContext and keyMaterial are shared across these calls without
 * synchronization, and any error ends the chain through callback.onError. Companion helpers build
 * log and attribute strings from key constants through helper methods looked up by reflection and
 * cached under integer ids.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as ReflectionBridge
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import co.nstant.`in`.cbor.model.ByteString
import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.Map as CborMap

import com.fennevio.androidsdk.goid.error.GOIDError
import com.fennevio.androidsdk.goid.interfaces.Callback

import java.lang.reflect.Method

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The primary constructor is private, so outside callers always begin at SessionHandle.INITIAL
 * through the secondary constructor; state is a var because advance moves it forward.
 */
class RequestExchange private constructor(
    private val context: Context,
    private val requestBuilder: RequestBuilder,
    private val executor: RequestExecutor,
    private val dataItem: DataItem,
    val callback: Callback,
    private var state: SessionHandle
) : GoIDFactoryCompanion {

    constructor(context: Context, requestBuilder: RequestBuilder, executor: RequestExecutor, dataItem: DataItem, callback: Callback) : this(context, requestBuilder, executor, dataItem, callback, SessionHandle.INITIAL)

    /**
     * Set from each response; proceed checks isInitialized so the very first send passes a null
     * context.
     */
    private lateinit var sessionContext: SessionContext
    /**
     * Assigned only by a successful loadKey; initialPayload checks isInitialized to tell whether
     * loading succeeded.
     */
    private lateinit var keyMaterial: KeyMaterial
    /**
     * Assigned in start and in advance; proceed reads it, so it must not run before start has set
     * it.
     */
    private lateinit var request: SessionRequest
    private val tag: String

    init {
        val maxVolume = AudioTrack.getMaxVolume()
        // The offset is 1 minus the sign of the maximum volume, so a positive maximum gives offset
        // 0.
        tag = decodeChars("", 1 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1)).intern()
    }

    override suspend fun start() {
        // When initialPayload returns null, loadKey has already reported the error, so start
        // returns without sending anything.
        request = InitialRequest(initialPayload() ?: return)
        proceed()
    }

    /**
     * Recomputed before every send, so each request reports whether the executor currently holds a
     * session.
     */
    private fun hasActiveSession(executor: RequestExecutor): Boolean = executor.activeSession() != null

    private fun initialPayload(): ByteArray? {
        loadKey()
        return if (::keyMaterial.isInitialized) requestBuilder.initialPayload(keyMaterial) else null
    }

    // Reports an error to the callback when no key alias or no key is available.
    private fun loadKey() {
        // Both lookups must succeed; an early return leaves keyMaterial as it was.
        val alias = requestBuilder.keyAlias()
        if (alias == null) {
            callback.onError(GOIDError(ErrorCode.KEY_ALIAS_NOT_FOUND))
            return
        }
        val key = requestBuilder.loadKey(alias)
        if (key == null) {
            callback.onError(GOIDError(ErrorCode.KEY_NOT_FOUND))
            return
        }
        keyMaterial = key
    }

    // Sends the current request and handles the response according to the current step.
    private suspend fun proceed() {
        try {
            // The log text is a decoded prefix plus the current state name, built from platform
            // values on every pass.
            val scrollFriction = ViewConfiguration.getScrollFriction()
            Logger.debug(
                tag,
                decodeSeeded(
                    (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1) + 46,
                    (50810 - ((Process.getThreadPriority(0) + 20) shr 6)).toChar(),
                    23 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                ).intern() + state.name
            )
            request.setSessionActive(hasActiveSession(executor))
            // On the first pass sessionContext is not yet initialized, so null is sent; later
            // passes reuse the context from the previous response.
            val response = send(executor, request, if (::sessionContext.isInitialized) sessionContext else null)
            // state names the request just sent, so each branch handles the response to that
            // request.
            when (state) {
                SessionHandle.INITIAL -> {
                    // keyMaterial is reloaded before use, because the response may arrive after
                    // the key store has changed.
                    loadKey()
                    sessionContext = response.sessionContext()
                    val payload = response.payload()
                    val maxVolume = AudioTrack.getMaxVolume()
                    // The string that attributes.d returns for a decoded name becomes the second
                    // argument to seal; the offset is the sign of the maximum volume minus 1, so a
                    // positive maximum gives 0.
                    val value: String = keyMaterial.attributes.d(
                        decodeChars("", (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) - 1).intern()
                    )
                    val sealed = requestBuilder.seal(payload, value)
                    // Signing completes through the listener, so proceed returns here; the chain
                    // continues only in onSigned, and the null item makes advance choose
                    // CONFIRMING.
                    PayloadSigner().sign(context, keyMaterial, sealed, object : SignListener {
                        override fun onError(error: GOIDError) {
                            callback.onError(error)
                        }

                        override fun onSigned(data: ByteArray) {
                            advance(data, null)
                        }
                    })
                }
                SessionHandle.CONFIRMING -> {
                    sessionContext = response.sessionContext()
                    val payload = response.payload()
                    loadKey()
                    // dataItem must be a CBOR Map, or the cast throws and the generic handler
                    // reports UNEXPECTED_ERROR; put changes the caller's map in place.
                    val map = dataItem as CborMap
                    map.put(CborKeys.payloadKey(), ByteString(payload))
                    // The map is encoded and then serialized, and those bytes are what gets sealed
                    // and signed.
                    val encoded = CborCodec.serialize(CborCodec.encode(map))
                    val value: String = keyMaterial.attributes.d(
                        decodeChars("", 1 - SystemClock.elapsedRealtimeNanos().compareTo(0L)).intern()
                    )
                    val sealed = requestBuilder.seal(encoded, value)
                    PayloadSigner().sign(context, keyMaterial, sealed, object : SignListener {
                        override fun onError(error: GOIDError) {
                            callback.onError(error)
                        }

                        override fun onSigned(data: ByteArray) {
                            // Passing the map makes advance build a FinalRequest and move to
                            // FINALIZING.
                            advance(data, map)
                        }
                    })
                }
                SessionHandle.FINALIZING -> {
                    // The last step: the result goes to the callback and no further advance is
                    // scheduled.
                    callback.onSuccess(response.result())
                    return
                }
                else -> {}
            }
        } catch (e: GoIDException) {
            // SDK exceptions keep their own code and message.
            callback.onError(GOIDError(e.errorCode(), e.errorMessage()))
        } catch (e: Exception) {
            val error = ErrorCode.UNEXPECTED_ERROR
            // Any other exception, including cast and signing failures, is reported as
            // UNEXPECTED_ERROR with its localized message, or the code's default message when that
            // is null.
            callback.onError(GOIDError(error.code(), e.localizedMessage ?: error.message()))
        }
    }

    // Builds the next request from the signed data and runs the next step in the background.
    private fun advance(data: ByteArray, item: DataItem?) {
        // A null item means the first signature (after INITIAL) was produced; a map means the
        // second (after CONFIRMING).
        if (item == null) {
            request = ConfirmRequest(sessionContext, data)
            state = SessionHandle.CONFIRMING
        } else {
            request = FinalRequest(sessionContext, item, data)
            state = SessionHandle.FINALIZING
        }
        // onSigned is not a suspend function, so the next pass is started as a new coroutine; the
        // Job is discarded, so this class cannot cancel it.
        GlobalScope.launch(Dispatchers.IO) {
            proceed()
        }
    }

    /**
     * The network call runs on Dispatchers.IO whatever context proceed is running in.
     */
    private suspend fun send(executor: RequestExecutor, request: SessionRequest, sessionContext: SessionContext?): SessionResponse =
        withContext(Dispatchers.IO) {
            executor.execute(request, sessionContext)
        }

    companion object {
        /**
         * Used twice in decodeChars: XORed with a second constant for prepare, and passed
         * unchanged to the per-character helper.
         */
        private const val CHAR_KEY = 4728751153170411205L
        /**
         * Passed to the second per-character helper in decodeSeeded.
         */
        private const val SEED_KEY = 5970827067434068025L
        private val SEED_CHARS = charArrayOf()

        /**
         * Byte table read by decodeName; JvmField exposes it as a plain static field to Java
         * callers.
         */
        @JvmField
        val NAME_TABLE: ByteArray? = byteArrayOf()

        // Decodes an obfuscated string; each character is resolved through reflectively loaded helpers.
        private fun decodeChars(value: String?, offset: Int): String {
            val chars = value?.toCharArray()
            val cursor = CharCursor()
            // The prepared array holds a four-character prefix followed by the characters to
            // transform; the output is everything after index 4.
            val decoded = CharCursor.prepare(CHAR_KEY xor 0xcbaa188a7c90ecb5uL.toLong(), chars, offset)
            cursor.position = 4
            while (true) {
                val position = cursor.position
                if (position >= decoded.size) {
                    return String(decoded, 4, decoded.size - 4)
                }
                // offset tracks the output index, which is position minus 4.
                cursor.offset = position - 4
                // Each character is XORed with a prefix character chosen by position modulo 4; for
                // example, position 6 uses prefix index 2.
                val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                val shift = (position - 4).toLong()
                val cache = ReflectionBridge.methodCache
                val decodedChar = try {
                    // Helpers are resolved once and stored in methodCache under a fixed id, so
                    // later calls skip class loading.
                    var method = cache[1367243564]
                    if (method == null) {
                        // The target class is resolved through loadClass from values computed by
                        // platform calls, and only on a cache miss.
                        val target = ReflectionBridge.loadClass(
                            3001 - Drawable.resolveOpacity(0, 0),
                            (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                            46 - (ViewConfiguration.getLongPressTimeout() shr 16)
                        ) as Class<*>
                        // The helper takes three longs (mixed value, output index, key) and
                        // returns the new character.
                        method = target.getMethod(decodeName(0, -1, 0), java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE)
                        cache[1367243564] = method
                    }
                    (method as Method).invoke(null, mixed, shift, CHAR_KEY) as Char
                } catch (e: Throwable) {
                    // Reflection wraps the helper's exception; the cause is rethrown, so callers
                    // see the original error.
                    throw e.cause ?: e
                }
                // Each result is written back in place, so the returned String is made from the
                // transformed characters.
                decoded[position] = decodedChar
                try {
                    // Nothing else in the loop changes cursor.position, so this helper call is
                    // what moves the loop toward its exit.
                    var method = cache[-1394834828]
                    if (method == null) {
                        val target = ReflectionBridge.loadClass(
                            3409 - View.getDefaultSize(0, 0),
                            (6273 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                            KeyEvent.getModifierMetaStateMask().toByte() + 53
                        ) as Class<*>
                        method = target.getMethod(decodeName(50, -1, 0), Any::class.java, Any::class.java)
                        cache[-1394834828] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Decodes an obfuscated string from the seed table starting at the given index.
        private fun decodeSeeded(start: Int, key: Char, length: Int): String {
            val cursor = IndexCursor()
            // The first pass fills one long per output character; the second narrows them into
            // chars.
            val values = LongArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val index = cursor.index
                // Reads source characters at start+index, so SEED_CHARS must hold at least
                // start+length entries.
                val seed = SEED_CHARS[start + index]
                val cache = ReflectionBridge.methodCache
                val mixed = try {
                    // The first helper turns the source character's code into a long.
                    var method = cache[501899639]
                    if (method == null) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val target = ReflectionBridge.loadClass(
                            elapsedRealtime.compareTo(0L) + 3601,
                            ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 4270).toChar(),
                            TextUtils.lastIndexOf("", '0', 0) + 48
                        ) as Class<*>
                        method = target.getMethod(decodeName(53, -1, 0), Integer.TYPE)
                        cache[501899639] = method
                    }
                    (method as Method).invoke(null, seed.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The second helper combines that long with the index, SEED_KEY and the key
                // character.
                val result = try {
                    var method = cache[-1909766647]
                    if (method == null) {
                        val target = ReflectionBridge.loadClass(
                            Color.red(0) + 4398,
                            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            MotionEvent.axisFromString("") + 61
                        ) as Class<*>
                        method = target.getMethod("", java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE, Integer.TYPE)
                        cache[-1909766647] = method
                    }
                    (method as Method).invoke(null, mixed, index.toLong(), SEED_KEY, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[index] = result
                // Id -1671465190 is shared with the second loop, so both loops use the same cached
                // helper once it is resolved.
                try {
                    var method = cache[-1671465190]
                    if (method == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val target = ReflectionBridge.loadClass(
                            2784 - View.resolveSizeAndState(0, 0, 0),
                            (1 - Process.getElapsedCpuTime().compareTo(0L)).toChar(),
                            46 - (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1)
                        ) as Class<*>
                        method = target.getMethod(decodeName(51, -1, 0), Any::class.java, Any::class.java)
                        cache[-1671465190] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val chars = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val index = cursor.index
                // toInt then toChar keeps only the low 16 bits of each computed long.
                chars[index] = values[index].toInt().toChar()
                try {
                    val cache = ReflectionBridge.methodCache
                    var method = cache[-1671465190]
                    if (method == null) {
                        val target = ReflectionBridge.loadClass(
                            (Process.myTid() shr 22) + 2784,
                            Color.blue(0).toChar(),
                            TextUtils.lastIndexOf("", '0', 0) + 47
                        ) as Class<*>
                        method = target.getMethod(decodeName(51, -1, 0), Any::class.java, Any::class.java)
                        cache[-1671465190] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(chars)
        }

        // Decodes the name of a reflectively invoked helper method.
        private fun decodeName(shift: Int, offset: Int, lengthFactor: Int): String {
            var value = 118 - shift
            // Callers pass 0, giving length 1, so the loop writes one byte and returns before
            // reading the table.
            val length = 1 - lengthFactor * 4
            val table = NAME_TABLE
            // Callers pass -1, so position starts at 3, and the first table read would be at index
            // 4.
            var position = offset + 4
            val bytes = ByteArray(length)
            var index = -1
            val last = length - 1
            // With no table, the start value is negated and shifted by the last index.
            if (table == null) {
                value = -value + last
                index = -1
            }
            while (true) {
                // index starts at -1, so the first byte lands at 0.
                index++
                bytes[index] = value.toByte()
                if (index == last) {
                    // This String constructor takes a high byte of 0, so each byte becomes one
                    // char with the byte as its low half.
                    return java.lang.String(bytes, 0).toString()
                }
                position++
                value = -table!![position] + value
            }
        }
    }
}
