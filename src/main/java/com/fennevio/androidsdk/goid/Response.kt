/*
 * Rebuilds hidden strings for this package from encoded tables and keys kept in the companion
 * object, handing each result back through the first slot of a caller-supplied array. The
 * companion's init block fills the tables, keys and seeds once, before either decoding routine can
 * run. decodeString walks a character string and mixes each encoded char with a working key and
 * table, while decodeTable reads a length and then a backwards run of deltas from a byte or short
 * table. Both routines call helper methods through reflection, looking each one up once by an
 * integer id in ReflectionCache.methodCache and reusing it afterwards. Both routines also update
 * the shared branch counters as they run.
 */
package com.fennevio.androidsdk.goid

import android.graphics.Color
import android.media.AudioTrack
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fennevio.androidsdk.goid.internal.CipherState
import com.fennevio.androidsdk.goid.internal.DecodeState
import com.fennevio.androidsdk.goid.internal.ReflectionCache
import com.fennevio.androidsdk.goid.model.verification.GoIDMocResponseResult
import java.lang.reflect.Method

/**
 * Takes a list of GoIDMocResponseResult and extends EventCallbackState; all decoding state lives
 * in the companion, so every instance shares it.
 */
class Response(private val data: List<GoIDMocResponseResult>) : EventCallbackState() {

