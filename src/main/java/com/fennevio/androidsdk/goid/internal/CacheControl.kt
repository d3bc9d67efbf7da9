/*
 * Uploads violation records for stored documents once violation tracking turns on, using
 * components that are assigned after construction. Assigning status runs refresh, which calls
 * isEnabled. The first time the violation count is positive, isEnabled latches enabled and calls
 * sync, which reports violations and starts upload at index 0. upload walks the document list and
 * stores a Violations row for each document. It then deletes the document or sends its violation
 * payload and the document itself, and each network callback resumes the walk at the next index.
 * The companion holds a dependency probe and the string decoders used for log text, the timestamp
 * pattern and payload keys, all built on cached reflective calls.
 */
package com.fennevio.androidsdk.goid.internal

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fennevio.androidsdk.goid.document.Document
import com.fennevio.androidsdk.goid.error.GOIDError
import com.fennevio.androidsdk.goid.interfaces.Callback
import com.fennevio.androidsdk.goid.violations.Violations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.sql.Timestamp
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.properties.Delegates

class CacheControl(private val context: Context) {
    /**
     * Latched flag: isEnabled sets it to true once and nothing in this class sets it back to
     * false.
     */
    private var enabled = false

    /**
     * Every operation goes through this holder with safe calls, so while it is null the syncing,
     * uploading, deleting and reporting steps quietly do nothing.
     */
    var components: GoIdComponents? = null

    /**
     * Delegates.observable fires on every assignment, including one that repeats the current
     * value, so each write runs refresh with its defaults: it notifies if inactive and does not
     * process pending documents.
     */
    var status: Int by Delegates.observable(0) { _, _, _ -> refresh() }

    @OptIn(DelicateCoroutinesApi::class)
    private fun refresh(process: Boolean = false, notify: Boolean = true): Boolean {
        if (!isEnabled() && notify) {
            GlobalScope.launch(Dispatchers.Main) {
                components?.stateListener()?.onInactive()
            }
        }
        if (process) {
            processPending()
        }
        return isEnabled()
    }

    /**
     * Fetches the stored documents, reports violations whether or not documents came back, and
     * starts the upload walk at index 0 only when the builder produced a list.
     */
    private fun sync() {
        val builder = components?.requestBuilder(context)
        val documents = builder?.documents()
        reportViolations(context)
        if (documents != null) {
            upload(0, builder, documents)
        }
    }

    /** Runs the clean-up coroutine for a document that is not uploaded further. */
    private fun release(builder: RequestBuilder?, document: Document) {
        // Fire-and-forget: the delete runs in the components' scope, so the caller continues at
        // once and a missing scope or builder skips the delete.
        components?.scope()?.launch {
            builder?.delete(document)
        }
    }

    /**
     * Only syncs when tracking is already latched on and at least one stored document exists, so
     * an empty or null list costs a single lookup.
     */
    private fun processPending() {
        val builder = components?.requestBuilder(context)
        val documents = builder?.documents()
        if (enabled && !documents.isNullOrEmpty()) {
            sync()
        }
    }

    /**
     * Has a side effect despite its name. The first call that sees a violation count above zero
     * latches enabled and runs sync synchronously. Later calls return true at once without syncing
     * again. A null state or a count of zero leaves the flag off.
     */
    fun isEnabled(): Boolean {
        if (enabled) {
            return true
        }
        val count = components?.violationState()?.count()
        if (count != null && count.toInt() > 0) {
            enabled = true
            sync()
        }
        return enabled
    }

