/*
 * Turns a transfer status into a call on the wrapped Callback: a Completed state with no error
 * passes a string built by decode to onSuccess, and a Completed state with an error passes that
 * error to onError. decode rebuilds text one character at a time. It mixes key and table arrays
 * through four helper methods that it reflects on, stores in the shared ReflectionCache.methods
 * map under fixed integer keys, and reuses on later iterations and calls. decodeName supplies the
 * helper method names from encodedBytes. The companion counters are static, so every instance
 * reads and updates the same values.
 */
package com.fennevio.androidsdk.goid.internal

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.fennevio.androidsdk.goid.Completed
import com.fennevio.androidsdk.goid.EventCallbackState
import com.fennevio.androidsdk.goid.interfaces.Callback
import com.fennevio.androidsdk.goid.interfaces.EventCallbackListener
import java.lang.reflect.Method

/**
 * EventCallbackListener that forwards the result of a completed transfer to the given [Callback].
 */
class DefaultGoIDManagerCallbackListener(private var callback: Callback) : EventCallbackListener {

    /**
     * Only a Completed state reaches the callback, and it picks one of two paths: a null e leads
     * to onSuccess, and a non-null e leads to onError. Any other state returns without touching
     * the callback.
     */
    override fun onTransferStatus(state: EventCallbackState) {
        val step = statusIndex + 45
        statusStep = step % 128
        if (step % 2 != 0) {
            if (state is Completed) {
                if (state.e == null) {
                    val holder = arrayOfNulls<Any>(1)
                    // decode writes its result into holder[0], so the one-element array serves as
                    // an out-parameter. intern() then returns the canonical instance of that
                    // string.
                    decode("\u0000\u0000\u0000\u0000", "", "", (Process.myTid() shr 22) + 1186667867,
                        (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(), holder)
                    callback.onSuccess((holder[0] as String).intern())
                    return
                }
                callback.onError(state.e)
                // The counter pair is advanced only on the error path, because the success path
                // returns before reaching this point.
                val next = statusStep + 11
                statusIndex = next % 128
            }
            return
        }
        throw NullPointerException()
    }

    companion object {
        /**
         * This byte table is read by decodeName, which derives each further name byte by
         * subtracting the next entry from a running value.
         */
        @JvmField
        var encodedBytes: ByteArray? = ByteArray(0)

        @JvmField
        val seedValue: Int = 211

        /**
         * Each pair is a modulo-128 counter: a method adds a constant to one field and stores the
         * sum mod 128 in its partner. For example, statusIndex 0 plus 45 gives statusStep 45.
         */
        private var decodeIndex: Int = 0
        private var decodeStep: Int = 1
        private var statusIndex: Int = 0
        private var statusStep: Int = 1
        /**
         * Inside decode, each of these three values is xored with the same 64-bit constant before
         * it is mixed into an output character.
         */
        private var cipherMask: Int = 270920021
        private var cipherSeed: Long = -596759308639278763L
        private var cipherChar: Char = '\ud546'

        // Decodes an obfuscated string with helpers that are resolved and cached through reflection.
        private fun decode(table: String?, key: String?, data: String?, shift: Int, mask: Char, result: Array<Any?>) {
            // source comes from data, keySource from key and tableSource from table. output holds
            // one char per source char, so the returned string is exactly as long as data.
            val source: CharArray?
            if (data != null) {
                val step = decodeIndex + 7
                decodeStep = step % 128
                if (step % 2 == 0) {
                    data.toCharArray()
                    throw NullPointerException()
                }
                source = data.toCharArray()
            } else {
                source = null
            }
            val keySource = key?.toCharArray()
            val tableSource: CharArray?
            if (table != null) {
                tableSource = table.toCharArray()
                val step = decodeIndex + 47
                decodeStep = step % 128
            } else {
                tableSource = null
            }
            val state = CipherState()
            // The loop changes these working copies in place. Before it starts, key char 0 is
            // xored with mask and table char 2 is raised by the low 16 bits of shift.
            val keyChars = keySource!!.copyOf()
            val tableChars = tableSource!!.copyOf()
            keyChars[0] = (keyChars[0].code xor mask.code).toChar()
            tableChars[2] = (tableChars[2].code + shift.toChar().code).toChar()
            val output = CharArray(source!!.size)
            state.position = 0
            // The loop runs once per output char. state.position is the loop index, and the
            // reflected helpers can also read and change it because they receive state itself.
            while (state.position < output.size) {
                val step = decodeStep + 101
                decodeIndex = step % 128
                val methods: MutableMap<Int, Any?>
                val first: Int
                try {
                    // Each helper is looked up by a fixed key. On a miss, its class is loaded
                    // through ReflectionCache.loadClass, its name comes from decodeName, and the
                    // Method is stored so later iterations skip the lookup.
                    methods = ReflectionCache.methods
                    var method = methods[2095955704]
                    if (method == null) {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val type = ReflectionCache.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0) + 3696,
                            (Color.blue(0) + 46049).toChar(),
                            47 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 0, name)
                        method = type.getMethod(name[0] as String, Any::class.java)
                        methods[2095955704] = method
                    }
                    // first is used as an index into tableChars, so this helper's result has to
                    // fall within the table's bounds.
                    first = (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps an exception thrown by the helper in
                    // InvocationTargetException. Rethrowing the cause surfaces the helper's own
                    // exception instead of the wrapper.
                    throw e.cause ?: e
                }
                val second: Int
                try {
                    var method = methods[1960578154]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(2690 - TextUtils.lastIndexOf("", '0', 0, 0),
                            ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 64904).toChar(),
                            ((Process.getThreadPriority(0) + 20) shr 6) + 46) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 2, name)
                        method = type.getMethod(name[0] as String, Any::class.java)
                        methods[1960578154] = method
                    }
                    // second is used to index both keyChars and tableChars further down.
                    second = (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The key index cycles with position % 4, so position 6 reads keyChars[2]; this
                // requires at least four key chars.
                val keyValue = keyChars[state.position % 4].code * 32718
                val tableValue = tableChars[first]
                // This helper's return value is not used. Its effect is on state, whose keyChar is
                // read after the next helper runs.
                try {
                    var method = methods[-1349763795]
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val type = ReflectionCache.loadClass(
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 3649,
                            (20174 - Color.red(0)).toChar(), 46 - TextUtils.indexOf("", '0', 0)) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 6, name)
                        method = type.getMethod(name[0] as String, Any::class.java, Int::class.java, Int::class.java)
                        methods[-1349763795] = method
                    }
                    (method as Method).invoke(null, state, keyValue, tableValue.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val mixKey = keyChars[second].code * 32718
                val mixTable = tableChars[first]
                val replacement: Char
                try {
                    var method = methods[-1521348119]
                    if (method == null) {
                        val complexValue = TypedValue.complexToFloat(0)
                        val type = ReflectionCache.loadClass(3743 - Color.alpha(0), (58686 - Color.alpha(0)).toChar(),
                            45 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1)) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 5, name)
                        method = type.getMethod(name[0] as String, Int::class.java, Int::class.java)
                        methods[-1521348119] = method
                    }
                    replacement = (method as Method).invoke(null, mixKey, mixTable.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The same index second receives two values: the char returned by the two-int
                // helper goes into the table slot, and state.keyChar goes into the key slot.
                tableChars[second] = replacement
                keyChars[second] = state.keyChar
                val position = state.position
                val sourceChar = source[position]
                // The output char is the source char xored with the new key char and with three
                // values derived from cipherSeed, cipherMask and cipherChar. The final
                // toInt().toChar() keeps only the low 16 bits.
                val mixed = (keyChars[second].code xor sourceChar.code).toLong() xor
                    (cipherSeed xor 0xf7b7e2921025e955uL.toLong())
                output[position] = ((cipherMask.toLong() xor 0xf7b7e2921025e955uL.toLong()).toInt().toLong() xor mixed xor
                    (cipherChar.code.toLong() xor 0xf7b7e2921025e955uL.toLong()).toInt().toChar().code.toLong()).toInt().toChar()
                state.position = position + 1
            }
            result[0] = String(output)
        }

        // Builds a reflective member name from the encoded byte table.
        private fun decodeName(first: Byte, second: Short, third: Byte, result: Array<Any?>) {
            // The name is second*2+1 ISO-8859-1 bytes long. Its first byte is third+114, and each
            // later byte subtracts the next encodedBytes entry, starting at index 4 - first*3. In
            // every call above second is 0, so the length is 1: one byte is stored and the method
            // returns before it reads encodedBytes.
            var index = 4 - first * 3
            val bytes = encodedBytes
            val length = second * 2 + 1
            var value = third + 114
            val buffer = ByteArray(length)
            var position = -1
            val last = length - 1
            // When the table is null, the starting value is recomputed from last and index. With a
            // length of 1 the loop still stops after its first store.
            if (bytes == null) {
                value = last + -index
                index++
                position = -1
            }
            while (true) {
                position++
                buffer[position] = value.toByte()
                if (position == last) {
                    result[0] = String(buffer, Charsets.ISO_8859_1)
                    return
                }
                value += -bytes!![index]
                index++
            }
        }
    }
}
