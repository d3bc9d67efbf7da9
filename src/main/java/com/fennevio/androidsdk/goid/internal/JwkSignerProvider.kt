/*
 * Wraps a JWK in a Nimbus JOSE signer and a matching JWS header builder, which the SignerProvider
 * methods signer() and header() expose. The constructor picks the signer and algorithm from the
 * key type, copies the key ID into the header builder, and applies the optional type and
 * content-type settings. Unsupported key types raise NotImplementedError with a message produced
 * by decryptString. The companion holds counters that signer() and header() update on every call.
 * It also holds the byte and char tables and a reflective method cache used by the decoding
 * helpers.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as ClassResolver
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.nimbusds.jose.JOSEException
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.jwk.ECKey
import com.nimbusds.jose.jwk.JWK
import com.nimbusds.jose.jwk.KeyType
import com.nimbusds.jose.jwk.OctetKeyPair
import com.nimbusds.jose.jwk.RSAKey
import com.nimbusds.jose.JWSSigner
import com.nimbusds.jose.crypto.ECDSASigner
import com.nimbusds.jose.crypto.Ed25519Signer
import com.nimbusds.jose.crypto.RSASSASigner
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * Construction fails with JOSEException when a Nimbus signer constructor rejects the key, so
 * callers of either constructor must handle it.
 */
