/*
 * Presents one requested document per step and moves on to the next. For the request at
 * savedIndex, it loads the stored credential and picks an authentication key. It then rebuilds the
 * issuer-signed items from that key's static auth data and builds a per-document response on the
 * IO dispatcher. That response is added to the shared DeviceResponseBuilder, and
 * PresentmentHandler.processRequest is called with the next index. Once the index passes the end
 * of the list, the accumulated response is built and sent. A locked key opens an unlock prompt
 * whose callback carries the same index, list and builder, while any other exception in that part
 * reports a sharing failure and finishes the transfer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fennevio.androidsdk.goid.internal
import com.fennevio.androidsdk.goid.internal.ReflectionCache as DynamicMethods

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import co.nstant.`in`.cbor.model.ByteString
import co.nstant.`in`.cbor.model.SimpleValue
import co.nstant.`in`.cbor.model.SimpleValueType
import com.android.identity.android.securearea.AndroidKeystoreSecureArea
import com.google.android.gms.internal.firebase_auth_api.kc_2
import com.fennevio.androidsdk.goid.Completed
import com.fennevio.androidsdk.goid.error.GOIDError
import com.fennevio.androidsdk.goid.model.DocRequestSelected
import com.fennevio.androidsdk.goid.util.isAuthKeyBioUnlockAllowed
import com.fennevio.androidsdk.goid.util.isAuthKeyPinUnlockAllowed
import com.fennevio.androidsdk.goid.util.toDocumentInformation
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Two-argument suspend lambda taking (scope, continuation) that holds its position in the request
 * list, the handler driving the transfer and the builder being filled. create copies these four
 * values into a fresh instance for each invocation, so each run of invokeSuspend starts at label 0
 * with its own state.
 */
