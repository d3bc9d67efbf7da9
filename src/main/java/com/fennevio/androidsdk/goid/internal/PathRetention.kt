/*
 * Holds a Gson-mapped pair, a list of path strings and a flag saying whether to retain an intent,
 * with equality and hashing based on the path list alone. The accessors return the stored fields
 * while stepping two shared static counters, counter and tally, which the instance methods update
 * in turn with modulo-128 arithmetic. toString builds its text from two fragments made by
 * decodeString, which transforms a char array one char at a time through methods fetched by
 * reflection and cached in ReflectionCache.methods, then may rotate and reverse it.
 * buildLookupName supplies one of those method names from decodeTable, which initStatics fills
 * from the companion's init block.
 */
package com.fennevio.androidsdk.goid.internal

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import com.google.gson.annotations.SerializedName

class PathRetention {
    /**
     * Filled by Gson from the "path" key; it may be null, which hashCode maps to 0.
     */
    @field:SerializedName("path") private var path: List<String>? = null
    /**
     * Filled from the "intent_to_retain" key and false until set.
     */
    @field:SerializedName("intent_to_retain") private var retainIntent: Boolean = false

    /**
     * Equality compares only path, using List equality element by element; retainIntent takes no
     * part, which keeps equals consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PathRetention) {
            // Steps the shared counters; from the initial counter 0 and tally 1 this gives counter
            // 116, then tally (116 + 93) % 128 = 81.
            counter = (tally + 115) % 128
            tally = (counter + 93) % 128
            if (tally % 2 != 0) return false else throw NullPointerException()
        }
        val that: PathRetention = other
        return if (path != that.path) {
            tally = (counter + 87) % 128
            false
        } else {
            tally = (counter + 25) % 128
            if (tally % 2 != 0) true else throw NullPointerException()
        }
    }

    /**
     * Hashes only path, so any two objects that equals accepts share a hash; a null path hashes to
     * 0.
     */
    override fun hashCode(): Int {
        return path?.hashCode() ?: 0
    }

    /**
     * Returns the same list reference the field holds, so callers see any later change to path.
     */
    fun pathList(): List<String>? {
        tally = (counter + 91) % 128
        val value: List<String>?
        if (tally % 2 != 0) {
            value = path
        } else {
            value = path
            val fault = 70 / 0
        }
        counter = (tally + 51) % 128
        if (counter % 2 == 0) return value
        throw NullPointerException()
    }

    /**
     * Reads retainIntent while advancing counter from the tally value read at entry.
     */
    fun shouldRetainIntent(): Boolean {
        var state = tally
        counter = (state + 115) % 128
        val value: Boolean
        if (counter % 2 == 0) {
            value = retainIntent
        } else {
            value = retainIntent
            val fault = 3 / 0
        }
        // state still holds the entry tally, so counter ends as (tally + 103) % 128 whatever the
        // first update set; with tally 1 it ends at 104.
        state += 103
        counter = state % 128
        if (counter % 2 != 0) {
            val fault = 80 / 0
            return value
        }
        return value
    }

    /**
     * Produces a decoded prefix, then path, then a second decoded fragment, then retainIntent and
     * a closing parenthesis.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        val out = arrayOfNulls<Any>(1)
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which is -16777216 as an Int, so key
        // works out to 290.
        val key = 16777506 + Color.rgb(0, 0, 0)
        val maxVolume = AudioTrack.getMaxVolume()
        decodeString(
            true,
            key,
            "",
            5 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
            11 - KeyEvent.normalizeMetaState(0),
            out
        )
        // The cast relies on decodeString having stored a String in out[0]; intern returns the
        // pooled instance of that text.
        sb.append((out[0] as String).intern()).append(path)

        // The scroll bar size shifted right by 8 is 0 for any size below 256, giving 292.
        val tailKey = (ViewConfiguration.getScrollBarSize() shr 8) + 292
        val elapsedCpuTime = Process.getElapsedCpuTime()
        val tail = arrayOfNulls<Any>(1)
        decodeString(
            false,
            tailKey,
            "",
            (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 15,
            16 - TextUtils.lastIndexOf("", '0', 0, 0),
            tail
        )
        // Appending the Boolean writes "true" or "false".
        val s = sb.append((tail[0] as String).intern()).append(retainIntent).append(')').toString()

        // Steps tally from counter so the next accessor call starts from a new value.
        tally = (counter + 103) % 128

        return s
    }

    companion object {
        /**
         * Read by buildLookupName when it builds a reflected method name; set by initStatics.
         */
        @JvmField
        var decodeTable: ByteArray? = null

