/*
 * Parses a CBOR-encoded device response into Document objects, checking each document's issuer
 * signature and element digests and then its device signature or MAC. A DeviceResponseParser
 * collects the response bytes, transcript bytes and an optional private key through chained
 * setters. isKeyEntry hands these to Response.parse, which takes each document through
 * verifyIssuerSigned, verifyDeviceSigned and parseErrors while filling a Document.Builder. Map
 * keys and messages are produced at run time by companion decrypt routines reading char tables,
 * and helper methods are resolved by reflection once and cached in ReflectCache.methods under
 * fixed int keys. Each class also keeps static counters, shared by all its instances, that its
 * methods advance on each call.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as ReflectCache
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.appcompat.widget.d_2
import arith.IntMath
import co.nstant.`in`.cbor.CborBuilder
import co.nstant.`in`.cbor.model.ByteString
import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.UnicodeString
import co.nstant.`in`.cbor.model.Map as CborMap
import com.google.android.gms.internal.firebase_auth_api.kc_2
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.cert.X509Certificate
import java.util.Arrays
import javax.crypto.SecretKey
import time.Timestamp

/**
 * Returns -1, 0 or 1 by the sign of value, so only the sign of a platform result reaches the
 * arithmetic around each call.
 */
private fun signOf(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

/**
 * NaN fails both the > 0 and the == 0 test and so yields -1, like a negative number; -0.0f equals
 * 0.0f and yields 0.
 */
private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

/**
 * Tests run in the same order as the Float version, so NaN also maps to -1 here and -0.0 maps to
 * 0.
 */
private fun signOf(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1

/** Builds a string whose chars are the given bytes taken as unsigned values. */
private fun latin1String(bytes: ByteArray): String =
    String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })

/**
 * Collects the encoded response, the transcript bytes and an optional private key, and parses them into a [Response].
 */
