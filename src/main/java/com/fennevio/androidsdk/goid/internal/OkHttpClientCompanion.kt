/*
 * Holds a list of algorithm identifiers that Gson reads from JSON, and supplies equals, hashCode
 * and toString over that list. The companion keeps counters shared by all instances, which each
 * method advances modulo 128. toString gets its text prefix from decryptString. decryptString
 * finds helper methods by reflection and caches each one in ReflectionCache.methods under an
 * integer key, so only the first call pays for the lookup. decodeBytes builds method names from
 * cipherBytes, which initCipher assigns when the companion class loads.
 */
package com.fennevio.androidsdk.goid.internal

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method

class OkHttpClientCompanion {

    /**
     * Gson fills this from the key "alg" or, failing that, "proof_type", and writes it back as
     * "alg". It stays null when neither key is present.
     */
    @field:SerializedName(value = "alg", alternate = ["proof_type"])
    private var algorithms: List<String>? = null

    /**
     * @return A [Boolean] value indicating if the right-hand object is equal to the current object.
     */
    override fun equals(other: Any?): Boolean {
        // This updates the shared counter, and the parity of i picks the branch. For example, with
        // branchState 1, i is 2, branchSeed becomes 2 and the else branch runs.
        val i = branchState + 1
        val i1 = i % 128
        branchSeed = i1
        if (i % 2 != 0) {
            val trap = 1 / 0
            if (this === other) {
                branchState = (i1 + 5) % 128
                return true
            }
        } else if (this === other) {
            branchState = (i1 + 5) % 128
            return true
        }
        // A null argument or an object of any other type is unequal.
        if (other !is OkHttpClientCompanion) return false
        // This uses List equality, so elements are compared in order and two null lists count as
        // equal.
        if (algorithms != other.algorithms) return false
        branchSeed = (branchState + 105) % 128
        return true
    }

    /**
     * Every instance returns the constant 0, which satisfies the contract that equal objects have
     * equal hashes. The only other effect is the counter update.
     */
    override fun hashCode(): Int {
        branchSeed = (branchState + 71) % 128
        return 0
    }

