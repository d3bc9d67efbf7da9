/*
 * Represents a stored identity credential document as a set of strings, a hardware-backed flag and
 * optional issuer E2EE bytes, which Android can pass between components through a Parcel. Equality
 * and hashing cover every constructor property but leave out the mutable slot. toString first runs
 * an integrity step. It reads a cached result array and its timestamp from static fields of a
 * class loaded through ReflectionLoader, recomputes and stores both when the cache is stale, and
 * reports an IntegrityMismatch when the two stored codes differ. The companion's decoders rebuild
 * the names used reflectively from byte and char tables plus key constants, and share looked-up
 * Method objects through ReflectionLoader.methodCache.
 */
package com.fennevio.androidsdk.goid.document

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.fennevio.androidsdk.goid.internal.IntegrityEvent
import com.fennevio.androidsdk.goid.internal.IntegrityMismatch
import com.fennevio.androidsdk.goid.internal.LongDecodeState
import com.fennevio.androidsdk.goid.internal.PairDecodeState
import com.fennevio.androidsdk.goid.internal.ReflectionCache as ReflectionLoader
import com.fennevio.androidsdk.goid.internal.ShiftDecodeState
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Arrays

/**
 * A stored identity credential document.
 * The Document holds the identity credential name and the document type,
 * the server URL, the provisioning code and the object ID of the document,
 * whether the document is hardware backed, and its issuer E2EE parameters.
 */
class Document : Parcelable {

    val objectId: String
    val hardwareBacked: Boolean
    /**
     * Nullable, and compared and hashed by content rather than by reference, so two documents with
     * equal bytes in separate arrays are equal.
     */
    val issuerE2EEParams: ByteArray?

    var slot: Int = 0
    val identityCredentialName: String
    val docType: String
    val serverUrl: String
    val provisioningCode: String

    /**
     * @param identityCredentialName is the identity credential name
     * @param docType is the document type
     * @param serverUrl is the URL to the server
     * @param provisioningCode the provisioning code
     * @param objectId is the object ID of the document
     * @param hardwareBacked `true` if the document is hardware backed, `false` otherwise
     * @param issuerE2EEParams the issuer E2EE parameters
     */
    constructor(
        identityCredentialName: String,
        docType: String,
        serverUrl: String,
        provisioningCode: String,
        objectId: String,
        hardwareBacked: Boolean,
        issuerE2EEParams: ByteArray?
    ) {
        this.identityCredentialName = identityCredentialName
        this.docType = docType
        this.serverUrl = serverUrl
        this.provisioningCode = provisioningCode
        this.objectId = objectId
        this.hardwareBacked = hardwareBacked
        this.issuerE2EEParams = issuerE2EEParams
    }

    /**
     * Convenience form for documents without issuer parameters: hardwareBacked becomes false and
     * issuerE2EEParams null.
     */
    constructor(
        identityCredentialName: String,
        docType: String,
        serverUrl: String,
        provisioningCode: String,
        objectId: String
    ) : this(identityCredentialName, docType, serverUrl, provisioningCode, objectId, false, null)


    /**
     * Returns 0 because writeToParcel writes only strings, an int and a byte array, and no file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Comparison on Document objects is done by comparing the properties
     * of that document
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Document) return false

        // slot is not compared, so documents that differ only in slot are still equal.
        if (identityCredentialName != other.identityCredentialName) return false
        if (docType != other.docType) return false
        if (serverUrl != other.serverUrl) return false
        if (provisioningCode != other.provisioningCode) return false
        if (objectId != other.objectId) return false
        if (hardwareBacked != other.hardwareBacked) return false
        // Arrays.equals treats two null arrays as equal and a null array as unequal to any
        // non-null one, including an empty one.
        if (!Arrays.equals(issuerE2EEParams, other.issuerE2EEParams)) return false

        return true
    }

    /**
     * Mixes the same seven properties that equals compares, so equal documents always produce
     * equal hashes. Int overflow in the 31 multiplications wraps silently, which is harmless for a
     * hash.
     */
    override fun hashCode(): Int {
        var result = identityCredentialName.hashCode()
        result = 31 * result + docType.hashCode()
        result = 31 * result + serverUrl.hashCode()
        result = 31 * result + provisioningCode.hashCode()
        result = 31 * result + objectId.hashCode()
        result = 31 * result + (if (hardwareBacked) 1 else 0)
        // A null array contributes 0; otherwise the content hash is used, matching the content
        // comparison in equals.
        result = 31 * result + (issuerE2EEParams?.let { Arrays.hashCode(it) } ?: 0)
        return result
    }


