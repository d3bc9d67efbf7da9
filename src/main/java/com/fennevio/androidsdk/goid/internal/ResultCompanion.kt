/*
 * Turns a JSON payload into result events for an EventCallbackListener. It reads a nested JSON
 * string from the payload, optionally runs a card operation, fills placeholders in a template and
 * reports the text as an AppAction, or reports an error as Completed. Placeholder filling finds
 * tokens with a regex and splits each into a prefix and a name. Tokens with one reserved prefix
 * are answered from the device, the stored key and iv, or the reader; other prefixes are answered
 * by a codec built through the CryptoProvider. startReading connects the reader's data and event
 * callbacks to the listener and drives the TransferHandler. Every lookup key, pattern and literal
 * is built at run time by the companion's decode helpers.
 */
package com.fennevio.androidsdk.goid.internal

import android.content.Context
import android.nfc.NfcAdapter
import android.util.Base64
import com.fennevio.androidsdk.goid.AppAction
import com.fennevio.androidsdk.goid.Completed
import com.fennevio.androidsdk.goid.EventCallbackState
import com.fennevio.androidsdk.goid.error.GOIDError
import com.fennevio.androidsdk.goid.interfaces.EventCallbackListener
import com.fennevio.androidsdk.goid.util.getNullableString
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Method
import java.util.regex.Pattern

/**
 * One instance serves one payload and one listener. key and iv start empty and are set only by
 * resolveTemplate, so placeholders answered from them give empty strings until that call has run.
 */
class ResultCompanion {
    constructor(context: Context, cryptoProvider: CryptoProvider, payload: JSONObject, listener: EventCallbackListener) {
        this.context = context
        this.cryptoProvider = cryptoProvider
        this.payload = payload
        this.listener = listener
        // The handler gets the same listener as this class, and getTransferHandler always returns
        // this single instance.
        this.transferHandler = TransferHandler(context, listener)
    }

    /**
     * Only this constructor sets reader. startReading, and any placeholder answered by the reader,
     * need an instance built this way, because reading a lateinit property that was never set
     * throws UninitializedPropertyAccessException.
     */
    constructor(context: Context, cryptoProvider: CryptoProvider, payload: JSONObject, listener: EventCallbackListener, reader: ExternalReader) : this(context, cryptoProvider, payload, listener) {
        this.reader = reader
    }

    private val context: Context
    private val cryptoProvider: CryptoProvider
    private val payload: JSONObject
    private val listener: EventCallbackListener
    private var transferHandler: TransferHandler
    private var key: String = ""
    private var iv: String = ""
    private lateinit var reader: ExternalReader

    /**
     * A null or blank content entry is reported as PROCESS_CONTENT_MISSING and nothing else
     * happens. Otherwise the content is parsed as JSON, so text that is not valid JSON throws
     * JSONException out of this method.
     */
    fun process() {
        val content = payload.getNullableString(decodeChars(true, 272, "", 1, 6))
        if (content == null || content.isBlank()) {
            this.listener.onTransferStatus(Completed(GOIDError(ErrorCodes.PROCESS_CONTENT_MISSING)))
            return
        }
        val JSONObject = JSONObject(content)

        val jsonFile = JSONObject.getNullableString(decodeChars(false, 261, "", 7, 8))

        // This entry must be present, because the non-null assertion throws NullPointerException
        // when the lookup returns null.
        val hardCoded = JSONObject.getNullableString(decodeTable(-77249400, -66, 1783605792, 0, 55))!!

        // A marker is built only when the optional entry exists. The branch below that needs a
        // card operation depends on it.
        val marker: KMappedMarker? = if (jsonFile != null) {
            cryptoProvider.forContext(context).setX(jsonFile)
        } else {
            null
        }
        // There are three outcomes. If the value differs from the decoded constant (ignoring
        // case), the result is sent at once. If it matches and no marker was built,
        // PROCESS_CONTENT_MISSING is reported. Otherwise the card operation runs first, and the
        // result is sent only on success; the bytes it returns are ignored.
        if (!hardCoded.equals(decodeTable(-77249382, -69, 1783605808, 0, -24), ignoreCase = true)) {
            sendResult(jsonFile, hardCoded)
        } else if (marker == null) {
            listener.onTransferStatus(Completed(GOIDError(ErrorCodes.PROCESS_CONTENT_MISSING)))
        } else {
            CardOperation().execute(context, marker, byteArrayOf(), object :
                ResultCallback {
                override fun onSuccess(bArray: ByteArray) {
                    sendResult(jsonFile, hardCoded)
                }

                override fun onError(goidError: GOIDError) {
                    listener.onTransferStatus(Completed(goidError))
                }
            })
        }
    }

