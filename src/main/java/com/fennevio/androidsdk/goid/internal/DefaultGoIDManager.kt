/*
 * Turns SDK requests into provider-built handlers, runners and transactions, and reports every
 * outcome to an EventCallbackListener as a Completed value that carries either null or a
 * GOIDError. Each public entry point first checks the OS level, then cache expiry, then whether a
 * transfer or transaction is already running. Only after that does it parse its input and
 * dispatch, usually by launching work on the provider's coroutine scope. A companion object holds
 * mutable keyed tables and helper routines that rebuild, at run time, the JSON keys, query
 * parameter names, markers and log tags the manager compares against; several steps call static
 * methods found by reflection and cached in ReflectionCache. The instance keeps one piece of
 * mutable state, actionRunner, which eventAction sets and cancelAllEventActions later stops
 * through TransactionTracker's current transaction.
 */
package com.fennevio.androidsdk.goid.internal

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import co.nstant.`in`.cbor.model.Map as CborMap
import com.fennevio.androidsdk.goid.Completed
import com.fennevio.androidsdk.goid.document.Document
import com.fennevio.androidsdk.goid.error.GOIDError
import com.fennevio.androidsdk.goid.interfaces.Callback
import com.fennevio.androidsdk.goid.interfaces.EventCallbackListener
import com.fennevio.androidsdk.goid.interfaces.GoIDManager
import com.fennevio.androidsdk.goid.util.getNullableString
import com.fennevio.androidsdk.goid.util.isScreenLockEnabled
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Uses provider as a factory for handlers, runners, transactions, stores, the data handler and the
 * coroutine scope. sessionResetter is reset after failures in eventAction, and also when
 * cancelAllEventActions cancels a transaction other than an event action.
 */
internal class DefaultGoIDManager(private val provider: GoIDProvider, private val context: Context, private val config: ManagerConfig, private val sessionResetter: SessionResetter) : GoIDManager {

