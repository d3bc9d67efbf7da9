/*
 * Turns an invocation into a call object and adapts that call into a return value. a_2.a builds a
 * new l_2 from the three constructor values plus the invocation arguments, then hands it to the
 * subclass's c. a_3 returns whatever d.a produces. c_2 and b_2 both treat the last argument as a
 * coroutine continuation and suspend it on the adapted call. They differ only in the callback
 * wrapper they register, k_2 in c_2 and j_2 in b_2. In both, cancelling the coroutine invokes
 * returnCall.cancel().
 */
package retrofit2

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.ResponseBody
import uy.f_2
import uy.j_2
import uy.k_2
import uy.l_2
import uy.s_2
import uy.v_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

abstract class a_2<ResponseT, ReturnT>(
   val a: s_2,
   val b: Call.Factory,
   val c: f_2<ResponseBody, ResponseT>
) : v_2<ReturnT>() {

    /**
     * A fresh l_2 is created for every invocation, so no call object is reused between
     * invocations.
     */
    override fun a(args: Array<Any?>): ReturnT? {
        val call: uy.b_2<ResponseT> = l_2<ResponseT>(a, args, b, c)
        return c(call, args)
    }

    abstract fun c(call: uy.b_2<ResponseT>, args: Array<Any?>): ReturnT?

    class a_3<ResponseT, ReturnT>(
       requestFactory: s_2,
       callFactory: Call.Factory,
       responseConverter: f_2<ResponseBody, ResponseT>,
       val d: uy.c_2<ResponseT, ReturnT>
    ) : a_2<ResponseT, ReturnT>(requestFactory, callFactory, responseConverter) {
        // args is ignored here; the result is exactly d.a(call).
        override fun c(call: uy.b_2<ResponseT>, args: Array<Any?>): ReturnT? {
            return d.a(call)
        }
    }

    class c_2<ResponseT> (
        requestFactory: s_2,
        callFactory: Call.Factory,
        responseConverter: f_2<ResponseBody, ResponseT>,
        val d: uy.c_2<ResponseT, uy.b_2<ResponseT>>
    ) : a_2<ResponseT, Any?>(requestFactory, callFactory, responseConverter) {

        @Suppress("UNCHECKED_CAST")
        override fun c(call: uy.b_2<ResponseT>, args: Array<Any?>): Any? {
            // d adapts the call first, so cancellation and the callback act on the adapted call,
            // not on the original.
            val returnCall: uy.b_2<ResponseT> = d.a(call)
            // The last argument of a suspend service method is its continuation
            val continuation: Continuation<Any?> = args[args.size - 1] as Continuation<Any?>
            // The args lookup and the cast sit before the try. An empty args array or a
            // non-Continuation last element therefore throws directly instead of reaching
            // KotlinExtensions.a.
            return try {
                // Suspends the caller until the call delivers its response; cancelling the coroutine cancels the call
                val awaitResponse: suspend () -> Any? = {
                    suspendCancellableCoroutine { cancellableContinuation ->
                        cancellableContinuation.invokeOnCancellation { returnCall.cancel() }
                        // The cancellation handler is installed before G runs, so a coroutine that
                        // is already cancelled still triggers returnCall.cancel().
                        returnCall.G(k_2(cancellableContinuation))
                    }
                }
                // If the lambda suspends, this returns COROUTINE_SUSPENDED, and the caller's
                // continuation proceeds only once cancellableContinuation is resumed.
                awaitResponse.startCoroutineUninterceptedOrReturn(continuation)
            } catch (e: Exception) {
                // An exception thrown while starting, including one from G, is passed with the
                // continuation to KotlinExtensions.a, and its result is returned instead.
                KotlinExtensions.a(e, continuation)
            }
        }
    }

    class b_2<ResponseT> (
        requestFactory: s_2,
         callFactory: Call.Factory,
         responseConverter: f_2<ResponseBody, ResponseT>,
         val d: uy.c_2<ResponseT, uy.b_2<ResponseT>>
    ) : a_2<ResponseT, Any?>(requestFactory, callFactory, responseConverter) {

        @Suppress("UNCHECKED_CAST")
        override fun c(call: uy.b_2<ResponseT>, args: Array<Any?>): Any? {
            // Same flow as in c_2, except that the call is handed to j_2 instead of k_2.
            val returnCall: uy.b_2<ResponseT> = d.a(call)
            // The last argument of a suspend service method is its continuation
            val continuation: Continuation<Any?> = args[args.size - 1] as Continuation<Any?>
            return try {
                // Suspends the caller until the call delivers its body; cancelling the coroutine cancels the call
                val await: suspend () -> Any? = {
                    suspendCancellableCoroutine { cancellableContinuation ->
                        cancellableContinuation.invokeOnCancellation { returnCall.cancel() }
                        returnCall.G(j_2(cancellableContinuation))
                    }
                }
                await.startCoroutineUninterceptedOrReturn(continuation)
            } catch (e: Exception) {
                // Start-up failures take the same KotlinExtensions.a path as in c_2.
                KotlinExtensions.a(e, continuation)
            }
        }
    }

}
