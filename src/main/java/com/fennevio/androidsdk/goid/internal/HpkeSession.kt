/*
 * Implements HPKE-style hybrid public-key encryption for a single recipient key. Construction
 * picks the mode, the AEAD key and nonce sizes, and the KEM curve and MAC algorithm from the
 * recipient's suite ids. seal runs the sender path (new ephemeral key, Diffie-Hellman,
 * extractAndExpand, keySchedule), encrypts with the derived key and base nonce, and leaves the
 * ephemeral public key for encapsulatedKey(). open first runs a reflective runtime check, then the
 * recipient path from the caller's key pair and the received encapsulated key, and decrypts. Both
 * paths overwrite the shared fields sharedSecret, aeadKey and baseNonce, and a companion object
 * builds strings and reflective names at run time.
 */
package com.fennevio.androidsdk.goid.internal

import aead.NonceAead
import android.content.Context
import codec.EngineProvider
import com.google.android.gms.internal.firebase_auth_api.kc_2
import com.google.crypto.tink.subtle.EllipticCurves
import java.lang.reflect.Method
import java.security.GeneralSecurityException
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.util.Arrays
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import params.ByteArrayUtils

/**
 * The primary constructor is private, so callers reach it only through the two-argument
 * constructor, which passes empty PSK strings and no auth key pair.
 */