    private var entries: List<Any> = arrayListOf()
    /**
     * Assigned only in the runner branch of eventAction. If cancelAllEventActions reaches stop()
     * before that branch has run, Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var actionRunner: EventActionRunner

    /**
     * These fields are mutable and shared by every manager instance. The decode helpers read them
     * at call time, so changing one changes every later result that depends on it.
     */
    companion object {
        // 0xd56e544e54d83c39
        private const val XOR_KEY = -0x2a91abb1ab27c3c7L

        /**
         * decodeName subtracts successive elements of this array, and element 3 also seeds a name
         * lookup inside decodeShorts. decodeShorts and decodeTag only test the main tables below
         * for null: when byteTable is null they fall back to shortTable, and the tag* fields do
         * the same for decodeTag.
         */
        private var byteKey: ByteArray? = byteArrayOf()
        private var shortTable: ShortArray? = null
        /**
         * Passed through a cached one-argument method; the Int that comes back is subtracted from
         * every character produced by decodeChars.
         */
        private var charKey = -724216033
        /**
         * Together with useChars, this flag selects which code source decodeChars reads. Byte
         * codes take priority, then char codes, and int codes are used only when both flags are
         * false.
         */
        private var useBytes = true
        private var charTable: CharArray? = charArrayOf()
        private var useChars = true
        /**
         * shortKey and offsetKey feed the length lookup in decodeShorts, and both are XORed with
         * XOR_KEY where they adjust the length or the start position. stepKey goes to the method
         * that produces the first character.
         */
        private var shortKey = 1423457378
        private var stepKey = -1387073807
        private var offsetKey = -1920856523
        private var byteTable: ByteArray? = byteArrayOf()

        /**
         * markerByteKey is read by decodeMarkerName. markerKey is passed with each character to
         * the mapping step inside decodeMarker.
         */
        private var markerByteKey: ByteArray? = byteArrayOf()
        private var markerKey = -168896118

        /**
         * These fields mirror the decodeShorts fields but belong to decodeTag and decodeTagName.
         * tagKeyShift supplies the seeds for one name lookup.
         */
        private var tagByteKey: ByteArray? = byteArrayOf()
        private var tagKeyShift = 79
        private var tagShortTable: ShortArray? = null
        private var tagShortKey = 1423457319
        private var tagStepKey = -618633620
        private var tagOffsetKey = 1419861384
        private var tagByteTable: ByteArray? = byteArrayOf()

        /**
         * Throws a GoIDException carrying emptySession when the builder holds no entries. The uri
         * and text branches of inputData call it before launching anything, and the GoIDException
         * catch turns it into a reported error.
         */
        private fun requireEntries(builder: RequestBuilder) {
            if (builder.entries().isEmpty()) {
                throw GoIDException(ResultCode.emptySession.code())
            }
        }

        // Requires Android 10 (API 29) or newer
        private fun isSupportedVersion(): Boolean = Build.VERSION.SDK_INT > 28

        // Looks up a helper method once, caches it and invokes it statically, rethrowing the wrapped cause
        private inline fun invokeCached(key: Int, vararg args: Any?, lookup: () -> Method): Any? {
            // The try also covers the lookup lambda, so an exception raised while resolving the
            // method is unwrapped the same way as one raised by the invoked method.
            try {
                // The cache is keyed by an Int. A lookup runs only on a miss. If the lookup
                // throws, nothing is stored and the next call looks the method up again.
                val methods = ReflectionCache.methods
                var method: Any? = methods[key]
                if (method == null) {
                    method = lookup()
                    methods[key] = method
                }
                // A null receiver means a static method is invoked. Checked exceptions the method
                // throws arrive wrapped in InvocationTargetException.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Any caught Throwable that has a cause is replaced by that cause, not just
                // reflection wrappers. For example, an InvocationTargetException wrapping an
                // IllegalStateException surfaces as the IllegalStateException itself.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }

        // Decodes an obfuscated string from a reversed code array and the shared char table
        private fun decodeChars(offset: Int, intCodes: IntArray?, chars: String?, bytes: String?, out: Array<Any?>) {
            val byteCodes = bytes?.toByteArray(Charset.forName(""))
            val charCodes = chars?.toCharArray()
            val cursor = DecodeCursor()
            // Each table character is passed through a cached one-argument method. Only the local
            // copy is replaced, so charTable keeps its stored values and this mapping runs again
            // on every call.
            var table = charTable
            if (table != null) {
                val source = table
                val decoded = CharArray(source.size)
                for (index in source.indices) {
                    val value = source[index]
                    decoded[index] = invokeCached(-253162050, value.code) {
                        (ReflectionCache.loadClass(4124 - TextUtils.lastIndexOf("", '0', 0, 0),
                                KeyEvent.getDeadChar(0, 0).toChar(), 57 - MotionEvent.axisFromString("")) as Class<*>)
                                .getMethod("", Int::class.javaPrimitiveType)
                    } as Char
                }
                table = decoded
            }
            // The method name used for this lookup is itself built by decodeName before getMethod
            // resolves it.
            val key = invokeCached(-765131002, charKey) {
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                val type = ReflectionCache.loadClass(packedPosition.compareTo(0L) + 3047,
                        (35576 - TextUtils.indexOf("", '0', 0, 0)).toChar(), 66 - KeyEvent.normalizeMetaState(0)) as Class<*>
                val name = arrayOfNulls<Any>(1)
                decodeName(0, 0, 0 or 0xa, name)
                type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
            } as Int
            // Exactly one branch runs, and its `!!` assumes the matching argument is non-null.
            // Callers in this class pass only an offset and the bytes argument, with null for the
            // int and char codes.
            if (useBytes) {
                val codes = byteCodes!!
                cursor.length = codes.size
                val result = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    val index = cursor.index
                    // Codes are read back to front. With 3 codes, result[0] uses codes[2] and
                    // result[2] uses codes[0]. Each code plus offset indexes the table, and key is
                    // subtracted from the table character.
                    result[index] = (table!![codes[cursor.length - 1 - index] + offset].code - key).toChar()
                    // Advancing the cursor is left to a cached two-argument method that receives
                    // the cursor twice. The loop ends only if that call raises cursor.index.
                    invokeCached(-1707016311, cursor, cursor) {
                        (ReflectionCache.loadClass(120 - View.MeasureSpec.getSize(0),
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                                62 - (ViewConfiguration.getTouchSlop() shr 8)) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java)
                    }
                }
                out[0] = String(result)
                return
            }
            if (useChars) {
                val codes = charCodes!!
                cursor.length = codes.size
                val result = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    val index = cursor.index
                    // Unlike the byte branch, this branch subtracts offset from each code before
                    // indexing the table. Reading is still back to front.
                    result[index] = (table!![codes[cursor.length - 1 - index].code - offset].code - key).toChar()
                    invokeCached(-1707016311, cursor, cursor) {
                        val minVolume = AudioTrack.getMinVolume()
                        (ReflectionCache.loadClass(KeyEvent.getDeadChar(0, 0) + 120,
                                (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 62) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java)
                    }
                }
                out[0] = String(result)
                return
            }
            // The int branch advances its own index on each pass. It copies the value into
            // cursor.index only so that the end test reads the cursor.
            val codes = intCodes!!
            cursor.length = codes.size
            val result = CharArray(cursor.length)
            var index = 0
            while (true) {
                cursor.index = index
                index = cursor.index
                if (index >= cursor.length) {
                    out[0] = String(result)
                    return
                }
                result[index] = (table!![codes[cursor.length - 1 - index] - offset].code - key).toChar()
                index++
            }
        }

        // Decodes an obfuscated string from the shared byte or short table
        private fun decodeShorts(seed: Int, start: Int, offset: Int, adjust: Short, mask: Byte, out: Array<Any?>) {
            // state carries the read position, the current and previous characters, and the count
            // of characters emitted so far.
            val state = ShortDecodeState()
            val builder = StringBuilder()
            // A cached two-argument method combines start with shortKey. A result of -1 means the
            // length is stored in the table itself instead of being returned directly.
            var length = invokeCached(872276567, start, shortKey) {
                val type = ReflectionCache.loadClass((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 3409,
                        (6273 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                        (KeyEvent.getMaxKeyCode() shr 16) + 52) as Class<*>
                val name = arrayOfNulls<Any>(1)
                decodeName(0, 0, 0, name)
                type.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            } as Int
            val fromTable = length == -1
            if (fromTable) {
                // As in decodeChars, only a local copy is mapped here; the value tested below is
                // this local copy.
                var table = byteTable
                if (table != null) {
                    val source = table
                    val decoded = ByteArray(source.size)
                    for (index in source.indices) {
                        val value = source[index]
                        decoded[index] = invokeCached(982162224, value.toInt()) {
                            val type = ReflectionCache.loadClass(3112 - TextUtils.lastIndexOf("", '0', 0),
                                    Color.red(0).toChar(), 77 - View.MeasureSpec.getMode(0)) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName(0, 0, byteKey!![3].toInt(), name)
                            type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        } as Byte
                    }
                    table = decoded
                }
                if (table != null) {
                    // When a byte table exists, the slot holding the length comes from a cached
                    // method applied to offset and offsetKey. The length is then read from the
                    // byteTable field and truncated to a byte, which keeps it between -128 and
                    // 127.
                    val index = invokeCached(872276567, offset, offsetKey) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val type = ReflectionCache.loadClass(3408 - ExpandableListView.getPackedPositionChild(0L),
                                (6272 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 52) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 0, name)
                        type.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    } as Int
                    length = ((byteTable!![index].toLong() xor XOR_KEY).toInt().toByte()
                            + (shortKey.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    // Without a byte table, the length sits in shortTable at offset plus the
                    // XOR-adjusted offsetKey and is truncated to a short.
                    length = ((shortTable!![offset + (offsetKey.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY).toInt().toShort()
                            + (shortKey.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding, and the method returns an empty string.
            if (length > 0) {
                // Reading starts near the end of the encoded run and moves downward. For example,
                // offset 10, length 4 and an adjusted offsetKey of 0 give position 12, or 13 when
                // the length came from the table.
                state.position = offset + length - 2 + (offsetKey.toLong() xor XOR_KEY).toInt() + (if (fromTable) 1 else 0)
                // The cached four-argument method receives the state, seed, stepKey and builder.
                // It must set state.current and return the builder, because the first character is
                // appended to that returned object.
                val appended = invokeCached(-250262577, state, seed, stepKey, builder) {
                    (ReflectionCache.loadClass(View.getDefaultSize(0, 0), (-1 - TextUtils.indexOf("", '0')).toChar(),
                            MotionEvent.axisFromString("") + 60) as Class<*>)
                            .getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java)
                }
                (appended as StringBuilder).append(state.current)
                state.previous = state.current
                var table = byteTable
                if (table != null) {
                    val source = table
                    val decoded = ByteArray(source.size)
                    for (index in source.indices) {
                        // This XORed copy only decides whether the byte path is taken. The loop
                        // below reads the original field and applies the XOR itself.
                        decoded[index] = (source[index].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    table = decoded
                }
                val fromBytes = table != null
                state.count = 1
                // Each further character is the previous one plus a delta: the table value plus
                // adjust, truncated, then XORed with mask. For example, previous 'a' (97) with a
                // truncated sum of 3 and mask 0 gives 100, 'd'. Altogether length-1 more
                // characters are appended.
                while (state.count < length) {
                    if (fromBytes) {
                        val value = (byteTable!![state.position--].toLong() xor XOR_KEY).toInt().toByte()
                        state.current = (state.previous.code + ((value + adjust).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (shortTable!![state.position--].toLong() xor XOR_KEY).toInt().toShort()
                        state.current = (state.previous.code + ((value + adjust).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            out[0] = builder.toString()
        }

        // Decodes the name of a reflectively called helper method
        private fun decodeName(positionSeed: Int, sizeSeed: Int, valueSeed: Int, out: Array<Any?>) {
            // The output size is sizeSeed*3+1 bytes. The first byte is valueSeed+103, and each
            // later byte subtracts the next table element from the one before it. With sizeSeed 1
            // the result has 4 bytes and reads 3 table elements.
            val table = byteKey
            val size = sizeSeed * 3 + 1
            var position = 4 - positionSeed * 4
            var value = valueSeed + 103
            val result = ByteArray(size)
            var index = -1
            val last = size - 1
            // A null table changes the starting byte, but the `table!!` in the loop means only a
            // one-byte name can be built without a NullPointerException. Every caller in this
            // class passes sizeSeed 0, so the loop returns before reading the table.
            if (table == null) {
                value = position + -value
                position++
                index = -1
            }
            while (true) {
                index++
                result[index] = value.toByte()
                if (index == last) {
                    // ISO-8859-1 maps each byte to exactly one character, so the String has the
                    // same length as the byte array.
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                value += -table!![position]
                position++
            }
        }

        // Decodes the marker that is looked for in a stored document's name
        private fun decodeMarker(reverse: Boolean, offset: Int, chars: String?, shift: Int, length: Int, out: Array<Any?>) {
            val source = chars?.toCharArray()
            val cursor = ShiftCursor()
            var result = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val index = cursor.index
                cursor.value = source!![index]
                // Each source character is shifted by offset and then passed, with markerKey,
                // through a cached two-argument mapping. The mapped value replaces the shifted
                // one.
                result[index] = (offset + cursor.value.code).toChar()
                val current = result[index]
                result[index] = invokeCached(-1509700400, current.code, markerKey) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    (ReflectionCache.loadClass((android.os.Process.getThreadPriority(0) + 20 shr 6) + 4398,
                            Color.red(0).toChar(),
                            61 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)) as Class<*>)
                            .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                } as Char
                invokeCached(731241295, cursor, cursor) {
                    val type = ReflectionCache.loadClass(2141 - (ViewConfiguration.getTapTimeout() shr 16),
                            (TextUtils.indexOf("", "", 0, 0) + 35912).toChar(),
                            69 - (ViewConfiguration.getFadingEdgeLength() shr 16)) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeMarkerName(0, 0, 0, name)
                    type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                }
            }
            // This rotates the result left by shift positions. With length 5 and shift 2, "abcde"
            // becomes "cdeab". A shift larger than length makes System.arraycopy throw
            // IndexOutOfBoundsException.
            if (shift > 0) {
                cursor.shift = shift
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - cursor.shift, cursor.shift)
                System.arraycopy(copy, cursor.shift, result, 0, length - cursor.shift)
            }
            // Reversal happens after the rotation, so "cdeab" would become "baedc". The cursor is
            // again advanced by a cached method.
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    reversed[cursor.index] = result[length - cursor.index - 1]
                    invokeCached(731241295, cursor, cursor) {
                        val type = ReflectionCache.loadClass(2141 - KeyEvent.keyCodeFromString(""),
                                (MotionEvent.axisFromString("") + 35913).toChar(),
                                69 - TextUtils.indexOf("", "", 0)) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMarkerName(0, 0, 0, name)
                        type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                    }
                }
                result = reversed
            }
            out[0] = String(result)
        }

        /**
         * Builds a byte name from markerByteKey with size 1-sizeSeed*4, first byte valueSeed*3+73
         * and start position positionSeed*3+4. Each later byte subtracts a table element, as in
         * decodeName. Callers pass all zeros, which gives one byte and no table read.
         */
        private fun decodeMarkerName(sizeSeed: Int, valueSeed: Int, positionSeed: Int, out: Array<Any?>) {
            var position = positionSeed * 3 + 4
            val size = 1 - sizeSeed * 4
            var value = valueSeed * 3 + 73
            val table = markerByteKey
            val result = ByteArray(size)
            var index: Int
            if (table == null) {
                value = size + -value
                index = 0
                position++
            } else {
                index = 0
            }
            while (true) {
                val next = index + 1
                result[index] = value.toByte()
                if (next == size) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                value += -table!![position]
                index = next
                position++
            }
        }

        // Decodes the log tag used when an engagement transaction fails
        private fun decodeTag(seed: Int, start: Int, offset: Int, mask: Byte, adjust: Short, out: Array<Any?>) {
            val state = ShortDecodeState()
            val builder = StringBuilder()
            // Follows the same steps as decodeShorts, but over the tag* fields; note that mask
            // comes before adjust in this parameter list. A length of -1 again means the length is
            // read from the tag tables.
            var length = invokeCached(872276567, start, tagShortKey) {
                val type = ReflectionCache.loadClass(TextUtils.indexOf("", '0', 0) + 3410,
                        (ImageFormat.getBitsPerPixel(0) + 6274).toChar(), 52 - Color.red(0)) as Class<*>
                val name = arrayOfNulls<Any>(1)
                decodeTagName(0, 0, 0, name)
                type.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            } as Int
            val fromTable = length == -1
            if (fromTable) {
                var table = tagByteTable
                if (table != null) {
                    val source = table
                    val decoded = ByteArray(source.size)
                    for (index in source.indices) {
                        val value = source[index]
                        decoded[index] = invokeCached(982162224, value.toInt()) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val type = ReflectionCache.loadClass(threadTime.compareTo(-1L) + 3112,
                                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                                    77 - Color.red(0)) as Class<*>
                            // The name seeds come from the low bit of tagKeyShift. With its
                            // initial value 79, first is 1 and second is 0, so decodeTagName
                            // builds a one-byte name.
                            val first = (tagKeyShift and 1).toByte()
                            val second = (first - 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeTagName(first.toInt(), second.toInt(), second.toInt(), name)
                            type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        } as Byte
                    }
                    table = decoded
                }
                if (table != null) {
                    val index = invokeCached(872276567, offset, tagOffsetKey) {
                        val type = ReflectionCache.loadClass((android.os.Process.getThreadPriority(0) + 20 shr 6) + 3409,
                                (6273 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                                52 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeTagName(0, 0, 0, name)
                        type.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    } as Int
                    // The length is truncated to a byte here, or to a short in the fallback below,
                    // exactly as in decodeShorts.
                    length = ((tagByteTable!![index].toLong() xor XOR_KEY).toInt().toByte()
                            + (tagShortKey.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    length = ((tagShortTable!![offset + (tagOffsetKey.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY).toInt().toShort()
                            + (tagShortKey.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            if (length > 0) {
                // Reading starts at offset+length-2 plus the adjusted tagOffsetKey, plus one when
                // the length came from the table, and moves downward.
                state.position = offset + length - 2 + (tagOffsetKey.toLong() xor XOR_KEY).toInt() + (if (fromTable) 1 else 0)
                val appended = invokeCached(-250262577, state, seed, tagStepKey, builder) {
                    val quartSeconds = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    (ReflectionCache.loadClass(-1 - TextUtils.indexOf("", '0'), Color.argb(0, 0, 0, 0).toChar(),
                            (if (quartSeconds > 0.0) 1 else if (quartSeconds == 0.0) 0 else -1) + 59) as Class<*>)
                            .getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java)
                }
                (appended as StringBuilder).append(state.current)
                state.previous = state.current
                var table = tagByteTable
                if (table != null) {
                    val source = table
                    val decoded = ByteArray(source.size)
                    for (index in source.indices) {
                        decoded[index] = (source[index].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    table = decoded
                }
                val fromBytes = table != null
                state.count = 1
                // Each appended character adds a masked delta to the previous one, reading
                // tagByteTable when it exists and tagShortTable otherwise.
                while (state.count < length) {
                    if (fromBytes) {
                        val value = (tagByteTable!![state.position--].toLong() xor XOR_KEY).toInt().toByte()
                        state.current = (state.previous.code + ((value + adjust).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (tagShortTable!![state.position--].toLong() xor XOR_KEY).toInt().toShort()
                        state.current = (state.previous.code + ((value + adjust).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            out[0] = builder.toString()
        }

        /**
         * Differs from decodeName in three ways: the first byte is valueSeed*3+103, the start
         * position is 4-positionSeed*2, and table elements are added rather than subtracted. As
         * before, a null table only works for a one-byte result.
         */
        private fun decodeTagName(valueSeed: Int, sizeSeed: Int, positionSeed: Int, out: Array<Any?>) {
            var value = valueSeed * 3 + 103
            val table = tagByteKey
            val size = sizeSeed * 3 + 1
            var position = 4 - positionSeed * 2
            val result = ByteArray(size)
            var index = -1
            val last = size - 1
            if (table == null) {
                value = last + position
                position++
                index = -1
            }
            while (true) {
                index++
                result[index] = value.toByte()
                if (index == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val step = table!![position]
                position++
                value += step
            }
        }
    }

    /**
     * GlobalScope is not tied to any lifecycle, so startup initialisation runs alongside the first
     * calls on this manager, and no method here waits for it.
     */
    init {
        GlobalScope.launch {
            provider.startupTask()?.initialize()
        }
    }

    override fun cancelAllEventActions() {
        // Below API 29 this returns without touching the tracker.
        if (!isSupportedVersion()) {
            return
        }
        // When the cache has expired and a transfer is active, the tracker is left as it is. In
        // every other case the method goes on to clear it.
        if (provider.cacheControl().isExpired()) {
            if (provider.transferState()?.isActive() == true) {
                return
            }
        }
        with(TransactionTracker.instance) {
            currentTransaction()?.let { transactionInProgress ->
                val tag = arrayOfNulls<Any>(1)
                val threadTime = SystemClock.currentThreadTimeMillis()
                // Builds the log tag for the cancelled transaction's name. The numeric arguments
                // combine constants with the results of platform calls.
                decodeShorts(TextUtils.getOffsetBefore("", 0) + 108342671, -78 - TextUtils.indexOf("", "", 0, 0),
                        648400404 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toShort(),
                        (-55 - threadTime.compareTo(-1L)).toByte(), tag)
                Logger.debug((tag[0] as String).intern(), transactionInProgress.name)

                // An event action is stopped through actionRunner; any other transaction type
                // resets the session instead.
                when (transactionInProgress) {
                    TransactionType.eventAction -> actionRunner.stop()
                    else -> sessionResetter.reset()
                }
            }
            // The current transaction is cleared even when none was set.
            setCurrentTransaction(null)
        }
    }

    override fun eventAction(actionString: String, eventCallbackListener: EventCallbackListener) {
        if (isSupportedVersion().not()) {
            eventCallbackListener.onTransferStatus(Completed(GOIDError(ResultCode.unsupportedOsVersion)))
            return
        }

        try {
            // Expiry is checked before the busy state, so an expired cache reports expired even
            // while a transfer is running.
            if (provider.cacheControl().isExpired()) {
                eventCallbackListener.onTransferStatus(Completed(GOIDError(ResultCode.expired)))
                return
            }

            if (provider.transferState()?.isActive() == true) {
                eventCallbackListener.onTransferStatus(Completed(GOIDError(ResultCode.busy)))
                return
            }

            // Malformed JSON throws JSONException, which the generic catch reports as generalError
            // after resetting the session.
            val jsonActionObject = JSONObject(actionString)
            // Any previous action is cancelled before the new one is dispatched, so at most one
            // runner is started per call.
            cancelAllEventActions()

            val methodKey = arrayOfNulls<Any>(1)
            decodeChars((ViewConfiguration.getFadingEdgeLength() shr 16) + 127, null, null, "", methodKey)
            // JSONObject.get throws when the key is missing, which ends up as generalError.
            val actionMethod = jsonActionObject.get((methodKey[0] as String).intern())

            val setupName = arrayOfNulls<Any>(1)
            decodeShorts(108342686 - SystemClock.elapsedRealtime().compareTo(0L),
                    -70 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 648400384,
                    (1 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toShort(),
                    (android.os.Process.getElapsedCpuTime().compareTo(0L) + 91).toByte(), setupName)
            // Dispatch depends on the method value. One name runs setup(), a second starts a
            // runner, and a third runs performAction(). Any other value goes to a plain
            // EventActionHandler.
            if (actionMethod == (setupName[0] as String).intern()) {
                provider.createActionHandler(context, provider, jsonActionObject, eventCallbackListener, sessionResetter).setup()
                return
            }

            val runnerName = arrayOfNulls<Any>(1)
            decodeChars(126 - TextUtils.lastIndexOf("", '0'), null, null, "", runnerName)
            if (actionMethod != (runnerName[0] as String).intern()) {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val actionName = arrayOfNulls<Any>(1)
                decodeChars(127 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                        null, null, "", actionName)
                if (actionMethod != (actionName[0] as String).intern()) {
                    EventActionHandler(context, provider, jsonActionObject, eventCallbackListener).handle()
                    return
                }
                provider.createActionHandler(context, provider, jsonActionObject, eventCallbackListener, sessionResetter).performAction()
                return
            }

            // Only the runner path passes a null resetter to the handler. The runner is kept in
            // actionRunner so that cancelAllEventActions can stop it later.
            val actionHandler = provider.createActionHandler(context, provider, jsonActionObject, eventCallbackListener, null)
            actionRunner = provider.createActionRunner(context, provider, eventCallbackListener, actionHandler)
            actionRunner.start()
        } catch (exception: GoIDException) {
            // Both catches reset the session before reporting. A GoIDException keeps its own code
            // and description, while any other exception becomes generalError with its message or
            // the default description.
            sessionResetter.reset()
            eventCallbackListener.onTransferStatus(Completed(GOIDError(exception.errorCode(), exception.errorDescription())))
        } catch (exception: Exception) {
            sessionResetter.reset()
            val resultCode = ResultCode.generalError
            eventCallbackListener.onTransferStatus(Completed(GOIDError(resultCode.code(), exception.localizedMessage ?: resultCode.description())))
        }
    }

    /**
     * completed.error?.let returns the Unit from onError, which is non-null, so the elvis branch
     * calls onSuccess only when there is no error.
     */
    override fun inputData(payload: ByteArray, callback: Callback) = inputData(payload, object : EventCallbackListener {
        override fun onTransferStatus(completed: Completed) {
            completed.error?.let {
                callback.onError(it)
            } ?: callback.onSuccess(completed.completed)
        }
    })

    override fun query(queryString: String): String {
        // Unsupported devices and an expired cache both yield an empty string. The expiry check
        // here uses strict = false.
        if (isSupportedVersion().not()) return ""
        if (provider.cacheControl().isExpired(strict = false)) return ""
        // The query runs against the data handler together with all current sessions.
        return provider.dataHandler().query(context, queryString, provider.sessions(context))
    }

    override fun inputData(payload: ByteArray, eventCallbackListener: EventCallbackListener) {
        if (isSupportedVersion().not()) {
            eventCallbackListener.onTransferStatus(Completed(GOIDError(ResultCode.unsupportedOsVersion)))
            return
        }

        try {
            // Guards run in a fixed order: expiry, then a tracked transaction, then an active
            // transfer. Only the first failing guard reports.
            if (provider.cacheControl().isExpired()) {
                eventCallbackListener.onTransferStatus(Completed(GOIDError(ResultCode.expired)))
                return
            }

            if (TransactionTracker.instance.currentTransaction() != null) {
                eventCallbackListener.onTransferStatus(Completed(GOIDError(ResultCode.transactionInProgress)))
                return
            }

            if (provider.transferState()?.isActive() == true) {
                eventCallbackListener.onTransferStatus(Completed(GOIDError(ResultCode.busy)))
                return
            }

            // Each payload kind has its own branch. Payload kinds not handled below fall through
            // to Unit and report nothing.
            when (PayloadClassifier().classify(payload)) {
                PayloadType.uri -> {
                    // The uri and text branches both need at least one session entry; otherwise
                    // emptySession is reported through the catch.
                    requireEntries(provider.sessions(context))

                    val uri = Uri.parse(String(payload, Charsets.UTF_8))
                    val parameterName = arrayOfNulls<Any>(1)
                    decodeChars(MotionEvent.axisFromString("") + 128, null, null, "", parameterName)
                    // A URI without the expected query parameter reports missingIdentifier and
                    // launches nothing.
                    val queryParameter = uri.getQueryParameter((parameterName[0] as String).intern()) ?: run {
                        eventCallbackListener.onTransferStatus(Completed(GOIDError(ResultCode.missingIdentifier)))
                        return
                    }
                    // The transaction runs on the provider's scope, so this method returns at once
                    // and the result arrives later through the listener.
                    provider.scope().launch {
                        LinkTransaction(context, provider, queryParameter, eventCallbackListener, sessionResetter).perform()
                    }
                    return
                }
                PayloadType.text -> {
                    requireEntries(provider.sessions(context))

                    provider.scope().launch {
                        TextTransaction(context, eventCallbackListener, sessionResetter, String(payload, Charsets.UTF_8)).perform()
                    }
                    return
                }
                PayloadType.cbor -> {
                    // The CBOR payload is decoded once and converted to JSON, and two decoded keys
                    // read the hash and the name from that JSON.
                    val item = CborCodec.decode(CborCodec.shared, payload)
                    val eventActionParsed = provider.dataHandler().toJson(item)

                    val hashKey = arrayOfNulls<Any>(1)
                    decodeChars(KeyEvent.getDeadChar(0, 0) + 127, null, null, "", hashKey)
                    val eventFileMD5 = eventActionParsed.getNullableString((hashKey[0] as String).intern())
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val nameKey = arrayOfNulls<Any>(1)
                    decodeShorts((if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 108342695,
                            TextUtils.indexOf("", "") - 78,
                            648400373 - SystemClock.elapsedRealtime().compareTo(0L),
                            Color.blue(0).toShort(), (TextUtils.getOffsetAfter("", 0) - 97).toByte(), nameKey)
                    // The cast to String throws when the name is missing, which the generic catch
                    // reports as generalError. This happens before the hash check below.
                    val eventAction = eventActionParsed.getNullableString((nameKey[0] as String).intern()) as String

                    // Both a null hash and an empty hash report missingIdentifier, and nothing is
                    // stored.
                    if (eventFileMD5.isNullOrEmpty()) {
                        eventCallbackListener.onTransferStatus(Completed(GOIDError(ResultCode.missingIdentifier)))
                        return
                    }

                    DeviceProperties()
                    val properties = DeviceProperties.collect()

                    SessionRegistry.getInstance(context)
                    val session = SessionRegistry.createSession(eventAction, eventFileMD5, properties)
                    // The document is stored only when the screen lock is enabled; otherwise
                    // screenLockDisabled is reported.
                    if (session.isScreenLockEnabled(context)) {
                        // The surrounding try/catch does not cover code inside this launch block;
                        // exceptions thrown here go to the provider scope's own handling.
                        provider.scope().launch {
                            // An existing document with the same hash reports alreadyExists and
                            // stores nothing.
                            val existing = provider.documents(context).find(eventFileMD5)
                            if (existing != null) {
                                eventCallbackListener.onTransferStatus(Completed(GOIDError(ResultCode.alreadyExists)))
                                return@launch
                            }
                            // The hash serves both as the document id and as its last constructor
                            // argument.
                            val document = Document(eventFileMD5, eventAction, "", "", eventFileMD5)
                            provider.documents(context).save(document)

                            // The payload is decoded a second time for MessageParser. The first
                            // decoded item is cast to a CBOR map for registration, and a non-map
                            // item throws ClassCastException.
                            val message = MessageParser.parse(CborCodec.decode(CborCodec.shared, payload))
                            val registry = SessionRegistry.getInstance(context)
                            registry.register(message, session, properties, item as CborMap)
                            provider.dataHandler().store(context, eventFileMD5, item)
                            // Expiry is checked again, against system time, after the document and
                            // data are stored. An expired result therefore leaves the stored data
                            // in place.
                            if (provider.cacheControl().isExpired(withSystemTime = true)) {
                                eventCallbackListener.onTransferStatus(Completed(GOIDError(ResultCode.expired)))
                            } else {
                                // The lowercased name is checked for a marker. A match starts a
                                // sync for this hash before success is reported.
                                val documentName = eventAction.lowercase(Locale.ROOT)
                                val marker = arrayOfNulls<Any>(1)
                                decodeMarker(true, KeyEvent.keyCodeFromString("") + 265, "",
                                        TextUtils.lastIndexOf("", '0', 0) + 3, 2 - TextUtils.indexOf("", ""), marker)
                                if (documentName.contains((marker[0] as String).intern())) {
                                    provider.createSync(eventFileMD5, provider, context).start()
                                }
                                eventCallbackListener.onTransferStatus(Completed(null))
                            }
                        }
                        return
                    }
                    eventCallbackListener.onTransferStatus(Completed(GOIDError(ResultCode.screenLockDisabled)))
                    return
                }
                PayloadType.engagement -> {
                    // Provider state is cleared before parsing. When parsing fails or either
                    // identifier is null, the branch ends without calling the listener.
                    provider.clearState()
                    val timestamp = EngagementParser.parse(payload)
                    if (timestamp != null) {
                        val identifiers = arrayOf(timestamp.transactionId(), timestamp.sessionId())
                        if (identifiers.all { it != null }) {
                            // filterNotNull keeps the array order, so values[0] is the transaction
                            // id and values[1] is the session id.
                            val values = identifiers.filterNotNull()
                            val transactionId = values[0]
                            val sessionId = values[1]
                            val sessions = provider.sessions(context)
                            // The transaction starts only when looking up the session id yields
                            // null or empty. Any other result reports unknownSession.
                            if (sessions.lookup(sessionId).isNullOrEmpty()) {
                                var sessionData: SessionData? = null
                                val transcript = timestamp.transcript()
                                if (transcript != null) {
                                    // A transcript, when present, is parsed into SessionData. The
                                    // same SessionData goes both to the request here and to the
                                    // follow-up transaction in onSuccess.
                                    sessionData = SessionData(CborCodec.shared.parse(transcript))
                                }
                                val transaction = provider.createEngagementTransaction(context, timestamp,
                                        provider.createRequest(context, transactionId, sessionData), sessions,
                                        eventCallbackListener, object : Callback {
                                    // On failure the error is logged under a tag built by
                                    // decodeTag, and finishWithError reports it after cleanup.
                                    override fun onError(error: GOIDError) {
                                        val tag = arrayOfNulls<Any>(1)
                                        decodeTag((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1879549435,
                                                -31 - View.getDefaultSize(0, 0),
                                                -7954864 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                                                (Color.red(0) + 3).toByte(),
                                                (ViewConfiguration.getTapTimeout() shr 16).toShort(), tag)
                                        Logger.error((tag[0] as String).intern(), error.description)
                                        finishWithError(sessions, error, eventCallbackListener)
                                    }

                                    // Success does not report to the listener directly;
                                    // startTransaction reports once its own transaction finishes.
                                    override fun onSuccess(message: String) {
                                        startTransaction(sessions, transactionId, eventCallbackListener, sessionData)
                                    }
                                })
                                provider.scope().launch {
                                    transaction.execute()
                                }
                                return
                            }
                            eventCallbackListener.onTransferStatus(Completed(GOIDError(ResultCode.unknownSession)))
                        }
                    }
                }
                else -> Unit
            }
        } catch (exception: GoIDException) {
            // Unlike eventAction, these catches report the error without resetting the session.
            eventCallbackListener.onTransferStatus(Completed(GOIDError(exception.errorCode(), exception.errorDescription())))
        } catch (exception: Exception) {
            val resultCode = ResultCode.generalError
            eventCallbackListener.onTransferStatus(Completed(GOIDError(resultCode.code(), exception.localizedMessage ?: resultCode.description())))
        }
    }

    private fun startTransaction(session: RequestBuilder, transactionId: String, eventCallbackListener: EventCallbackListener, sessionData: SessionData?) {
        // The same guards run again, because time may have passed while the engagement transaction
        // ran asynchronously.
        if (provider.cacheControl().isExpired(withSystemTime = true)) {
            eventCallbackListener.onTransferStatus(Completed(GOIDError(ResultCode.expired)))
            return
        }

        if (provider.transferState()?.isActive() == true) {
            eventCallbackListener.onTransferStatus(Completed(GOIDError(ResultCode.busy)))
            return
        }

        // The transaction runs only when the builder has a current id that it can still find.
        // Otherwise the method returns without reporting anything.
        val currentId = session.currentId()
        if (currentId != null && session.find(currentId) != null) {
            // This callback turns an error into Completed(error) and a success into
            // Completed(null).
            val transaction = provider.createTransaction(context, session,
                    provider.createRequest(context, transactionId, sessionData), eventCallbackListener, object : Callback {
                override fun onError(error: GOIDError) {
                    eventCallbackListener.onTransferStatus(Completed(error))
                }

                override fun onSuccess(message: String) {
                    eventCallbackListener.onTransferStatus(Completed(null))
                }
            })
            provider.scope().launch {
                transaction.execute()
            }
        }
    }

    private fun finishWithError(session: RequestBuilder, error: GOIDError, eventCallbackListener: EventCallbackListener) {
        val eventFileMD5: String? = session.currentId()
        if (eventFileMD5 != null) {
            // On alreadyExists, the stored document and session for the current id are kept; every
            // other error deletes them. The deletions run asynchronously on the provider scope.
            if (error.code != ResultCode.alreadyExists.code()) {
                provider.scope().launch {
                    provider.documents(context).delete(eventFileMD5)
                    provider.sessions(context).remove(eventFileMD5)
                }
            }

            // The pending value is cleared right away, before the launched deletions finish.
            session.setPending(null)
        }

        // The error is reported whether or not a current id existed.
        eventCallbackListener.onTransferStatus(Completed(error))
    }
}
