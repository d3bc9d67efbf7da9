/*
 * Encrypts and decrypts byte arrays with a secret key held in a platform key store, and wraps the
 * result as Base64 with the cipher's IV placed in front of the ciphertext. The constructor decodes
 * three settings through the companion's decoders: the cipher transformation, the key store
 * provider name and the key alias. Each public call then reloads the key store, fetches the key
 * under that alias or generates it on first use, and runs one Cipher.doFinal. The companion holds
 * decoder state, a byte table and counters shared by every instance. Decrypt reads the first 12
 * decoded bytes as the IV, so it accepts only the layout encrypt writes.
 */
package com.fennevio.androidsdk.goid.internal

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import org.bouncycastle.util.encoders.Base64
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableEntryException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Each instance keeps its three decoded settings for its whole life. The key store reference is
 * replaced on every encrypt or decrypt call, so it only holds a value after loadKeyStore has run.
 */
class KeyStoreCipher {
    /**
     * Passed to Cipher.getInstance in both directions, so encrypt and decrypt always share one
     * algorithm, mode and padding.
     */
    private val transformation: String
    /**
     * Used both to open the key store and as the KeyGenerator provider, so a newly generated key
     * lands in the same store that getOrCreateKey searches.
     */
    private val providerName: String

    /**
     * Name under which the key is looked up and generated. Changing it leaves the earlier key
     * unused, and data encrypted under that key can then no longer be decrypted.
     */
    private val keyAlias: String

