/*
 * Runs one document download step and, if it throws, asks the interactor for another download with
 * the next attempt number and logs a message about the failed document. invoke calls execute on
 * the factory. On an Exception it passes the same request and document list back to the interactor
 * with attempt + 1. It then builds a log tag and message from strings made by decodeString, placed
 * around document.summary(). decodeString and decodeName read the companion's fixed tables and
 * call helper methods by reflection, keeping each resolved Method in DynamicLoader.methodCache
 * under a fixed key so later calls reuse it.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ReflectionCache as DynamicLoader
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.fennevio.androidsdk.goid.document.Document
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.Method

/**
 * factory and request may be null: with a null factory invoke does nothing, and with a null
 * request the retry is skipped but the failure is still logged.
 */
internal class DocumentDownloadTask(
    private val factory: GoIDFactoryCompanion?,
    private val request: RequestBuilder?,
    private val interactor: DocumentDownloadInteractor,
    private val attempt: Int,
    private val documents: List<Document>,
    private val document: Document
) {

    /**
     * scope is accepted but never read, which is why the unused-parameter warning is suppressed.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // This return is inside the try and throws nothing, so a null factory leaves without
            // retrying or logging.
            val factory = factory ?: return
            factory.execute()
        } catch (e: Exception) {
            // Retry with the next attempt number when a request is available.
            val request = request
            if (request != null) {
                // The count has no upper bound here: attempt 2 asks for attempt 3, and so on for
                // as long as execute keeps throwing.
                interactor.downloadDocuments(attempt + 1, request, documents)
            }
            val tagOut = arrayOfNulls<Any>(1)
            // decodeString writes its result into tagOut[0], and intern() returns the canonical
            // instance of that string.
            decodeString(127 - KeyEvent.getDeadChar(0, 0), null, null, "", tagOut)
            val tag = (tagOut[0] as String).intern()
            val builder = StringBuilder()
            val cpuMillis = SystemClock.currentThreadTimeMillis()
            val prefixOut = arrayOfNulls<Any>(1)
            // The nested if turns cpuMillis into its sign (-1, 0 or 1), so the offset passed is
            // 129, 128 or 127.
            decodeString(
                128 - (if (cpuMillis < -1L) -1 else if (cpuMillis == -1L) 0 else 1),
                null, null,
                "",
                prefixOut
            )
            // The message is laid out as prefix, then the document summary, then the suffix
            // appended below.
            builder.append((prefixOut[0] as String).intern()).append(document.summary())
            val suffixOut = arrayOfNulls<Any>(1)
            decodeString(127 - TextUtils.getOffsetAfter("", 0), null, null, "", suffixOut)
            builder.append((suffixOut[0] as String).intern())
            // The stack trace is printed before the log call, so it comes first in the output.
            e.printStackTrace()
            SdkLogger.log(tag, builder.append(Unit).toString())
        }
    }

    companion object {
        /**
         * The companion's decode tables and switches are fixed values that are shared by every
         * call.
         */
        private val nameData: ByteArray? = byteArrayOf()
        private val keySeed: Int = -724215828
        private val useByteInput: Boolean = true
        private val alphabet: CharArray? = charArrayOf()
        private val useCharInput: Boolean = true

        // Builds a string from the character table using byte, char or int indices.
        private fun decodeString(offset: Int, codes: IntArray?, chars: String?, bytes: String?, out: Array<Any?>) {
            val byteData = bytes?.toByteArray(Charsets.ISO_8859_1)
            val charData = chars?.toCharArray()
            val state = DecodeState()
            // Each alphabet character goes through the reflected method, and table then points at
            // the mapped copy, so the alphabet array itself is never changed.
            var table = alphabet
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                var position = 0
                while (position < length) {
                    val current = table[position]
                    val converted: Char = try {
                        val args = arrayOf<Any?>(current.code)
                        val cache = DynamicLoader.methodCache
                        var method = cache[-253162050]
                        if (method == null) {
                            val classId = 4124 - ImageFormat.getBitsPerPixel(0)
                            val cpuTime = Process.getElapsedCpuTime()
                            method = (DynamicLoader.loadClass(
                                classId,
                                ((if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) - 1).toChar(),
                                58 - TextUtils.indexOf("", "", 0, 0)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[-253162050] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps errors thrown by the target, so the cause is rethrown
                        // if there is one, otherwise the caught Throwable itself.
                        throw e.cause ?: e
                    }
                    mapped[position] = converted
                    position++
                }
                table = mapped
            }
            // key is the result of the reflected call with keySeed, and that method's name comes
            // from decodeName.
            val key: Int = try {
                val args = arrayOf<Any?>(keySeed)
                val cache = DynamicLoader.methodCache
                var method = cache[-765131002]
                if (method == null) {
                    val loaded = DynamicLoader.loadClass(
                        ImageFormat.getBitsPerPixel(0) + 3048,
                        ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 35577).toChar(),
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 66
                    ) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    // With count 0, decodeName writes a single byte and returns without reading
                    // nameData.
                    decodeName(0, 0, 0, nameOut)
                    method = loaded.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                    cache[-765131002] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The bytes are read in reverse: with length 3, result[0] comes from byteData[2].
            // Kotlin bytes are signed, so adding offset moves them into a table index.
            if (useByteInput) {
                state.length = byteData!!.size
                val result = CharArray(state.length)
                state.index = 0
                // Nothing in this loop increments state.index, so it only moves forward through
                // the reflected call that receives state.
                while (true) {
                    val index = state.index
                    var last = state.length
                    if (index >= last) {
                        break
                    }
                    last--
                    result[index] = (table!![byteData[last - index] + offset].code - key).toChar()
                    try {
                        val args = arrayOf<Any?>(state, state)
                        val cache = DynamicLoader.methodCache
                        var method = cache[-1707016311]
                        if (method == null) {
                            method = (DynamicLoader.loadClass(
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 120,
                                TextUtils.indexOf("", "").toChar(),
                                61 - ImageFormat.getBitsPerPixel(0)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-1707016311] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Callers read the decoded string back from out[0].
                out[0] = String(result)
                return
            }
            if (useCharInput) {
                state.length = charData!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (true) {
                    val index = state.index
                    var last = state.length
                    if (index >= last) {
                        break
                    }
                    last--
                    result[index] = (table!![charData[last - index].code - offset].code - key).toChar()
                    try {
                        val args = arrayOf<Any?>(state, state)
                        val cache = DynamicLoader.methodCache
                        var method = cache[-1707016311]
                        if (method == null) {
                            method = (DynamicLoader.loadClass(
                                120 - Gravity.getAbsoluteGravity(0, 0),
                                View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 62
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-1707016311] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(result)
                return
            }
            // The int branch keeps its own position counter, copies it into state and reads it
            // back, then steps it by one on each pass.
            var position = 0
            state.length = codes!!.size
            val result = CharArray(state.length)
            while (true) {
                state.index = position
                position = state.index
                var last = state.length
                if (position >= last) {
                    break
                }
                last--
                result[position] = (table!![codes[last - position] - offset].code - key).toChar()
                position++
            }
            out[0] = String(result)
        }

        // Builds a method name from the name data table.
        private fun decodeName(seed: Short, count: Int, offset: Int, out: Array<Any?>) {
            // Each count adds three bytes: count 0 gives one byte, and count 2 gives seven.
            val size = count * 3 + 1
            var value = seed * 2 + 113
            val data = nameData
            var index = 4 - offset * 2
            val result = ByteArray(size)
            val last = size - 1
            var position = 0
            // With no name data, the starting value is raised by last and reading starts one index
            // later.
            if (data == null) {
                value += last
                index++
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                // Each later byte is the running value plus the next signed step from data, read
                // forward from index 4 - offset * 2.
                val step = data!![index]
                position++
                value += step
                index++
            }
        }
    }
}
