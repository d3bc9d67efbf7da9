/*
 * Runs a multi-step credential session. start builds a key alias from a decoded prefix, the
 * document id and the next key index, requires a screen lock, and creates a device key; when a
 * document id exists it also prepares an attestation-backed resume request. processStep then sends
 * the pending request and moves a SessionHandle state machine from DEFAULT through KEY_REQUEST and
 * CREDENTIAL_REQUEST to COMPLETED, and completeSession picks the chain up again from the
 * credential fetch callback. Every send goes through sendRequest, which first gets an integrity
 * check result, reusing one kept in static fields while it is recent, reports a mismatch, and then
 * sends the request on the IO dispatcher. The companion holds the byte tables, seeds and keys that
 * private decoders use to rebuild the strings and the class and method names used by reflection.
 */
package com.fennevio.androidsdk.goid.internal

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import co.nstant.`in`.cbor.model.DataItem
import com.fennevio.androidsdk.goid.error.GOIDError
import com.fennevio.androidsdk.goid.interfaces.Callback
import com.fennevio.androidsdk.goid.interfaces.EventCallbackListener
import com.fennevio.androidsdk.goid.util.isScreenLockEnabled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.bouncycastle.util.encoders.Hex
import java.lang.reflect.Method

/**
 * The private constructor also takes the starting SessionHandle; the public one always starts at
 * DEFAULT. The instance is stateful: the lateinit fields below are filled step by step as the
 * session advances, so one instance serves one session run.
 */
