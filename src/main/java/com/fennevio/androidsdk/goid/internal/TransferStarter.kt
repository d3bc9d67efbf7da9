/*
 * Checks a URL and passes a transfer path built from it to a TransferClient, reporting problems to
 * an EventCallbackListener as a Completed status. execute compares the URI scheme with a string
 * produced by decodeString, then builds the path from a second decoded prefix plus the URI
 * authority. A scheme that does not match gives an INVALID_URL status. The companion object holds
 * state shared by every instance: a name table filled at initialization, counters rewritten on
 * each decode, and key values folded into every output character. decodeString resolves its mixing
 * steps reflectively, caches each Method under a fixed integer key and names it through readName.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as ClassResolver
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.Uri
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fennevio.androidsdk.goid.Completed
import com.fennevio.androidsdk.goid.error.GOIDError
import com.fennevio.androidsdk.goid.interfaces.EventCallbackListener
import java.lang.reflect.Method

/**
 * Each instance carries one URL; failures caught in execute are reported through listener, not
 * thrown to the caller.
 */
class TransferStarter(
    private val context: Context,
    private val listener: EventCallbackListener,
    private val tintMode: TransferClient,
    private val url: String
) : GoIDFactoryCompanion {
    override suspend fun execute() {
        // path stays null unless the scheme matches, so the null check below also acts as the
        // scheme check.
        var path: String? = null
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        // The offset and mask are computed at run time; decodeString adds the offset to the seed's
        // third char and XORs the mask into the key's first char.
        val schemeOffset = -1 - TextUtils.lastIndexOf("", '0', 0)
        val schemeMask = (38292 - Drawable.resolveOpacity(0, 0)).toChar()
        val schemeHolder = arrayOfNulls<Any>(1)
        decodeString("\u0000\u0000\u0000\u0000", "", "", schemeOffset, schemeMask, schemeHolder)
        // scheme is null for a URL without one; Kotlin's null-safe String?.equals then returns
        // false, leaving path null.
        if (scheme.equals((schemeHolder[0] as String).intern())) {
            val builder = StringBuilder()
            val prefixOffset = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 2109239629
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            // The sign of the CPU time minus one gives the mask, for example a positive time gives
            // 1 - 1 = 0.
            val prefixMask = ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 1).toChar()
            val prefixHolder = arrayOfNulls<Any>(1)
            decodeString("\u0000\u0000\u0000\u0000", "", "", prefixOffset, prefixMask, prefixHolder)
            // StringBuilder.append writes a null authority as the text null, so a URI without
            // authority still yields a non-null path.
            path = builder.append((prefixHolder[0] as String).intern()).append(uri.authority).toString()
        }
        if (path == null){
            // An invalid URL ends the call here, before the client gets the listener or the
            // context is stored.
            listener.onTransferStatus(Completed(GOIDError(GoIDErrorType.INVALID_URL)))
            return
        }
        // Setting the listener before start means it is already in place if the client reports
        // while starting.
        tintMode.setListener(listener)
        try {
            // Storing the context inside the try reports a failure here the same way as a failure
            // in start.
            AppContextHolder.setContext(context)
            tintMode.start(path)
        } catch (invalidGoIDFParameterException: GoIDException) {
            val value = invalidGoIDFParameterException.errorCode()
            listener.onTransferStatus(
                Completed(
                    GOIDError(
                        value,
                        invalidGoIDFParameterException.errorMessage()
                    )
                )
            )
        } catch (exception: Exception) {
            // Other exceptions map to UNKNOWN_ERROR, with the localized message when present and
            // the type's default message otherwise; Errors are not caught.
            val goIDError = GoIDErrorType.UNKNOWN_ERROR
            listener.onTransferStatus(
                Completed(
                    GOIDError(
                        goIDError.code(),
                        exception.localizedMessage ?: goIDError.defaultMessage()
                    )
                )
            )
        }
    }

    /**
     * Companion initializers run in textual order, so the init block below runs before counterA
     * through keyChar receive their values.
     */
    companion object {
        private const val XOR_MASK = -0x8481d6defda16abL

        @JvmField
        var nameTable: ByteArray? = null
        @JvmField
        var nameOffset: Int = 0

        init {
            initNameTable()
        }

        private var counterA: Int = 0
        private var counterB: Int = 1
        /**
         * These keys enter each output char only after XOR with XOR_MASK; changing any one changes
         * every decoded string.
         */
        private var keyInt: Int = 1499483048
        private var keyLong: Long = -596759308639278763L
        private var keyChar: Char = '\ue955'

        /**
         * Public and static, so it can be called again to reset nameTable and nameOffset.
         */
        @JvmStatic
        fun initNameTable() {
            nameTable = byteArrayOf()
            nameOffset = 177
        }

        // Decodes an obfuscated string literal into result[0]; the mixing steps are resolved reflectively.
        private fun decodeString(seed: String?, key: String?, encoded: String?, offset: Int, mask: Char, result: Array<Any?>) {
            // A null encoded, key or seed ends in a NullPointerException at the !! below.
            val encodedChars = encoded?.toCharArray()
            val keyChars = key?.toCharArray()
            val seedChars: CharArray?
            if (seed != null) {
                // counterB takes (counterA + 51) % 128, for example counterA 100 gives 151 % 128 =
                // 23.
                val next = counterA + 51
                counterB = next % 128
                seedChars = seed.toCharArray()
            } else {
                seedChars = null
            }
            // state carries the loop index and the value the third reflective call leaves for
            // keyCopy.
            val state = CipherState()
            val keyLength = keyChars!!.size
            val keyCopy = CharArray(keyLength)
            val seedLength = seedChars!!.size
            val seedCopy = CharArray(seedLength)
            // Changes go only to keyCopy and seedCopy, never to the caller's strings.
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength)
            System.arraycopy(seedChars, 0, seedCopy, 0, seedLength)
            keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
            seedCopy[2] += offset.toChar().code
            val length = encodedChars!!.size
            val output = CharArray(length)
            state.index = 0
            // Each round produces one output char: it gets readIndex and writeIndex, runs a mixing
            // step on state, computes a new seed char, updates both copies at writeIndex, then
            // XORs.
            while (state.index < length) {
                val next = counterA + 25
                counterB = next % 128
                val cache: MutableMap<Int, Any?>
                val readIndex: Int
                try {
                    val args = arrayOf<Any?>(state)
                    // methodCache is shared across calls; only the first lookup of a key resolves
                    // a class and reads a name, later rounds reuse the Method.
                    cache = ClassResolver.methodCache
                    var method = cache[2095955704]
                    if (method == null) {
                        val cls = ClassResolver.resolve(
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 3696,
                            (TextUtils.indexOf("", "", 0, 0) + 46049).toChar(),
                            47 - ExpandableListView.getPackedPositionType(0L)
                        ) as Class<*>
                        val marker: Byte = -1
                        val start = (marker + 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        // Every lookup passes marker -1 and start 0; only the base argument
                        // differs, here 0.
                        readName(marker, start.toInt(), start.toShort(), name)
                        // getMethod finds public methods only; a NoSuchMethodException has no
                        // cause and is rethrown unchanged by the catch.
                        method = cls.getMethod(name[0] as String, Any::class.java)
                        cache[2095955704] = method
                    }
                    // A null receiver means the resolved method is static.
                    readIndex = (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Reflective calls wrap failures in InvocationTargetException, so rethrowing
                    // the cause surfaces the method's own exception.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val writeIndex: Int
                try {
                    val args = arrayOf<Any?>(state)
                    // Reuses the cache reference fetched in the first lookup.
                    var method = cache[1960578154]
                    if (method == null) {
                        val classId = (ViewConfiguration.getEdgeSlop() shr 16) + 2691
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        val cls = ClassResolver.resolve(
                            classId,
                            ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 64903).toChar(),
                            ExpandableListView.getPackedPositionChild(0L) + 47
                        ) as Class<*>
                        val marker: Byte = -1
                        val start = (marker + 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        readName(marker, start.toInt(), (start + 2).toByte().toShort(), name)
                        method = cls.getMethod(name[0] as String, Any::class.java)
                        cache[1960578154] = method
                    }
                    writeIndex = (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // index % 4 limits this read to the first four key chars, for example index 6
                // reads keyCopy[2].
                val product = keyCopy[state.index % 4].code * 32718
                val seedChar = seedCopy[readIndex]
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = seedChar.code
                    args[1] = product
                    args[0] = state
                    // The result of this call is unused; its effect reaches later steps only
                    // through state.
                    var method = cache[-1349763795]
                    if (method == null) {
                        val classId = AndroidCharacter.getMirror('0').code + 3601
                        val classKey = (20174 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar()
                        val maxVolume = AudioTrack.getMaxVolume()
                        val cls = ClassResolver.resolve(
                            classId,
                            classKey,
                            48 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                        ) as Class<*>
                        val marker: Byte = -1
                        val start = (marker + 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        readName(marker, start.toInt(), (start.toInt() or 6).toByte().toShort(), name)
                        method = cls.getMethod(
                            name[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[-1349763795] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // This step reads the key at writeIndex rather than at index % 4.
                val product2 = keyCopy[writeIndex].code * 32718
                val seedChar2 = seedCopy[readIndex]
                val mixed: Char
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = seedChar2.code
                    args[0] = product2
                    var method = cache[-1521348119]
                    if (method == null) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val cls = ClassResolver.resolve(
                            (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 3742,
                            ((ViewConfiguration.getTouchSlop() shr 8) + 58686).toChar(),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 45
                        ) as Class<*>
                        val marker: Byte = -1
                        val start = (marker + 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        readName(marker, start.toInt(), (start + 5).toByte().toShort(), name)
                        method = cls.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[-1521348119] = method
                    }
                    mixed = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The mixed char replaces the seed at writeIndex and state.value replaces the key
                // there, so later rounds see both changes.
                seedCopy[writeIndex] = mixed
                keyCopy[writeIndex] = state.value
                val index = state.index
                val encodedChar = encodedChars[index]
                // Only the low 16 bits survive the final toInt().toChar(), and the three key terms
                // are fixed within a call, so each output is keyCopy[writeIndex] XOR the encoded
                // char XOR one constant.
                output[index] = ((keyCopy[writeIndex].code xor encodedChar.code).toLong() xor
                        (keyLong xor XOR_MASK) xor
                        (keyInt.toLong() xor XOR_MASK).toInt().toLong() xor
                        (keyChar.code.toLong() xor XOR_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.index = index + 1
                // counterA takes (counterB + 31) % 128, for example counterB 110 gives 141 % 128 =
                // 13.
                val after = counterB + 31
                counterA = after % 128
            }
            // Every encoded char gets one output char, so the result is as long as encoded.
            result[0] = String(output)
        }

        // Builds a reflective method name from the name table into result[0].
        private fun readName(marker: Byte, start: Int, base: Short, result: Array<Any?>) {
            // tableIndex is incremented before each table read, so with marker -1 the first read
            // is nameTable[4].
            var tableIndex = marker + 4
            val table = nameTable
            // The first byte is base + 114, for example base 5 gives 119.
            var value = base + 114
            // Every call shown passes start 0, giving size 1, so the loop writes one byte and
            // returns on its first pass.
            val size = 1 - start * 3
            val bytes = ByteArray(size)
            val last = size - 1
            var position: Int
            // With no table, value is shifted by last; for size 1, last is 0 and value is
            // unchanged.
            if (table == null) {
                position = 0
                value = last + value
            } else {
                position = 0
            }
            while (true) {
                // toByte keeps the low eight bits of the running sum.
                bytes[position] = value.toByte()
                if (position == last) {
                    // The hibyte constructor with 0 maps each byte to a char from 0 to 255.
                    result[0] = java.lang.String(bytes, 0) as String
                    return
                }
                // A longer name with a null table fails here with a NullPointerException from the
                // !!.
                tableIndex++
                position++
                value = table!![tableIndex] + value
            }
        }
    }
}