    override fun toString(): String {
        val builder = StringBuilder()
        // For any touch slop below 256 the shift yields 0, so index is 20. In the same way, for a
        // fading-edge length below 65536, byteVar is 40.
        val index: Int = 20 - (ViewConfiguration.getWindowTouchSlop() shr 8)
        val byteVar: Byte = (40 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toByte()
        val os = arrayOfNulls<Any>(1)
        // The decoded prefix comes back in os[0] rather than as a return value.
        decryptString("", index, byteVar, os)
        // If algorithms is null, StringBuilder.append writes "null".
        val result = builder.append((os[0] as String).intern()).append(algorithms).append(')').toString()
        branchState = (branchSeed + 73) % 128
        return result
    }

    companion object {
        @JvmField
        var cipherBytes: ByteArray? = null

        @JvmField
        var cipherSeed: Int = 0

        /**
         * Kotlin runs companion initializers in textual order. So this runs after cipherBytes and
         * cipherSeed get their defaults and before the counters below are set. initCipher touches
         * only those two fields.
         */
        init {
            initCipher()
        }

        /**
         * rotationA and rotationB are shared, unsynchronized state stepped by decryptString. Only
         * their parity and their modulo-128 values steer branches.
         */
        private var rotationA: Int = 0

        private var rotationB: Int = 1

        private var branchSeed: Int = 0

        private var branchState: Int = 1

        /**
         * This is passed through the reflective helper to produce charC, the row width used to
         * index the substitution table.
         */
        private var keySeed: Char = '\uef21'

        /**
         * This is the source of the substitution table. decryptString maps each entry through a
         * cached helper before using it.
         */
        private var charTable: CharArray? = charArrayOf()

        // Decodes an obfuscated string with a pair-substitution table resolved through cached reflective helpers.
        private fun decryptString(s: String?, index: Int, offset: Byte, os: Array<Any?>) {
            // A null s leaves str null. Only index 0 then avoids a NullPointerException at the
            // str!! uses below, and with index 0 the result is an empty string.
            val str: CharArray? = if (s != null) {
                val i1 = rotationA + 33
                rotationB = i1 % 128
                if (i1 % 2 == 0) {
                    s.toCharArray()
                    throw NullPointerException()
                }
                s.toCharArray()
            } else {
                null
            }
            // obj carries the cursor and the current character pair into the helpers. The code
            // later reads firstRow, secondRow, getter and mode back from it.
            val obj = PairCipherState()
            var table: CharArray? = charTable
            var i = 1
            if (table != null) {
                val i2 = rotationB + 31
                rotationA = i2 % 128
                val length = table.size
                val cs1 = CharArray(length)
                if (i2 % 2 == 0) {
                    i = 0
                }
                while (i < length) {
                    rotationB = (rotationA + 77) % 128
                    val char = table[i]
                    // This site and the charC lookup below share cache key 1476511218, so
                    // whichever runs first fills the entry for both.
                    val charValue = try {
                        val map = ReflectionCache.methods
                        var method = map[1476511218]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                4062 - TextUtils.indexOf("", '0'),
                                ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 23931).toChar(),
                                TextUtils.indexOf("", '0', 0, 0) + 63
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            map[1476511218] = method
                        }
                        (method as Method).invoke(null, char.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps a helper's exception in InvocationTargetException.
                        // Unwrapping its cause rethrows the helper's own exception, or e itself
                        // when there is no cause.
                        throw e.cause ?: e
                    }
                    cs1[i] = charValue
                    i++
                }
                rotationB = (rotationA + 29) % 128
                table = cs1
            }

            val charC = try {
                val map = ReflectionCache.methods
                var method = map[1476511218]
                if (method == null) {
                    // getThreadPriority lies in -20..19, so adding 20 and shifting right by 6
                    // gives 0 and i2 is 4063. Color.alpha(0) and PointF.length(0,0) are both 0.
                    val i2 = 4063 - ((Process.getThreadPriority(0) + 20) shr 6)
                    val c1 = (Color.alpha(0) + 23931).toChar()
                    val length = PointF.length(0.0f, 0.0f)
                    method = (ReflectionCache.loadClass(
                        i2,
                        c1,
                        62 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    map[1476511218] = method
                }
                (method as Method).invoke(null, keySeed.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // For an odd index, the last character is only shifted by offset, and pairs cover the
            // first index-1 characters. For example, index 5 gives reRes[4]=str[4]-offset, and the
            // pairs are (0,1) and (2,3).
            val reRes = CharArray(index)
            val length2: Int
            if (index % 2 != 0) {
                length2 = index - 1
                reRes[length2] = (str!![length2].code - offset).toChar()
            } else {
                length2 = index
            }
            // With index 0 or 1 there is no full pair, so the pair loop is skipped.
            if (length2 > 1) {
                rotationB = (rotationA + 97) % 128
                obj.position = 0
                while (obj.position < length2) {
                    var position = obj.position
                    val c1 = str!![position]
                    obj.firstChar = c1
                    val c2 = str[position + 1]
                    obj.secondChar = c2
                    // An identical pair is shifted by offset character by character, with no table
                    // lookup.
                    if (c1 == c2) {
                        reRes[position] = (c1.code - offset).toChar()
                        position++
                        reRes[position] = (c2.code - offset).toChar()
                    } else {
                        val map = ReflectionCache.methods
                        val intValue = try {
                            val args = arrayOf<Any?>(
                                obj, obj, charC.code, obj, obj, charC.code, obj,
                                obj, charC.code, obj, obj, charC.code, obj
                            )
                            var method = map[-1683347179]
                            if (method == null) {
                                val c3 = ReflectionCache.loadClass(
                                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 4651,
                                    (41562 - TextUtils.indexOf("", '0', 0)).toChar(),
                                    56 - TextUtils.getCapsMode("", 0, 0)
                                ) as Class<*>
                                val objectType = Any::class.java
                                val intType = Int::class.javaPrimitiveType
                                method = c3.getMethod(
                                    "", objectType, objectType, intType, objectType, objectType, intType, objectType,
                                    objectType, intType, objectType, objectType, intType, objectType
                                )
                                map[-1683347179] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val column2 = obj.getter
                        // When the helper result matches obj.getter, a third helper supplies the
                        // first character's table index. The second character uses
                        // secondRow*charC+getter.
                        if (intValue == column2) {
                            rotationA = (rotationB + 59) % 128
                            val intValue1 = try {
                                val args = arrayOf<Any?>(
                                    obj, obj, charC.code, charC.code, obj, obj,
                                    charC.code, charC.code, obj, charC.code, obj
                                )
                                var method = map[1253598667]
                                if (method == null) {
                                    val i8 = 1415 - Color.blue(0)
                                    val c3 = TextUtils.indexOf("", "", 0).toChar()
                                    val maxVolume = AudioTrack.getMaxVolume()
                                    val c4 = ReflectionCache.loadClass(
                                        i8,
                                        c3,
                                        58 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                                    ) as Class<*>
                                    val b2: Byte = 0
                                    val os2 = arrayOfNulls<Any>(1)
                                    // With all-zero arguments, decodeBytes produces this helper's
                                    // method name.
                                    decodeBytes(b2.toInt(), b2.toShort(), b2.toInt(), os2)
                                    val name = os2[0] as String
                                    val objectType = Any::class.java
                                    val intType = Int::class.javaPrimitiveType
                                    method = c4.getMethod(
                                        name, objectType, objectType, intType, intType, objectType, objectType,
                                        intType, intType, objectType, intType, objectType
                                    )
                                    map[1253598667] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val i8 = obj.secondRow * charC.code + obj.getter
                            val position1 = obj.position
                            reRes[position1] = table!![intValue1]
                            reRes[position1 + 1] = table[i8]
                        } else {
                            val cs3 = obj.firstRow
                            val obVar2 = obj.secondRow
                            // When both characters share a row, mode and getter are first advanced
                            // through IndexMath.advance using charC. They are then used as the
                            // columns in their rows.
                            if (cs3 == obVar2) {
                                val i6 = IndexMath.advance(obj.mode, charC.code, 1, charC.code)
                                obj.mode = i6
                                val i7 = IndexMath.advance(column2, charC.code, 1, charC.code)
                                obj.getter = i7
                                val position1 = obj.position
                                reRes[position1] = table!![cs3 * charC.code + i6]
                                reRes[position1 + 1] = table[obVar2 * charC.code + i7]
                            } else {
                                // When the rows differ, the first character takes column getter in
                                // firstRow and the second takes column mode in secondRow.
                                val i6 = obVar2 * charC.code + obj.mode
                                val position1 = obj.position
                                reRes[position1] = table!![cs3 * charC.code + column2]
                                reRes[position1 + 1] = table[i6]
                            }
                        }
                    }
                    // The cursor moves by two because each step consumes a pair.
                    obj.position += 2
                }
            }

            // Every output character is XORed with 13722 at the end, including an unpaired last
            // character.
            for (i2 in 0 until index) {
                reRes[i2] = (reRes[i2].code xor 13722).toChar()
            }
            os[0] = String(reRes)
        }

        // Builds a method name from the running sum over cipherBytes.
        private fun decodeBytes(i: Int, s: Short, offset: Int, os: Array<Any?>) {
            // Reading starts at cipherBytes[4-3s], the value starts at offset*2+99, and the length
            // is 1-3i. With the all-zero call, the length is 1.
            var i2 = 4 - s * 3
            var intOffset: Int = offset * 2 + 99
            val readAndInitDataClass: ByteArray? = cipherBytes
            val length = 1 - i * 3
            val array = ByteArray(length)
            var i3 = -1
            val last = length - 1
            // A null cipherBytes moves the start value to last minus the initial index.
            if (readAndInitDataClass == null) {
                val i7 = i2
                i2++
                intOffset = last - i7
            }
            while (true) {
                i3++
                array[i3] = intOffset.toByte()
                // When length is 1, the loop stores one byte and returns before indexing
                // cipherBytes.
                if (i3 == last) {
                    // ISO_8859_1 maps each byte to exactly one char in 0..255.
                    os[0] = String(array, Charsets.ISO_8859_1)
                    return
                }
                val b1 = readAndInitDataClass!![i2]
                i2++
                intOffset += -b1
            }
        }

        @JvmStatic
        fun initCipher() {
            cipherBytes = byteArrayOf()
            cipherSeed = 70
        }
    }
}