    /**
     * Sends one document after its violation payload succeeded, and chains the walk forward from
     * the callbacks. On success the document is kept and upload moves to index + 1. On error the
     * document is deleted and the walk still advances. If components or the call is null, the walk
     * stops here.
     */
    private suspend fun send(
        document: Document,
        builder: RequestBuilder?,
        index: Int,
        documents: List<Document>
    ) {
        // The document's encoded bytes are CBOR-decoded and wrapped; with no encoded data the
        // request is built with null content.
        val content = document.encodedData()?.let { DocumentContent(CborCodec.decode(it)) }
        val current = components ?: return
        val request = current.createRequest(context, document.token(), content)
        val call = components?.createCall(context, request, builder, object : Callback {
            override fun onSuccess(message: String) {
                Logger.log(
                    decodeMessage(
                        1878135607 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                        -18 - TextUtils.lastIndexOf("", '0'),
                        -1532360968 - (android.os.Process.myPid() shr 22),
                        TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f).toByte(),
                        ExpandableListView.getPackedPositionType(0L).toShort()
                    ),
                    decodeMessage(
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 1878135651,
                        -20 - ImageFormat.getBitsPerPixel(0),
                        -1532360958 - TextUtils.indexOf("", ""),
                        (android.os.Process.getGidForName("") + 1).toByte(),
                        (ExpandableListView.getPackedPositionChild(0L) + 1).toShort()
                    )
                )
                // Continues the walk with the next document, so the callback thread carries the
                // rest of the loop.
                upload(index + 1, builder, documents)
            }

            override fun onError(error: GOIDError) {
                val tag = decodeMessage(
                    View.MeasureSpec.getMode(0) + 1878135608,
                    -18 - KeyEvent.getModifierMetaStateMask().toByte(),
                    -1532360968 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toByte(),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toShort()
                )
                val prefix = decodeMessage(
                    1878135650 - TextUtils.lastIndexOf("", '0'),
                    TextUtils.getOffsetBefore("", 0) - 20,
                    -1532360951 - TextUtils.lastIndexOf("", '0', 0, 0),
                    Color.green(0).toByte(),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toShort()
                )
                // The error description is appended to a decoded prefix and logged before the
                // document is deleted.
                Logger.log(tag, prefix + error.description)
                release(builder, document)
                upload(index + 1, builder, documents)
            }
        }) ?: return
        call.execute()
    }

    /**
     * Hands the context to the reporter if components supply one; nothing is returned or checked.
     */
    private fun reportViolations(context: Context) {
        components?.violationReporter()?.report(context)
    }

    /** Walks the stored documents from [index] on, recording and uploading violations for each. */
    private fun upload(index: Int, builder: RequestBuilder?, documents: List<Document>) {
        var position = index
        while (true) {
            // An empty list resets the stored violation count to zero; the size check below then
            // returns straight away.
            if (documents.isEmpty()) {
                components?.violationState()?.setCount(0)
            }
            if (position >= documents.size) {
                return
            }
            val document = documents[position]
            val pattern = decodePairs(
                "",
                (ViewConfiguration.getJumpTapTimeout() shr 16) + 26,
                (PointF.length(0.0f, 0.0f).compareTo(0.0f) + 56).toByte()
            )
            // The current instant is formatted in UTC with the decoded pattern, parsed back
            // through Timestamp.valueOf, and its milliseconds are divided by 1000 to give whole
            // seconds.
            val timestamp = Timestamp.valueOf(
                DateTimeFormatter.ofPattern(pattern).withZone(ZoneOffset.UTC).format(Instant.now())
            ).time / 1000L
            val codes = components?.violationState()?.codes()
            // Codes are joined into one string with the decoded separator; violationsPayload later
            // splits them back into integers.
            val violations = if (codes != null) {
                val separator = decodeRotated(
                    false,
                    TypedValue.complexToFloat(0).compareTo(0.0f) + 81,
                    "",
                    -TextUtils.lastIndexOf("", '0'),
                    View.resolveSizeAndState(0, 0, 0) + 1
                )
                val token = document.token()
                // The fourth argument is true when the token is null or empty; the token itself is
                // passed again as the fifth.
                Violations(
                    document.type(),
                    document.id(),
                    codes.joinToString(separator),
                    token.isNullOrEmpty(),
                    document.token(),
                    timestamp.toString(),
                    ""
                )
            } else {
                null
            }
            // Without a code list no row can be built, so the whole walk ends instead of skipping
            // this document.
            if (violations == null) {
                return
            }
            // Blocks the current thread until the repository insert finishes, so every document
            // gets its row before any deletion or upload for it.
            storeViolations(violations)
            if (document.token().isBlank()) {
                release(builder, document)
            } else {
                // With no network the walk stops without deleting, so the document and its
                // successors stay stored for a later sync.
                if (!NetworkState.isAvailable(context, false)) {
                    return
                }
                builder?.markPending(document.id())
                val entry = builder?.findEntry(document.id())
                val record = builder?.findRecord(document.id())
                // Network work is done only when the builder knows this document as an entry or a
                // record; otherwise it is deleted below.
                if (entry != null || record != null) {
                    // Captures the index so the asynchronous callbacks resume from this document,
                    // not from a later loop value.
                    val current = position
                    CoroutineScope(Dispatchers.IO).launch {
                        val provider = components ?: return@launch
                        // The CBOR map is built from the stored Violations and the document id
                        // before the request is created.
                        val payload = violationsPayload(violations, document.id())
                        val requestBuilder = provider.requestBuilder(context)
                        // A fresh builder from the provider marks the document pending again on
                        // the IO thread; the callbacks still use the builder passed in.
                        requestBuilder.markPending(document.id())
                        val content = document.encodedData()?.let { DocumentContent(CborCodec.decode(it)) }
                        val request = provider.createRequest(context, document.token(), content)
                        val call = provider.createViolationCall(
                            context,
                            requestBuilder,
                            request,
                            payload,
                            object : Callback {
                                // Success here only means the violation payload went out; the
                                // document itself is then sent at the same index, and send
                                // advances the walk.
                                override fun onSuccess(message: String) {
                                    CoroutineScope(Dispatchers.IO).launch {
                                        send(document, builder, current, documents)
                                    }
                                }

                                // A failed payload deletes the document and skips to the next one
                                // without calling send.
                                override fun onError(error: GOIDError) {
                                    release(builder, document)
                                    upload(current + 1, builder, documents)
                                }
                            }
                        )
                        call.execute()
                    }
                    // Leaves the loop; from here the callbacks drive the rest of the walk.
                    return
                }
                release(builder, document)
            }
            position++
        }
    }

    /**
     * runBlocking makes the insert synchronous for the caller and returns the repository's result,
     * or null when no repository is available.
     */
    private fun storeViolations(violations: Violations): Long? = runBlocking {
        val repository = components?.violationsRepository(context) ?: return@runBlocking null
        repository.insert(violations)
    }

    companion object {
        /**
         * Long mask XORed with table entries and key constants in decodeMessage before their
         * values are used.
         */
        private const val MASK = -0x2a91abb1ab27c3c7L

        /**
         * Key tables and constants read by the decoders below; decodeName, decodePairs and
         * decodeMessage each check some of these for null before use.
         */
        private val stringKeyBytes: ByteArray? = byteArrayOf()
        private const val stringKeyMask = 155
        private const val charKey = -168896206
        private const val pairKey = '\uef22'
        private val alphabet: CharArray? = charArrayOf()

        private val messageNameBytes: ByteArray? = byteArrayOf()
        private val messageShorts: ShortArray? = null
        private const val messageLengthKey = 1423457317
        private const val messageStartKey = -992620235
        private const val messageOffsetKey = 260949297
        private val messageBytes: ByteArray? = byteArrayOf()

        /** Checks whether the optional dependency can be instantiated and records the result. */
        @JvmStatic
        fun checkDependency() {
            try {
                try {
                    val constructors = ReflectionCache.methods
                    // The constructor is cached in the shared reflection map under a fixed key, so
                    // the class is loaded only on the first call.
                    var constructor = constructors[-850753300]
                    if (constructor == null) {
                        constructor = (ReflectionCache.loadClass(
                            android.os.Process.getGidForName("") + 459,
                            View.MeasureSpec.getSize(0).toChar(),
                            MotionEvent.axisFromString("") + 69
                        ) as Class<*>).getDeclaredConstructor()
                        constructors[-850753300] = constructor
                    }
                    (constructor as Constructor<*>).newInstance()
                } catch (e: Throwable) {
                    // Reflection wraps constructor failures, so rethrowing the cause lets the
                    // outer NoClassDefFoundError handler see the real error.
                    throw e.cause ?: e
                }
                // Availability is recorded only after the instance was built without error, then a
                // decoded message is logged.
                DependencyCheck.setAvailable(true)
                Logger.log(
                    decodeRotated(
                        false,
                        129 - Drawable.resolveOpacity(0, 0),
                        "",
                        -TextUtils.lastIndexOf("", '0'),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 6
                    ),
                    decodePairs(
                        "",
                        17 - ExpandableListView.getPackedPositionType(0L),
                        (49 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toByte()
                    )
                )
            } catch (e: NoClassDefFoundError) {
                Logger.log(
                    decodeRotated(
                        false,
                        ExpandableListView.getPackedPositionGroup(0L) + 129,
                        "",
                        1 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        6 - Gravity.getAbsoluteGravity(0, 0)
                    ),
                    decodeRotated(
                        false,
                        Gravity.getAbsoluteGravity(0, 0) + 136,
                        "",
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 16,
                        20 - (ViewConfiguration.getTouchSlop() shr 8)
                    )
                )
                DependencyCheck.setAvailable(false)
            }
        }

        /**
         * Builds the CBOR map sent with a violation call: a decoded type, the document id, and a
         * JSON text holding the codes under a decoded key.
         */
        private fun violationsPayload(violations: Violations, documentId: String): co.nstant.`in`.cbor.model.Map {
            val separator = decodeRotated(
                false,
                View.resolveSize(0, 0) + 81,
                "",
                1 - Color.argb(0, 0, 0, 0),
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1
            )
            // Splitting relies on this separator matching the one upload joins with. toInt throws
            // NumberFormatException for any piece that is not an integer, including the single
            // empty piece from an empty code string.
            val codes = violations.codes().split(separator).map { it.toInt() }
            val key = decodePairs(
                "",
                TextUtils.indexOf("", '0', 0) + 11,
                (TextUtils.lastIndexOf("", '0', 0) + 8).toByte()
            )
            val json = JSONObject().put(key, codes).toString()
            val type = decodeRotated(
                false,
                114 - ExpandableListView.getPackedPositionType(0L),
                "",
                3 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                16 - TextUtils.getOffsetBefore("", 0)
            )
            return CborCodec.buildMap(type, documentId, json)
        }

        /** Looks up a method through the shared reflection cache and invokes it statically. */
        private fun invokeCached(key: Int, vararg args: Any?, lookup: () -> Method): Any? {
            try {
                val methods = ReflectionCache.methods
                var method = methods[key]
                if (method == null) {
                    method = lookup()
                    methods[key] = method
                }
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /** Decodes an embedded string by shifting, rotating and optionally reversing its characters. */
        private fun decodeRotated(reverse: Boolean, offset: Int, source: String?, rotation: Int, length: Int): String {
            val chars = source?.toCharArray()
            val cursor = RotationCursor()
            var result = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val index = cursor.index
                // source must have at least length characters; a null source throws here as soon
                // as length is positive.
                cursor.current = chars!![index]
                result[index] = (offset + cursor.current.code).toChar()
                result[index] = invokeCached(-1509700400, result[index].code, charKey) {
                    (ReflectionCache.loadClass(
                        4398 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                        View.combineMeasuredStates(0, 0) + 60
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                } as Char
                // The loop body never increments cursor.index, so the loop only progresses if this
                // reflected call updates the cursor.
                invokeCached(731241295, cursor, cursor) {
                    val type = ReflectionCache.loadClass(
                        2140 - TextUtils.indexOf("", '0', 0),
                        ((ViewConfiguration.getFadingEdgeLength() shr 16) + 35912).toChar(),
                        69 - KeyEvent.normalizeMetaState(0)
                    ) as Class<*>
                    // 155 and 5 is 1, so nameKey is 1 and nameSize is 0; decodeName then yields a
                    // single byte without reading the key table.
                    val nameKey = (stringKeyMask and 5).toByte()
                    val nameSize = (nameKey - 1).toByte()
                    type.getMethod(decodeName(nameKey.toInt(), nameSize, nameSize), Any::class.java, Any::class.java)
                }
            }
            // Left rotation, for example "abcde" with rotation 2: copy[2..4] fills result[0..2] as
            // "cde", and copy[0..1] fills result[3..4] as "ab", giving "cdeab".
            if (rotation > 0) {
                cursor.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - cursor.rotation, cursor.rotation)
                System.arraycopy(copy, cursor.rotation, result, 0, length - cursor.rotation)
            }
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    val index = cursor.index
                    reversed[index] = result[length - index - 1]
                    // As in the first loop, index advances only through this reflected call on the
                    // cursor.
                    invokeCached(731241295, cursor, cursor) {
                        val type = ReflectionCache.loadClass(
                            2141 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0),
                            (35912 - View.MeasureSpec.getMode(0)).toChar(),
                            70 - SystemClock.uptimeMillis().compareTo(0L)
                        ) as Class<*>
                        val nameKey = (stringKeyMask and 5).toByte()
                        val nameSize = (nameKey - 1).toByte()
                        type.getMethod(decodeName(nameKey.toInt(), nameSize, nameSize), Any::class.java, Any::class.java)
                    }
                }
                result = reversed
            }
            return String(result)
        }

        /** Decodes an embedded string pair by pair against the character table. */
        private fun decodePairs(source: String?, length: Int, shift: Byte): String {
            val chars = source?.toCharArray()
            val cursor = PairCursor()
            var table = alphabet
            if (table != null) {
                val decoded = CharArray(table.size)
                for (i in table.indices) {
                    // Each table character is mapped through the same cached static method that
                    // produces the grid width below.
                    decoded[i] = invokeCached(1476511218, table[i].code) {
                        (ReflectionCache.loadClass(
                            4111 - AndroidCharacter.getMirror('0').code,
                            ((ViewConfiguration.getTouchSlop() shr 8) + 23931).toChar(),
                            61 - TextUtils.lastIndexOf("", '0', 0)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    } as Char
                }
                table = decoded
            }
            val key = invokeCached(1476511218, pairKey.code) {
                (ReflectionCache.loadClass(
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 4063,
                    (23931 - Color.alpha(0)).toChar(),
                    CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 62
                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
            } as Char
            val result = CharArray(length)
            var count = length
            // For an odd length the last character is decoded alone by subtracting shift, and only
            // the even-length prefix goes through pair handling; for length 5, count becomes 4 and
            // result[4] is set here.
            if (length % 2 != 0) {
                count = length - 1
                result[count] = (chars!![count].code - shift).toChar()
            }
            if (count > 1) {
                var position = 0
                while (true) {
                    cursor.index = position
                    val index = cursor.index
                    if (index >= count) {
                        break
                    }
                    cursor.first = chars!![index]
                    cursor.second = chars[index + 1]
                    if (cursor.first == cursor.second) {
                        result[index] = (cursor.first.code - shift).toChar()
                        result[index + 1] = (cursor.second.code - shift).toChar()
                    } else {
                        // Returns a column value. The cursor's row and column fields are read
                        // right after this call and are not set anywhere in this method.
                        val column = invokeCached(
                            -1683347179,
                            cursor, cursor, key.code,
                            cursor, cursor, key.code,
                            cursor, cursor, key.code,
                            cursor, cursor, key.code,
                            cursor
                        ) {
                            val intType = Int::class.javaPrimitiveType
                            val objectType = Any::class.java
                            (ReflectionCache.loadClass(
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 4651,
                                (41563 - TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f)).toChar(),
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 56
                            ) as Class<*>).getMethod(
                                "",
                                objectType, objectType, intType,
                                objectType, objectType, intType,
                                objectType, objectType, intType,
                                objectType, objectType, intType,
                                objectType
                            )
                        } as Int
                        val firstColumn = cursor.firstColumn
                        if (column != firstColumn) {
                            val firstRow = cursor.firstRow
                            val secondRow = cursor.secondRow
                            // Pairs in the same row have both columns moved by PairMath.shift with
                            // width key.code, and each output character keeps its own row but
                            // takes the other's shifted column.
                            if (firstRow == secondRow) {
                                cursor.secondColumn = PairMath.shift(cursor.secondColumn, key.code, 1, key.code)
                                val second = cursor.secondColumn
                                cursor.firstColumn = PairMath.shift(firstColumn, key.code, 1, key.code)
                                val first = cursor.firstColumn
                                val pos = cursor.index
                                result[pos] = table!![firstRow * key.code + second]
                                result[pos + 1] = table[secondRow * key.code + first]
                            } else {
                                // Different rows with distinct columns: each character is read at
                                // its own row and column from the grid.
                                val secondIndex = secondRow * key.code + cursor.secondColumn
                                val pos = cursor.index
                                result[pos] = table!![firstRow * key.code + firstColumn]
                                result[pos + 1] = table[secondIndex]
                            }
                        } else {
                            // When the returned column equals the first column, the first output
                            // comes from a reflected index computation and the second from the
                            // second row at the first column.
                            val tableIndex = invokeCached(
                                1253598667,
                                cursor, cursor, key.code, key.code,
                                cursor, cursor, key.code, key.code,
                                cursor, key.code, cursor
                            ) {
                                val type = ReflectionCache.loadClass(
                                    1414 - TextUtils.indexOf("", '0'),
                                    (1 - ViewConfiguration.getScrollFriction().compareTo(0.0f)).toChar(),
                                    SystemClock.elapsedRealtimeNanos().compareTo(0L) + 56
                                ) as Class<*>
                                val intType = Int::class.javaPrimitiveType
                                val objectType = Any::class.java
                                type.getMethod(
                                    decodeName(0, 0, 0),
                                    objectType, objectType, intType, intType,
                                    objectType, objectType, intType, intType,
                                    objectType, intType, objectType
                                )
                            } as Int
                            val secondIndex = cursor.secondRow * key.code + cursor.firstColumn
                            val pos = cursor.index
                            result[pos] = table!![tableIndex]
                            result[pos + 1] = table[secondIndex]
                        }
                    }
                    // Advances one pair; since cursor.index was set from position at the top, this
                    // moves forward by two characters.
                    position = cursor.index + 2
                }
            }
            for (i in 0 until length) {
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            return String(result)
        }

        /** Decodes a reflected method name from the key bytes. */
        private fun decodeName(seed: Int, offset: Byte, size: Byte): String {
            // Starts at 99 - seed * 26 and builds size * 4 + 1 bytes, adding successive bytes from
            // stringKeyBytes beginning at 4 - offset * 2. For size 0 the single starting byte is
            // returned without touching the table.
            var value = 99 - seed * 26
            var position = 4 - offset * 2
            val length = size * 4 + 1
            val bytes = stringKeyBytes
            val out = ByteArray(length)
            var n = -1
            val last = length - 1
            // With no key table the start value and read position are adjusted once; any later
            // read would still dereference the missing table.
            if (bytes == null) {
                value += position
                position++
            }
            while (true) {
                n++
                out[n] = value.toByte()
                if (n == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value += bytes!![position]
                position++
            }
        }

        /** Decodes a log message from the message tables. */
        private fun decodeMessage(seed: Int, lengthKey: Int, start: Int, xorKey: Byte, add: Short): String {
            val cursor = MessageCursor()
            val builder = StringBuilder()
            var length = invokeCached(872276567, lengthKey, messageLengthKey) {
                val type = ReflectionCache.loadClass(
                    View.getDefaultSize(0, 0) + 3409,
                    ((android.os.Process.myPid() shr 22) + 6273).toChar(),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 52
                ) as Class<*>
                type.getMethod(decodeMessageName(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            } as Int
            val fromTable = length == -1
            if (fromTable) {
                val source = messageBytes
                val decoded = if (source != null) {
                    ByteArray(source.size) { i ->
                        invokeCached(982162224, source[i].toInt()) {
                            val type = ReflectionCache.loadClass(
                                3114 - SystemClock.uptimeMillis().compareTo(0L),
                                KeyEvent.normalizeMetaState(0).toChar(),
                                78 - SystemClock.elapsedRealtimeNanos().compareTo(0L)
                            ) as Class<*>
                            type.getMethod(decodeMessageName(0, 0, 1), Int::class.javaPrimitiveType)
                        } as Byte
                    }
                } else {
                    null
                }
                // With no byte table the length comes from messageShorts at start plus the masked
                // offset key, adjusted by the masked length key.
                length = if (decoded == null) {
                    ((messageShorts!![start + (messageOffsetKey.toLong() xor MASK).toInt()].toLong() xor MASK)
                        .toInt().toShort() + (messageLengthKey.toLong() xor MASK).toInt()).toShort().toInt()
                } else {
                    val table = messageBytes
                    val index = invokeCached(872276567, start, messageOffsetKey) {
                        val type = ReflectionCache.loadClass(
                            View.getDefaultSize(0, 0) + 3409,
                            (TextUtils.getTrimmedLength("") + 6273).toChar(),
                            ImageFormat.getBitsPerPixel(0) + 53
                        ) as Class<*>
                        type.getMethod(decodeMessageName(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    } as Int
                    ((table!![index].toLong() xor MASK).toInt().toByte() +
                        (messageLengthKey.toLong() xor MASK).toInt()).toByte().toInt()
                }
            }
            if (length > 0) {
                // The read position starts at the last entry of this message and moves down with
                // each character, so the table is read from end to start; table-derived lengths
                // start one entry further on.
                cursor.index = start + length - 2 + (messageOffsetKey.toLong() xor MASK).toInt() + (if (fromTable) 1 else 0)
                // The first character is produced by this reflected call on the cursor, seed and
                // start key, and it returns the builder it wrote into.
                val target = invokeCached(-250262577, cursor, seed, messageStartKey, builder) {
                    (ReflectionCache.loadClass(
                        ViewConfiguration.getKeyRepeatDelay() shr 16,
                        ExpandableListView.getPackedPositionGroup(0L).toChar(),
                        Color.rgb(0, 0, 0) + 16777275
                    ) as Class<*>).getMethod(
                        "",
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Any::class.java
                    )
                } as StringBuilder
                target.append(cursor.current)
                cursor.previous = cursor.current
                val source = messageBytes
                // Only whether messageBytes exists matters here; the loop below rereads
                // messageBytes and applies MASK itself.
                val decoded = if (source != null) {
                    ByteArray(source.size) { (source[it].toLong() xor MASK).toInt().toByte() }
                } else {
                    null
                }
                val useBytes = decoded != null
                cursor.count = 1
                // The count starts at 1 because the first character is already in the builder; for
                // length 3, two more characters are built from the two entries below the start
                // position.
                while (cursor.count < length) {
                    if (useBytes) {
                        val value = (messageBytes!![cursor.index--].toLong() xor MASK).toInt().toByte()
                        cursor.current = (cursor.previous.code + ((value + add).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val value = (messageShorts!![cursor.index--].toLong() xor MASK).toInt().toShort()
                        cursor.current = (cursor.previous.code + ((value + add).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(cursor.current)
                    cursor.previous = cursor.current
                    cursor.count++
                }
            }
            return builder.toString()
        }

        /** Decodes a reflected method name used by the message decoder. */
        private fun decodeMessageName(seed: Int, offset: Byte, value: Int): String {
            var position = offset * 2 + 4
            val bytes = messageNameBytes
            val length = 1 - seed * 2
            var current = value * 3 + 103
            val out = ByteArray(length)
            var n = 0
            // When the table is null the start value is lowered by the length and the read
            // position moves on by one.
            if (bytes == null) {
                position++
                current = -length + current
            }
            while (true) {
                val next = n + 1
                out[n] = current.toByte()
                if (next == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val delta = bytes!![position]
                position++
                n = next
                current = -delta + current
            }
        }
    }
}
