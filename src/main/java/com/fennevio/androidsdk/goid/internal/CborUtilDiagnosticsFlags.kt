/*
 * Holds one credential record (name, title, optional description, icon and tag, separator flag,
 * entries, depth, a private delay and keywords) and moves it across Android Parcels. writeToParcel
 * and CREATOR.createFromParcel use the same field order, so any change to one must be made in the
 * other. toString builds each field label at run time: decodePairs or decodeShifted produce it
 * from companion cipher state, helped by static methods found through reflection and cached in
 * ReflectionCache.methods. The companion's init block resets the key bytes and cipher tables
 * before any of those helpers can run.
 */
package com.fennevio.androidsdk.goid.internal

import android.graphics.Color
import android.media.AudioTrack
import android.os.Parcel
import android.os.Parcelable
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
import com.fennevio.androidsdk.goid.util.formattedCredentialName
import java.lang.reflect.Method

/**
 * The generated equals compares all ten constructor properties, including the private delay, and
 * the hand-written hashCode below folds in the same ten, so equal objects always hash alike.
 */
data class CborUtilDiagnosticsFlags(
    val name: String,
    val title: String,
    val description: CredentialDescription?,
    val icon: CredentialIcon?,
    val tag: Connecting?,
    val isSeparator: Boolean,
    val entries: CredentialEntries,
    val maxDepth: Int,
    private val delay: Int,
    val keywords: String
) : Parcelable {

    /**
     * Builds a non-separator record with maxDepth 1 and delay 365, and derives keywords from title
     * through formattedCredentialName, so callers can't pass keywords that disagree with the
     * title.
     */
    constructor(
        name: String, title: String, description: CredentialDescription?,
        icon: CredentialIcon?, tag: Connecting?, entries: CredentialEntries
    ) : this(
        name, title, description, icon, tag, isSeparator = false,
        entries = entries, maxDepth = 1, delay = 365,
        keywords = title.formattedCredentialName()
    )

    /**
     * writeValue writes a type marker before each nullable object, which lets CREATOR rebuild a
     * null or a concrete value with readValue. The boolean travels as an int, 1 or 0, and entries
     * writes itself between the flag and maxDepth, so every read after it depends on that write
     * staying in place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeValue(description)
        parcel.writeValue(icon)
        parcel.writeValue(tag)
        parcel.writeInt(if (isSeparator) 1 else 0)
        entries.writeToParcel(parcel, flags)
        parcel.writeInt(maxDepth)
        parcel.writeInt(delay)
        parcel.writeString(keywords)
    }

    /**
     * Returns 0 to mark that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int =
        0

    // Booleans contribute 1 or 0 to the hash.
    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 fold, where a null field adds 0. With name hash 2 and
        // title hash 5 the first two steps give 2 * 31 + 5 = 67. Overflow wraps silently in Int
        // arithmetic, which is harmless for a hash.
        var result = name.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + (description?.hashCode() ?: 0)
        result = result * 31 + (icon?.hashCode() ?: 0)
        result = result * 31 + (tag?.hashCode() ?: 0)
        result = result * 31 + (if (isSeparator) 1 else 0)
        result = result * 31 + entries.hashCode()
        result = result * 31 + maxDepth
        result = result * 31 + delay
        result = result * 31 + keywords.hashCode()
        return result
    }

    /**
     * Each label is written into a fresh one-element array by a companion helper, then cast,
     * interned and appended just before its field value. The output ends with ')'. The numeric
     * arguments are built from platform calls and must keep their present values, or the labels
     * change.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val nameLabel = arrayOfNulls<Any>(1)
        decodePairs("", KeyEvent.getDeadChar(0, 0) + 22, (View.combineMeasuredStates(0, 0) + 42).toByte(), nameLabel)
        // The cast needs out[0] to be a String. Both helpers set it on every normal return and
        // throw otherwise, so a failed decode surfaces here as an exception rather than a partial
        // string.
        builder.append((nameLabel[0] as String).intern()).append(name)
        val titleLabel = arrayOfNulls<Any>(1)
        decodeShifted(TextUtils.lastIndexOf("", '0', 0) + 128, null, null, "", titleLabel)
        builder.append((titleLabel[0] as String).intern()).append(title)
        val descriptionLabel = arrayOfNulls<Any>(1)
        decodePairs(
            "", (ViewConfiguration.getWindowTouchSlop() shr 8) + 10,
            (77 - ViewConfiguration.getScrollFriction().compareTo(0.0f)).toByte(), descriptionLabel
        )
        builder.append((descriptionLabel[0] as String).intern()).append(description)
        val iconLabel = arrayOfNulls<Any>(1)
        decodePairs(
            "", 10 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
            (CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 78).toByte(), iconLabel
        )
        builder.append((iconLabel[0] as String).intern()).append(icon)
        val tagLabel = arrayOfNulls<Any>(1)
        decodePairs(
            "", (ViewConfiguration.getScrollBarSize() shr 8) + 14,
            (77 - TextUtils.getCapsMode("", 0, 0)).toByte(), tagLabel
        )
        builder.append((tagLabel[0] as String).intern()).append(tag)
        val separatorLabel = arrayOfNulls<Any>(1)
        decodePairs(
            "", 15 - Gravity.getAbsoluteGravity(0, 0),
            (14 - TextUtils.getTrimmedLength("")).toByte(), separatorLabel
        )
        builder.append((separatorLabel[0] as String).intern()).append(isSeparator)
        val entriesLabel = arrayOfNulls<Any>(1)
        decodePairs(
            "", 27 - View.MeasureSpec.getMode(0),
            (108 - TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f)).toByte(), entriesLabel
        )
        builder.append((entriesLabel[0] as String).intern()).append(entries)
        val maxDepthLabel = arrayOfNulls<Any>(1)
        decodePairs(
            "", SystemClock.elapsedRealtimeNanos().compareTo(0L) + 14,
            (103 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toByte(), maxDepthLabel
        )
        builder.append((maxDepthLabel[0] as String).intern()).append(maxDepth)
        val delayLabel = arrayOfNulls<Any>(1)
        decodeShifted(126 - MotionEvent.axisFromString(""), null, null, "", delayLabel)
        builder.append((delayLabel[0] as String).intern()).append(delay)
        val keywordsLabel = arrayOfNulls<Any>(1)
        decodeShifted(android.os.Process.getGidForName("") + 128, null, null, "", keywordsLabel)
        builder.append((keywordsLabel[0] as String).intern()).append(keywords).append(')')
        return builder.toString()
    }

    companion object {
        /**
         * The flags select the input path in decodeShifted: when useByteInput is true the byte
         * path runs and useCharInput is not consulted.
         */
        private var useByteInput: Boolean = true
        /**
         * Key bytes that decodeName adds up; it reads from them only when it builds names longer
         * than one char.
         */
        private var data: ByteArray = ByteArray(0)
        private var useCharInput: Boolean = true

        /**
         * Passed to a reflectively found method to get the offset that decodeShifted subtracts
         * from every char.
         */
        private var shiftCipherKey: Int = -724215892
        /**
         * initKeyBytes sets this to 90 + 63 + 19 = 172, the same value as this initializer.
         */
        private var seedValue: Int = 172
        @JvmField
        val CREATOR = object : Parcelable.Creator<CborUtilDiagnosticsFlags> {
            override fun createFromParcel(parcel: Parcel): CborUtilDiagnosticsFlags {
                return CborUtilDiagnosticsFlags(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readValue(CborUtilDiagnosticsFlags::class.java.classLoader) as CredentialDescription?,
                    parcel.readValue(CborUtilDiagnosticsFlags::class.java.classLoader) as CredentialIcon?,
                    parcel.readValue(CborUtilDiagnosticsFlags::class.java.classLoader) as Connecting?,
                    parcel.readInt() != 0,
                    CredentialEntries.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            // Returns an array of nulls that the Parcel machinery fills in.
            override fun newArray(size: Int): Array<CborUtilDiagnosticsFlags?> =
                arrayOfNulls(size)
        }
        /**
         * Companion initializers run in source order, so the declarations of pairCipherAlphabet,
         * shiftCipherAlphabet and pairCipherKey below run after this block and assign the same
         * values again. Keep the two places in step when changing either.
         */
        init {
            initKeyBytes()
            initCipherTables()
        }

        /**
         * Resets both alphabets to empty arrays and both input flags to true, so the per-char
         * translation loops in the decoders do no work and decodeShifted takes the byte path.
         */
        fun initCipherTables() {
            pairCipherKey = '\uef22'
            shiftCipherAlphabet = CharArray(0)
            pairCipherAlphabet = CharArray(0)
            useCharInput = true
            useByteInput = true
            shiftCipherKey = -724215892
        }
        private var pairCipherAlphabet: CharArray = CharArray(0)
        private var shiftCipherAlphabet: CharArray = CharArray(0)
        private var pairCipherKey: Char = '\uef22'

        /**
         * Empties data and restores seedValue.
         */
        fun initKeyBytes() {
            data = ByteArray(0)
            seedValue = 90 + 63 + 19
        }

        // Decodes a string enciphered pairwise over a table whose row width comes from pairCipherKey.
        private fun decodePairs(encoded: String?, length: Int, key: Byte, out: Array<Any?>) {
            // chars is null when encoded is null; it is dereferenced only if length is odd or at
            // least 2, so a zero length never touches it.
            val chars = encoded?.toCharArray()
            val state = PairCipherState()
            // Every alphabet char is mapped through a cached static Int-to-Char method. Only the
            // local copy changes; pairCipherAlphabet itself is never rewritten here.
            var alphabet = pairCipherAlphabet
            val translated = CharArray(alphabet.size)
            for (position in alphabet.indices) {
                translated[position] = try {
                    // Cache lookup by a fixed int key. On a miss the class is loaded through
                    // ReflectionCache.loadClass, the method is resolved and stored, so later calls
                    // skip reflection. The width lookup below uses the same key, so whichever call
                    // comes first fills the entry for both.
                    var method: Any? = ReflectionCache.methods[1476511218]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            SystemClock.uptimeMillis().compareTo(0L) + 4062,
                            (23931 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                            62 - View.MeasureSpec.getSize(0)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        ReflectionCache.methods.put(1476511218, method)
                    }
                    (method as Method).invoke(null, alphabet[position].code) as Char
                } catch (e: Throwable) {
                    // Rethrows the cause of a reflective invocation failure when there is one, so
                    // callers see the underlying exception instead of the reflection wrapper.
                    throw e.cause ?: e
                }
            }
            alphabet = translated
            // The row width of the table: a cell at (row, column) lives at alphabet[row * width +
            // column].
            val width = try {
                var method: Any? = ReflectionCache.methods[1476511218]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        4063 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        (AndroidCharacter.getMirror('0').code + 23883).toChar(),
                        AndroidCharacter.getMirror('0').code + 14
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    ReflectionCache.methods.put(1476511218, method)
                }
                ((method as Method).invoke(null, pairCipherKey.code) as Char).code
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Sized by length, not by the input, so chars must hold at least length chars.
            val result = CharArray(length)
            val pairedLength: Int
            // For an odd length the last char is decoded on its own by subtracting key, and the
            // pair loop covers the rest. For example, length 5 gives pairedLength 4 and result[4]
            // = chars[4] - key.
            if (length % 2 != 0) {
                pairedLength = length - 1
                result[pairedLength] = (chars!![pairedLength].code - key).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                state.index = 0
                while (state.index < pairedLength) {
                    val index = state.index
                    state.first = chars!![index]
                    state.second = chars[index + 1]
                    // A pair of equal chars skips the table and both chars are just shifted down
                    // by key.
                    if (state.first == state.second) {
                        result[index] = (state.first.code - key).toChar()
                        result[index + 1] = (state.second.code - key).toChar()
                    } else {
                        // A reflective call that receives state and width and returns a column.
                        // The branches after it read firstColumn, firstRow, secondRow and
                        // secondColumn from state, so those fields must hold the pair's table
                        // positions by this point.
                        val column = try {
                            var method: Any? = ReflectionCache.methods[-1683347179]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    4651 - ExpandableListView.getPackedPositionType(0L),
                                    (41564 - android.os.Process.getElapsedCpuTime().compareTo(0L)).toChar(),
                                    TextUtils.indexOf("", '0', 0, 0) + 57
                                ) as Class<*>
                                val intType = Int::class.javaPrimitiveType
                                method = type.getMethod(
                                    "",
                                    Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java,
                                    intType, Any::class.java, Any::class.java, intType, Any::class.java,
                                    Any::class.java, intType, Any::class.java
                                )
                                ReflectionCache.methods.put(-1683347179, method)
                            }
                            (method as Method).invoke(
                                null, state, state, width, state, state, width, state, state, width,
                                state, state, width, state
                            ) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val firstColumn = state.firstColumn
                        // If the columns differ and the rows match, both columns move on by one
                        // step through CipherMath.advance and swap places. If the rows differ,
                        // each char takes its own row and column.
                        if (column != firstColumn) {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                val secondColumn = CipherMath.advance(state.secondColumn, width, 1, width)
                                state.secondColumn = secondColumn
                                val newFirstColumn = CipherMath.advance(firstColumn, width, 1, width)
                                state.firstColumn = newFirstColumn
                                // With width 5, firstRow 2 and secondColumn 3, the first output is
                                // alphabet[2 * 5 + 3] = alphabet[13].
                                result[state.index] = alphabet[firstRow * width + secondColumn]
                                result[state.index + 1] = alphabet[secondRow * width + newFirstColumn]
                            } else {
                                val secondIndex = secondRow * width + state.secondColumn
                                result[state.index] = alphabet[firstRow * width + firstColumn]
                                result[state.index + 1] = alphabet[secondIndex]
                            }
                        } else {
                            // Same-column case: the first index comes from another cached
                            // reflective method whose name decodeName builds. The second index
                            // pairs secondRow with firstColumn.
                            val firstIndex = try {
                                var method: Any? = ReflectionCache.methods[1253598667]
                                if (method == null) {
                                    val type = ReflectionCache.loadClass(
                                        TextUtils.lastIndexOf("", '0', 0) + 1416,
                                        Color.green(0).toChar(),
                                        57 - KeyEvent.normalizeMetaState(0)
                                    ) as Class<*>
                                    val nameOut = arrayOfNulls<Any>(1)
                                    decodeName(0, 0, 0, nameOut)
                                    val intType = Int::class.javaPrimitiveType
                                    method = type.getMethod(
                                        nameOut[0] as String,
                                        Any::class.java, Any::class.java, intType, intType, Any::class.java,
                                        Any::class.java, intType, intType, Any::class.java, intType,
                                        Any::class.java
                                    )
                                    ReflectionCache.methods.put(1253598667, method)
                                }
                                (method as Method).invoke(
                                    null, state, state, width, width, state, state, width, width, state,
                                    width, state
                                ) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * width + state.firstColumn
                            result[state.index] = alphabet[firstIndex]
                            result[state.index + 1] = alphabet[secondIndex]
                        }
                    }
                    // Moves to the next pair; pairedLength is always even, so index + 1 stays in
                    // bounds.
                    state.index += 2
                }
            }
            // Every output char, including an odd tail char, is XORed with 0x359a. For example,
            // code 0x359b becomes 0x0001.
            for (position in 0 until length) {
                result[position] = (result[position].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        // Decodes a reversed, shifted string read from bytes, chars or codes depending on the input flags.
        private fun decodeShifted(shift: Int, codes: IntArray?, text: String?, encoded: String?, out: Array<Any?>) {
            // bytes and chars stay null when their inputs are null; only the input the flags
            // select is dereferenced later.
            val bytes = encoded?.toByteArray(charset(""))
            val chars = text?.toCharArray()
            val state = ShiftCipherState()
            // Same per-char translation as in decodePairs, but with its own cache key;
            // shiftCipherAlphabet is left unchanged.
            var alphabet = shiftCipherAlphabet
            val translated = CharArray(alphabet.size)
            for (position in alphabet.indices) {
                translated[position] = try {
                    var method: Any? = ReflectionCache.methods[-253162050]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (ViewConfiguration.getTouchSlop() shr 8) + 4125,
                            (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                            58 - Color.blue(0)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        ReflectionCache.methods.put(-253162050, method)
                    }
                    (method as Method).invoke(null, alphabet[position].code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            alphabet = translated
            // offset is computed once per call from shiftCipherKey and subtracted from every
            // looked-up char in all three paths.
            val offset = try {
                var method: Any? = ReflectionCache.methods[-765131002]
                if (method == null) {
                    val type = ReflectionCache.loadClass(
                        3047 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        (TextUtils.lastIndexOf("", '0', 0) + 35578).toChar(),
                        ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 66
                    ) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeName(1, 0, 0, nameOut)
                    method = type.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                    ReflectionCache.methods.put(-765131002, method)
                }
                (method as Method).invoke(null, shiftCipherKey) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Picks the input: bytes if useByteInput is set, else chars if useCharInput is set,
            // else codes. Every path reads its input from last to first, so for length 3,
            // result[0] comes from element 2.
            if (!useByteInput) {
                if (useCharInput) {
                    state.length = chars!!.size
                    val result = CharArray(state.length)
                    state.index = 0
                    while (state.index < state.length) {
                        val position = state.index
                        // In the char path, shift is subtracted from the char code before
                        // indexing, and the result must fall inside alphabet.
                        result[position] =
                            (alphabet[chars[state.length - 1 - position].code - shift].code - offset).toChar()
                        // This loop never changes state.index itself. It ends only if the
                        // reflective call, which receives state, moves the index forward.
                        try {
                            var method: Any? = ReflectionCache.methods[-1707016311]
                            if (method == null) {
                                method = (ReflectionCache.loadClass(
                                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 120,
                                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                                    62 - (ViewConfiguration.getPressedStateDuration() shr 16)
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                ReflectionCache.methods.put(-1707016311, method)
                            }
                            (method as Method).invoke(null, state, state)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    out[0] = String(result)
                    return
                }
                // This path runs only when both flags are false, and it needs a non-null codes
                // array.
                state.length = codes!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    val position = state.index
                    result[position] = (alphabet[codes[state.length - 1 - position] - shift].code - offset).toChar()
                    // Unlike the other two paths, the code path advances its index directly.
                    state.index = position + 1
                }
                out[0] = String(result)
                return
            }
            // Kotlin bytes are signed (-128..127). Here shift is added rather than subtracted, and
            // the sum must land inside alphabet.
            state.length = bytes!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                val position = state.index
                result[position] = (alphabet[bytes[state.length - 1 - position] + shift].code - offset).toChar()
                // As in the char path, loop progress depends on this reflective call updating
                // state.index.
                try {
                    var method: Any? = ReflectionCache.methods[-1707016311]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (ViewConfiguration.getTapTimeout() shr 16) + 120,
                            (1 - AudioTrack.getMaxVolume().compareTo(0.0f)).toChar(),
                            View.MeasureSpec.getMode(0) + 62
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ReflectionCache.methods.put(-1707016311, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result)
        }

        // Builds a method name from a running sum over the key bytes.
        private fun decodeName(first: Int, second: Int, third: Int, out: Array<Any?>) {
            // The start value, the read position in data and the output length all come from the
            // three arguments. For example, third = 1 gives size 5 and, with second = 0, a start
            // position of 4.
            var value = first * 14 + 99
            var position = 4 - second * 3
            val size = third * 4 + 1
            val source = data
            val bytes = ByteArray(size)
            var count = 0
            while (true) {
                // Only the low 8 bits of the running value are kept, so a value of 300 is stored
                // as 44.
                bytes[count] = value.toByte()
                if (++count == size) {
                    // Each byte becomes one char with a zero high byte.
                    out[0] = String(CharArray(size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                // Each later char adds the next byte of data, and signed bytes can lower the sum.
                // A name of size n reads n - 1 bytes from position onward, so data must be long
                // enough; size 1 returns before reading anything.
                val next = source[position]
                position++
                value += next
            }
        }
    }
}
