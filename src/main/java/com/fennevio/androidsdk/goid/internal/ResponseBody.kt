/*
 * Builds a JSON object holding one marker's time-ranged entries for a token and a requested
 * version. buildResponse resolves the token to an id through RequestBuilder, looks up a marker,
 * reads an enabled flag from the marker's setZ, and then writes either the currently active
 * entries or an empty array under a single key. activeEntriesToJson keeps only entries whose
 * start-to-end range holds ServerClock's current time, and adds each one's record timestamp or
 * JSON null. Every JSON key is produced at run time by the companion's decoders, which call
 * methods found by reflection and cached in ReflectionCache.methodCache. All methods read and
 * update the companion's shared counters.
 */
package com.fennevio.androidsdk.goid.internal

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import common.ServerClock
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Method

/**
 * Keeps only the RequestBuilder, used for id resolution, marker lookup and record lookup; all
 * other state lives in the companion and is shared by every instance.
 */
class ResponseBody(private val requestBuilder: RequestBuilder) {

    /**
     * Returns an empty object when no marker exists; otherwise the result has exactly one key.
     * Active entries are written only when version is at most 0 or at least the current time, the
     * marker's list is non-empty and MarkerCheck.verify returns non-null. For example, with now at
     * 1000, versions 0 and 1000 take the entries path, while version 5 gets the empty array.
     */
    fun buildResponse(token: String, version: Long): JSONObject {
        val object1 = JSONObject()
        val id = requestBuilder.resolveId(token)
        val marker = requestBuilder.findMarker(id)
        val emptyEntries = JSONArray()
        // The no-marker case returns before any key is decoded, so the caller sees an object
        // without the key that every other path adds.
        if (marker == null) {
            return object1
        }
        // The clock is read once here for the version test; activeEntriesToJson reads it again on
        // its own, so the two instants can differ.
        val now = ServerClock.current()
        val flags = marker.setZ
        val maxVolume = AudioTrack.getMaxVolume()
        val flagKey = arrayOfNulls<Any>(1)
        // The numeric argument moves by one depending on the sign of AudioTrack.getMaxVolume(), so
        // the decoded name follows that value.
        decodeWithKeys(
            "",
            46808 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
            flagKey
        )
        val enabled: Boolean
        // getBoolean is called only when setZ contains the decoded name; when the name is absent,
        // enabled falls back to false.
        if (flags.contains((flagKey[0] as String).intern())) {
            // Advancing flowCounter here affects the parity test on the next path, because the
            // counters are shared across calls.
            val step = flowRemainder + 25
            flowCounter = step % 128
            val flagKey1 = arrayOfNulls<Any>(1)
            decodeWithKeys("", 46807 - (ViewConfiguration.getScrollDefaultDelay() shr 16), flagKey1)
            enabled = marker.setZ.getBoolean((flagKey1[0] as String).intern())
        } else {
            enabled = false
        }

        if (version <= 0L || version >= now.time) {
            if (ArrayList(marker.getokhttp).isNotEmpty()) {
                // With the initial flowRemainder of 1 the step is 44, which is even, so the verify
                // path runs; later updates in activeEntriesToJson can change the parity.
                val step = flowRemainder + 43
                flowCounter = step % 128
                // Parity guard: the odd case always throws.
                if (step % 2 != 0) {
                    MarkerCheck.verify(marker, enabled)
                    throw NullPointerException()
                }
                // A null result from verify does not return early; control falls through and
                // writes the empty array under the same kind of key.
                if (MarkerCheck.verify(marker, enabled) != null) {
                    val listKey = arrayOfNulls<Any>(1)
                    decodeWithKeys("", (Process.myPid() shr 22) + 63487, listKey)
                    val name = (listKey[0] as String).intern()
                    // The entries are copied into a new ArrayList before conversion, so the JSON
                    // is built from that copy.
                    val entryList = ArrayList(marker.getokhttp)
                    return object1.put(name, activeEntriesToJson(entryList))
                }
            }
            // Reached when the marker's list is empty or verify returned null.
            val listKey = arrayOfNulls<Any>(1)
            decodeWithKeys("", TextUtils.indexOf("", "", 0) + 63487, listKey)
            return object1.put((listKey[0] as String).intern(), emptyEntries)
        } else {
            val listKey = arrayOfNulls<Any>(1)
            decodeWithKeys("", 63487 - TextUtils.getCapsMode("", 0, 0), listKey)
            return object1.put((listKey[0] as String).intern(), emptyEntries)
        }
    }

