/*
 * Reads an Int from an ASN.1 INTEGER or ENUMERATED element, and rejects any other element with an
 * IllegalArgumentException whose message is built from decoded string pieces. All state lives in
 * the companion object: call counters, the seed and mask, and the byte table that decodeName
 * reads. The init block must run initBytes and initSeed before any decoding, because decodeString
 * reads seed and decodeName reads mask and encodedBytes. Each character is decoded through two
 * methods that are looked up by reflection on a cache miss and then kept in the shared method
 * cache under fixed keys.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as ClassRegistry
import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.ASN1Enumerated
import org.bouncycastle.asn1.ASN1Integer

/**
 * The private constructor makes the companion's instance the only object created here.
 */
class Asn1IntReader private constructor() {

    companion object {

        /**
         * The counters are kept in 0–127 by the % 128 steps made on each call.
         */
        private var cursorA = 0
        private var cursorB = 1
        private var counter = 0
        private var flagIndex = 1
        /**
         * Before decoding, seed is XORed with a fixed constant, and it is also passed unchanged to
         * the per-character helper.
         */
        private var seed: Long = 0
        /**
         * After initBytes this is 207, and only its lowest bit is read here.
         */
        var mask: Int = 0
        var encodedBytes: ByteArray? = null
        val instance = Asn1IntReader()

        // Reads the integer value of an ASN.1 INTEGER or ENUMERATED element.
        fun intValueOf(encodable: ASN1Encodable): Int {
            if (encodable is ASN1Integer) {
                val step = counter + 39
                flagIndex = step % 128
                // BigInteger.toInt keeps only the low 32 bits, so a value outside the Int range is
                // truncated instead of raising an error.
                val result = encodable.value.toInt()
                val cond = if (step % 2 == 0) 82 else 41
                if (cond != 41) {
                    1 / 0
                }
                return result
            } else if (encodable is ASN1Enumerated) {
                flagIndex = (counter + 5) % 128
                return encodable.value.toInt()
            } else {
                // Only elements that are neither INTEGER nor ENUMERATED reach here, and the
                // element's class name sits between the two decoded pieces of the message.
                throw IllegalArgumentException(decodeString("", 1 - TextUtils.getOffsetAfter("", 0)).intern() + encodable.javaClass.name + decodeString("", Gravity.getAbsoluteGravity(0, 0) + 1).intern())
            }
        }

        // Decodes an encoded string constant, one character at a time, through reflectively loaded helpers.
        private fun decodeString(text: String?, key: Int): String {
            val step = cursorB + 101
            cursorA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            val source = text?.toCharArray()
            val cursor = DecodeCursor()
            // The first four chars of the transformed array act as a key and the text starts at
            // index 4, so the cursor starts at 4 and the result is read from offset 4.
            val decoded = DecodeCursor.transform(seed xor -0x3455e775836f134bL, source, key)
            cursor.position = 4
            cursorB = (cursorA + 103) % 128
            while (true) {
                val index = cursor.position
                if (index >= decoded.size) {
                    return String(decoded, 4, decoded.size - 4)
                }
                cursor.offset = index - 4
                // Each char is XORed with one of the four key chars, picked by index % 4, so index
                // 6 uses decoded[2].
                val mixed = (decoded[index].code xor decoded[index % 4].code).toLong()
                val offset = (index - 4).toLong()
                val currentSeed = seed
                val cache = ClassRegistry.methodCache
                val charValue = try {
                    // On a cache miss, a static method taking three long arguments is found on the
                    // loaded class and then cached, so later chars skip the lookup.
                    var method = cache[1367243564]
                    if (method == null) {
                        val type = ClassRegistry.loadClass(
                            3001 - View.resolveSize(0, 0),
                            (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                            TextUtils.indexOf("", "", 0, 0) + 46
                        ) as Class<*>
                        // Because mask is 207, its low bit gives first = 1 and second = 0.
                        val first = (mask and 1).toByte()
                        val second = (first - 1).toByte()
                        method = type.getMethod(
                            decodeName(first.toShort(), second, second.toShort()),
                            java.lang.Long.TYPE,
                            java.lang.Long.TYPE,
                            java.lang.Long.TYPE
                        )
                        cache[1367243564] = method
                    }
                    (method as Method).invoke(null, mixed, offset, currentSeed) as Char
                } catch (t: Throwable) {
                    // Reflective calls wrap failures in InvocationTargetException, and rethrowing
                    // the cause brings out the helper's own exception.
                    throw t.cause ?: t
                }
                decoded[index] = charValue
                try {
                    // Nothing else in this loop changes cursor.position, so the loop ends only if
                    // this call moves position up to decoded.size.
                    var method = cache[-1394834828]
                    if (method == null) {
                        val type = ClassRegistry.loadClass(
                            ExpandableListView.getPackedPositionChild(0L) + 3410,
                            (6272 - ImageFormat.getBitsPerPixel(0)).toChar(),
                            ExpandableListView.getPackedPositionType(0L) + 52
                        ) as Class<*>
                        val zero: Byte = 0
                        method = type.getMethod(decodeName(zero.toShort(), zero, zero.toShort()), Any::class.java, Any::class.java)
                        cache[-1394834828] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                cursorA = (cursorB + 95) % 128
            }
        }

        init {
            initBytes()
            initSeed()
            flagIndex = (counter + 23) % 128
        }

        // Builds a reflective member name from the encoded byte table.
        private fun decodeName(start: Short, position: Byte, length: Short): String {
            // A start of 0 gives a first byte of 68, and a start of 1 gives 118.
            var index = start * 50 + 68
            // A length of 0 gives a one-byte name.
            val name = ByteArray(1 - length * 2)
            // A position of 0 gives subSeed 3, and a position of 1 gives -1.
            var subSeed = 3 - position * 4

            if (encodedBytes == null) {
                index += subSeed
            }
            var i = 0
            while (true) {
                val j = i + 1
                name[i] = index.toByte()
                // Each byte is written before the size check, so a one-byte name finishes in the
                // first pass and never reads encodedBytes.
                if (j == name.size) {
                    break
                }
                subSeed += 1
                // Each further byte adds the next delta from encodedBytes, starting at subSeed +
                // 1.
                index += encodedBytes!![subSeed]
                i = j
            }

            // This constructor's high-byte argument is 0, so each byte becomes a char with code
            // 0–255.
            @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
            return java.lang.String(name, 0).toString()
        }

        fun initBytes() {
            encodedBytes = byteArrayOf()
            mask = 207
        }

        fun initSeed() {
            seed = -655079519433898364L
        }
    }

}
