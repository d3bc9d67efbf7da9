/*
 * Reports whether the device has an active network with known capabilities and can raise
 * SdkException when it does not. isNetworkAvailable gets the connectivity service name at runtime
 * from decryptToString rather than from a literal. decryptToString decodes chars with cipherKey
 * and, for each char, calls two helpers loaded by reflection, whose Method objects are cached in
 * DynamicLoader.methodCache under fixed int keys. decodeChunk builds the helper method names from
 * encodedBytes and encodedSeed. The init block sets the table and the key before any other member
 * runs, and several methods advance the shared counters modulo 128.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as DynamicLoader
import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

object NetworkChecker {

    /**
     * Byte table read by decodeChunk; it is a public JvmField, so outside code can replace it, and
     * a null table changes decodeChunk's start value.
     */
    @JvmField
    var encodedBytes: ByteArray? = null

    @JvmField
    var encodedSeed = 0

    /**
     * Set only by initKey. decryptToString XORs it with a constant before passing it to
     * CharCipher.prepare, and passes the raw value to the per-char helper.
     */
    private var cipherKey = 0L
    private var decodeCounter = 0
    private var decodeToggle = 1
    /**
     * These counters are advanced by fixed steps and reduced with % 128, so they stay in 0..127.
     */
    private var callCounter = 0
    private var callToggle = 1

    /**
     * Kotlin runs this block on first access to the object, so the table, seed and key are in
     * place before requireNetwork or isNetworkAvailable can decode anything.
     */
    init {
        initTables()
        initKey()
        val next = callToggle + 115
        callCounter = next % 128
    }

    @JvmStatic
    fun initTables() {
        encodedBytes = byteArrayOf()
        encodedSeed = 121
    }

    @JvmStatic
    fun initKey() {
        cipherKey = 2216541652089398478L
    }

    /**
     * True if network connectivity exists, else throws.
     */
    @JvmStatic
    fun requireNetwork(context: Context): Boolean {
        val next = callCounter + 15
        callToggle = next % 128
        val available = isNetworkAvailable(context, true)
        val after = callCounter + 17
        callToggle = after % 128
        return available
    }

    /**
     * True if network connectivity exists else false, or throws when [throwIfUnavailable] is set.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context, throwIfUnavailable: Boolean): Boolean {
        val serviceName = arrayOfNulls<Any>(1)
        // Gravity.getAbsoluteGravity(0, 0) returns 0 because no relative bits are set, so the
        // length argument is 1.
        decryptToString("", Gravity.getAbsoluteGravity(0, 0) + 1, serviceName)
        // The decoded name is interned before the lookup, and the cast raises ClassCastException
        // if the service returned is not a ConnectivityManager.
        val connectivityManager =
            context.getSystemService((serviceName[0] as String).intern()) as ConnectivityManager
        // activeNetwork is null when nothing is connected, and getNetworkCapabilities returns null
        // for a null or unknown network, which leads to the unavailable branch below.
        val activeNetwork = connectivityManager.activeNetwork
        if (connectivityManager.getNetworkCapabilities(activeNetwork) != null) {
            val next = callCounter + 71
            callToggle = next % 128
            if (next % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return true
        }
        if (throwIfUnavailable) {
            throw SdkException(ErrorCode.NETWORK_UNAVAILABLE.errorMessage())
        }
        val next = callCounter + 67
        callToggle = next % 128
        return false
    }

    // Rethrows the cause of a failed reflective call instead of its wrapper.
    private inline fun <T> unwrapInvocation(call: () -> T): T =
        try {
            call()
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

    /**
     * Runs the lookup only on a cache miss and stores the result, so later calls with the same key
     * reuse it. The cache is shared through DynamicLoader, so a key must always map to the same
     * method.
     */
    private inline fun cachedMethod(key: Int, lookup: () -> Method): Method {
        val cache = DynamicLoader.methodCache
        var method = cache[key]
        if (method == null) {
            method = lookup()
            cache[key] = method
        }
        return method as Method
    }

    /**
     * Decodes [str] char by char with the cipher key and stores the text after
     * the first four chars in result[0].
     */
    @JvmStatic
    private fun decryptToString(str: String?, length: Int, result: Array<Any?>) {
        val next = decodeCounter + 27
        var parity = next % 128
        decodeToggle = parity
        if (next % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        // A null str reaches prepare as a null char array.
        val chars: CharArray? = if (str == null) {
            null
        } else {
            parity += 15
            decodeCounter = parity % 128
            str.toCharArray()
        }
        val state = CharCipher()
        val decoded = CharCipher.prepare(cipherKey xor 0xcbaa188a7c90ecb5uL.toLong(), chars, length)
        state.position = 4
        while (state.position < decoded.size) {
            val position = state.position
            val step = decodeCounter + 91
            decodeToggle = step % 128
            state.offset = position - 4
            val offset = state.offset
            // Example: at position 5 the mask char is decoded[1] and the offset passed to the
            // helper is 1.
            val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
            val key = cipherKey
            decoded[position] = unwrapInvocation {
                cachedMethod(1367243564) {
                    val loaded = DynamicLoader.loadClass(
                        3000 - ExpandableListView.getPackedPositionChild(0L),
                        TextUtils.indexOf("", "", 0, 0).toChar(),
                        46 - Gravity.getAbsoluteGravity(0, 0)
                    ) as Class<*>
                    val first: Byte = 0
                    val second = first
                    val name = arrayOfNulls<Any>(1)
                    decodeChunk(first.toInt(), second.toShort(), second, name)
                    loaded.getMethod(name[0] as String, Long::class.java, Long::class.java, Long::class.java)
                }.invoke(null, mixed, offset.toLong(), key) as Char
            }
            unwrapInvocation {
                cachedMethod(-1394834828) {
                    val loaded = DynamicLoader.loadClass(
                        3409 - KeyEvent.getDeadChar(0, 0),
                        (6273 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                        52 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                    ) as Class<*>
                    val first: Byte = 0
                    val second = (first + 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeChunk(first.toInt(), second.toShort(), (second - 1).toByte(), name)
                    loaded.getMethod(name[0] as String, Any::class.java, Any::class.java)
                }.invoke(null, state, state)
            }
        }
        // Drops the four mask chars, so prepare must return at least four chars or the String
        // constructor throws.
        val text = String(decoded, 4, decoded.size - 4)
        val step = decodeCounter + 99
        decodeToggle = step % 128
        result[0] = text
    }

    /**
     * Builds a short string from the encoded byte table and stores it in result[0].
     */
    @JvmStatic
    private fun decodeChunk(size: Int, seed: Short, offset: Byte, result: Array<Any?>) {
        val table = encodedBytes
        var value = 118 - seed * 50
        val length = 1 - size * 4
        var index = 3 - offset * 3
        val bytes = ByteArray(length)
        val last = length - 1
        var position = 0
        if (table == null) {
            value = -value + index
        }
        while (true) {
            bytes[position] = value.toByte()
            index++
            if (position == last) {
                result[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            position++
            value = -table!![index] + value
        }
    }
}
