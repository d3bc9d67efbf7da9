/*
 * Keeps string values in an encrypted SharedPreferences file. Keys are encrypted with AES256-SIV
 * and values with AES256-GCM under a master key from MasterKeys. The file name is rebuilt at
 * construction by decode, which maps each character through methods looked up by reflection and
 * cached in ReflectionCache.methodCache, then may rotate and reverse the result. Callers get the
 * one shared instance from create, then read, write or remove entries by key.
 */
package com.fennevio.androidsdk.goid.internal

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.text.AndroidCharacter
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.security.crypto.EncryptedSharedPreferences
import java.lang.reflect.Method
import androidx.security.crypto.MasterKeys

class SecureStore private constructor(context: Context) {
    /**
     * getOrCreate returns the alias of an AES256-GCM master key, generating the key on first use;
     * EncryptedSharedPreferences.create uses it to protect the file's keysets.
     */
    private val masterKeyAlias: String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
    /**
     * SIV is deterministic, so the same plain key always maps to the same stored key and lookups
     * and contains work; the file name comes from decode and is interned.
     */
    private val prefs: SharedPreferences = EncryptedSharedPreferences.create(
        decode(
            false,
            261 - AndroidCharacter.getMirror('0').code,
            "",
            60 - AndroidCharacter.getMirror('0').code,
            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 21
        ).intern(),
        masterKeyAlias,
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    fun getString(key: String): String? {
        // A missing key yields the empty string rather than null, because that is the default
        // passed here.
        return prefs.getString(key, "")
    }

    fun putString(key: String, value: String) {
        val editor = prefs.edit()
        editor.putString(key, value)
        // apply updates the in-memory map at once and writes to disk in the background without
        // reporting failure.
        editor.apply()
    }

    fun remove(key: String) {
        // Skips opening an editor when there is nothing to remove.
        if (prefs.contains(key)) {
            prefs.edit().remove(key).apply()
        }
    }

    companion object {
        private const val CHAR_KEY = -168896132
        private val nameBytes: ByteArray? = byteArrayOf()

        private lateinit var instance: SecureStore

        // Returns the shared store, creating it on first use.
        fun create(context: Context): SecureStore {
            // Only the first call builds the store; later calls return the same instance and
            // ignore their context.
            if (!::instance.isInitialized) {
                instance = SecureStore(context)
            }
            return instance
        }

        // Rebuilds an encoded string through reflectively loaded character transforms,
        // then optionally rotates and reverses the result.
        private fun decode(reverse: Boolean, offset: Int, source: String, rotation: Int, length: Int): String {
            val chars = source.toCharArray()
            // state carries the loop index and current character into the reflected calls, which
            // receive it as both arguments.
            val state = CipherState()
            var result = CharArray(length)
            state.index = 0
            // Nothing in this loop body increments state.index directly, so the loop only moves
            // forward through the advance call below.
            while (state.index < length) {
                val position = state.index
                state.current = chars[position]
                // The character is first shifted by offset, and the transform then works on that
                // shifted code.
                result[position] = (offset + state.current.code).toChar()
                try {
                    // Lookups are cached under a fixed int key, so the class load and getMethod
                    // run only on the first character of the first call.
                    var transform = ReflectionCache.methodCache[-1509700400]
                    if (transform == null) {
                        val cpuTime = Process.getElapsedCpuTime()
                        val owner = ReflectionCache.loadClass(
                            4398 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                            View.combineMeasuredStates(0, 0).toChar(),
                            (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 59
                        ) as Class<*>
                        transform = owner.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        ReflectionCache.methodCache[-1509700400] = transform
                    }
                    // The transform takes the shifted char code and CHAR_KEY and returns the final
                    // character for this position.
                    result[position] = (transform as Method).invoke(null, result[position].code, CHAR_KEY) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps errors in InvocationTargetException; rethrowing the
                    // cause surfaces the underlying error instead.
                    throw e.cause ?: e
                }
                try {
                    // Uses the same cache key as the reverse loop, so whichever loop runs first
                    // stores the method for both.
                    var advance = ReflectionCache.methodCache[731241295]
                    if (advance == null) {
                        val friction = ViewConfiguration.getScrollFriction()
                        val owner = ReflectionCache.loadClass(
                            ExpandableListView.getPackedPositionType(0L) + 2141,
                            (ExpandableListView.getPackedPositionChild(0L) + 35913).toChar(),
                            (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) + 68
                        ) as Class<*>
                        advance = owner.getMethod(methodName(0, 0, -1), Any::class.java, Any::class.java)
                        ReflectionCache.methodCache[731241295] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation, which must not exceed length: with length 5 and rotation
            // 2, abcde becomes cdeab.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    // Fills reversed from the end of result, so with length 3, position 0 takes
                    // result[2].
                    reversed[state.index] = result[length - state.index - 1]
                    try {
                        var advance = ReflectionCache.methodCache[731241295]
                        if (advance == null) {
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val owner = ReflectionCache.loadClass(
                                2141 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                (35912 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)).toChar(),
                                69 - Color.argb(0, 0, 0, 0)
                            ) as Class<*>
                            advance = owner.getMethod(methodName(0, 0, -1), Any::class.java, Any::class.java)
                            ReflectionCache.methodCache[731241295] = advance
                        }
                        (advance as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // result now points to the reversed array, and the pre-reversal order is dropped.
                result = reversed
            }
            return String(result)
        }

        // Builds a method name from the byte table.
        private fun methodName(start: Int, count: Int, position: Int): String {
            // With count 0, size is 1, so the loop stores one byte and returns before it reads the
            // table.
            val size = count * 4 + 1
            val table = nameBytes
            var index = position + 4
            var value = start * 2 + 73
            val bytes = ByteArray(size)
            val last = size - 1
            var i = 0
            if (table == null) {
                // When the table is null, the starting value is lowered by last before the first
                // byte is stored.
                value += -last
            }
            while (true) {
                index++
                bytes[i] = value.toByte()
                // Each byte after the first is the previous value minus the next table entry, read
                // from index, which advances by one per step.
                if (i == last) {
                    // each byte becomes a char with a zero high byte
                    return String(CharArray(size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                i++
                value += -table!![index]
            }
        }
    }
}
