/*
 * Wraps outgoing requests in an encrypted envelope and unwraps incoming responses, with session
 * keys remembered by an 8-byte key id. checkThisActivity encodes a request to CBOR, stores the
 * session's current key in methodCache under that id, then encrypts. getGuy later finds the same
 * key by the id carried in an encrypted response, decrypts the ciphertext and decodes it back to a
 * CBOR map. The map lookup strings and the names of the helper methods found by reflection are
 * rebuilt at run time by decodeString and decodeMethodName, from keyBytes and the key fields set
 * by initKeys and initState. The counters rotorIndex, rotorLimit, stateIndex and stateIndexB are
 * shared mutable state that most methods step modulo 128.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as ClassResolver
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.UnicodeString
import java.lang.reflect.Method
import co.nstant.`in`.cbor.model.Map as CborMap

object MessageProtection {
    /**
     * Difference table read by decodeMethodName, starting at index 4; a null table or one too
     * short for the requested name makes that method throw.
     */
    @JvmField
    var keyBytes: ByteArray? = null

    @JvmField
    var keySeed: Int = 0

    private var keyInt: Int = 0
    private var keyChar: Char = '\u0000'
    private var keyLong: Long = 0L
    private var rotorIndex: Int = 0
    private var rotorLimit: Int = 0
    private var stateIndex: Int = 0
    private var stateIndexB: Int = 0

    // Session keys by key id (the first 8 bytes of the key).
    private val methodCache: MutableMap<String, SessionKey>

    /**
     * Each key field is XORed with this mask before it is folded into a decodeString output
     * character, so each term contributes the key value XOR MASK.
     */
    private const val MASK: Long = -0x08481D6DEFDA16ABL

    /**
     * initKeys and initState run first so that keyBytes and the key fields hold values before any
     * string is decoded. The counters then end as stateIndex 0 and stateIndexB (0 + 11) % 128 =
     * 11.
     */
    init {
        initKeys()
        rotorIndex = 0
        rotorLimit = 1
        stateIndex = 0
        stateIndexB = 1
        initState()
        methodCache = LinkedHashMap()
        val counter = stateIndex + 11
        stateIndexB = counter % 128
    }

    // Decrypts a protected response if it is marked as encrypted and a session is available.
    @JvmStatic
    fun getGuy(session: SecureSession?, message: CborMap): ResponseMessage {
        val typeKey = arrayOfNulls<Any>(1)
        // decodeString returns through its result array, so the field name is read back from
        // typeKey[0] and interned before the map lookup.
        decodeString(
            "", "",
            "",
            1669536828 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
            (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
            typeKey,
        )
        val messageType = message.get(UnicodeString((typeKey[0] as String).intern())).toString()
        val encryptedType = arrayOfNulls<Any>(1)
        decodeString(
            "", "",
            "",
            TextUtils.getOffsetAfter("", 0),
            Color.alpha(0).toChar(),
            encryptedType,
        )
        // Only a message whose type equals the second decoded string, and that arrives with a
        // session, is decrypted; any other message is wrapped unchanged.
        if (messageType == (encryptedType[0] as String).intern() && session != null) {
            val payload = EncryptedPayload(message)
            val ciphertext = payload.ciphertext()
            val nonce = payload.nonce()
            val keyId = payload.keyId()
            // The key is found only if checkThisActivity stored it under the same 8-byte id; if
            // not, key is null and key!! throws NullPointerException.
            val key = methodCache[keyId]
            var decoded: DataItem? = null
            val plaintext: ByteArray?
            if (ciphertext != null) {
                val counter = stateIndex + 115
                stateIndexB = counter % 128
                if (counter % 2 == 0) {
                    plaintext = session.decrypt(ciphertext, key!!, nonce!!)
                    val trap = 0 / 0
                } else {
                    plaintext = session.decrypt(ciphertext, key!!, nonce!!)
                }
            } else {
                plaintext = null
            }
            if (plaintext != null) {
                val counter = stateIndexB + 95
                stateIndex = counter % 128
                // Runs only when decryption produced bytes; the counter step moves the value into
                // stateIndex.
                decoded = CborDecoder.decode(plaintext, true)
            }
            return ResponseMessage(decoded as CborMap)
        }
        return ResponseMessage(message)
    }

    // Decodes an obfuscated string; the per-step helpers are resolved reflectively and cached.
    private fun decodeString(
        table: String,
        key: String,
        input: String,
        shift: Int,
        mask: Char,
        result: Array<Any?>,
    ) {
        // The key and table strings are copied so that the tweaks to key[0] and table[2] only
        // touch local arrays. Each input character is then combined with a key character produced
        // by four helper methods, which drive the shared DecoderState.
        val start = rotorLimit + 69
        rotorIndex = start % 128
        val inputChars = input.toCharArray()
        val keySource = key.toCharArray()
        val next = rotorIndex + 79
        rotorLimit = next % 128
        val tableSource = table.toCharArray()
        val state = DecoderState()
        val keyLength = keySource.size
        val keyChars = CharArray(keyLength)
        val tableLength = tableSource.size
        val tableChars = CharArray(tableLength)
        System.arraycopy(keySource, 0, keyChars, 0, keyLength)
        System.arraycopy(tableSource, 0, tableChars, 0, tableLength)
        keyChars[0] = (keyChars[0].code xor mask.code).toChar()
        tableChars[2] = (tableChars[2].code + shift).toChar()
        val length = inputChars.size
        val output = CharArray(length)
        state.index = 0
        // For each position, the first two helpers read table and key indices from state, the
        // third feeds a key product and a table character back into state, and the fourth returns
        // a replacement table character.
        while (state.index < length) {
            val step = rotorLimit + 43
            rotorIndex = step % 128
            val cache = ClassResolver.reflectionCache
            val first: Int = try {
                // Each helper Method is resolved once and stored in the shared ReflectionCache
                // under a fixed integer id, so later characters and later calls skip the class
                // lookup and name decoding.
                var method = cache[2095955704]
                if (method == null) {
                    val classId = 3695 - TextUtils.indexOf("", '0', 0, 0)
                    val maxVolume = AudioTrack.getMaxVolume()
                    val owner = ClassResolver.resolve(
                        classId,
                        ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 46048).toChar(),
                        (ViewConfiguration.getTouchSlop() shr 8) + 47,
                    ) as Class<*>
                    val zero: Byte = 0
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(zero.toShort(), (zero.toInt() or 6).toByte(), zero.toShort(), name)
                    method = owner.getMethod(name[0] as String, Any::class.java)
                    cache[2095955704] = method
                }
                (method as Method).invoke(null, state) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps the helper's own exception in an InvocationTargetException;
                // rethrowing the cause surfaces the original exception to the caller.
                throw e.cause ?: e
            }
            val second: Int = try {
                var method = cache[1960578154]
                if (method == null) {
                    val owner = ClassResolver.resolve(
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 2691,
                        ((Process.myPid() shr 22) + 64904).toChar(),
                        ((Process.getThreadPriority(0) + 20) shr 6) + 46,
                    ) as Class<*>
                    val size = keyBytes!!.size.toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(0, size, (size - 4).toByte().toShort(), name)
                    method = owner.getMethod(name[0] as String, Any::class.java)
                    cache[1960578154] = method
                }
                (method as Method).invoke(null, state) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The key index is state.index % 4, so only the first four key characters feed this
            // product, and the key must hold at least four characters.
            val keyValue = keyChars[state.index % 4].code * 32718
            val tableChar = tableChars[first]
            try {
                var method = cache[-1349763795]
                if (method == null) {
                    val owner = ClassResolver.resolve(
                        3649 - Color.green(0),
                        (20174 - TextUtils.getOffsetAfter("", 0)).toChar(),
                        View.MeasureSpec.getMode(0) + 47,
                    ) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(0, 0, 0, name)
                    method = owner.getMethod(name[0] as String, Any::class.java, Int::class.java, Int::class.java)
                    cache[-1349763795] = method
                }
                (method as Method).invoke(null, state, keyValue, tableChar.code)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val mixed = keyChars[second].code * 32718
            val shuffled = tableChars[first]
            val replacement: Char = try {
                var method = cache[-1521348119]
                if (method == null) {
                    val owner = ClassResolver.resolve(
                        3743 - View.resolveSize(0, 0),
                        (TextUtils.getOffsetBefore("", 0) + 58686).toChar(),
                        45 - KeyEvent.getDeadChar(0, 0),
                    ) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(0, 1, 0, name)
                    method = owner.getMethod(name[0] as String, Int::class.java, Int::class.java)
                    cache[-1521348119] = method
                }
                (method as Method).invoke(null, mixed, shuffled.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The slot chosen by second gets a new table character and the key character taken
            // from state.value; that key character is then used for this output position.
            tableChars[second] = replacement
            keyChars[second] = state.value
            val position = state.index
            val encryptedChar = inputChars[position]
            // The output character is the new key character XOR the input character XOR the three
            // masked key fields. The long term is used whole, the int term is cut to 32 bits and
            // the char term to 16 bits, and the final toInt().toChar() keeps the low 16 bits.
            output[position] = (keyChars[second].code.toLong() xor encryptedChar.code.toLong()
                xor (keyLong xor MASK)
                xor (keyInt.toLong() xor MASK).toInt().toLong()
                xor (keyChar.code.toLong() xor MASK).toInt().toChar().code.toLong()).toInt().toChar()
            state.index = position + 1
        }
        result[0] = String(output)
    }

    // Encrypts the request when it asks for protection and a session is available.
    @JvmStatic
    fun checkThisActivity(
        request: RequestMessage,
        session: SecureSession?,
        options: MessageOptions?,
    ): DataItem {
        val counter = stateIndexB + 13
        stateIndex = counter % 128
        if (counter % 2 == 0) {
            // If the request does not ask for encryption, or no session is given, the plain data
            // item is returned as-is after a counter step.
            if (request.requiresEncryption() && session != null) {
                val encoded = CborEncoder.encode(request.toDataItem())
                val key = session.currentKey()
                // The id is the first 8 bytes of the encoded key, so the key must encode to at
                // least 8 bytes or copyOfRange throws. It is stored as a string so that getGuy can
                // look the key up by the id in the response.
                val keyId = key.encoded().copyOfRange(0, 8)
                val keyIdString = String(keyId, Charsets.UTF_8)
                methodCache[keyIdString] = key
                // The authenticated payload combines the encoded request, the key id and the key
                // bytes; that combination is CBOR-encoded again before session.encrypt.
                val plaintext = CborEncoder.encode(
                    RequestMessage.authenticatedPayload(encoded, keyId, key.encoded()),
                )
                val ciphertext = session.encrypt(plaintext)
                // The envelope carries the ciphertext together with the session identifier, the
                // current message counter and the caller's options.
                return EncryptedEnvelope(
                    ciphertext,
                    session.sessionInfo().identifier(),
                    session.messageCounter(),
                    options,
                ).toDataItem()
            }
            val item = request.toDataItem()
            val next = stateIndex + 55
            stateIndexB = next % 128
            return item
        }
        request.requiresEncryption()
        throw NullPointerException()
    }

    // Rebuilds a reflective method name from the keyBytes table.
    private fun decodeMethodName(start: Short, offset: Byte, count: Short, result: Array<Any?>) {
        // Builds a name of count * 2 + 1 bytes. The first byte is 120 - offset, and each later
        // byte subtracts the next keyBytes entry, starting at index start * 4 + 4. For example,
        // start 0, offset 0 and count 0 give length 1, so the loop returns one byte without
        // reading the table.
        var index = start * 4 + 4
        var value = 120 - offset
        val length = count * 2 + 1
        val bytes = keyBytes
        val out = ByteArray(length)
        val last = length - 1
        var position = 0
        // With no table, the start value is lowered by the initial index; any name longer than one
        // byte still reaches bytes!! and throws.
        if (bytes == null) {
            val previous = index
            index++
            value += -previous
        }
        while (true) {
            out[position] = value.toByte()
            if (position == last) {
                // ISO-8859-1 maps each byte to exactly one character, so the name has length
                // characters.
                result[0] = String(out, Charsets.ISO_8859_1)
                return
            }
            position++
            val delta = bytes!![index]
            index++
            value += -delta
        }
    }

    /**
     * Sets the three key fields that decodeString folds into every output character; init calls it
     * before any decoding.
     */
    @JvmStatic
    fun initState() {
        keyInt = 270920021
        keyLong = -5755268515728492178L
        keyChar = '\ue955'
    }

    /**
     * Sets the table that decodeMethodName reads and the keySeed value; init calls it first, so
     * keyBytes is non-null afterwards.
     */
    @JvmStatic
    fun initKeys() {
        keyBytes = byteArrayOf()
        keySeed = 114
    }
}