    // Only entries whose range contains the current time are written.
    private fun activeEntriesToJson(list: List<KMappedMarker.nextFloat>): JSONArray {
        // Every entry is compared against this single instant. Both bounds are inclusive: with
        // start 100 and end 200, now 150 or 200 writes the entry, while now 201 skips it.
        val now = ServerClock.current().time
        val entries = JSONArray()
        for (nf in list) {
            val start = nf.setY.time
            val end = nf.cancel.time
            // The record is looked up for every entry, including those that later turn out to be
            // inactive.
            val record = requestBuilder.findRecord(nf._deprecated_queryParameterNames_2)
            val recordTime: ServerClock?
            if (record != null) {
                val step = flowCounter + 79
                flowRemainder = step % 128
                recordTime = record.timestamp()
                val step1 = flowRemainder + 45
                flowCounter = step1 % 128
            } else {
                recordTime = null
            }

            val active: Boolean
            if (start <= now && now <= end) {
                val step = flowCounter + 115
                flowRemainder = step % 128
                active = true
            } else {
                active = false
            }

            // Each active entry becomes an object holding its start and end in milliseconds, plus
            // either the record time or JSON null under a separate key.
            if (active) {
                val idObject = JSONObject()
                val startKey = arrayOfNulls<Any>(1)
                decodeChars("", 1 - TextUtils.getOffsetBefore("", 0), startKey)
                idObject.put((startKey[0] as String).intern(), start)
                val endKey = arrayOfNulls<Any>(1)
                decodeChars("", -KeyEvent.getModifierMetaStateMask().toByte(), endKey)
                idObject.put((endKey[0] as String).intern(), end)
                // org.json's put returns the same JSONObject and never null, so once a record time
                // is written the block exits and the null key is not added. The null key is
                // written only when no record was found.
                run timeBlock@{
                    if (recordTime != null) {
                        val timeKey = arrayOfNulls<Any>(1)
                        decodeChars("", -ExpandableListView.getPackedPositionChild(0L), timeKey)
                        if (idObject.put((timeKey[0] as String).intern(), recordTime.time) != null) {
                            return@timeBlock
                        }
                    }
                    val nullKey = arrayOfNulls<Any>(1)
                    decodeChars("", 1 - ExpandableListView.getPackedPositionType(0L), nullKey)
                    idObject.put((nullKey[0] as String).intern(), JSONObject.NULL)
                }
                // Entries keep the order of the input list.
                entries.put(idObject)
            }
        }
        return entries
    }

