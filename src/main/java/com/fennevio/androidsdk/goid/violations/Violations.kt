/*
 * Violations is a Parcelable record of one violation entry. It holds six strings and one boolean,
 * all fixed at construction, plus a sequence number that can be set afterward. writeToParcel
 * writes the seven constructor values in a fixed order, and Creator reads them back in that same
 * order, so the two must change together. toString builds its labels at run time through the
 * companion's decodeChars and decodeBlocks. Those decoders read tables filled by the companion's
 * init block and reach helper methods by reflection, caching each Method in
 * DynamicLoader.methodCache under a fixed integer key; decodeName supplies the method names for
 * those lookups.
 */
package com.fennevio.androidsdk.goid.violations

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fennevio.androidsdk.goid.internal.RotationStep
import com.fennevio.androidsdk.goid.internal.CharCursor
import com.fennevio.androidsdk.goid.internal.CipherBlock
import com.fennevio.androidsdk.goid.internal.ReflectionCache as DynamicLoader
import java.lang.reflect.Method

/**
 * All constructor values are non-null, and each is exposed by an accessor of the same name, except
 * timeStamp, which is read through getTimeStamp.
 */
class Violations(
    private val identityCredentialName: String,
    private val objectID: String,
    private val violationType: String,
    private val isSelfProvisioned: Boolean,
    private val issuerUrl: String,
    private val timeStamp: String,
    private val notificationStatus: String
) : Parcelable {

    /**
     * sequence is the only mutable state and starts at 0. writeToParcel, equals and hashCode all
     * leave it out, so a copy rebuilt from a parcel has sequence 0 until setSequence is called on
     * it.
     */
    private var sequence = 0

    fun identityCredentialName(): String = identityCredentialName

    fun setSequence(sequence: Int) {
        this.sequence = sequence
    }

    fun objectID(): String = objectID

    fun violationType(): String = violationType

    fun isSelfProvisioned(): Boolean = isSelfProvisioned

    fun issuerUrl(): String = issuerUrl

    fun getTimeStamp(): String = timeStamp

    fun notificationStatus(): String = notificationStatus

    fun sequence(): Int = sequence

    /**
     * Returns 0 because writeToParcel writes only strings and an int, never a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the boolean as the int 1 or 0. Creator.createFromParcel reads the values positionally
     * in exactly this order, so reordering one side without the other would shift values into the
     * wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(identityCredentialName)
            writeString(objectID)
            writeString(violationType)
            writeInt(if (isSelfProvisioned) 1 else 0)
            writeString(issuerUrl)
            writeString(timeStamp)
            writeString(notificationStatus)
        }
    }

    /**
     * Compares all seven constructor values by value and ignores sequence. Two entries that differ
     * only in sequence are therefore equal, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Violations) return false
        if (identityCredentialName != other.identityCredentialName) return false
        if (objectID != other.objectID) return false
        if (violationType != other.violationType) return false
        if (isSelfProvisioned != other.isSelfProvisioned) return false
        if (issuerUrl != other.issuerUrl) return false
        if (timeStamp != other.timeStamp) return false
        if (notificationStatus != other.notificationStatus) return false
        return true
    }

    /**
     * Folds the same seven values in the same order with the multiplier 31, and the boolean
     * contributes 1 or 0. For example, if every string hashed to 0 and isSelfProvisioned were
     * true, the 1 would be multiplied by 31 three more times, giving 29791. Int overflow simply
     * wraps.
     */
    override fun hashCode(): Int {
        var result = identityCredentialName.hashCode()
        result = 31 * result + objectID.hashCode()
        result = 31 * result + violationType.hashCode()
        result = 31 * result + (if (isSelfProvisioned) 1 else 0)
        result = 31 * result + issuerUrl.hashCode()
        result = 31 * result + timeStamp.hashCode()
        result = 31 * result + notificationStatus.hashCode()
        return result
    }

    /**
     * Alternates decoded labels with field values and ends with ')'. Each label is interned, so
     * repeated calls share one String instance per label. The second argument to decodeBlocks is
     * the number of characters kept from the decoded output, computed from platform static calls
     * plus a constant.
     */
    override fun toString(): String {
        return StringBuilder()
            .append(decodeChars(intArrayOf(), "", false).intern()).append(identityCredentialName)
            .append(decodeChars(intArrayOf(), null, true).intern()).append(objectID)
            .append(decodeChars(intArrayOf(), "", true).intern()).append(violationType)
            .append(decodeBlocks(intArrayOf(), (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 20).intern())
            .append(isSelfProvisioned)
            .append(decodeChars(intArrayOf(), "", false).intern()).append(issuerUrl)
            .append(decodeBlocks(intArrayOf(), 11 - ExpandableListView.getPackedPositionChild(0L)).intern())
            .append(timeStamp)
            .append(decodeBlocks(intArrayOf(), TextUtils.indexOf("", "", 0, 0) + 21).intern())
            .append(notificationStatus)
            .append(')')
            .toString()
    }

    /**
     * Each readString()!! throws NullPointerException if the parcel holds a null string at that
     * position. readInt() != 0 turns the stored 1 or 0 back into the boolean.
     */
    class Creator : Parcelable.Creator<Violations> {
        override fun createFromParcel(parcel: Parcel) = Violations(
            identityCredentialName = parcel.readString()!!,
            objectID = parcel.readString()!!,
            violationType = parcel.readString()!!,
            isSelfProvisioned = parcel.readInt() != 0,
            issuerUrl = parcel.readString()!!,
            timeStamp = parcel.readString()!!,
            notificationStatus = parcel.readString()!!
        )

        /**
         * Returns a null-filled array of the requested size, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int) = arrayOfNulls<Violations>(size)
    }

    /**
     * Companion initializers run in declaration order. The tables start as null, the init block
     * then fills them, and CREATOR is assigned last.
     */
    companion object {
        /**
         * nameBytes is public and mutable, and decodeName reads it on every call, so replacing it
         * changes later method-name lookups.
         */
        @JvmField
        var nameBytes: ByteArray? = null

        @JvmField
        var nameSeed = 0

        private var charTable: CharArray? = null
        private var keyTable: IntArray? = null

        init {
            initNameBytes()
            initTables()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Violations> = Creator()

        /**
         * This is public and static, and calling it again resets both nameBytes and nameSeed.
         */
        @JvmStatic
        fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 137
        }

        /**
         * decodeChars and decodeBlocks read these tables on every call, so replacing them takes
         * effect at the next decode.
         */
        @JvmStatic
        fun initTables() {
            charTable = charArrayOf()
            keyTable = intArrayOf()
        }

        // Builds a reflective method name from the name byte table.
        private fun decodeName(lengthSeed: Byte, offsetSeed: Byte, valueSeed: Int): String {
            // Each output byte after the first is the previous byte plus the next byte of
            // nameBytes, starting at index offsetSeed*4+4. Every call in this class passes 0 for
            // lengthSeed and offsetSeed, so length is 1 and the loop returns before reading
            // nameBytes. For example, valueSeed 3 yields a one-byte name holding 107.
            var value = 110 - valueSeed
            var position = offsetSeed * 4 + 4
            val length = 1 - lengthSeed * 2
            val source = nameBytes
            val result = ByteArray(length)
            val last = length - 1
            var index = 0
            // When nameBytes is null, the first byte becomes last + position instead, and position
            // advances by one.
            if (source == null) {
                value = last + position++
            }
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    // same as the ASCII String(byte[], hibyte = 0) constructor
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                val next = source!![position]
                position++
                value = next + value
            }
        }

        // Decodes a string from the character table: key holds offset, length, shift and rotation.
        private fun decodeChars(key: IntArray, mask: String?, reverse: Boolean): String {
            // A null mask leaves maskBytes null, which skips the mask stage entirely. When
            // present, the mask must supply at least length bytes.
            val maskBytes = mask?.toByteArray(charset(""))
            val cursor = CharCursor()
            // key must hold at least four ints: offset, length, shift and rotation.
            val offset = key[0]
            val length = key[1]
            val shift = key[2]
            val rotation = key[3]
            var table = charTable
            // Maps every table character through a reflective one-int method that is loaded once
            // and cached under -298665365. The decode then uses this mapped copy, and charTable
            // itself is not changed.
            if (table != null) {
                val mapped = CharArray(table.size)
                for (i in table.indices) {
                    val c = table[i]
                    mapped[i] = try {
                        val cache = DynamicLoader.methodCache
                        var method: Any? = cache[-298665365]
                        if (method == null) {
                            method = (DynamicLoader.loadClass(
                                4458 - View.getDefaultSize(0, 0),
                                (14570 - Color.argb(0, 0, 0, 0)).toChar(),
                                (ViewConfiguration.getEdgeSlop() shr 16) + 76
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[-298665365] = method
                        }
                        (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps a thrown exception in InvocationTargetException, so
                        // rethrowing its cause gives callers the original exception.
                        throw e.cause ?: e
                    }
                }
                table = mapped
            }
            var chars = CharArray(length)
            // Copies length characters starting at offset. If offset + length runs past the end of
            // the table, arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(table, offset, chars, 0, length)
            if (maskBytes != null) {
                val decoded = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (cursor.index < length) {
                    val index = cursor.index
                    val current = chars[index]
                    if (maskBytes[index].toInt() != 1) {
                        decoded[index] = try {
                            val cache = DynamicLoader.methodCache
                            var method: Any? = cache[2089734239]
                            if (method == null) {
                                val loaded = DynamicLoader.loadClass(
                                    2080 - Color.red(0),
                                    (58147 - TextUtils.getOffsetAfter("", 0)).toChar(),
                                    Color.argb(0, 0, 0, 0) + 61
                                ) as Class<*>
                                val name = decodeName(0, 0, 3)
                                method = loaded.getMethod(name, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                cache[2089734239] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        decoded[index] = try {
                            val cache = DynamicLoader.methodCache
                            var method: Any? = cache[-243791753]
                            if (method == null) {
                                val maxVolume = AudioTrack.getMaxVolume()
                                val elapsedCpuTime = Process.getElapsedCpuTime()
                                val loaded = DynamicLoader.loadClass(
                                    3114 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                                    ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 1).toChar(),
                                    77 - TextUtils.indexOf("", "")
                                ) as Class<*>
                                val name = decodeName(0, 0, 2)
                                method = loaded.getMethod(name, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                cache[-243791753] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // previous takes the decoded output, not the input character, so every
                    // position depends on all earlier outputs and cannot be decoded out of order.
                    previous = decoded[cursor.index]
                    // advances the cursor
                    try {
                        // The loop relies on this reflective call, which receives the cursor
                        // twice, to advance cursor.index; the while condition only ends once index
                        // reaches length.
                        val cache = DynamicLoader.methodCache
                        var method: Any? = cache[-291090191]
                        if (method == null) {
                            val classId = Color.alpha(0) + 3190
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val loaded = DynamicLoader.loadClass(
                                classId,
                                ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 13648).toChar(),
                                46 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                            ) as Class<*>
                            method = loaded.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                            cache[-291090191] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = decoded
            }
            if (rotation > 0) {
                val rotated = CharArray(length)
                RotationStep.j(chars, 0, rotated, 0, length, length, rotation, rotated, 0, chars, rotation, rotated, rotation, chars, 0)
            }
            // Writes the characters into a new array in reverse order. With length 3, for
            // instance, reversed[0] takes chars[2] and reversed[2] takes chars[0].
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    reversed[cursor.index] = chars[length - cursor.index - 1]
                    cursor.index++
                }
                chars = reversed
            }
            // Subtracts key[2], the shift value, from every character code, so with shift 3 a code
            // of 100 becomes 97. This runs after reversal, and reordering the stages would change
            // the result.
            if (shift > 0) {
                cursor.index = 0
                while (cursor.index < length) {
                    chars[cursor.index] = (chars[cursor.index].code - key[2]).toChar()
                    cursor.index++
                }
            }
            return String(chars)
        }

        // Decodes a string from 64-bit blocks with a 16-round Feistel cipher over the key table.
        private fun decodeBlocks(input: IntArray, length: Int): String {
            // block carries the left half, the right half and the read index. halves holds four
            // 16-bit pieces, and output has room for two characters per input int.
            val block = CipherBlock()
            val halves = CharArray(4)
            val output = CharArray(input.size * 2)
            var keys = keyTable
            // Maps each key through a reflective one-int helper cached under -1085595638.
            if (keys != null) {
                val mapped = IntArray(keys.size)
                for (i in keys.indices) {
                    val k = keys[i]
                    mapped[i] = try {
                        val cache = DynamicLoader.methodCache
                        var method: Any? = cache[-1085595638]
                        if (method == null) {
                            val loaded = DynamicLoader.loadClass(
                                ExpandableListView.getPackedPositionChild(0L) + 2944,
                                (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                                58 - ExpandableListView.getPackedPositionGroup(0L)
                            ) as Class<*>
                            method = loaded.getMethod(decodeName(0, 0, 12), Int::class.javaPrimitiveType)
                            cache[-1085595638] = method
                        }
                        (method as Method).invoke(null, k) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                keys = mapped
            }
            val roundKeys = IntArray(keys!!.size)
            // Maps keyTable again under the same cache key, so once the first loop has stored the
            // Method, the load branch here is skipped. The result is then copied into roundKeys.
            var source = keyTable
            if (source != null) {
                val mapped = IntArray(source.size)
                for (i in source.indices) {
                    val k = source[i]
                    mapped[i] = try {
                        val cache = DynamicLoader.methodCache
                        var method: Any? = cache[-1085595638]
                        if (method == null) {
                            val classId = 2943 - (ViewConfiguration.getTapTimeout() shr 16)
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val loaded = DynamicLoader.loadClass(
                                classId,
                                (1 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar(),
                                TextUtils.lastIndexOf("", '0') + 59
                            ) as Class<*>
                            method = loaded.getMethod(decodeName(0, 0, 12), Int::class.javaPrimitiveType)
                            cache[-1085595638] = method
                        }
                        (method as Method).invoke(null, k) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                source = mapped
            }
            // roundKeys needs at least 18 entries, because indices 0 through 17 are read.
            System.arraycopy(source, 0, roundKeys, 0, roundKeys.size)
            block.index = 0
            // Each block reads input[index] and input[index + 1], so input must hold its ints in
            // pairs.
            while (block.index < input.size) {
                var index = block.index
                halves[0] = (input[index] shr 16).toChar()
                halves[1] = input[index].toChar()
                halves[2] = (input[index + 1] shr 16).toChar()
                index++
                halves[3] = input[index].toChar()
                block.left = (halves[0].code shl 16) + halves[1].code
                block.right = (halves[2].code shl 16) + halves[3].code
                // The key transform runs once before and once after every block, so each block
                // sees the round keys in the state the previous block left them.
                CipherBlock.transformKeys(roundKeys)
                // Each of the 16 rounds XORs the left half with its round key, mixes it through
                // roundValue, and combines it by reflective call into the next right half, after
                // which the halves swap.
                for (round in 0 until 16) {
                    block.left = block.left xor roundKeys[round]
                    val mixed = CipherBlock.roundValue(block.left)
                    val next = try {
                        val cache = DynamicLoader.methodCache
                        var method: Any? = cache[-1630413225]
                        if (method == null) {
                            val classId = KeyEvent.getDeadChar(0, 0) + 2577
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            val loaded = DynamicLoader.loadClass(
                                classId,
                                (32828 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 53
                            ) as Class<*>
                            method = loaded.getMethod(
                                decodeName(0, 0, 9),
                                Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                            )
                            cache[-1630413225] = method
                        }
                        (method as Method).invoke(null, block, mixed, block, block) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block.left = block.right
                    block.right = next
                }
                // Undoes the final swap, then XORs the halves with roundKeys[16] and
                // roundKeys[17].
                val left = block.left
                val right = block.right
                block.left = right
                block.right = left
                val newRight = left xor roundKeys[16]
                block.right = newRight
                val newLeft = right xor roundKeys[17]
                block.left = newLeft
                // ushr takes the high 16 bits without sign extension, so negative halves still
                // split correctly.
                halves[0] = (newLeft ushr 16).toChar()
                halves[1] = newLeft.toChar()
                halves[2] = (newRight ushr 16).toChar()
                halves[3] = newRight.toChar()
                CipherBlock.transformKeys(roundKeys)
                // Output offset is twice the input index, so ints i and i+1 become characters 2i
                // through 2i+3, matching the two-characters-per-int output size.
                val position = block.index
                output[position * 2] = halves[0]
                output[position * 2 + 1] = halves[1]
                output[position * 2 + 2] = halves[2]
                output[position * 2 + 3] = halves[3]
                // moves to the next block
                try {
                    // The loop ends only when this reflective call moves block.index to input.size
                    // or beyond.
                    val cache = DynamicLoader.methodCache
                    var method: Any? = cache[469717375]
                    if (method == null) {
                        method = (DynamicLoader.loadClass(
                            View.MeasureSpec.getSize(0) + 120,
                            Color.alpha(0).toChar(),
                            61 - ImageFormat.getBitsPerPixel(0)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[469717375] = method
                    }
                    (method as Method).invoke(null, block, block)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Keeps the first length characters. length must not exceed input.size*2, or the
            // String constructor throws.
            return String(output, 0, length)
        }
    }
}
