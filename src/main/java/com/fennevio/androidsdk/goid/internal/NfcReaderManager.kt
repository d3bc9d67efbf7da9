/*
 * Runs the reader side of a credential exchange over NFC. A scan request goes to the host through
 * callback as an AppAction. The host answers with an Activity, which starts reader mode and a
 * bottom dialog, or with a response URI, which is parsed and used to start engagement. A
 * discovered IsoDep tag is handed to a SessionHandle thread, and the session listener then picks
 * the first connection method, opens a transport, sends a device request built from credential
 * data queried from provider, and parses the device response into GoIDMocResponseResult objects.
 * The state field chooses which provider query getMessage makes, and the flags isRequestSent,
 * isCompletionReported and closeOnTermination decide when cancel reports completion and tears the
 * session down. Companion helpers decode the string constants through static methods looked up by
 * reflection and cached by integer key.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as DynamicLoader
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.Uri
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.lifecycle.l0_2
import co.nstant.`in`.cbor.model.Array as CborArray
import co.nstant.`in`.cbor.model.ByteString
import co.nstant.`in`.cbor.model.Map as CborMap
import co.nstant.`in`.cbor.model.SimpleValue
import co.nstant.`in`.cbor.model.UnsignedInteger
import com.google.android.gms.internal.firebase_auth_api.kc_2
import com.fennevio.androidsdk.goid.AppAction
import com.fennevio.androidsdk.goid.Completed
import com.fennevio.androidsdk.goid.R
import com.fennevio.androidsdk.goid.Response
import com.fennevio.androidsdk.goid.error.GOIDError
import com.fennevio.androidsdk.goid.interfaces.EventCallbackListener
import com.fennevio.androidsdk.goid.interfaces.appaction.AppActionCallback
import com.fennevio.androidsdk.goid.model.verification.GoIDMocResponseResult
import com.fennevio.androidsdk.goid.model.verification.ItemInfo
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.reflect.Method
import java.security.cert.X509Certificate
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Reads a mobile credential from a GO ID device over NFC and reports the progress to [callback].
 */