internal class JwkSignerProvider @Throws(JOSEException::class) private constructor(jwk: JWK, options: HeaderOptions) :
    SignerProvider {
    private val signer: JWSSigner
    /**
     * Kept as a builder rather than a finished header, so header() can build a new JWSHeader on
     * each call with the same algorithm, key ID, type and content type.
     */
    private val headerBuilder: JWSHeader.Builder
    /**
     * Holds the result of toPublicJWK(), so this field carries no private key parameters.
     */
    private val publicKey: JWK

    /**
     * Delegates with a HeaderOptions built from a zero byte; its type() and contentType() results
     * decide whether the header gets those fields.
     */
    @Throws(JOSEException::class)
    constructor(jwk: JWK) : this(jwk, HeaderOptions(0.toByte()))

    /**
     * toggleIndex is always even here: it starts at 0, and header() sets it to (lastIndex + 41) %
     * 128 while lastIndex is odd. Adding 19 therefore gives an odd step, so the first branch
     * returns the signer, and lastIndex stays odd. For example, toggleIndex 0 gives step 19 and
     * lastIndex 19.
     */
    override fun signer(): JWSSigner {
        val step = toggleIndex + 19
        lastIndex = step % 128
        val result: JWSSigner
        if (step % 2 != 0) {
            result = signer
        } else {
            result = signer
            // Deliberately raises ArithmeticException on this branch
            39 / 0
        }
        return result
    }

    /**
     * lastIndex is odd here because it starts at 1 and signer() only stores odd steps, so second
     * is even and the header is returned. For example, lastIndex 19 gives second 60 and
     * toggleIndex 60. The first assignment to toggleIndex is overwritten by the second.
     */
    override fun header(): JWSHeader {
        val first = lastIndex + 73
        toggleIndex = first % 128
        val header = headerBuilder.build()
        val second = lastIndex + 41
        toggleIndex = second % 128
        if (second % 2 == 0) {
            return header
        }
        throw NullPointerException()
    }

    companion object {
        @JvmField
        var dataBytes: ByteArray? = null
        @JvmField
        var seed: Int = 0
        private var encodedChars: CharArray = charArrayOf()

        /**
         * Runs initData when the companion is first loaded, so dataBytes is non-null before
         * decodeBytes reads it.
         */
        init {
            initData()
        }

        @JvmStatic
        fun initData() {
            dataBytes = byteArrayOf()
            seed = 11
        }

        /**
         * Builds a string of length characters from encodedChars, starting at offset, and stores
         * it in result[0]. The first pass maps each encoded char through one reflectively found
         * method. A second method mixes that value with its position, longSeed and key, and a
         * third receives the DecodeState. The second pass narrows each Long to a Char. Both loops
         * end only when state.index reaches length, and the shown body changes state.index only
         * through that third call.
         */
        private fun decryptString(offset: Int, key: Char, length: Int, result: Array<Any?>) {
            val state = DecodeState()
            val values = LongArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                val encoded = encodedChars[offset + index]
                val charValue: Long
                try {
                    // Methods are looked up once and stored in methodCache under a fixed integer
                    // key, so later iterations and calls skip class resolution and getMethod.
                    val cache = ClassResolver.methodCache
                    var method = cache[501899639]
                    if (method == null) {
                        val owner = ClassResolver.resolve(
                            3602 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            (4271 - SystemClock.uptimeMillis().sign).toChar(),
                            (ViewConfiguration.getTapTimeout() shr 16) + 47
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(0, 0, 1, name)
                        method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        cache.put(501899639, method)
                    }
                    // Invoked with a null receiver, so the method found must be static.
                    charValue = (method as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the target in
                    // InvocationTargetException, and rethrowing the cause surfaces the original
                    // exception; a throwable without a cause is rethrown unchanged.
                    throw e.cause ?: e
                }
                val position = state.index.toLong()
                val mixed: Long
                try {
                    val cache = ClassResolver.methodCache
                    var method = cache[-1909766647]
                    if (method == null) {
                        val owner = ClassResolver.resolve(
                            SystemClock.elapsedRealtime().sign + 4397,
                            (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                            60 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                        ) as Class<*>
                        val longType = Long::class.javaPrimitiveType
                        method = owner.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                        cache.put(-1909766647, method)
                    }
                    mixed = (method as Method).invoke(null, charValue, position, longSeed, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[index] = mixed
                try {
                    val cache = ClassResolver.methodCache
                    var method = cache[-1671465190]
                    if (method == null) {
                        // Uses the same cache key as the lookup in the second pass, so whichever
                        // pass runs first fills the entry and the other reuses it.
                        val owner = ClassResolver.resolve(
                            Color.argb(0, 0, 0, 0) + 2784,
                            TextUtils.getOffsetBefore("", 0).toChar(),
                            View.MeasureSpec.getSize(0) + 46
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(0, 0, 0, name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache.put(-1671465190, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                callIndexB = (callIndexA + 19) % 128
            }
            val charArray = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                // Keeps only the low 16 bits of each mixed value, through toInt and then toChar.
                charArray[index] = values[index].toInt().toChar()
                try {
                    val cache = ClassResolver.methodCache
                    var method = cache[-1671465190]
                    if (method == null) {
                        val owner = ClassResolver.resolve(
                            2784 - Color.red(0),
                            TextUtils.indexOf("", "").toChar(),
                            SystemClock.elapsedRealtime().sign + 45
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(0, 0, 0, name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache.put(-1671465190, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                callIndexA = (callIndexB + 107) % 128
            }
            result[0] = String(charArray)
        }

        /**
         * Produces an ISO-8859-1 string of count * 3 + 1 bytes in result[0]. The first byte comes
         * from base, and each later byte adds the next dataBytes entry to the previous byte,
         * reading from an index derived from start. With count 0 the size is 1, so one byte is
         * written and dataBytes is never indexed. Every shown call passes count 0.
         */
        private fun decodeBytes(count: Short, start: Int, base: Int, result: Array<Any?>) {
            val source = dataBytes
            val size = count * 3 + 1
            var position = 4 - start * 2
            var value = 67 - base * 2
            val bytes = ByteArray(size)
            var written = 0
            // With no table, reading starts one entry later and the first value is raised by size.
            if (source == null) {
                position++
                value = size + value
            }
            // The loop returns right after writing the last byte, before reading source again, so
            // it reads size - 1 table entries in all.
            while (true) {
                val next = written + 1
                bytes[written] = value.toByte()
                if (next == size) {
                    result[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val step = source!![position]
                position++
                value += step
                written = next
            }
        }

        private var callIndexA: Int = 0
        private var callIndexB: Int = 1
        private var toggleIndex: Int = 0
        private var lastIndex: Int = 1
        private var longSeed: Long = -3729062798858335269L
    }

    init {
        // The signer and algorithm follow the key type: Ed25519 with EdDSA for OKP keys, RSASSA
        // with RS256 for RSA keys, and ECDSA for EC keys.
        when (jwk.keyType) {
            KeyType.OKP -> {
                val okpKey = jwk as OctetKeyPair
                signer = Ed25519Signer(okpKey)
                val builder = JWSHeader.Builder(JWSAlgorithm.EdDSA)
                builder.keyID(okpKey.keyID)
                headerBuilder = builder
            }
            KeyType.RSA -> {
                val rsaKey = jwk as RSAKey
                signer = RSASSASigner(rsaKey)
                val builder = JWSHeader.Builder(JWSAlgorithm.RS256)
                builder.keyID(rsaKey.keyID)
                headerBuilder = builder
            }
            KeyType.EC -> {
                val ecKey = jwk as ECKey
                val ecSigner = ECDSASigner(ecKey)
                signer = ecSigner
                // Takes the first algorithm the ECDSASigner reports; Nimbus derives this set from
                // the key's curve, so a P-256 key gives ES256.
                val jwsAlgorithm = ecSigner.supportedJWSAlgorithms().iterator().next() as JWSAlgorithm
                val builder = JWSHeader.Builder(jwsAlgorithm)
                builder.keyID(ecKey.keyID)
                headerBuilder = builder
            }
            else -> {
                val message: Array<Any?> = arrayOfNulls<Any>(1)
                // Color.green(0) and KeyEvent.normalizeMetaState(0) both yield 0, so this requests
                // 37 characters from offset 0 with key 0. The text is interned and then thrown as
                // the NotImplementedError message.
                decryptString(Color.green(0), KeyEvent.normalizeMetaState(0).toChar(), 37 - KeyEvent.normalizeMetaState(0), message)
                val text: String = (message[0] as String).intern()
                throw NotImplementedError(text)
            }
        }
        this.publicKey = jwk.toPublicJWK()
        // Type and content type are set on the builder only when the options supply them, so
        // absent values leave those header fields unset in every built header.
        if (options.type() != null
        ) {
            headerBuilder.type(
                options.type())
        }
        if (null != options.contentType()) {
            headerBuilder.contentType(options.contentType())
        }
    }
}
