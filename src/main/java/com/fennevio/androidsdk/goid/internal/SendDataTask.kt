/*
 * Sends the byte array held in ref over the session's channel as a resumable coroutine, with
 * progress passed through a TransferProgressListener on the context's main executor. Once sending
 * ends, it reports ResponseSent and finishes the session only if SessionTracker still shows it
 * ACTIVE. invoke casts its arguments and calls start, which builds a fresh copy with create and
 * runs invokeSuspend, while label records where execution resumes. Companion counters kept below
 * 128 are shared by all instances and pick branches by parity, and messages and reflective lookups
 * are rebuilt by decryptString and unpackStringTable from tables that init0 sets up.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fennevio.androidsdk.goid.internal

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import com.fennevio.androidsdk.goid.ResponseSent
import java.lang.reflect.Method
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Coroutine body that sends the session's data with progress callbacks on the main executor,
// then reports ResponseSent while the session is still active.
internal class SendDataTask(
    private var focus: TransferSession,
    private var ref: Ref.ObjectRef<ByteArray>,
    private var callback: (Long, Long) -> Unit,
    continuation: Continuation<in SendDataTask>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Resumption point of the state machine: 0 before sending and 1 after. invokeSuspend sets it
     * to 1 before calling send, so a later resume lands in the branch that only checks the result.
     */
    private var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Every entry moves the shared counters, and each update takes a remainder by 128.
        val step = stateCounter + 95
        opState = step % 128
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (step % 2 == 0) {
            // even counter state takes the trap branch
            val trap = 48 / 0
        }
        when (state) {
            0 -> {
                // On the first entry the result is only checked, so a failure delivered at start
                // is rethrown before anything is sent.
                result.getOrThrow()
                val channel = focus.getChannel()
                val element = ref.element
                val onProgress = callback
                // The caller's (current, total) callback is wrapped so the channel can report
                // progress, and the executor comes from the session's context, so progress is
                // dispatched on the main executor.
                val listener = TransferProgressListener(onProgress)
                val mainExecutor: Executor = TransferSession.contextOf(focus).getMainExecutor()
                label = 1
                // Passing this as the continuation makes send resume this same object with label
                // 1. If send completes without suspending, control falls through to the phase
                // check below in the same call.
                if (channel.send(element, listener, mainExecutor, this) === suspended) {
                    val next = opState + 53
                    stateCounter = next % 128
                    if (next % 2 == 0) {
                        return suspended
                    }
                    throw NullPointerException()
                }
            }
            // This is the resume after a suspended send. getOrThrow rethrows any failure from
            // send, so the ResponseSent report below is skipped on error.
            1 -> result.getOrThrow()
            else -> {
                // No other label is ever set by this machine, so any other value ends in an
                // IllegalStateException whose message is rebuilt at run time from length and key.
                val length = 47 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                val key = (Process.getGidForName("") + 125).toByte()
                throw IllegalStateException(decryptString("", length, key).intern())
            }
        }
        // Notification depends on the phase. If the tracked session has left ACTIVE by the time
        // sending ends, no ResponseSent is sent and finish is not called here, but the coroutine
        // still completes with Unit.
        if (SessionTracker.current.getPhase() == SessionPhase.ACTIVE) {
            focus.getListener().onTransferStatus(ResponseSent())
            // finish runs only after the listener has been given ResponseSent.
            focus.finish()
            val next = stateCounter + 5
            opState = next % 128
        }
        return Unit
    }

    /**
     * Builds a task bound to continuation through create and runs its first step at once with a
     * successful Unit result. invokeSuspend's value is either COROUTINE_SUSPENDED or Unit.
     */
    private fun start(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        val step = stateCounter + 39
        opState = step % 128
        val odd = step % 2 != 0
        val task = create(scope, continuation) as SendDataTask
        if (odd) {
            return task.invokeSuspend(Result.success(Unit))
        }
        task.invokeSuspend(Result.success(Unit))
        throw NullPointerException()
    }

    /**
     * Returns a new instance with the same session, byte holder and callback but the given
     * completion, so each launch starts with label 0. value, the scope, is not stored.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val task = SendDataTask(focus, ref, callback, completion as Continuation<in SendDataTask>)
        val step = stateCounter + 123
        opState = step % 128
        if (step % 2 == 0) {
            val trap = 80 / 0
            return task
        }
        return task
    }

    /**
     * Entry point used when the lambda is called with a scope and a continuation. Both are cast,
     * so arguments of other types fail with ClassCastException.
     */
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        val step = opState + 13
        stateCounter = step % 128
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<in Unit>
        if (step % 2 == 0) {
            return start(scope, continuation)
        }
        start(scope, continuation)
        throw NullPointerException()
    }

    companion object {
        /**
         * Byte deltas read by unpackStringTable. init0 sets this to an empty array, and it is only
         * read when more than one byte must be produced.
         */
        @JvmField
        var encodedStrings: ByteArray? = null
        @JvmField
        var tableSalt = 0
        private var opCounterA = 0
        private var opCounterB = 1
        /**
         * These parity counters are shared by every instance and by the companion helpers, and
         * each update leaves them in 0..127.
         */
        private var stateCounter = 0
        private var opState = 1
        private var keyChar = '\uef21'
        /**
         * Substitution table that decryptString first remaps character by character. It starts as
         * an empty array.
         */
        private var charTable: CharArray? = charArrayOf()

        /**
         * Runs init0 when the companion is initialized, so encodedStrings and tableSalt are set
         * before any string is unpacked.
         */
        init {
            init0()
        }

        // Decodes a protected string: pairs of characters are mapped through a substitution table,
        // equal pairs are only shifted by the key, and every character is finally XOR-masked.
        private fun decryptString(encoded: String?, length: Int, key: Byte): String {
            val step = opCounterB + 31
            opCounterA = step % 128
            if (step % 2 != 0) {
                val trap = 37 / 0
            }
            // encoded may be null, in which case chars is null and any read below fails with
            // NullPointerException unless length is 0.
            val chars = encoded?.toCharArray()
            val state = CipherState()
            var table = charTable
            if (table != null) {
                val size = table.size
                val decoded = CharArray(size)
                val tableStep = opCounterA + 125
                opCounterB = tableStep % 128
                // Each table character is remapped through one reflected static method that takes
                // an Int. The Method is cached in ReflectionCache.methods under a fixed id, so its
                // class is loaded only on the first miss.
                for (i in 0 until size) {
                    val charStep = opCounterA + 27
                    opCounterB = charStep % 128
                    val c = table[i]
                    decoded[i] = try {
                        val cache = ReflectionCache.methods
                        var method = cache[1476511218]
                        if (method == null) {
                            val classId = TextUtils.indexOf("", '0', 0, 0) + 4064
                            val classKey = (TextUtils.indexOf("", '0') + 23932).toChar()
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            method = (ReflectionCache.loadClass(classId, classKey,
                                62 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)) as Class<*>)
                                .getMethod("", Int::class.java)
                            cache[1476511218] = method
                        }
                        (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps thrown exceptions in InvocationTargetException, so
                        // rethrowing the cause surfaces the original exception to the caller.
                        throw e.cause ?: e
                    }
                }
                table = decoded
            }
            // keyValue is keyChar passed through the same cached method. Its code then serves as
            // the table's row width, so a position is row * width + column.
            val keyValue = try {
                val cache = ReflectionCache.methods
                var method = cache[1476511218]
                if (method == null) {
                    method = (ReflectionCache.loadClass(TextUtils.getCapsMode("", 0, 0) + 4063,
                        (23931 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                        62 - (ViewConfiguration.getTouchSlop() shr 8)) as Class<*>).getMethod("", Int::class.java)
                    cache[1476511218] = method
                }
                (method as Method).invoke(null, keyChar.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val result = CharArray(length)
            val evenLength: Int
            // An odd length leaves the last character without a partner, so it is only shifted
            // down by key. For example, length 5 gives evenLength 4, pairs at 0 and 2, and index 4
            // is handled here.
            if (length % 2 != 0) {
                evenLength = length - 1
                result[evenLength] = (chars!![evenLength].code - key).toChar()
            } else {
                evenLength = length
            }
            if (evenLength > 1) {
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= evenLength) break
                    val first = chars!![index]
                    state.first = first
                    val second = chars[index + 1]
                    state.second = second
                    // When a pair holds two equal characters, both are only shifted down by key
                    // and the table is not used.
                    if (first == second) {
                        result[index] = (first.code - key).toChar()
                        result[index + 1] = (second.code - key).toChar()
                    } else {
                        val cache = ReflectionCache.methods
                        // The reflected call receives state in every object slot and keyValue in
                        // every Int slot. Its result is compared with state.secondColumn to choose
                        // one of three cases, and the row and column fields read below come from
                        // state after this call.
                        val column = try {
                            var method = cache[-1683347179]
                            if (method == null) {
                                val uptime = SystemClock.uptimeMillis()
                                val owner = ReflectionCache.loadClass(
                                    4652 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1),
                                    ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 41563).toChar(),
                                    56 - Color.green(0)) as Class<*>
                                val intType = Int::class.java
                                method = owner.getMethod("", Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType, Any::class.java)
                                cache[-1683347179] = method
                            }
                            (method as Method).invoke(null, state, state, keyValue.code, state, state, keyValue.code,
                                state, state, keyValue.code, state, state, keyValue.code, state) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        if (column != secondColumn) {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // In the same row, both columns are moved by CipherMath.wrap with step
                            // 1 within width keyValue, and the characters at the moved positions
                            // are taken.
                            if (firstRow == secondRow) {
                                state.firstColumn = CipherMath.wrap(state.firstColumn, keyValue, 1, keyValue)
                                val firstColumn = state.firstColumn
                                state.secondColumn = CipherMath.wrap(secondColumn, keyValue, 1, keyValue)
                                val shiftedSecondColumn = state.secondColumn
                                val pos = state.index
                                result[pos] = table!![firstRow * keyValue.code + firstColumn]
                                result[pos + 1] = table[secondRow * keyValue.code + shiftedSecondColumn]
                            } else {
                                // When rows and columns both differ, each character takes the
                                // other's column in its own row. For example, width 5, rows 1 and
                                // 3 and columns 0 and 2 give positions 1*5+2=7 and 3*5+0=15.
                                val secondPos = secondRow * keyValue.code + state.firstColumn
                                val pos = state.index
                                result[pos] = table!![firstRow * keyValue.code + secondColumn]
                                result[pos + 1] = table[secondPos]
                            }
                        } else {
                            // In the same column, the first position comes from a second cached
                            // reflected method whose name is built by unpackStringTable. The
                            // second position uses the second character's own row and column.
                            val tablePos = try {
                                var method = cache[1253598667]
                                if (method == null) {
                                    val owner = ReflectionCache.loadClass(
                                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 1415,
                                        TextUtils.getCapsMode("", 0, 0).toChar(),
                                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 57) as Class<*>
                                    val zero: Byte = 0
                                    val minusOne = (zero - 1).toByte()
                                    // Arguments 0, -1 and 0 give unpackStringTable a lengthCode of
                                    // 0, so the name is one character long and encodedStrings is
                                    // not read.
                                    val methodName = unpackStringTable(zero.toShort(), minusOne.toInt(),
                                        (minusOne + 1).toByte().toInt())
                                    val intType = Int::class.java
                                    method = owner.getMethod(methodName, Any::class.java, Any::class.java, intType,
                                        intType, Any::class.java, Any::class.java, intType, intType, Any::class.java,
                                        intType, Any::class.java)
                                    cache[1253598667] = method
                                }
                                (method as Method).invoke(null, state, state, keyValue.code, keyValue.code, state,
                                    state, keyValue.code, keyValue.code, state, keyValue.code, state) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondPos = state.secondRow * keyValue.code + state.secondColumn
                            val pos = state.index
                            result[pos] = table!![tablePos]
                            result[pos + 1] = table[secondPos]
                            val branchStep = opCounterA + 89
                            opCounterB = branchStep % 128
                        }
                    }
                    // Moves to the next pair. The loop stops once index reaches evenLength, so an
                    // odd last character never starts a pair.
                    state.index += 2
                    val loopStep = opCounterB + 105
                    opCounterA = loopStep % 128
                }
            }
            // As the last step, every character, including a lone odd one, is XORed with 0x359a.
            for (i in 0 until length) {
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            return String(result)
        }

        // Rebuilds a short string from a start value and running byte deltas in encodedStrings.
        private fun unpackStringTable(seed: Short, start: Int, lengthCode: Int): String {
            // size is 1 - 4 * lengthCode, so lengthCode 0 gives 1 and -1 gives 5. offset starts at
            // start + 4.
            val size = 1 - lengthCode * 4
            var value = 99 - seed * 2
            var offset = start + 4
            val data = encodedStrings
            val bytes = ByteArray(size)
            val last = size - 1
            var i = 0
            // Without a delta table, the start value becomes offset + last. Any later byte would
            // still read data, so only a size of 1 completes in that case.
            if (data == null) {
                value = offset + last
            }
            // Each byte after the first is the previous value plus the next delta, read from index
            // start + 5 onward. toByte keeps only the low 8 bits.
            while (true) {
                bytes[i] = value.toByte()
                if (i == last) {
                    // each byte becomes one character with a zero high byte
                    return String(CharArray(size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                offset++
                i++
                value = data!![offset] + value
            }
        }

        /**
         * Sets encodedStrings to an empty array and tableSalt to 35. It is called from the
         * companion's init block.
         */
        @JvmStatic
        fun init0() {
            encodedStrings = byteArrayOf()
            tableSalt = 35
        }

        /**
         * Static bridge that hands (current, total) to the progress function through
         * invokeCallback, moving the shared counters before and after.
         */
        @JvmStatic
        fun notifyProgress(function: (Long, Long) -> Unit, current: Long, total: Long) {
            val step = opState + 107
            stateCounter = step % 128
            val odd = step % 2 != 0
            invokeCallback(function, current, total)
            if (!odd) {
                val next = stateCounter + 113
                opState = next % 128
                if (next % 2 != 0) {
                    return
                }
                throw NullPointerException()
            }
            throw NullPointerException()
        }

        /**
         * Calls function directly on the calling thread. An exception from function propagates
         * before the counters are updated again.
         */
        private fun invokeCallback(function: (Long, Long) -> Unit, current: Long, total: Long) {
            val step = stateCounter + 7
            opState = step % 128
            function(current, total)
            val next = stateCounter + 65
            opState = next % 128
            if (next % 2 != 0) {
                return
            }
            throw NullPointerException()
        }
    }

}
