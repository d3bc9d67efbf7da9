/*
 * Converts request JSON into a RequestPayload and a RequestPayload into encoded bytes. fromJson
 * parses with Gson and turns any parse failure into a RequestException. toBytes walks the entries
 * of the payload's first escape and turns each entry's first name into a map key and a section
 * name, using strings produced by decryptString. It then hands the resulting single-section map to
 * PayloadEncoder. decryptString resolves its per-character steps through ReflectionCache, naming
 * each method with decodeName over keyBytes, which the object's first initializer fills through
 * initKeys.
 */
package com.fennevio.androidsdk.goid.internal

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.Gson
import java.lang.reflect.Method
import java.util.LinkedHashMap
import kotlin.text.StringsKt

object RequestCodec {
    /**
     * Byte table that decodeName reads for every byte after the first; initKeys sets it to an
     * empty array.
     */
    @JvmField
    var keyBytes: ByteArray? = null

    @JvmField
    var seed: Int = 0

    /**
     * Sets keyBytes and seed. The first init block calls it before the counter and key fields
     * below are initialized, because object initializers run in declaration order.
     */
    @JvmStatic
    fun initKeys() {
        keyBytes = byteArrayOf()
        seed = 143
    }

    init {
        initKeys()
    }

    // Call counters; their parity only selects between equivalent paths.
    private var cipherTicks = 0
    private var cipherPhase = 1
    private var callTicks = 0
    private var callPhase = 1

    // Key material mixed into every decrypted character.
    private var keyInt = 270920021
    private var keyLong = -91230618692943674L
    private var keyChar = '\ue955'

    /**
     * Reassigns the values the declarations above already gave, so the fields hold these values
     * once initialization finishes whatever ran before.
     */
    init {
        cipherTicks = 0
        cipherPhase = 1
        callTicks = 0
        callPhase = 1
        keyInt = 270920021
        keyLong = -91230618692943674L
        keyChar = '\ue955'
    }

    /**
     * Parses json into a RequestPayload. Any exception from Gson, such as malformed syntax or a
     * type mismatch, is replaced by a RequestException carrying the INVALID_JSON code, and the
     * original exception is not attached as its cause.
     */
    @JvmStatic
    fun fromJson(json: String): RequestPayload {
        val payload: RequestPayload = try {
            Gson().fromJson(json, RequestPayload::class.java)
        } catch (e: Exception) {
            throw RequestException(ErrorCode.INVALID_JSON.value())
        }
        val tick = callPhase + 99
        callTicks = tick % 128
        val parity = tick % 2
        return payload
    }