class GoIdSessionManager private constructor(
    private val contextHandle: Context,
    private val timestamp: Timestamp,
    private val deprecatedType: SessionConfig,
    private val requestBuilder: RequestBuilder,
    private val eventListener: EventCallbackListener,
    val callback: Callback,
    private var sessionHandle: SessionHandle,
) : GoIDFactoryCompanion {
    /**
     * Set once in init from a decoded string and used as the first argument of SdkLogger.debug in
     * processStep.
     */
    private val encodedName: String
    private val adapter: KeyManager
    private lateinit var keyAlias: String
    /**
     * These lateinit fields are written by start and by the state steps of processStep, and read
     * by later steps. Reading one before the step that sets it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pendingFlags: KeySettings
    private lateinit var pendingSet: SessionRequest
    private lateinit var pendingFrequency: SessionInfo
    private lateinit var pendingMarker: DeviceKeyInfo
    private lateinit var pendingBytes: ByteArray

    /**
     * Public entry constructor that delegates with SessionHandle.DEFAULT, so a new session always
     * begins with the initial request step.
     */
    constructor(
        contextHandle: Context,
        timestamp: Timestamp,
        deprecatedType: SessionConfig,
        requestBuilder: RequestBuilder,
        eventListener: EventCallbackListener,
        callback: Callback,
    ) : this(
        contextHandle,
        timestamp,
        deprecatedType,
        requestBuilder,
        eventListener,
        callback,
        SessionHandle.DEFAULT,
    )

    /**
     * Runs after the properties are set, so contextHandle is available for KeyManager.getInstance.
     */
    init {
        val length = PointF.length(0.0f, 0.0f)
        // PointF.length(0, 0) is 0.0, and compareTo(0.0f) on it gives 0, so size evaluates to 16.
        val size = 16 - length.compareTo(0.0f)
        val name = arrayOfNulls<Any>(1)
        // The decoder returns its output in slot 0 of the one-element array, a pattern every
        // decoder in this class uses.
        decryptPairs("", size, name)
        encodedName = (name[0] as String).intern()
        adapter = KeyManager.getInstance(contextHandle)
    }

    /**
     * Computes the next key index and alias, builds key settings from the session token, and
     * continues only if the device has a screen lock. Without a screen lock no key is created and
     * the callback gets SCREEN_LOCK_DISABLED.
     */
    override suspend fun start() {
        val lastIndex = requestBuilder.lastKeyIndex()
        // A null last index starts numbering at 1; otherwise the next one is used, so a stored
        // last index of 4 gives 5.
        val index = if (lastIndex != null) lastIndex.toInt() + 1 else 1
        val builder = StringBuilder()
        // For these platform calls, getMode(0) and Color.green(0) return 0 and any thread id below
        // 2^22 shifts to 0, so offset, rotation and size evaluate to 137, 5 and 7.
        val offset = View.MeasureSpec.getMode(0) + 137
        val rotation = Color.green(0) + 5
        val size = (Process.myTid() shr 22) + 7
        val prefix = arrayOfNulls<Any>(1)
        decodeShifted(false, "", offset, rotation, size, prefix)
        // The alias is the decoded prefix, then the document id, a dot and the index. With index 5
        // it ends in ".5", so each start produces a new alias after the last stored one.
        keyAlias = builder.append((prefix[0] as String).intern())
            .append(timestamp.documentId()).append('.').append(index).toString()
        // The !! throws if there is no token. Because this is outside processStep's handlers, that
        // exception goes to the caller of start and not to the callback.
        val token = timestamp.sessionToken()!!
        pendingFlags = KeyManager.createKeySettings(token, keyAlias, timestamp.documentType())
        // The screen-lock check decides the whole path. Key creation, attestation and processStep
        // run only when it passes.
        if (pendingFlags.isScreenLockEnabled(contextHandle)) {
            // Color.rgb(0, 0, 0) is the Int 0xFF000000, which is -16777216, so challengeSize
            // evaluates to 9.
            val challengeSize = Color.rgb(0, 0, 0) + 16777225
            val challenge = arrayOfNulls<Any>(1)
            decryptPairs("", challengeSize, challenge)
            val bytes = (challenge[0] as String).intern().toByteArray(Charsets.UTF_8)
            // The key spec combines the decoded challenge bytes with the settings built above, and
            // createKey registers it under keyAlias.
            val spec = adapter.createKeySpec(bytes, pendingFlags)
            adapter.createKey(keyAlias, spec)
            // Only with a document id does start attest the new key and replace pendingSet with a
            // ResumeRequest. It is submitted with false rather than the endpoint check used by
            // later steps.
            if (timestamp.documentId() != null) {
                val attestationBuilder = AttestationBuilder(contextHandle)
                val secureArea = adapter.secureArea()
                // The attestation is built for the key just created under keyAlias, taken from the
                // KeyManager's secure area.
                val attestation = attestationBuilder.build(secureArea, keyAlias)
                val labelOffset = 153 - KeyEvent.keyCodeFromString("")
                val labelRotation = 1 - (ViewConfiguration.getTapTimeout() shr 16)
                val labelSize = View.getDefaultSize(0, 0) + 4
                val label = arrayOfNulls<Any>(1)
                decodeShifted(false, "", labelOffset, labelRotation, labelSize, label)
                (label[0] as String).intern()
                val suffixSize = TextUtils.indexOf("", "", 0, 0) + 5
                val suffix = arrayOfNulls<Any>(1)
                decryptPairs("", suffixSize, suffix)
                (suffix[0] as String).intern()
                Hex.toHexString(Encoding.toBytes(attestation.certificateChain()))
                pendingSet = ResumeRequest(timestamp.documentId(), attestation)
                pendingSet.submit(false)
            }
            // Hands control to the state machine, which starts from the handle given at
            // construction, DEFAULT for the public constructor.
            processStep()
            return
        }
        callback.onError(GOIDError(ErrorCode.SCREEN_LOCK_DISABLED))
    }

    // Sends the pending request and moves the session on to its next state.
    private suspend fun processStep() {
        try {
            val builder = StringBuilder()
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val prefix = arrayOfNulls<Any>(1)
            // Positive elapsed CPU time makes compareTo return 1, so 23 characters are decoded;
            // the log line is that prefix followed by the current state name.
            decryptPairs("", 24 - elapsedCpuTime.compareTo(0L), prefix)
            SdkLogger.debug(
                encodedName,
                builder.append((prefix[0] as String).intern()).append(sessionHandle.name).toString(),
            )
            // On the first pass pendingFrequency is not yet set, so null is sent; every later pass
            // sends the session info from the previous response.
            val response = sendRequest(
                deprecatedType,
                pendingSet,
                if (::pendingFrequency.isInitialized) pendingFrequency else null,
            )
            // Each response's session info replaces the stored one, and the next request of the
            // chain is built from it.
            pendingFrequency = response.sessionInfo()
            when (sessionHandle) {
                // DEFAULT, KEY_REQUEST and CREDENTIAL_REQUEST each build the next request, set the
                // next handle, and continue. The order of steps matters, because the recursive
                // call reads sessionHandle to choose its branch.
                SessionHandle.DEFAULT -> {
                    pendingSet = InitialRequest(pendingFrequency)
                    response.acknowledge()
                    // submit gets true only when the config has an endpoint; see hasEndpoint.
                    pendingSet.submit(hasEndpoint(deprecatedType))
                    sessionHandle = SessionHandle.KEY_REQUEST
                    // This recursion runs the next step in the same coroutine. DEFAULT leads to
                    // KEY_REQUEST, which leads to CREDENTIAL_REQUEST, and each step sends the
                    // request built by the step before it.
                    processStep()
                }
                SessionHandle.KEY_REQUEST -> {
                    // The key bytes and the key info derived from them are kept in fields because
                    // the CREDENTIAL_REQUEST step needs both to store the credential.
                    pendingBytes = response.keyBytes()
                    val spec = adapter.createKeySpec(pendingBytes, pendingFlags)
                    // The key info ties the spec to the key name from the settings and to
                    // keyAlias, and buildKeyRequest turns it into the registration payload.
                    pendingMarker = adapter.keyInfo(spec, pendingFlags.keyName(), keyAlias)
                    val keyRequest = requestBuilder.buildKeyRequest(pendingMarker)
                    pendingSet = KeyRegistrationRequest(pendingFrequency, keyRequest)
                    pendingSet.submit(hasEndpoint(deprecatedType))
                    sessionHandle = SessionHandle.CREDENTIAL_REQUEST
                    processStep()
                }
                SessionHandle.CREDENTIAL_REQUEST -> {
                    val data = response.credentialData()
                    // Credential storage runs on the IO dispatcher so the coroutine that drives
                    // the session is not blocked by the KeyManager write.
                    withContext(Dispatchers.IO) {
                        adapter.storeCredential(
                            pendingMarker,
                            pendingBytes,
                            data,
                            pendingFlags,
                            timestamp.documentType(),
                        )
                    }
                    // The session token is read again here and must still be present; a null
                    // throws and is caught below as a GENERAL error.
                    val token = timestamp.sessionToken()!!
                    val credentialRequest = requestBuilder.buildCredentialRequest(token, data)
                    val fetcher = CredentialFetcher()
                    // The fetch reports back through a callback, and processStep returns once it
                    // has started. A fetch error goes straight to the caller's callback, and data
                    // goes on to completeSession with the credential item.
                    fetcher.fetch(contextHandle, pendingMarker, credentialRequest, object : FetchCallback {
                        override fun onError(error: GOIDError) {
                            callback.onError(error)
                        }

                        override fun onData(bytes: ByteArray) {
                            completeSession(bytes, data)
                        }
                    })
                }
                // Reached through completeSession, which sends the confirmation and sets
                // COMPLETED. The response to that send carries the result passed to onSuccess,
                // which ends the chain.
                SessionHandle.COMPLETED -> {
                    val result = response.result()
                    callback.onSuccess(result)
                    return
                }
            }
        } catch (e: SessionException) {
            callback.onError(GOIDError(e.errorCode(), e.errorMessage()))
        } catch (e: Exception) {
            val error = ErrorCode.GENERAL
            val code = error.code()
            val localizedMessage = e.localizedMessage
            // An exception without a localized message falls back to the default GENERAL message.
            // This is the case for the message-less RuntimeException thrown in sendRequest.
            val message = localizedMessage ?: error.message()
            callback.onError(GOIDError(code, message))
        }
    }

    /**
     * Runs from the fetch callback, not from a coroutine. It verifies the fetched bytes against
     * the alias, credential item and timestamp, and throws SessionException with
     * VERIFICATION_FAILED when they do not match.
     */
    private fun completeSession(bytes: ByteArray?, item: DataItem) {
        if (!requestBuilder.verifyResponse(keyAlias, item, timestamp, bytes)) {
            val code = ErrorCode.VERIFICATION_FAILED.code()
            throw SessionException(code)
        }
        // With null bytes, pendingSet is not replaced, so the request resubmitted below is the one
        // built in the KEY_REQUEST step.
        if (bytes != null) {
            pendingSet = ConfirmationRequest(pendingFrequency, bytes)
        }
        pendingSet.submit(hasEndpoint(deprecatedType))
        // COMPLETED has to be set before the launch, so the next processStep takes the branch that
        // delivers the result.
        sessionHandle = SessionHandle.COMPLETED
        // completeSession is not a suspend function, so it starts a new coroutine in GlobalScope
        // to send the final request.
        GlobalScope.launch { processStep() }
    }

    /**
     * Works in three phases: decide whether a stored check result is still fresh, get a result
     * either from that store or by running the reflected check and storing it with the current
     * time, and report a mismatch between its two values. Then the request itself is sent through
     * config on the IO dispatcher.
     */
    private suspend fun sendRequest(
        config: SessionConfig,
        request: SessionRequest,
        info: SessionInfo?,
    ): SessionResponse {
        // A stored check result is reused while its time stamp is recent enough.
        var cached = false
        // Any failure in this freshness check, such as a missing class, field or method, is
        // replaced with a RuntimeException that has no message.
        try {
            // For typical values these arguments reduce to 458, 0 and 68, the same holder that the
            // store steps later in this method load.
            val holder = ReflectionCache.loadClass(
                458 - Color.red(0),
                ExpandableListView.getPackedPositionGroup(0L).toChar(),
                Drawable.resolveOpacity(0, 0) + 68,
            ) as Class<*>
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(0, 0, 0, fieldName)
            // A static long on the holder keeps the time of the last stored result; -1 means
            // nothing has been stored, and then cached stays false.
            val lastCheck = holder.getField(fieldName[0] as String).getLong(null)
            if (lastCheck != -1L) {
                // A stored result stays valid for 1990 units of the reflected clock. A stored time
                // of 10000 is reused while the clock reads 11990 or less.
                val validUntil = lastCheck + 1990L
                val classOffset = 36309 - ExpandableListView.getPackedPositionChild(0L)
                val classRotation = 9 - KeyEvent.getModifierMetaStateMask().toByte()
                val classSize = 21 - MotionEvent.axisFromString("")
                val encodedClass = arrayOfNulls<Any>(1)
                decodeShifted(true, "", classOffset, classRotation, classSize, encodedClass)
                val encodedClassName = (encodedClass[0] as String).intern()
                val className = arrayOfNulls<Any>(1)
                decodeXor(encodedClassName, 43313 - TextUtils.indexOf("", "", 0), className)
                val clock = Class.forName(className[0] as String)
                val uptimeMillis = SystemClock.uptimeMillis()
                val encodedMethod = arrayOfNulls<Any>(1)
                decryptPairs("", uptimeMillis.compareTo(0L) + 14, encodedMethod)
                val encodedMethodName = (encodedMethod[0] as String).intern()
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val methodName = arrayOfNulls<Any>(1)
                decodeXor(encodedMethodName, elapsedCpuTime.compareTo(0L) + 39232, methodName)
                // The clock is a no-argument static method found by decoded class and method
                // names. cached becomes true only when the validity window has not passed.
                cached = validUntil >= (clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        var checkResult: Array<Any?>? = null
        // A fresh result is read back from the holder's result field instead of running the check
        // again.
        if (cached) {
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val holder = ReflectionCache.loadClass(
                459 - globalActionKeyTimeout.compareTo(0L),
                KeyEvent.keyCodeFromString("").toChar(),
                68 - (Process.myTid() shr 22),
            ) as Class<*>
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(0, 1, 0, fieldName)
            // The stored value is cast to an array without a check; the comparison below expects
            // two IntArray entries in it.
            checkResult = holder.getField(fieldName[0] as String).get(null) as Array<Any?>
        } else {
            // The check needs a Context, which is found through a reflected static no-argument
            // method on a decoded class name.
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val encodedClass = arrayOfNulls<Any>(1)
            decryptPairs("", globalActionKeyTimeout.compareTo(0L) + 25, encodedClass)
            val encodedClassName = (encodedClass[0] as String).intern()
            val className = arrayOfNulls<Any>(1)
            decodeXor(encodedClassName, (ViewConfiguration.getDoubleTapTimeout() shr 16) + 39367, className)
            val application = Class.forName(className[0] as String)
            val encodedMethod = arrayOfNulls<Any>(1)
            decryptPairs("", Color.rgb(0, 0, 0) + 16777234, encodedMethod)
            val encodedMethodName = (encodedMethod[0] as String).intern()
            val methodName = arrayOfNulls<Any>(1)
            decodeXor(encodedMethodName, ((Process.getThreadPriority(0) + 20) shr 6) + 8111, methodName)
            // A null context skips the check entirely, which leaves checkResult null, so there is
            // no comparison or report for this send.
            var context = application.getMethod(methodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context != null) {
                // The first reflected call derives an Int from this instance; that Int is then
                // passed to the check method.
                val hash = try {
                    val table = tableData!!
                    val checkClassName = arrayOfNulls<Any>(1)
                    decodeTableString(
                        table[32],
                        table[7].toShort(),
                        (table[7].toInt() or 0x24).toByte().toShort(),
                        checkClassName,
                    )
                    val checkClass = Class.forName(checkClassName[0] as String)
                    // After companion init tableSeed is 219, and 219 and 0x2c is 8, so the seed
                    // byte here is 8.
                    val seed = (tableSeed and 0x2c).toByte()
                    val seedTable = tableData!!
                    val checkMethodName = arrayOfNulls<Any>(1)
                    decodeTableString(seed, seedTable[7].toShort(), seedTable[35].toShort(), checkMethodName)
                    checkClass.getMethod(checkMethodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The check is a static method that takes the context, the derived Int and 0, and
                // returns an array whose first two entries are compared below.
                checkResult = try {
                    val lookup = lookupData!!
                    val checkClassName = arrayOfNulls<Any>(1)
                    decodeLookupString(lookup[14].toShort(), lookup[52], lookup[6].toInt(), checkClassName)
                    val checkClass = Class.forName(checkClassName[0] as String)
                    val checkMethodName = arrayOfNulls<Any>(1)
                    decodeLookupString(lookup[52].toShort(), lookup[22], lookup[52].toInt(), checkMethodName)
                    val table = tableData!!
                    val parameterClassName = arrayOfNulls<Any>(1)
                    decodeTableString(table[25], table[25].toShort(), table[25].toShort(), parameterClassName)
                    val parameterClass = Class.forName(parameterClassName[0] as String)
                    checkClass.getMethod(
                        checkMethodName[0] as String,
                        parameterClass,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                    ).invoke(null, context, hash, 0) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val resultHolder = ReflectionCache.loadClass(
                    TextUtils.getTrimmedLength("") + 458,
                    Color.blue(0).toChar(),
                    (Process.myPid() shr 22) + 68,
                ) as Class<*>
                val resultField = arrayOfNulls<Any>(1)
                decodeFieldName(0, 1, 0, resultField)
                // The new result is stored before the time is stored. Together they let the
                // freshness check at the top reuse this result on later sends inside the window.
                resultHolder.getField(resultField[0] as String).set(null, checkResult)
                // The current time is read through the same kind of reflected clock lookup as the
                // freshness check; any failure becomes a message-less RuntimeException.
                val now = try {
                    val clockOffset = 36310 - ExpandableListView.getPackedPositionGroup(0L)
                    val clockRotation = ExpandableListView.getPackedPositionType(0L) + 10
                    val clockSize = 22 - TextUtils.getCapsMode("", 0, 0)
                    val encodedClock = arrayOfNulls<Any>(1)
                    decodeShifted(true, "", clockOffset, clockRotation, clockSize, encodedClock)
                    val encodedClockName = (encodedClock[0] as String).intern()
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val clockName = arrayOfNulls<Any>(1)
                    decodeXor(encodedClockName, 43312 - packedPositionForChild.compareTo(0L), clockName)
                    val clock = Class.forName(clockName[0] as String)
                    val encodedTime = arrayOfNulls<Any>(1)
                    decryptPairs("", Color.green(0) + 15, encodedTime)
                    val encodedTimeName = (encodedTime[0] as String).intern()
                    val timeName = arrayOfNulls<Any>(1)
                    decodeXor(encodedTimeName, KeyEvent.keyCodeFromString("") + 39233, timeName)
                    clock.getDeclaredMethod(timeName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val checkTime: Long = now
                val timeHolderId = 458 - (KeyEvent.getMaxKeyCode() shr 16)
                val timeHolderKey = TextUtils.indexOf("", "", 0, 0).toChar()
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val timeHolder = ReflectionCache.loadClass(
                    timeHolderId,
                    timeHolderKey,
                    69 - elapsedRealtimeNanos.compareTo(0L),
                ) as Class<*>
                val timeField = arrayOfNulls<Any>(1)
                decodeFieldName(0, 0, 0, timeField)
                // Writing the time marks the stored result as fresh from now on; the time field is
                // the one the first phase reads.
                timeHolder.getField(timeField[0] as String).set(null, checkTime)
            }
        }
        // Only the first Int of each IntArray is compared, with index 0 as the expected value and
        // index 1 as the actual one.
        if (checkResult != null) {
            val actualValue = (checkResult[1] as IntArray)[0]
            val expectedValue = (checkResult[0] as IntArray)[0]
            // A mismatch only triggers a report. Unless one of the reflected calls throws, the
            // request below is still sent.
            if (expectedValue != actualValue) {
                val details = ArrayList<Any?>()
                // ReflectionCache.methods caches Method objects by fixed int keys, so each lookup
                // by class and name runs only the first time a key is missing.
                val map = ReflectionCache.methods
                val first = try {
                    var method = map[431404147]
                    if (method == null) {
                        val classId = 4589 - View.MeasureSpec.makeMeasureSpec(0, 0)
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        method = (ReflectionCache.loadClass(
                            classId,
                            (47557 - elapsedRealtimeNanos.compareTo(0L)).toChar(),
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 62,
                        ) as Class<*>).getMethod("", Array<Any>::class.java)
                        map[431404147] = method
                    }
                    (method as Method).invoke(null, checkResult)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                details.add(first)
                val second = try {
                    var method = map[-746795536]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            4589 - (ViewConfiguration.getTouchSlop() shr 8),
                            (View.getDefaultSize(0, 0) + 47556).toChar(),
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 62,
                        ) as Class<*>).getMethod("", Array<Any>::class.java)
                        map[-746795536] = method
                    }
                    (method as Method).invoke(null, checkResult)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                details.add(second)
                // The report carries the expected value, the actual value and the constant 8, and
                // is handed to a reflected static method that takes an IntegrityEvent.
                val report = IntegrityReport(expectedValue, actualValue, 8)
                try {
                    val lookup = lookupData!!
                    val reportClassName = arrayOfNulls<Any>(1)
                    decodeLookupString(
                        lookup[14].toShort(),
                        lookup[16],
                        (lookup[0] - 1).toByte().toInt(),
                        reportClassName,
                    )
                    val reportClass = Class.forName(reportClassName[0] as String)
                    val reportMethodName = arrayOfNulls<Any>(1)
                    decodeLookupString(lookup[52].toShort(), lookup[21], lookup[52].toInt(), reportMethodName)
                    reportClass.getMethod(reportMethodName[0] as String, IntegrityEvent::class.java)
                        .invoke(null, report)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
        }
        // The request is sent on the IO dispatcher, and its response goes back to processStep for
        // the state transition.
        return withContext(Dispatchers.IO) {
            config.send(request, info)
        }
    }

    companion object {
        @JvmField
        var fieldNameData: ByteArray? = null

        @JvmField
        var fieldNameSeed: Int = 0

        @JvmField
        var lookupData: ByteArray? = null

        @JvmField
        var lookupSeed: Int = 0

        @JvmField
        var methodNameData: ByteArray? = null

        @JvmField
        var methodNameSeed: Int = 0

        @JvmField
        var tableSeed: Int = 0

        /**
         * tableData, the pair keys, shiftKey and xorKey are private. They are set only by the init
         * block and the init functions below.
         */
        private var tableData: ByteArray? = null
        private var firstRoundKey: Char = '\u0000'
        private var firstMixKey: Char = '\u0000'
        private var secondRoundKey: Char = '\u0000'
        private var secondMixKey: Char = '\u0000'
        private var shiftKey: Int = 0
        private var xorKey: Long = 0L

        /**
         * Runs once when the class is initialized, before any instance exists, so the tables and
         * keys are ready before the first decode. The order matters only in that initTableData
         * sets tableSeed to 219 after it is reset to 0 here.
         */
        init {
            tableSeed = 0
            initMethodNameData()
            initLookupData()
            initFieldNameData()
            initPairKeys()
            initTableData()
            // xorKey is read by decodeXor on each call, and it is combined with a fixed mask
            // before use.
            xorKey = 6837727716048866286L
        }

        /**
         * True when the session config has an endpoint; this decides the flag passed to each
         * submit in the state steps.
         */
        private fun hasEndpoint(type: SessionConfig): Boolean =
            type.endpoint() != null

        // Decodes a string made of character pairs with sixteen rounds each.
        private fun decryptPairs(s: String, length: Int, out: Array<Any?>) {
            // The input is processed two characters at a time, so it is expected to have an even
            // length; result has the same size as the input.
            val chars = s.toCharArray()
            val cursor = PairCursor()
            val result = CharArray(chars.size)
            cursor.index = 0
            val pair = CharArray(2)
            while (cursor.index < chars.size) {
                var index = cursor.index
                pair[0] = chars[index]
                index++
                pair[1] = chars[index]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, so every
                // round uses a different sum.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val right = pair[1]
                    // Each mix key is masked with the same 64-bit constant and then cut down to 16
                    // bits as a Char before it is used.
                    val firstMask = (firstMixKey.code.toLong() xor 0xac029f26ee1abcf6UL.toLong()).toInt().toChar()
                    // One half is mixed with the sum, the half shifted left by 4 plus the mask,
                    // and the half shifted right by 5. A reflected four-int method then combines
                    // these with the other half and the round key.
                    val firstMixed = (pair[0].code + sum) xor ((pair[0].code shl 4) + firstMask.code)
                    val firstShifted = pair[0].code ushr 5
                    val roundKey = firstRoundKey
                    val map = ReflectionCache.methods
                    val firstValue = try {
                        var method = map[-1581706326]
                        if (method == null) {
                            val classId = 4651 - View.resolveSize(0, 0)
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            val cls = ReflectionCache.loadClass(
                                classId,
                                (41564 - elapsedCpuTime.compareTo(0L)).toChar(),
                                56 - (ViewConfiguration.getPressedStateDuration() shr 16),
                            ) as Class<*>
                            method = cls.getMethod(
                                "",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                            )
                            map[-1581706326] = method
                        }
                        (method as Method).invoke(null, right.code, firstMixed, firstShifted, roundKey.code) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // Each round updates the second character from the first and then the first
                    // from the new second, so the order of these two half-steps must not change.
                    pair[1] = firstValue
                    val left = pair[0]
                    val secondMask = (secondMixKey.code.toLong() xor 0xac029f26ee1abcf6UL.toLong()).toInt().toChar()
                    val secondMixed = (pair[1].code + sum) xor ((pair[1].code shl 4) + secondMask.code)
                    val secondShifted = pair[1].code ushr 5
                    val nextRoundKey = secondRoundKey
                    val secondValue = try {
                        var method = map[-1581706326]
                        if (method == null) {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val classId = scrollFriction.compareTo(0.0f) + 4650
                            val classKey = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 41563).toChar()
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val cls = ReflectionCache.loadClass(
                                classId,
                                classKey,
                                56 - packedPositionForGroup.compareTo(0L),
                            ) as Class<*>
                            method = cls.getMethod(
                                "",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                            )
                            map[-1581706326] = method
                        }
                        (method as Method).invoke(null, left.code, secondMixed, secondShifted, nextRoundKey.code) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    pair[0] = secondValue
                    sum -= 40503
                    round++
                }
                val position = cursor.index
                // The decoded pair is written at the cursor position before the cursor moves, so
                // the output keeps the input's character order.
                result[position] = pair[0]
                result[position + 1] = pair[1]
                // The loop ends only when this reflected call moves cursor.index forward; the
                // cursor object is passed as both arguments.
                try {
                    val map = ReflectionCache.methods
                    var method = map[-1319007418]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            Color.alpha(0) + 458,
                            ExpandableListView.getPackedPositionGroup(0L).toChar(),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 68,
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(31, 0, 0, name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        map[-1319007418] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // Only the first length characters of the decoded buffer become the string. That lets
            // the caller ask for fewer characters than the padded pair input holds.
            out[0] = String(result, 0, length)
        }

        // Decodes a shifted string, then rotates and optionally reverses it.
        private fun decodeShifted(
            reverse: Boolean,
            s: String,
            offset: Int,
            rotation: Int,
            length: Int,
            out: Array<Any?>,
        ) {
            // Unlike decryptPairs, the loop runs to the length argument instead of to the input
            // length, so the input must have at least length characters.
            val chars = s.toCharArray()
            val cursor = ShiftCursor()
            var result = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val index = cursor.index
                cursor.current = chars[index]
                // Each character first gets the offset added; the sum is then passed with shiftKey
                // to a reflected two-int method that returns the final character.
                result[index] = (offset + cursor.current.code).toChar()
                val c = result[index]
                val key = shiftKey
                val map = ReflectionCache.methods
                val value = try {
                    var method = map[-1509700400]
                    if (method == null) {
                        val length2 = PointF.length(0.0f, 0.0f)
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val maxVolume = AudioTrack.getMaxVolume()
                        val cls = ReflectionCache.loadClass(
                            4398 - length2.compareTo(0.0f),
                            (packedPositionForChild.compareTo(0L) + 1).toChar(),
                            61 - maxVolume.compareTo(0.0f),
                        ) as Class<*>
                        method = cls.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        map[-1509700400] = method
                    }
                    (method as Method).invoke(null, c.code, key) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                result[index] = value
                // As in the other decoders, this reflected call on the cursor is what advances
                // cursor.index; without it the loop would not end.
                try {
                    var method = map[731241295]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            2141 - View.combineMeasuredStates(0, 0),
                            (35912 - View.getDefaultSize(0, 0)).toChar(),
                            Gravity.getAbsoluteGravity(0, 0) + 69,
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 0, 0, name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        map[731241295] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // A positive rotation moves the first rotation characters to the end; "abcde" with
            // rotation 2 becomes "cdeab".
            if (rotation > 0) {
                cursor.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - cursor.rotation, cursor.rotation)
                System.arraycopy(copy, cursor.rotation, result, 0, length - cursor.rotation)
            }
            // Reversal happens after the rotation, so with both applied "abcde" and rotation 2
            // gives "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    reversed[cursor.index] = result[length - cursor.index - 1]
                    try {
                        val map = ReflectionCache.methods
                        var method = map[731241295]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                2141 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                                ((Process.myPid() shr 22) + 35912).toChar(),
                                TextUtils.getTrimmedLength("") + 69,
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(0, 0, 0, name)
                            method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            map[731241295] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                result = reversed
            }
            out[0] = String(result)
        }

        // Decodes a string whose characters are masked with the xor key.
        private fun decodeXor(s: String, key: Int, out: Array<Any?>) {
            // Uses two passes over the input: the first fills a long per character and the second
            // cuts each long down to a character.
            val chars = s.toCharArray()
            val cursor = XorCursor()
            // The key is stored on the cursor, and the cursor is passed to the reflected
            // per-character method, so that method can read it.
            cursor.key = key
            val length = chars.size
            val values = LongArray(length)
            cursor.index = 0
            while (cursor.index < chars.size) {
                val index = cursor.index
                val c = chars[index]
                val map = ReflectionCache.methods
                val value = try {
                    var method = map[1097328947]
                    if (method == null) {
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val cls = ReflectionCache.loadClass(
                            elapsedCpuTime.compareTo(0L) + 2576,
                            ((ViewConfiguration.getWindowTouchSlop() shr 8) + 32827).toChar(),
                            KeyEvent.getModifierMetaStateMask().toByte() + 54,
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(48, 0, 0, name)
                        method = cls.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java,
                        )
                        map[1097328947] = method
                    }
                    (method as Method).invoke(null, c.code, cursor, cursor) as Long
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Each reflected value is xored with xorKey combined with a fixed mask, so a
                // change to xorKey changes every character decoded here.
                values[index] = value xor (xorKey xor 0x326945ce6f9ff871L)
                try {
                    var method = map[-1157357390]
                    if (method == null) {
                        val classId = 395 - (Process.myPid() shr 22)
                        val classKey = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val cls = ReflectionCache.loadClass(
                            classId,
                            classKey,
                            globalActionKeyTimeout.compareTo(0L) + 62,
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(44, 0, 0, name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        map[-1157357390] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            val result = CharArray(length)
            cursor.index = 0
            while (cursor.index < chars.size) {
                // Only the low 16 bits of each long survive the conversion to Int and then to
                // Char.
                result[cursor.index] = values[cursor.index].toInt().toChar()
                try {
                    val map = ReflectionCache.methods
                    var method = map[-1157357390]
                    if (method == null) {
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val cls = ReflectionCache.loadClass(
                            396 - globalActionKeyTimeout.compareTo(0L),
                            (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 63,
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(44, 0, 0, name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        map[-1157357390] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            out[0] = String(result)
        }

        /**
         * Builds length count*2 + 4 bytes. The first is 115 - seed*4, and each later one is the
         * previous plus the next table byte minus 6. With seed 0, offset 0 and count 0 it builds 4
         * bytes from table indices 7, 8 and 9.
         */
        private fun decodeFieldName(seed: Int, offset: Short, count: Int, out: Array<Any?>) {
            val data = fieldNameData
            var index = 6 - offset * 3
            var value = 115 - seed * 4
            val length = count * 2 + 4
            val bytes = ByteArray(length)
            var position = 0
            // Without a table the first byte is derived from length and the start index instead of
            // the seed.
            if (data == null) {
                value = length + index - 6
            }
            while (true) {
                index++
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    // ISO-8859-1 maps each byte to the char with the same value from 0 to 255, so
                    // the bytes decode one to one into characters.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val b = data!![index]
                position = next
                value = value + b - 6
            }
        }

        /**
         * Builds 23 - offset*7 bytes, starting from seed + 97, and adds each table byte minus 4 in
         * turn, reading from index start + 4. An offset of 3 or more makes the size zero or
         * negative, and ByteArray then throws.
         */
        private fun decodeTableString(seed: Byte, offset: Short, start: Short, out: Array<Any?>) {
            var value = seed + 97
            val data = tableData
            var index = start + 4
            val size = 23 - offset * 7
            val bytes = ByteArray(size)
            val last = size - 1
            var position = 0
            if (data == null) {
                value = index + last - 4
                index++
            }
            while (true) {
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val b = data!![index]
                position = next
                index++
                value = value + b - 4
            }
        }

        /**
         * Builds count + 4 bytes, starting from 115 - seed*16 and subtracting successive table
         * bytes read from index 66 - start onward. The index is incremented before the first read.
         */
        private fun decodeLookupString(seed: Short, start: Byte, count: Int, out: Array<Any?>) {
            var value = 115 - seed * 16
            val data = lookupData
            val size = count + 4
            var index = 65 - start
            val bytes = ByteArray(size)
            val last = size - 1
            var position = 0
            if (data == null) {
                // Without a table the first value is negated and offset by the last position
                // instead.
                value = -value + last
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                value = -data!![index] + value
            }
        }

        /**
         * Builds count*2 + 1 bytes starting from seed + 73, adding a table byte for each later
         * byte. With count 0, as in every call in this class, the name is one byte and the table
         * is never read.
         */
        private fun decodeMethodName(seed: Short, offset: Short, count: Short, out: Array<Any?>) {
            val size = count * 2 + 1
            var index = 3 - offset * 4
            val data = methodNameData
            var value = seed + 73
            val bytes = ByteArray(size)
            var position = 0
            if (data == null) {
                value += size
            }
            while (true) {
                index++
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == size) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value += data!![index]
                position = next
            }
        }

        /**
         * Each init function replaces its table and sets the seed paired with it; the companion
         * init calls all five once.
         */
        @JvmStatic
        fun initFieldNameData() {
            fieldNameData = byteArrayOf()
            fieldNameSeed = 113
        }

        @JvmStatic
        fun initLookupData() {
            lookupData = byteArrayOf()
            lookupSeed = 219
        }

        @JvmStatic
        fun initMethodNameData() {
            methodNameData = byteArrayOf()
            methodNameSeed = 234
        }

        @JvmStatic
        fun initTableData() {
            tableData = byteArrayOf()
            // This value of 219 is the tableSeed that sendRequest masks with 0x2c to get its seed
            // of 8.
            tableSeed = 219
        }

        /**
         * Sets the round and mix keys used by decryptPairs and the shiftKey used by decodeShifted;
         * changing any of them changes every string those decoders produce.
         */
        @JvmStatic
        fun initPairKeys() {
            firstRoundKey = '\u1561'
            firstMixKey = '\ue88b'
            secondRoundKey = '\u9a75'
            secondMixKey = '\u226b'
            shiftKey = -168896194
        }
    }
}
