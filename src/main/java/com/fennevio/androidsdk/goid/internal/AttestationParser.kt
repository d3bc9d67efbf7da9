/*
 * Reads the attestation extension from the first certificate of a chain and turns the DER sequence
 * inside it into an AttestationRecord. parseCertificate fetches the extension bytes. It unwraps
 * the outer OCTET STRING through SequenceReader.readSequence and passes the inner ASN1Sequence to
 * parseSequence, which fills the version, two security levels, the challenge and the unique id.
 * Integer security levels are matched against the codes 0, 1 and 2 from the outer companion. Every
 * public and helper call also updates shared static counters taken modulo 128, and their parity
 * chooses branches, so the order of calls changes which paths run. Strings such as the extension
 * OID and the error messages are rebuilt at run time through decoding helpers and reflectively
 * resolved methods.
 */
package com.fennevio.androidsdk.goid.internal

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import java.security.PublicKey
import java.security.cert.X509Certificate
import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.ASN1InputStream
import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Sequence

/**
 * Each instance decodes its extension OID once in init; after that, parsing touches only the
 * static companion state and the certificates passed in.
 */
class AttestationParser {
    /**
     * Interned OID string looked up with getExtensionValue on the first certificate.
     */
    private val extensionOid: String

    init {
        // Resolves to 24 when getOffsetBefore returns 0 for offset 0, and decodeString keeps that
        // many decoded characters.
        val length = 24 - TextUtils.getOffsetBefore("", 0)
        val output = arrayOfNulls<Any>(1)
        // decodeString writes its result into output[0], so the single-slot array must exist
        // before the call.
        decodeString("", length, output)
        extensionOid = (output[0] as String).intern()
    }

    /**
     * Only certs[0] is read, so an empty list fails at the index access, and the rest of the chain
     * is ignored; any result other than a returned record ends in IllegalArgumentException.
     */
    fun parseCertificate(certs: List<X509Certificate>): AttestationRecord {
        // Counter step with an example: stateA 0 gives 55, so stateB becomes 55; later steps add
        // further constants and keep each counter in 0..127.
        val first = stateA + 55
        stateB = first % 128
        // getExtensionValue returns the DER encoding of an OCTET STRING that wraps the extension
        // value, or null when the extension is absent, which is why readNestedSequence unwraps two
        // layers.
        val extensionValue = certs[0].getExtensionValue(extensionOid)
        if (extensionValue != null) {
            val next = stateB + 57
            var step = next % 128
            stateA = step
            val isEmpty: Boolean
            // The parity of next chooses how emptiness is tested; for example stateB 1 gives 58,
            // which is even, so isEmpty() is used.
            if (next % 2 == 0) {
                isEmpty = extensionValue.isEmpty()
            } else {
                val length = extensionValue.size
                6 / 0
                isEmpty = length == 0
            }
            // An empty extension only advances stateB and falls through to the
            // IllegalArgumentException below, just like a null one.
            if (isEmpty) {
                step += 109
                stateB = step % 128
            } else {
                val counter = stateB + 19
                stateA = counter % 128
                val reader = defaultReader
                // Unwraps the OCTET STRING and reads the inner sequence; malformed bytes throw
                // from inside readSequence instead of reaching the error message below.
                val sequence = SequenceReader.readSequence(extensionValue)
                val publicKey: PublicKey = certs[0].publicKey
                // The shared defaultReader from the companion is reused for every certificate, so
                // SequenceReader itself keeps no per-call state.
                val record = SequenceReader.parseSequence(reader, sequence)
                val last = stateA + 75
                stateB = last % 128
                return record
            }
        }
        // getJumpTapTimeout is a millisecond count below 65536, so shifting right by 16 gives 0
        // and the decoded message length is 54.
        val length = (ViewConfiguration.getJumpTapTimeout() shr 16) + 54
        val output = arrayOfNulls<Any>(1)
        decodeString("", length, output)
        val message = (output[0] as String).intern()
        // Reached both for a missing extension and for an empty one.
        throw IllegalArgumentException(message)
    }

    /**
     * Groups the sequence decoding with its own companion of tables and counters; the byte
     * constructor ignores its argument and delegates to the private no-argument one.
     */
    class SequenceReader private constructor() {
        constructor(marker: Byte) : this()

