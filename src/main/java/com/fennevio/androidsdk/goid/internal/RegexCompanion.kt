/*
 * Decodes an embedded PKCS#8 private key and an X.509 certificate from a packed character table at
 * runtime. The init block runs initEncodedStrings and loadTables first; this must happen before
 * any decode, because decodeChars dereferences charTable with !! and reads seed. decodeChars turns
 * a slice of charTable into a String through static methods looked up by reflection and cached in
 * ReflectionCache.methodCache; decodeMethodName supplies their names from encodedStrings.
 * parsePrivateKey passes decoded text through readEncodedKey into KeyFactory, and parseCertificate
 * passes decoded text into CertificateFactory. keyPair and loadCertificate are the entry points,
 * and each call decodes again.
 */
package com.fennevio.androidsdk.goid.internal

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.KeyPair
import java.security.PrivateKey
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import kotlin.text.Charsets

object RegexCompanion {
    /**
     * Exposed to Java as a plain static field; decodeMethodName reads it as its byte table.
     */
    @JvmField
    var encodedStrings: ByteArray? = null
    /**
     * Its low bit picks the first argument to decodeMethodName inside decodeChars.
     */
    @JvmField
    var encodedLength = 0
    /**
     * Source characters for decodeChars; stays null until loadTables runs.
     */
    private var charTable: CharArray? = null
    /**
     * Passed unchanged into every per-character mixing call in decodeChars.
     */
    private var seed: Long = 0
    private var cycleIndexA: Int = 0
    private var cycleIndexB: Int = 1
    private var counterA: Int = 0
    private var counterB: Int = 1

    init {
        initEncodedStrings()
        cycleIndexA = 0
        cycleIndexB = 1
        counterA = 0
        counterB = 1
        loadTables()
        SystemClock.elapsedRealtime()
        MotionEvent.axisFromString("")
        ViewConfiguration.getTapTimeout()
        PointF.length(0f, 0f)
        KeyEvent.keyCodeFromString("")
        KeyEvent.getMaxKeyCode()
        counterB = (counterA + 87) % 128
    }

