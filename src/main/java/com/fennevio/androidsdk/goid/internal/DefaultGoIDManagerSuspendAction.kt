/*
 * Runs the factory's execute step as the body of a suspending lambda. invokeSuspend starts in
 * state 0 and returns COROUTINE_SUSPENDED if execute suspends. On resume it enters state 1,
 * rethrows any failure and completes with Unit. create builds a fresh instance bound to the same
 * factory for each continuation, and the two-argument invoke casts its arguments and runs such a
 * copy from the start. decodeWithKey builds the message for an unknown state, using
 * ConnectUsingHub.expand and two reflected helpers cached in ReflectionCache.methods;
 * decodeKeyInts supplies those helpers' names from encodedBytes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fennevio.androidsdk.goid.internal

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class DefaultGoIDManagerSuspendAction(private var factory: GoIDFactoryCompanion, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * label is the resume point: 0 before execute is called and 1 after it. Any other value is
     * treated as an illegal state.
     */
    private var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val step = flowState + 93
        flowStep = step % 128
        // This local holds the COROUTINE_SUSPENDED marker, and execute's return value is compared
        // against it to detect suspension.
        val continuation = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                val pending = factory
                // label is set before execute is called. That way, if execute suspends and later
                // resumes this continuation, invokeSuspend enters branch 1 instead of calling
                // execute a second time.
                label = 1
                if (pending.execute(this) == continuation) {
                    val next = flowState + 79
                    flowStep = next % 128
                    if (next % 2 != 0) {
                        return continuation
                    }
                    throw ArithmeticException("/ by zero")
                }
            }
            1 -> {
                // On resume, result carries execute's outcome. A failure is rethrown here; a
                // success value is discarded and Unit is returned.
                result.throwOnFailure()
            }
            else -> {
                val holder = arrayOfNulls<Any>(1)
                decodeWithKey("", Drawable.resolveOpacity(0, 0) + 1, holder)
                throw IllegalStateException((holder[0] as String).intern())
            }
        }
        // Execution reaches this return when execute finishes without suspending, or after a
        // successful resume.
        return Unit
    }

    /**
     * Each call creates a new instance and starts it with a successful Unit result, so the state-0
     * failure check passes.
     */
    private fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val step = flowStep + 39
        flowState = step % 128
        val action = create(coroutineScope, continuation) as DefaultGoIDManagerSuspendAction
        val result = action.invokeSuspend(Result.success(Unit))
        val next = flowState + 55
        flowStep = next % 128
        return result
    }

    override fun create(`object`: Any?, continuation: Continuation<*>): Continuation<Unit> {
        // The receiver argument is not kept. Only the factory and the continuation carry over, and
        // the new instance's label starts at 0.
        val kTReceiver = DefaultGoIDManagerSuspendAction(factory, continuation as Continuation<Any?>)
        val step = flowState + 41
        flowStep = step % 128
        return kTReceiver as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val step = flowStep + 125
        flowState = step % 128
        // These casts throw ClassCastException if the caller passes arguments of any other types.
        val coroutineScope = p1 as CoroutineScope
        val continuation = p2 as Continuation<Unit>
        if (step % 2 == 0) {
            return invoke(coroutineScope, continuation)
        }
        invoke(coroutineScope, continuation)
        throw NullPointerException()
    }

    companion object {
        @JvmField
        var encodedBytes: ByteArray? = ByteArray(0)

        @JvmField
        val seedValue: Int = 154

        private var recursionIndex: Int = 0
        private var recursionStep: Int = 1
        private var flowState: Int = 0
        private var flowStep: Int = 1
        /**
         * cipherSeed is xored with a constant before it is passed to ConnectUsingHub.expand, and
         * it is also passed unchanged as the third argument of the first reflected helper.
         */
        private var cipherSeed: Long = 495421326558043060L

        // Decodes an obfuscated string with helpers that are resolved and cached through reflection.
        private fun decodeWithKey(encryptedString: String?, number: Int, result: Array<Any?>) {
            val encryptedChars: CharArray?
            if (encryptedString == null) {
                encryptedChars = null
            } else {
                val step = recursionIndex + 63
                recursionStep = step % 128
                if (step % 2 == 0) {
                    encryptedString.toCharArray()
                    throw NullPointerException()
                }
                encryptedChars = encryptedString.toCharArray()
            }
            // invocationHandler's position and offset fields carry the loop state. The loop never
            // changes position itself, so it ends only when the second helper advances it.
            val invocationHandler = ConnectUsingHub()
            // The first four chars of the expanded array act as key chars, and the decoded text
            // starts at index 4.
            val bigKeyCharArray = ConnectUsingHub.expand(cipherSeed xor 0xcbaa188a7c90ecb5uL.toLong(), encryptedChars, number)

            invocationHandler.position = 4
            while (true) {
                val position = invocationHandler.position
                if (position < bigKeyCharArray.size) {
                    val step = recursionStep + 55
                    recursionIndex = step % 128
                    // offset is the index within the decoded text. For example, position 7 gives
                    // offset 3 and is xored with key char 7 % 4 = 3.
                    val offset = position - 4
                    invocationHandler.offset = offset
                    val xor1 = (bigKeyCharArray[position].code xor bigKeyCharArray[position % 4].code).toLong()
                    val xor2 = offset.toLong()
                    val seed = cipherSeed

                    val methods: MutableMap<Int, Any?>
                    val decoded: Char
                    try {
                        methods = ReflectionCache.methods
                        // Both helpers follow the same pattern: a cache hit by fixed key, and on a
                        // miss a class load, a name from decodeKeyInts and a getMethod call with
                        // the matching parameter types, after which the Method is stored.
                        var method = methods[1367243564]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(3000 - TextUtils.lastIndexOf("", '0'),
                                (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                                46 - (ViewConfiguration.getJumpTapTimeout() shr 16)) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeKeyInts(0, -1, 0, name)
                            method = type.getMethod(name[0] as String,
                                Long::class.java, Long::class.java, Long::class.java)
                            methods[1367243564] = method
                        }
                        decoded = (method as Method).invoke(null, xor1, xor2, seed) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The char returned by the helper replaces the expanded char in place, so the
                    // string built after the loop contains decoded chars.
                    bigKeyCharArray[position] = decoded
                    try {
                        var method = methods[-1394834828]
                        if (method == null) {
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val type = ReflectionCache.loadClass(
                                3410 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                                ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 6272).toChar(),
                                (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 52) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeKeyInts(1, -1, 0, name)
                            method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            methods[-1394834828] = method
                        }
                        (method as Method).invoke(null, invocationHandler, invocationHandler)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val next = recursionStep + 15
                    recursionIndex = next % 128
                    continue
                }

                // Chars 0-3 are dropped as key chars, so the result has size - 4 chars.
                result[0] = String(bigKeyCharArray, 4, bigKeyCharArray.size - 4)
                return
            }
        }

        // Builds a reflective member name from the encoded byte table.
        private fun decodeKeyInts(mode: Int, start: Int, size: Int, result: Array<Any?>) {
            // The length is 1 - size*3, which is 1 for the size 0 used in both calls. One byte,
            // 118 - mode*50, is written, and the method returns before it reads encodedBytes.
            val outputLength = 1 - size * 3
            val bytes = encodedBytes
            var initialValue = 118 - mode * 50
            var keyIndex = start + 4
            val buffer = ByteArray(outputLength)
            val maxIndex = outputLength - 1
            var index: Int

            // index starts at 0 on both branches. A null table only lowers the starting value by
            // keyIndex.
            if (bytes == null) {
                initialValue += -keyIndex
                index = 0
            } else {
                index = 0
            }
            while (true) {
                keyIndex++
                buffer[index] = initialValue.toByte()
                if (index == maxIndex) {
                    result[0] = String(buffer, Charsets.ISO_8859_1)
                    return
                }
                index++
                initialValue += -bytes!![keyIndex]
            }
        }
    }
}
