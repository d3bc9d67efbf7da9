/*
 * Wraps one task that the factory builds once at construction, so start passes that same task to
 * AuthTask.execute and cancel calls cancel(true) on it.
 */
package com.fennevio.androidsdk.goid.internal

import android.content.Context
import com.fennevio.androidsdk.goid.interfaces.EventCallbackListener

class AuthTaskRunner(
    context: Context,
    authFetcher: AuthTaskFactory,
    eventCallbackListener: EventCallbackListener,
    authDataToken: AuthDataToken
) {
    private val task = authFetcher.create(context,
        eventCallbackListener, authDataToken)

    fun cancel() {
        task.cancel(true)
    }

    fun start() {
        AuthTask.execute(task)
    }
}