@Suppress("UNCHECKED_CAST")
internal class DocumentSharingLambda(
    private var savedIndex: Int,
    private var stateCounter: List<DocRequestSelected>,
    private var focus: PresentmentHandler,
    private var callback: DeviceResponseBuilder,
    continuation: Continuation<in DocumentSharingLambda>?,
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    // Coroutine scope receiver, the resume label and the values kept across suspension
    private var scope: Any? = null
    /**
     * 0 means the first run, while 1 and 2 mean resumption after the primary or default
     * authentication task. Any other value reaches the else branch and throws
     * IllegalStateException.
     */
    private var label = 0
    /**
     * These fields are written just before label changes to 1 or 2 and are read back in the 1, 2
     * branch. Locals do not survive a suspension, so without them the resumed step would have no
     * handler, key or generator to finish with.
     */
    private var suspendedIndex = 0
    private var suspendedHandler: Any? = null
    private var suspendedRequests: Any? = null
    private var suspendedResponse: Any? = null
    private var suspendedCredential: Any? = null
    private var suspendedAuthKey: Any? = null
    private var suspendedGenerator: Any? = null

    /**
     * Label 0 runs the lookups and builds the generator. Label 1 or 2 restores the saved locals
     * and rethrows any failure from the IO task. Both paths fall through to the shared tail after
     * the when, which generates the document, records key usage and advances to index + 1.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val index: Int
        val requests: List<DocRequestSelected>
        val response: DeviceResponseBuilder
        val handler: PresentmentHandler
        val credential: Credential
        val authKey: Credential.AuthKey
        val generator: DocumentResponseGenerator
        when (label) {
            0 -> {
                // Rethrows a failure passed in on the first resume before any work is done.
                result.getOrThrow()
                // With two requests, savedIndex 2 ends the walk and sends what was added for
                // indices 0 and 1. With an empty list, index 0 already satisfies the test, so a
                // response with no documents is sent.
                if (savedIndex >= stateCounter.size) {
                    // Every requested document has been handled: send the collected response
                    val encoded: ByteArray = callback.build()
                    ResponseSender.sendResponse(focus, encoded)
                    return Unit
                }
                val selected = stateCounter[savedIndex]
                val docObjectId = selected.docObjectId
                // Entries with a null or blank docObjectId are skipped without adding anything, so
                // the final response simply lacks that document.
                if (docObjectId == null || docObjectId.isBlank()) {
                    focus.processRequest(savedIndex + 1, stateCounter, callback)
                    return Unit
                }
                // These are copied into locals so that label 0 and the resumed branch reach the
                // shared tail with the same set of names.
                handler = focus
                index = savedIndex
                requests = stateCounter
                response = callback
                // An id unknown to the document store is skipped the same way as a blank id.
                val document = PresentmentHandler.getDocumentStore(handler).findDocument(docObjectId)
                if (document == null) {
                    handler.processRequest(index + 1, requests, response)
                    return Unit
                }
                // The credential store is opened with the handler's context and searched by the
                // document's credentialName.
                val loaded = PresentmentHandler.getCredentialStoreFactory(handler)
                    .open(PresentmentHandler.getContext(handler))
                    .loadCredential(document.credentialName)
                // This throw and the one below sit before the try block, so a missing credential
                // or document information propagates out of invokeSuspend and does not go through
                // reportFailure.
                credential = loaded ?: throw IllegalArgumentException(
                    decryptString(
                        "",
                        23 - KeyEvent.getModifierMetaStateMask().toByte(),
                        (112 - (ViewConfiguration.getLongPressTimeout() shr 16)).toByte(),
                    ).intern()
                )
                val info = credential.toDocumentInformation() ?: throw IllegalArgumentException(
                    decryptString(
                        "",
                        SystemClock.currentThreadTimeMillis().compareTo(-1L) + 23,
                        ((ViewConfiguration.getPressedStateDuration() shr 16) + 112).toByte(),
                    ).intern()
                )
                // Flattens the sharable namespace-to-elements map into one item list, for example
                // {ns: [a, b]} becomes [(ns, a), (ns, b)], in the map's key order.
                val sharableItems = selected.sharableItems
                val requestedItems = ArrayList<RequestedItems.Item>()
                for (nameSpace in sharableItems.keys) {
                    val elementNames = sharableItems.getOrDefault(nameSpace, emptyList())
                    requestedItems.addAll(elementNames.map { RequestedItems.Item(nameSpace, it) })
                }
                val request = RequestedItems(requestedItems)
                val config = credential.config
                // The configuration flag is read only when its key is present and otherwise
                // defaults to false. The result is passed to findAuthKey to steer which key it
                // picks.
                val hasFlag = config.has(
                    decryptInterleaved(
                        false,
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 224,
                        "",
                        17 - KeyEvent.getModifierMetaStateMask().toByte(),
                        Color.green(0) + 4,
                    ).intern()
                )
                val keyFlag = if (hasFlag) {
                    credential.config.getBoolean(
                        decryptInterleaved(
                            false,
                            Color.argb(0, 0, 0, 0) + 224,
                            "",
                            Process.getElapsedCpuTime().compareTo(0L) + 17,
                            5 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                        ).intern()
                    )
                } else {
                    false
                }
                // When no usable authentication key is found, this document is skipped and the
                // next index is processed.
                authKey = PresentationHelper.findAuthKey(credential, keyFlag) ?: run {
                    handler.processRequest(index + 1, requests, response)
                    return Unit
                }
                // This try covers parsing, item assembly and the IO task. KeyLockedException leads
                // to the unlock prompt, and every other Exception leads to reportFailure.
                generator = try {
                    // Parse the static authentication data of the key
                    val parser = StaticAuthDataParser(authKey.staticAuthData)
                    val authData = StaticAuthDataParser.StaticAuthData()
                    val root = CborUtil.decode(parser.data)
                    // The issuerAuth entry is re-encoded to bytes and stored unchanged for the
                    // response generator.
                    authData.issuerAuth = CborUtil.encode(CborUtil.mapGet(root, "issuerAuth"))
                    val digestIdMapping = CborUtil.mapGet(root, "digestIdMapping")
                    authData.digestIdMapping = HashMap()
                    // Each digestIdMapping entry must be a byte string tagged 24 whose decoded
                    // item has a CBOR null elementValue. The first entry that breaks any of these
                    // checks aborts the whole document through the generic catch. Real values are
                    // merged in later from credential data.
                    for (nameSpace in CborUtil.mapKeys(digestIdMapping)) {
                        val encodedItems = ArrayList<ByteArray>()
                        for (item in CborUtil.getArray(digestIdMapping, nameSpace)) {
                            if (item !is ByteString) {
                                throw IllegalArgumentException("Inner key is not a bstr")
                            }
                            if (item.tag.value != 24L) {
                                throw IllegalArgumentException("Inner key does not have tag 24")
                            }
                            val issuerSignedItem = CborUtil.decode(item)
                            val elementValue = CborUtil.mapGet(issuerSignedItem, "elementValue")
                            if (elementValue !is SimpleValue ||
                                elementValue.simpleValueType != SimpleValueType.NULL
                            ) {
                                val elementName = CborUtil.mapGetString(issuerSignedItem, "elementIdentifier")
                                throw IllegalArgumentException(
                                    "elementValue for nameSpace $nameSpace elementName $elementName is not NULL"
                                )
                            }
                            // The tagged byte string itself is encoded and kept, not the decoded
                            // item.
                            encodedItems.add(CborUtil.encode(item))
                        }
                        authData.digestIdMapping.put(nameSpace, encodedItems)
                    }

                    // Index the issuer signed items by namespace and element name
                    val credentialData = credential.data
                    val digestIdItems = authData.digestIdMapping
                    // LinkedHashMap keeps namespaces and elements in auth-data order. If two items
                    // in one namespace share an elementIdentifier, the later one replaces the
                    // earlier.
                    val issuerItems = LinkedHashMap<String, MutableMap<String, ByteArray>>()
                    for (nameSpace in digestIdItems.keys) {
                        val itemsByName = LinkedHashMap<String, ByteArray>()
                        for (encoded in digestIdItems[nameSpace]!!) {
                            val itemBytes = CborUtil.extractTaggedBytes(encoded)
                            itemsByName[CborUtil.mapGetString(CborUtil.decode(itemBytes), "elementIdentifier")] = itemBytes
                        }
                        issuerItems[nameSpace] = itemsByName
                    }

                    // Collect the requested elements together with their values
                    val issuerNamespaces = LinkedHashMap<String, MutableList<ByteArray>>()
                    // A requested element is included only when the credential has a value and the
                    // auth data has a matching issuer-signed item. If either is missing, the
                    // element is left out and no error is raised.
                    for (requested in request.items) {
                        val nameSpace = requested.nameSpace
                        val elementName = requested.elementName
                        val elements = credentialData.namespaces[nameSpace]
                        if (elements == null || elements[elementName] == null) {
                            kc_2.z(
                                "",
                                "No data element in credential for nameSpace $nameSpace dataElementName $elementName"
                            )
                            continue
                        }
                        val value = credentialData.getDataElement(nameSpace, elementName)
                        val itemBytes = issuerItems[nameSpace]?.get(elementName)
                        if (itemBytes == null) {
                            kc_2.m0("", "No IssuerSignedItem for $nameSpace $elementName")
                        } else {
                            // Puts the credential's value into the null-valued item, re-wraps it
                            // with a tag and encodes it, grouped by namespace in request order.
                            val merged = CborUtil.withElementValue(itemBytes, value)
                            issuerNamespaces.computeIfAbsent(requested.nameSpace) { ArrayList() }
                                .add(CborUtil.encode(CborUtil.wrapTagged(merged)))
                        }
                    }

                    // Prefers the handler's cached transcript, then the session transcript, and
                    // falls back to an empty byte array.
                    var transcript = PresentmentHandler.getCachedTranscript(handler)
                    if (transcript == null) {
                        transcript = handler.session.transcript ?: ByteArray(0)
                    }
                    val itemsRequestBytes = selected.docRequest.itemsRequest.docRequests.itemsRequestBytes
                    // A null selection leaves the generator without a digest selection.
                    val digestSelection = PresentationHelper.computeDigestSelection(
                        itemsRequestBytes,
                        sharableItems,
                        authData.digestIdMapping,
                    )
                    val built = DocumentResponseGenerator(document.docType, authData.issuerAuth, transcript)
                        .setIssuerNamespaces(issuerNamespaces)
                    if (digestSelection != null) {
                        built.setDigestSelection(digestSelection)
                    }
                    // valueOf throws IllegalArgumentException for an unknown type name. That
                    // exception is inside the try, so it is reported through reportFailure.
                    if (DocumentKind.valueOf(info.documentType) == DocumentKind.PRIMARY) {
                        val io = Dispatchers.IO
                        val task = PrimaryAuthLambda(built, authKey, credential, handler, null)
                        // Every local that the tail needs is stored before label changes, because
                        // a resumed call restores state only from these fields.
                        suspendedHandler = handler
                        suspendedRequests = requests
                        suspendedResponse = response
                        suspendedCredential = credential
                        suspendedAuthKey = authKey
                        suspendedGenerator = built
                        suspendedIndex = index
                        label = 1
                        // If the task finishes without suspending, execution continues to built
                        // below with label still set. Otherwise the suspension marker is returned
                        // and the task's completion re-enters invokeSuspend.
                        if (withContextFrom(io, task) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    } else {
                        // Differs from the branch above only in the task class and the label it
                        // records.
                        val io = Dispatchers.IO
                        val task = DefaultAuthLambda(built, authKey, credential, handler, null)
                        suspendedHandler = handler
                        suspendedRequests = requests
                        suspendedResponse = response
                        suspendedCredential = credential
                        suspendedAuthKey = authKey
                        suspendedGenerator = built
                        suspendedIndex = index
                        label = 2
                        if (withContextFrom(io, task) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    built
                } catch (e: SecureAccess.KeyLockedException) {
                    requestUnlock(handler, index, requests, response, credential, authKey)
                    return Unit
                } catch (e: Exception) {
                    reportFailure(handler, e)
                    return Unit
                }
            }
            // Restores the locals saved before suspension. A failed task result is rethrown here
            // and handled exactly as it would be in label 0.
            1, 2 -> {
                index = suspendedIndex
                generator = suspendedGenerator as DocumentResponseGenerator
                authKey = suspendedAuthKey as Credential.AuthKey
                credential = suspendedCredential as Credential
                response = suspendedResponse as DeviceResponseBuilder
                requests = suspendedRequests as List<DocRequestSelected>
                handler = suspendedHandler as PresentmentHandler
                try {
                    result.getOrThrow()
                } catch (e: SecureAccess.KeyLockedException) {
                    requestUnlock(handler, index, requests, response, credential, authKey)
                    return Unit
                } catch (e: Exception) {
                    reportFailure(handler, e)
                    return Unit
                }
            }
            else -> throw IllegalStateException(
                decryptString(
                    "",
                    Color.red(0) + 47,
                    (64 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toByte(),
                ).intern()
            )
        }
        // The tail runs in this order: generate the document bytes, add them to the builder, count
        // one more use of the key, persist the key record and the credential, then process the
        // next index. If persisting fails after the add, the document stays in the builder while
        // the transfer is reported as failed.
        try {
            val encoded: ByteArray = generator.generate()
            response.addDocument(encoded)
            authKey.usageCount++
            Credential.persist(authKey.keyRecord)
            // prepare is called with the handler's context before each save.
            CredentialSaver.prepare(PresentmentHandler.getContext(handler))
            CredentialSaver.save(credential)
            // Each document is handled by a new step that processRequest starts, not by a loop
            // inside this lambda.
            handler.processRequest(index + 1, requests, response)
        } catch (e: SecureAccess.KeyLockedException) {
            requestUnlock(handler, index, requests, response, credential, authKey)
        } catch (e: Exception) {
            reportFailure(handler, e)
        }
        return Unit
    }

    // Asks the user to unlock the authentication key; the callback continues the transfer
    private fun requestUnlock(
        handler: PresentmentHandler,
        index: Int,
        requests: List<DocRequestSelected>,
        response: DeviceResponseBuilder,
        credential: Credential,
        authKey: Credential.AuthKey,
    ) {
        AccessControlParser()
        val config = credential.config
        val accessControlKey = decryptString(
            "",
            TextUtils.getCapsMode("", 0, 0) + 17,
            (24 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toByte(),
        )
        // Reads the access-control text from the credential configuration and parses it into the
        // permissions and prompt info used below.
        val accessControlText: String = config.getString(accessControlKey.intern())
        val accessControl = AccessControlParser.parse(accessControlText)
        // The unlock data for this key's alias is stored on the handler first, so the
        // getKeyUnlockData call below returns it.
        PresentmentHandler.setKeyUnlockData(handler, AndroidKeystoreSecureArea.KeyUnlockData(authKey.alias))
        UnlockPrompt()
        val context = PresentmentHandler.getContext(handler)
        val pinUnlockAllowed = accessControl.isAuthKeyPinUnlockAllowed()
        val bioUnlockAllowed = accessControl.isAuthKeyBioUnlockAllowed()
        // The callback gets the current index rather than index + 1, so the same document is the
        // one continued after unlocking.
        val unlockCallback = KeyUnlockCallback(handler, index, requests, response)
        val cryptoObject = PresentmentHandler.getKeyUnlockData(handler)?.setY()
        val promptInfo = accessControl.promptInfo
        // The prompt title is null when the parsed access control has no prompt info.
        UnlockPrompt.show(
            context,
            pinUnlockAllowed,
            bioUnlockAllowed,
            unlockCallback,
            cryptoObject,
            promptInfo?.title,
        )
    }

    // Reports a failed transfer to the listener and ends the transfer
    private fun reportFailure(handler: PresentmentHandler, error: Exception) {
        // Uses the exception's localized message when there is one, and the SHARING_FAILED default
        // message otherwise. The listener is notified before the transfer is finished.
        val listener = handler.eventListener
        val errorType = ErrorType.SHARING_FAILED
        val code = errorType.code
        val message = error.localizedMessage ?: errorType.message
        listener.onTransferStatus(Completed(GOIDError(code, message)))
        handler.finishTransfer()
    }

    // Runs the given suspending block in the given context and resumes this lambda with its result
    private fun withContextFrom(context: CoroutineContext, block: Any): Any? {
        // Runs the block through withContext with this lambda as the completion. The result is
        // either COROUTINE_SUSPENDED or the block's value returned directly, and a later
        // completion resumes invokeSuspend at the label already set.
        val body = block as suspend CoroutineScope.() -> Any?
        val call: suspend () -> Any? = { withContext(context, body) }
        return call.startCoroutineUninterceptedOrReturn(this)
    }

    /**
     * Builds a fresh instance with create and runs its first step, updating the shared invoke
     * counters modulo 128. From the initial values (counter 0, flag 1), invoke sets the flag to
     * 59, this step is 180 (even, so it returns), create sees 52 + 93 = 145 (odd, so it returns
     * the lambda), and invoke then computes 17 + 95 = 112 (even). The counter stays even along
     * this sequence.
     */
    private fun startWith(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val step = invokeFlag + 121
        invokeCounter = step % 128
        val lambda = create(scope, continuation) as DocumentSharingLambda
        if (step % 2 == 0) {
            return lambda.invokeSuspend(Result.success(Unit))
        }
        lambda.invokeSuspend(Result.success(Unit))
        throw NullPointerException()
    }

    /**
     * The new instance receives the four constructor values and the coroutine scope as its
     * receiver value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = DocumentSharingLambda(
            savedIndex,
            stateCounter,
            focus,
            callback,
            completion as Continuation<in DocumentSharingLambda>,
        )
        lambda.scope = value
        val step = invokeCounter + 93
        invokeFlag = step % 128
        if (step % 2 != 0) {
            return lambda as Continuation<Unit>
        }
        throw ArithmeticException("/ by zero")
    }

    /**
     * Casts the two arguments to a CoroutineScope and a continuation and starts a fresh run
     * through startWith.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invokeFlag = (invokeCounter + 59) % 128
        val result = startWith(p1 as CoroutineScope, p2 as Continuation<Unit>)
        val step = invokeFlag + 95
        invokeCounter = step % 128
        if (step % 2 == 0) {
            return result
        }
        throw NullPointerException()
    }

    /**
     * Holds shared state for the decoding helpers and the invoke counters. Every instance reads
     * and writes this state.
     */
    companion object {
        /**
         * Byte table read by decryptKey. initKeys resets it when the companion is initialised.
         */
        @JvmField
        var keyBytes: ByteArray? = null

        @JvmField
        var keySeed: Int = 0

        /**
         * Runs once, when the companion is initialised.
         */
        init {
            initKeys()
        }

        /**
         * These counters are updated modulo 128 during decoding. In decryptString their values
         * never feed into the output.
         */
        private var decodeCounter = 0
        private var decodeFlag = 1
        private var invokeCounter = 0
        private var invokeFlag = 1
        /**
         * Its character code is the argument passed to the reflective method that yields the grid
         * width.
         */
        private var charTable = '\uef22'
        /**
         * When not null, each of its characters is mapped through a reflective method to form the
         * lookup table.
         */
        private var charDictionary: CharArray? = charArrayOf()
        /**
         * Passed as the second argument of the per-character mapping in decryptInterleaved.
         */
        private var charKey = -168896159

        @JvmStatic
        fun initKeys() {
            keyBytes = byteArrayOf()
            keySeed = 237
        }

        // Invokes a reflectively resolved static method, caching the lookup
        private fun invokeCached(key: Int, args: Array<Any?>, lookup: () -> Method): Any? {
            // The Method for a key is looked up only on a cache miss and is then reused. It is
            // always invoked as a static method with a null receiver. A thrown Throwable is
            // replaced by its cause when it has one, so the underlying exception from inside the
            // invoked method reaches the caller.
            try {
                val cache = DynamicMethods.cache
                var method = cache[key]
                if (method == null) {
                    method = lookup()
                    cache[key] = method
                }
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Two-character table cipher; the table and its width are resolved reflectively
        private fun decryptString(
            encoded: String?,
            N: Int,
            shift: Byte,
        ): String {
            // Returns N characters. The decoding is done in pairs on a grid of the width resolved
            // below, and then every character is XORed with a fixed mask.
            val input: CharArray?
            if (encoded != null) {
                decodeFlag = (decodeCounter + 65) % 128
                input = encoded.toCharArray()
            } else {
                input = null
            }
            val state = DecodeState()
            // The lookup table is either the original dictionary or its mapped copy, depending on
            // whether the dictionary is null.
            val original = charDictionary
            var table = original
            if (original != null) {
                val size = original.size
                val mapped = CharArray(size)
                decodeFlag = (decodeCounter + 1) % 128
                for (i in 0 until size) {
                    mapped[i] = invokeCached(1476511218, arrayOf<Any?>(original[i].code)) {
                        (DynamicMethods.loadClass(
                            4062 - ImageFormat.getBitsPerPixel(0),
                            (23930 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                            62 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    } as Char
                }
                table = mapped
            }
            val gridWidth = invokeCached(1476511218, arrayOf<Any?>(charTable.code)) {
                val maxVolume = AudioTrack.getMaxVolume()
                val cpuTime = Process.getElapsedCpuTime()
                val realtimeNanos = SystemClock.elapsedRealtimeNanos()
                (DynamicMethods.loadClass(
                    (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 4062,
                    (cpuTime.compareTo(0L) + 23930).toChar(),
                    realtimeNanos.compareTo(0L) + 61,
                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
            } as Char
            // The grid width is the code of the resolved character and turns a row and column into
            // a table index (row * width + col).
            val width = gridWidth.code
            val output = CharArray(N)
            val evenLength: Int
            // For odd N, the last character is decoded on its own by subtracting the shift,
            // leaving an even count for the pair loop. For example, N = 5 gives pairs at 0 and 2
            // and a lone character at 4.
            if (N % 2 != 0) {
                val flag = decodeFlag
                decodeCounter = (flag + 29) % 128
                evenLength = N - 1
                output[evenLength] = (input!![evenLength].code - shift).toChar()
                decodeCounter = (flag + 55) % 128
            } else {
                evenLength = N
            }
            if (evenLength > 1) {
                decodeFlag = (decodeCounter + 59) % 128
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= evenLength) {
                        break
                    }
                    // The loop reads input[index + 1], so the input must hold at least evenLength
                    // characters.
                    val first = input!![index]
                    state.first = first
                    val second = input[index + 1]
                    state.second = second
                    // A pair of identical characters is decoded by subtracting the shift from
                    // each, without using the grid.
                    if (first == second) {
                        output[index] = (first.code - shift).toChar()
                        output[index + 1] = (second.code - shift).toChar()
                    } else {
                        // The reflective call returns the first character's column. The row1,
                        // row2, col1 and col2 values read afterwards are all taken from state,
                        // which this call fills in.
                        val firstColumn = invokeCached(
                            -1683347179,
                            arrayOf<Any?>(
                                state, state, width, state, state, width,
                                state, state, width, state, state, width, state,
                            ),
                        ) {
                            val cls = DynamicMethods.loadClass(
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 4651,
                                ((ViewConfiguration.getPressedStateDuration() shr 16) + 41563).toChar(),
                                TextUtils.getOffsetAfter("", 0) + 56,
                            ) as Class<*>
                            val objType = Any::class.java
                            val intType = Int::class.javaPrimitiveType
                            cls.getMethod(
                                "",
                                objType, objType, intType, objType, objType, intType,
                                objType, objType, intType, objType, objType, intType, objType,
                            )
                        } as Int
                        val secondColumn = state.col2
                        // Same column: the first output comes from a reflectively computed table
                        // index, and the second comes from row2 * width + col2.
                        if (firstColumn == secondColumn) {
                            val firstIndex = invokeCached(
                                1253598667,
                                arrayOf<Any?>(
                                    state, state, width, width, state, state,
                                    width, width, state, width, state,
                                ),
                            ) {
                                val cls = DynamicMethods.loadClass(
                                    View.combineMeasuredStates(0, 0) + 1415,
                                    TextUtils.indexOf("", "", 0, 0).toChar(),
                                    57 - TextUtils.indexOf("", "", 0, 0),
                                ) as Class<*>
                                val zero: Byte = 0
                                val minusOne = (zero - 1).toByte()
                                val name = decryptKey(zero, minusOne, (minusOne + 1).toShort())
                                val objType = Any::class.java
                                val intType = Int::class.javaPrimitiveType
                                cls.getMethod(
                                    name,
                                    objType, objType, intType, intType, objType, objType,
                                    intType, intType, objType, intType, objType,
                                )
                            } as Int
                            val secondIndex = state.row2 * width + state.col2
                            val position = state.index
                            output[position] = table!![firstIndex]
                            output[position + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.row1
                            val secondRow = state.row2
                            // Same row: both columns are moved by shiftIndex, and each character
                            // is read from its own row at the new column.
                            if (firstRow == secondRow) {
                                val firstCol = CipherMath.shiftIndex(state.col1, width, 1, width)
                                state.col1 = firstCol
                                val secondCol = CipherMath.shiftIndex(secondColumn, width, 1, width)
                                state.col2 = secondCol
                                val position = state.index
                                output[position] = table!![firstRow * width + firstCol]
                                output[position + 1] = table[secondRow * width + secondCol]
                            } else {
                                // Different row and column: the columns are swapped. With width 5,
                                // (row1 0, col1 1) and (row2 2, col2 3) give table[3] and
                                // table[11].
                                val secondIndex = secondRow * width + state.col1
                                val position = state.index
                                output[position] = table!![firstRow * width + secondColumn]
                                output[position + 1] = table[secondIndex]
                            }
                        }
                    }
                    state.index += 2
                    decodeFlag = (decodeCounter + 85) % 128
                }
            }
            // Every character, including the lone odd one, is XORed with 0x359a as the final step.
            for (i in 0 until N) {
                output[i] = (output[i].code xor 0x359a).toChar()
            }
            return String(output)
        }

        // Shifts and maps every character, then optionally rotates and reverses the result
        private fun decryptInterleaved(
            isEven: Boolean,
            shift: Int,
            encoded: String?,
            n: Int,
            rotate: Int,
        ): String {
            // Returns n characters. Each input character is offset by shift and mapped, then the
            // whole array is optionally rotated and reversed.
            val input: CharArray?
            if (encoded != null) {
                val step = decodeCounter + 7
                decodeFlag = step % 128
                if (step % 2 == 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                input = encoded.toCharArray()
            } else {
                input = null
            }
            val state = ShiftState()
            var output = CharArray(n)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= n) {
                    break
                }
                decodeFlag = (decodeCounter + 53) % 128
                // Reads input[index], so the input must hold at least n characters.
                state.current = input!![index]
                // The offset is applied before the mapping, and the mapping takes the shifted code
                // together with charKey.
                output[index] = (shift + state.current.code).toChar()
                val shifted = output[index]
                output[index] = invokeCached(-1509700400, arrayOf<Any?>(shifted.code, charKey)) {
                    val classId = 4398 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                    val classKey = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                    val length = PointF.length(0f, 0f)
                    (DynamicMethods.loadClass(
                        classId,
                        classKey,
                        60 - (if (length > 0f) 1 else if (length == 0f) 0 else -1),
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                } as Char
                // Advances the state index
                invokeCached(731241295, arrayOf<Any?>(state, state)) {
                    val classId = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 2141
                    val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val cls = DynamicMethods.loadClass(
                        classId,
                        (timeout.compareTo(0L) + 35911).toChar(),
                        68 - Process.getGidForName(""),
                    ) as Class<*>
                    val zero: Byte = 0
                    val minusOne = (zero - 1).toByte()
                    cls.getMethod(decryptKey(zero, minusOne, (-minusOne).toShort()), Any::class.java, Any::class.java)
                }
            }

            // Rotates left by rotate places: the first rotate characters move to the end. For
            // example, n 5 and rotate 2 turn abcde into cdeab. The copies require rotate to be at
            // most n.
            if (rotate > 0) {
                state.rotation = rotate
                val tmp = CharArray(n)
                System.arraycopy(output, 0, tmp, 0, n)
                System.arraycopy(tmp, 0, output, n - state.rotation, state.rotation)
                System.arraycopy(tmp, state.rotation, output, 0, n - state.rotation)
            }

            // When isEven is set, the rotated result is reversed, so cdeab becomes baedc.
            if (isEven) {
                val reversed = CharArray(n)
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= n) {
                        break
                    }
                    reversed[index] = output[n - index - 1]
                    // Advances the state index
                    invokeCached(731241295, arrayOf<Any?>(state, state)) {
                        val cls = DynamicMethods.loadClass(
                            View.getDefaultSize(0, 0) + 2141,
                            (35911 - TextUtils.lastIndexOf("", '0')).toChar(),
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 69,
                        ) as Class<*>
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        cls.getMethod(decryptKey(zero, minusOne, (-minusOne).toShort()), Any::class.java, Any::class.java)
                    }
                    decodeFlag = (decodeCounter + 39) % 128
                }
                output = reversed
            }

            return String(output)
        }

        // Builds a short string from the key byte table
        private fun decryptKey(
            mod: Byte,
            keySeedAdjust: Byte,
            baseChar: Short,
        ): String {
            // Writes size bytes. The first byte is current, and each later byte subtracts keyBytes
            // at a position that starts at keySeedAdjust + 5 and advances by one per byte.
            var position = keySeedAdjust + 4
            val data = keyBytes
            // With mod 0 the size is 1, so the loop writes one byte and returns before any
            // keyBytes entry is read. With mod 1 the size is 5, and four table entries are read.
            val size = mod * 4 + 1
            var current = 99 - baseChar * 26
            val out = ByteArray(size)
            var written = 0
            // Without a table, the starting byte is taken from position and size instead, and any
            // second byte would fail on the null table.
            if (data == null) {
                current = position - size
            }
            while (true) {
                position++
                val next = written + 1
                out[written] = current.toByte()
                if (next == size) {
                    return String(out, Charsets.ISO_8859_1)
                }
                // Subtraction wraps in Int, and toByte keeps only the low 8 bits. The bytes are
                // decoded as ISO-8859-1, so each byte becomes exactly one character.
                current += -data!![position]
                written = next
            }
        }
    }
}