    // Decrypts an obfuscated string; the cipher steps are resolved reflectively and cached.
    private fun decryptString(tableText: String?, keyText: String?, cipherText: String?, shift: Int, keyXor: Char, out: Array<Any?>) {
        val source: CharArray?
        if (cipherText != null) {
            source = cipherText.toCharArray()
            val tick = cipherTicks + 21
            cipherPhase = tick % 128
            val parity = tick % 2
        } else {
            source = null
        }
        val keyChars = keyText?.toCharArray()
        val tableChars = tableText?.toCharArray()
        val state = CipherState()
        // keyText, tableText and cipherText must all be non-null because their arrays are
        // dereferenced with !!; the key needs at least four characters and the table at least
        // three, given the index % 4 and [2] accesses.
        val length = keyChars!!.size
        val keyCopy = CharArray(length)
        val tableLength = tableChars!!.size
        val tableCopy = CharArray(tableLength)
        System.arraycopy(keyChars, 0, keyCopy, 0, length)
        System.arraycopy(tableChars, 0, tableCopy, 0, tableLength)
        // The first key character is xored with keyXor and the third table character is raised by
        // shift, so the same texts give different output for different call arguments; shift is
        // truncated to a 16-bit char before the addition.
        keyCopy[0] = (keyCopy[0].code xor keyXor.code).toChar()
        tableCopy[2] = (tableCopy[2].code + shift.toChar().code).toChar()
        val sourceLength = source!!.size
        val result = CharArray(sourceLength)
        state.index = 0
        // One output character per input character: each pass gets two indices from the state,
        // lets a third reflective call act on the state with a scaled key value and a table
        // character, then derives a new table character and reads back state.key.
        while ((if (state.index < sourceLength) 1 else 0) != 0) {
            val tick = cipherTicks + 65
            cipherPhase = tick % 128
            val parity = tick % 2
            val map = ReflectionCache.methods
            val firstIndex: Int = try {
                val args = arrayOf<Any?>(state)
                // Each reflective method is looked up once under its fixed integer id, from a
                // class loaded through ReflectionCache and a name built by decodeName, then kept
                // in the shared map so later characters and later calls reuse it.
                var method = map.get(2095955704)
                if (method == null) {
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val owner = ReflectionCache.loadClass(
                        3696 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                        (ExpandableListView.getPackedPositionType(0L) + 46049).toChar(),
                        47 - View.resolveSizeAndState(0, 0, 0)
                    ) as Class<*>
                    val offset: Byte = -1
                    val count = (offset + 1).toByte()
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeName(offset, count.toShort(), count.toShort(), nameOut)
                    method = owner.getMethod(nameOut[0] as String, Any::class.java)
                    map.put(2095955704, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so the cause is rethrown to surface the target's own
                // exception; throwables without a cause are rethrown unchanged.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val secondIndex: Int = try {
                val args = arrayOf<Any?>(state)
                var method = map.get(1960578154)
                if (method == null) {
                    val classId = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 2691
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val owner = ReflectionCache.loadClass(
                        classId,
                        ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 64904).toChar(),
                        46 - (android.os.Process.myTid() shr 22)
                    ) as Class<*>
                    val offset: Byte = -1
                    val count = (offset + 1).toByte()
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeName(offset, count.toShort(), (count + 2).toByte().toShort(), nameOut)
                    method = owner.getMethod(nameOut[0] as String, Any::class.java)
                    map.put(1960578154, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The key character at loop position modulo 4 is multiplied by 32718 before being
            // passed on, so only the first four key characters feed this argument.
            val scaledKey = keyCopy[state.index % 4].code * 32718
            val tableChar = tableCopy[firstIndex]
            try {
                val args = arrayOfNulls<Any>(3)
                args[2] = tableChar.code
                args[1] = scaledKey
                args[0] = state
                var method = map.get(-1349763795)
                if (method == null) {
                    val classId = KeyEvent.normalizeMetaState(0) + 3649
                    val classChar = (20174 - Color.green(0)).toChar()
                    val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val owner = ReflectionCache.loadClass(
                        classId, classChar,
                        48 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1)
                    ) as Class<*>
                    val offset: Byte = -1
                    val count = (offset + 1).toByte()
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeName(offset, count.toShort(), (count.toInt() or 6).toByte().toShort(), nameOut)
                    val methodName = nameOut[0] as String
                    // getMethod needs the exact signature, here (Any, int, int) and (int, int) for
                    // the next method; invoke boxes and unboxes the Int arguments.
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    parameterTypes[0] = Any::class.java
                    parameterTypes[1] = Integer.TYPE
                    parameterTypes[2] = parameterTypes[1]
                    method = owner.getMethod(methodName, *parameterTypes)
                    map.put(-1349763795, method)
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val scaledSecond = keyCopy[secondIndex].code * 32718
            val secondTableChar = tableCopy[firstIndex]
            val mixedChar: Char = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = secondTableChar.code
                args[0] = scaledSecond
                var method = map.get(-1521348119)
                if (method == null) {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val classId = 3744 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                    val classChar = (TextUtils.indexOf("", "", 0, 0) + 58686).toChar()
                    val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val owner = ReflectionCache.loadClass(
                        classId, classChar,
                        45 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1)
                    ) as Class<*>
                    val offset: Byte = -1
                    val count = (offset + 1).toByte()
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeName(offset, count.toShort(), (count + 5).toByte().toShort(), nameOut)
                    val methodName = nameOut[0] as String
                    val parameterTypes = arrayOfNulls<Class<*>>(2)
                    parameterTypes[0] = Integer.TYPE
                    parameterTypes[1] = parameterTypes[0]
                    method = owner.getMethod(methodName, *parameterTypes)
                    map.put(-1521348119, method)
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The new character replaces the table slot at secondIndex and state.key replaces the
            // key slot at the same index, so later characters see the updated key and table.
            tableCopy[secondIndex] = mixedChar
            keyCopy[secondIndex] = state.key
            val index = state.index
            val sourceChar = source[index]
            // The output character is the key character xored with the source character and with
            // three terms derived from keyLong, keyInt and keyChar; the final toInt().toChar()
            // keeps only the low 16 bits.
            result[index] = ((keyCopy[secondIndex].code xor sourceChar.code).toLong() xor
                    (keyLong xor -0x8481d6defda16abL) xor
                    (keyInt.toLong() xor -0x8481d6defda16abL).toInt().toLong() xor
                    (keyChar.code.toLong() xor -0x8481d6defda16abL).toInt().toChar().code.toLong()).toInt().toChar()
            state.index = index + 1
        }
        // The decrypted text comes back through out[0], which callers read and cast to String.
        out[0] = String(result)
    }

    @JvmStatic
    fun toBytes(payload: RequestPayload): ByteArray {
        val tick = callTicks + 7
        callPhase = tick % 128
        val parity = tick % 2
        val type = payload.type()
        // A payload without a type is rejected with a RequestException carrying the MISSING_TYPE
        // code before any entry is read.
        if (type == null) {
            throw RequestException(ErrorCode.MISSING_TYPE.value())
        }
        // Only the first escape is read: its content values become the entries and its trimmed
        // text becomes the encoder name.
        val values = type.escapes().first().content().values()
        val name = type.escapes().first().text().trim().toString()
        val map: MutableMap<String, Boolean> = LinkedHashMap()
        val iterator = values.iterator()
        // Every entry overwrites section, so the whole map is filed under the name derived from
        // the last entry; with no entries it keeps its initial value.
        var section = ""
        while ((if (iterator.hasNext()) 90 else 59) == 90) {
            val entry = iterator.next() as ValueEntry
            // Each entry contributes through its first name only, and entry.value() is stored as
            // the flag under the derived key.
            val firstName: String = entry.names().first()
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val prefixOut = arrayOfNulls<Any>(1)
            // The four strings used below come from decryptString, whose shift and keyXor
            // arguments are computed from platform calls; each result is interned before it
            // reaches the StringsKt helpers.
            decryptString(
                "", "", "",
                (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 1,
                ((if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1) + 17422).toChar(),
                prefixOut
            )
            val trimmed = StringsKt.H(firstName, (prefixOut[0] as String).intern())
            val sizeState = View.resolveSizeAndState(0, 0, 0)
            val positionChar = (ExpandableListView.getPackedPositionType(0L) + 4435).toChar()
            val sectionOut = arrayOfNulls<Any>(1)
            decryptString("", "", "", sizeState, positionChar, sectionOut)
            section = StringsKt.M(trimmed, (sectionOut[0] as String).intern())
            val keyOut = arrayOfNulls<Any>(1)
            decryptString(
                "", "", "",
                android.os.Process.myTid() shr 22, (17421 - TextUtils.lastIndexOf("", '0')).toChar(),
                keyOut
            )
            // The key is derived from firstName separately from the section name, so key and
            // section can differ for the same entry.
            val keyPart = StringsKt.K(firstName, (keyOut[0] as String).intern())
            val searchOffset = -1 - TextUtils.indexOf("", '0', 0, 0)
            val repeatChar = (4435 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar()
            val suffixOut = arrayOfNulls<Any>(1)
            decryptString("", "", "", searchOffset, repeatChar, suffixOut)
            // LinkedHashMap keeps entries in iteration order; when two entries derive the same
            // key, the later value overwrites the earlier one and the key keeps its first
            // position.
            map.put(StringsKt.P(keyPart, (suffixOut[0] as String).intern()), entry.value())
        }
        // PayloadEncoder receives exactly one section holding every entry's key, and the bytes are
        // read from it after encode returns.
        val sections: MutableMap<String, Map<String, Boolean>> = LinkedHashMap()
        sections.put(section, map)
        val encoder = PayloadEncoder()
        encoder.encode(name, sections)
        val bytes: ByteArray = encoder.bytes()
        val endTick = callPhase + 39
        callTicks = endTick % 128
        val endParity = endTick % 2
        return bytes
    }

    // Builds a reflective method name from the key table.
    private fun decodeName(offset: Byte, count: Short, base: Short, out: Array<Any?>) {
        var current = base + 114
        val table = keyBytes
        var position = offset + 4
        // The output holds count * 3 + 1 bytes; every caller here passes count 0, so a single byte
        // is produced from base and the table is not read.
        val size = count * 3 + 1
        val bytes = ByteArray(size)
        var written = -1
        val last = size - 1
        if (table == null) {
            written = -1
            current = last + current
        }
        // The first byte is the starting value itself; each later byte adds the next table byte to
        // the running total, reading from position offset + 5 onward, and the loop ends after
        // writing the byte at index size - 1.
        while (true) {
            written++
            bytes[written] = current.toByte()
            if (written == last) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to the char
                // with the same low 8 bits, so negative bytes become chars 128 to 255.
                out[0] = java.lang.String(bytes, 0).toString()
                return
            }
            position++
            current = table!![position] + current
        }
    }
}