        /**
         * Reads six fixed positions of the sequence in order; a shorter sequence makes getObjectAt
         * throw before any record is returned.
         */
        private fun decodeSequence(sequence: ASN1Sequence): AttestationRecord {
            val record = AttestationRecord(0.toByte())
            // The version position comes from fetchFirstIndex, which returns 0 or 1 depending on
            // counter parity, while the remaining positions 1 to 5 are fixed.
            val version: ASN1Encodable = sequence.getObjectAt(fetchFirstIndex())
            record.setAttestationVersion(Asn1IntReader.intValueOf(version))
            val attestationLevel: ASN1Encodable = sequence.getObjectAt(1)
            // securityLevelOf throws IllegalArgumentException for any integer other than the
            // software, trusted environment or strong box code.
            record.setAttestationSecurityLevel(securityLevelOf(Asn1IntReader.intValueOf(attestationLevel)))
            val keymasterVersion: ASN1Encodable = sequence.getObjectAt(2)
            record.setKeymasterVersion(Asn1IntReader.intValueOf(keymasterVersion))
            val keymasterLevel: ASN1Encodable = sequence.getObjectAt(3)
            record.setKeymasterSecurityLevel(securityLevelOf(Asn1IntReader.intValueOf(keymasterLevel)))
            // ASN1OctetString.getInstance rejects objects that are not OCTET STRINGs, so a wrong
            // type at position 4 or 5 throws instead of storing bad bytes.
            record.setAttestationChallenge(ASN1OctetString.getInstance(sequence.getObjectAt(4)).octets)
            record.setUniqueId(ASN1OctetString.getInstance(sequence.getObjectAt(5)).octets)
            // Counter update; with stateC 0, next is 21, which is odd, so the record is returned
            // at once.
            val next = stateC + 21
            stateD = next % 128
            if (next % 2 != 0) {
                return record
            }
            96 / 0
            return record
        }

