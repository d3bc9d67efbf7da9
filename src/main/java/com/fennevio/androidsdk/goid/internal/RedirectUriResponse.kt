/*
 * Maps a JSON response carrying a redirect_uri value, with equality, hashing and a text form.
 * toString gets its label from decodeString, which makes two passes over a cursor. The first pass
 * sends each encodedChars entry through two helper methods resolved by reflection and stores the
 * longs they return. The second pass narrows those longs to characters. In both passes, a third
 * helper receives the cursor and moves it forward. Resolved methods are memoized in
 * ReflectionCache.methodCache, and the counters are shared by all instances.
 */
package com.fennevio.androidsdk.goid.internal

import android.graphics.Color
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method

class RedirectUriResponse {

    @field:SerializedName("redirect_uri")
    private var redirectUri: String? = null

    /**
     * Both counter updates come from one snapshot of accessCounterB; with it at 1, accessCounterA
     * becomes 74 and then 76.
     */
    val redirectUriValue: String?
        get() {
            val counter = accessCounterB
            val first = counter + 73
            accessCounterA = first % 128
            val value = redirectUri
            val second = counter + 75
            accessCounterA = second % 128
            return value
        }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            // A null argument also fails the type check, so null always gives false.
            if (other !is RedirectUriResponse) {
                val step = accessCounterB + 43
                accessCounterA = step % 128
                return false
            }
            // String == is null-safe, so two instances that both hold null are equal.
            return redirectUri == other.redirectUri
        }
        val step = accessCounterA + 41
        accessCounterB = step % 128
        if (step % 2 != 0) {
            return true
        }
        throw NullPointerException()
    }

    /**
     * This agrees with equals: a null URI hashes to 0, the same as any other instance holding
     * null.
     */
    override fun hashCode(): Int {
        return redirectUri?.hashCode() ?: 0
    }

    /**
     * Output is the decoded label, the URI, then a closing parenthesis; a null URI is appended as
     * the text null by StringBuilder. The length is 32 minus the sign of the zoom controls
     * timeout.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val offset = ExpandableListView.getPackedPositionGroup(0L)
        val key = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val length = 32 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(offset, key, length, decoded)
        val result = builder.append((decoded[0] as String).intern()).append(redirectUri).append(')').toString()
        val step = accessCounterB + 37
        accessCounterA = step % 128
        return result
    }

    /**
     * These are plain static vars with no synchronization, shared by every instance.
     */
    companion object {
        @JvmField
        var nameTable: ByteArray? = null

        @JvmField
        var nameSeed: Int = 0

        private var nameCounterA: Int = 0

        private var nameCounterB: Int = 1

        private var accessCounterA: Int = 0

        private var accessCounterB: Int = 1

        /**
         * decodeString indexes this array at offset plus position, so it must hold at least offset
         * + length entries.
         */
        private var encodedChars: CharArray = CharArray(0)

        /**
         * This seed is passed unchanged as the third argument of the second helper for every
         * character.
         */
        private var encodingSeed: Long = -1213101399399568527L

        /**
         * nameSeed is set to 0 here, but initTables then overwrites it with 153.
         */
        init {
            nameSeed = 0
            initTables()
            nameCounterA = 0
            nameCounterB = 1
            accessCounterA = 0
            accessCounterB = 1
            encodedChars = CharArray(0)
            encodingSeed = -1213101399399568527L
        }

        // Decodes a string from the encoded character table through reflectively resolved helpers.
        private fun decodeString(offset: Int, key: Char, length: Int, out: Array<Any?>) {
            // The first pass fills values, and the second pass turns them into characters using
            // the same cursor after resetting it to 0.
            val cursor = LongDecodeCursor()
            val values = LongArray(length)
            cursor.position = 0
            val start = nameCounterA + 29
            nameCounterB = start % 128
            // The loop ends only because the helper cached under -1671465190 advances
            // cursor.position.
            while (cursor.position < length) {
                val index = cursor.position
                val step = nameCounterA + 51
                nameCounterB = step % 128
                val source = encodedChars[offset + index]
                val cache = ReflectionCache.methodCache
                val mixed: Long = try {
                    var method = cache.get(501899639)
                    if (method == null) {
                        val holder = ReflectionCache.loadClass(
                            3602 - TextUtils.getOffsetAfter("", 0),
                            (4270 - View.resolveSize(0, 0)).toChar(),
                            Color.blue(0) + 47
                        ) as Class<*>
                        // decodeName(0, 0, 0) gives a length of 1, so the name has one byte and
                        // the table is not read.
                        val first: Byte = 0
                        val second: Byte = first
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(first, second, second, nameOut)
                        method = holder.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                        cache.put(501899639, method)
                    }
                    (method as Method).invoke(null, source.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The second helper combines the mixed value, the current position, the seed and
                // the key code into one long.
                val position = cursor.position.toLong()
                val seed = encodingSeed
                val result: Long = try {
                    var method = cache.get(-1909766647)
                    if (method == null) {
                        val holder = ReflectionCache.loadClass(
                            4398 - View.resolveSizeAndState(0, 0, 0),
                            (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                            60 - View.resolveSizeAndState(0, 0, 0)
                        ) as Class<*>
                        val longType = Long::class.javaPrimitiveType
                        method = holder.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                        cache.put(-1909766647, method)
                    }
                    (method as Method).invoke(null, mixed, position, seed, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[index] = result
                try {
                    var method = cache.get(-1671465190)
                    if (method == null) {
                        val classId = 2784 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val holder = ReflectionCache.loadClass(
                            classId,
                            ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar(),
                            46 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                        ) as Class<*>
                        // With nameSeed 153, and 7 gives 1 and second becomes 0, so decodeName
                        // again builds a single-byte name.
                        val first = (nameSeed and 7).toByte()
                        val second = (first - 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(first, second, second, nameOut)
                        method = holder.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache.put(-1671465190, method)
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Each long is narrowed to Int and then to Char, keeping its low 16 bits.
            val chars = CharArray(length)
            cursor.position = 0
            while (cursor.position < length) {
                val index = cursor.position
                chars[index] = values[index].toInt().toChar()
                try {
                    val cache = ReflectionCache.methodCache
                    // This uses the same cache key as the first pass, so the Method resolved there
                    // is reused and this branch runs only if the first pass did not.
                    var method = cache.get(-1671465190)
                    if (method == null) {
                        val classId = 2784 - View.resolveSize(0, 0)
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val holder = ReflectionCache.loadClass(
                            classId,
                            (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                            46 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                        ) as Class<*>
                        val first = (nameSeed and 7).toByte()
                        val second = (first - 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(first, second, second, nameOut)
                        method = holder.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache.put(-1671465190, method)
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(chars)
        }

        // Builds a method name from the name table; each byte becomes one Latin-1 character.
        private fun decodeName(first: Byte, second: Byte, third: Byte, out: Array<Any?>) {
            var tableIndex = 4 - second * 4
            val length = third * 3 + 1
            var current = first * 2 + 65
            val table = nameTable
            val bytes = ByteArray(length)
            val last = length - 1
            // A null table resets the start value and index, and a name longer than one byte would
            // then fail on the non-null assertion below.
            if (table == null) {
                current = tableIndex + last
                tableIndex++
            }
            var position = 0
            while (true) {
                bytes[position] = current.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Each later byte adds the next table delta to the running value, which toByte
                // truncates when it is stored.
                val next = table!![tableIndex]
                position++
                tableIndex++
                current = next + current
            }
        }

        /**
         * This replaces the table with an empty array and sets nameSeed, which decodeString masks
         * with 7 to build its name arguments.
         */
        @JvmStatic
        fun initTables() {
            nameTable = ByteArray(0)
            nameSeed = 153
        }
    }
}