    fun getTransferHandler(): TransferHandler {
        return transferHandler
    }

    /**
     * A false result from Grouping.setX ends the call without any event. A null from readContent
     * also just returns, because readContent has already reported READ_CONTENT_MISSING.
     */
    fun startReading() {
        try {
            if (!Grouping.setX(context, listener))
                return

            val contentData = readContent(decodeChars(true, 269, "", 23, 25), decodeChars(false, 267, "", 8, 31)) ?: return
            val json = JSONObject(contentData)
            // getString throws JSONException when the entry is absent, unlike the nullable lookups
            // used elsewhere.
            val dt = json.getString(decodeTable(-77249388, -77, 1783605821, 0, 79))

            // readContent has already checked that this content is non-blank, so parsing it again
            // here does not hit the blank case.
            val content = json.getNullableString(decodeChars(true, 272, "", 1, 6))
            val jsonContent = JSONObject(content)
            val digitalSignature = jsonContent.getNullableString(decodeChars(true, 271, "", 5, 7))

            // The callback ignores the data it receives and resolves placeholders in contentData
            // with a null dt. Only reserved-prefix tokens can get real values this way; every
            // other token resolves to an empty string.
            reader.setDataCallback(object : DataCallback {
                override fun onData(data: String) {
                    val res = resolvePlaceholders(null, contentData)
                    listener.onTransferStatus(AppAction(res?.replace(decodeCallbackString("", "", "", 0, 53214.toChar()), DataEncoder.replacement())))
                }
            })
            // The handler starts before the event listener is installed. The listener forwards
            // every event and stops this same handler when a Completed event passes through.
            transferHandler.start()
            reader.setEventListener(object : EventCallbackListener {
                override fun onTransferStatus(eventState: EventCallbackState) {
                    listener.onTransferStatus(eventState)
                    if (eventState is Completed) getTransferHandler().stop()
                }
            })
            // The reader is cancelled and removed from the registry only when both checks pass. A
            // null signature fails the nullable equals and returns here.
            if (dt != decodeTable(-77249382, -70, 1783605826, 0, 49)) return
            if (!digitalSignature.equals(decodeChars(false, 264, "", 33, 47))) return
            reader.cancel()
            ReaderRegistry.getInstance(null).cancel(reader)
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * The dt argument is passed to readContent as the outer key and data as the inner key. key and
     * iv are stored before resolvePlaceholders runs, so tokens that read them see the new values.
     * The dt given to resolvePlaceholders is non-null, so non-reserved tokens go to the codec
     * branch.
     */
    fun resolveTemplate(
        data: String,
        dt: String = decodeChars(true, 269, "", 23, 25),
        key: String = "",
        iv: String = ""
    ): String? {
        val resp = readContent(dt, data)
        this.key = key
        this.iv = iv
        return resolvePlaceholders("", resp)
    }

    /**
     * Looks up content in two levels. For example, content {"a":"{\"b\":\"x\"}"} with data "a" and
     * dt "b" returns "x". If the outer value is not JSON, as in {"a":"plain"}, JSONException is
     * caught and "plain" is returned as it is. Each missing step reports READ_CONTENT_MISSING and
     * returns null.
     */
    private fun readContent(data: String, dt: String): String? {
        val content = payload.getNullableString(decodeChars(true, 272, "", 1, 6))
        if (content == null || content.isBlank()) {
            listener.onTransferStatus(Completed(GOIDError(ErrorCodes.READ_CONTENT_MISSING)))
            return null
        }
        val json = JSONObject(content)
        val res = json.getNullableString(data) ?: run {
            listener.onTransferStatus(Completed(GOIDError(ErrorCodes.READ_CONTENT_MISSING)))
            return null
        }
        val resJson = try {
            JSONObject(res)
        } catch (e: JSONException) {
            return res
        }
        return resJson.getNullableString(dt) ?: run {
            listener.onTransferStatus(Completed(GOIDError(ErrorCodes.READ_CONTENT_MISSING)))
            null
        }
    }

    /**
     * When resolvePlaceholders returns null, the safe call passes null into the AppAction.
     * Otherwise a decoded literal in the result is replaced with DataEncoder.replacement().
     */
    private fun sendResult(dt: String?, data: String) {
        val res = resolvePlaceholders(dt, data)
        listener.onTransferStatus(AppAction(res?.replace(decodeChars(false, 233, "", 2, 2), DataEncoder.replacement())))
    }

    /**
     * The pattern is compiled on every call. A null template is returned unchanged before any
     * matching is done.
     */
    private fun resolvePlaceholders(dt: String?, data: String?): String? {
        var result = data
        val PATTERN = Pattern.compile(decodeTable(-77249405, -70, 1783605838, 0, -120))
        if (data == null) return result
        val deviceMappers = PatternMatcher.findAll(PATTERN, data)
        // The grouping is used only to decide whether a codec marker is needed. A marker is built
        // only when at least one non-reserved two-part token exists and dt is non-null.
        val mappersByPrefix = groupMappers(deviceMappers)
        var marker: KMappedMarker? = null
        if (mappersByPrefix.isNotEmpty()) {
            val builder = cryptoProvider.forContext(context)
            marker = if (dt != null) builder.setX(dt) else null
        }
        // Each token is wrapped in the decoded delimiters and then replaced. A duplicate token
        // finds nothing left to replace, because the first replace call already changed every
        // occurrence.
        for (mapper in deviceMappers) {
            val value = resolvePlaceholder(dt, mapper, marker)
            result = if (result != null) {
                val placeholder = decodeTable(-77249374, -81, 1783605850, 0, 123) + mapper + decodeTable(-77249372, -81, 1783605851, 0, -14)
                result.replace(placeholder, value!!)
            } else {
                null
            }
        }
        return result
    }

    /**
     * Each token is split on the decoded separator, and only tokens with exactly two parts count.
     * Tokens with the reserved prefix are skipped. For example, with S as the separator, tokens
     * pSa, pSb and qSc give {p=[a, b], q=[c]}. The containsKey check makes each prefix scan the
     * list only once.
     */
    private fun groupMappers(
        deviceMappers: ArrayList<String>
    ): Map<String, Collection<String>> {
        val mappersByPrefix = mutableMapOf<String, Collection<String>>()

        deviceMappers.forEach { jsonMapper ->
            val jsonMapArray: List<String> = jsonMapper.split(decodeTable(-77249439, -82, 1783605852, 0, 9))
            if (jsonMapArray.size == 2) {
                val deviceMapper = jsonMapArray[0]
                if (deviceMapper != decodeTable(-77249394, -69, 1783605852, 0, 76) && !mappersByPrefix.containsKey(deviceMapper)) {
                    mappersByPrefix[deviceMapper] =
                        valuesFor(deviceMappers, deviceMapper)
                }
            }
        }
        return mappersByPrefix
    }

    /**
     * Returns the second part of every two-part token whose prefix equals key. Input order is
     * kept, and duplicate names are kept too.
     */
    private fun valuesFor(deviceMappers: ArrayList<String>, key: String): List<String> {
        val deviceMapperUtils = arrayListOf<String>()
        deviceMappers.forEach {
            val jsonMapArr: List<String> = it.split(decodeTable(-77249439, -82, 1783605852, 0, 9))
            if (jsonMapArr.size == 2 && jsonMapArr[0] == key)
                deviceMapperUtils.add(jsonMapArr[1])
        }
        return deviceMapperUtils
    }

    /**
     * A token with fewer than two parts gives an empty string. Parts after the name are ignored,
     * except by the reserved NFC-gated names, which return the third part when there are exactly
     * three parts.
     */
    private fun resolvePlaceholder(dt: String?, placeholder: String, marker: KMappedMarker?): String? {
        val parts = placeholder.split(decodeTable(-77249439, -82, 1783605852, 0, 9))
        if (parts.size < 2) return ""
        val prefix = parts[0]
        val name = parts[1]
        if (prefix == decodeTable(-77249394, -69, 1783605852, 0, 76)) {
            when (name) {
                decodeTable(-77249394, -59, 1783605865, 0, -20),
                decodeTable(-77249394, -54, 1783605888, 0, -102) -> {
                    // values of this kind are only available when the device has NFC
                    if (NfcAdapter.getDefaultAdapter(context) == null) return ""
                    // For these names, a token with no third part, or with four or more parts,
                    // also gives an empty string.
                    return if (parts.size == 3) parts[2] else ""
                }
                decodeChars(false, 265, "", 21, 26) -> return key
                decodeTable(-77249394, -68, 1783605943, 0, -53) -> return iv
                decodeTable(-77249394, -55, 1783605916, 0, -65) -> return reader.readValue()
                else -> return ""
            }
        }
        // Any failure here gives an empty string, because the exception is caught. That includes a
        // null marker, which happens when no groupable token led to one being built. A ByteArray
        // from the encoder is returned as Base64 without line breaks; any other value is returned
        // through toString.
        if (dt != null) {
            try {
                val codec = marker!!.setY
                val bytes = codec.derive(prefix, name)
                val encoded = DataEncoder.encode(bytes)
                val result = if (encoded is ByteArray) {
                    Base64.encodeToString(encoded, Base64.NO_WRAP)
                } else {
                    encoded.toString()
                }
                return result
            } catch (e: Exception) {
                return ""
            }
        }
        return ""
    }

    companion object {
        // 0xd56e544e54d83c39
        private const val DECODE_MASK = -0x2a91abb1ab27c3c7L

        // 0xf7b7e2921025e955
        private const val CALLBACK_MASK = -0x08481d6defda16abL

        /**
         * These fields are the only data the name and string builders read. A null field switches
         * those builders to their fallback paths.
         */
        private val methodNameBytes: ByteArray? = byteArrayOf()
        private val callbackNameBytes: ByteArray? = byteArrayOf()
        private val stringTable: ShortArray? = null
        private val encodedStringBytes: ByteArray? = byteArrayOf()
        private const val charKey = -168896078
        private const val lengthKey = 1423457386
        private const val seedKey = 1346537440
        private const val offsetKey = -1050121767
        private const val callbackIntKey = 270920021
        private const val callbackLongKey = -596759308639278763L
        private const val callbackCharKey = '\uf52a'

        // Looks up (and caches) a static helper method and invokes it, rethrowing the underlying cause.
        private fun invokeCached(
            key: Int,
            classId: Int,
            classSalt: Char,
            classNameLength: Int,
            methodName: () -> String,
            parameterTypes: Array<Class<*>?>,
            vararg args: Any?
        ): Any? {
            // On a cache miss, the owner class is loaded, the method is found by its name and
            // parameter types, and it is stored under the key. The name lambda therefore runs only
            // on a miss. Call sites that share a key share one cached Method, whatever name their
            // lambda would build. Static invocation passes a null receiver. Exceptions are
            // unwrapped to their cause, so callers see the helper's own exception rather than
            // InvocationTargetException.
            try {
                val cache = ReflectionCache.methodCache
                var method = cache[key]
                if (method == null) {
                    val owner = ReflectionCache.loadClass(classId, classSalt, classNameLength) as Class<*>
                    method = owner.getMethod(methodName(), *parameterTypes)
                    cache[key] = method
                }
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Decodes an obfuscated character string, optionally rotating and reversing the result.
        private fun decodeChars(reverse: Boolean, base: Int, data: String?, rotation: Int, length: Int): String {
            // Each output character is the base plus the source character, passed through a helper
            // together with charKey. state.index is never incremented in this loop; the helper
            // that receives the state twice has to advance it, or the loop does not end.
            val source = data?.toCharArray()
            val state = CharDecodeState()
            var result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                state.current = source!![index]
                result[index] = (base + state.current.code).toChar()
                result[index] = invokeCached(
                    -1509700400, 4398, 0.toChar(), 60, { "" },
                    arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType),
                    result[index].code, charKey
                ) as Char
                invokeCached(
                    731241295, 2141, 35912.toChar(), 69, { decodeName(0, 0, 0) },
                    arrayOf<Class<*>?>(Any::class.java, Any::class.java),
                    state, state
                )
            }
            // Rotates the result left by rotation. For example, "abcdef" with rotation 2 gives
            // "cdefab": the tail copy fills the front and the first two characters move to the
            // end. A rotation larger than length gives a negative array index and throws.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }
            // Reversal runs after the rotation, so the order of these two steps changes the
            // output.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    reversed[index] = result[length - index - 1]
                    invokeCached(
                        731241295, 2141, 35912.toChar(), 69, { decodeName(0, 0, 0) },
                        arrayOf<Class<*>?>(Any::class.java, Any::class.java),
                        state, state
                    )
                }
                result = reversed
            }
            return String(result)
        }

        // Decodes an obfuscated string from the encoded byte table or the short table.
        private fun decodeTable(charBase: Int, lengthSeed: Int, offset: Int, adjust: Short, mask: Byte): String {
            // The string length comes from a helper given lengthSeed and lengthKey. A result of -1
            // switches to the fallback, which reads the length from the short table when no byte
            // table exists and from the byte table otherwise. missing records that the fallback
            // was used and shifts the start offset by one.
            val state = StringDecodeState()
            val builder = StringBuilder()
            var length = invokeCached(
                872276567, 3409, 6273.toChar(), 52, { decodeName(0, 0, 10) },
                arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType),
                lengthSeed, lengthKey
            ) as Int
            val missing = if (length == -1) 1 else 0
            if (missing != 0) {
                var bytes = encodedStringBytes
                if (bytes != null) {
                    val source = bytes
                    bytes = ByteArray(source.size) { index ->
                        invokeCached(
                            982162224, 3113, 0.toChar(), 77, { decodeName(0, 0, 11) },
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
                            source[index].toInt()
                        ) as Byte
                    }
                }
                length = if (bytes == null) {
                    ((stringTable!![offset + (offsetKey.toLong() xor DECODE_MASK).toInt()].toLong() xor DECODE_MASK).toInt().toShort() + (lengthKey.toLong() xor DECODE_MASK).toInt()).toShort().toInt()
                } else {
                    val table = encodedStringBytes!!
                    val position = invokeCached(
                        872276567, 3409, 6273.toChar(), 52, { decodeName(0, 0, 10) },
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType),
                        offset, offsetKey
                    ) as Int
                    ((table[position].toLong() xor DECODE_MASK).toInt().toByte() + (lengthKey.toLong() xor DECODE_MASK).toInt()).toByte().toInt()
                }
            }
            // A length of zero or less returns an empty string. Otherwise the first character
            // comes from the helper that also returns the builder, and each later character is
            // read while moving down from state.offset.
            if (length > 0) {
                state.offset = offset + length - 2 + (offsetKey.toLong() xor DECODE_MASK).toInt() + missing
                val target = invokeCached(
                    -250262577, 0, 0.toChar(), 59, { "" },
                    arrayOf<Class<*>?>(Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java),
                    state, charBase, seedKey, builder
                )
                (target as StringBuilder).append(state.current)
                state.previous = state.current
                var bytes = encodedStringBytes
                if (bytes != null) {
                    val source = bytes
                    bytes = ByteArray(source.size) { (source[it].toLong() xor DECODE_MASK).toInt().toByte() }
                }
                val useBytes = bytes != null
                state.index = 1
                // Each later character is the previous character plus a decoded delta. For
                // example, a previous 'a' (97) with a delta of 1 gives 'b'. The short path and the
                // byte path differ only in whether the delta is narrowed to Short or to Byte
                // before the mask is applied.
                while (state.index < length) {
                    if (!useBytes) {
                        val value = (stringTable!![state.offset--].toLong() xor DECODE_MASK).toInt().toShort()
                        state.current = (state.previous.code + ((value + adjust).toShort().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (encodedStringBytes!![state.offset--].toLong() xor DECODE_MASK).toInt().toByte()
                        state.current = (state.previous.code + ((value + adjust).toByte().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.index++
                }
            }
            return builder.toString()
        }

        // Builds the name of a reflectively invoked helper method.
        private fun decodeName(lengthSeed: Int, position: Int, base: Int): String {
            // The name has 1 - 4 * lengthSeed characters. The first character comes from base, and
            // each later one adds the next source byte to a running value. With lengthSeed 0, as
            // at every call site here, the name has one character and methodNameBytes is never
            // read.
            val size = 1 - lengthSeed * 4
            val source = methodNameBytes
            var index = position * 3 + 4
            var value = base * 3 + 73
            val bytes = ByteArray(size)
            val last = size - 1
            var i = 0
            // With no source array, the start index and the value are shifted. The loop still
            // reads the source whenever more than one character is needed.
            if (source == null) {
                index++
                value += last
            }
            while (true) {
                bytes[i] = value.toByte()
                if (i == last) {
                    return asciiString(bytes)
                }
                i++
                val next = source!![index]
                index++
                value += next
            }
        }

        // Builds the name of a reflectively invoked helper method used by the data callback.
        private fun decodeCallbackName(base: Byte, position: Byte, lengthSeed: Int): String {
            // Works like decodeName, but with 3 * lengthSeed + 1 characters, a start value of 120
            // minus base and a step of four positions. A lengthSeed of 0 again yields a single
            // character without reading callbackNameBytes.
            var index = position * 4 + 4
            val size = lengthSeed * 3 + 1
            val source = callbackNameBytes
            var value = 120 - base
            val bytes = ByteArray(size)
            val last = size - 1
            var i = 0
            if (source == null) {
                value += last
                index++
            }
            while (true) {
                bytes[i] = value.toByte()
                val next = i + 1
                if (i == last) {
                    return asciiString(bytes)
                }
                value = source!![index] + value
                index++
                i = next
            }
        }

        // Decodes an obfuscated string used by the data callback.
        private fun decodeCallbackString(table: String?, keyData: String?, data: String?, shift: Int, seed: Char): String {
            // All three strings must be non-null, because the non-null assertions throw otherwise.
            // The output is always as long as data. Only the copies are changed: key[0] is
            // combined with seed by XOR and table[2] is raised by shift, so the callers' strings
            // are not affected.
            val source = data?.toCharArray()
            val keyChars = keyData?.toCharArray()
            val tableChars = table?.toCharArray()
            val state = CipherState()
            val keyCopy = CharArray(keyChars!!.size)
            val tableCopy = CharArray(tableChars!!.size)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyChars.size)
            System.arraycopy(tableChars, 0, tableCopy, 0, tableChars.size)
            keyCopy[0] = (keyCopy[0].code xor seed.code).toChar()
            tableCopy[2] = (tableCopy[2].code + shift.toChar().code).toChar()
            val length = source!!.size
            val result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val first = invokeCached(
                    2095955704, 3696, 46049.toChar(), 47, { decodeCallbackName(6, 0, 0) },
                    arrayOf<Class<*>?>(Any::class.java),
                    state
                ) as Int
                val second = invokeCached(
                    1960578154, 2691, 64904.toChar(), 46, {
                        val size = callbackNameBytes!!.size.toByte()
                        val position = (size - 4).toByte()
                        decodeCallbackName(size, position, position.toInt())
                    },
                    arrayOf<Class<*>?>(Any::class.java),
                    state
                ) as Int
                // Two helpers choose the indices into the table and key copies from the shared
                // state. Another helper writes state.value, which becomes the new key character
                // used to XOR the current source character.
                val keyValue = keyCopy[state.index % 4].code * 32718
                val tableValue = tableCopy[first]
                invokeCached(
                    -1349763795, 3649, 20174.toChar(), 47, { decodeCallbackName(0, 0, 0) },
                    arrayOf<Class<*>?>(Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType),
                    state, keyValue, tableValue.code
                )
                val mixedKey = keyCopy[second].code * 32718
                val mixedTable = tableCopy[first]
                val mixed = invokeCached(
                    -1521348119, 3743, 58686.toChar(), 45, { decodeCallbackName(1, 0, 0) },
                    arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType),
                    mixedKey, mixedTable.code
                ) as Char
                tableCopy[second] = mixed
                keyCopy[second] = state.value
                val index = state.index
                val sourceChar = source[index]
                // Each output character is the updated key character combined by XOR with the
                // source character and with three constants, each of which is first XORed with
                // CALLBACK_MASK.
                result[index] = ((keyCopy[second].code xor sourceChar.code).toLong()
                        xor (callbackLongKey xor CALLBACK_MASK)
                        xor (callbackIntKey.toLong() xor CALLBACK_MASK).toInt().toLong()
                        xor (callbackCharKey.code.toLong() xor CALLBACK_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.index = index + 1
            }
            return String(result)
        }

        // Each byte becomes one character in the range 0..255.
        private fun asciiString(bytes: ByteArray): String =
            String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
    }
}