    // Decodes a string of the given length from the character table, starting at offset.
    private fun decodeChars(offset: Int, key: Char, length: Int, result: Array<Any?>) {
        // holder.index is the loop cursor for both passes; the reflected method invoked with the
        // holder twice is the only step that moves it.
        val holder = IndexHolder()
        // One Long per output character; only its low 16 bits survive into the string.
        val keys = LongArray(length)
        holder.index = 0
        while (true) {
            val index = holder.index
            if (index >= length) {
                break
            }
            cycleIndexA = (cycleIndexB + 111) % 128
            // Reads at offset + index, so offset + length must not exceed the table size of 1367.
            val encoded = charTable!![offset + index]
            val decoded = try {
                val args = arrayOf<Any?>(encoded.code)
                // The method is looked up once under a fixed cache key; later characters and later
                // calls reuse it without loading the class again.
                var method = ReflectionCache.methodCache[501899639]
                if (method == null) {
                    val target = ReflectionCache.loadClass(
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 3602,
                        (View.MeasureSpec.makeMeasureSpec(0, 0) + 4270).toChar(),
                        47 - Gravity.getAbsoluteGravity(0, 0)
                    ) as Class<*>
                    // With encodedLength at 199, first is 1 and second is 0, so decodeMethodName
                    // gets 1, 0, 0 and builds a one-byte name of value 67 - 2 = 65.
                    val first = (encodedLength and 1).toByte()
                    val second = (first - 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(first.toShort(), second, second.toInt(), name)
                    method = target.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    ReflectionCache.methodCache.put(501899639, method)
                }
                (method as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                // Method.invoke wraps thrown exceptions, so the cause is rethrown and callers see
                // the invoked method's own exception; a failure with no cause is rethrown as it
                // is.
                throw e.cause ?: e
            }
            val position = holder.index.toLong()
            val currentSeed = seed
            val mixed = try {
                // The first result, the position as a Long, the shared seed and the caller's key
                // char code all go into the second lookup.
                val args = arrayOf<Any?>(decoded, position, currentSeed, key.code)
                var method = ReflectionCache.methodCache[-1909766647]
                if (method == null) {
                    val target = ReflectionCache.loadClass(
                        4398 - Gravity.getAbsoluteGravity(0, 0),
                        TextUtils.getOffsetAfter("", 0).toChar(),
                        TextUtils.getCapsMode("", 0, 0) + 60
                    ) as Class<*>
                    val longType = Long::class.javaPrimitiveType
                    method = target.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                    ReflectionCache.methodCache.put(-1909766647, method)
                }
                (method as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            keys[index] = mixed
            // This call must advance holder.index, or the loop never reaches length.
            try {
                val args = arrayOf<Any?>(holder, holder)
                var method = ReflectionCache.methodCache[-1671465190]
                if (method == null) {
                    val target = ReflectionCache.loadClass(
                        (ViewConfiguration.getTouchSlop() shr 8) + 2784,
                        TextUtils.indexOf("", "", 0).toChar(),
                        45 - TextUtils.lastIndexOf("", '0', 0, 0)
                    ) as Class<*>
                    val first: Byte = 0
                    val second = first
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(first.toShort(), second, second.toInt(), name)
                    method = target.getMethod(name[0] as String, Any::class.java, Any::class.java)
                    ReflectionCache.methodCache.put(-1671465190, method)
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The second pass narrows each key to a char through toInt().toChar(), keeping the low 16
        // bits.
        val chars = CharArray(length)
        holder.index = 0
        cycleIndexA = (cycleIndexB + 33) % 128
        while (true) {
            val index = holder.index
            if (index >= length) {
                // Output goes through a one-slot array; callers cast result[0] to String.
                result[0] = String(chars)
                return
            }
            // With cycleIndexB at 1, parity is 112, which is even, so the first branch runs.
            val parity = cycleIndexB + 111
            cycleIndexA = parity % 128
            if (parity % 2 == 0) {
                chars[index] = keys[index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(holder, holder)
                    var method = ReflectionCache.methodCache[-1671465190]
                    if (method == null) {
                        val target = ReflectionCache.loadClass(
                            2784 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            TextUtils.indexOf("", "", 0, 0).toChar(),
                            46 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                        ) as Class<*>
                        val first: Byte = 0
                        val second = first
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(first.toShort(), second, second.toInt(), name)
                        method = target.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        ReflectionCache.methodCache.put(-1671465190, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                continue
            }
            chars[index] = keys[index].toInt().toChar()
            try {
                val args = arrayOf<Any?>(holder, holder)
                var method = ReflectionCache.methodCache[-1671465190]
                if (method == null) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val target = ReflectionCache.loadClass(
                        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 2783,
                        Color.argb(0, 0, 0, 0).toChar(),
                        (Process.myPid() shr 22) + 46
                    ) as Class<*>
                    val first: Byte = 0
                    val second = first
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(first.toShort(), second, second.toInt(), name)
                    method = target.getMethod(name[0] as String, Any::class.java, Any::class.java)
                    ReflectionCache.methodCache.put(-1671465190, method)
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val trap = 97 / 0
        }
    }

    /**
     * Reads the whole stream into memory and decodes it as US-ASCII.
     */
    private fun readEncodedKey(inputStream: InputStream): ByteArray {
        var encodedData: String = inputStream.readBytes().toString(Charsets.US_ASCII)
        val first = arrayOfNulls<Any>(1)
        decodeChars(
            Color.blue(0) + 1021,
            (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
            (Process.myPid() shr 22) + 26,
            first
        )
        // Removes every occurrence of each decoded marker; six markers are stripped in this fixed
        // order before the Base64 step.
        encodedData = encodedData.replace((first[0] as String).intern(), "")
        val second = arrayOfNulls<Any>(1)
        decodeChars(
            (ViewConfiguration.getEdgeSlop() shr 16) + 1047,
            (6472 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
            KeyEvent.getModifierMetaStateMask().toByte() + 28,
            second
        )
        encodedData = encodedData.replace((second[0] as String).intern(), "")
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val third = arrayOfNulls<Any>(1)
        decodeChars(
            1074 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
            ((ViewConfiguration.getTapTimeout() shr 16) + 36143).toChar(),
            (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 1,
            third
        )
        encodedData = encodedData.replace((third[0] as String).intern(), "")
        val fourth = arrayOfNulls<Any>(1)
        decodeChars(
            1075 - ((Process.getThreadPriority(0) + 20) shr 6),
            (41398 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
            (ViewConfiguration.getJumpTapTimeout() shr 16) + 1,
            fourth
        )
        encodedData = encodedData.replace((fourth[0] as String).intern(), "")
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val fifth = arrayOfNulls<Any>(1)
        decodeChars(
            1077 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
            (KeyEvent.normalizeMetaState(0) + 54569).toChar(),
            24 - TextUtils.getTrimmedLength(""),
            fifth
        )
        encodedData = encodedData.replace((fifth[0] as String).intern(), "")
        val sixth = arrayOfNulls<Any>(1)
        decodeChars(
            1100 - TextUtils.getOffsetBefore("", 0),
            (TextUtils.indexOf("", "") + 28298).toChar(),
            25 - View.MeasureSpec.getMode(0),
            sixth
        )
        encodedData = encodedData.replace((sixth[0] as String).intern(), "")
        // The basic Base64 decoder throws IllegalArgumentException on any character outside its
        // alphabet, so the six removals must leave only Base64 text.
        val decoded = Base64.getDecoder().decode(encodedData)
        counterB = (counterA + 125) % 128
        return decoded
    }

    /**
     * Builds the private key from decoded text, with an algorithm name that is also decoded.
     */
    private fun parsePrivateKey(): PrivateKey {
        val encodedKey = arrayOfNulls<Any>(1)
        decodeChars(
            Color.argb(0, 0, 0, 0) + 1125,
            (Color.alpha(0) + 34235).toChar(),
            240 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
            encodedKey
        )
        // The decoded text is turned back into UTF-8 bytes so readEncodedKey can read it as a
        // stream.
        val bytes = (encodedKey[0] as String).intern().toByteArray(Charsets.UTF_8)
        val keySpec = PKCS8EncodedKeySpec(readEncodedKey(ByteArrayInputStream(bytes)))
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val algorithm = arrayOfNulls<Any>(1)
        decodeChars(
            1364 - TextUtils.lastIndexOf("", '0'),
            ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar(),
            2 - TextUtils.getTrimmedLength(""),
            algorithm
        )
        // getInstance throws NoSuchAlgorithmException if the decoded name has no provider, and
        // generatePrivate throws InvalidKeySpecException if the bytes are not a valid key for it.
        val key = KeyFactory.getInstance((algorithm[0] as String).intern()).generatePrivate(keySpec)
        counterB = (counterA + 23) % 128
        return key
    }

    /**
     * Decodes the certificate text and the certificate type name, then parses the text with
     * CertificateFactory.
     */
    private fun parseCertificate(): X509Certificate {
        val encodedCertificate = arrayOfNulls<Any>(1)
        decodeChars(
            TextUtils.indexOf("", '0', 0) + 1,
            (KeyEvent.normalizeMetaState(0) + 27911).toChar(),
            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1017,
            encodedCertificate
        )
        val bytes = (encodedCertificate[0] as String).intern().toByteArray(Charsets.UTF_8)
        val certStream = ByteArrayInputStream(bytes)
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val certificateType = arrayOfNulls<Any>(1)
        decodeChars(
            1017 - (ViewConfiguration.getWindowTouchSlop() shr 8),
            (33882 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
            (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 3,
            certificateType
        )
        val cf = CertificateFactory.getInstance((certificateType[0] as String).intern())
        // generateCertificate reads from the stream; the cast fails with ClassCastException if the
        // factory returns a non-X.509 type.
        val certificate = cf.generateCertificate(certStream) as X509Certificate
        counterA = (counterB + 73) % 128
        return certificate
    }

    /**
     * Public entry point; nothing is cached, so every call decodes and parses the certificate
     * again.
     */
    @JvmStatic
    fun loadCertificate(): X509Certificate {
        counterB = (counterA + 119) % 128
        val certificate = parseCertificate()
        counterB = (counterA + 95) % 128
        return certificate
    }

    // Decodes a reflective method name from the encoded byte table.
    private fun decodeMethodName(valueKey: Short, lengthKey: Byte, indexKey: Int, result: Array<Any?>) {
        val table = encodedStrings
        var value = 67 - valueKey * 2
        val size = 1 - lengthKey * 2
        var tableIndex = indexKey * 2 + 4
        val bytes = ByteArray(size)
        var position = -1
        val last = size - 1
        if (table == null) {
            value = last + -tableIndex
            tableIndex++
            position = -1
        }
        while (true) {
            position++
            bytes[position] = value.toByte()
            // A name of size 1 returns here on the first pass without touching the table.
            if (position == last) {
                result[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            val step = table!![tableIndex]
            tableIndex++
            value += -step
        }
    }

    @JvmStatic
    fun initEncodedStrings() {
        encodedStrings = ByteArray(0)
        encodedLength = 199
    }

    @JvmStatic
    fun loadTables() {
        val chars = CharArray(1367)
        ByteBuffer.wrap("".toByteArray(Charsets.ISO_8859_1)).asCharBuffer().get(chars, 0, 1367)
        charTable = chars
        seed = 7489873280835913763L
    }

    /**
     * Builds a KeyPair with a null public key, so getPublic on the result returns null and only
     * getPrivate carries the decoded key.
     */
    fun keyPair(): KeyPair {
        val pair = KeyPair(null, parsePrivateKey())
        val parity = counterB + 37
        counterA = parity % 128
        if (parity % 2 == 0) {
            return pair
        }
        throw NullPointerException()
    }
}