public class NfcReaderManager internal constructor(
    private val context: Context,
    private val callback: EventCallbackListener,
    private val provider: ContentQueryHelper,
) {

    /**
     * Decoded once per instance and interned; every SdkLogger call in this class uses it as the
     * tag.
     */
    private val logTag: String = decryptTable(intArrayOf(), "", false).intern()

    /**
     * When true, onError and onSessionTerminated call cancel. onDeviceResponse clears it so that a
     * session ending while the response is still being parsed does not tear everything down, and
     * processResponse sets it again after the results are delivered.
     */
    private var closeOnTermination: Boolean = true

    /**
     * Chooses the provider query in getMessage. requestScan, onTagDiscovered, handleResponseUri
     * and onCancelClicked set it, and getMessage itself falls back from NFC_ENABLED to IDLE.
     */
    private var state = ScanState.IDLE
    /**
     * Started in init and stopped in release, so its lifetime matches one session.
     */
    private var stateMonitor: AdapterStateMonitor = AdapterStateMonitor(context, callback)
    /**
     * Set to null by release. After that, methods that need it either throw GoIdException with
     * SESSION_NOT_INITIALIZED or skip their work through safe calls.
     */
    private var session: SessionHandle? = null

    /**
     * Assigned only when the host passes an Activity back in requestScan, so startReader and
     * disableReaderMode check isInitialized before touching it.
     */
    private lateinit var activity: Activity
    /**
     * Created in showScanDialog. onTagDiscovered checks isInitialized first, and onCancelClicked
     * is reachable only from this dialog's own button.
     */
    private lateinit var dialog: AlertDialog

    /**
     * Set by startDataTransfer to refuse a second transfer; cleared on error, on session
     * termination and in closeSession.
     */
    private var isRequestSent: Boolean = false
    /**
     * Set whenever a Completed status has already gone to callback, so cancel does not send a
     * second Completed(null).
     */
    private var isCompletionReported: Boolean = false

    private var selectedMethod: ConnectionMethod? = null
    private var requestUri: String? = null

    /**
     * Holds the last collection given to selectConnectionMethods, even an empty one.
     */
    private var connectionMethods: Collection<ConnectionMethod>? = null

    /**
     * Receives SessionHandle events on context.mainExecutor, which init passes to the builder. It
     * must stay declared above the init block, because property initializers and init blocks run
     * in textual order.
     */
    private val sessionListener = object : SessionHandle.Listener {

        // The transfer starts with the first method before any progress message is sent. A
        // progress message goes out only if getMessage returns one for the current state.
        override fun onConnectionMethods(list: List<ConnectionMethod>) {
            selectConnectionMethods(list)
            getMessage(
                decryptStream(
                    "", "", "",
                    1992134807 - ExpandableListView.getPackedPositionGroup(0L),
                    (TypedValue.complexToFloat(0).compareTo(0f) + 14474).toChar(),
                ).intern()
            )?.let { callback.onTransferStatus(AppAction(it)) }
        }

        override fun onDeviceConnected() {
            // sendDeviceRequest runs after the progress message, so an exception it throws still
            // leaves that message delivered.
            getMessage(decryptIndexed(Color.red(0) + 127, null, null, "").intern())
                ?.let { callback.onTransferStatus(AppAction(it)) }
            sendDeviceRequest()
        }

        override fun onDeviceDisconnected() {
            // Disconnection is only logged here. Completion is reported through
            // onSessionTerminated or onError.
            SdkLogger.info(
                logTag,
                decryptIndexed(126 - ExpandableListView.getPackedPositionChild(0L), null, null, "").intern()
            )
        }

        override fun onError(e: Throwable) {
            // Cleared first so that a new transfer can be started even if the error is not
            // reported.
            isRequestSent = false
            SdkLogger.error(
                logTag,
                decryptStream(
                    "", "", "",
                    SystemClock.uptimeMillis().compareTo(0L) + 1466733595,
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                ).intern() + e.message
            )
            // The text falls back to toString when the message is null, and it is matched
            // case-insensitively against the decoded text.
            val lowerMessage = (e.message ?: e.toString()).lowercase(Locale.ROOT)
            val ignoredText = decryptStream("", "", "", Color.red(0), View.getDefaultSize(0, 0).toChar()).intern()
            // Errors whose text contains the decoded fragment are only logged. Any other error
            // sends TRANSFER_FAILED and marks completion, and it calls cancel only when
            // closeOnTermination is true.
            if (!lowerMessage.contains(ignoredText, ignoreCase = true)) {
                (e.message ?: e.toString()).let {
                    callback.onTransferStatus(Completed(GOIDError(ErrorCode.TRANSFER_FAILED.code(), it)))
                    isCompletionReported = true
                    if (closeOnTermination) {
                        cancel(true)
                    }
                }
            }
        }

        override fun onDeviceResponse(bs: ByteArray) {
            // Cleared before processResponse launches its coroutine, so a termination event
            // arriving during parsing reports Completed(null) without calling cancel.
            closeOnTermination = false
            getMessage(decryptIndexed(127 - View.resolveSize(0, 0), null, null, "").intern())
                ?.let { callback.onTransferStatus(AppAction(it)) }
            processResponse(bs)
        }

        override fun onSessionTerminated(expected: Boolean) {
            // Always reports Completed(null). expected is forwarded to cancel, which marks the
            // session closed by the user only when the transport also closes.
            isRequestSent = false
            callback.onTransferStatus(Completed(null))
            isCompletionReported = true
            if (closeOnTermination) {
                cancel(expected)
            }
        }
    }

    init {
        // The monitor starts before the session exists. The config is attached to the handle
        // before it is stored in session, so later readers of handle.config see it set.
        stateMonitor.start()
        val builder = SessionHandle.Builder(context, sessionListener, context.mainExecutor)
        val config = SessionConfigFactory(context).create()
        val handle = builder.handle
        handle.config = config
        session = handle
    }

    /**
     * Forwards tags from NFC reader mode to onTagDiscovered. It is registered in startReader and
     * removed by disableReaderMode.
     */
    private val readerCallback =
        NfcAdapter.ReaderCallback { tag ->
            onTagDiscovered(tag)
        }

    private fun startDataTransfer() {
        // Preconditions are checked in order: no request in flight, a live session, then a
        // selected connection method. Each failure throws GoIdException with its own code.
        if (this.isRequestSent) {
            throw GoIdException(ErrorCode.REQUEST_IN_PROGRESS.code())
        }

        val handle = session ?: throw GoIdException(ErrorCode.SESSION_NOT_INITIALIZED.code())
        val credential = selectedMethod ?: throw GoIdException(ErrorCode.NO_CONNECTION_METHOD.code())

        // A transport is created for the chosen method with the session's context and config,
        // opened on the handle, and the shared ReaderStateStore is marked ACTIVE.
        val cmdVerify = DataTransport.create(handle.context, credential, 0, handle.config)
        handle.openTransport(cmdVerify)
        ReaderStateStore.update(SessionStatus.ACTIVE)

        val itemOwnerAid = decryptTable(intArrayOf(), "", false).intern()
        SdkLogger.debug(itemOwnerAid, decryptTable(intArrayOf(), "", false).intern())
        // The flags are set only after the transport opens, so an exception from create or
        // openTransport leaves isRequestSent false.
        isRequestSent = true
        isCompletionReported = false
    }

    private fun sendDeviceRequest() {
        // Fetches the encoded credential description from provider, then decodes it with kc_2.B
        // and CborUtils.decode into a CBOR model.
        val encodedCredentials = provider.query(
            "",
            decryptBlocks("", (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 11).intern(),
            "",
        )

        val credentialBytes = kc_2.B(encodedCredentials)
        val credentialModel = CborUtils.decode(credentialBytes, true)

        val mdlVersion = CborReader.getString(
            credentialModel,
            decryptBlocks("", (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 7).intern()
        )
        // The version check is a String comparison, so it is lexicographic: "1.10" sorts below
        // "1.9" because '1' < '9' at the third character.
        if (mdlVersion >= decryptBlocks("", 3 - Drawable.resolveOpacity(0, 0)).intern()) {
            var nameSpaces = listOf<DocumentRequest>()
            // If the key is absent, nameSpaces stays empty and requestDocuments is still called
            // with an empty list.
            if (CborReader.hasKey(credentialModel, decryptBlocks("", 10 - TextUtils.indexOf("", '0')).intern())) {
                val listNameSpaces = CborReader.getArray(
                    credentialModel,
                    decryptBlocks("", (ViewConfiguration.getJumpTapTimeout() shr 16) + 11).intern()
                )

                // Each entry must wrap its CBOR in a ByteString. Any other item type throws
                // ClassCastException out of onDeviceConnected.
                for (itemNameSpace in listNameSpaces) {
                    val ivModel = DocumentRequest()

                    val bytesItem = CborReader.getItem(itemNameSpace, decryptTable(intArrayOf(), null, true).intern())
                    val itemModel = CborUtils.parse((bytesItem as ByteString).bytes)
                    val ivValue = CborReader.getString(itemModel, decryptTable(intArrayOf(), "", true).intern())
                    ivModel.docType = ivValue

                    val keyDataElement = CborReader.getMap(itemModel, decryptTable(intArrayOf(), "", true).intern())

                    // Builds a namespace-to-element map of Boolean values. For example, {"ns":
                    // {"a": true, "b": false}} becomes mapOf("ns" to mapOf("a" to true, "b" to
                    // false)). If keys repeat, toMap keeps the last value.
                    val identifiedSet = CborReader.getKeys(keyDataElement).map { nameSpace ->
                        nameSpace to CborReader.getMap(keyDataElement, nameSpace).let { elements ->
                            CborReader.getKeys(elements).map { element ->
                                element to CborReader.getBoolean(elements, element)
                            }.toMap()
                        }
                    }.toMap()

                    ivModel.items = identifiedSet

                    // Appending creates a new list each time and keeps the source order, which
                    // becomes the order of the document requests.
                    nameSpaces = nameSpaces + ivModel
                }
            }

            requestDocuments(nameSpaces)
            return
        }

        // Reached only when the version check fails. The version read from the credential is
        // embedded in the message.
        throw IllegalArgumentException(
            decryptBlocks("", View.resolveSizeAndState(0, 0, 0) + 15).intern() + mdlVersion +
                decryptTable(intArrayOf(), "", false).intern()
        )
    }

    /**
     * Only the TAG_DISCOVERED branch uses s and s1, as selection and selection argument. Any state
     * other than the three listed yields null, which callers treat as "send nothing".
     */
    private fun getMessage(s: String = "", s1: String = ""): String? = when (state) {
        ScanState.NFC_ENABLED -> {
            val response = provider.query(decryptTable(intArrayOf(), "", true).intern())
            // A null response or one equal to the decoded sentinel drops state back to IDLE as a
            // side effect, then falls back to a second query.
            if (response != null && response != decryptTable(intArrayOf(), "", true).intern()) {
                response
            } else {
                state = ScanState.IDLE
                provider.query(decryptBlocks("", 29 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).intern())
            }
        }
        ScanState.IDLE -> provider.query(
            decryptBlocks("", ViewConfiguration.getScrollFriction().compareTo(0f) + 28).intern()
        )
        ScanState.TAG_DISCOVERED -> provider.query(
            decryptBlocks("", 36 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).intern(),
            selection = s,
            selectionArg = s1,
        )
        else -> null
    }

    private fun startEngagement(requestUri: String) {
        // requestUri is stored before the session check, so it is kept even when no session
        // exists.
        this.requestUri = requestUri

        if (session == null) {
            return
        }

        session?.let { handle ->
            if (handle.transport != null) {
                throw IllegalStateException("")
            }
            Uri.parse(requestUri)?.let {
                if (it.scheme != null && it.scheme.equals("")) {
                    // The scheme-specific part is URL-safe Base64 without padding. Android's
                    // Base64.decode throws IllegalArgumentException on malformed input, and that
                    // exception propagates to the caller.
                    val engagement = Base64.decode(it.encodedSchemeSpecificPart, Base64.URL_SAFE or Base64.NO_PADDING)
                    engagement?.let {
                        kc_2.A("", "", it)
                        // The raw engagement bytes go to the handle before they are parsed, so the
                        // session holds them even if no connection method is found.
                        handle.setEngagement(it, SimpleValue.NULL)

                        val parsed = EngagementParser(it).parse()
                        CborReader.dump(it)
                        parsed.connectionMethods.let { methods ->
                            if (methods.isNotEmpty()) {
                                handle.connect(methods)
                                // Returning here skips reportError. Every other path through this
                                // block falls through to it: a wrong scheme, an empty method list,
                                // or an unparsable URI.
                                return
                            }
                        }
                    }
                }
            }
            handle.reportError(IllegalArgumentException("" + requestUri))
        }
    }

    private fun handleResponseUri(s: String) {
        val uri = Uri.parse(s)
        // Only URIs whose scheme equals the decoded value are accepted. Anything else, including a
        // null scheme, ends with INVALID_RESPONSE and cancel(true).
        if (uri != null && uri.scheme != null && uri.scheme == decryptBlocks("", 4 - View.getDefaultSize(0, 0)).intern()) {
            val mocResponseString = Base64.decode(uri.encodedSchemeSpecificPart, Base64.URL_SAFE or Base64.NO_PADDING)
            if (mocResponseString != null) {
                val parsedMOC = CborUtils.parse(mocResponseString) as CborMap

                // Walks a fixed path: map key 2, then the first array element, then that element's
                // third item as a map. A different structure throws ClassCastException or
                // IndexOutOfBoundsException to the transferData caller.
                val itemNodeFromCBOR = parsedMOC.get(UnsignedInteger(2L))
                val itemNodeFromCBOR1 = (itemNodeFromCBOR as CborArray).dataItems[0] as CborArray
                val itemNodeFromCBOR2 = itemNodeFromCBOR1.dataItems[2] as CborMap

                // Without entry 1 in that map, the transfer fails immediately with
                // TRANSFER_FAILED.
                if (!CborReader.hasEntry(itemNodeFromCBOR2, 1L)) {
                    callback.onTransferStatus(Completed(GOIDError(ErrorCode.TRANSFER_FAILED)))
                    cancel(true)
                    return
                }

                // If permissions are missing, nothing else happens here. state changes only after
                // startEngagement returns, so getMessage calls made during engagement still see
                // the previous state.
                if (PermissionHelper.checkPermissions(context, callback)) {
                    startEngagement(s)
                    state = ScanState.TAG_DISCOVERED
                }
                return
            }
            callback.onTransferStatus(Completed(GOIDError(ErrorCode.INVALID_RESPONSE)))
            cancel(true)
            return
        }
        callback.onTransferStatus(Completed(GOIDError(ErrorCode.INVALID_RESPONSE)))
        cancel(true)
    }

    /**
     * Stops the NFC session and releases its resources.
     *
     * @param expectedCancel When `true` and the data transport could be closed, the session is
     * marked as closed by the user.
     */
    public fun cancel(
        expectedCancel: Boolean,
    ) {
        // The handle is flagged cancelled before its transport is closed.
        session?.let {
            it.isCancelled = true
        }

        // An exception from closing the transport is logged, and the rest of the teardown still
        // runs.
        try {
            // closedByUser is set only when close reports true and the caller expected the cancel.
            // For example, cancel(false) after a successful close leaves it unset.
            if (session?.transport?.close() == true && expectedCancel) {
                session?.closedByUser = true
            }
        } catch (e: Exception) {
            SdkLogger.error(logTag, decryptBlocks("", (KeyEvent.getMaxKeyCode() shr 16) + 15).intern() + e)
        }

        // Together with isCompletionReported, this keeps cancel from adding a second Completed
        // after one has already been sent.
        if (!isCompletionReported) {
            callback.onTransferStatus(Completed(null))
        }
        closeSession()
    }

    private fun requestScan(checkAdapter: Boolean) {
        // Only startScan passes true. NFC_ENABLED is set only when the device has an adapter and
        // it is enabled; otherwise state is left as it was.
        if (checkAdapter) {
            val defaultAdapter = NfcAdapter.getDefaultAdapter(context)
            if (defaultAdapter != null && defaultAdapter.isEnabled) {
                state = ScanState.NFC_ENABLED
            }
        }
        // With no message for the current state, the host is not contacted at all.
        val message = getMessage() ?: return
        callback.onTransferStatus(AppAction(message, object : AppActionCallback {
            // The host's reply decides the path: an Activity starts reader mode with the same
            // message, and any other value is converted with toString and handled as a response
            // URI.
            override fun transferData(data: Any) {
                if (data is Activity) {
                    activity = data
                    startReader(message)
                } else {
                    handleResponseUri(data.toString())
                }
            }
        }))
    }

    private fun disableReaderMode() {
        // Skipped when no Activity was ever received or it is destroyed, so teardown from a
        // background path does not touch a dead Activity.
        if (::activity.isInitialized && !activity.isDestroyed) {
            if (NfcAdapter.getDefaultAdapter(activity)?.isEnabled == true) {
                val defaultAdapter = NfcAdapter.getDefaultAdapter(activity)
                defaultAdapter?.disableReaderMode(activity)
            }
        }
    }

    private fun startReader(
        s: String,
    ) {
        if (!::activity.isInitialized) {
            return
        }
        // The dialog is shown even if the device has no NFC adapter, because enableReaderMode is
        // then skipped through the null receiver.
        showScanDialog(s)
        with(NfcAdapter.getDefaultAdapter(activity)) {
            // Reader mode polls only NFC-A and NFC-B, skips the NDEF check, mutes platform sounds
            // and passes no extras.
            this?.enableReaderMode(
                activity,
                readerCallback,
                NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK or
                    NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS or
                    NfcAdapter.FLAG_READER_NFC_A or
                    NfcAdapter.FLAG_READER_NFC_B,
                null,
            )
        }
    }

    /**
     * The first element becomes the selected method. An empty collection keeps any earlier
     * selection and starts nothing. A call while a request is in flight throws from
     * startDataTransfer.
     */
    public fun selectConnectionMethods(connectionMethods: Collection<ConnectionMethod>) {
        this.connectionMethods = connectionMethods
        if (connectionMethods.isNotEmpty()) {
            selectedMethod = connectionMethods.first()
            startDataTransfer()
        }
    }

    private fun requestDocuments(nameSpaces: List<DocumentRequest>) {
        val handle = session ?: throw GoIdException(ErrorCode.SESSION_NOT_INITIALIZED.code())
        val moc = DeviceRequestBuilder()

        // The session transcript must exist before a request is built, because the device response
        // is later parsed against it.
        if (handle.sessionTranscript == null) {
            throw IllegalStateException("")
        }
        // Document requests are added in list order. An empty list still builds and sends a
        // request.
        for (nameSpace in nameSpaces) {
            moc.addDocumentRequest(nameSpace.docType, nameSpace.items)
        }

        // This reads the session field again through a safe call, so a session released in the
        // meantime sends nothing.
        session?.sendRequest(moc.build())

        getMessage(decryptBlocks("", 19 - TextUtils.getOffsetBefore("", 0)).intern())?.let {
            callback.onTransferStatus(AppAction(it))
        }
    }

    private fun closeSession() {
        try {
            // A failure to close is logged, and release still runs so reader mode and the monitor
            // are stopped.
            session?.close()
        } catch (e: Exception) {
            SdkLogger.error(logTag, decryptBlocks("", TextUtils.lastIndexOf("", '0', 0) + 16).intern() + e)
        }
        release()
        isRequestSent = false
    }

    private fun release() {
        // Reader mode is turned off first. The session is then dropped, the shared reader state
        // cleared and the monitor stopped, which makes later session-dependent calls fail fast.
        disableReaderMode()
        session = null
        ReaderStateStore.update(null)
        stateMonitor.stop()
    }

    private fun parseResponse(bs: ByteArray): DeviceResponseParser.DeviceResponse {
        val handle = session
            ?: throw GoIdException(ErrorCode.SESSION_NOT_INITIALIZED.code())
        return DeviceResponseParser().run {
            // Transcript, ephemeral reader private key and response bytes must all be set before
            // parse. A missing transcript throws IllegalStateException, which processResponse
            // turns into INVALID_RESPONSE.
            setSessionTranscript(handle.sessionTranscript ?: throw IllegalStateException(""))
            setEphemeralReaderKey(handle.ephemeralKeyPair.private)
            setDeviceResponse(bs)
            parse()
        }
    }

    private fun validateCertificates(chain: List<X509Certificate>): Deferred<Boolean> =
        GlobalScope.async(Dispatchers.IO) {
            // An empty chain counts as not validated and never asks the host for trusted
            // certificates.
            val leaf = chain.firstOrNull() ?: return@async false
            // Suspends on the IO dispatcher until the host supplies trusted certificates for the
            // leaf's issuer name.
            val trusted = requestTrustedCertificates(leaf.issuerX500Principal.name)
            CertificateChainValidator(trusted).run { validate(buildChain(chain)) }
        }

    private fun processResponse(bs: ByteArray) {
        // Runs on the main thread, so callback statuses arrive there. Certificate checks are
        // awaited one document at a time.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response = parseResponse(bs)
                val results = ArrayList<GoIDMocResponseResult>()
                for (document in response.getDocuments()) {
                    val result = GoIDMocResponseResult()
                    result.setDocType(document.getDocType())
                    result.setIssuerSignedValidated(document.isIssuerSignedAuthenticated())
                    result.setDeviceSignedValidated(document.isDeviceSignedAuthenticated())
                    val certificateValidated =
                        validateCertificates(document.getIssuerCertificateChain().toList()).await()
                    result.setCertificateValidated(certificateValidated)
                    // Each result starts with one decoded authentication type, which is replaced
                    // by a second one when the document was device-signed through a signature.
                    result.setDeviceAuthenticatedType(
                        decryptLongs(
                            -1 - TextUtils.lastIndexOf("", '0', 0),
                            (-16719369 - Color.rgb(0, 0, 0)).toChar(),
                            (ViewConfiguration.getTouchSlop() shr 8) + 3,
                        ).intern()
                    )
                    if (document.isDeviceSignedViaSignature()) {
                        result.setDeviceAuthenticatedType(
                            decryptLongs(
                                TextUtils.indexOf("", "", 0) + 3,
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                                TextUtils.getCapsMode("", 0, 0) + 5,
                            ).intern()
                        )
                    }
                    // LinkedHashMap keeps the issuer namespaces in the order the document returns
                    // them.
                    val returnedItems = LinkedHashMap<String, List<ItemInfo>>()
                    for (nameSpace in document.getIssuerNamespaces()) {
                        returnedItems[nameSpace] = getItems(document, nameSpace)
                    }
                    result.setReturnedItems(returnedItems)
                    result.setMissingItems(document.getMissingItems())
                    results.add(result)
                }
                // Results are delivered before closeOnTermination is restored. Reader mode is
                // turned off, but the session is not closed here, so a later termination event
                // calls cancel.
                callback.onTransferStatus(Response(results))
                closeOnTermination = true
                disableReaderMode()
            } catch (e: Exception) {
                // Any failure in parsing, validation or item conversion produces INVALID_RESPONSE,
                // marks completion and cancels with expectedCancel true.
                e.printStackTrace()
                callback.onTransferStatus(Completed(GOIDError(ErrorCode.INVALID_RESPONSE)))
                isCompletionReported = true
                cancel(true)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun requestTrustedCertificates(s: String): List<X509Certificate> =
        suspendCoroutine { continuation ->
            val message = getMessage(decryptTable(intArrayOf(), "", false).intern(), s)
            if (message != null) {
                callback.onTransferStatus(AppAction(message, object : AppActionCallback {
                    override fun transferData(data: Any) {
                        // The host must pass a List of X509Certificate, because the unchecked cast
                        // fails only when an element is used. Resuming the same continuation a
                        // second time throws IllegalStateException.
                        continuation.resume(data as List<X509Certificate>)
                    }
                }))
            }
        }

    private fun onTagDiscovered(tag: Tag) {
        // state is set before any session check, so later getMessage calls use the TAG_DISCOVERED
        // query even when no session exists.
        state = ScanState.TAG_DISCOVERED

        val handle = session
        if (handle != null) run transfer@{
            kc_2.z("", "")
            // The first IsoDep tech is stored on the handle. If the transport is already an NFC
            // transport, the data transfer thread starts and the engagement branch below is
            // skipped.
            for (tech in tag.techList) {
                if (tech == IsoDep::class.java.name) {
                    handle.isoDep = IsoDep.get(tag)
                    if (handle.transport is NfcDataTransport) {
                        kc_2.z("", "")
                        SessionHandle.NfcTransportThread(handle).start()
                        return@transfer
                    }
                }
            }

            // This checks the handle's isoDep field, so engagement starts only if some IsoDep has
            // been stored on this handle.
            if (handle.isoDep == null) {
                kc_2.z("", "")
            } else {
                kc_2.z("", "")
                val startTime = System.currentTimeMillis()
                // Engagement offers a single BLE method whose UUID is generated fresh for each
                // tag, together with the time the tag was handled.
                val methods = arrayListOf<BleConnectionMethod>().apply {
                    add(BleConnectionMethod(false, true, null, UUID.randomUUID()))
                }
                val isoDep = handle.isoDep
                SessionHandle.EngagementThread(handle, isoDep, startTime, methods).start()
            }
        }

        // The scan dialog is dismissed after every tag, whether or not a session or IsoDep was
        // found.
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    private fun onCancelClicked() {
        // Resetting to IDLE makes requestScan(false) ask the host again with the IDLE query,
        // without re-checking the adapter.
        state = ScanState.IDLE
        requestScan(false)
        dialog.dismiss()
        disableReaderMode()
    }

    private fun showScanDialog(s: String) {
        val dialogBuilder = AlertDialog.Builder(activity)
        // s must be a JSON object containing the decoded key. JSONObject and getString throw
        // JSONException otherwise.
        val jObject = JSONObject(s)
        val message = jObject.getString(decryptBlocks("", 5 - ImageFormat.getBitsPerPixel(0)).intern())

        val dialogView = activity.layoutInflater.inflate(R.layout.nfc_dialog_layout, null)

        // The dialog text is replaced only for one decoded message value. Otherwise the layout's
        // own text stays.
        if (message == decryptBlocks("", MotionEvent.axisFromString("") + 7).intern()) {
            val dataStr = CborUtils.getString(
                jObject,
                decryptTable(intArrayOf(), "", false).intern()
            ).toString()

            val dataObject = JSONObject(dataStr)

            // This result is discarded, so only the second lookup affects the dialog.
            CborUtils.getString(dataObject, decryptBlocks("", Color.rgb(0, 0, 0) + 16777221).intern())
            CborUtils.getString(
                dataObject,
                decryptBlocks("", 7 - ExpandableListView.getPackedPositionType(0L)).intern()
            ).let {
                dialogView.findViewById<TextView>(R.id.txt_dia).text = it
            }
        }

        dialogBuilder.setView(dialogView)
        dialog = dialogBuilder.create()

        (dialogView.findViewById<View>(R.id.cancel_button)!! as Button).setOnClickListener { onCancelClicked() }

        // The dialog cannot be dismissed by back or outside taps, so the cancel button, or a
        // discovered tag, is the only way to close it.
        dialog.setCancelable(false)

        val window = dialog.window
        val attributes = window?.attributes

        attributes?.apply {
            gravity = Gravity.BOTTOM
            // The window is anchored to the bottom and the dim-behind flag is cleared, so the
            // screen behind stays undimmed.
            flags = flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }

        window?.attributes = attributes

        dialog.show()
    }

    companion object {
        /**
         * Together with STREAM_KEY_MASK, combined with the round and stream constants below. Only
         * the low bits survive the Int or Char narrowing at each use.
         */
        private const val BLOCK_KEY_MASK = -0x53fd60d911e5430aL
        private const val STREAM_KEY_MASK = -0x08481d6defda16abL

        private val NAME_KEY = byteArrayOf()
        private val CHAR_TABLE = charArrayOf()
        private const val ROUND_KEY_1 = '\ub9d0'
        private const val ROUND_MASK_1 = '\u93e1'
        private const val ROUND_KEY_2 = '\ucc24'
        private const val ROUND_MASK_2 = '\uaaf2'

        private val LISTENER_NAME_KEY = byteArrayOf()
        private const val STREAM_INT_KEY = 270920021
        private const val STREAM_LONG_KEY = -596759308639278763L
        private const val STREAM_CHAR_KEY = '\uc280'
        private const val INDEXED_OFFSET_KEY = -724215902
        private val INDEXED_USE_BYTES = true
        private val INDEXED_TABLE = charArrayOf()
        private val INDEXED_USE_CHARS = true

        private val COROUTINE_NAME_KEY = byteArrayOf()
        private val LONG_TABLE = charArrayOf()
        private const val LONG_KEY = -3085878780674247589L

        @JvmStatic
        fun startScan(manager: NfcReaderManager) {
            manager.requestScan(true)
        }

        /**
         * Builds one ItemInfo per issuer entry in the document's order, pairing the converted
         * value with whether its digest matched.
         */
        private fun getItems(document: DeviceResponseParser.Document, nameSpace: String): List<ItemInfo> {
            val list = ArrayList<ItemInfo>()
            for (name in document.getIssuerEntryNames(nameSpace)) {
                val value = CborUtils.toValue(document.getIssuerEntryData(nameSpace, name))
                list.add(ItemInfo(name, value, document.getIssuerEntryDigestMatch(nameSpace, name)))
            }
            return list
        }

        // Looks up a static method once, caches it by key and invokes it, rethrowing the underlying cause.
        private fun invokeCached(key: Int, lookup: () -> Method, vararg args: Any?): Any? {
            try {
                val cache = DynamicLoader.methodCache
                var method = cache[key]
                // The lookup lambda runs only on a cache miss. Later calls with the same key reuse
                // the Method, so each key must always map to the same lookup.
                if (method == null) {
                    method = lookup()
                    cache[key] = method
                }
                // The null receiver means every cached method must be static.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Exceptions thrown by the invoked method arrive wrapped with a cause and are
                // unwrapped here. Throwables without a cause, such as a failed lookup, are
                // rethrown unchanged.
                throw e.cause ?: e
            }
        }

        // Builds a string with one char per byte, as the ASCII String constructor does.
        private fun asciiString(bytes: ByteArray): String =
            String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })

        private fun decodeName(s: Int, b: Int, i: Int): String {
            val key = NAME_KEY
            // The length is 1 - 2b. With b = 0, only the first byte, i + 104, is written, and the
            // key array is never read.
            val length = 1 - b * 2
            var index = 3 - s * 3
            var value = i + 104
            val out = ByteArray(length)
            var position = -1
            val last = length - 1
            while (true) {
                index++
                position++
                out[position] = value.toByte()
                if (position == last) {
                    return asciiString(out)
                }
                // Each later byte is the previous value plus the next key byte, starting at key
                // index 4 - 3s because index is incremented before the first write.
                value += key[index]
            }
        }

        private fun decodeListenerName(s: Int, b: Int, b1: Int): String {
            val key = LISTENER_NAME_KEY
            var index = s + 4
            // The length is 3 * b1 + 1. With b1 = 0, only the first byte, b + 113, is written, and
            // the method returns before reading the key.
            val length = b1 * 3 + 1
            var value = b + 113
            val out = ByteArray(length)
            val last = length - 1
            var position = 0
            while (true) {
                out[position] = value.toByte()
                index++
                if (position == last) {
                    return asciiString(out)
                }
                position++
                value += key[index]
            }
        }

        private fun decodeCoroutineName(i: Int, s: Int, b: Int): String {
            var index = i + 4
            // The first byte is 2s + 65, and the length is 4b + 1. With b = 0, a single byte is
            // produced and the key is not read.
            var value = s * 2 + 65
            val key = COROUTINE_NAME_KEY
            val length = b * 4 + 1
            val out = ByteArray(length)
            var position = -1
            val last = length - 1
            while (true) {
                position++
                out[position] = value.toByte()
                if (position == last) {
                    return asciiString(out)
                }
                index++
                value += key[index]
            }
        }

        // Decodes an obfuscated string from the char table; data holds offset, length, shift and rotation.
        private fun decryptTable(data: IntArray, mask: String?, reverse: Boolean): String {
            // Each mask byte flags how the char at the same position is transformed, so the mask
            // must have at least length bytes.
            val flags = if (mask != null) (mask as java.lang.String).getBytes("") else null
            val state = CharState()
            // data must have at least four entries: offset, length, shift, rotation. offset +
            // length must lie within CHAR_TABLE, or arraycopy throws IndexOutOfBoundsException.
            val offset = data[0]
            val length = data[1]
            val shift = data[2]
            val rotation = data[3]

            val table = CharArray(CHAR_TABLE.size)
            // Every table char is first mapped through a cached static method taking the char
            // code.
            for (i in CHAR_TABLE.indices) {
                table[i] = invokeCached(-298665365, {
                    (DynamicLoader.loadClass(
                        ExpandableListView.getPackedPositionType(0L) + 4458,
                        (14570 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                        76 - PointF.length(0f, 0f).compareTo(0f),
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                }, CHAR_TABLE[i].code) as Char
            }

            var chars = CharArray(length)
            System.arraycopy(table, offset, chars, 0, length)

            if (flags != null) {
                val decoded = CharArray(length)
                var previous = '\u0000'
                state.index = 0
                // state.index advances only through the reflective call at the end of each pass.
                // Each char is combined with the previously decoded char, starting from code 0.
                while (state.index < length) {
                    val index = state.index
                    decoded[index] = if (flags[index].toInt() == 1) {
                        invokeCached(-243791753, {
                            (DynamicLoader.loadClass(
                                TypedValue.complexToFloat(0).compareTo(0f) + 3113,
                                View.combineMeasuredStates(0, 0).toChar(),
                                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 77,
                            ) as Class<*>).getMethod(
                                decodeName(0, 0, NAME_KEY.size),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                            )
                        }, chars[index].code, previous.code) as Char
                    } else {
                        invokeCached(2089734239, {
                            (DynamicLoader.loadClass(
                                2080 - View.combineMeasuredStates(0, 0),
                                (Color.alpha(0) + 58147).toChar(),
                                61 - (ViewConfiguration.getScrollBarSize() shr 8),
                            ) as Class<*>).getMethod(
                                decodeName(0, 0, 3),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                            )
                        }, chars[index].code, previous.code) as Char
                    }
                    previous = decoded[state.index]
                    invokeCached(-291090191, {
                        (DynamicLoader.loadClass(
                            3190 - KeyEvent.keyCodeFromString(""),
                            (-16763568 - Color.rgb(0, 0, 0)).toChar(),
                            46 - TextUtils.indexOf("", "", 0, 0),
                        ) as Class<*>).getMethod(decodeName(0, 0, 6), Any::class.java, Any::class.java)
                    }, state, state)
                }
                chars = decoded
            }

            if (rotation > 0) {
                val rotated = CharArray(length)
                l0_2.j(chars, 0, rotated, 0, length, length, rotation, rotated, 0, chars, rotation, rotated, rotation, chars, 0)
            }

            // Reversal copies from the end. For length 3, position 0 takes chars[2] and position 2
            // takes chars[0].
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    state.index++
                }
                chars = reversed
            }

            // The shift is subtracted from every char. For example, 'd' with shift 3 becomes 'a'.
            // It applies after any reversal, so the order of steps matters.
            if (shift > 0) {
                state.index = 0
                while (state.index < length) {
                    chars[state.index] = chars[state.index] - shift
                    state.index++
                }
            }
            return String(chars)
        }

        // Decodes an obfuscated string in two-char blocks of sixteen rounds each.
        private fun decryptBlocks(data: String?, length: Int): String {
            val chars = data?.toCharArray()
            val state = BlockState()
            // The input is processed in pairs, reading chars[start + 1], so it must have an even
            // number of chars.
            val decoded = CharArray(chars!!.size)
            state.index = 0
            val pair = CharArray(2)
            val roundLookup = {
                (DynamicLoader.loadClass(
                    4651 - (KeyEvent.getMaxKeyCode() shr 16),
                    (TextUtils.indexOf("", '0', 0) + 41564).toChar(),
                    ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 56,
                ) as Class<*>).getMethod(
                    "",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                )
            }
            while (state.index < chars.size) {
                val start = state.index
                // delta starts at 58224 and drops by 40503 each round: 17721 after round 0 and
                // -22782 after round 1, staying in Int arithmetic.
                var delta = 58224
                pair[0] = chars[start]
                pair[1] = chars[start + 1]
                for (round in 0 until 16) {
                    val right = pair[1]
                    val mixedLeft = (pair[0].code + delta) xor
                        ((pair[0].code shl 4) + (ROUND_MASK_1.code.toLong() xor BLOCK_KEY_MASK).toInt().toChar().code)
                    val shiftedLeft = pair[0].code ushr 5
                    // The right half is replaced from the old right char, the mixed left value,
                    // the left char shifted right by 5 and the first round key. The left half is
                    // then updated from the new right half.
                    pair[1] = invokeCached(
                        -1581706326, roundLookup, right.code, mixedLeft, shiftedLeft, ROUND_KEY_1.code
                    ) as Char
                    val left = pair[0]
                    val mixedRight = (pair[1].code + delta) xor
                        ((pair[1].code shl 4) + (ROUND_MASK_2.code.toLong() xor BLOCK_KEY_MASK).toInt().toChar().code)
                    val shiftedRight = pair[1].code ushr 5
                    pair[0] = invokeCached(
                        -1581706326, roundLookup, left.code, mixedRight, shiftedRight, ROUND_KEY_2.code
                    ) as Char
                    delta -= 40503
                }
                val index = state.index
                decoded[index] = pair[0]
                decoded[index + 1] = pair[1]
                // Both decoded chars are stored at the block's start, and state.index advances
                // only through this reflective call.
                invokeCached(-1319007418, {
                    (DynamicLoader.loadClass(
                        506 - AndroidCharacter.getMirror('0').code,
                        Color.alpha(0).toChar(),
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 68,
                    ) as Class<*>).getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                }, state, state)
            }
            // Only the first length chars are returned, so trailing block padding is dropped. A
            // length larger than the input throws.
            return String(decoded, 0, length)
        }

        // Decodes an obfuscated string with a keyed stream over the given box and key chars.
        private fun decryptStream(boxKey: String?, cipherKey: String?, data: String?, salt: Int, seed: Char): String {
            val dataChars = data?.toCharArray()
            val keyChars = cipherKey?.toCharArray()
            val boxChars = boxKey?.toCharArray()
            val state = StreamState()
            // The key and box are copied so the caller's strings stay unchanged. The key needs at
            // least four chars and the box at least three.
            val key = keyChars!!.copyOf()
            val box = boxChars!!.copyOf()
            key[0] = (key[0].code xor seed.code).toChar()
            // The salt is narrowed to Char before adding, so only its low 16 bits change box[2].
            box[2] = (box[2].code + salt.toChar().code).toChar()
            val decoded = CharArray(dataChars!!.size)
            state.index = 0
            while (state.index < dataChars.size) {
                // Both box and key indices come from reflective calls on the shared state rather
                // than from the loop counter.
                val first = invokeCached(2095955704, {
                    (DynamicLoader.loadClass(
                        3696 - (ViewConfiguration.getTouchSlop() shr 8),
                        (46049 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                        TypedValue.complexToFraction(0, 0f, 0f).compareTo(0f) + 47,
                    ) as Class<*>).getMethod(decodeListenerName(-1, 1, 0), Any::class.java)
                }, state) as Int
                val second = invokeCached(1960578154, {
                    (DynamicLoader.loadClass(
                        (android.os.Process.myTid() shr 22) + 2691,
                        (64904 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                        47 - AudioTrack.getMaxVolume().compareTo(0f),
                    ) as Class<*>).getMethod(decodeListenerName(-1, 3, 0), Any::class.java)
                }, state) as Int
                // The key index cycles over the first four key chars. For example, position 5 uses
                // key[1].
                val mixed = key[state.index % 4].code * 32718
                val boxValue = box[first]
                invokeCached(-1349763795, {
                    (DynamicLoader.loadClass(
                        View.MeasureSpec.getMode(0) + 3649,
                        ((ViewConfiguration.getTapTimeout() shr 16) + 20174).toChar(),
                        46 - TextUtils.indexOf("", '0', 0, 0),
                    ) as Class<*>).getMethod(
                        decodeListenerName(-1, 7, 0),
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                    )
                }, state, mixed, boxValue.code)
                val mixedSecond = key[second].code * 32718
                val boxValueSecond = box[first]
                box[second] = invokeCached(-1521348119, {
                    (DynamicLoader.loadClass(
                        3743 - TextUtils.getOffsetAfter("", 0),
                        (58685 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)).toChar(),
                        45 - PointF.length(0f, 0f).compareTo(0f),
                    ) as Class<*>).getMethod(
                        decodeListenerName(-1, 6, 0),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                    )
                }, mixedSecond, boxValueSecond.code) as Char
                // The key char chosen by second takes the value the reflective calls left in
                // state, and the output char is that key char xored with the input char.
                key[second] = state.value
                val index = state.index
                // The xor with the combined constants is computed as a Long and narrowed to Int,
                // then to Char, so only its low 16 bits affect the output.
                decoded[index] = ((key[second].code xor dataChars[index].code).toLong()
                    xor (STREAM_LONG_KEY xor STREAM_KEY_MASK)
                    xor (STREAM_INT_KEY.toLong() xor STREAM_KEY_MASK).toInt().toLong()
                    xor (STREAM_CHAR_KEY.code.toLong() xor STREAM_KEY_MASK).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index = index + 1
            }
            return String(decoded)
        }

        // Decodes an obfuscated string by reading table positions from the end of the given data.
        private fun decryptIndexed(offset: Int, data: IntArray?, chars: String?, bytes: String?): String {
            val byteData = if (bytes != null) (bytes as java.lang.String).getBytes("") else null
            val charData = chars?.toCharArray()
            val state = ReverseState()

            val table = CharArray(INDEXED_TABLE.size)
            for (i in INDEXED_TABLE.indices) {
                table[i] = invokeCached(-253162050, {
                    (DynamicLoader.loadClass(
                        4125 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0),
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                        58 - ExpandableListView.getPackedPositionGroup(0L),
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                }, INDEXED_TABLE[i].code) as Char
            }

            // The shift is computed once per call from INDEXED_OFFSET_KEY through a cached static
            // method and is subtracted from every output char.
            val shift = invokeCached(-765131002, {
                (DynamicLoader.loadClass(
                    MotionEvent.axisFromString("") + 3048,
                    (35576 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                    66 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                ) as Class<*>).getMethod(decodeListenerName(-1, 0, 0), Int::class.javaPrimitiveType)
            }, INDEXED_OFFSET_KEY) as Int

            val advanceLookup = {
                (DynamicLoader.loadClass(
                    ExpandableListView.getPackedPositionType(0L) + 120,
                    (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                    62 - View.MeasureSpec.getMode(0),
                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
            }

            // The three branches are tried in order, byte input, char input and int input, and the
            // first enabled flag wins.
            if (INDEXED_USE_BYTES) {
                state.length = byteData!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    val index = state.index
                    // Input is read from the end. For length 3, position 0 uses byteData[2]. Bytes
                    // are signed, so a byte of 0x80 or above gives a negative index unless offset
                    // raises it.
                    decoded[index] = (table[byteData[state.length - 1 - index] + offset].code - shift).toChar()
                    invokeCached(-1707016311, advanceLookup, state, state)
                }
                return String(decoded)
            }

            if (INDEXED_USE_CHARS) {
                state.length = charData!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    val index = state.index
                    // The char branch subtracts offset from each input char code, the opposite of
                    // the byte branch, which adds it.
                    decoded[index] = (table[charData[state.length - 1 - index].code - offset].code - shift).toChar()
                    invokeCached(-1707016311, advanceLookup, state, state)
                }
                return String(decoded)
            }

            state.length = data!!.size
            val decoded = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                val index = state.index
                decoded[index] = (table[data[state.length - 1 - index] - offset].code - shift).toChar()
                // Unlike the other two branches, this one advances the index directly instead of
                // through the cached reflective call.
                state.index++
            }
            return String(decoded)
        }

        // Decodes an obfuscated string from the long table, one char per computed long.
        private fun decryptLongs(offset: Int, seed: Char, length: Int): String {
            val state = LongState()
            val values = LongArray(length)
            val advanceLookup = {
                (DynamicLoader.loadClass(
                    2785 - AudioTrack.getMaxVolume().compareTo(0f),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                    45 - TextUtils.lastIndexOf("", '0', 0, 0),
                ) as Class<*>).getMethod(decodeCoroutineName(-1, 1, 0), Any::class.java, Any::class.java)
            }
            state.index = 0
            while (state.index < length) {
                val index = state.index
                // LONG_TABLE must hold at least offset + length chars, read forward from offset.
                val c = LONG_TABLE[offset + index]
                val value = invokeCached(501899639, {
                    (DynamicLoader.loadClass(
                        3602 - TextUtils.indexOf("", "", 0),
                        (4269 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)).toChar(),
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 47,
                    ) as Class<*>).getMethod(decodeCoroutineName(-1, 0, 0), Int::class.javaPrimitiveType)
                }, c.code) as Long
                val position = state.index.toLong()
                // Each long combines the mapped table value with its position, LONG_KEY and the
                // seed's char code, all through one cached static method.
                values[index] = invokeCached(-1909766647, {
                    (DynamicLoader.loadClass(
                        View.MeasureSpec.getSize(0) + 4398,
                        (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                        60 - (android.os.Process.myPid() shr 22),
                    ) as Class<*>).getMethod(
                        "",
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                    )
                }, value, position, LONG_KEY, seed.code) as Long
                invokeCached(-1671465190, advanceLookup, state, state)
            }

            val chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                // Each long is narrowed to Int and then to Char, so only its low 16 bits form the
                // output char.
                chars[index] = values[index].toInt().toChar()
                invokeCached(-1671465190, advanceLookup, state, state)
            }
            return String(chars)
        }
    }
}
