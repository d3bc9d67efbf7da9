/*
 * Implements Logger2.log by writing "host result" to DebugLog under a tag that decryptHeaderValue
 * decodes anew on every call. decryptHeaderValue runs a keyed character stream: four helper
 * methods are found by reflection and cached in ReflectionCache.methods, with method names built
 * by decodeBytes from cipherBytes. Two working key arrays change after each character, so every
 * output character depends on all earlier steps. Companion counters are shared across instances
 * and advance modulo 128.
 */
package com.fennevio.androidsdk.goid.internal

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import logging.LogResult
import logging.Logger2
import java.lang.reflect.Method

class RequestBodyCompanion : Logger2 {

    override fun log(host: String, result: LogResult) {
        val intOffset = (KeyEvent.getMaxKeyCode() shr 16) - 2029960402
        val by = (KeyEvent.getMaxKeyCode() shr 16).toChar()
        val os = arrayOfNulls<Any>(1)
        decryptHeaderValue("\u0000\u0000\u0000\u0000", "", "", intOffset, by, os)
        val tag: String = (os[0] as String).intern()
        // The message uses LogResult's toString.
        val msg: String = "$host $result"
        DebugLog.write(tag, msg)
        branchSeed = (branchState + 45) % 128
    }

    companion object {
        @JvmField
        var cipherBytes: ByteArray? = null

        @JvmField
        var cipherSeed: Int = 0

        init {
            initCipher()
        }

        private var rotationA: Int = 0

        private var rotationB: Int = 1

        private var branchSeed: Int = 0

        private var branchState: Int = 1

        /**
         * intKey, longKey and charKey are stored masked. Each is XORed with the same 64-bit
         * constant when used in the output step.
         */
        private var intKey: Int = 270920021

        private var longKey: Long = -596759308639278763L

        private var charKey: Char = '\uec1f'

        // Decodes an obfuscated string with a keyed character stream driven by cached reflective helpers.
        private fun decryptHeaderValue(s: String?, s1: String?, s2: String?, length: Int, by: Char, os: Array<Any?>) {
            // s2 supplies the input text, s1 the seed characters and s the key characters. A null
            // in any of them fails at the !! uses below.
            val str: CharArray? = if (s2 != null) {
                rotationA = (rotationB + 115) % 128
                s2.toCharArray()
            } else {
                null
            }
            val seedChars: CharArray? = if (s1 != null) {
                val i1 = rotationB + 55
                rotationA = i1 % 128
                if (i1 % 2 != 0) {
                    s1.toCharArray()
                    throw NullPointerException()
                }
                s1.toCharArray()
            } else {
                null
            }
            val keyChars: CharArray? = if (s != null) {
                val i1 = rotationA + 59
                rotationB = i1 % 128
                if (i1 % 2 == 0) {
                    s.toCharArray()
                    throw NullPointerException()
                }
                s.toCharArray()
            } else {
                null
            }

            // The helpers receive headers as an argument, and its position field is the cursor
            // over the input.
            val headers = KeyStreamState()
            val seedSize = seedChars!!.size
            val mediaType = CharArray(seedSize)
            val keySize = keyChars!!.size
            val yChQ = CharArray(keySize)
            // The working copies leave the caller's arrays untouched. Because of the two edits
            // below, s1 must have at least one character and s at least three.
            System.arraycopy(seedChars, 0, mediaType, 0, seedSize)
            System.arraycopy(keyChars, 0, yChQ, 0, keySize)
            mediaType[0] = (mediaType[0].code xor by.code).toChar()
            yChQ[2] = (yChQ[2].code + length).toChar()
            val count = str!!.size
            val mode = CharArray(count)

            headers.position = 0
            // Each pass decodes one character at headers.position into mode.
            while (headers.position < count) {
                val map = ReflectionCache.methods
                // The first helper maps the state to an index into yChQ.
                val intValue = try {
                    var method = map[2095955704]
                    if (method == null) {
                        val c1 = ReflectionCache.loadClass(
                            3695 - KeyEvent.getModifierMetaStateMask().toByte(),
                            (46049 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
                            TextUtils.indexOf("", "") + 47
                        ) as Class<*>
                        val b1: Byte = 0
                        val os2 = arrayOfNulls<Any>(1)
                        decodeBytes(b1.toShort(), b1.toInt(), b1.toShort(), os2)
                        method = c1.getMethod(os2[0] as String, Any::class.java)
                        map[2095955704] = method
                    }
                    (method as Method).invoke(null, headers) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The second helper gives the index into mediaType that receives this step's
                // updates.
                val intValue1 = try {
                    var method = map[1960578154]
                    if (method == null) {
                        val i1 = Color.argb(0, 0, 0, 0) + 2691
                        val c1 = (64904 - Color.argb(0, 0, 0, 0)).toChar()
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val c2 = ReflectionCache.loadClass(
                            i1,
                            c1,
                            46 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
                        ) as Class<*>
                        val b1: Byte = 0
                        val b2 = (b1 + 2).toByte()
                        val os2 = arrayOfNulls<Any>(1)
                        decodeBytes(b1.toShort(), b2.toInt(), (b2 - 2).toShort(), os2)
                        method = c2.getMethod(os2[0] as String, Any::class.java)
                        map[1960578154] = method
                    }
                    (method as Method).invoke(null, headers) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // position % 4 cycles through the first four seed characters, so s1 needs at least
                // four characters once the input is that long.
                val iec = mediaType[headers.position % 4].code * 32718
                val obChQ = yChQ[intValue]
                try {
                    val args = arrayOf<Any?>(headers, iec, obChQ.code)
                    var method = map[-1349763795]
                    if (method == null) {
                        val i2 = (ViewConfiguration.getWindowTouchSlop() shr 8) + 3649
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val c2 = ReflectionCache.loadClass(
                            i2,
                            ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 20174).toChar(),
                            47 - (ViewConfiguration.getEdgeSlop() shr 16)
                        ) as Class<*>
                        val b1: Byte = 0
                        val os2 = arrayOfNulls<Any>(1)
                        decodeBytes(b1.toShort(), b1.toInt() or 6, b1.toShort(), os2)
                        val name = os2[0] as String
                        method = c2.getMethod(
                            name, Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        )
                        map[-1349763795] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val iedp = mediaType[intValue1].code * 32718
                val ch = yChQ[intValue]
                val charValue = try {
                    val args = arrayOf<Any?>(iedp, ch.code)
                    var method = map[-1521348119]
                    if (method == null) {
                        val c3 = ReflectionCache.loadClass(
                            ExpandableListView.getPackedPositionGroup(0L) + 3743,
                            (View.resolveSize(0, 0) + 58686).toChar(),
                            TextUtils.lastIndexOf("", '0', 0) + 46
                        ) as Class<*>
                        val b1: Byte = 0
                        val b2 = (b1 + 5).toByte()
                        val os2 = arrayOfNulls<Any>(1)
                        decodeBytes(b1.toShort(), b2.toInt(), (b2 - 5).toShort(), os2)
                        val name = os2[0] as String
                        method = c3.getMethod(name, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        map[-1521348119] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Both key arrays are rewritten at intValue1, and the next character is decoded
                // with the updated keys.
                yChQ[intValue1] = charValue
                mediaType[intValue1] = headers.keyChar
                val position = headers.position
                val c3 = str[position]
                // The output is the low 16 bits of the masked seed character XOR the input
                // character, further XORed with the unmasked longKey and with intKey and charKey
                // after their int and char truncations.
                val l = (mediaType[intValue1].code xor c3.code).toLong() xor
                    (longKey xor 0xF7B7E292_1025E955UL.toLong())
                mode[position] = ((intKey.toLong() xor 0xF7B7E292_1025E955UL.toLong()).toInt().toLong() xor l xor
                    (charKey.code.toLong() xor 0xF7B7E292_1025E955UL.toLong()).toInt().toChar().code.toLong())
                    .toInt().toChar()
                headers.position = position + 1
            }
            os[0] = String(mode)
        }

        /**
         * This advances the counter. When EnvironmentCheck reports detection, it calls
         * DetectionHandler.handle and advances the counter again.
         */
        private fun checkGuard() {
            branchState = (branchSeed + 115) % 128
            if (EnvironmentCheck.instance.isDetected()) {
                DetectionHandler.handle()
                branchState = (branchSeed + 65) % 128
            }
        }

        // Builds a method name from the running sum over cipherBytes.
        private fun decodeBytes(len: Short, offset: Int, count: Short, os: Array<Any?>) {
            // The size is 1-4*count and the start value is offset+114. The callers all pass len
            // and count 0, so each name is one byte long and the names differ only by offset (0,
            // 2, 6 or 5).
            var i1 = 3 - len * 4
            val size = 1 - count * 4
            var i3 = offset + 114
            val readAndInitDataClass: ByteArray? = cipherBytes
            val array = ByteArray(size)
            val last = size - 1
            var i5 = 0
            // A null cipherBytes adds last to the start value.
            if (readAndInitDataClass == null) {
                i3 += last
            }
            while (true) {
                i1++
                array[i5] = i3.toByte()
                // A one-byte name returns here, before cipherBytes is indexed.
                if (i5 == last) {
                    os[0] = String(array, Charsets.ISO_8859_1)
                    return
                }
                i5++
                i3 += readAndInitDataClass!![i1]
            }
        }

        @JvmStatic
        fun initCipher() {
            cipherBytes = byteArrayOf()
            cipherSeed = 84
        }
    }
}