class DeviceResponseParser {
    // Static state for this class's decrypt and decodeName and for the call counters; one copy
    // serves every DeviceResponseParser instance.
    companion object {
        /**
         * Byte deltas that decodeName adds one by one when it builds a name longer than one char;
         * initNameTable replaces the array.
         */
        @JvmField
        var nameTable: ByteArray? = null

        @JvmField
        var nameSeed = 0

        // Branch counters that steer the opaque control flow.
        private var decryptIndex = 0
        private var decryptState = 0
        private var callIndex = 0
        private var callState = 0
        /**
         * decrypt does not use cipherKey directly: it passes the code through a reflectively
         * resolved method and uses the result as the width of the alphabet grid.
         */
        private var cipherKey = '\u0000'
        /**
         * decrypt maps this alphabet into a new local array on each call, so the stored array
         * itself is not rewritten there.
         */
        private var cipherAlphabet: CharArray? = null

        /**
         * Runs once, when the companion is first used: the name table is filled first, then the
         * counters and the cipher inputs that decrypt reads.
         */
        init {
            initNameTable()
            decryptIndex = 0
            decryptState = 1
            callIndex = 0
            callState = 1
            cipherKey = '\uef21'
            cipherAlphabet = charArrayOf()
        }

        /** Decodes an obfuscated string literal; the result is stored in out[0]. */
        private fun decrypt(input: String, length: Int, shift: Byte, out: Array<Any?>) {
            // decryptIndex is only ever set to 0, in init, so entry is 5, which is odd, and the
            // decoding body runs on every call; decryptState only receives these results.
            val entry = decryptIndex + 5
            decryptState = entry % 128
            if (entry % 2 != 0) {
                // Reads up to index length - 1 of this array, both for pairs and for an odd
                // trailing char, so input must hold at least length chars.
                val source = input.toCharArray()
                val state = CipherState()
                var alphabet = cipherAlphabet
                if (alphabet != null) {
                    val size = alphabet.size
                    val mapped = CharArray(size)
                    for (position in 0 until size) {
                        val original = alphabet[position]
                        // Each alphabet char goes through the same reflective char-to-char method
                        // that later maps cipherKey; both use cache key 1476511218, so whichever
                        // lookup runs first resolves the method and the other reuses it.
                        val converted = try {
                            val map = ReflectCache.methods
                            var method = map[1476511218]
                            if (method == null) {
                                method = (ReflectCache.loadClass(
                                    signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 4063,
                                    (23931 - Color.alpha(0)).toChar(),
                                    Color.blue(0) + 62
                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                                map[1476511218] = method
                            }
                            (method as Method).invoke(null, original.code) as Char
                        } catch (e: Throwable) {
                            // Method.invoke wraps anything the target throws in
                            // InvocationTargetException; rethrowing the cause lets the target's
                            // own exception reach the caller unchanged.
                            throw e.cause ?: e
                        }
                        mapped[position] = converted
                    }
                    alphabet = mapped
                }
                // The grid width used in every index below is the code of this mapped key, for
                // example 5 for a five-column grid.
                val key = try {
                    val map = ReflectCache.methods
                    var method = map[1476511218]
                    if (method == null) {
                        method = (ReflectCache.loadClass(
                            signOf(SystemClock.elapsedRealtime()) + 4062,
                            ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 23931).toChar(),
                            63 - signOf(SystemClock.elapsedRealtime())
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        map[1476511218] = method
                    }
                    (method as Method).invoke(null, cipherKey.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // result holds exactly length chars; with an odd length one trailing char stays
                // outside the pair loop and is handled just below.
                val result = CharArray(length)
                val pairsLength: Int
                // With decryptIndex fixed at 0, oddCounter is 109, which is odd, so the else
                // branch runs: pairsLength becomes length - 1 and the last char is the source char
                // minus shift. For length 7, index 6 is done here and pairs cover 0 to 5.
                if (length % 2 != 0) {
                    val oddCounter = decryptIndex + 109
                    decryptState = oddCounter % 128
                    if (oddCounter % 2 == 0) {
                        pairsLength = length + 58
                        result[pairsLength] = (source[pairsLength].code * shift).toChar()
                    } else {
                        pairsLength = length - 1
                        result[pairsLength] = (source[pairsLength].code - shift).toChar()
                    }
                } else {
                    pairsLength = length
                }
                // Walks source two chars at a time through state.index and decodes each pair by
                // where its two chars sit in the alphabet grid, which is addressed as row *
                // key.code + column.
                if (pairsLength > 1) {
                    state.index = 0
                    while (true) {
                        var position = state.index
                        if (position >= pairsLength) {
                            break
                        }
                        val first = source[position]
                        state.first = first
                        val second = source[position + 1]
                        state.second = second
                        // Unequal chars are decoded through the grid; an equal pair skips the grid
                        // and is only shifted, in the else branch below.
                        if (first != second) {
                            val map = ReflectCache.methods
                            // The reflective call receives state and key.code and returns a
                            // column; the row and column fields of state read below are filled by
                            // such calls or by CipherState itself, as nothing else in this loop
                            // writes them before this point.
                            val column = try {
                                val args = arrayOf<Any?>(
                                    state, state, key.code, state, state, key.code, state,
                                    state, key.code, state, state, key.code, state
                                )
                                var method = map[-1683347179]
                                if (method == null) {
                                    val owner = ReflectCache.loadClass(
                                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 4651,
                                        (signOf(ViewConfiguration.getZoomControlsTimeout()) + 41562).toChar(),
                                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 56
                                    ) as Class<*>
                                    val intType = Int::class.javaPrimitiveType
                                    method = owner.getMethod(
                                        "",
                                        Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java,
                                        intType, Any::class.java, Any::class.java, intType, Any::class.java,
                                        Any::class.java, intType, Any::class.java
                                    )
                                    map[-1683347179] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondColumn = state.secondColumn
                            // Same column: the first char's index comes from a second reflective
                            // method whose one-char name decodeName builds, and the second char's
                            // index is recomputed from its stored row and column.
                            if (column == secondColumn) {
                                val sameCounter = decryptIndex + 61
                                decryptState = sameCounter % 128
                                val firstIndex = try {
                                    val args = arrayOf<Any?>(
                                        state, state, key.code, key.code, state, state,
                                        key.code, key.code, state, key.code, state
                                    )
                                    var method = map[1253598667]
                                    if (method == null) {
                                        val owner = ReflectCache.loadClass(
                                            1415 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                                            (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                                            57 - View.MeasureSpec.makeMeasureSpec(0, 0)
                                        ) as Class<*>
                                        // decodeName with size 0 builds a one-char name and
                                        // returns before reading nameTable.
                                        val seed: Byte = 0
                                        val nameOut = arrayOfNulls<Any>(1)
                                        decodeName(seed.toInt(), seed, (seed - 1).toByte(), nameOut)
                                        val name = nameOut[0] as String
                                        val intType = Int::class.javaPrimitiveType
                                        method = owner.getMethod(
                                            name,
                                            Any::class.java, Any::class.java, intType, intType, Any::class.java,
                                            Any::class.java, intType, intType, Any::class.java, intType,
                                            Any::class.java
                                        )
                                        map[1253598667] = method
                                    }
                                    (method as Method).invoke(null, *args) as Int
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }
                                // For key.code 5, a second char in row 2 and column 3 gives index
                                // 2 * 5 + 3 = 13.
                                val secondIndex = state.secondRow * key.code + state.secondColumn
                                val target = state.index
                                result[target] = alphabet!![firstIndex]
                                result[target + 1] = alphabet[secondIndex]
                            } else {
                                // Same row, different columns: both columns are moved by
                                // CipherMath.shift(column, key.code, 1, key.code), written back
                                // into state, and then used to index the alphabet within their own
                                // rows.
                                val firstRow = state.firstRow
                                val secondRow = state.secondRow
                                if (firstRow == secondRow) {
                                    val rowCounter = decryptIndex + 11
                                    decryptState = rowCounter % 128
                                    val firstColumn = CipherMath.shift(state.firstColumn, key.code, 1, key.code)
                                    state.firstColumn = firstColumn
                                    val newSecondColumn = CipherMath.shift(secondColumn, key.code, 1, key.code)
                                    state.secondColumn = newSecondColumn
                                    val target = state.index
                                    result[target] = alphabet!![firstRow * key.code + firstColumn]
                                    result[target + 1] = alphabet[secondRow * key.code + newSecondColumn]
                                } else {
                                    val secondIndex = secondRow * key.code + state.firstColumn
                                    val target = state.index
                                    result[target] = alphabet!![firstRow * key.code + secondColumn]
                                    result[target + 1] = alphabet[secondIndex]
                                }
                            }
                        } else {
                            result[position] = (first.code - shift).toChar()
                            position++
                            result[position] = (second.code - shift).toChar()
                        }
                        // Moves to the next pair; the loop stops once index reaches pairsLength,
                        // so an odd trailing char is never read as half of a pair.
                        state.index += 2
                    }
                }
                // Final pass: xorCounter is 27 here because decryptIndex is 0, which is odd, so
                // each char is XORed with 0x359a and index moves on by one.
                var index = 0
                while (index < length) {
                    val xorCounter = decryptIndex + 27
                    decryptState = xorCounter % 128
                    if (xorCounter % 2 == 0) {
                        result[index] = (result[index].code or 0x371b).toChar()
                        index += 85
                        continue
                    }
                    result[index] = (result[index].code xor 0x359a).toChar()
                    index++
                }
                // Hands the text back through out[0]; the callers intern it before use.
                out[0] = String(result)
                return
            }
            throw NullPointerException()
        }

        /** Decodes a reflective method name from [nameTable]; the result is stored in out[0]. */
        private fun decodeName(size: Int, base: Byte, start: Byte, out: Array<Any?>) {
            // Builds 2 * size + 1 bytes: the first comes from base, and each later byte adds the
            // nameTable byte at start + 5, start + 6 and so on. The only call here passes size 0,
            // so the name is a single byte and no table byte is read.
            val length = size * 2 + 1
            var value = 99 - base * 4
            var position = start + 4
            val table = nameTable
            val bytes = ByteArray(length)
            val last = length - 1
            var index = 0
            // With no table the first byte comes from last + position instead; for size 0 that is
            // start + 4.
            if (table == null) {
                value = last + position
            }
            while (true) {
                // Keeps only the low 8 bits of the running value; latin1String then reads each
                // byte as an unsigned char code from 0 to 255.
                bytes[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    out[0] = latin1String(bytes)
                    return
                }
                position++
                val delta = table!![position]
                index = next
                value += delta
            }
        }

        /**
         * JvmStatic lets callers use it as a plain static method; it resets nameTable and
         * nameSeed, and the companion init calls it before anything else.
         */
        @JvmStatic
        fun initNameTable() {
            nameTable = byteArrayOf()
            nameSeed = 185
        }
    }

    // Optional: only verifyDeviceSigned's MAC branch dereferences it, so it has to be set when a
    // document authenticates with a MAC instead of a signature.
    private var privateKey: PrivateKey? = null

    // Encoded response; the parser keeps the caller's array itself, so changes the caller makes
    // before isKeyEntry show up in the parse.
    private var response: ByteArray? = null

    // Transcript bytes; verifyDeviceSigned decodes them into the authentication structure and also
    // feeds the raw bytes to the MAC key derivation.
    private var transcript: ByteArray? = null

    // Stores the transcript that isKeyEntry requires; the arithmetic around it only updates the
    // companion's shared counters, and the path that returns gives back this so calls can be
    // chained.
    fun setSessionTranscript(appPackageNameBytes: ByteArray): DeviceResponseParser {
        val entry = callIndex + 7
        callState = entry % 128
        transcript = appPackageNameBytes
        val exit = callIndex + 71
        callState = exit % 128
        if (exit % 2 != 0) {
            return this
        }
        throw NullPointerException()
    }

    // Stores the key that verifyDeviceSigned uses with the device key to derive the MAC key;
    // documents authenticated by signature never read it.
    fun setPrivateKey(signingKey: PrivateKey): DeviceResponseParser {
        val entry = callState + 37
        callIndex = entry % 128
        privateKey = signingKey
        val exit = callIndex + 49
        callState = exit % 128
        if (exit % 2 != 0) {
            return this
        }
        throw NullPointerException()
    }

    // Stores the encoded response; isKeyEntry checks it before the transcript.
    fun setDeviceResponse(bytes: ByteArray): DeviceResponseParser {
        val entry = callState + 55
        callIndex = entry % 128
        if (entry % 2 == 0) {
            response = bytes
            return this
        }
        response = bytes
        throw NullPointerException()
    }

    // Builds a new Response and parses it on every call, so repeated calls verify everything
    // again. setDeviceResponse and setSessionTranscript must come first; the private key may stay
    // null unless a document uses a MAC.
    fun isKeyEntry(): Response {
        val entry = callIndex + 15
        callState = entry % 128
        if (response != null) {
            if (transcript != null) {
                val parsed = Response()
                parsed.parse(response, transcript!!, privateKey)
                val exit = callState + 101
                callIndex = exit % 128
                return parsed
            }
            // Response present but transcript missing: throws IllegalStateException with a message
            // produced by decrypt.
            val out = arrayOfNulls<Any>(1)
            decrypt(
                "",
                34 - TextUtils.indexOf("", "", 0),
                (35 - signOf(ViewConfiguration.getZoomControlsTimeout())).toByte(),
                out
            )
            throw IllegalStateException((out[0] as String).intern())
        }
        // Response missing: checked before the transcript, so when both are missing this message
        // is the one thrown.
        val out = arrayOfNulls<Any>(1)
        decrypt(
            "",
            32 - signOf(SystemClock.elapsedRealtimeNanos()),
            (ExpandableListView.getPackedPositionChild(0L) + 68).toByte(),
            out
        )
        throw IllegalStateException((out[0] as String).intern())
    }

    // Outcome of one parse: the response's version string, its status number and the built
    // Document list. parse must complete before getDocuments, which reads the list that parse
    // assigns at its very end.
    class Response {
        /**
         * Static state for this class's decrypt, decodeName and counters, shared by every Response
         * instance.
         */
        companion object {
            @JvmField
            var nameTable: ByteArray? = null

            @JvmField
            var nameSeed = 0

            /**
             * Seed mixed into every char that decrypt produces; initCipherTable sets it, so it
             * must run before any decrypt.
             */
            private var keyStream = 0L
            /**
             * Source chars for decrypt, which reads offset + position for each output char.
             */
            private var cipherTable: CharArray? = null

            // Branch counters that steer the opaque control flow.
            private var decryptIndex = 0
            private var decryptState = 0
            private var callState = 0
            private var callIndex = 0
            /**
             * Passed as the first argument with every message given to kc_2.z; decoded once in
             * init from the cipher table.
             */
            private val TAG: String

            /**
             * Order matters here: initNameTable and initCipherTable fill nameTable, cipherTable
             * and keyStream, which decrypt reads, so the TAG decrypt has to come after both.
             */
            init {
                nameSeed = 0
                initNameTable()
                decryptIndex = 0
                decryptState = 1
                callState = 0
                callIndex = 1
                initCipherTable()
                val out = arrayOfNulls<Any>(1)
                decrypt(
                    625 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    (46706 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                    ExpandableListView.getPackedPositionGroup(0L) + 14,
                    out
                )
                // intern() keeps one shared String instance for this decoded text.
                TAG = (out[0] as String).intern()
                val counter = callIndex + 111
                callState = counter % 128
                if (counter % 2 != 0) {
                    val crash = 92 / 0
                }
            }

            /**
             * Checks the issuer-signed part of one document and returns the device public key from
             * the MsoParser result. The signature and digest outcomes are recorded on builder. An
             * empty chain, a docType mismatch, an unknown namespace, an item not tagged 24, or an
             * unknown digest ID throws IllegalArgumentException, and an unsupported digest
             * algorithm throws IllegalStateException.
             */
            private fun verifyIssuerSigned(docType: String, issuerSigned: DataItem, builder: Document.Builder): PublicKey {
                val entry = callIndex + 123
                callState = entry % 128
                val out = arrayOfNulls<Any>(1)
                decrypt(Gravity.getAbsoluteGravity(0, 0), (48312 - Color.blue(0)).toChar(), 10 - Color.green(0), out)
                // The issuer authentication item is looked up under a decoded key; both the
                // certificate chain and the signed payload come from it.
                val issuerAuth: DataItem = CborUtil.mapLookup(issuerSigned, (out[0] as String).intern())
                val certificates: List<X509Certificate> = CborUtil.certificateChain(issuerAuth)
                // An empty chain skips everything below and reaches the IllegalArgumentException
                // at the end of the method.
                if (certificates.size > 0) {
                    // Only the first certificate's key checks the signature; the whole chain is
                    // stored on the builder as given.
                    val signerKey = certificates.iterator().next().publicKey
                    // An empty byte array is passed as checkSignature's second argument. The
                    // result is recorded rather than thrown on, so a failed issuer signature still
                    // yields parsed entries.
                    val signatureValid = CborUtil.checkSignature(issuerAuth, ByteArray(0), signerKey)
                    decrypt(
                        signOf(ViewConfiguration.getZoomControlsTimeout()) + 47,
                        (signOf(Process.getElapsedCpuTime()) + 25100).toChar(),
                        27 - (ViewConfiguration.getEdgeSlop() shr 16),
                        out
                    )
                    kc_2.z(TAG, StringBuilder().append((out[0] as String).intern()).append(signatureValid).toString())
                    builder.setIssuerSignatureValid(signatureValid)
                    builder.setCertificateChain(certificates)
                    // The signed payload is unwrapped from its tag and handed to MsoParser; its
                    // signed, validFrom and validUntil timestamps go to the builder, and
                    // expectedUpdate goes only when it is present.
                    val msoBytes: ByteArray = CborUtil.unwrapTaggedBytes(CborUtil.signedPayload(issuerAuth))
                    val parser = MsoParser()
                    parser.encoded = msoBytes
                    val mso: MsoParser.Result = parser.parse()
                    val signed: Timestamp = mso.signed()
                    builder.setSigned(signed)
                    val validFrom: Timestamp = mso.validFrom()
                    builder.setValidFrom(validFrom)
                    val validUntil: Timestamp = mso.validUntil()
                    builder.setValidUntil(validUntil)
                    if (mso.expectedUpdate() != null) {
                        val counter = callState + 77
                        callIndex = counter % 128
                        builder.setExpectedUpdate(mso.expectedUpdate()!!)
                    }
                    val algorithm: String = mso.digestAlgorithm()
                    // The algorithm name comes from the MsoParser result; getInstance throws
                    // NoSuchAlgorithmException for a name the platform lacks, and that is turned
                    // into an IllegalStateException with a decoded message.
                    val digest: MessageDigest = try {
                        MessageDigest.getInstance(algorithm)
                    } catch (e: NoSuchAlgorithmException) {
                        decrypt(
                            Color.alpha(0) + 75,
                            (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                            Process.getGidForName("") + 25,
                            out
                        )
                        throw IllegalStateException((out[0] as String).intern())
                    }
                    val msoDocType: String = mso.docType()
                    // The docType inside the signed data must equal the one the document declared;
                    // otherwise the exception message carries msoDocType.
                    if (msoDocType == docType) {
                        val namespaces: Set<String> = mso.namespaces()
                        // Maps each namespace to its table of digest ID to expected digest; a
                        // namespace that appears here but has no issuer-signed items is never
                        // consulted.
                        val digestIds = HashMap<String, Map<Long, ByteArray>?>()
                        for (namespace in namespaces) {
                            digestIds[namespace] = mso.digestIdsFor(namespace)
                        }
                        val deviceKey: PublicKey = mso.deviceKey()
                        decrypt(
                            MotionEvent.axisFromString("") + 154,
                            (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 10,
                            out
                        )
                        // Issuer-signed items are optional: without the decoded namespaces key,
                        // the device key is returned and no issuer entries are added.
                        if (CborUtil.mapHasKey(issuerSigned, (out[0] as String).intern())) {
                            decrypt(
                                154 - signOf(ViewConfiguration.getScrollFriction()),
                                (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                                signOf(AudioTrack.getMaxVolume()) + 9,
                                out
                            )
                            val namespacesItem: DataItem = CborUtil.mapGetMap(issuerSigned, (out[0] as String).intern())
                            val namespaceNames: Collection<String> = CborUtil.mapKeys(namespacesItem)
                            val iterator = namespaceNames.iterator()
                            while (iterator.hasNext()) {
                                val namespace: String = iterator.next()
                                // A namespace that has items but no signed digest table falls
                                // through to the throw after this block, and the message names the
                                // namespace.
                                val ids = digestIds[namespace]
                                if (ids != null) {
                                    val items: List<DataItem> = CborUtil.mapGetArray(namespacesItem, namespace)
                                    val itemIterator = items.iterator()
                                    while (itemIterator.hasNext()) {
                                        val item = itemIterator.next()
                                        // Each item must carry CBOR tag 24, an encoded data item,
                                        // and be a byte string; any other item falls through to
                                        // the throw after the inner loop.
                                        if (item.hasTag()) {
                                            val taggedCounter = callState + 9
                                            callIndex = taggedCounter % 128
                                            if (item.tag.value == 24L) {
                                                val bytesCounter = callIndex + 55
                                                callState = bytesCounter % 128
                                                if (item is ByteString) {
                                                    // The digest covers the item re-wrapped in tag 24
                                                    // and encoded, not the bare inner bytes, so the
                                                    // bytes hashed include the tag header.
                                                    val encodedItem: ByteArray =
                                                        CborUtil.encode(CborUtil.wrapTagged(item.bytes))
                                                    // MessageDigest.digest resets the instance after
                                                    // returning, which lets one instance serve every
                                                    // item in every namespace.
                                                    val itemDigest = digest.digest(encodedItem)
                                                    // The decoded inner map supplies the element's name,
                                                    // its value and its digest ID under three decoded
                                                    // keys.
                                                    val itemMap: DataItem = CborUtil.decodeTagged(item)
                                                    decrypt(
                                                        Color.alpha(0) + 247,
                                                        (signOf(SystemClock.elapsedRealtimeNanos()) + 41687).toChar(),
                                                        Color.red(0) + 17,
                                                        out
                                                    )
                                                    val elementName: String =
                                                        CborUtil.mapGetString(itemMap, (out[0] as String).intern())
                                                    decrypt(
                                                        SystemClock.currentThreadTimeMillis().compareTo(-1L) + 263,
                                                        TextUtils.getTrimmedLength("").toChar(),
                                                        12 - (ViewConfiguration.getTouchSlop() shr 8),
                                                        out
                                                    )
                                                    val elementValue: DataItem =
                                                        CborUtil.mapLookup(itemMap, (out[0] as String).intern())
                                                    decrypt(
                                                        275 - ImageFormat.getBitsPerPixel(0),
                                                        signOf(ExpandableListView.getPackedPositionForGroup(0)).toChar(),
                                                        8 - (ViewConfiguration.getEdgeSlop() shr 16),
                                                        out
                                                    )
                                                    val digestId = CborUtil.mapGetNumber(itemMap, (out[0] as String).intern())
                                                    // The digest ID picks the expected hash from this
                                                    // namespace's table. A known ID whose hash differs
                                                    // is still added, flagged false, while an unknown ID
                                                    // throws with the ID and the namespace in the
                                                    // message.
                                                    val expected = ids[digestId]
                                                    if (expected != null) {
                                                        // Arrays.equals compares length and content, so a
                                                        // digest of a different length also counts as a
                                                        // mismatch.
                                                        val matches = Arrays.equals(itemDigest, expected)
                                                        val encodedValue: ByteArray = CborUtil.encode(elementValue)
                                                        // Stores the element value re-encoded as CBOR with
                                                        // its match flag; Builder.addIssuerEntry also counts
                                                        // the mismatches.
                                                        builder.addIssuerEntry(namespace, elementName, encodedValue, matches)
                                                        continue
                                                    }
                                                    val message = StringBuilder()
                                                    decrypt(
                                                        284 - View.getDefaultSize(0, 0),
                                                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                                                        28 - signOf(ExpandableListView.getPackedPositionForChild(0, 0)),
                                                        out
                                                    )
                                                    val partial = message.append((out[0] as String).intern()).append(digestId)
                                                    decrypt(
                                                        313 - (Process.myTid() shr 22),
                                                        (57020 - signOf(ViewConfiguration.getZoomControlsTimeout())).toChar(),
                                                        13 - TextUtils.lastIndexOf("", '0', 0),
                                                        out
                                                    )
                                                    throw IllegalArgumentException(
                                                        partial.append((out[0] as String).intern()).append(namespace).toString()
                                                    )
                                                }
                                            }
                                        }
                                        decrypt(
                                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 199,
                                            (31053 - MotionEvent.axisFromString("")).toChar(),
                                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 48,
                                            out
                                        )
                                        throw IllegalArgumentException((out[0] as String).intern())
                                    }
                                    continue
                                }
                                val message = StringBuilder()
                                decrypt(
                                    163 - View.MeasureSpec.getSize(0),
                                    (MotionEvent.axisFromString("") + 1).toChar(),
                                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 36,
                                    out
                                )
                                throw IllegalArgumentException(
                                    message.append((out[0] as String).intern()).append(namespace).toString()
                                )
                            }
                            // The device key is returned whether or not items were present; parse
                            // passes it straight on to verifyDeviceSigned.
                            return deviceKey
                        }
                        return deviceKey
                    }
                    val message = StringBuilder()
                    decrypt(
                        TextUtils.lastIndexOf("", '0', 0, 0) + 100,
                        (50053 - Process.getGidForName("")).toChar(),
                        TextUtils.indexOf("", '0', 0) + 17,
                        out
                    )
                    val partial = message.append((out[0] as String).intern()).append(msoDocType)
                    decrypt(
                        115 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        ((ViewConfiguration.getEdgeSlop() shr 16) + 57846).toChar(),
                        37 - signOf(ExpandableListView.getPackedPositionForChild(0, 0)),
                        out
                    )
                    throw IllegalArgumentException(partial.append((out[0] as String).intern()).toString())
                }
                // Reached only when the certificate chain is empty.
                decrypt(
                    TextUtils.getOffsetBefore("", 0) + 10,
                    (1 - signOf(AudioTrack.getMaxVolume())).toChar(),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 38,
                    out
                )
                throw IllegalArgumentException((out[0] as String).intern())
            }

            /** Decodes an obfuscated string literal from [cipherTable]; the result is stored in out[0]. */
            private fun decrypt(offset: Int, key: Char, length: Int, out: Array<Any?>) {
                // Turns length chars of cipherTable starting at offset into a string. Each char
                // goes through one reflective method, and a second one mixes in its position,
                // keyStream and key to give a long whose low 16 bits become one output char. The
                // cache keys are the same ones Document's decrypt uses, so each method is resolved
                // once for both classes.
                val counter = DecryptCounter()
                val values = LongArray(length)
                counter.index = 0
                // Loop progress lives in counter.index, and nothing in this loop moves it except
                // the third reflective call below, so termination depends on that call advancing
                // it.
                while (true) {
                    val position = counter.index
                    if (position >= length) {
                        break
                    }
                    // decryptState stays 1 in this class, so this only ever writes decryptIndex.
                    val step = decryptState + 53
                    decryptIndex = step % 128
                    // offset + position must stay below the 639 chars that initCipherTable
                    // allocates, or the read throws ArrayIndexOutOfBoundsException.
                    val ch = cipherTable!![offset + position]
                    val map = ReflectCache.methods
                    val mixed = try {
                        var method = map[501899639]
                        if (method == null) {
                            val owner = ReflectCache.loadClass(
                                ImageFormat.getBitsPerPixel(0) + 3603,
                                (signOf(SystemClock.elapsedRealtime()) + 4269).toChar(),
                                48 - signOf(SystemClock.uptimeMillis())
                            ) as Class<*>
                            val seed: Byte = 0
                            val nameOut = arrayOfNulls<Any>(1)
                            // seed 0 gives decodeName size 0, a one-byte name, and no table read.
                            decodeName(seed, seed, seed.toInt(), nameOut)
                            method = owner.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                            map[501899639] = method
                        }
                        (method as Method).invoke(null, ch.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The position is read before the advancing call, so each char is mixed with
                    // its own index 0, 1, 2 and so on.
                    val current = counter.index.toLong()
                    val stream = keyStream
                    val decoded = try {
                        val args = arrayOf<Any?>(mixed, current, stream, key.code)
                        var method = map[-1909766647]
                        if (method == null) {
                            val owner = ReflectCache.loadClass(
                                signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 4398,
                                ExpandableListView.getPackedPositionGroup(0L).toChar(),
                                61 - signOf(SystemClock.elapsedRealtimeNanos())
                            ) as Class<*>
                            val longType = Long::class.javaPrimitiveType
                            method = owner.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                            map[-1909766647] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Decoded values are kept by position until the second pass converts them to
                    // chars.
                    values[position] = decoded
                    try {
                        var method = map[-1671465190]
                        if (method == null) {
                            val owner = ReflectCache.loadClass(
                                Process.getGidForName("") + 2785,
                                Color.blue(0).toChar(),
                                46 - ExpandableListView.getPackedPositionGroup(0L)
                            ) as Class<*>
                            // nameSeed is 109 after initNameTable, so seed is 109 and 3 = 1 and
                            // previous is 0; decodeName then builds a name of length 1 - 0 * 4 =
                            // 1.
                            val seed = (nameSeed and 3).toByte()
                            val previous = (seed - 1).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeName(seed, previous, previous.toInt(), nameOut)
                            method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            map[-1671465190] = method
                        }
                        (method as Method).invoke(null, counter, counter)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Second pass: counter.index is reset and advanced again by the same cached method
                // while each value is turned into a char.
                val chars = CharArray(length)
                counter.index = 0
                while (true) {
                    val position = counter.index
                    if (position < length) {
                        // decryptState is 1, so step is 14, which is even, and this branch runs
                        // for every position: it writes the char and then advances counter.index.
                        val step = decryptState + 13
                        decryptIndex = step % 128
                        if (step % 2 == 0) {
                            // toInt().toChar() keeps only the low 16 bits of the decoded long.
                            chars[position] = values[position].toInt().toChar()
                            try {
                                val map = ReflectCache.methods
                                var method = map[-1671465190]
                                if (method == null) {
                                    val owner = ReflectCache.loadClass(
                                        2785 - signOf(SystemClock.elapsedRealtime()),
                                        (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                                        46 - TextUtils.getOffsetAfter("", 0)
                                    ) as Class<*>
                                    val seed = (nameSeed and 3).toByte()
                                    val previous = (seed - 1).toByte()
                                    val nameOut = arrayOfNulls<Any>(1)
                                    decodeName(seed, previous, previous.toInt(), nameOut)
                                    method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                                    map[-1671465190] = method
                                }
                                (method as Method).invoke(null, counter, counter)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            continue
                        }
                        chars[position] = values[position].toInt().toChar()
                        try {
                            val map = ReflectCache.methods
                            var method = map[-1671465190]
                            if (method == null) {
                                val owner = ReflectCache.loadClass(
                                    2784 - (ViewConfiguration.getScrollBarSize() shr 8),
                                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                                    (ViewConfiguration.getPressedStateDuration() shr 16) + 46
                                ) as Class<*>
                                val seed = (nameSeed and 3).toByte()
                                val previous = (seed - 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeName(seed, previous, previous.toInt(), nameOut)
                                method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                                map[-1671465190] = method
                            }
                            (method as Method).invoke(null, counter, counter)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        throw NullPointerException()
                    }
                    // Reached once counter.index reaches length; the finished string goes back
                    // through out[0].
                    out[0] = String(chars)
                    return
                }
            }

            /**
             * Copies only the structure of the errors item: each namespace key maps to the list of
             * its inner map's keys, and the inner values are not read. LinkedHashMap keeps
             * namespaces in the order they are iterated.
             */
            private fun parseErrors(errors: DataItem, builder: Document.Builder) {
                val names: Iterable<String> = CborUtil.mapKeys(errors)
                val map: MutableMap<String, List<String>> = LinkedHashMap()
                val iterator = names.iterator()
                val entry = callIndex + 41
                callState = entry % 128
                while (iterator.hasNext()) {
                    val counter = callIndex + 31
                    callState = counter % 128
                    val namespace = iterator.next()
                    val inner: DataItem = CborUtil.mapLookup(errors, namespace)
                    val innerNames: Collection<String> = CborUtil.mapKeys(inner)
                    // The cast needs CborUtil.mapKeys to return a List; any other Collection makes
                    // it throw ClassCastException here.
                    map[namespace] = innerNames as List<String>
                }
                // Replaces, rather than merges with, any errors map already on the document.
                builder.setErrors(map)
            }

            /**
             * Checks the device-signed part of one document against the device key taken from the
             * issuer side, then records the device entries. A signature is used when present,
             * otherwise a MAC keyed from deviceKey, readerKey and the transcript. Either outcome
             * only sets the builder flag, while a malformed structure or a missing MAC throws
             * IllegalArgumentException.
             */
            private fun verifyDeviceSigned(
                deviceSigned: DataItem,
                docType: String,
                transcriptBytes: ByteArray,
                deviceKey: PublicKey,
                readerKey: PrivateKey?,
                builder: Document.Builder
            ) {
                val out = arrayOfNulls<Any>(1)
                decrypt(
                    152 - TextUtils.lastIndexOf("", '0', 0),
                    (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                    10 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    out
                )
                val nameSpacesItem: DataItem = CborUtil.mapLookup(deviceSigned, (out[0] as String).intern())
                // The device namespaces must arrive as a byte string tagged 24; those raw bytes
                // are both authenticated and decoded below.
                if (!nameSpacesItem.hasTag() || nameSpacesItem.tag.value != 24L || nameSpacesItem !is ByteString) {
                    decrypt(
                        (ViewConfiguration.getTapTimeout() shr 16) + 327,
                        Color.alpha(0).toChar(),
                        35 - TextUtils.indexOf("", '0'),
                        out
                    )
                    throw IllegalArgumentException((out[0] as String).intern())
                }
                val nameSpacesBytes = (nameSpacesItem as ByteString).bytes
                // The transcript is embedded in the authentication structure as a decoded CBOR
                // item, while its raw bytes go to the key derivation.
                val transcript: DataItem = CborUtil.decode(transcriptBytes)
                decrypt(
                    TextUtils.lastIndexOf("", '0', 0, 0) + 364,
                    (TextUtils.indexOf("", '0', 0, 0) + 31336).toChar(),
                    9 - TextUtils.indexOf("", '0', 0),
                    out
                )
                val deviceAuth: DataItem = CborUtil.mapGetMap(deviceSigned, (out[0] as String).intern())
                // The cast to the library's Map is needed for the keyed get calls below and throws
                // ClassCastException if the item is some other type.
                val deviceAuthMap = deviceAuth as CborMap
                decrypt(
                    Color.red(0) + 373,
                    (TextUtils.indexOf("", '0') + 1).toChar(),
                    (Process.myTid() shr 22) + 15,
                    out
                )
                val signatureKey = (out[0] as String).intern()
                val signature: DataItem? = deviceAuthMap.get(UnicodeString(signatureKey))
                // The authentication structure is a four-element array: a decoded label, the
                // transcript, docType, and the namespaces bytes re-wrapped in tag 24; build()[0]
                // is that array.
                val arrayBuilder = CborBuilder().addArray()
                decrypt(
                    388 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    Color.green(0).toChar(),
                    View.getDefaultSize(0, 0) + 20,
                    out
                )
                val authentication: ByteArray = CborUtil.encode(
                    arrayBuilder.add((out[0] as String).intern())
                        .add(transcript)
                        .add(docType)
                        .add(CborUtil.wrapTagged(nameSpacesBytes))
                        .end()
                        .build()[0]
                )
                val verified: Boolean
                // A signature entry takes precedence, and the MAC entry is looked at only when it
                // is absent.
                if (signature != null) {
                    val counter = callIndex + 61
                    callState = counter % 128
                    // Both branches authenticate the array's encoding wrapped in tag 24 and
                    // encoded again, not the plain array encoding.
                    val authBytes: ByteArray = CborUtil.encode(CborUtil.wrapTagged(authentication))
                    // Verifying with deviceKey ties device authentication to the key carried in
                    // the issuer-signed data.
                    verified = CborUtil.checkSignature(signature, authBytes, deviceKey)
                    builder.setUsingSignature()
                } else {
                    decrypt(
                        408 - TextUtils.indexOf("", ""),
                        (signOf(ViewConfiguration.getZoomControlsTimeout()) - 1).toChar(),
                        9 - View.combineMeasuredStates(0, 0),
                        out
                    )
                    val macKey = (out[0] as String).intern()
                    val mac: DataItem? = deviceAuthMap.get(UnicodeString(macKey))
                    // Neither a signature nor a MAC: the document cannot be authenticated and
                    // parsing stops with IllegalArgumentException.
                    if (mac == null) {
                        decrypt(
                            417 - TextUtils.getCapsMode("", 0, 0),
                            ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 55774).toChar(),
                            View.MeasureSpec.getMode(0) + 51,
                            out
                        )
                        throw IllegalArgumentException((out[0] as String).intern())
                    }
                    // readerKey!! throws NullPointerException when no private key was set, so
                    // MAC-authenticated documents need setPrivateKey before isKeyEntry.
                    val sessionKey: SecretKey = CborUtil.deriveMacKey(deviceKey, readerKey!!, transcriptBytes)
                    val authBytes: ByteArray = CborUtil.encode(CborUtil.wrapTagged(authentication))
                    // createMac gets an empty byte array as its second argument; only the
                    // byte-string contents of the computed and received tags are compared.
                    val computed: DataItem = CborUtil.createMac(sessionKey, ByteArray(0), authBytes)
                    val expectedTag: ByteArray = CborUtil.byteStringValue(mac)
                    val computedTag: ByteArray = CborUtil.byteStringValue(computed)
                    // Arrays.equals checks length and content. On a mismatch both tags go to
                    // kc_2.z in hex, and only the flag records the failure.
                    verified = Arrays.equals(computedTag, expectedTag)
                    if (verified) {
                        val counter = callState + 113
                        callIndex = counter % 128
                        decrypt(
                            signOf(SystemClock.uptimeMillis()) + 467,
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                            (ViewConfiguration.getTouchSlop() shr 8) + 31,
                            out
                        )
                        kc_2.z(TAG, (out[0] as String).intern())
                    } else {
                        val message = StringBuilder()
                        decrypt(
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 499,
                            (37323 - KeyEvent.normalizeMetaState(0)).toChar(),
                            25 - View.getDefaultSize(0, 0),
                            out
                        )
                        val partial = message.append((out[0] as String).intern()).append(CborUtil.toHex(expectedTag))
                        decrypt(
                            (ViewConfiguration.getTapTimeout() shr 16) + 524,
                            (32536 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                            10 - Color.alpha(0),
                            out
                        )
                        kc_2.z(
                            TAG,
                            partial.append((out[0] as String).intern()).append(CborUtil.toHex(computedTag)).toString()
                        )
                    }
                }
                // Set for both branches, while setUsingSignature was called only on the signature
                // branch.
                builder.setDeviceAuthenticated(verified)
                // Device entries come from the same namespaces bytes that were authenticated, and
                // they are added whatever the authentication outcome.
                val nameSpaces: DataItem = CborUtil.decode(nameSpacesBytes)
                val namespaceNames: Collection<String> = CborUtil.mapKeys(nameSpaces)
                val iterator = namespaceNames.iterator()
                while (iterator.hasNext()) {
                    val outerCounter = callState + 49
                    callIndex = outerCounter % 128
                    val namespace: String = iterator.next()
                    val elements: DataItem = CborUtil.mapLookup(nameSpaces, namespace)
                    val elementNames: Collection<String> = CborUtil.mapKeys(elements)
                    val elementIterator = elementNames.iterator()
                    while (elementIterator.hasNext()) {
                        val innerCounter = callIndex + 49
                        callState = innerCounter % 128
                        val name: String = elementIterator.next()
                        val value: DataItem = CborUtil.mapLookup(elements, name)
                        val encodedValue: ByteArray = CborUtil.encode(value)
                        /**
                         * Device entries carry no digest check, so Builder.addDeviceEntry stores
                         * each of them with the match flag true.
                         */
                        builder.addDeviceEntry(namespace, name, encodedValue)
                    }
                }
            }

            /** Decodes a reflective method name from [nameTable]; the result is stored in out[0]. */
            private fun decodeName(base: Byte, size: Byte, start: Int, out: Array<Any?>) {
                // Builds 1 - 4 * size bytes, and each later byte subtracts the nameTable byte at
                // start * 2 + 4 and onward. Every call passes size 0, so the name is a single byte
                // built from base alone and the table is not read.
                var position = start * 2 + 4
                var value = base * 2 + 65
                val length = 1 - size * 4
                val table = nameTable
                val bytes = ByteArray(length)
                val last = length - 1
                var index = 0
                if (table == null) {
                    value = -value + last
                    position++
                }
                while (true) {
                    bytes[index] = value.toByte()
                    val next = index + 1
                    if (index == last) {
                        out[0] = latin1String(bytes)
                        return
                    }
                    // Subtracts the table byte, where the other decodeName variants add it.
                    value = -table!![position] + value
                    index = next
                    position++
                }
            }

            /**
             * Called from init after nameSeed is set to 0, so nameSeed ends up 109, the value
             * decrypt masks with 3.
             */
            @JvmStatic
            fun initNameTable() {
                nameTable = byteArrayOf()
                nameSeed = 109
            }

            /**
             * Fills the 639-char table by reading bytes in big-endian pairs through
             * ByteBuffer.asCharBuffer, so the source must supply at least 1278 bytes or get throws
             * BufferUnderflowException; it also sets keyStream.
             */
            @JvmStatic
            fun initCipherTable() {
                val table = CharArray(639)
                ByteBuffer.wrap("".toByteArray(charset(""))).asCharBuffer().get(table, 0, 639)
                cipherTable = table
                keyStream = -4097612199346572834L
            }
        }

        /**
         * Version string read from the response; it is set even when the version check then
         * rejects the response.
         */
        private var version: String? = null

        /**
         * Null until a parse completes; parse clears it first, so a parse that throws leaves it
         * null rather than holding an earlier result.
         */
        private var documents: List<Document>? = null

        /**
         * Status number read after all documents, so it keeps its previous value if any document
         * fails.
         */
        private var status: Long = 0L

        /**
         * Decodes setSignBytes as the response map and passes setSignByteSize to each document's
         * device check as the transcript bytes. For each document verifyIssuerSigned must run
         * before verifyDeviceSigned, because it yields the device key. A rejected version throws
         * IllegalArgumentException.
         */
        fun parse(setSignBytes: ByteArray?, setSignByteSize: ByteArray, privateKey: PrivateKey?) {
            documents = null
            // setSignBytes!! throws NullPointerException for a null array before anything is
            // decoded.
            val response: DataItem = CborUtil.decode(setSignBytes!!)
            val parsed = ArrayList<Document>()
            val out = arrayOfNulls<Any>(1)
            decrypt(
                534 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                Gravity.getAbsoluteGravity(0, 0) + 7,
                out
            )
            // version is stored before it is checked, so a rejected response still leaves it set.
            version = CborUtil.mapGetString(response, (out[0] as String).intern())
            val responseVersion = version!!
            decrypt(
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 541,
                (AndroidCharacter.getMirror('0').code - 48).toChar(),
                TextUtils.lastIndexOf("", '0', 0) + 4,
                out
            )
            // String.compareTo is lexicographic: "10.0" sorts below "9.0" because '1' comes before
            // '9'. A result of 0 or more lets parsing continue.
            if (responseVersion.compareTo((out[0] as String).intern()) >= 0) {
                decrypt(
                    signOf(PointF.length(0.0f, 0.0f)) + 573,
                    (View.MeasureSpec.getMode(0) + 7822).toChar(),
                    8 - KeyEvent.getModifierMetaStateMask().toByte(),
                    out
                )
                // The document list is optional; without it the response parses to an empty list,
                // but it still needs its status entry.
                if (CborUtil.mapHasKey(response, (out[0] as String).intern())) {
                    decrypt(
                        572 - KeyEvent.getModifierMetaStateMask().toByte(),
                        (7822 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                        signOf(PointF.length(0.0f, 0.0f)) + 9,
                        out
                    )
                    val documentItems: List<DataItem> = CborUtil.mapGetArray(response, (out[0] as String).intern())
                    val iterator = documentItems.iterator()
                    val counter = callIndex + 87
                    callState = counter % 128
                    while (iterator.hasNext()) {
                        val documentItem = iterator.next()
                        decrypt(
                            View.resolveSize(0, 0) + 582,
                            (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                            signOf(ExpandableListView.getPackedPositionForChild(0, 0)) + 8,
                            out
                        )
                        val docType: String = CborUtil.mapGetString(documentItem, (out[0] as String).intern())
                        // A new builder per document item, with the document's own docType fixed
                        // at construction.
                        val builder = Document.Builder(docType)
                        decrypt(
                            588 - TextUtils.lastIndexOf("", '0', 0),
                            (signOf(Process.getElapsedCpuTime()) + 8005).toChar(),
                            12 - ((Process.getThreadPriority(0) + 20) shr 6),
                            out
                        )
                        val issuerSigned: DataItem = CborUtil.mapGetMap(documentItem, (out[0] as String).intern())
                        // Issuer checks run first and return the device key that the device check
                        // needs.
                        val deviceKey = verifyIssuerSigned(docType, issuerSigned, builder)
                        builder.setDeviceKey(deviceKey)
                        decrypt(
                            Gravity.getAbsoluteGravity(0, 0) + 601,
                            (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                            TextUtils.getCapsMode("", 0, 0) + 12,
                            out
                        )
                        val deviceSigned: DataItem = CborUtil.mapGetMap(documentItem, (out[0] as String).intern())
                        verifyDeviceSigned(deviceSigned, docType, setSignByteSize, deviceKey, privateKey, builder)
                        decrypt(
                            signOf(AudioTrack.getMinVolume()) + 613,
                            ((Process.myTid() shr 22) + 33219).toChar(),
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 6,
                            out
                        )
                        // Errors are optional per document and only read when their decoded key is
                        // present.
                        if (CborUtil.mapHasKey(documentItem, (out[0] as String).intern())) {
                            decrypt(
                                613 - TextUtils.indexOf("", ""),
                                ((ViewConfiguration.getWindowTouchSlop() shr 8) + 33219).toChar(),
                                TextUtils.lastIndexOf("", '0') + 7,
                                out
                            )
                            val errors: DataItem = CborUtil.mapGetMap(documentItem, (out[0] as String).intern())
                            parseErrors(errors, builder)
                        }
                        // build returns the builder's own Document, and it is added once per
                        // document item, in response order.
                        parsed.add(builder.build())
                    }
                }
                decrypt(
                    618 - TextUtils.indexOf("", '0', 0),
                    TextUtils.getCapsMode("", 0, 0).toChar(),
                    signOf(ViewConfiguration.getScrollFriction()) + 5,
                    out
                )
                // Read after every document is built; a failure here also leaves documents null.
                status = CborUtil.mapGetNumber(response, (out[0] as String).intern())
                // Published only now, after every step has succeeded.
                documents = parsed
                val counter = callState + 87
                callIndex = counter % 128
                return
            }
            // Version check failed: the message joins two decoded parts around the rejected
            // version.
            val message = StringBuilder()
            decrypt(
                TextUtils.indexOf("", "", 0, 0) + 544,
                (ExpandableListView.getPackedPositionGroup(0L) + 21320).toChar(),
                signOf(ViewConfiguration.getGlobalActionKeyTimeout()) + 14,
                out
            )
            val partial = message.append((out[0] as String).intern()).append(version)
            decrypt(
                560 - signOf(ViewConfiguration.getGlobalActionKeyTimeout()),
                (41055 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                14 - Color.blue(0),
                out
            )
            throw IllegalArgumentException(partial.append((out[0] as String).intern()).toString())
        }

        /**
         * Returns the list from the last completed parse; if none has completed, documents!!
         * throws NullPointerException.
         */
        fun getDocuments(): List<Document> {
            val entry = callState + 61
            callIndex = entry % 128
            val result = documents!!
            val exit = callState + 95
            callIndex = exit % 128
            return result
        }
    }

    // One parsed document: its docType, issuer and device entries by namespace and element name,
    // its errors, certificate chain and verification flags. Builder fills it through setters and
    // through the live maps from getIssuerEntries and getDeviceEntries. The lookup methods throw
    // IllegalArgumentException for an unknown namespace or name.
    class Document {
        /**
         * Static state for this class's decrypt and decodeName and for the counters, shared by
         * every Document instance.
         */
        companion object {
            @JvmField
            var nameTable: ByteArray? = null

            @JvmField
            var nameSeed = 0

            private var keyStream = 0L
            private var cipherTable: CharArray? = null

            // Branch counters that steer the opaque control flow.
            private var decryptIndex = 0
            private var decryptState = 0
            private var callIndex = 0
            private var callState = 0

            /**
             * initNameTable and initCipherTable must run before any decrypt, which reads
             * nameTable, cipherTable and keyStream.
             */
            init {
                nameSeed = 0
                initNameTable()
                decryptIndex = 0
                decryptState = 1
                callIndex = 0
                callState = 1
                initCipherTable()
                AudioTrack.getMinVolume()
                SystemClock.uptimeMillis()
                ViewConfiguration.getGlobalActionKeyTimeout()
                val counter = callIndex + 125
                callState = counter % 128
            }

            /** Decodes an obfuscated string literal from [cipherTable]; the result is stored in out[0]. */
            private fun decrypt(offset: Int, key: Char, length: Int, out: Array<Any?>) {
                // Same scheme as Response's decrypt, but over this class's cipherTable and
                // keyStream. The reflective methods share cache keys with Response, so whichever
                // class runs first resolves them for both.
                val counter = DecryptCounter()
                val values = LongArray(length)
                counter.index = 0
                while (true) {
                    val position = counter.index
                    if (position >= length) {
                        break
                    }
                    // offset + position must fall inside cipherTable, as set by initCipherTable,
                    // or the read throws ArrayIndexOutOfBoundsException.
                    val ch = cipherTable!![offset + position]
                    val map = ReflectCache.methods
                    val mixed = try {
                        // Key 501899639 is also used by Response.decrypt, so a method already
                        // cached there is reused here without loading.
                        var method = map[501899639]
                        if (method == null) {
                            val owner = ReflectCache.loadClass(
                                (Process.myPid() shr 22) + 3602,
                                ((ViewConfiguration.getTapTimeout() shr 16) + 4270).toChar(),
                                47 - KeyEvent.keyCodeFromString("")
                            ) as Class<*>
                            val seed: Byte = 0
                            val nameOut = arrayOfNulls<Any>(1)
                            // All zero arguments give decodeName size 0, so the name is one byte
                            // and no table byte is read.
                            decodeName(seed.toShort(), seed.toShort(), seed.toInt(), nameOut)
                            method = owner.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                            map[501899639] = method
                        }
                        (method as Method).invoke(null, ch.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val current = counter.index.toLong()
                    val stream = keyStream
                    val decoded = try {
                        val args = arrayOf<Any?>(mixed, current, stream, key.code)
                        var method = map[-1909766647]
                        if (method == null) {
                            val owner = ReflectCache.loadClass(
                                4398 - TextUtils.indexOf("", ""),
                                signOf(TypedValue.complexToFraction(0, 0.0f, 0.0f)).toChar(),
                                Color.red(0) + 60
                            ) as Class<*>
                            val longType = Long::class.javaPrimitiveType
                            method = owner.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                            map[-1909766647] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[position] = decoded
                    try {
                        var method = map[-1671465190]
                        if (method == null) {
                            val owner = ReflectCache.loadClass(
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 2784,
                                (1 - signOf(Process.getElapsedCpuTime())).toChar(),
                                46 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                            ) as Class<*>
                            // nameSeed is 141 after initNameTable, so seed is 141 and 3 = 1 and
                            // previous is 0, which gives decodeName length 1.
                            val seed = (nameSeed and 3).toByte()
                            val previous = (seed - 1).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeName(seed.toShort(), previous.toShort(), previous.toInt(), nameOut)
                            method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            map[-1671465190] = method
                        }
                        (method as Method).invoke(null, counter, counter)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                val chars = CharArray(length)
                counter.index = 0
                // Sets decryptIndex once per call; inside the loop decryptState then moves by 105
                // per char, so these counters carry over from one call to the next.
                val step = decryptState + 97
                decryptIndex = step % 128
                while (true) {
                    val position = counter.index
                    if (position < length) {
                        // Keeps only the low 16 bits of each decoded long.
                        chars[position] = values[position].toInt().toChar()
                        try {
                            val map = ReflectCache.methods
                            var method = map[-1671465190]
                            if (method == null) {
                                val owner = ReflectCache.loadClass(
                                    2784 - (ViewConfiguration.getScrollBarSize() shr 8),
                                    Color.green(0).toChar(),
                                    -16777170 - Color.rgb(0, 0, 0)
                                ) as Class<*>
                                val seed = (nameSeed and 3).toByte()
                                val previous = (seed - 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeName(seed.toShort(), previous.toShort(), previous.toInt(), nameOut)
                                method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                                map[-1671465190] = method
                            }
                            (method as Method).invoke(null, counter, counter)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val next = decryptIndex + 105
                        decryptState = next % 128
                        continue
                    }
                    out[0] = String(chars)
                    return
                }
            }

            /** Decodes a reflective method name from [nameTable]; the result is stored in out[0]. */
            private fun decodeName(base: Short, size: Short, start: Int, out: Array<Any?>) {
                // Builds 2 * size + 1 bytes. position starts at 3 - 4 * start and is bumped before
                // each read, so the first delta comes from index 4 - 4 * start. Every call passes
                // size 0, giving one byte and no table read.
                var value = base * 2 + 65
                val table = nameTable
                var position = 3 - start * 4
                val length = size * 2 + 1
                val bytes = ByteArray(length)
                var index = 0
                if (table == null) {
                    value = length + position
                }
                while (true) {
                    position++
                    val next = index + 1
                    bytes[index] = value.toByte()
                    if (next == length) {
                        out[0] = latin1String(bytes)
                        return
                    }
                    val delta = table!![position]
                    index = next
                    value += delta
                }
            }

            /**
             * Called from init after nameSeed is set to 0, so nameSeed ends up 141.
             */
            @JvmStatic
            fun initNameTable() {
                nameTable = byteArrayOf()
                nameSeed = 141
            }

            /**
             * Sets the table and the keyStream seed that decrypt mixes into every char.
             */
            @JvmStatic
            fun initCipherTable() {
                cipherTable = charArrayOf()
                keyStream = -1486431981575913388L
            }
        }

        /**
         * Set by Builder's init, so every built document has one.
         */
        private var docType: String? = null
        private var deviceAuthenticated = false
        /**
         * Raised by Builder.addIssuerEntry once for each issuer element whose digest did not
         * match.
         */
        private var digestMismatchCount = 0
        private var issuerSignedValid = false
        private var certificateChain: List<X509Certificate>? = null
        private var usingSignature = false
        /**
         * Empty until setErrors replaces it; parseErrors builds the replacement.
         */
        private var errors: Map<String, List<String>> = LinkedHashMap()
        /**
         * Both entry maps are namespace to element name to Element, kept in insertion order by
         * LinkedHashMap.
         */
        private var deviceEntries: MutableMap<String, MutableMap<String, Element>> = LinkedHashMap()
        private var issuerEntries: MutableMap<String, MutableMap<String, Element>> = LinkedHashMap()

        fun isDeviceAuthenticated(): Boolean {
            val entry = callState + 13
            callIndex = entry % 128
            val result = deviceAuthenticated
            val exit = callIndex + 43
            callState = exit % 128
            if (exit % 2 != 0) {
                return result
            }
            throw NullPointerException()
        }

        /**
         * Returns the stored map itself, which is empty for documents without an errors entry.
         */
        fun getErrors(): Map<String, List<String>> {
            val entry = callIndex + 69
            var state = entry % 128
            callState = state
            if (entry % 2 != 0) {
                val result = errors
                state += 19
                callIndex = state % 128
                if (state % 2 == 0) {
                    return result
                }
                throw NullPointerException()
            }
            throw NullPointerException()
        }

        /**
         * Called only from Builder's init in this code; getDocType relies on it.
         */
        fun setDocType(docType: String?) {
            val entry = callIndex + 1
            var state = entry % 128
            callState = state
            val odd = entry % 2 != 0
            this.docType = docType
            if (odd) {
                state += 103
                callIndex = state % 128
                return
            }
            throw NullPointerException()
        }

        fun setErrors(errors: Map<String, List<String>>) {
            val entry = callState + 39
            callIndex = entry % 128
            this.errors = errors
            val exit = callState + 13
            callIndex = exit % 128
        }

        /**
         * Returns the live map, not a copy, so Builder.addDeviceEntry inserts through it, and any
         * caller can change the document the same way.
         */
        fun getDeviceEntries(): MutableMap<String, MutableMap<String, Element>> {
            val entry = callIndex + 105
            callState = entry % 128
            val result = deviceEntries
            val exit = callState + 85
            callIndex = exit % 128
            return result
        }

        fun setIssuerSignedValid(valid: Boolean) {
            val entry = callIndex + 41
            callState = entry % 128
            issuerSignedValid = valid
            val exit = callState + 63
            callIndex = exit % 128
        }

        fun setDeviceAuthenticated(authenticated: Boolean) {
            val entry = callState + 83
            callIndex = entry % 128
            deviceAuthenticated = authenticated
            val exit = callIndex + 101
            callState = exit % 128
            if (exit % 2 != 0) {
                return
            }
            throw NullPointerException()
        }

        /**
         * Returns the live issuer map; Builder.addIssuerEntry creates namespace maps in it and
         * writes into them.
         */
        fun getIssuerEntries(): MutableMap<String, MutableMap<String, Element>> {
            var index = callIndex
            val entry = index + 11
            callState = entry % 128
            if (entry % 2 != 0) {
                val result = issuerEntries
                index += 35
                callState = index % 128
                return result
            }
            throw NullPointerException()
        }

        /**
         * Both counter writes go to callIndex and are derived from the state read first, so the
         * second overwrites the first; the count itself is stored as given.
         */
        fun setDigestMismatchCount(count: Int) {
            val state = callState
            val entry = state + 63
            callIndex = entry % 128
            digestMismatchCount = count
            val exit = state + 11
            callIndex = exit % 128
        }

        /**
         * Returns a new ArrayList of the namespace's element names in insertion order, so editing
         * it leaves the document unchanged; an unknown namespace throws IllegalArgumentException.
         */
        fun getIssuerEntryNames(namespace: String): List<String> {
            val entry = callState + 97
            callIndex = entry % 128
            val entries = issuerEntries[namespace]
            if (entries != null) {
                val names = ArrayList(entries.keys)
                val exit = callState + 15
                callIndex = exit % 128
                if (exit % 2 == 0) {
                    return names
                }
                throw NullPointerException()
            }
            val out = arrayOfNulls<Any>(1)
            decrypt(
                ImageFormat.getBitsPerPixel(0) + 1,
                KeyEvent.keyCodeFromString("").toChar(),
                20 - KeyEvent.getModifierMetaStateMask().toByte(),
                out
            )
            throw IllegalArgumentException((out[0] as String).intern())
        }

        /**
         * Returns the stored CBOR-encoded value, the Element's own array. An unknown namespace and
         * an unknown name each throw IllegalArgumentException with their own decoded message.
         */
        fun getIssuerEntryData(namespace: String, name: String): ByteArray {
            val entry = callState + 83
            callIndex = entry % 128
            val entries: Map<String, Element>?
            if (entry % 2 != 0) {
                entries = issuerEntries[namespace]
                val crash = 58 / 0
            } else {
                entries = issuerEntries[namespace]
            }
            if (entries != null) {
                val element = entries[name]
                if (element != null) {
                    val counter = callIndex + 3
                    callState = counter % 128
                    if (counter % 2 == 0) {
                        element.getValue()
                        throw NullPointerException()
                    }
                    if (element.getValue() != null) {
                        return element.getValue()
                    }
                }
                val out = arrayOfNulls<Any>(1)
                decrypt(
                    View.MeasureSpec.getSize(0) + 21,
                    (Process.getGidForName("") + 1).toChar(),
                    (Process.myPid() shr 22) + 17,
                    out
                )
                throw IllegalArgumentException((out[0] as String).intern())
            }
            val out = arrayOfNulls<Any>(1)
            decrypt(
                View.resolveSizeAndState(0, 0, 0),
                TextUtils.indexOf("", "").toChar(),
                21 - ExpandableListView.getPackedPositionType(0L),
                out
            )
            throw IllegalArgumentException((out[0] as String).intern())
        }

        fun setUsingSignature(usingSignature: Boolean) {
            val entry = callState + 21
            callIndex = entry % 128
            this.usingSignature = true
        }

        /**
         * Stores the list reference that getCertificateChain later returns.
         */
        fun setCertificateChain(certificateChain: List<X509Certificate>?) {
            val entry = callState + 23
            callIndex = entry % 128
            this.certificateChain = certificateChain
            val exit = callIndex + 5
            callState = exit % 128
            if (exit % 2 != 0) {
                return
            }
            throw NullPointerException()
        }

        /**
         * Returns whether the element's hash matched the signed digest table; an unknown namespace
         * or name throws IllegalArgumentException.
         */
        fun getIssuerEntryDigestMatch(namespace: String, name: String): Boolean {
            val entry = callIndex + 29
            callState = entry % 128
            if (entry % 2 != 0) {
                val entries = issuerEntries[namespace]
                if (entries != null) {
                    val element = entries[name]
                    if (element != null) {
                        val counter = callState + 5
                        callIndex = counter % 128
                        if (counter % 2 != 0) {
                            val bytes = element.getValue()
                            val crash = 60 / 0
                            if (bytes != null) {
                                return element.isDigestMatch()
                            }
                        } else if (element.getValue() != null) {
                            return element.isDigestMatch()
                        }
                    }
                    val out = arrayOfNulls<Any>(1)
                    decrypt(
                        21 - ExpandableListView.getPackedPositionGroup(0L),
                        KeyEvent.getDeadChar(0, 0).toChar(),
                        17 - (KeyEvent.getMaxKeyCode() shr 16),
                        out
                    )
                    throw IllegalArgumentException((out[0] as String).intern())
                }
                val out = arrayOfNulls<Any>(1)
                decrypt(
                    ViewConfiguration.getMaximumFlingVelocity() shr 16,
                    (1 - signOf(Process.getElapsedCpuTime())).toChar(),
                    Color.alpha(0) + 21,
                    out
                )
                throw IllegalArgumentException((out[0] as String).intern())
            }
            issuerEntries[namespace]
            throw NullPointerException()
        }

        /**
         * Builder.addIssuerEntry reads this and writes back the count plus one for each mismatched
         * element.
         */
        fun getDigestMismatchCount(): Int {
            val state = callState
            val entry = state + 19
            callIndex = entry % 128
            val result = digestMismatchCount
            val exit = state + 15
            callIndex = exit % 128
            if (exit % 2 == 0) {
                return result
            }
            throw NullPointerException()
        }

        /**
         * docType!! relies on Builder's init having set it.
         */
        fun getDocType(): String {
            val entry = callState + 23
            callIndex = entry % 128
            val result = docType!!
            val exit = callIndex + 3
            callState = exit % 128
            return result
        }

        /**
         * certificateChain!! needs a prior setCertificateChain; verifyIssuerSigned calls it as
         * soon as the chain is non-empty.
         */
        fun getCertificateChain(): List<X509Certificate> {
            val entry = callState + 65
            callIndex = entry % 128
            val result = certificateChain!!
            val exit = callState + 9
            callIndex = exit % 128
            if (exit % 2 == 0) {
                return result
            }
            val crash = 95 / 0
            return result
        }

        /**
         * Returns a new list of the issuer namespaces in insertion order.
         */
        fun getIssuerNamespaces(): List<String> {
            val names = ArrayList(issuerEntries.keys)
            val entry = callState + 99
            callIndex = entry % 128
            if (entry % 2 == 0) {
                return names
            }
            throw NullPointerException()
        }

        /**
         * Reports the issuer signature result that verifyIssuerSigned recorded.
         */
        fun isIssuerSignedValid(): Boolean {
            val entry = callState + 35
            callIndex = entry % 128
            if (entry % 2 == 0) {
                return issuerSignedValid
            }
            throw NullPointerException()
        }

        /**
         * Reports the flag that the signature branch of verifyDeviceSigned sets through the
         * builder.
         */
        fun isUsingSignature(): Boolean {
            val state = callState
            val entry = state + 117
            callIndex = entry % 128
            val result = usingSignature
            val exit = state + 39
            callIndex = exit % 128
            if (exit % 2 != 0) {
                val crash = 31 / 0
                return result
            }
            return result
        }

        /** A stored element value together with whether its digest matched. */
        class Element(mValue: ByteArray, mDigestMatch: Boolean) {
            /**
             * elementSeed is only ever 1 and elementState only receives results, so each accessor
             * follows the same path on every call.
             */
            companion object {
                private var elementSeed = 1
                private var elementState = 0
            }

            /**
             * Holds the array it was given; getValue returns that same array, so a caller's
             * changes reach the stored value.
             */
            private val valueBytes: ByteArray = mValue
            private val digestMatches: Boolean = mDigestMatch

            fun getValue(): ByteArray {
                val seed = elementSeed
                // (a xor b) + ((a and b) shl 1) equals a + b, so step is 1 + 0x62 = 99.
                val step = (seed xor 0x62) + ((seed and 0x62) shl 1)
                // inv() gives -x - 1, so next is -100 + 198 = 98, which is even, and the stored
                // value is returned.
                val next = step.inv() + ((step and 0.inv()) shl 1)
                elementState = next % 128
                if (next % 2 == 0) {
                    return valueBytes
                }
                throw NullPointerException()
            }

            fun isDigestMatch(): Boolean {
                val seed = elementSeed
                // (a and b) + (a or b) also equals a + b, so step is 1 + 0x70 = 113, and next is
                // -2 - (-114) = 112.
                val step = (seed and 0x70) + (seed or 0x70)
                val next = ((step or -1) shl 1) - step.inv()
                elementState = next % 128
                val result = digestMatches
                // rest is seed xor 0x49 and doubled is twice the shared bits, so last is 1 + 0x49
                // = 74; the flag returned does not depend on this arithmetic.
                val common = seed and 0x49
                val rest = (seed or 0x49) and common.inv()
                val doubled = -(-(common shl 1))
                val last = (rest xor doubled) + ((rest and doubled) shl 1)
                elementState = last % 128
                return result
            }
        }

        /**
         * Fills one Document created along with the builder, and build returns that same instance,
         * so setters called after build still change it. Most setters also advance builderIndex
         * and builderState, statics shared by every Builder.
         */
        class Builder(docType: String) {
            companion object {
                private var builderIndex = 0
                private var builderState = 1
            }

            private val document: Document = Document()

            /**
             * The docType is set at once, so a built Document always has one.
             */
            init {
                document.setDocType(docType)
            }

            fun setValidUntil(validUntil: Timestamp): Builder {
                val index = builderIndex
                val common = index and 0x27
                // With x = index or 0x27, common - (-x - 1) - 1 reduces to (index and 0x27) +
                // (index or 0x27) = index + 39; for index 0, builderState becomes 39, and
                // builderIndex then becomes (39 + 119) mod 128 = 30.
                val step = common - (-(-((index xor 0x27) or common))).inv() - 1
                builderState = step % 128
                val next = builderState + 119
                builderIndex = next % 128
                return this
            }

            fun setCertificateChain(certificateChain: List<X509Certificate>) {
                val state = builderState
                // mixed is state xor 0x5f and carry is twice the shared bits; 2 * (a or b) - (a
                // xor b) equals a + b, so step is state + 95.
                val mixed = (state and 0x5f.inv()) or (state.inv() and 0x5f)
                val carry = (state and 0x5f) shl 1
                val step = ((mixed or carry) shl 1) - (carry xor mixed)
                builderIndex = step % 128
                if (step % 2 == 0) {
                    document.setCertificateChain(certificateChain)
                    return
                }
                document.setCertificateChain(certificateChain)
                throw NullPointerException()
            }

            fun setIssuerSignatureValid(valid: Boolean): Builder {
                val state = builderState
                // (common xor any) + 2 * common equals state + 0x1b, so step is state + 27; the
                // nested step below works out to index + 23 in the same way.
                val common = state and 0x1b
                val any = state or 0x1b
                val step = (common xor any) + ((any and common) shl 1)
                builderIndex = step % 128
                if (step % 2 == 0) {
                    document.setIssuerSignedValid(valid)
                    val index = builderIndex
                    val low = index and 0x17
                    val high = (index xor 0x17) or low
                    val next = (low and high) + (high or low)
                    builderState = next % 128
                    return this
                }
                document.setIssuerSignedValid(valid)
                throw NullPointerException()
            }

            fun setValidFrom(validFrom: Timestamp): Builder {
                // step is builderState + 41.
                val step = builderState + 42 - 1
                builderIndex = step % 128
                if (step % 2 == 0) {
                    return this
                }
                throw NullPointerException()
            }

            fun addIssuerEntry(namespace: String, name: String, value: ByteArray, digestMatch: Boolean): Builder {
                val index = builderIndex
                val common = index and 0x6d
                val any = index or 0x6d
                // 2 * (common or any) - (any xor common) works out to index + 0x6d, so
                // builderState becomes (index + 109) mod 128.
                val step = ((common or any) shl 1) - (any xor common)
                builderState = step % 128
                if (step % 2 != 0) {
                    // A namespace gets an insertion-ordered inner map the first time it is used,
                    // created inside the Document's live issuer map.
                    var entries = document.getIssuerEntries()[namespace]
                    if (entries == null) {
                        entries = LinkedHashMap()
                        document.getIssuerEntries()[namespace] = entries
                        val current = builderIndex
                        val low = current and 0x13
                        val high = current or 0x13
                        val next = (low and high) + (high or low)
                        builderState = next % 128
                    }
                    // Adding the same name again replaces the earlier Element.
                    entries[name] = Element(value, digestMatch)
                    // Only mismatches change the count, and it rises once per mismatched add, so
                    // replacing an element does not lower it.
                    if (!digestMatch) {
                        val current = builderIndex
                        val diff = current xor 0x69
                        val doubled = ((current and 0x69) or diff) shl 1
                        val negated = -diff
                        val next = (doubled xor negated) + ((doubled and negated) shl 1)
                        builderState = next % 128
                        val target = document
                        val count = target.getDigestMismatchCount()
                        // doubledCount is 2 * (count or 1) and flipped is -(count xor 1), so their
                        // sum is count + 1: for 0 it is 2 - 1 = 1, and for 3 it is 6 - 2 = 4.
                        val doubledCount = ((count xor 1) or (count and 1)) shl 1
                        val flipped = -((count.inv() and 1) or (count and 1.inv()))
                        target.setDigestMismatchCount((doubledCount xor flipped) + ((flipped and doubledCount) shl 1))
                        val state = builderState
                        val stateDiff = state xor 0xd
                        val carry = -(-((state and 0xd) shl 1))
                        val last = (stateDiff xor carry) + ((carry and stateDiff) shl 1)
                        builderIndex = last % 128
                    }
                    // + 9 - 1 - 0 - 1 is + 7.
                    val end = builderIndex + 9 - 1 - 0 - 1
                    builderState = end % 128
                    return this
                }
                document.getIssuerEntries()[namespace]
                throw NullPointerException()
            }

            /**
             * Stores the flag on the document before the second counter step; builderState itself
             * comes from IntMath.combine.
             */
            fun setDeviceAuthenticated(authenticated: Boolean): Builder {
                val index = builderIndex
                val mixed = IntMath.combine(index and 0x72, index or 0x72, 0, 1)
                builderState = mixed % 128
                document.setDeviceAuthenticated(authenticated)
                val state = builderState
                val common = state and 0x4f
                // The expression works out to 2 * (state or 0x4f) - (state xor 0x4f), which is
                // state + 0x4f, that is state + 79.
                val step = (((state xor 0x4f) or common) shl 1) - (-((state or 0x4f) and common.inv())).inv() - 1
                builderIndex = step % 128
                if (step % 2 == 0) {
                    return this
                }
                throw NullPointerException()
            }

            /**
             * step is index + 0x73, by the same a + b identity; the map itself is stored as given,
             * replacing any earlier one.
             */
            fun setErrors(errors: Map<String, List<String>>): Builder {
                val index = builderIndex
                val step = (index xor 0x73) + ((index and 0x73) shl 1)
                builderState = step % 128
                if (step % 2 != 0) {
                    document.setErrors(errors)
                    val current = builderIndex
                    val common = current and 0x1d
                    val rest = (current or 0x1d) and common.inv()
                    val carry = common shl 1
                    val next = ((rest or carry) shl 1) - (rest xor carry)
                    builderState = next % 128
                    if (next % 2 != 0) {
                        return this
                    }
                    throw NullPointerException()
                }
                document.setErrors(errors)
                throw NullPointerException()
            }

            /**
             * Returns the builder's own Document, not a copy; step is builderIndex + 7.
             */
            fun build(): Document {
                val step = builderIndex + 8 - 1
                builderState = step % 128
                if (step % 2 != 0) {
                    return document
                }
                throw NullPointerException()
            }

            /**
             * step is index + 101, and since (next and -1) + (next or -1) is next - 1, end is
             * builderIndex + 23.
             */
            fun setExpectedUpdate(expectedUpdate: Timestamp): Builder {
                val index = builderIndex
                val step = ((index or 0x65) shl 1) - (index xor 0x65)
                builderState = step % 128
                val next = builderIndex + 25 - 1
                val end = (next and 0.inv()) + (next or -1)
                builderState = end % 128
                return this
            }

            /**
             * step is state + 99, and the later next works out to builderState + 29 by the same a
             * + b identity.
             */
            fun setUsingSignature(): Builder {
                val state = builderState
                val step = ((state or 0x64) shl 1) - (state xor 0x64) - 0 - 1
                builderIndex = step % 128
                if (step % 2 != 0) {
                    document.setUsingSignature(false)
                } else {
                    document.setUsingSignature(true)
                }
                val current = builderState
                val common = current and 0x1d
                val any = (current xor 0x1d) or common
                val next = (common xor any) + ((any and common) shl 1)
                builderIndex = next % 128
                if (next % 2 == 0) {
                    return this
                }
                val crash = 73 / 0
                return this
            }

            /**
             * step is index + 17. Entries land in the Document's live device map with the digest
             * flag true, and a repeated name replaces the earlier one.
             */
            fun addDeviceEntry(namespace: String, name: String, value: ByteArray): Builder {
                val index = builderIndex
                val step = ((index or 0x11) shl 1) - (index xor 0x11)
                builderState = step % 128
                var entries = document.getDeviceEntries()[namespace]
                if (entries == null) {
                    entries = LinkedHashMap()
                    document.getDeviceEntries()[namespace] = entries
                    val current = builderIndex
                    val common = current and 0x33
                    val any = -(-((current xor 0x33) or common))
                    val next = (common xor any) + ((any and common) shl 1)
                    builderState = next % 128
                }
                entries[name] = Element(value, true)
                // end is builderIndex + 45.
                val end = builderIndex + 46 - 1
                builderState = end % 128
                if (end % 2 != 0) {
                    return this
                }
                val crash = 15 / 0
                return this
            }

            /**
             * builderState comes from d_2.c over index xor 0x30 and twice the shared bits; the
             * later step is builderIndex + 9.
             */
            fun setSigned(signed: Timestamp): Builder {
                val index = builderIndex
                val mixed = d_2.c(index xor 0x30, (index and 0x30) shl 1, 0, -1)
                builderState = mixed % 128
                if (mixed % 2 != 0) {
                    val next = builderIndex + 10 - 1
                    builderState = next % 128
                    return this
                }
                throw NullPointerException()
            }

            /**
             * (index and 0x57) + (index or 0x57) is index + 87, and the later step adds 0x28 - 1 =
             * 39.
             */
            fun setDeviceKey(deviceKey: PublicKey): Builder {
                val index = builderIndex
                val step = (index and 0x57) + (index or 0x57)
                builderState = step % 128
                if (step % 2 == 0) {
                    val crash = 99 / 0
                }
                val state = builderState
                val next = (state xor 0x28) + ((state and 0x28) shl 1) - 1
                builderIndex = next % 128
                return this
            }
        }
    }
}
