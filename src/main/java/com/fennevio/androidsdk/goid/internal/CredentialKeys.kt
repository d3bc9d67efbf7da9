/*
 * Holds three nullable key objects (a CredentialKey, an AuthKey and a CredentialDataKey) that Gson
 * maps from the JSON names in their SerializedName annotations, with equals and hashCode based on
 * those three values. The public no-argument constructor delegates through a private Byte
 * constructor, which fills every field with a new key built from a zero byte. toString builds its
 * field labels at run time through decode. decode walks the data chars while helper methods,
 * looked up by reflection and cached in ReflectionCache.methodCache, advance a shared DecodeState
 * and supply the mixing values. decodeName produces the names used for those lookups.
 */
package com.fennevio.androidsdk.goid.internal

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method

/**
 * The primary constructor is private, so code outside the class can create instances only through
 * the no-argument constructor.
 */
class CredentialKeys private constructor(
    credential: CredentialKey?,
    auth: AuthKey?,
    credentialData: CredentialDataKey?
) {
    companion object {
        // Key parts mixed into every decoded character.
        private const val KEY_INT = -705095417
        private const val KEY_LONG = -596759308639278763L
        private const val KEY_CHAR = '\ue955'

        // Same bits as 0xf7b7e2921025e955.
        private const val KEY_MASK = -0x8481d6defda16abL

        // Step table for the reflective method names.
        private val methodNameData: ByteArray? = byteArrayOf()

        // Decodes an obfuscated string; the per-character key schedule comes from reflectively loaded helpers.
        private fun decode(keyText: String, seedText: String, data: String, offset: Int, mask: Char, out: Array<Any?>) {
            val dataChars = data.toCharArray()
            val seed = seedText.toCharArray()
            val keySource = keyText.toCharArray()
            val state = DecodeState()
            val work = CharArray(seed.size)
            val key = CharArray(keySource.size)
            System.arraycopy(seed, 0, work, 0, seed.size)
            System.arraycopy(keySource, 0, key, 0, keySource.size)
            work[0] = (work[0].code xor mask.code).toChar()
            key[2] = (key[2].code + offset).toChar()
            val result = CharArray(dataChars.size)
            state.index = 0
            // state.index is the cursor shared with the reflective helpers; each pass produces
            // exactly one result char at that index and then advances it by one.
            while (state.index < dataChars.size) {
                val methodCache = ReflectionCache.methodCache
                val keyPos = try {
                    // Each helper Method is resolved once under a fixed int key in methodCache and
                    // reused on later passes and later decode calls; the arguments to loadClass
                    // come from platform calls on fixed inputs.
                    var method = methodCache[2095955704]
                    if (method == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val owner = ReflectionCache.loadClass(
                            uptimeMillis.compareTo(0L) + 3695,
                            (46049 - KeyEvent.getDeadChar(0, 0)).toChar(),
                            47 - ExpandableListView.getPackedPositionGroup(0L)
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 0, name)
                        method = owner.getMethod(name[0] as String, Any::class.java)
                        methodCache[2095955704] = method
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException, so
                    // rethrowing the cause surfaces the helper's own exception; any other failure
                    // propagates as it is.
                    throw e.cause ?: e
                }

                val workPos = try {
                    var method = methodCache[1960578154]
                    if (method == null) {
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val elapsedRealtimeNanosAgain = SystemClock.elapsedRealtimeNanos()
                        val owner = ReflectionCache.loadClass(
                            2692 - elapsedRealtimeNanos.compareTo(0L),
                            (64905 - zoomControlsTimeout.compareTo(0L)).toChar(),
                            elapsedRealtimeNanosAgain.compareTo(0L) + 45
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 2, name)
                        method = owner.getMethod(name[0] as String, Any::class.java)
                        methodCache[1960578154] = method
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // Only the first four work slots are read here, because index modulo 4 cycles 0,
                // 1, 2, 3; this product and the key char at keyPos go to a helper that takes the
                // state as its first argument.
                val product = work[state.index % 4].code * 32718
                val keyValue = key[keyPos]
                try {
                    var method = methodCache[-1349763795]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            TextUtils.getTrimmedLength("") + 3649,
                            (KeyEvent.getDeadChar(0, 0) + 20174).toChar(),
                            47 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 6, name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Int::class.java, Int::class.java)
                        methodCache[-1349763795] = method
                    }
                    (method as Method).invoke(null, state, product, keyValue.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // Read after the previous helper call, so this uses the slot chosen by workPos
                // together with the same key char.
                val nextProduct = work[workPos].code * 32718
                val nextKeyValue = key[keyPos]
                val nextKey = try {
                    var method = methodCache[-1521348119]
                    if (method == null) {
                        val threadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val owner = ReflectionCache.loadClass(
                            threadTimeMillis.compareTo(-1L) + 3742,
                            ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 58686).toChar(),
                            Color.rgb(0, 0, 0) + 16777261
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 5, name)
                        method = owner.getMethod(name[0] as String, Int::class.java, Int::class.java)
                        methodCache[-1521348119] = method
                    }
                    (method as Method).invoke(null, nextProduct, nextKeyValue.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // The returned char replaces key at workPos, and state.current (as left after the
                // helper calls) replaces work at workPos; later passes read these updated arrays,
                // so each output char depends on the steps before it.
                key[workPos] = nextKey
                work[workPos] = state.current
                val index = state.index
                val dataChar = dataChars[index]
                // The three constant terms are the same for every char, so each output char is the
                // data char XORed with work[workPos] and one fixed value. Converting through Int
                // to Char keeps only the low 16 bits.
                val mixed = work[workPos].code.toLong() xor dataChar.code.toLong() xor
                        (KEY_LONG xor KEY_MASK) xor
                        (KEY_INT.toLong() xor KEY_MASK).toInt().toLong() xor
                        (KEY_CHAR.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()
                result[index] = mixed.toInt().toChar()
                state.index = index + 1
            }
            // The result has exactly as many chars as data.
            out[0] = String(result)
        }

        // Builds a short method name for the reflective lookups.
        private fun decodeName(start: Int, lengthSeed: Int, base: Int, out: Array<Any?>) {
            var index = start * 4 + 4
            val length = 1 - lengthSeed * 2
            val data = methodNameData
            var value = base + 114
            val bytes = ByteArray(length)
            var pos = -1
            val last = length - 1
            if (data == null) {
                var next = index
                next++
                pos = -1
                value = -index + value
                index = next
            }
            while (true) {
                pos++
                bytes[pos] = value.toByte()
                if (pos == last) {
                    // Each byte becomes one char with a zero high byte.
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                // Reached only for names longer than one char; each later byte is the previous
                // value minus the next step, read from methodNameData starting at offset start * 4
                // + 4.
                val step = data!![index]
                index++
                value = -step + value
            }
        }
    }

    /**
     * Gson reads and writes each of these fields under its annotated JSON name instead of the
     * Kotlin field name.
     */
    @field:SerializedName("credentialKey")
    private var credentialField: CredentialKey? = credential

    @field:SerializedName("authKey")
    private var authField: AuthKey? = auth

    @field:SerializedName("credentialDataKey")
    private var credentialDataField: CredentialDataKey? = credentialData

    /**
     * The marker byte only gives this constructor a signature distinct from the no-argument one;
     * each field receives its own new key object.
     */
    private constructor(marker: Byte) : this(CredentialKey(0.toByte()), AuthKey(0.toByte()), CredentialDataKey(0.toByte()))

    constructor() : this(0.toByte())

    val credential: CredentialKey?
        get() {
            return this.credentialField
        }

    val auth: AuthKey?
        get() {
            return this.authField
        }

    val credentialData: CredentialDataKey?
        get() {
            return this.credentialDataField
        }

    /**
     * Two instances are equal when all three fields match under ==, which calls each key's equals
     * and treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }

        if(!(other is CredentialKeys)) {
            return false
        }

        if(this.credentialField != other.credentialField) {
            return false
        }

        if(this.authField != other.authField) {
            return false
        }

        if(this.credentialDataField != other.credentialDataField) {
            return false
        }

        return true
    }

    /**
     * Combines the hashes as (c * 31 + a) * 31 + d, counting null as 0; for example, hashes 1, 2
     * and 3 give (1 * 31 + 2) * 31 + 3 = 1026.
     */
    override fun hashCode(): Int {
        var result = this.credentialField?.hashCode() ?: 0
        result = (result * 31 + (this.authField?.hashCode() ?: 0)) * 31
        return result + (this.credentialDataField?.hashCode() ?: 0)
    }

    /**
     * Appends a decoded label before each of the three fields and finishes with ')'. The offset
     * and mask arguments come from platform calls on fixed inputs; for example, Color.blue(0) is
     * 0, so offset is 1859879356.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val offset = 1859879356 - Color.blue(0)
        val mask = View.MeasureSpec.getSize(0).toChar()
        val prefix = arrayOfNulls<Any>(1)
        decode("\u0000\u0000\u0000\u0000", "",
                "",
                offset, mask, prefix)
        // Each decoded label is interned before it is appended, so equal labels share one String
        // instance.
        val withCredential = builder.append((prefix[0] as String).intern()).append(this.credentialField)
        val positionType = ExpandableListView.getPackedPositionType(0L)
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        // elapsedRealtimeNanos is positive on a running device, so compareTo returns 1 and the
        // mask is char 0.
        val authMask = (elapsedRealtimeNanos.compareTo(0L) - 1).toChar()
        val authLabel = arrayOfNulls<Any>(1)
        decode("\u0000\u0000\u0000\u0000", "", "",
                positionType, authMask, authLabel)
        val withAuth = withCredential.append((authLabel[0] as String).intern()).append(this.authField)
        val pidOffset = android.os.Process.myPid() shr 22
        val dataMask = (KeyEvent.getMaxKeyCode() shr 16).toChar()
        val dataLabel = arrayOfNulls<Any>(1)
        decode("\u0000\u0000\u0000\u0000", "",
                "",
                pidOffset, dataMask, dataLabel)
        return withAuth.append((dataLabel[0] as String).intern()).append(this.credentialDataField).append(')').toString()
    }
}