    companion object {
        @JvmField
        val keyBytes: ByteArray? = null

        @JvmField
        val keyLength: Int = 0

        @JvmField
        val tableBytes: ByteArray? = null

        const val tableLength: Int = 0

        @JvmField
        val extraBytes: ByteArray? = null

        const val extraLength: Int = 0

        @JvmField
        val shortTableLength: Int = 0

        private var auxiliaryBytes: ByteArray? = null
        /**
         * cipherKey, cipherIntKey and cipherCharKey take part in every output char of
         * decodeString, and each is XORed with CHAR_XOR_MASK before use.
         */
        private var cipherKey: Long = 0L
        /**
         * In decodeTable, encodedBytes is used whenever it is non-null; encodedShorts is read only
         * when it is null.
         */
        private var encodedBytes: ByteArray? = null
        private var encodedShorts: ShortArray? = null
        private var cipherIntKey: Int = 0
        private var cipherCharKey: Char = '\u0000'

        const val floatSeed: Int = 0

        /**
         * lengthKey and offsetKey reach decodeTable in two ways: raw, as reflective helper
         * arguments, and XORed with TABLE_XOR_MASK in its own index and count arithmetic.
         */
        private var lengthKey: Int = 0
        private var offsetKey: Int = 0

        @JvmField
        val cachedBytes: ByteArray? = null

        /**
         * Passed raw, together with the caller's seed, to the helper that yields the first
         * character in decodeTable.
         */
        private var seedKey: Int = 0

        // Opaque branch counters that only steer control flow.
        private var branchState: Int = 0
        private var branchStateNext: Int = 0
        private var initBranchState: Int = 0
        private var initBranchStateNext: Int = 0

        private var intSeed: Int = 0
        private var longSeed: Long = 0L
        private var charSeed: Char = '\u0000'

        // 0xf7b7e2921025e955 as a signed long.
        private const val CHAR_XOR_MASK = -0x8481d6defda16abL

        // 0xd56e544e54d83c39 as a signed long.
        private const val TABLE_XOR_MASK = -0x2a91abb1ab27c3c7L

        /**
         * Runs once, when the companion is first touched. It sets up the byte tables, name tables,
         * name keys, cipher keys, decode tables and decode keys in that order, and only then
         * assigns the three seeds.
         */
        init {
            initByteTables()
            branchState = 0
            branchStateNext = 1
            initNameTables()
            initNameKeys()
            initCipherKeys()
            initBranchState = 0
            initBranchStateNext = 1
            initDecodeTables()
            initDecodeKeys()
            intSeed = 270920021
            longSeed = -596759308639278763L
            charSeed = '\u4605'
            // Advances the init counter by 89, modulo 128, after every table and key has been set.
            val step = initBranchState + 89
            initBranchStateNext = step % 128
            val parity = step % 2
        }

        // Rebuilds a string by mixing the encoded characters with the key and the lookup table
        // through reflectively resolved helper methods.
        private fun decodeString(
            table: String?,
            key: String?,
            encoded: String?,
            keyMask: Char,
            tableShift: Int,
            result: Array<Any?>
        ) {
            val encodedChars: CharArray?
            if (encoded != null) {
                encodedChars = encoded.toCharArray()
                val step = branchStateNext + 83
                branchState = step % 128
                val parity = step % 2
            } else {
                encodedChars = null
            }
            val keySource: CharArray?
            if ((if (key != null) 0 else 1) != 1) {
                val step = branchStateNext + 93
                branchState = step % 128
                val parity = step % 2
                keySource = key!!.toCharArray()
            } else {
                keySource = null
            }
            val tableSource: CharArray?
            if (table != null) {
                val step = branchStateNext + 9
                branchState = step % 128
                val parity = step % 2
                tableSource = table.toCharArray()
            } else {
                tableSource = null
            }
            // All three inputs must be non-null, because a null one leaves its char array null and
            // the !! dereferences below throw NullPointerException.
            val state = CipherState()
            val keyLength = keySource!!.size
            // These are working copies: both arrays are rewritten at keyIndex on every step, so
            // the decoded text depends on every earlier step.
            val keyChars = CharArray(keyLength)
            val tableLength = tableSource!!.size
            val tableChars = CharArray(tableLength)
            System.arraycopy(keySource, 0, keyChars, 0, keyLength)
            System.arraycopy(tableSource, 0, tableChars, 0, tableLength)
            // Needs a key of at least one char. Its first char is XORed with keyMask; for example,
            // 'A' (65) with mask 1 gives '@' (64).
            keyChars[0] = (keyChars[0].code xor keyMask.code).toChar()
            // Needs a table of at least three chars. tableShift is narrowed to a Char, so only its
            // low 16 bits are added; for example, a shift of 65537 adds 1.
            tableChars[2] = (tableChars[2].code + tableShift.toChar().code).toChar()
            val outputLength = encodedChars!!.size
            val output = CharArray(outputLength)
            // state.index is the output position. When it reaches the encoded length, the loop
            // stores the built String in result[0] and returns, so an empty encoded string yields
            // an empty string.
            state.index = 0
            while (true) {
                if ((if (state.index < outputLength) 0 else 1) != 0) {
                    val text = String(output)
                    val step = branchState + 9
                    branchStateNext = step % 128
                    val parity = step % 2
                    result[0] = text
                    return
                }
                val cache: MutableMap<Int, Any>
                val tableIndex: Int
                try {
                    val args = arrayOf<Any?>(state)
                    // The map fetched here is reused by the three later lookups in the same
                    // iteration.
                    cache = ReflectionCache.methodCache
                    // Each helper is looked up only once. On a cache miss, its owner class comes
                    // from ReflectionCache.loadClass and its name from resolveName, written into
                    // nameHolder[0]. The Method is then stored under this id, so later characters
                    // and later calls skip the lookup.
                    var method = cache[2095955704]
                    if (method == null) {
                        val classId = 3696 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val owner = ReflectionCache.loadClass(
                            classId,
                            (46050 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                            47 - Color.argb(0, 0, 0, 0)
                        ) as Class<*>
                        val mask: Byte = -1
                        val nameHolder = arrayOfNulls<Any>(1)
                        resolveName(mask, (mask.toInt() and 0xb).toByte(), 0, nameHolder)
                        method = owner.getMethod(nameHolder[0] as String, Any::class.java)
                        cache[2095955704] = method
                    }
                    // The helper's result indexes tableChars for this step, so it must lie within
                    // the table's length.
                    tableIndex = (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException.
                    // Rethrowing its cause surfaces the helper's own exception, and an error with
                    // no cause is rethrown unchanged.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val keyIndex: Int
                try {
                    val args = arrayOf<Any?>(state)
                    var method = cache[1960578154]
                    if (method == null) {
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val minVolume = AudioTrack.getMinVolume()
                        val owner = ReflectionCache.loadClass(
                            (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 2690,
                            (64904 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                            46 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                        ) as Class<*>
                        val mask: Byte = -1
                        val nameHolder = arrayOfNulls<Any>(1)
                        resolveName(mask, (mask.toInt() and 0xd).toByte(), 0, nameHolder)
                        method = owner.getMethod(nameHolder[0] as String, Any::class.java)
                        cache[1960578154] = method
                    }
                    // This index is used on both keyChars and tableChars below, so it must fit the
                    // shorter of the two.
                    keyIndex = (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The key position is index % 4, so the key needs at least four chars. For
                // example, index 6 reads keyChars[2], and a char code of 2 gives a keyProduct of
                // 65436.
                val keyProduct = keyChars[state.index % 4].code * 32718
                val tableChar = tableChars[tableIndex]
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = tableChar.code
                    args[1] = keyProduct
                    args[0] = state
                    // This helper returns nothing; it acts only through the state object it
                    // receives along with the product and the table char.
                    var method = cache[-1349763795]
                    if (method == null) {
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val owner = ReflectionCache.loadClass(
                            (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 3649,
                            ((ViewConfiguration.getTouchSlop() shr 8) + 20174).toChar(),
                            View.MeasureSpec.getMode(0) + 47
                        ) as Class<*>
                        val mask: Byte = -1
                        val nameHolder = arrayOfNulls<Any>(1)
                        resolveName(mask, (mask.toInt() and 0x11).toByte(), 0, nameHolder)
                        val name = nameHolder[0] as String
                        val paramTypes = arrayOfNulls<Class<*>>(3)
                        paramTypes[0] = Any::class.java
                        paramTypes[1] = Integer.TYPE
                        paramTypes[2] = Integer.TYPE
                        method = owner.getMethod(name, *paramTypes)
                        cache[-1349763795] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The same product rule is applied to the key char at keyIndex and paired with the
                // table char at tableIndex; the helper folds this pair into one Char.
                val indexedProduct = keyChars[keyIndex].code * 32718
                val indexedChar = tableChars[tableIndex]
                val mixedChar: Char
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = indexedChar.code
                    args[0] = indexedProduct
                    var method = cache[-1521348119]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            3743 - Color.alpha(0),
                            (View.MeasureSpec.getSize(0) + 58686).toChar(),
                            45 - View.MeasureSpec.getSize(0)
                        ) as Class<*>
                        val mask: Byte = -1
                        val nameHolder = arrayOfNulls<Any>(1)
                        resolveName(mask, (mask.toInt() and 0x10).toByte(), 0, nameHolder)
                        val name = nameHolder[0] as String
                        val paramTypes = arrayOfNulls<Class<*>>(2)
                        paramTypes[0] = Integer.TYPE
                        paramTypes[1] = Integer.TYPE
                        method = owner.getMethod(name, *paramTypes)
                        cache[-1521348119] = method
                    }
                    mixedChar = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Both working arrays are updated at keyIndex before the output char is formed, so
                // later steps see the mixed values. The key slot takes state.value as the earlier
                // helper calls left it.
                tableChars[keyIndex] = mixedChar
                keyChars[keyIndex] = state.value
                val position = state.index
                val encodedChar = encodedChars[position]
                // The output char XORs the updated key char, the encoded char at this position and
                // the three cipher keys, each key first XORed with CHAR_XOR_MASK. Only the low 16
                // bits survive the final toChar.
                val mixed = (keyChars[keyIndex].code xor encodedChar.code).toLong() xor (cipherKey xor CHAR_XOR_MASK)
                // The masked cipherIntKey is cut to 32 bits and sign-extended back to Long, and
                // the masked cipherCharKey is cut to a Char, so neither can change the Long's bits
                // beyond their own width.
                output[position] = ((cipherIntKey.toLong() xor CHAR_XOR_MASK).toInt().toLong() xor mixed
                        xor (cipherCharKey.code.toLong() xor CHAR_XOR_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                // Advancing by one per pass gives exactly one output char per encoded char.
                state.index = position + 1
            }
        }

        // Rebuilds a string from the encoded byte or short table, walking backwards from the given offset.
        private fun decodeTable(seed: Int, offset: Int, length: Int, xorMask: Byte, addend: Short, result: Array<Any?>) {
            // DecodeState carries the read position, the previous and current chars and the count
            // through the loop below; builder collects the result.
            val state = DecodeState()
            val builder = StringBuilder()
            // This snapshot of lengthKey goes raw to the helper; later uses XOR it with
            // TABLE_XOR_MASK first.
            val currentLengthKey = lengthKey
            var charCount: Int
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = currentLengthKey
                args[0] = length
                val cache: MutableMap<Int, Any> = ReflectionCache.methodCache
                var method = cache[872276567]
                if (method == null) {
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val owner = ReflectionCache.loadClass(
                        3410 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                        (6273 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                        Color.red(0) + 52
                    ) as Class<*>
                    val mask: Byte = -1
                    val nameMask = (mask + 1).toByte()
                    val nameHolder = arrayOfNulls<Any>(1)
                    resolveName(mask, nameMask, nameMask.toInt(), nameHolder)
                    val name = nameHolder[0] as String
                    val paramTypes = arrayOfNulls<Class<*>>(2)
                    paramTypes[0] = Integer.TYPE
                    paramTypes[1] = Integer.TYPE
                    method = owner.getMethod(name, *paramTypes)
                    cache[872276567] = method
                }
                // The helper maps (length, lengthKey) to a char count. A result of -1 means the
                // count must be read from the tables instead.
                charCount = (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val lengthFromTable: Int
            if (charCount == -1) {
                lengthFromTable = 1
            } else {
                lengthFromTable = 0
            }
            // The flag stays set below, which also moves the start position one higher.
            if (lengthFromTable != 0) {
                val step = branchState + 103
                branchStateNext = step % 128
                val parity = step % 2
                // When a byte table exists, a converted copy is built through the per-byte helper.
                // Only the copy's existence is tested next, and the encodedBytes field itself is
                // not reassigned here.
                var bytes = encodedBytes
                if ((if (bytes != null) 38 else 5) != 5) {
                    val byteCount = bytes!!.size
                    val decoded = ByteArray(byteCount)
                    var position = 0
                    // Each encoded byte goes to the cached helper as an Int, and the returned Byte
                    // lands at the same position in the copy.
                    while (position < byteCount) {
                        val loopStep = branchState + 45
                        branchStateNext = loopStep % 128
                        if ((if (loopStep % 2 == 0) 82 else 50) != 82) {
                            val encodedByte = bytes[position]
                            val decodedByte: Byte
                            try {
                                val args = arrayOf<Any?>(encodedByte.toInt())
                                val cache: MutableMap<Int, Any> = ReflectionCache.methodCache
                                var method = cache[982162224]
                                if (method == null) {
                                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                    val owner = ReflectionCache.loadClass(
                                        3114 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                                        TextUtils.getTrimmedLength("").toChar(),
                                        76 - KeyEvent.getModifierMetaStateMask().toByte()
                                    ) as Class<*>
                                    val mask: Byte = -1
                                    val nameMask = (mask + 4).toByte()
                                    val nameHolder = arrayOfNulls<Any>(1)
                                    resolveName(mask, nameMask, (nameMask - 3).toByte().toInt(), nameHolder)
                                    method = owner.getMethod(nameHolder[0] as String, Integer.TYPE)
                                    cache[982162224] = method
                                }
                                decodedByte = (method as Method).invoke(null, *args) as Byte
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            decoded[position] = decodedByte
                            position++
                            continue
                        }
                        val encodedByte = bytes[position]
                        val decodedByte: Byte
                        try {
                            val args = arrayOf<Any?>(encodedByte.toInt())
                            val cache: MutableMap<Int, Any> = ReflectionCache.methodCache
                            var method = cache[982162224]
                            if (method == null) {
                                val owner = ReflectionCache.loadClass(
                                    Color.blue(0) + 3113,
                                    View.getDefaultSize(0, 0).toChar(),
                                    125 - AndroidCharacter.getMirror('0').code
                                ) as Class<*>
                                val mask: Byte = -1
                                val nameMask = (mask + 4).toByte()
                                val nameHolder = arrayOfNulls<Any>(1)
                                resolveName(mask, nameMask, (nameMask - 3).toByte().toInt(), nameHolder)
                                method = owner.getMethod(nameHolder[0] as String, Integer.TYPE)
                                cache[982162224] = method
                            }
                            decodedByte = (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        decoded[position] = decodedByte
                        position += 0
                    }
                    bytes = decoded
                }
                // With bytes, the count is read from the byte table at the index that the (offset,
                // offsetKey) helper returns. Otherwise it is read from encodedShorts at offset
                // plus the unmasked offsetKey.
                if ((if (bytes != null) 0 else 1) != 1) {
                    val tableBytes = encodedBytes
                    val currentOffsetKey = offsetKey
                    val tableIndex: Int
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = currentOffsetKey
                        args[0] = offset
                        val cache: MutableMap<Int, Any> = ReflectionCache.methodCache
                        // This is the same cache id, and so the same helper, as the length call
                        // above, now given (offset, offsetKey).
                        var method = cache[872276567]
                        if (method == null) {
                            val classId = TextUtils.lastIndexOf("", '0') + 3410
                            val classChar = (6273 - View.getDefaultSize(0, 0)).toChar()
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val owner = ReflectionCache.loadClass(
                                classId,
                                classChar,
                                (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 52
                            ) as Class<*>
                            val mask: Byte = -1
                            val nameMask = (mask + 1).toByte()
                            val nameHolder = arrayOfNulls<Any>(1)
                            resolveName(mask, nameMask, nameMask.toInt(), nameHolder)
                            val name = nameHolder[0] as String
                            val paramTypes = arrayOfNulls<Class<*>>(2)
                            paramTypes[0] = Integer.TYPE
                            paramTypes[1] = Integer.TYPE
                            method = owner.getMethod(name, *paramTypes)
                            cache[872276567] = method
                        }
                        tableIndex = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // The table byte and lengthKey are each XORed with TABLE_XOR_MASK, added, and
                    // cut to a signed byte, so the count lies in -128..127. For example, unmasked
                    // values 5 and 3 give 8.
                    charCount = ((tableBytes!![tableIndex].toLong() xor TABLE_XOR_MASK).toInt().toByte()
                            + (lengthKey.toLong() xor TABLE_XOR_MASK).toInt()).toByte().toInt()
                } else {
                    // In the short-table variant, the sum is cut to a signed short, so the count
                    // lies in -32768..32767.
                    charCount = ((encodedShorts!![offset + (offsetKey.toLong() xor TABLE_XOR_MASK).toInt()].toLong()
                            xor TABLE_XOR_MASK).toInt().toShort()
                            + (lengthKey.toLong() xor TABLE_XOR_MASK).toInt()).toShort().toInt()
                }
            }
            // A zero or negative count builds nothing, and result[0] then gets an empty string.
            if (charCount > 0) {
                // This is the start of the backward walk. For example, offset 10, charCount 4 and
                // an unmasked offsetKey of 3 give 15, and the branch below adds 1 when the count
                // came from the table, making 16.
                val start = offset + charCount - 2 + (offsetKey.toLong() xor TABLE_XOR_MASK).toInt()
                val extra: Int
                if (lengthFromTable != 0) {
                    val step = branchState + 113
                    branchStateNext = step % 128
                    val parity = step % 2
                    extra = 1
                } else {
                    val step = branchStateNext + 125
                    branchState = step % 128
                    val parity = step % 2
                    extra = 0
                }
                state.position = start + extra
                val currentSeedKey = seedKey
                val built: Any?
                try {
                    // The helper named m receives (state, seed, seedKey, builder) and must return
                    // a StringBuilder. state.current after the call is appended as the first char
                    // and becomes previous for the loop.
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = currentSeedKey
                    args[1] = seed
                    args[0] = state
                    val cache: MutableMap<Int, Any> = ReflectionCache.methodCache
                    var method = cache[-250262577]
                    if (method == null) {
                        val classId = ViewConfiguration.getFadingEdgeLength() shr 16
                        val classChar = (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        val owner = ReflectionCache.loadClass(
                            classId,
                            classChar,
                            60 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                        ) as Class<*>
                        val paramTypes = arrayOfNulls<Class<*>>(4)
                        paramTypes[0] = Any::class.java
                        paramTypes[1] = Integer.TYPE
                        paramTypes[2] = Integer.TYPE
                        paramTypes[3] = Any::class.java
                        method = owner.getMethod("m", *paramTypes)
                        cache[-250262577] = method
                    }
                    built = (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                (built as StringBuilder).append(state.current)
                state.previous = state.current
                // A fully XOR-decoded copy of encodedBytes is built, but the loop below reads
                // encodedBytes directly and XORs each entry itself, so the copy only decides
                // useBytes.
                var bytes = encodedBytes
                if (bytes != null) {
                    val byteCount = bytes.size
                    val decoded = ByteArray(byteCount)
                    var index = 0
                    while ((if (index < byteCount) 91 else 97) != 97) {
                        decoded[index] = (bytes[index].toLong() xor TABLE_XOR_MASK).toInt().toByte()
                        index++
                    }
                    bytes = decoded
                }
                val useBytes: Int
                // useBytes is 1 when a byte table exists; otherwise it is 0 and the short table is
                // read.
                if ((if (bytes != null) 33 else 58) != 33) {
                    useBytes = 0
                } else {
                    val step = branchStateNext + 61
                    branchState = step % 128
                    val parity = step % 2
                    useBytes = 1
                }
                // Counting starts at 1 because the first char was appended above, so the loop adds
                // charCount - 1 more chars.
                state.count = 1
                while ((if (state.count < charCount) 0 else 1) == 0) {
                    if (useBytes != 0) {
                        // Each step reads the entry at state.position and then decrements it,
                        // walking backwards. The new char is the previous one plus ((entry +
                        // addend) as a signed byte XOR xorMask). For example, previous 'A' (65),
                        // decoded 5, addend 2 and xorMask 0 give 65 + 7 = 72, 'H'.
                        val decodedByte = (encodedBytes!![state.position--].toLong() xor TABLE_XOR_MASK).toInt().toByte()
                        state.current = (state.previous.code
                                + ((decodedByte + addend).toByte().toInt() xor xorMask.toInt())).toChar()
                    } else {
                        // The same delta rule is applied to the short table, with the sum cut to a
                        // signed short instead of a byte.
                        val decodedShort = (encodedShorts!![state.position--].toLong() xor TABLE_XOR_MASK).toInt().toShort()
                        state.current = (state.previous.code
                                + ((decodedShort + addend).toShort().toInt() xor xorMask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    // Each char is the base for the next delta, so one wrong entry shifts every
                    // char after it.
                    state.previous = state.current
                    state.count++
                }
            }
            // result[0] always receives a String, possibly empty, and callers read the decoded
            // text from there.
            result[0] = builder.toString()
        }
    }
}
