/*
 * Declares the callbacks for a request: completion, and cancellation by request or by any object.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.Completed
import com.fennevio.androidsdk.goid.Request

interface RequestCallback {
    fun cancel(any: Any)
    fun handleCompleted(completed: Completed)

    fun cancel(request: Request)
}