        @JvmField
        var decodeSeed = 0

        /**
         * Step counters used only inside decodeString.
         */
        private var cursorA = 0
        private var cursorB = 1
        /**
         * counter and tally are shared by every instance, since they live in the companion.
         */
        private var counter = 0
        private var tally = 1
        /**
         * Passed to the reflected transform with each char.
         */
        private var seed = -168896047

        /**
         * initStatics runs first, so decodeTable is in place before any decodeString call can
         * reach buildLookupName.
         */
        init {
            initStatics()
            cursorA = 0
            cursorB = 1
            counter = 0
            tally = 1
            seed = -168896047
        }

        @JvmStatic
        fun initStatics() {
            decodeTable = byteArrayOf()
            decodeSeed = 10
        }

        // Decodes a string by shifting each char, mapping it through a reflectively loaded
        // transform, then optionally rotating and reversing the result.
        private fun decodeString(shift: Boolean, key: Int, payload: String?, bitShift: Int, length: Int, out: Array<Any?>) {

            // Precondition: payload must be non-null and at least length chars long, since the
            // loop below indexes it with a non-null assertion.
            cursorA = (cursorB + 115) % 128
            val letters = payload?.toCharArray()
            // The loops never move index themselves; they end only when the reflected advance
            // method moves counterRef.index forward, and DecodeCursor is passed by reference so it
            // can do so.
            val counterRef = DecodeCursor()
            var rotated = CharArray(length)
            counterRef.index = 0

            while (true) {
                val idx = counterRef.index
                if (idx >= length) break
                cursorB = (cursorA + 33) % 128
                counterRef.value = letters!![idx].code

                // Each char is first offset by key, then replaced by the transform result for that
                // char code and the current seed.
                rotated[idx] = ((key + counterRef.value).toChar())
                val charVal = rotated[idx]
                val currentSeed = seed

                val accessor: Char = try {
                    val args = arrayOf<Any?>(charVal.code, currentSeed)
                    val cache = ReflectionCache.methods
                    // The method is resolved once and stored under this key, so later chars and
                    // calls skip the class lookup.
                    var transform = cache[-1509700400]
                    if (transform == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val classId = 4399 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                        val classKey = (Color.rgb(0, 0, 0) + 16777216).toChar()
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val converted = ReflectionCache.resolveClass(
                            classId,
                            classKey,
                            61 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                        ) as Class<*>
                        transform = converted.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[-1509700400] = transform
                    }
                    (transform as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps any exception thrown by the target in
                    // InvocationTargetException, so the cause is rethrown to surface the original
                    // error.
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }

                rotated[idx] = accessor

                // Advances the cursor through a reflectively loaded method
                try {
                    val args = arrayOf<Any?>(counterRef, counterRef)
                    val cache = ReflectionCache.methods
                    // All three advance lookups share this cache key, so whichever resolves first
                    // serves the others.
                    var advance = cache[731241295]
                    if (advance == null) {
                        val classId = View.resolveSize(0, 0) + 2141
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val owner = ReflectionCache.resolveClass(
                            classId,
                            ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 35911).toChar(),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 69
                        ) as Class<*>
                        // These bytes give buildLookupName an offset of 0, so the built name is
                        // one character long and no table byte is read.
                        val first: Byte = 0
                        val second = (first - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        buildLookupName(first.toInt(), second.toInt(), (second + 1).toByte(), name)
                        advance = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[731241295] = advance
                    }
                    (advance as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
            }

            // Rotates left by bitShift: copy[shift..] moves to the front and the first shift chars
            // to the end, so "abcde" with shift 2 becomes "cdeab"; bitShift must not exceed
            // length.
            if (bitShift > 0) {
                counterRef.shift = bitShift
                val copy = CharArray(length)
                System.arraycopy(rotated, 0, copy, 0, length)
                System.arraycopy(copy, 0, rotated, length - counterRef.shift, counterRef.shift)
                System.arraycopy(copy, counterRef.shift, rotated, 0, length - counterRef.shift)
            }

            // When shift is set, the rotated chars are also reversed into a new array.
            if (shift) {
                val shifted = CharArray(length)
                counterRef.index = 0

                while (true) {
                    val i = counterRef.index
                    if (i >= length) break
                    cursorA = (cursorB + 103) % 128

                    if (cursorA % 2 != 0) {
                        shifted[i] = rotated[length % i / 0]

                        try {
                            val args = arrayOf<Any?>(counterRef, counterRef)
                            val cache = ReflectionCache.methods
                            var advance = cache[731241295]
                            if (advance == null) {
                                val classId = 2141 - TextUtils.getCapsMode("", 0, 0)
                                val minVolume = AudioTrack.getMinVolume()
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                val owner = ReflectionCache.resolveClass(
                                    classId,
                                    (35912 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                                    70 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                                ) as Class<*>
                                val first: Byte = 0
                                val second = (first - 1).toByte()
                                val name = arrayOfNulls<Any>(1)
                                buildLookupName(first.toInt(), second.toInt(), (second + 1).toByte(), name)
                                advance = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                cache[731241295] = advance
                            }
                            (advance as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) throw cause
                            throw e
                        }
                    } else {
                        // Reverses the order, so "cdeab" becomes "baedc".
                        shifted[i] = rotated[length - i - 1]

                        try {
                            val args = arrayOf<Any?>(counterRef, counterRef)
                            val cache = ReflectionCache.methods
                            var advance = cache[731241295]
                            if (advance == null) {
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                val classId = 2142 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                                val classKey = (Drawable.resolveOpacity(0, 0) + 35912).toChar()
                                val uptimeMillis = SystemClock.uptimeMillis()
                                val owner = ReflectionCache.resolveClass(
                                    classId,
                                    classKey,
                                    70 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                                ) as Class<*>
                                val first: Byte = 0
                                val second = (first - 1).toByte()
                                val name = arrayOfNulls<Any>(1)
                                buildLookupName(first.toInt(), second.toInt(), (second + 1).toByte(), name)
                                advance = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                cache[731241295] = advance
                            }
                            (advance as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) throw cause
                            throw e
                        }
                    }
                }

                // The reversed array replaces the working one, so out receives it.
                rotated = shifted
            }

            // The caller reads the result from out[0].
            out[0] = String(rotated)
        }

        // Builds a method name from running sums over the decode table.
        private fun buildLookupName(offset: Int, size: Int, startOffset: Byte, out: Array<Any?>) {
            // The first name byte is startOffset * 3 + 73, before any table value is added.
            var accumulator = startOffset * 3 + 73
            val current = decodeTable

            var index = size + 4
            // The name always has an odd length, offset * 2 + 1, so an offset of 0 yields one
            // byte.
            val length = offset * 2 + 1
            val scratch = ByteArray(length)
            var position: Int

            // With no table, the start value becomes index + length instead; a name longer than
            // one byte would still need the table.
            if (current == null) {
                accumulator = index + length
                position = 0
            } else {
                position = 0
            }

            // Each pass writes the running sum as a byte, then adds the next table byte, so every
            // char after the first is the previous one plus a table entry.
            while (true) {
                val next = position + 1
                scratch[position] = accumulator.toByte()

                if (next == length) {
                    // ISO-8859-1 maps each byte to exactly one char, so the name has the same
                    // length as scratch.
                    out[0] = String(scratch, Charsets.ISO_8859_1)
                    return
                }

                index++
                accumulator += current!![index]
                position = next
            }
        }
    }
}