class HpkeSession private constructor(
    private var recipient: RecipientKey,
    private var info: ByteArray,
    private var pskIdHex: String,
    private var pskHex: String,
    authKey: AuthKeyPair?
) {
    /**
     * Read by the init block to choose the mode and by extractAndExpand to decide whether a second
     * Diffie-Hellman step and the auth public key are mixed in; it starts as null here and the
     * constructor's authKey parameter is not assigned to it.
     */
    private var senderAuthKey: AuthKeyPair? = null
    /**
     * This is the default MAC algorithm name; the init block reassigns it to match the KEM, and
     * hkdfExtract, hkdfExpand and extractAndExpand all look up their MAC by this name.
     */
    private var macAlgorithm: String = decodeStringA(0, 0.toChar(), 10).intern()
    /**
     * Used by the elliptic-curve branches of setupSender, setupRecipient and generateKeyPair; the
     * raw-key KEM branch ignores it.
     */
    private var curveType: EllipticCurves.CurveType = EllipticCurves.CurveType.NIST_P256
    /**
     * One-byte mode identifiers 0 to 3, in the order HPKE defines them: base, PSK, auth and
     * auth-PSK. The chosen one becomes the first part of the key-schedule context.
     */
    private val modeBase = ByteArrayUtils.intToBytes(1, 0)
    private val modePsk = ByteArrayUtils.intToBytes(1, 1)
    private val modeAuth = ByteArrayUtils.intToBytes(1, 2)
    private val modeAuthPsk = ByteArrayUtils.intToBytes(1, 3)
    /**
     * The KEM shared secret. It is empty until setupSender or setupRecipient runs, and keySchedule
     * uses it as the extract salt for the final secret.
     */
    private var sharedSecret: ByteArray = ByteArray(0)
    /**
     * This is the sender's encoded ephemeral public key. It is replaced on every seal, so
     * encapsulatedKey() returns the value from the most recent seal and returns an empty array
     * before the first one.
     */
    private var encapsulatedKey: ByteArray = ByteArray(0)
    private lateinit var derivedKeys: SuiteIds
    private lateinit var mode: ByteArray
    /**
     * These are 0 unless the AEAD id matches one of the three known constants; hkdfExpand then
     * produces empty key and nonce arrays.
     */
    private var keyLength: Int = 0
    private var nonceLength: Int = 0
    private lateinit var aeadKey: ByteArray
    private lateinit var baseNonce: ByteArray

    /**
     * Public entry point. With both PSK strings empty and the auth key pair null, the init block
     * selects base mode.
     */
    constructor(recipient: RecipientKey, info: ByteArray) : this(recipient, info, "", "", null)

    init {
        // Each suite id is encoded in two bytes. These arrays are compared against the
        // ByteArrayUtils constants below and concatenated into the suite labels.
        derivedKeys = SuiteIds(
            ByteArrayUtils.intToBytes(2, this.recipient.suite().kemId()),
            ByteArrayUtils.intToBytes(2, this.recipient.suite().kdfId()),
            ByteArrayUtils.intToBytes(2, this.recipient.suite().aeadId())
        )
        // The branches cover only the four consistent combinations. Both PSK strings must be empty
        // or both must be non-empty; otherwise mode stays unassigned and keySchedule fails when it
        // reads the lateinit field.
        if (pskIdHex.isEmpty() && pskHex.isEmpty() && this.senderAuthKey == null) {
            mode = modeBase
        } else if (pskIdHex.isNotEmpty() && pskHex.isNotEmpty() && this.senderAuthKey == null) {
            mode = modePsk
        } else if (pskIdHex.isEmpty() && pskHex.isEmpty() && this.senderAuthKey != null) {
            mode = modeAuth
        } else if (pskIdHex.isNotEmpty() && pskHex.isNotEmpty() && this.senderAuthKey != null) {
            mode = modeAuthPsk
        }
        // Three independent checks rather than an else-if chain. At most one id can match, and the
        // 16-byte key suite and both 32-byte key suites all use a 12-byte nonce.
        if (Arrays.equals(derivedKeys.aead(), ByteArrayUtils.AEAD_KEY_16_ID)) {
            keyLength = 16
            nonceLength = 12
        }
        if (Arrays.equals(derivedKeys.aead(), ByteArrayUtils.AEAD_KEY_32_ID)) {
            keyLength = 32
            nonceLength = 12
        }
        if (Arrays.equals(derivedKeys.aead(), ByteArrayUtils.AEAD_KEY_32_ALT_ID)) {
            keyLength = 32
            nonceLength = 12
        }
        // The KEM id chooses the curve and the MAC algorithm name together, so the HKDF hash
        // matches the KEM. An id that matches none of these keeps the P-256 defaults from the
        // field initializers.
        if (Arrays.equals(derivedKeys.kem(), ByteArrayUtils.NIST_P256_ID)) {
            macAlgorithm = decodeStringA(0, 0.toChar(), 10).intern()
            curveType = EllipticCurves.CurveType.NIST_P256
        }
        if (Arrays.equals(derivedKeys.kem(), ByteArrayUtils.NIST_P384_ID)) {
            macAlgorithm = decodeStringA(10, 0.toChar(), 10).intern()
            curveType = EllipticCurves.CurveType.NIST_P384
        }
        if (Arrays.equals(derivedKeys.kem(), ByteArrayUtils.NIST_P521_ID)) {
            macAlgorithm = decodeStringA(20, 1997.toChar(), 10).intern()
            curveType = EllipticCurves.CurveType.NIST_P521
        }
    }

    // Derives the AEAD key and base nonce from the current shared secret.
    private fun keySchedule() {
        // The key-schedule order matters. The PSK id and the info are each reduced to an
        // HKDF-extract digest, and the mode and both digests form the context. The PSK is then
        // extracted with sharedSecret as salt, and key and nonce are expanded from that one
        // secret, so sharedSecret must already be set.
        val byteArray = info
        val suiteId = SuiteLabels.suiteId(derivedKeys.kem(), derivedKeys.kdf(), derivedKeys.aead())
        val pskId = kc_2.B(pskIdHex)
        // Uses the fixed salt from ByteArrayUtils, not the shared secret, so this digest depends
        // only on the PSK id and the suite.
        val pskIdHash = hkdfExtract(
            SuiteLabels.labeledIkm(decodeStringA(30, 0.toChar(), 11).intern(), pskId, suiteId),
            ByteArrayUtils.EXTRACT_SALT
        )
        val infoHash = hkdfExtract(
            SuiteLabels.labeledIkm(decodeStringA(41, 748.toChar(), 9).intern(), byteArray, suiteId),
            ByteArrayUtils.EXTRACT_SALT
        )
        val context = androidx.navigation.fragment.a_2.o(mode, pskIdHash, infoHash)
        val psk = kc_2.B(pskHex)
        // Here sharedSecret is the HMAC key and the labeled PSK is the message. In base mode the
        // PSK input comes from an empty string, but the output still depends on the KEM result.
        val secret = hkdfExtract(
            SuiteLabels.labeledIkm(decodeStringA(50, 56536.toChar(), 6).intern(), psk, suiteId),
            sharedSecret
        )
        // The expand length is passed both inside the labeled info and as the output size, so both
        // sides must agree on keyLength. For example, a 16-byte AEAD suite gives a 16-byte key.
        aeadKey = hkdfExpand(
            secret,
            SuiteLabels.labeledInfo(decodeStringA(56, 0.toChar(), 3).intern(), context, suiteId, keyLength),
            keyLength
        )
        // Uses the same secret and context as the key but a different label, so the nonce is
        // independent of the key; its length is nonceLength, which is 12 for every recognised
        // AEAD.
        baseNonce = hkdfExpand(
            secret,
            SuiteLabels.labeledInfo(decodeStringA(59, 56147.toChar(), 10).intern(), context, suiteId, nonceLength),
            nonceLength
        )
    }

    /**
     * decodeChars writes its result into slot 0 of a one-element array, and this wrapper returns
     * that slot as a String. Callers intern the result so equal names share one instance.
     */
    private fun decodeStringA(offset: Int, key: Char, length: Int): String {
        val objects = arrayOfNulls<Any>(1)
        decodeChars(offset, key, length, objects)
        return objects[0] as String
    }

    /**
     * This is the recipient half of the KEM. rects is the recipient's own key pair and bs is the
     * sender's encapsulated key. The private key must have the type that matches the suite,
     * because it is cast to ByteArray for the raw-key KEM and to ECPrivateKey otherwise, and a
     * mismatch throws ClassCastException.
     */
    private fun setupRecipient(rects: KemKeyPair, bs: ByteArray) {
        val bs2: ByteArray
        if (Arrays.equals(derivedKeys.kem(), ByteArrayUtils.RAW_KEY_KEM_ID)) {
            val privateKey = rects.privateKey()
            bs2 = kc_2.s(privateKey as ByteArray, bs)
        } else {
            // Tink parses the received bytes as an uncompressed point on curveType and rejects
            // bytes that do not decode to a point on that curve with a GeneralSecurityException.
            val ecPublicKey = EllipticCurves.getEcPublicKey(
                curveType,
                EllipticCurves.PointFormatType.UNCOMPRESSED,
                bs
            )
            val ecPrivateKey: ECPrivateKey = rects.privateKey() as ECPrivateKey
            bs2 = EllipticCurves.computeSharedSecret(ecPrivateKey, ecPublicKey)
        }
        // The context is the encapsulated key followed by the recipient public key, the same order
        // setupSender uses, so both sides derive the same sharedSecret.
        sharedSecret = extractAndExpand(bs2, bs, rects.publicKey())
        keySchedule()
    }

    /**
     * This is HKDF-Extract, with bs as the input keying material and bs1 as the salt used as the
     * HMAC key. A null or empty salt is replaced by macLength zero bytes, as HKDF specifies,
     * because SecretKeySpec does not accept an empty key.
     */
    private fun hkdfExtract(bs: ByteArray, bs1: ByteArray?): ByteArray {
        val doFinal: ByteArray
        val hmac = EngineProvider.MAC.getInstance(macAlgorithm)
        if (bs1 != null && bs1.isNotEmpty()) {
            hmac.init(SecretKeySpec(bs1, macAlgorithm))
        } else {
            hmac.init(SecretKeySpec(ByteArray(hmac.macLength), macAlgorithm))
        }
        doFinal = hmac.doFinal(bs)
        return doFinal
    }

    /**
     * This is the sender half of the KEM. A new ephemeral key pair is made on each call, so every
     * seal gets a new shared secret, key and nonce, and the fixed base nonce is not reused under
     * one key.
     */
    private fun setupSender() {
        val recipientPublicKey: ByteArray = kc_2.B(recipient.publicKeyHex())
        val dh: ByteArray
        // Reset first so that a failure later in this method does not leave the previous seal's
        // key in place.
        encapsulatedKey = ByteArray(0)
        if (Arrays.equals(derivedKeys.kem(), ByteArrayUtils.RAW_KEY_KEM_ID)) {
            val privateKey = kc_2.F()
            dh = kc_2.s(privateKey, recipientPublicKey)
            encapsulatedKey = kc_2.d0(privateKey)
        } else {
            // Tink creates a key pair on curveType. Only its private half enters the
            // Diffie-Hellman step, and only its public point, encoded uncompressed, is sent as the
            // encapsulated key.
            val keyPair = EllipticCurves.generateKeyPair(curveType)
            val ecPublicKey =
                EllipticCurves.getEcPublicKey(curveType, EllipticCurves.PointFormatType.UNCOMPRESSED, recipientPublicKey)
            val privateKey1: ECPrivateKey = keyPair.private as ECPrivateKey
            dh = EllipticCurves.computeSharedSecret(privateKey1, ecPublicKey)
            encapsulatedKey = EllipticCurves.pointEncode(
                curveType,
                EllipticCurves.PointFormatType.UNCOMPRESSED,
                (keyPair.public as ECPublicKey).w
            )
        }
        // The recipient public key bytes are passed exactly as decoded from publicKeyHex, because
        // setupRecipient uses rects.publicKey() in the same position and the two must be
        // byte-identical.
        sharedSecret = extractAndExpand(
            dh,
            encapsulatedKey,
            recipientPublicKey
        )
        keySchedule()
    }

    /**
     * bs is the plaintext and bs1 is handed to NonceAead as its third argument. Call
     * encapsulatedKey() after this returns, because the recipient needs that key to open the
     * result.
     */
    fun seal(bs: ByteArray, bs1: ByteArray): ByteArray {
        setupSender()
        // A new cipher is built on each call from the key that setupSender has just derived, so no
        // cipher state carries over between messages.
        val cipher = NonceAead(aeadKey, false)
        return cipher.encrypt(baseNonce, bs, bs1)
    }

    /**
     * bs and bs1 are passed on to NonceAead.decrypt in the same positions seal uses. rects is the
     * recipient key pair, for example from generateKeyPair, and bsArr is the sender's encapsulated
     * key.
     */
    fun open(
        bs: ByteArray,
        bs1: ByteArray,
        rects: KemKeyPair,
        bsArr: ByteArray
    ): ByteArray {
        // Reflective runtime check; when the two stored values differ they are handed to a reflectively resolved handler.
        run integrityCheck@{
            // Set when the cached pair of values in the holder class must be reloaded: the stamp
            // is -1, which marks it as never set, or the clock value is more than 1908 past the
            // stamp.
            var refresh = false
            try {
                val holder = ReflectionCache.loadClass(458, 0.toChar(), 68) as Class<*>
                val stampName = arrayOfNulls<Any>(1)
                decodeStringB(0, 0, 0, stampName)
                val stamp = holder.getField(stampName[0] as String).getLong(null)
                if (stamp == -1L) {
                    refresh = true
                } else {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeReflectionName(22, 0, 50341.toChar(), clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeReflectionName(15, 22, 45295.toChar(), clockMethodName)
                    if (stamp + 1908L < clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long) {
                        refresh = true
                    }
                }
            } catch (e: Exception) {
                // A failure while reading the stamp or the clock becomes a plain RuntimeException
                // with no cause, so the message and the original exception are lost.
                throw RuntimeException()
            }
            val objects: Array<Any?>
            // If the stamp is still fresh, the previously stored results array is reused and no
            // provider call is made.
            if (!refresh) {
                val holder = ReflectionCache.loadClass(458, 0.toChar(), 68) as Class<*>
                val resultsName = arrayOfNulls<Any>(1)
                decodeStringB(0, 0, 1, resultsName)
                @Suppress("UNCHECKED_CAST")
                objects = holder.getField(resultsName[0] as String).get(null) as Array<Any?>
            } else {
                val contextClassName = arrayOfNulls<Any>(1)
                decodeReflectionName(26, 37, 0.toChar(), contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeReflectionName(18, 63, 0.toChar(), contextMethodName)
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without an application context the whole check is skipped with
                // return@integrityCheck, and decryption continues below.
                if (context == null) {
                    return@integrityCheck
                }
                val id = try {
                    val table = decodeTableCheck
                    val b3 = table!![25]
                    val b4 = table[9]
                    val idClassName = arrayOfNulls<Any>(1)
                    decodeCheckName(b3.toShort(), b3.toInt(), b4.toShort(), idClassName)
                    val idClass = Class.forName(idClassName[0] as String)
                    val table1 = decodeTableCheck
                    val b5 = (-table1!![31]).toByte()
                    val b6 = table1[9]
                    val idMethodName = arrayOfNulls<Any>(1)
                    decodeCheckName(b5.toShort(), b6.toInt(), b6.toShort(), idMethodName)
                    // Passes this session to a reflectively resolved static method and uses the
                    // Int it returns as the second argument of the provider call.
                    idClass.getMethod(idMethodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    // Reflection wraps the target's exception in InvocationTargetException.
                    // Rethrowing the cause lets the caller see the real exception, and the same
                    // pattern is used at each reflective call below.
                    throw e.cause ?: e
                }
                objects = try {
                    // The provider receives the context, the id and 0, which match the parameter
                    // types built from the decoded class name and two primitive ints.
                    val args = arrayOf<Any?>(context, id, 0)
                    val tableD = decodeTableD
                    val b3 = tableD!![52]
                    val b4 = b3
                    val providerClassName = arrayOfNulls<Any>(1)
                    decodeCallName(b3.toShort(), b4, b4, providerClassName)
                    val providerClass = Class.forName(providerClassName[0] as String)
                    val b5 = tableD[8]
                    val b6 = tableD[35]
                    val providerMethodName = arrayOfNulls<Any>(1)
                    decodeCallName(66, b5, b6, providerMethodName)
                    val name = providerMethodName[0] as String
                    val table = decodeTableCheck
                    val b7 = (-table!![32]).toByte()
                    val b8 = table[25]
                    val paramClassName = arrayOfNulls<Any>(1)
                    decodeCheckName(37, b7.toInt(), b8.toShort(), paramClassName)
                    val paramTypes = arrayOf(
                        Class.forName(paramClassName[0] as String),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    @Suppress("UNCHECKED_CAST")
                    providerClass.getMethod(name, *paramTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The new results are stored first, then the current clock value is stored as the
                // stamp. The next open reuses the results until the stamp ages past 1908.
                val resultsHolder = ReflectionCache.loadClass(458, 0.toChar(), 68) as Class<*>
                val resultsName = arrayOfNulls<Any>(1)
                decodeStringB(0, 0, 1, resultsName)
                resultsHolder.getField(resultsName[0] as String).set(null, objects)
                val now = try {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeReflectionName(22, 0, 50341.toChar(), clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeReflectionName(15, 22, 45295.toChar(), clockMethodName)
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ReflectionCache.loadClass(458, 0.toChar(), 68) as Class<*>
                val stampName = arrayOfNulls<Any>(1)
                decodeStringB(0, 0, 0, stampName)
                stampHolder.getField(stampName[0] as String).set(null, now)
            }
            // Only element 0 of each of the first two IntArray entries is compared; if they are
            // equal, nothing below runs.
            val second = (objects[1] as IntArray)[0]
            val first = (objects[0] as IntArray)[0]
            if (first != second) {
                val outcomes = ArrayList<Any?>()
                // The methods found by name are cached in ReflectionCache.methodCache under fixed
                // integer keys, so the class lookup happens only on the first mismatch.
                val map = ReflectionCache.methodCache
                val firstOutcome = try {
                    var method = map.get(431404147)
                    if (method == null) {
                        method = (ReflectionCache.loadClass(4589, 47556.toChar(), 62) as Class<*>)
                            .getMethod("setY", Array<Any>::class.java)
                        map.put(431404147, method)
                    }
                    (method as Method).invoke(null, *arrayOf<Any?>(objects))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The outcomes list collects both return values, but nothing after this point
                // reads it.
                outcomes.add(firstOutcome)
                val secondOutcome = try {
                    var method = map.get(-746795536)
                    if (method == null) {
                        method = (ReflectionCache.loadClass(4589, 47556.toChar(), 62) as Class<*>)
                            .getMethod("-deprecated_queryParameterNames", Array<Any>::class.java)
                        map.put(-746795536, method)
                    }
                    (method as Method).invoke(null, *arrayOf<Any?>(objects))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                outcomes.add(secondOutcome)
                // The event carries both compared values and the constant 8, and it goes to a
                // handler method that takes a ReportEvent.
                val event = MismatchEvent(first, second, 8)
                try {
                    val tableD = decodeTableD
                    val b = tableD!![18]
                    val b1 = tableD[52]
                    val b2 = (-tableD[16]).toByte()
                    val handlerClassName = arrayOfNulls<Any>(1)
                    decodeCallName(b.toShort(), b1, b2, handlerClassName)
                    val handlerClass = Class.forName(handlerClassName[0] as String)
                    val b3 = tableD[8]
                    val b4 = tableD[10]
                    val handlerMethodName = arrayOfNulls<Any>(1)
                    decodeCallName(66, b3, b4, handlerMethodName)
                    handlerClass.getMethod(handlerMethodName[0] as String, ReportEvent::class.java).invoke(null, event)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
        // Decryption always happens after the check block, whether that block returned early or
        // ran to the end.
        setupRecipient(rects, bsArr)
        val cipher = NonceAead(aeadKey, false)
        return cipher.decrypt(baseNonce, bs, bs1)
    }

    /**
     * Returns the field itself, not a copy, so a caller that changes the array also changes what
     * this session holds until the next seal.
     */
    fun encapsulatedKey(): ByteArray {
        return encapsulatedKey
    }

    /**
     * Makes a recipient key pair in the form that open and setupRecipient expect. For the raw-key
     * KEM both parts come from kc_2, and for an EC KEM the private part is a JCA key and the
     * public part is the uncompressed point encoding.
     */
    fun generateKeyPair(): KemKeyPair {
        if (Arrays.equals(derivedKeys.kem(), ByteArrayUtils.RAW_KEY_KEM_ID)) {
            val privateKey = kc_2.F()
            val publicKey = kc_2.d0(privateKey)
            return KemKeyPair(privateKey, publicKey)
        }
        val keyPair = EllipticCurves.generateKeyPair(curveType)
        val bs = EllipticCurves.pointEncode(
            curveType,
            EllipticCurves.PointFormatType.UNCOMPRESSED,
            (keyPair.public as ECPublicKey).w
        )
        return KemKeyPair(keyPair.private, bs)
    }

    /**
     * This is HKDF-Expand. Each block is the HMAC of the previous block, the info and a one-byte
     * counter, and blocks are joined until i bytes are produced. The limit of 255 blocks comes
     * from the counter being a single byte, and a larger request throws GeneralSecurityException.
     */
    private fun hkdfExpand(bs: ByteArray, bs1: ByteArray, i: Int): ByteArray {
        val mac = EngineProvider.MAC.getInstance(macAlgorithm)
        if (i > mac.macLength * 255) {
            throw GeneralSecurityException(decodeStringA(89, 0.toChar(), 14).intern())
        }
        val bytes = ByteArray(i)
        mac.init(SecretKeySpec(bs, macAlgorithm))
        var previous = ByteArray(0)
        var counter = 1
        var offset = 0
        while (true) {
            mac.update(previous)
            mac.update(bs1)
            mac.update(counter.toByte())
            previous = mac.doFinal()
            // For example, with a 32-byte MAC and i = 44, block 1 gives 32 < 44, so it is copied
            // whole, with offset 32 and counter 2. Block 2 gives 32 + 32 >= 44, so only 12 bytes
            // are copied and the result is returned. With i = 0 the first block copies nothing and
            // an empty array is returned.
            if (previous.size + offset < i) {
                System.arraycopy(previous, 0, bytes, offset, previous.size)
                offset += previous.size
                counter++
            } else {
                System.arraycopy(previous, 0, bytes, offset, i - offset)
                return bytes
            }
        }
    }

    /**
     * This is the KEM's extract-and-expand step. bs is the raw Diffie-Hellman output, bs1 is the
     * encapsulated key and bs2 is the recipient public key; both are concatenated into the KEM
     * context under a KEM-only suite id.
     */
    private fun extractAndExpand(bs: ByteArray, bs1: ByteArray, bs2: ByteArray): ByteArray {
        var dh = bs
        val kemSuiteId = SuiteLabels.kemSuiteId(derivedKeys.kem())
        var kemContext = androidx.navigation.fragment.a_2.o(bs1, bs2)
        val authKey = senderAuthKey
        // The auth step runs only when both halves of the auth key pair are non-empty. It adds a
        // second Diffie-Hellman result, computed from the auth private key and bs2, and appends
        // the auth public key to the context, so the recipient must know that public key to derive
        // the same secret.
        if (authKey != null) {
            if (authKey.privateKey().size != 0 && authKey.publicKey().size != 0) {
                dh = androidx.navigation.fragment.a_2.o(dh, kc_2.s(authKey.privateKey(), bs2))
                kemContext = androidx.navigation.fragment.a_2.o(bs1, bs2, authKey.publicKey())
            }
        }
        // A null salt makes hkdfExtract use an all-zero key of MAC length.
        val prk = hkdfExtract(
            SuiteLabels.labeledIkm(decodeStringA(69, 6382.toChar(), 7).intern(), dh, kemSuiteId),
            null
        )
        // The shared secret is as long as one MAC output, for example 32 bytes for a 32-byte MAC.
        // That length is written into the labeled info and used as the expand size.
        val macLength = Mac.getInstance(macAlgorithm).macLength
        val labeledInfo =
            SuiteLabels.labeledInfo(decodeStringA(76, 9631.toChar(), 13).intern(), kemContext, kemSuiteId, macLength)
        return hkdfExpand(prk, labeledInfo, macLength)
    }

    companion object {
        @JvmField
        var decodeTableA: ByteArray? = null
        @JvmField
        var decodeSeedA: Int = 0
        @JvmField
        var decodeTableD: ByteArray? = null
        @JvmField
        var decodeSeedD: Int = 0
        @JvmField
        var decodeTableG: ByteArray? = null
        @JvmField
        var decodeSeedG: Int = 0
        @JvmField
        var decodeSeedCheck: Int = 0
        private var decodeTableCheck: ByteArray? = null
        private var decodeKey: Long = 0
        private var encodedChars: CharArray? = null
        private var encodedChars2: CharArray? = null
        private var decodeKey2: Long = 0

        /**
         * The order matters: the byte tables and seeds for the helpers are set first, then the two
         * character tables and their keys. All of this runs during class initialisation, before
         * any instance's field initializers call decodeStringA.
         */
        init {
            init2()
            init1()
            init0()
            initCharTable()
            initCheckTable()
            encodedChars2 = CharArray(0)
            decodeKey2 = -4133972926460780717L
        }

        // Decodes a string from the first character table.
        private fun decodeChars(i: Int, c: Char, i1: Int, objects: Array<Any?>) {
            // Two passes over the same cursor: the first turns each encoded character into a long
            // through decodeLiteral, using cursor.index as the position, and the second narrows
            // each long to a char. decodeChunk is the only step that advances the cursor, so the
            // loops rely on it to finish.
            val cursor = DecodeCursor()
            val ls = LongArray(i1)
            cursor.index = 0
            while (cursor.index < i1) {
                val index = cursor.index
                val charAt = encodedChars!![i + index]
                ls[index] = decodeLiteral(charAt, cursor, c, decodeKey)
                decodeChunk(cursor)
            }
            val charArray = CharArray(i1)
            cursor.index = 0
            while (cursor.index < i1) {
                charArray[cursor.index] = ls[cursor.index].toInt().toChar()
                decodeChunk(cursor)
            }
            objects[0] = String(charArray)
        }

        // Decodes a string from the second character table.
        private fun decodeReflectionName(i: Int, i1: Int, c: Char, objects: Array<Any?>) {
            // Has the same two-pass shape as decodeChars, but reads from encodedChars2 with
            // decodeKey2, and its first two arguments are the length followed by the start offset.
            val cursor = DecodeCursor()
            val ls = LongArray(i)
            cursor.index = 0
            while (cursor.index < i) {
                val index = cursor.index
                val charAt = encodedChars2!![i1 + index]
                ls[index] = decodeLiteral(charAt, cursor, c, decodeKey2)
                decodeChunk(cursor)
            }
            val charArray = CharArray(i)
            cursor.index = 0
            while (cursor.index < i) {
                charArray[cursor.index] = ls[cursor.index].toInt().toChar()
                decodeChunk(cursor)
            }
            objects[0] = String(charArray)
        }

        /**
         * Makes two reflective static calls, each resolved once and cached by an integer key. The
         * first maps the character code to a long; the second combines that long with the cursor
         * position, the table's seed and the per-string key char.
         */
        private fun decodeLiteral(c: Char, cursor: DecodeCursor, key: Char, seed: Long): Long {
            val map = ReflectionCache.methodCache
            val charValue = try {
                var method = map.get(501899639)
                if (method == null) {
                    val cls = ReflectionCache.loadClass(3602, 4270.toChar(), 47) as Class<*>
                    val methodName = arrayOfNulls<Any>(1)
                    decodeMethodName((-1).toByte(), 0, 0, methodName)
                    method = cls.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    map.put(501899639, method)
                }
                (method as Method).invoke(null, c.code) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val index = cursor.index.toLong()
            return try {
                var method = map.get(-1909766647)
                if (method == null) {
                    val cls = ReflectionCache.loadClass(4398, 0.toChar(), 60) as Class<*>
                    val longType = Long::class.javaPrimitiveType
                    method = cls.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                    map.put(-1909766647, method)
                }
                (method as Method).invoke(null, charValue, index, seed, key.code) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * The same DecodeCursor is passed as both arguments to a cached reflective method, and the
         * loops in decodeChars and decodeReflectionName depend on that call to change
         * cursor.index.
         */
        private fun decodeChunk(cursor: DecodeCursor) {
            try {
                val map = ReflectionCache.methodCache
                var method = map.get(-1671465190)
                if (method == null) {
                    val cls = ReflectionCache.loadClass(2784, 0.toChar(), 46) as Class<*>
                    val methodName = arrayOfNulls<Any>(1)
                    decodeMethodName((-1).toByte(), 1, 0, methodName)
                    method = cls.getMethod(methodName[0] as String, Any::class.java, Any::class.java)
                    map.put(-1671465190, method)
                }
                (method as Method).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * Builds a byte string of length s1 * 2 + 4. It starts at s * 2 + 115, and each later byte
         * is the previous value minus the next decodeTableA byte minus 6. The table is read from
         * index 7 - b * 3, so with s1 = 0 four bytes are produced, and b = 0 and b = 1 read
         * different windows.
         */
        private fun decodeStringB(s: Short, s1: Short, b: Byte, objects: Array<Any?>) {
            val table = decodeTableA
            val length = s1 * 2 + 4
            var index = 7 - b * 3
            var value = s * 2 + 115
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            if (table == null) {
                index++
                value = value + -last - 6
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length equals
                    // the byte count.
                    objects[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                val current = table!![index]
                index++
                value = value + -current - 6
            }
        }

        /**
         * Builds a string of length 23 - s1 * 7. It starts at 106 - i, and each later byte is the
         * previous value minus the next decodeTableCheck byte minus 4. The index starts at 40 - s
         * and is incremented before each read.
         */
        private fun decodeCheckName(s: Short, i: Int, s1: Short, objects: Array<Any?>) {
            val length = 23 - s1 * 7
            var value = 106 - i
            val table = decodeTableCheck
            var index = 40 - s
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            if (table == null) {
                value = value - index - 4
            }
            while (true) {
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    objects[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                val current = table!![index]
                position = next
                value = value - current - 4
            }
        }

        /**
         * Builds a string of length 70 - s, so s = 66 gives four bytes. It starts at b * 16 + 99
         * and adds each following decodeTableD byte. The index starts at 65 - b1 and is
         * incremented before the byte is stored.
         */
        private fun decodeCallName(s: Short, b: Byte, b1: Byte, objects: Array<Any?>) {
            val length = 70 - s
            val table = decodeTableD
            var value = b * 16 + 99
            var index = 65 - b1
            val bytes = ByteArray(length)
            var position = 0
            if (table == null) {
                value = length + value
            }
            while (true) {
                index++
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    objects[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value += table!![index]
                position = next
            }
        }

        /**
         * The length is 1 - b1 * 3. With b1 = 0, as in both callers, a single byte whose value
         * comes from i alone is returned before any table byte is read.
         */
        private fun decodeMethodName(b: Byte, i: Int, b1: Byte, objects: Array<Any?>) {
            val table = decodeTableG
            var value = i * 2 + 65
            var index = b + 4
            val length = 1 - b1 * 3
            val bytes = ByteArray(length)
            var position = 0
            if (table == null) {
                value = -value + length
            }
            while (true) {
                index++
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    objects[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = -table!![index] + value
                position = next
            }
        }

        /**
         * Called once from the companion init. It sets the first character table and the key that
         * decodeChars passes to decodeLiteral.
         */
        @JvmStatic
        fun initCharTable() {
            encodedChars = CharArray(0)
            decodeKey = -8437606182430221531L
        }

        /**
         * Sets the table read by decodeCheckName and its seed. The other init functions below
         * follow the same pattern for decodeTableA, decodeTableD and decodeTableG.
         */
        @JvmStatic
        fun initCheckTable() {
            decodeTableCheck = ByteArray(0)
            decodeSeedCheck = 124
        }

        @JvmStatic
        fun init0() {
            decodeTableA = ByteArray(0)
            decodeSeedA = 204
        }

        @JvmStatic
        fun init1() {
            decodeTableD = ByteArray(0)
            decodeSeedD = 84
        }

        @JvmStatic
        fun init2() {
            decodeTableG = ByteArray(0)
            decodeSeedG = 233
        }
    }
}