        companion object {
            /**
             * Offset table read by decodeText when building names; initTextTable sets it to an
             * empty array.
             */
            var textTable: ByteArray? = null
            var textSeed = 0
            /**
             * Character table that decodeMessage reads when byteTable is null; its index is
             * computed from offset and cipherShift.
             */
            private var charTable: ShortArray? = null
            private var roundA = 0
            private var roundB = 0
            private var stateC = 0
            private var stateD = 0
            /**
             * These three values are combined with a fixed long mask by xor in decodeMessage to
             * derive indices, lengths and the seed for the first character.
             */
            private var cipherBase = 0
            private var cipherSeed = 0
            private var cipherShift = 0
            /**
             * Byte table that decodeMessage prefers over charTable whenever it is non-null.
             */
            private var byteTable: ByteArray? = null

            /**
             * Runs once, on first use of the nested companion; initTextTable must run before any
             * decodeText call reads textTable.
             */
            init {
                initTextTable()
                roundA = 0
                roundB = 1
                stateC = 0
                stateD = 1
                cipherBase = 1423457341
                cipherSeed = 918957514
                cipherShift = -832746581
                byteTable = byteArrayOf()
            }

            /**
             * Entry used by parseCertificate: decodes through the given reader and advances stateC
             * and stateD before and after.
             */
            fun parseSequence(reader: SequenceReader, sequence: ASN1Sequence): AttestationRecord {
                val first = stateD + 43
                stateC = first % 128
                val record = reader.decodeSequence(sequence)
                val next = stateC + 81
                stateD = next % 128
                if (next % 2 == 0) {
                    52 / 0
                    return record
                }
                return record
            }

            // Decodes an encrypted message into output[0].
            private fun decodeMessage(
                salt: Int,
                lengthKey: Int,
                offset: Int,
                xorValue: Byte,
                addend: Short,
                output: Array<Any?>
            ) {
                // cursor carries position, count and the previous and current characters between
                // the reflective helpers and the loop below; builder collects the output.
                val cursor = DecodeCursor()
                val builder = StringBuilder()
                val base = cipherBase
                var length: Int = try {
                    // Resolved methods are cached in ReflectionCache.methods under an integer key,
                    // so the class load and the name decoding happen only on the first call for
                    // each key.
                    val methods = ReflectionCache.methods
                    var method = methods[872276567]
                    if (method == null) {
                        // The three loadClass arguments are computed from platform calls, so the
                        // class chosen depends on what those calls return at run time.
                        val type = ReflectionCache.loadClass(
                            3408 - KeyEvent.getModifierMetaStateMask().toByte(),
                            (6273 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                            (Process.myTid() shr 22) + 52
                        ) as Class<*>
                        val zero: Byte = 0
                        val copy: Byte = zero
                        val names = arrayOfNulls<Any>(1)
                        // Builds the method name with decodeText; a count of 0 yields a
                        // one-character name.
                        decodeText(zero.toInt(), copy.toInt(), copy, names)
                        val name = names[0] as String
                        val intType = Int::class.javaPrimitiveType
                        method = type.getMethod(name, intType, intType)
                        methods.put(872276567, method)
                    }
                    (method as Method).invoke(null, lengthKey, base) as Int
                } catch (e: Throwable) {
                    // Reflective calls wrap thrown exceptions, so the cause is rethrown to give
                    // callers the helper's own exception type; an exception with no cause is
                    // rethrown as is.
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                // decrypted is 1 only for the -1 sentinel; any other length is used directly.
                val decrypted = if (length == -1) 1 else 0
                if (decrypted != 0) {
                    // When byteTable exists, a decoded copy is made byte by byte through a second
                    // reflective helper; the copy is used only to decide which branch below reads
                    // the length.
                    var table = byteTable
                    if (table != null) {
                        val next = roundA + 19
                        roundB = next % 128
                        val size = table.size
                        val decoded = ByteArray(size)
                        for (i in 0 until size) {
                            val value = table[i]
                            val decodedValue: Byte = try {
                                val methods = ReflectionCache.methods
                                var method = methods[982162224]
                                if (method == null) {
                                    val type = ReflectionCache.loadClass(
                                        3113 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                        (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                                        View.combineMeasuredStates(0, 0) + 77
                                    ) as Class<*>
                                    val zero: Byte = 0
                                    val copy: Byte = zero
                                    val names = arrayOfNulls<Any>(1)
                                    decodeText(zero.toInt(), copy.toInt(), (copy + 1).toByte(), names)
                                    method = type.getMethod(names[0] as String, Int::class.javaPrimitiveType)
                                    methods.put(982162224, method)
                                }
                                (method as Method).invoke(null, value.toInt()) as Byte
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) throw cause
                                throw e
                            }
                            decoded[i] = decodedValue
                        }
                        table = decoded
                    }
                    // Without a byte table, the length is one charTable entry, unmasked with the
                    // long constant and offset by the unmasked cipherBase, then truncated to a
                    // Short.
                    if (table == null) {
                        length = ((charTable!![offset + (cipherShift.toLong() xor 0xd56e544e54d83c39UL.toLong()).toInt()]
                            .toLong() xor 0xd56e544e54d83c39UL.toLong()).toInt().toShort() +
                            (cipherBase.toLong() xor 0xd56e544e54d83c39UL.toLong()).toInt()).toShort().toInt()
                    } else {
                        // Both branches pick the table index through the same cached two-int
                        // helper, called with offset and cipherShift, and differ only in how the
                        // entry and cipherBase are combined with the mask.
                        val next = roundA + 79
                        roundB = next % 128
                        val value: Byte
                        val key: Long
                        if (next % 2 == 0) {
                            val source = byteTable
                            val shift = cipherShift
                            val index: Int = try {
                                val methods = ReflectionCache.methods
                                var method = methods[872276567]
                                if (method == null) {
                                    val classId = Color.blue(0) + 3409
                                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                    val type = ReflectionCache.loadClass(
                                        classId,
                                        ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 6272).toChar(),
                                        52 - TextUtils.getOffsetBefore("", 0)
                                    ) as Class<*>
                                    val zero: Byte = 0
                                    val copy: Byte = zero
                                    val names = arrayOfNulls<Any>(1)
                                    decodeText(zero.toInt(), copy.toInt(), copy, names)
                                    val name = names[0] as String
                                    val intType = Int::class.javaPrimitiveType
                                    method = type.getMethod(name, intType, intType)
                                    methods.put(872276567, method)
                                }
                                (method as Method).invoke(null, offset, shift) as Int
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) throw cause
                                throw e
                            }
                            value = (source!![index].toLong() or 0xd56e544e54d83c39UL.toLong()).toInt().toByte()
                            key = cipherBase.toLong() or 0xd56e544e54d83c39UL.toLong()
                        } else {
                            val source = byteTable
                            val shift = cipherShift
                            val index: Int = try {
                                val methods = ReflectionCache.methods
                                var method = methods[872276567]
                                if (method == null) {
                                    val classId = 3408 - MotionEvent.axisFromString("")
                                    val marker = (Drawable.resolveOpacity(0, 0) + 6273).toChar()
                                    val scrollFriction = ViewConfiguration.getScrollFriction()
                                    val type = ReflectionCache.loadClass(
                                        classId,
                                        marker,
                                        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 51
                                    ) as Class<*>
                                    val zero: Byte = 0
                                    val copy: Byte = zero
                                    val names = arrayOfNulls<Any>(1)
                                    decodeText(zero.toInt(), copy.toInt(), copy, names)
                                    val name = names[0] as String
                                    val intType = Int::class.javaPrimitiveType
                                    method = type.getMethod(name, intType, intType)
                                    methods.put(872276567, method)
                                }
                                (method as Method).invoke(null, offset, shift) as Int
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) throw cause
                                throw e
                            }
                            value = (source!![index].toLong() xor 0xd56e544e54d83c39UL.toLong()).toInt().toByte()
                            key = cipherBase.toLong() xor 0xd56e544e54d83c39UL.toLong()
                        }
                        // The sum is truncated to a Byte, so a length read from byteTable lies in
                        // -128..127 and a negative value yields an empty string.
                        length = (value + key.toInt()).toByte().toInt()
                    }
                }
                // A length of 0 or less skips decoding entirely, and output[0] becomes an empty
                // string.
                if (length > 0) {
                    // Start index of the walk; reading moves downward from here through position--
                    // in the loop.
                    val start = offset + length - 2 + (cipherShift.toLong() xor 0xd56e544e54d83c39UL.toLong()).toInt()
                    val adjust: Int
                    if (decrypted != 0) {
                        val next = roundB + 115
                        roundA = next % 128
                        // In the table case, an even counter adds one to the starting position, so
                        // counter parity also moves the read window.
                        adjust = if (next % 2 == 0) 1 else 0
                    } else {
                        adjust = 0
                    }
                    cursor.position = start + adjust
                    val seedValue = cipherSeed
                    // The first character is produced by a reflective call that receives the
                    // cursor, salt, cipherSeed and builder; its return value must be a
                    // StringBuilder or the cast below throws ClassCastException.
                    val result: Any? = try {
                        val methods = ReflectionCache.methods
                        var method = methods[-250262577]
                        if (method == null) {
                            val classId = -1 - TextUtils.lastIndexOf("", '0', 0)
                            val minVolume = AudioTrack.getMinVolume()
                            val type = ReflectionCache.loadClass(
                                classId,
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 59
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = type.getMethod("", Any::class.java, intType, intType, Any::class.java)
                            methods.put(-250262577, method)
                        }
                        (method as Method).invoke(null, cursor, salt, seedValue, builder)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) throw cause
                        throw e
                    }
                    (result as StringBuilder).append(cursor.current)
                    // previous is seeded with the first character, because each later character is
                    // computed from the one before it.
                    cursor.previous = cursor.current
                    // An xor-decoded copy of byteTable; below, only whether byteTable is null
                    // matters, and the loop reads byteTable itself.
                    var table = byteTable
                    if (table != null) {
                        val next = roundA + 45
                        roundB = next % 128
                        val size = table.size
                        val decoded = ByteArray(size)
                        for (i in 0 until size) {
                            val counter = roundB + 13
                            roundA = counter % 128
                            decoded[i] = (table[i].toLong() xor 0xd56e544e54d83c39UL.toLong()).toInt().toByte()
                        }
                        table = decoded
                    }
                    val useBytes: Int
                    // useBytes is 1 exactly when byteTable is non-null, which selects byteTable
                    // over charTable for every character.
                    if (table != null) {
                        val next = roundB + 51
                        roundA = next % 128
                        useBytes = 1
                    } else {
                        useBytes = 0
                    }
                    // count starts at 1 because one character is already in the builder; for
                    // length 3 the loop runs twice, giving 3 characters.
                    cursor.count = 1
                    while (cursor.count < length) {
                        val next = roundB + 33
                        roundA = next % 128
                        // Each character equals the previous code plus a masked table value, plus
                        // addend truncated to the table's width, xor xorValue; for example
                        // previous 65, a truncated sum of 2 and xorValue 0 give 67.
                        if (next % 2 == 0) {
                            if (useBytes != 0) {
                                val value = (byteTable!![cursor.position--].toLong() xor 0xd56e544e54d83c39UL.toLong()).toInt().toByte()
                                cursor.current = (cursor.previous.code + ((value + addend).toByte().toInt() xor xorValue.toInt())).toChar()
                            } else {
                                val value = (charTable!![cursor.position--].toLong() xor 0xd56e544e54d83c39UL.toLong()).toInt().toShort()
                                cursor.current = (cursor.previous.code + ((value + addend).toShort().toInt() xor xorValue.toInt())).toChar()
                            }
                        } else {
                            43 / 0
                            val bytesSelected = if (useBytes != 0) 1 else 0
                            if (bytesSelected == 1) {
                                val value = (byteTable!![cursor.position--].toLong() xor 0xd56e544e54d83c39UL.toLong()).toInt().toByte()
                                cursor.current = (cursor.previous.code + ((value + addend).toByte().toInt() xor xorValue.toInt())).toChar()
                            } else {
                                val value = (charTable!![cursor.position--].toLong() xor 0xd56e544e54d83c39UL.toLong()).toInt().toShort()
                                cursor.current = (cursor.previous.code + ((value + addend).toShort().toInt() xor xorValue.toInt())).toChar()
                            }
                        }
                        // Appending and shifting current into previous chains the characters, so
                        // one wrong table entry changes every character after it.
                        builder.append(cursor.current)
                        cursor.previous = cursor.current
                        cursor.count++
                    }
                }
                // The builder holds the first character plus length minus 1 chained ones, or
                // nothing when length was not positive.
                output[0] = builder.toString()
            }