    /**
     * State here is shared by all instances and calls, and the decoders depend on it as soon as
     * the class loads.
     */
    companion object {
        @JvmField
        var cipherBytes: ByteArray? = null
        @JvmField
        var cipherSalt: Int = 0
        private var stepCounter = 0
        private var stepRemainder = 1
        private var flowCounter = 0
        private var flowRemainder = 1
        /**
         * Mixed with a fixed constant in decodeWithKeys to mask every per-char result.
         */
        private var charKey = -4198142692345811093L
        /**
         * Passed unchanged to the per-char method in decodeChars, and also mixed with a constant
         * as the seed for BlockCursor.unscramble.
         */
        private var blockKey = 3808260700243969796L

        init {
            // Runs at class initialisation, so cipherBytes and cipherSalt are set before any
            // instance decodes a key.
            initCipher()
        }

        @JvmStatic
        fun initCipher() {
            cipherBytes = byteArrayOf()
            cipherSalt = 237
        }

        /**
         * Writes its result into objects[0] in two passes over the input chars. The first pass
         * maps each char code through a reflected method to a Long and masks it. The second pass
         * truncates each Long to a char. The loops never increment cursor.index themselves; a
         * reflected method called with the cursor advances it. A null keys value throws at the !!
         * below.
         */
        private fun decodeWithKeys(keys: String?, i: Int, objects: Array<Any?>) {
            val step = stepCounter + 69
            // With the initial stepCounter of 0 the step is 69, which is odd, so the first call
            // gets past the guard.
            stepRemainder = step % 128
            // Parity guard: the even case always throws.
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            val chars = keys!!.toCharArray()
            val cursor = CharCursor()
            cursor.key = i
            val length = chars.size
            val mixed = LongArray(length)
            cursor.index = 0
            while (true) {
                val index = cursor.index
                if (index >= chars.size) {
                    break
                }
                val step1 = stepCounter + 101
                stepRemainder = step1 % 128
                val c = chars[index]
                val cache = ReflectionCache.methodCache
                val value = try {
                    val args = arrayOf<Any?>(c.code, cursor, cursor)
                    // The Method is resolved once, with its class from ReflectionCache.loadClass
                    // and its name from decodeBytesFromTable, and is then reused from the shared
                    // cache under this fixed key.
                    var method = cache[1097328947]
                    if (method == null) {
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val elapsedCpuTime1 = Process.getElapsedCpuTime()
                        val cls = ReflectionCache.loadClass(
                            (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 2576,
                            ((if (elapsedCpuTime1 < 0L) -1 else if (elapsedCpuTime1 == 0L) 0 else 1) + 32826).toChar(),
                            53 - View.MeasureSpec.getMode(0)
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeBytesFromTable(b.toShort(), b1.toInt(), (b1 + 1).toByte(), name)
                        method = cls.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        cache[1097328947] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Reflection wraps failures from the invoked method; rethrowing the cause
                    // surfaces the original exception, or e itself when there is no cause.
                    throw e.cause ?: e
                }
                // Each result is masked with charKey mixed with a constant before it is stored.
                mixed[index] = value xor (charKey xor 0x326945ce6f9ff871L)
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    var method = cache[-1157357390]
                    if (method == null) {
                        val position = 394 - ExpandableListView.getPackedPositionChild(0L)
                        val red = Color.red(0).toChar()
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val cls = ReflectionCache.loadClass(
                            position,
                            red,
                            63 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                        ) as Class<*>
                        val b = cipherBytes!!.size.toByte()
                        val b1 = (b - 5).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeBytesFromTable(b.toShort(), b1.toInt(), (b1 + 1).toByte(), name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-1157357390] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            val decoded = CharArray(length)
            cursor.index = 0
            while (true) {
                val index = cursor.index
                if (index >= chars.size) {
                    break
                }
                val step2 = stepRemainder + 107
                stepCounter = step2 % 128
                // Converting through toInt().toChar() keeps only the low 16 bits of the masked
                // value.
                decoded[index] = mixed[index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1157357390]
                    if (method == null) {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val position = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 395
                        val size = View.resolveSize(0, 0).toChar()
                        val fraction1 = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val cls = ReflectionCache.loadClass(
                            position,
                            size,
                            63 - (if (fraction1 > 0.0f) 1 else if (fraction1 == 0.0f) 0 else -1)
                        ) as Class<*>
                        val b = cipherBytes!!.size.toByte()
                        val b1 = (b - 5).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeBytesFromTable(b.toShort(), b1.toInt(), (b1 + 1).toByte(), name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-1157357390] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            objects[0] = String(decoded)
        }

        /**
         * Accepts null keys and passes them on to BlockCursor.unscramble. The first four
         * unscrambled chars serve as a rotating seed. Each later char is XORed with seed char
         * index % 4, then sent with its offset and blockKey to a reflected method, and the Char it
         * returns replaces the original in place. For example, 7 unscrambled chars give offsets 0
         * to 2 at indices 4 to 6, using seeds 0 to 2, and yield a 3-char string.
         */
        private fun decodeChars(keys: String?, i: Int, objects: Array<Any?>) {
            val chars: CharArray?
            if (keys == null) {
                chars = null
            } else {
                val step = stepCounter + 67
                stepRemainder = step % 128
                chars = keys.toCharArray()
            }
            val cursor = BlockCursor()
            val decoded = BlockCursor.unscramble(blockKey xor 0xcbaa188a7c90ecb5uL.toLong(), chars, i)
            cursor.index = 4
            val step = stepCounter + 115
            stepRemainder = step % 128
            while (true) {
                val index = cursor.index
                if (index >= decoded.size) {
                    // Drops the four seed chars; this assumes the unscrambled array holds at least
                    // four.
                    objects[0] = String(decoded, 4, decoded.size - 4)
                    return
                }
                val step1 = stepCounter + 117
                stepRemainder = step1 % 128
                val offset = index - 4
                // The offset is stored on the cursor before the advance call, which receives that
                // cursor.
                cursor.offset = offset
                val mixed = (decoded[index].code xor decoded[index % 4].code).toLong()
                val position = offset.toLong()
                val key = blockKey
                val cache = ReflectionCache.methodCache
                val value = try {
                    val args = arrayOf<Any?>(mixed, position, key)
                    var method = cache[1367243564]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            ((Process.getThreadPriority(0) + 20) shr 6) + 3001,
                            TextUtils.indexOf("", "", 0, 0).toChar(),
                            AndroidCharacter.getMirror('0').code - 2
                        ) as Class<*>
                        val b: Byte = 3
                        val b1 = (b - 4).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeBytesFromTable(b.toShort(), b1.toInt(), (b1 + 1).toByte(), name)
                        val longType = Long::class.javaPrimitiveType
                        method = cls.getMethod(name[0] as String, longType, longType, longType)
                        cache[1367243564] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Results are written back into the same array, so later seed lookups at index % 4
                // still read the untouched first four chars.
                decoded[index] = value
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    var method = cache[-1394834828]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            (Process.myPid() shr 22) + 3409,
                            ((ViewConfiguration.getWindowTouchSlop() shr 8) + 6273).toChar(),
                            52 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                        ) as Class<*>
                        val b: Byte = -1
                        val name = arrayOfNulls<Any>(1)
                        decodeBytesFromTable(53, b.toInt(), (b + 1).toByte(), name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-1394834828] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        /**
         * Produces a string of 1 - 4*b chars. The first char comes from 121 - s, and each later
         * char is the previous value minus the next table byte, read from index i + 5 onward. For
         * example, b = 0 gives one char and never touches the table, while b = -1 gives five chars
         * and reads table indices i + 5 to i + 8.
         */
        private fun decodeBytesFromTable(s: Short, i: Int, b: Byte, objects: Array<Any?>) {
            var value = 121 - s
            val size = 1 - b * 4
            val table = cipherBytes
            var position = i + 4
            val bytes = ByteArray(size)
            // A null table only shifts the starting value; any size above one would still
            // dereference the table with !! and throw.
            if (table == null) {
                value += -position
            }
            var count = 0
            while (true) {
                position++
                bytes[count] = value.toByte()
                if (++count == size) {
                    // Each byte becomes one char with a zero high byte.
                    objects[0] = String(CharArray(size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                // Subtraction runs on an Int, and the toByte conversion on the next write wraps
                // the result into a byte.
                value += -table!![position]
            }
        }
    }
}