    // Refreshes the cached verification result and reports a mismatch before describing the document.
    override fun toString(): String {
        // The cached timestamp lives in a static long field read with a null receiver. Any
        // failure, including a missing class or field, surfaces as a RuntimeException that carries
        // no cause.
        val checkedAt = try {
            (ReflectionLoader.loadClass(458, '\u0000', 68) as Class<*>)
                .getField(decodeFieldName(0, 1, 0)).getLong(null)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        var fresh = false
        // A stored value of -1 is treated as never checked, so the cache counts as stale.
        // Otherwise it is fresh when checkedAt + 2013 >= now. For example, checkedAt 1000 stays
        // fresh up to now 3013 and goes stale at now 3014.
        if (checkedAt != -1L) {
            val now = try {
                readTimestamp()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            fresh = checkedAt + 2013L >= now
        }
        // When fresh, the previously stored result array is reused and nothing is recomputed.
        val results: Array<Any?>? = if (fresh) {
            (ReflectionLoader.loadClass(458, '\u0000', 68) as Class<*>)
                .getField(decodeFieldName(0, 0, 0)).get(null) as Array<Any?>
        } else {
            // When stale, a Context comes from a static no-argument method on a reflectively named
            // class. The application context is preferred when one is available.
            val contextHolder = Class.forName(decodeLongChars(26, 37, '\u0000'))
            var context = contextHolder.getMethod(decodeLongChars(18, 63, '\u0000')).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a context, results stay null. The cache and timestamp are then left
            // untouched and the mismatch check below is skipped.
            if (context == null) {
                null
            } else {
                // The checksum comes from a static method taking Any, with this document as the
                // argument.
                val checksum = unwrapped {
                    val reflectData = reflectNameData
                    val seed = reflectData[7].toInt()
                    val owner = Class.forName(
                        decodeReflectName(seed, (seed or 0x24).toByte().toInt(), reflectData[32].toInt())
                    )
                    val name = decodeReflectName(
                        reflectNameData[7].toInt(),
                        reflectNameData[35].toInt(),
                        (reflectNameMask and 0x18).toByte().toInt()
                    )
                    owner.getMethod(name, Any::class.java).invoke(null, this) as Int
                }
                // The fresh result array comes from a static method called with the context, the
                // checksum and 0, and it is then stored in the static results field.
                val refreshed = unwrapped {
                    val checkData = checkNameData
                    val owner = Class.forName(
                        decodeCheckName(
                            (-checkData[21]).toByte().toInt(),
                            checkData[19].toInt(),
                            checkData[57].toInt()
                        )
                    )
                    val offset = checkData[19].toInt()
                    val name = decodeCheckName(offset, (offset or 0x39).toByte().toInt(), checkData[57].toInt())
                    val typeSeed = reflectNameData[25].toInt()
                    val contextType = Class.forName(decodeReflectName(typeSeed, typeSeed, typeSeed))
                    owner.getMethod(name, contextType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        .invoke(null, context, checksum, 0) as Array<Any?>
                }
                (ReflectionLoader.loadClass(458, '\u0000', 68) as Class<*>)
                    .getField(decodeFieldName(0, 0, 0)).set(null, refreshed)
                // The timestamp is taken and stored only after the new results are written, so a
                // fresh timestamp never sits beside results from an earlier run.
                val now = try {
                    readTimestamp()
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ReflectionLoader.loadClass(458, '\u0000', 68) as Class<*>)
                    .getField(decodeFieldName(0, 1, 0)).set(null, now)
                refreshed
            }
        }
        if (results != null) {
            // Both entries must be IntArrays with at least one element. A wrong type or an empty
            // array throws here.
            val reference = (results[1] as IntArray)[0]
            val current = (results[0] as IntArray)[0]
            // Equal codes end the check silently. Only a difference produces a report.
            if (current != reference) {
                val reports = ArrayList<Any?>()
                reports.add(unwrapped {
                    cachedMethod(431404147) {
                        (ReflectionLoader.loadClass(4589, 47556.toChar(), 62) as Class<*>)
                            .getMethod("", Array<Any>::class.java)
                    }.invoke(null, results)
                })
                reports.add(unwrapped {
                    cachedMethod(-746795536) {
                        (ReflectionLoader.loadClass(4589, 47556.toChar(), 62) as Class<*>)
                            .getMethod("", Array<Any>::class.java)
                    }.invoke(null, results)
                })
                // The mismatch event carries the current code first, then the reference code.
                val mismatch = IntegrityMismatch(current, reference, 8)
                // The event is handed to a static method whose parameter type is IntegrityEvent.
                // Any exception it throws is unwrapped and escapes from toString.
                unwrapped {
                    val checkData = checkNameData
                    val owner = Class.forName(
                        decodeCheckName(checkData[115].toInt(), checkData[16].toInt(), checkData[57].toInt())
                    )
                    owner.getMethod(
                        decodeCheckName(123, checkData[12].toInt(), checkData[19].toInt()),
                        IntegrityEvent::class.java
                    ).invoke(null, mismatch)
                }
            }
        }
        // Each property follows a decoded label. intern() makes repeated calls share one instance
        // per label.
        return buildString {
            append(decodeShifted(false, 237, "", 32, 4).intern()).append(identityCredentialName)
            append(decodePairs("", 10).intern()).append(docType)
            append(decodeShifted(false, 229, "", 12, 2).intern()).append(serverUrl)
            append(decodePairs("", 19).intern()).append(provisioningCode)
            append(decodePairs("", 11).intern()).append(objectId)
            append(decodeShifted(true, 228, "", 17, 8).intern()).append(hardwareBacked)
            // A null issuerE2EEParams is appended as the text null; otherwise its bytes appear in
            // Arrays.toString form.
            append(decodeShifted(false, 225, "", 19, 16).intern()).append(issuerE2EEParams?.let { Arrays.toString(it) })

            append(')')
        }
    }

    /**
     * The write order here must match the read order in CREATOR.createFromParcel exactly. Adding,
     * removing or reordering a field in only one place corrupts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(identityCredentialName)
            writeString(docType)
            writeString(serverUrl)
            writeString(provisioningCode)
            writeString(objectId)
            // The Boolean is stored as 1 or 0 because it is read back with readInt() != 0.
            writeInt(if (hardwareBacked) 1 else 0)
            // writeByteArray records null distinctly from an empty array, and createByteArray
            // restores either case.
            writeByteArray(issuerE2EEParams)
        }
    }


    companion object {
        /**
         * Step table read by decodeFieldName, starting at offset * 3 + 4.
         */
        @JvmField
        val fieldNameData: ByteArray = byteArrayOf()

        @JvmField
        val fieldNameKey: Int = 35

        /**
         * Step table read by decodeCheckName and indexed directly in toString to build decoder
         * arguments.
         */
        @JvmField
        val checkNameData: ByteArray = byteArrayOf()

        @JvmField
        val checkNameKey: Int = 152

        /**
         * Step table read by decodeMethodName.
         */
        @JvmField
        val methodNameData: ByteArray = byteArrayOf()

        @JvmField
        val methodNameKey: Int = 229

        /**
         * Masked with 0x18 in toString to form a start value: 46 and 0x18 gives 8.
         */
        @JvmField
        val reflectNameMask: Int = 46

        /**
         * Read by decodeReflectName, and indexed directly in toString for decoder arguments.
         */
        private val reflectNameData: ByteArray = byteArrayOf()
        /**
         * Source of decodeLongChars, which reads it from a given offset for a given length.
         */
        private val encodedChars: CharArray = charArrayOf()
        /**
         * Passed on every char to the long-decoding helper in decodeLongChars.
         */
        private val charKey: Long = 2470971223210690320L
        /**
         * Passed with each shifted char to the helper in decodeShifted.
         */
        private val shiftKey: Int = -168896098
        /**
         * The two mix keys feed mixRound in decodePairs; the two round keys are masked and added
         * during each round.
         */
        private val firstMixKey: Char = '\u4c72'
        private val firstRoundKey: Char = '\udbf8'
        private val secondMixKey: Char = '\u853c'
        private val secondRoundKey: Char = '\uf2a9'

        // Mask applied to the round keys of decodePairs (0xac029f26ee1abcf6 as a signed long).
        private const val ROUND_KEY_MASK = -0x53FD60D911E5430AL

        @JvmField
        val CREATOR: Parcelable.Creator<Document> = object : Parcelable.Creator<Document> {
            // Reads in the same order writeToParcel writes. The !! assertions throw
            // NullPointerException if any string was written as null.
            override fun createFromParcel(source: Parcel): Document = Document(
                identityCredentialName = source.readString()!!,
                docType = source.readString()!!,
                serverUrl = source.readString()!!,
                provisioningCode = source.readString()!!,
                objectId = source.readString()!!,
                hardwareBacked = source.readInt() != 0,
                issuerE2EEParams = source.createByteArray()
            )

            // Required by Parcelable.Creator for typed arrays; the slots start as null.
            override fun newArray(size: Int): Array<Document?> = arrayOfNulls(size)
        }

        // Runs a reflective call and rethrows the cause of a wrapped failure.
        private inline fun <T> unwrapped(block: () -> T): T =
            try {
                // Catches any Throwable, including failures in the lookup itself, not only in
                // invoke.
                block()
            } catch (e: Throwable) {
                // Method.invoke wraps a callee's exception in InvocationTargetException, so
                // rethrowing the cause surfaces the original error. A throwable without a cause is
                // rethrown as is.
                throw e.cause ?: e
            }

        // Looks up a method in the shared cache, resolving and storing it on first use.
        private inline fun cachedMethod(key: Int, lookup: () -> Method): Method {
            // Keys are fixed ints chosen at each call site. lookup runs only on a cache miss, and
            // later calls with the same key reuse the stored Method.
            val cache = ReflectionLoader.methodCache
            var method = cache[key]
            if (method == null) {
                method = lookup()
                cache[key] = method
            }
            return method as Method
        }

        // Moves a decoder state to its next position through the cached helper method.
        private fun advance(key: Int, loaderId: Int, loaderTag: Char, loaderSize: Int, nameStart: Int, state: Any) {
            // The state object is passed as both arguments. The decoder loops rely on this call to
            // move state.index, since they change it nowhere else.
            unwrapped {
                cachedMethod(key) {
                    (ReflectionLoader.loadClass(loaderId, loaderTag, loaderSize) as Class<*>)
                        .getMethod(decodeMethodName(0, 0, nameStart), Any::class.java, Any::class.java)
                }.invoke(null, state, state)
            }
        }

        /**
         * Invokes a declared static no-argument method on a decoded class and casts its result to
         * Long. toString uses it both to test freshness and to stamp new results.
         */
        private fun readTimestamp(): Long =
            Class.forName(decodeLongChars(22, 0, '\u0000'))
                .getDeclaredMethod(decodeLongChars(15, 22, '\u0000'))
                .invoke(null) as Long

        // Builds a field name from the field name table.
        private fun decodeFieldName(seed: Int, offset: Int, size: Int): String {
            // With seed 0, offset 1 and size 0: index starts at 7, length is 4 and the first byte
            // is 115. Each later byte adds the next table byte minus 6. Bytes wrap on conversion
            // and map one-to-one to chars through ISO_8859_1.
            var index = offset * 3 + 4
            val length = size * 4 + 4
            var value = 115 - seed * 4
            val out = ByteArray(length)
            var pos = -1
            val last = length - 1
            while (true) {
                pos++
                out[pos] = value.toByte()
                if (pos == last) return String(out, Charsets.ISO_8859_1)
                val step = fieldNameData[index]
                index++
                value = value + step - 6
            }
        }

        // Builds a class or method name from the reflection name table.
        private fun decodeReflectName(seed: Int, offset: Int, start: Int): String {
            // Length shrinks by 7 per seed: seed 0 gives 23 bytes and seed 1 gives 16. The first
            // byte is start + 97, and each later byte adds a table byte minus 4. seed must stay
            // below 4 so the length stays positive.
            var value = start + 97
            var index = offset + 4
            val length = 23 - seed * 7
            val out = ByteArray(length)
            var pos = 0
            while (true) {
                val next = pos + 1
                out[pos] = value.toByte()
                if (next == length) return String(out, Charsets.ISO_8859_1)
                value = value + reflectNameData[index] - 4
                pos = next
                index++
            }
        }

        // Builds a class or method name from the check name table.
        private fun decodeCheckName(offset: Int, size: Int, start: Int): String {
            // Length is 63 - size, and the first byte is 115 - start * 16. Each later byte adds
            // the table byte at offset + 4 onward, minus 1.
            var value = 115 - start * 16
            var index = offset + 4
            val length = 63 - size
            val out = ByteArray(length)
            var pos = 0
            while (true) {
                val next = pos + 1
                out[pos] = value.toByte()
                if (next == length) return String(out, Charsets.ISO_8859_1)
                val step = checkNameData[index]
                index++
                value = value + step - 1
                pos = next
            }
        }

        // Builds a method name from the method name table.
        private fun decodeMethodName(seed: Int, size: Int, start: Int): String {
            // size 0 yields a single byte, start + 65, with no table read. Every call in this
            // class passes size 0, so start 2 gives 67, start 8 gives 73 and start 0 gives 65.
            var value = start + 65
            var index = 4 - seed * 4
            val length = size * 4 + 1
            val out = ByteArray(length)
            val last = length - 1
            var pos = 0
            while (true) {
                out[pos] = value.toByte()
                if (pos == last) return String(out, Charsets.ISO_8859_1)
                val step = methodNameData[index]
                pos++
                index++
                value += step
            }
        }

        // Decodes a run of the encoded char table through the cached helper methods.
        private fun decodeLongChars(length: Int, offset: Int, key: Char): String {
            // Works in two passes over the same state. The first turns each encoded char into a
            // long through two helpers, one of which also uses the index, charKey and the caller's
            // key. The second narrows each long to a Char, keeping only its low 16 bits.
            val state = LongDecodeState()
            val values = LongArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                val encoded = encodedChars[offset + index]
                val mixed = unwrapped {
                    cachedMethod(501899639) {
                        (ReflectionLoader.loadClass(3602, 4270.toChar(), 47) as Class<*>)
                            .getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                    }.invoke(null, encoded.code) as Long
                }
                val decoded = unwrapped {
                    cachedMethod(-1909766647) {
                        (ReflectionLoader.loadClass(4398, '\u0000', 60) as Class<*>).getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                    }.invoke(null, mixed, index.toLong(), charKey, key.code) as Long
                }
                values[index] = decoded
                advance(-1671465190, 2784, '\u0000', 46, 2, state)
            }
            val chars = CharArray(length)
            // Reset needed because advance left state.index at length after the first pass.
            state.index = 0
            while (state.index < length) {
                val index = state.index
                chars[index] = values[index].toInt().toChar()
                advance(-1671465190, 2784, '\u0000', 46, 2, state)
            }
            return String(chars)
        }

        // Decodes shifted chars, then rotates and optionally reverses the result.
        private fun decodeShifted(reverse: Boolean, shift: Int, encoded: String, length: Int, rotation: Int): String {
            // encoded must hold at least length chars, because every index below length is read.
            val chars = encoded.toCharArray()
            val state = ShiftDecodeState()
            var out = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                state.current = chars[index]
                out[index] = (shift + state.current.code).toChar()
                val value = out[index]
                val decoded = unwrapped {
                    cachedMethod(-1509700400) {
                        (ReflectionLoader.loadClass(4398, '\u0000', 60) as Class<*>)
                            .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    }.invoke(null, value.code, shiftKey) as Char
                }
                out[index] = decoded
                advance(731241295, 2141, 35912.toChar(), 69, 8, state)
            }
            // Rotates left by rotation, which must not exceed length or arraycopy throws. For
            // example, length 5 with rotation 2 turns abcde into cdeab.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(out, 0, copy, 0, length)
                System.arraycopy(copy, 0, out, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, out, 0, length - state.rotation)
            }
            // Reversal runs after rotation, so the two steps apply in that order.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    reversed[index] = out[length - index - 1]
                    advance(731241295, 2141, 35912.toChar(), 69, 8, state)
                }
                out = reversed
            }
            return String(out)
        }

        /**
         * Combines one half of a pair with the mixed value, the shifted value and a key through a
         * cached helper, and returns the new half.
         */
        private fun mixRound(value: Char, mixed: Int, shifted: Int, key: Char): Char =
            unwrapped {
                cachedMethod(-1581706326) {
                    (ReflectionLoader.loadClass(4651, 41563.toChar(), 56) as Class<*>).getMethod(
                        "",
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                }.invoke(null, value.code, mixed, shifted, key.code) as Char
            }

        // Decodes the chars two at a time in 16 rounds each.
        private fun decodePairs(encoded: String, length: Int): String {
            // Chars are taken two at a time, so encoded needs an even length; an odd length reads
            // past the end.
            val chars = encoded.toCharArray()
            val state = PairDecodeState()
            val out = CharArray(chars.size)
            state.index = 0
            val pair = CharArray(2)
            while (state.index < chars.size) {
                val index = state.index
                pair[0] = chars[index]
                pair[1] = chars[index + 1]
                // sum starts at 58224 and drops by 40503 after each round: 17721 after the first
                // round and -22782 after the second.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = pair[1]
                    // The round key is masked as a long, then narrowed to Int and Char, so only
                    // the low 16 bits of ROUND_KEY_MASK affect it.
                    val firstMixed = (pair[0].code + sum) xor
                        ((pair[0].code shl 4) + (firstRoundKey.code.toLong() xor ROUND_KEY_MASK).toInt().toChar().code)
                    val firstShifted = pair[0].code ushr 5
                    // The right half is updated from the left first, and the new right half then
                    // updates the left. Swapping these two steps changes the output.
                    pair[1] = mixRound(right, firstMixed, firstShifted, firstMixKey)
                    val left = pair[0]
                    val secondMixed = (pair[1].code + sum) xor
                        ((pair[1].code shl 4) + (secondRoundKey.code.toLong() xor ROUND_KEY_MASK).toInt().toChar().code)
                    val secondShifted = pair[1].code ushr 5
                    pair[0] = mixRound(left, secondMixed, secondShifted, secondMixKey)
                    sum -= 40503
                }
                out[index] = pair[0]
                out[index + 1] = pair[1]
                advance(-1319007418, 458, '\u0000', 68, 0x27, state)
            }
            // Only the first length chars are kept, so length must not exceed the number of
            // encoded chars.
            return String(out, 0, length)
        }
    }
}
