/*
 * Receives the outcome of processing one document and keeps a list of documents moving through
 * CacheControl. On success it logs the message and starts CacheControl.syncDocuments on an IO
 * coroutine for the same index. On error it logs the error description, lets CacheControl handle
 * the failed document, and then calls processDocuments with the next index. Both paths first build
 * their log tag with decodeString, which rebuilds a string char by char using helper methods that
 * are looked up by reflection once and cached in ClassResolver.methodCache. The companion's
 * counters and key values are shared by every instance and are reset in its init block.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as ClassResolver
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fennevio.androidsdk.goid.document.Document
import com.fennevio.androidsdk.goid.error.GOIDError
import com.fennevio.androidsdk.goid.interfaces.Callback
import java.lang.reflect.Method
import kotlin.math.sign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CacheControlCallback(
    private val control: CacheControl,
    private val document: Document,
    private val builder: RequestBuilder,
    private var index: Int,
    private val documents: List<Document>
) : Callback {

    override fun onSuccess(message: String) {
        val threadTime = SystemClock.currentThreadTimeMillis()
        val tag = arrayOfNulls<Any?>(1)
        // For a thread time of zero or more the shift is 1 - 1 = 0; it is 1 for exactly -1 and 2
        // below that. For any touch slop below 256, shifting right by 8 makes the mask char zero.
        decodeString(
            "\u0000\u0000\u0000\u0000", "", "",
            1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
            tag
        )
        // The decoded tag is interned before logging, and the callback's message is passed through
        // unchanged.
        StatusLog.success((tag[0] as String).intern(), message)
        // onSuccess does not wait for the launched job or keep a reference to it, so the sync runs
        // after this method returns, and a failure inside it does not reach the caller of
        // onSuccess.
        CoroutineScope(Dispatchers.IO).launch {
            CacheControl.syncDocuments(control, document, builder, index, documents)
        }
        val step = stepSeed + 89
        stepCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    override fun onError(error: GOIDError) {
        stepCounter = (stepSeed + 79) % 128
        val tag = arrayOfNulls<Any?>(1)
        decodeString(
            "\u0000\u0000\u0000\u0000", "", "",
            TextUtils.lastIndexOf("", '0', 0) - 745224205,
            (Color.argb(0, 0, 0, 0) + 56736).toChar(),
            tag
        )
        // The failure is logged before the document is handled, so the log entry comes before
        // anything handleDocumentError does.
        StatusLog.fail((tag[0] as String).intern(), error.description)
        CacheControl.handleDocumentError(control, builder, document)
        // Passing index + 1 skips the failed document and continues with the rest of the list,
        // while the success path keeps the same index for syncDocuments.
        CacheControl.processDocuments(control, index + 1, builder, documents)
        stepCounter = (stepSeed + 45) % 128
    }

    companion object {
        @JvmField
        var decodeKeyBytes: ByteArray? = null
        const val decodeFlag: Int = 68
        private var stepBase: Int = 0
        private var stepIndex: Int = 1
        private var stepCounter: Int = 0
        private var stepSeed: Int = 1
        private var keyConst: Int = 270920021
        private var keyLong: Long = -596759308639278763L
        private var keyChar: Char = '\uf639'

        // Decodes an obfuscated string; the per-character mixing steps are resolved reflectively.
        private fun decodeString(
            seed: String,
            key: String,
            data: String,
            shift: Int,
            mask: Char,
            out: Array<Any?>
        ) {
            val dataChars = data.toCharArray()
            // The step counters are written as (base + constant) % 128, so they always stay in
            // 0..127.
            stepIndex = (stepBase + 39) % 128
            val keyChars = key.toCharArray()
            stepIndex = (stepBase + 33) % 128
            val seedChars = seed.toCharArray()
            // DecodeState carries the loop position in index and the char produced by the
            // reflective steps in value, and it is passed to those steps as their shared state.
            val state = DecodeState()

            val keyCopy = CharArray(keyChars.size)
            val seedCopy = CharArray(seedChars.size)

            System.arraycopy(keyChars, 0, keyCopy, 0, keyChars.size)
            System.arraycopy(seedChars, 0, seedCopy, 0, seedChars.size)

            // The first key char is changed by the mask and the third seed char by the shift, so
            // key must hold at least one char and seed at least three.
            keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
            seedCopy[2] = (seedCopy[2].code + shift).toChar()

            val resultChars = CharArray(dataChars.size)
            state.index = 0

            while (state.index < dataChars.size) {
                stepIndex = (stepBase + 63) % 128
                // Each of the four helper methods has a fixed integer slot in the shared cache, so
                // a method is resolved through loadClass and decodeName only the first time that
                // slot is empty.
                val cache = ClassResolver.methodCache
                val first = try {
                    var method = cache[2095955704]
                    if (method == null) {
                        val cls = ClassResolver.loadClass(
                            Color.argb(0, 0, 0, 0) + 3696,
                            (46048 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                            46 - ExpandableListView.getPackedPositionForChild(0, 0).sign
                        ) as Class<*>
                        val name = arrayOfNulls<Any?>(1)
                        decodeName(0, 0, 0, name)
                        method = cls.getMethod(name[0] as String, Any::class.java)
                        cache[2095955704] = method
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps errors thrown by the target in
                    // InvocationTargetException, so rethrowing the cause brings the helper's own
                    // exception to the caller.
                    throw e.cause ?: e
                }
                val second = try {
                    var method = cache[1960578154]
                    if (method == null) {
                        val cls = ClassResolver.loadClass(
                            2691 - View.combineMeasuredStates(0, 0),
                            (64903 - MotionEvent.axisFromString("")).toChar(),
                            KeyEvent.getModifierMetaStateMask().toByte() + 47
                        ) as Class<*>
                        val name = arrayOfNulls<Any?>(1)
                        decodeName(0, 2, 0, name)
                        method = cls.getMethod(name[0] as String, Any::class.java)
                        cache[1960578154] = method
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The key is used cyclically through its first four slots: at index 5 it reads
                // slot 1, so key needs at least four chars.
                val scrambled = keyCopy[state.index % 4].code * 32718
                // The return values of the first two helpers are used directly as indices into
                // seedCopy and keyCopy, so they must fall inside those arrays.
                val seedChar = seedCopy[first]
                try {
                    var method = cache[-1349763795]
                    if (method == null) {
                        val cls = ClassResolver.loadClass(
                            3650 - ViewConfiguration.getGlobalActionKeyTimeout().sign,
                            (TextUtils.indexOf("", "", 0) + 20174).toChar(),
                            (Process.myPid() shr 22) + 47
                        ) as Class<*>
                        val name = arrayOfNulls<Any?>(1)
                        decodeName(0, 6, 0, name)
                        method = cls.getMethod(
                            name[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[-1349763795] = method
                    }
                    (method as Method).invoke(null, state, scrambled, seedChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val mixed = keyCopy[second].code * 32718
                val nextSeedChar = seedCopy[first]
                val replacement = try {
                    var method = cache[-1521348119]
                    if (method == null) {
                        val cls = ClassResolver.loadClass(
                            3743 - TextUtils.indexOf("", "", 0),
                            ((ViewConfiguration.getPressedStateDuration() shr 16) + 58686).toChar(),
                            45 - View.MeasureSpec.getMode(0)
                        ) as Class<*>
                        val name = arrayOfNulls<Any?>(1)
                        decodeName(0, 5, 0, name)
                        method = cls.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[-1521348119] = method
                    }
                    (method as Method).invoke(null, mixed, nextSeedChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Writing back into the seed and key copies makes each later char depend on every
                // char before it, so the characters must be processed in order.
                seedCopy[second] = replacement
                keyCopy[second] = state.value

                val cancel = state.index
                val dataChar = dataChars[cancel]
                // The key char and the data char are XORed with three constants, and each constant
                // is first XORed with the same 64-bit value. Only the low 16 bits of the result
                // survive the conversion to Char.
                val encodedChar = (keyCopy[second].code xor dataChar.code).toLong() xor
                    (keyLong xor -0x08481d6defda16abL) xor
                    (keyConst.toLong() xor -0x08481d6defda16abL).toInt().toLong() xor
                    (keyChar.code.toLong() xor -0x08481d6defda16abL).toInt().toChar().code.toLong()
                resultChars[cancel] = encodedChar.toInt().toChar()
                // The loop advances only through state.index, so the helpers reading state see the
                // position of the char now being built.
                state.index = cancel + 1
            }

            // The caller reads the result from out[0] and casts it to String.
            out[0] = String(resultChars)
        }

        private fun checkAndSet() {
            if (ConditionHolder.current.isSet()) {
                stepCounter = (stepSeed + 43) % 128
                ConditionHandler.handle()
            }
            stepCounter = (stepSeed + 57) % 128
        }

        // Builds a short method name from decodeKeyBytes.
        private fun decodeName(
            length: Byte,
            start: Short,
            offset: Short,
            out: Array<Any?>
        ) {
            // The output has 2 * length + 1 bytes. With length 0 the size is 1, so only the
            // starting value start + 114 is written and decodeKeyBytes is never read.
            var value = start + 114
            val size = length * 2 + 1
            val keyArray = decodeKeyBytes
            var index = offset * 2 + 4
            val result = ByteArray(size)
            val last = size - 1
            var i = 0
            if (keyArray == null) {
                // When there are no key bytes, the start becomes index - value and the read
                // position moves forward by one.
                value = -value + index
                index++
            }
            while (true) {
                result[i] = value.toByte()
                if (i == last) {
                    // Each byte becomes one char with a zero high byte
                    out[0] = String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
                    return
                }
                val next = keyArray!![index]
                i++
                value = -next + value
                index++
            }
        }

        @JvmStatic
        fun initDecodeKeys() {
            // The array is set to empty rather than null, so once this has run, the null branch in
            // decodeName is not taken.
            decodeKeyBytes = byteArrayOf()
        }

        /**
         * This runs when the companion is first initialised, before any callback can call
         * decodeString, and it sets the counters and key values back to their declared starting
         * values.
         */
        init {
            initDecodeKeys()
            stepBase = 0
            stepIndex = 1
            stepCounter = 0
            keyChar = '\uf639'
            keyConst = 270920021
            keyLong = -596759308639278763L
            stepSeed = 1
        }
    }
}