            /**
             * Returns trustedEnvironmentCode(), which is 1, when stateC+21 is odd; with stateC 0
             * that sum is 21, so the code is returned.
             */
            private fun fetchTrustedEnvironmentCode(): Int {
                val first = stateC + 21
                stateD = first % 128
                if (first % 2 != 0) {
                    val code = AttestationParser.trustedEnvironmentCode()
                    val next = stateD + 91
                    stateC = next % 128
                    return code
                }
                AttestationParser.trustedEnvironmentCode()
                throw NullPointerException()
            }

            /**
             * Wrapper that advances the counters; the nested read runs only when stateC+73 is odd,
             * for example stateC 0 gives 73.
             */
            fun readSequence(bytes: ByteArray): ASN1Sequence {
                val first = stateC + 73
                stateD = first % 128
                if (first % 2 != 0) {
                    val sequence = readNestedSequence(bytes)
                    val next = stateD + 17
                    stateC = next % 128
                    return sequence
                }
                readNestedSequence(bytes)
                throw NullPointerException()
            }

            /**
             * Returns the software code 0 when stateD+31 is even; the counters here move stateC
             * twice, and only the second value stays.
             */
            private fun fetchSoftwareCode(): Int {
                val first = stateD + 31
                stateC = first % 128
                if (first % 2 == 0) {
                    val code = AttestationParser.softwareCode()
                    val next = stateD + 9
                    stateC = next % 128
                    return code
                }
                AttestationParser.softwareCode()
                throw NullPointerException()
            }

