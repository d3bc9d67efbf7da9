/*
 * Sorts a raw byte payload into a PayloadType. It first tests the bytes as UTF-8 text with two
 * string checks, and otherwise decodes them as CBOR and inspects two text keys of the resulting
 * map. The key strings and the expected value are built at run time by decodeString. decodeString
 * passes each character through methods found by reflection, cached in ReflectionCache.methods,
 * with a DecoderState carrying the key and the current position between calls. decodeSlice builds
 * the method names for those lookups from the shared encodedBytes array, and any Exception thrown
 * during classification surfaces as a CodedException with the PARSE_FAILURE code.
 */
package com.fennevio.androidsdk.goid.internal

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import co.nstant.`in`.cbor.model.MajorType
import co.nstant.`in`.cbor.model.UnicodeString
import java.lang.reflect.Method
import kotlin.text.Charsets

class PayloadClassifier {

    /**
     * Built once per instance, when the classifier is constructed, and interned; parseMap compares
     * the text under the first map key against it.
     */
    private val expectedValue: String = run {
        val string = ""
        val key = 15761 - Color.green(0)
        decodeString(string, key)
    }.intern()

    companion object {
        // Mixed with a fixed constant and XORed into every long that the first pass of
        // decodeString produces.
        private var keyMask = 1558835995183764891L
        // Source bytes for decodeSlice, which reads consecutive entries from it as running-sum
        // deltas.
        var encodedBytes: ByteArray? = byteArrayOf()
        var marker = 50

        // Works in two passes over one shared DecoderState. The first pass turns each character
        // code into a long, and the second keeps each long as a char. Each loop ends only when the
        // reflected step method moves position past the end of its array.
        private fun decodeString(text: String, key: Int): String {
            val characters = text.toCharArray()
            val index = DecoderState()
            index.key = key

            val codes = LongArray(characters.size)
            index.position = 0
            while (index.position < characters.size) {
                val pos = index.position
                val c = characters[pos]
                val mult = ReflectionCache.methods
                // The reflected method is looked up once and cached under a fixed key, so later
                // characters and later calls reuse it.
                val method = (mult[1097328947] ?: run {
                    val cls = ReflectionCache.loadClass(
                        2578 + TextUtils.lastIndexOf("", '0', 0, 0),
                        (32826 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                        52 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)
                    ) as Class<*>
                    cls.getMethod(decodeSlice(0, 1, 0), Int::class.java, Any::class.java, Any::class.java).also {
                        mult[1097328947] = it
                    }
                }) as Method
                val value = method.invoke(null, c.code, index, index)
                // keyMask is a mutable companion field, so the result depends on its value at call
                // time.
                codes[pos] = (value as Long) xor (keyMask xor 0x326945CE6F9FF871L)

                // the looked-up method advances index.position
                val step = (mult[-1157357390] ?: run {
                    val cls = ReflectionCache.loadClass(
                        ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 394,
                        View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                        SystemClock.elapsedRealtimeNanos().compareTo(0L) + 62
                    ) as Class<*>
                    cls.getMethod(
                        decodeSlice(0, 0, 0),
                        Any::class.java,
                        Any::class.java
                    ).also {
                        mult[-1157357390] = it
                    }
                }) as Method
                step.invoke(null, index, index)
            }

            val decoded = CharArray(codes.size)
            // The reset is needed because the first loop left position at the end of the array.
            index.position = 0
            while (index.position < codes.size) {
                val pos = index.position
                val value = codes[pos]
                // Only the low 16 bits of the long survive the Int-to-Char conversion; for
                // example, 0x10041 becomes the char 0x0041.
                val ch = value.toInt().toChar()
                decoded[pos] = ch

                val mult = ReflectionCache.methods
                // Shares its cache key with the step lookup in the first loop, so whichever lookup
                // runs first stores the method for both.
                val method = (mult[-1157357390] ?: run {
                    val cls = ReflectionCache.loadClass(
                        396 - SystemClock.uptimeMillis().compareTo(0L),
                        (TextUtils.getCapsMode("", 0, 0)).toChar(),
                        Color.green(0) + 63
                    ) as Class<*>
                    cls.getMethod(
                        decodeSlice(0, 0, 0),
                        Any::class.java,
                        Any::class.java
                    ).also {
                        mult[-1157357390] = it
                    }
                }) as Method
                // the looked-up method advances index.position
                method.invoke(null, index, index)
            }

            return String(decoded)
        }

        // Produces 1 + 2 * length bytes. The first byte is start (117 + hash * 4, truncated to a
        // byte), and each later byte is the running sum of encodedBytes entries read from offset
        // (4 - s * 4) onward. For example, s = 1 gives offset 0, and length = 1 then reads data[0]
        // and data[1]. ISO-8859-1 maps each byte to exactly one char.
        private fun decodeSlice(s: Short, hash: Int, length: Byte): String {
            val start = 117 + hash * 4
            val offset = 4 - s * 4
            val data = encodedBytes
            val buffer = ByteArray(1 + 2 * length)

            var tag = start
            var index = offset
            var pos = 0

            if (data == null) {
                tag = offset + buffer.size
                index = offset + 1
            }

            buffer[pos++] = tag.toByte()
            while (pos != buffer.size) {
                tag += data!![index++].toInt()
                buffer[pos++] = tag.toByte()
            }

            return String(buffer, Charsets.ISO_8859_1)
        }
    }

    /**
     * The text checks run before CBOR decoding, so a payload that passes either of them is never
     * parsed as CBOR.
     */
    fun parseMap(rawMap: ByteArray): PayloadType {
        return try {
            val payload = String(rawMap, Charsets.UTF_8)

            if (payload.d(decodeString("", Drawable.resolveOpacity(0, 0) + 56767).intern())) {
                PayloadType.MARKED_TEXT
            } else if (payload.D(decodeString("", ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 21738).intern())) {
                PayloadType.ALTERNATE_TEXT
            } else {
                val cbor = CborParser.decode(
                    CborParser.defaultOptions,
                    rawMap
                )

                // Any top-level item that is not a map, such as an array or a string, yields
                // UNSUPPORTED.
                if (cbor.majorType != MajorType.MAP) {
                    PayloadType.UNSUPPORTED
                } else {
                    val map = cbor as co.nstant.`in`.cbor.model.Map
                    val first = map[UnicodeString(
                        decodeString("", 40543 - TextUtils.getCapsMode("", 0, 0)).intern()
                    )]
                    val second = map[UnicodeString(
                        decodeString("", 4861 - TextUtils.indexOf("", "", 0, 0)).intern()
                    )]

                    // The first key wins: if it holds text, the second key is not consulted. Text
                    // that differs from expectedValue makes the payload rejected rather than
                    // classified.
                    if (first?.majorType == MajorType.UNICODE_STRING) {
                        val value = (first as UnicodeString).string
                        if (value != expectedValue) {
                            throw CodedException(
                                ErrorCode.VALUE_MISMATCH.code()
                            )
                        }
                        PayloadType.MATCHING_MAP
                    } else if (second?.majorType == MajorType.UNICODE_STRING) {
                        PayloadType.KEYED_MAP
                    } else {
                        PayloadType.UNSUPPORTED
                    }
                }
            }
        } catch (ex: Exception) {
            // Replaces the caught exception, so callers see only the PARSE_FAILURE code and not
            // the cause.
            throw CodedException(
                ErrorCode.PARSE_FAILURE.code()
            )
        }
    }
}