    /**
     * Set only by loadKeyStore. Reading it before the first encrypt or decrypt throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var keyStore: KeyStore

    /**
     * Each decoder call gets a length and, for the pair decoder, a shift computed from framework
     * calls with constant arguments. The decoded text comes back in slot 0 of a one-element array
     * and is interned.
     */
    init {
        val transformationLength = 17 - KeyEvent.getDeadChar(0, 0)
        val complexToFloat = TypedValue.complexToFloat(0)
        // TypedValue.complexToFloat(0) is 0.0f, so the sign term is 0 and the shift works out to
        // 108.
        val transformationShift =
            (108 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toByte()
        val transformationOut = arrayOfNulls<Any>(1)
        decodePairCipher("", transformationLength, transformationShift, transformationOut)
        transformation = (transformationOut[0] as String).intern()
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val providerLength =
            15 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
        // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an Int. Adding 16777226 gives a
        // shift of 10.
        val providerShift = (Color.rgb(0, 0, 0) + 16777226).toByte()
        val providerOut = arrayOfNulls<Any>(1)
        decodePairCipher("", providerLength, providerShift, providerOut)
        providerName = (providerOut[0] as String).intern()
        // Color.argb(0, 0, 0, 0) is 0, so the alias is decoded with length 8.
        val aliasLength = Color.argb(0, 0, 0, 0) + 8
        val aliasOut = arrayOfNulls<Any>(1)
        decodeBlockCipher("", aliasLength, aliasOut)
        keyAlias = (aliasOut[0] as String).intern()
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableEntryException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Cipher.init is given no parameters, so the cipher picks a fresh IV on each call. That IV is
     * read back from cipher.iv and written ahead of the ciphertext. The bytes returned are Base64
     * text, not raw ciphertext.
     */
    fun encrypt(data: ByteArray): ByteArray {
        loadKeyStore()
        val cipher: Cipher = Cipher.getInstance(transformation)
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())
        val encryptedData = cipher.doFinal(data)
        val outputStream: ByteArrayOutputStream = ByteArrayOutputStream()
        outputStream.write(cipher.iv)
        outputStream.write(encryptedData)
        val encoded: ByteArray = Base64.encode(outputStream.toByteArray())
        val step = counterA + 91
        counterB = step % 128
        val parity = step % 2
        return encoded
    }

    /**
     * The input must be the Base64 form that encrypt returns. If the decoded data is shorter than
     * 12 bytes, buffer.get throws BufferUnderflowException. If the data was altered or came from
     * another key, doFinal fails with a BadPaddingException subtype.
     */
    fun decrypt(encryptedData: ByteArray): ByteArray {
        loadKeyStore()
        val cipher: Cipher = Cipher.getInstance(transformation)
        val key = getOrCreateKey()
        val decoded = Base64.decode(encryptedData)
        val buffer: ByteBuffer = ByteBuffer.wrap(decoded)
        val ivData: ByteArray = ByteArray(12)
        buffer.get(ivData)
        // Holds every byte after the 12-byte IV, which is the ciphertext followed by its
        // authentication tag.
        val encryptedIv: ByteArray = ByteArray(decoded.size - 12)
        buffer.get(encryptedIv)
        // The 128-bit tag length must match the length used when the data was encrypted, or the
        // tag check fails.
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, ivData))
        val decrypted: ByteArray = cipher.doFinal(encryptedIv)
        val step = counterB + 11
        counterA = step % 128
        if ((if (step % 2 != 0) 97 else 96) != 96) {
            val trap = 49 / 0
            return decrypted
        }
        return decrypted
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableEntryException::class
    )
    /**
     * Returns the stored key when the alias already exists. The cast to SecretKeyEntry throws
     * ClassCastException if the alias holds another kind of entry. Otherwise it builds a
     * generation spec from decoded algorithm, block mode and padding names. The provider keeps the
     * generated key under keyAlias, so later calls take the first branch.
     */
    private fun getOrCreateKey(): SecretKey {
        val containsAlias = keyStore.containsAlias(keyAlias)
        if (containsAlias) {
            val entry = keyStore.getEntry(keyAlias, null)
            val secretKey = (entry as KeyStore.SecretKeyEntry).secretKey
            val step = counterB + 35
            counterA = step % 128
            val parity = step % 2
            return secretKey
        }
        // '0' has no mirror character, so getMirror returns it unchanged (code 48), and the
        // algorithm name is decoded with length 3.
        val algorithmLength = 51 - AndroidCharacter.getMirror('0').code
        val algorithmOut = arrayOfNulls<Any>(1)
        decodeBlockCipher("", algorithmLength, algorithmOut)
        val generator: KeyGenerator =
            KeyGenerator.getInstance((algorithmOut[0] as String).intern(), providerName)
        val builder = KeyGenParameterSpec.Builder(
            keyAlias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
        val maxVolume = AudioTrack.getMaxVolume()
        // AudioTrack.getMaxVolume() returns 1.0f, so the sign term is 1 and the block mode name is
        // decoded with length 3.
        val blockModeLength = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 2
        val blockModeOut = arrayOfNulls<Any>(1)
        decodeBlockCipher("", blockModeLength, blockModeOut)
        val withBlockModes = builder.setBlockModes((blockModeOut[0] as String).intern())
        // normalizeMetaState(0) is 0, giving length 9. MeasureSpec.getSize(0) is also 0, so the
        // padding shift is 44.
        val paddingLength = KeyEvent.normalizeMetaState(0) + 9
        val paddingShift = (44 - View.MeasureSpec.getSize(0)).toByte()
        val paddingOut = arrayOfNulls<Any>(1)
        decodePairCipher("", paddingLength, paddingShift, paddingOut)
        generator.init(withBlockModes.setEncryptionPaddings((paddingOut[0] as String).intern()).build())
        return generator.generateKey()
    }

    /**
     * Opens the store again on every call. load(null) with no stream is how the platform key store
     * is brought into a readable state before containsAlias and getEntry are called.
     */
    private fun loadKeyStore() {
        val step = counterA + 57
        counterB = step % 128
        val parity = step % 2
        keyStore = KeyStore.getInstance(providerName)
        keyStore.load(null)
    }

    companion object {
        /**
         * Read by decodeBytes and assigned by initByteTable. A null table limits decodeBytes to
         * one-byte results.
         */
        @JvmField
        var byteTable: ByteArray? = null

        @JvmField
        var byteTableSeed: Int = 0

        // Opaque counters updated along the code paths; their values only steer dead branches.
        private var decodeCounterA: Int
        private var decodeCounterB: Int
        private var counterA: Int
        private var counterB: Int

        /**
         * Passed through a reflected char-mapping method to get the width of the character grid
         * used by decodePairCipher.
         */
        private var gridWidthSeed: Char
        /**
         * Source grid for pair substitution. decodePairCipher maps it into a local copy, so this
         * array itself is never changed.
         */
        private var pairAlphabet: CharArray
        /**
         * The four block keys feed the round mixing in decodeBlockCipher. Keys 0 and 2 are folded
         * into the shifted term, and keys 1 and 3 are passed to the reflected combining method.
         */
        private var blockKey1: Char
        private var blockKey0: Char
        private var blockKey3: Char
        private var blockKey2: Char

        init {
            // Runs first so that byteTable is assigned before any decoder can reach decodeBytes.
            initByteTable()
            decodeCounterA = 0
            decodeCounterB = 1
            counterA = 0
            counterB = 1
            gridWidthSeed = '\uef21'
            pairAlphabet = charArrayOf()
            blockKey1 = '\uc9fa'
            blockKey0 = '\u68ff'
            blockKey3 = '\uaab2'
            blockKey2 = '\u47bc'
        }

        /**
         * Decodes a string by substituting character pairs through a character grid,
         * then XOR-ing every character with a fixed mask.
         */
        private fun decodePairCipher(s: String?, length: Int, shift: Byte, out: Array<Any?>) {
            // Holds null when s is null. The later chars!! reads then throw NullPointerException
            // as soon as length is at least 1.
            val chars: CharArray?
            if (s != null) {
                val step = decodeCounterA + 81
                decodeCounterB = step % 128
                if ((if (step % 2 == 0) 63 else 56) == 63) {
                    s.toCharArray()
                    throw NullPointerException()
                }
                chars = s.toCharArray()
            } else {
                chars = null
            }
            // Holds the pair position and the rows and columns that the substitution step reads.
            // Reflected helpers receive it and work with it by reference.
            val state = PairCipherState()
            var alphabet = pairAlphabet
            // Builds a mapped copy of the grid in which each character has gone through the cached
            // reflected method. Only the local alphabet is replaced.
            if ((if (alphabet != null) 0 else 1) != 1) {
                val step = decodeCounterB + 11
                decodeCounterA = step % 128
                val size: Int
                val mapped: CharArray
                var index: Int
                if (step % 2 != 0) {
                    size = alphabet.size
                    mapped = CharArray(size)
                    index = 1
                } else {
                    size = alphabet.size
                    mapped = CharArray(size)
                    index = 0
                }
                while (true) {
                    if ((if (index < size) 0 else 1) != 0) {
                        alphabet = mapped
                        break
                    }
                    val loopStep = decodeCounterA + 17
                    decodeCounterB = loopStep % 128
                    if ((if (loopStep % 2 == 0) 46 else 36) != 46) {
                        val sourceChar = alphabet[index]
                        val mappedChar: Char = try {
                            val args = arrayOf<Any?>(sourceChar.code)
                            // Methods are cached by an Int key. The first use resolves the owner
                            // class through ReflectionCache.loadClass and stores the Method, and
                            // later calls skip that lookup.
                            val map = ReflectionCache.methodCache
                            var method = map[1476511218]
                            if (method == null) {
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                method = (ReflectionCache.loadClass(
                                    zoomControlsTimeout.compareTo(0L) + 4062,
                                    (23931 - (android.os.Process.myPid() shr 22)).toChar(),
                                    ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 62
                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                                map[1476511218] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            // Method.invoke wraps the target's exception in
                            // InvocationTargetException. Rethrowing the cause lets callers see the
                            // original exception type.
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        mapped[index] = mappedChar
                        index++
                        continue
                    }
                    val sourceChar = alphabet[index]
                    val mappedChar: Char = try {
                        val args = arrayOf<Any?>(sourceChar.code)
                        val map = ReflectionCache.methodCache
                        var method = map[1476511218]
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            method = (ReflectionCache.loadClass(
                                4063 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                                (Color.rgb(0, 0, 0) + 16801147).toChar(),
                                62 - (ViewConfiguration.getLongPressTimeout() shr 16)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            map[1476511218] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    mapped[index] = mappedChar
                    index = index ushr 0
                }
            }
            // The grid width is derived from gridWidthSeed, not stored. Every row and column
            // formula below multiplies or wraps by this width.
            val widthSeed = gridWidthSeed
            val gridWidth: Char = try {
                val args = arrayOf<Any?>(widthSeed.code)
                val map = ReflectionCache.methodCache
                var method = map[1476511218]
                if (method == null) {
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    method = (ReflectionCache.loadClass(
                        packedPositionForChild.compareTo(0L) + 4064,
                        ((ViewConfiguration.getPressedStateDuration() shr 16) + 23931).toChar(),
                        Color.alpha(0) + 62
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    map[1476511218] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // An odd length leaves one unpaired last character, which is only shifted back. For
            // length 17, index 16 becomes chars[16] minus shift, and only indices 0 to 15 go
            // through pair substitution.
            val result = CharArray(length)
            val evenLength: Int
            if (length % 2 != 0) {
                val step = decodeCounterA + 27
                decodeCounterB = step % 128
                val parity = step % 2
                evenLength = length - 1
                result[evenLength] = (chars!![evenLength].code - shift).toChar()
            } else {
                evenLength = length
            }
            // Walks the first evenLength characters two at a time, starting from state.index 0.
            if (evenLength > 1) {
                val step = decodeCounterB + 11
                decodeCounterA = step % 128
                val parity = step % 2
                state.index = 0
                while (true) {
                    var position = state.index
                    if (position >= evenLength) {
                        break
                    }
                    val first = chars!![position]
                    state.first = first
                    val second = chars[position + 1]
                    state.second = second
                    // A pair of identical characters is not looked up in the grid. Each one is
                    // simply reduced by shift.
                    if (first == second) {
                        result[position] = (first.code - shift).toChar()
                        position++
                        result[position] = (second.code - shift).toChar()
                    } else {
                        val map = ReflectionCache.methodCache
                        // The reflected call receives state and the grid width and returns a
                        // column. The rest of the pair step reads rows and columns from state, so
                        // this call comes before any of them are used.
                        val lookupColumn: Int = try {
                            val args = arrayOf<Any?>(
                                state, state, gridWidth.code, state, state, gridWidth.code, state,
                                state, gridWidth.code, state, state, gridWidth.code, state
                            )
                            var method = map[-1683347179]
                            if (method == null) {
                                val classIndex = View.MeasureSpec.getMode(0) + 4651
                                val classKey = (41562 - TextUtils.indexOf("", '0', 0)).toChar()
                                val uptimeMillis = SystemClock.uptimeMillis()
                                val owner = ReflectionCache.loadClass(
                                    classIndex,
                                    classKey,
                                    57 - uptimeMillis.compareTo(0L)
                                ) as Class<*>
                                val intType = Int::class.javaPrimitiveType
                                val parameterTypes = arrayOf<Class<*>?>(
                                    Any::class.java, Any::class.java, intType, Any::class.java,
                                    Any::class.java, intType, Any::class.java, Any::class.java,
                                    intType, Any::class.java, Any::class.java, intType, Any::class.java
                                )
                                method = owner.getMethod("", *parameterTypes)
                                map[-1683347179] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        val secondColumn = state.secondColumn
                        // When the returned column equals the second character's column, the first
                        // output comes from an index returned by another reflected call. The
                        // second output comes straight from secondRow * width + secondColumn.
                        if (lookupColumn == secondColumn) {
                            val columnStep = decodeCounterB + 49
                            decodeCounterA = columnStep % 128
                            val columnParity = columnStep % 2
                            val sameColumnIndex: Int = try {
                                val args = arrayOf<Any?>(
                                    state, state, gridWidth.code, gridWidth.code, state, state,
                                    gridWidth.code, gridWidth.code, state, gridWidth.code, state
                                )
                                var method = map[1253598667]
                                if (method == null) {
                                    val maxVolume = AudioTrack.getMaxVolume()
                                    val owner = ReflectionCache.loadClass(
                                        1416 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                                        (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                                        57 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                                    ) as Class<*>
                                    val zero: Byte = 0
                                    val zeroCopy: Byte = zero
                                    val nameOut = arrayOfNulls<Any>(1)
                                    decodeBytes(zero.toInt(), zeroCopy, zeroCopy.toInt(), nameOut)
                                    val methodName = nameOut[0] as String
                                    val intType = Int::class.javaPrimitiveType
                                    val parameterTypes = arrayOf<Class<*>?>(
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java
                                    )
                                    method = owner.getMethod(methodName, *parameterTypes)
                                    map[1253598667] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            val secondIndex = state.secondRow * gridWidth.code + state.secondColumn
                            val target = state.index
                            result[target] = alphabet[sameColumnIndex]
                            result[target + 1] = alphabet[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Both characters share a row: each column moves one step through
                            // CipherMath.advance, bounded by the grid width, and each character is
                            // replaced within its own row.
                            if (firstRow == secondRow) {
                                state.firstColumn =
                                    CipherMath.advance(state.firstColumn, gridWidth.code, 1, gridWidth.code)
                                val firstShifted = state.firstColumn
                                state.secondColumn =
                                    CipherMath.advance(secondColumn, gridWidth.code, 1, gridWidth.code)
                                val secondShifted = state.secondColumn
                                val target = state.index
                                result[target] = alphabet[firstRow * gridWidth.code + firstShifted]
                                result[target + 1] = alphabet[secondRow * gridWidth.code + secondShifted]
                            } else {
                                // Different rows and columns: each character keeps its own row and
                                // takes the other character's column. With width 5, first at row 1
                                // column 0 and second at row 3 column 4, the outputs are
                                // alphabet[9] and alphabet[15].
                                val secondIndex = secondRow * gridWidth.code + state.firstColumn
                                val target = state.index
                                result[target] = alphabet[firstRow * gridWidth.code + secondColumn]
                                result[target + 1] = alphabet[secondIndex]
                            }
                        }
                    }
                    // Advances by a full pair. This is the only change to state.index inside the
                    // loop, so the loop ends once it reaches evenLength.
                    state.index += 2
                }
            }
            // The XOR runs last and covers every character: substituted pairs, identical pairs and
            // the odd tail alike.
            for (i in 0 until length) {
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        /**
         * Decodes a string two characters at a time with a 16-round keyed mixing of each pair.
         */
        private fun decodeBlockCipher(s: String?, length: Int, out: Array<Any?>) {
            // When s is null, chars stays null and chars!! below throws NullPointerException.
            val chars: CharArray?
            if (s != null) {
                chars = s.toCharArray()
                val step = decodeCounterA + 25
                decodeCounterB = step % 128
                val parity = step % 2
            } else {
                chars = null
            }
            val state = BlockCipherState()
            // Sized to the whole input, while the returned string keeps only the first length
            // characters. A length larger than the input makes the String constructor throw.
            val result = CharArray(chars!!.size)
            state.index = 0
            val block = CharArray(2)
            outer@ while (true) {
                var position = state.index
                // Each pass takes two characters, so an input of odd size reads past its end on
                // the last block and throws ArrayIndexOutOfBoundsException.
                if ((if (position < chars.size) 2 else 78) != 78) {
                    block[0] = chars[position]
                    position++
                    block[1] = chars[position]
                    // The running sum starts at 58224 and drops by 40503 after each of the 16
                    // rounds. It is plain Int arithmetic, so it reaches 58224 - 16 * 40503 =
                    // -589824 by the end.
                    var sum = 58224
                    var round = 0
                    while (true) {
                        if ((if (round < 16) 1 else 0) != 1) {
                            // After 16 rounds the mixed pair is written back at the current
                            // position. The reflected call that follows is the only step in this
                            // method able to move state.index, so the outer loop depends on it to
                            // reach the end.
                            val target = state.index
                            result[target] = block[0]
                            result[target + 1] = block[1]
                            try {
                                val args = arrayOf<Any?>(state, state)
                                val map = ReflectionCache.methodCache
                                var method = map[-1319007418]
                                if (method == null) {
                                    val classIndex = 458 - TextUtils.getCapsMode("", 0, 0)
                                    val complexToFloat = TypedValue.complexToFloat(0)
                                    val owner = ReflectionCache.loadClass(
                                        classIndex,
                                        (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                                        68 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                                    ) as Class<*>
                                    val zero: Byte = 0
                                    val zeroCopy: Byte = zero
                                    val nameOut = arrayOfNulls<Any>(1)
                                    decodeBytes(zero.toInt(), zeroCopy, (zeroCopy + 1).toByte().toInt(), nameOut)
                                    method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                                    map[-1319007418] = method
                                }
                                (method as Method).invoke(null, *args)
                                continue@outer
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                        }
                        val roundStep = decodeCounterB + 63
                        decodeCounterA = roundStep % 128
                        val roundParity = roundStep % 2
                        val right = block[1]
                        // Left-half mix: the sum is added to the left code, and the result is
                        // XORed with the left code shifted up 4 plus a key term. That key term is
                        // blockKey0 XORed with a 64-bit mask, then cut to its low 32 bits by toInt
                        // and its low 16 bits by toChar.
                        val leftMix = (block[0].code + sum) xor
                            ((block[0].code shl 4) +
                                (blockKey0.code.toLong() xor 0xac029f26ee1abcf6uL.toLong()).toInt().toChar().code)
                        val leftShifted = block[0].code ushr 5
                        val keyA = blockKey1
                        val map = ReflectionCache.methodCache
                        // The new right half comes from the reflected four-Int method, which
                        // receives the old right half, the left mix, the left half shifted down 5
                        // and blockKey1.
                        val newRight: Char = try {
                            val args = arrayOf<Any?>(right.code, leftMix, leftShifted, keyA.code)
                            var method = map[-1581706326]
                            if (method == null) {
                                val uptimeMillis = SystemClock.uptimeMillis()
                                val owner = ReflectionCache.loadClass(
                                    uptimeMillis.compareTo(0L) + 4650,
                                    ((android.os.Process.myTid() shr 22) + 41563).toChar(),
                                    KeyEvent.getModifierMetaStateMask().toByte() + 57
                                ) as Class<*>
                                val intType = Int::class.javaPrimitiveType
                                val parameterTypes = arrayOf<Class<*>?>(intType, intType, intType, intType)
                                method = owner.getMethod("", *parameterTypes)
                                map[-1581706326] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        block[1] = newRight
                        val left = block[0]
                        // The mirror step for the left half uses the right half already updated in
                        // this round, together with blockKey2 and blockKey3. So within a round the
                        // two halves must be updated in this order.
                        val rightMix = (block[1].code + sum) xor
                            ((block[1].code shl 4) +
                                (blockKey2.code.toLong() xor 0xac029f26ee1abcf6uL.toLong()).toInt().toChar().code)
                        val rightShifted = block[1].code ushr 5
                        val keyB = blockKey3
                        val newLeft: Char = try {
                            val args = arrayOf<Any?>(left.code, rightMix, rightShifted, keyB.code)
                            var method = map[-1581706326]
                            if (method == null) {
                                val classIndex = 4651 - TextUtils.getCapsMode("", 0, 0)
                                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val owner = ReflectionCache.loadClass(
                                    classIndex,
                                    (41564 - globalActionKeyTimeout.compareTo(0L)).toChar(),
                                    KeyEvent.getDeadChar(0, 0) + 56
                                ) as Class<*>
                                val intType = Int::class.javaPrimitiveType
                                val parameterTypes = arrayOf<Class<*>?>(intType, intType, intType, intType)
                                method = owner.getMethod("", *parameterTypes)
                                map[-1581706326] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        block[0] = newLeft
                        sum -= 40503
                        round++
                    }
                }
                // Reached once state.index is at or past the input size. Only here is the output
                // slot filled.
                val decoded = String(result, 0, length)
                val step = decodeCounterA + 119
                decodeCounterB = step % 128
                val parity = step % 2
                out[0] = decoded
                return
            }
        }

        /**
         * Builds a string from running differences taken out of [byteTable].
         */
        private fun decodeBytes(count: Int, start: Byte, seed: Int, out: Array<Any?>) {
            // Start values come from simple formulas. For example, count 2 gives a 9-byte result,
            // start 1 begins table reads at index 8, and seed s gives a first byte of s * 5 + 99.
            val value = seed * 5 + 99
            val size = count * 4 + 1
            var position = start * 4 + 4
            val table = byteTable
            val bytes = ByteArray(size)
            run fill@{
                var delta: Int
                var written: Int
                var readIndex: Int
                // Without a table the first byte is value - value. Any size above 1 then reaches
                // table!! and throws NullPointerException.
                if (table == null) {
                    delta = value
                    written = 0
                    readIndex = position
                } else {
                    // With a table, the first byte is the seed value itself. Reading starts at the
                    // computed table position, and the running value restarts from value.
                    val firstIndex = 0
                    written = firstIndex + 1
                    bytes[firstIndex] = value.toByte()
                    if (written == size) {
                        return@fill
                    }
                    delta = table[position].toInt()
                    readIndex = position
                    position = value
                }
                // Each further byte is the running value minus the next table byte, truncated to a
                // byte. The loop stops as soon as written reaches size.
                while (true) {
                    readIndex++
                    val index = written
                    position += -delta
                    written = index + 1
                    bytes[index] = position.toByte()
                    if (written == size) {
                        break
                    }
                    delta = table!![readIndex].toInt()
                }
            }
            // ISO_8859_1 turns each byte into exactly one character from 0 to 255, so the string
            // length always equals size.
            out[0] = String(bytes, Charsets.ISO_8859_1)
        }

        /**
         * Called from the companion's init. It is also public and static to Java callers, and
         * calling it again replaces byteTable and byteTableSeed for every later decode.
         */
        @JvmStatic
        fun initByteTable() {
            byteTable = byteArrayOf()
            byteTableSeed = 63
        }
    }
}