            /**
             * Compares in a fixed order, software 0, then trusted environment 1, then strong box
             * 2; each fetch moves the counters, so changing the order changes later branch parity.
             */
            private fun securityLevelOf(code: Int): SecurityLevel {
                if (code == fetchSoftwareCode()) {
                    val level = SecurityLevel.SOFTWARE
                    val next = stateD + 57
                    stateC = next % 128
                    return level
                }
                if (code == fetchTrustedEnvironmentCode()) {
                    val next = stateC + 33
                    stateD = next % 128
                    if (next % 2 != 0) {
                        return SecurityLevel.TRUSTED_ENVIRONMENT
                    }
                    val level = SecurityLevel.TRUSTED_ENVIRONMENT
                    throw NullPointerException()
                }
                if (code == fetchStrongBoxCode()) {
                    return SecurityLevel.STRONG_BOX
                }
                // Parameters for the error message come from platform calls with fixed arguments,
                // and decodeMessage turns them into the text of the IllegalArgumentException for
                // an unknown code such as 5.
                val salt = -1646137770 - Color.green(0)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val lengthKey = 19 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                val offset = 1702529135 + TextUtils.indexOf("", '0')
                val xorValue = Color.alpha(0).toByte()
                val addend = (74 - TextUtils.getOffsetBefore("", 0)).toShort()
                val output = arrayOfNulls<Any>(1)
                decodeMessage(salt, lengthKey, offset, xorValue, addend, output)
                val message = (output[0] as String).intern()
                throw IllegalArgumentException(message)
            }

            // Unwraps the OCTET STRING of the extension and reads the DER sequence inside it.
            private fun readNestedSequence(bytes: ByteArray): ASN1Sequence {
                val sequence: ASN1Sequence
                ASN1InputStream(bytes).use { input ->
                    val octets = (input.readObject() as ASN1OctetString).octets
                    ASN1InputStream(octets).use { inner ->
                        sequence = inner.readObject() as ASN1Sequence
                    }
                }
                // stateC is written twice from the same snapshot of stateD, and only stateD+57
                // modulo 128 remains.
                val state = stateD
                val first = state + 9
                stateC = first % 128
                val next = state + 57
                stateC = next % 128
                return sequence
            }

            /**
             * Builds count*4+1 bytes, starting from offset*3+103 and adding textTable entries from
             * index 4-start*2; every caller in this file passes count 0, so the loop writes one
             * byte and returns without reading the table.
             */
            private fun decodeText(count: Int, start: Int, offset: Byte, output: Array<Any?>) {
                val size = count * 4 + 1
                val table = textTable
                var value = offset * 3 + 103
                var index = 3 - start * 2
                val buffer = ByteArray(size)
                val end = size - 1
                var position = 0
                // With no table, the first byte also gets end added, which is 0 for a count of 0.
                if (table == null) {
                    value += end
                }
                while (true) {
                    index++
                    buffer[position] = value.toByte()
                    if (position == end) {
                        // The String constructor with a high byte of 0 maps each byte to a char in
                        // 0..255.
                        output[0] = java.lang.String(buffer, 0).toString()
                        return
                    }
                    position++
                    value += table!![index]
                }
            }

            /**
             * Must run before decodeText; it is called from the nested companion init.
             */
            fun initTextTable() {
                textTable = byteArrayOf()
                textSeed = 99
            }

            /**
             * strongBoxCode does not change stateC, so both sums use the same stateC; the code 2
             * comes back when stateC is even, and an odd stateC throws.
             */
            private fun fetchStrongBoxCode(): Int {
                val first = stateC + 87
                stateD = first % 128
                val code = AttestationParser.strongBoxCode()
                val next = stateC + 87
                stateD = next % 128
                if (next % 2 != 0) {
                    return code
                }
                throw NullPointerException()
            }

            /**
             * Delegates to firstIndex only when stateC+87 is odd, that is, when stateC is even.
             */
            private fun fetchFirstIndex(): Int {
                val first = stateC + 87
                stateD = first % 128
                if (first % 2 != 0) {
                    return AttestationParser.firstIndex()
                }
                AttestationParser.firstIndex()
                throw NullPointerException()
            }
        }
    }

    /**
     * Holds the string keys, the counters stateA and stateB, the shared reader and the fixed
     * security level codes used by the nested reader.
     */
    companion object {
        var nameTable: ByteArray? = null
        var keyBase = 0
        private var xorKeyA = '\u0000'
        private var xorKeyB = '\u0000'
        private var xorKeyC = '\u0000'
        private var xorKeyD = '\u0000'
        private var branchCounterA = 0
        private var branchCounterB = 0
        private var stateA = 0
        private var stateB = 0
        private val defaultReader: SequenceReader
        private val trustedEnvironmentValue: Int
        private val strongBoxValue: Int

        /**
         * Order matters: the table and the keys are set before any decodeString call, and the
         * codes 1 and 2 are assigned before the nested reader can request them.
         */
        init {
            initTable()
            branchCounterA = 0
            branchCounterB = 1
            stateA = 0
            stateB = 1
            initKeys()
            defaultReader = SequenceReader(0.toByte())
            // Together with softwareCode's literal 0, these give the integers that securityLevelOf
            // accepts.
            trustedEnvironmentValue = 1
            strongBoxValue = 2
            val next = stateA + 41
            stateB = next % 128
            if (next % 2 == 0) {
                9 / 0
            }
        }

        // Decrypts the character pairs of text into output[0] through reflectively resolved round functions.
        private fun decodeString(
            text: String?,
            length: Int,
            output: Array<Any?>
        ) {
            // Decoding runs only when branchCounterA+117 is odd; input is read as pairs of chars,
            // so its length must be even, and only the first length chars of buffer are returned.
            val first = branchCounterA + 117
            branchCounterB = first % 128
            if (first % 2 != 0) {
                val input = text?.toCharArray()
                val cursor = DecodeCursor()
                val buffer = CharArray(input!!.size)
                cursor.position = 0
                val pair = CharArray(2)
                while (cursor.position < input.size) {
                    val start = cursor.position
                    pair[0] = input[start]
                    pair[1] = input[start + 1]
                    // Each pair goes through 16 rounds in which one half is recomputed from the
                    // other through a reflective four-int helper, Feistel style; key starts at
                    // 58224 and drops by 40503 per round, for example 58224, 17721, -22782.
                    var key = 58224
                    var round = 0
                    while (round < 16) {
                        val low = pair[1]
                        // The round mix adds key to the other half and xors the sum with that half
                        // shifted left by 4, plus a key char unmasked to its low 16 bits.
                        val mixed = (pair[0].code + key) xor ((pair[0].code shl 4) +
                            (xorKeyB.code.toLong() xor 0xac029f26ee1abcf6UL.toLong()).toInt().toChar().code)
                        val shifted = pair[0].code ushr 5
                        val roundKey = xorKeyA
                        pair[1] = try {
                            val methods = ReflectionCache.methods
                            var method = methods[-1581706326]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    Color.rgb(0, 0, 0) + 16781867,
                                    (41563 - Color.green(0)).toChar(),
                                    55 - MotionEvent.axisFromString("")
                                ) as Class<*>
                                val intType = Int::class.javaPrimitiveType
                                method = type.getMethod("", intType, intType, intType, intType)
                                methods.put(-1581706326, method)
                            }
                            (method as Method).invoke(null, low.code, mixed, shifted, roundKey.code) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) throw cause
                            throw e
                        }
                        val high = pair[0]
                        val mixedHigh = (pair[1].code + key) xor ((pair[1].code shl 4) +
                            (xorKeyD.code.toLong() xor 0xac029f26ee1abcf6UL.toLong()).toInt().toChar().code)
                        val shiftedHigh = pair[1].code ushr 5
                        val roundKeyHigh = xorKeyC
                        // The first half is then updated from the freshly computed second half
                        // using xorKeyD and xorKeyC, so the two updates must stay in this order.
                        pair[0] = try {
                            val methods = ReflectionCache.methods
                            var method = methods[-1581706326]
                            if (method == null) {
                                val complexToFloat = TypedValue.complexToFloat(0)
                                val type = ReflectionCache.loadClass(
                                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 4651,
                                    (41563 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                                    56 - ExpandableListView.getPackedPositionGroup(0L)
                                ) as Class<*>
                                val intType = Int::class.javaPrimitiveType
                                method = type.getMethod("", intType, intType, intType, intType)
                                methods.put(-1581706326, method)
                            }
                            (method as Method).invoke(null, high.code, mixedHigh, shiftedHigh, roundKeyHigh.code) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) throw cause
                            throw e
                        }
                        key -= 40503
                        round++
                        val counter = branchCounterB + 41
                        branchCounterA = counter % 128
                    }
                    // Both decoded halves are written back at the pair's position before the
                    // cursor moves.
                    val position = cursor.position
                    buffer[position] = pair[0]
                    buffer[position + 1] = pair[1]
                    try {
                        val methods = ReflectionCache.methods
                        var method = methods[-1319007418]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                KeyEvent.keyCodeFromString("") + 458,
                                (TextUtils.indexOf("", '0') + 1).toChar(),
                                TextUtils.indexOf("", '0', 0, 0) + 69
                            ) as Class<*>
                            val zero: Byte = 0
                            val minusOne = (zero - 1).toByte()
                            val names = arrayOfNulls<Any>(1)
                            // The method name comes from decodeBytes with a length of 0, a single
                            // byte.
                            decodeBytes(zero.toShort(), minusOne.toInt(), (minusOne + 1).toByte().toInt(), names)
                            method = type.getMethod(names[0] as String, Any::class.java, Any::class.java)
                            methods.put(-1319007418, method)
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) throw cause
                        throw e
                    }
                }
                output[0] = String(buffer, 0, length)
                return
            }
            throw NullPointerException()
        }

        /**
         * Returns 0 when stateA+11 is odd and 1 when it is even; for example stateA 0 gives 11, so
         * the result is 0, and stateA 1 gives 12, so it is 1.
         */
        fun firstIndex(): Int {
            var state = stateA
            val next = state + 11
            stateB = next % 128
            val result = if (next % 2 != 0) 0 else 1
            // The second step starts from the saved stateA, not from the new stateB, so stateB
            // ends as stateA+79 modulo 128.
            state += 79
            stateB = state % 128
            if (state % 2 == 0) {
                25 / 0
                return result
            }
            return result
        }

        /**
         * Builds length*3+1 bytes, starting from offset*3+104; with the length 0 used in this file
         * the result is a single byte, and nameTable is not read.
         */
        private fun decodeBytes(
            length: Short,
            start: Int,
            offset: Int,
            output: Array<Any?>
        ) {
            val table = nameTable
            var key = offset * 3 + 104
            var index = start + 4
            val size = length * 3 + 1
            val buffer = ByteArray(size)
            val end = size - 1
            var i = 0
            if (table == null) {
                key += end
            }
            while (true) {
                buffer[i] = key.toByte()
                index++
                if (i == end) {
                    output[0] = java.lang.String(buffer, 0).toString()
                    return
                }
                i++
                key += table!![index]
            }
        }

        /**
         * Fixed key chars used by decodeString's rounds; they must be set before the first
         * decodeString call.
         */
        fun initKeys() {
            xorKeyA = '\ue8d5'
            xorKeyB = '\u483d'
            xorKeyC = '\ue179'
            xorKeyD = '\u867c'
        }

        /**
         * Sets the table read by decodeBytes; it runs first in the companion init.
         */
        fun initTable() {
            nameTable = byteArrayOf()
            keyBase = 166
        }

        /**
         * Returns trustedEnvironmentValue, 1, after moving stateA and then stateB; for example
         * stateB 1 gives stateA 116 and stateB 21.
         */
        fun trustedEnvironmentCode(): Int {
            val first = stateB + 115
            val step = first % 128
            stateA = step
            val code = trustedEnvironmentValue
            val next = step + 33
            stateB = next % 128
            if (next % 2 == 0) {
                52 / 0
                return code
            }
            return code
        }

        /**
         * Returns 0 whatever the counters hold; it only advances stateB and then stateA.
         */
        fun softwareCode(): Int {
            val first = stateA + 49
            val step = first % 128
            stateB = step
            val next = step + 49
            stateA = next % 128
            return 0
        }

        /**
         * Because 128 is even, step keeps the parity of first, so step+7 is even whenever first is
         * odd; the result is 2 when stateA is even, and an odd stateA throws NullPointerException.
         */
        fun strongBoxCode(): Int {
            val first = stateA + 123
            var step = first % 128
            stateB = step
            if (first % 2 != 0) {
                val code = strongBoxValue
                step += 7
                stateA = step % 128
                if (step % 2 == 0) {
                    return code
                }
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }
}
