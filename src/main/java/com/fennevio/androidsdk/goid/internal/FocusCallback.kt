/*
 * Passes a Callback result on to a PresentationSession. On success it sends the response for the
 * stored resultFloat and selected documents through the stored ResponseCallback. On error it runs
 * the session's failure steps, reports a Completed status with the error to the transfer listener,
 * and queues a reset.
 */
package com.fennevio.androidsdk.goid.internal

import android.os.Handler
import android.os.Looper
import com.fennevio.androidsdk.goid.Completed
import com.fennevio.androidsdk.goid.error.GOIDError
import com.fennevio.androidsdk.goid.interfaces.Callback
import com.fennevio.androidsdk.goid.model.DocRequestSelected

class FocusCallback : Callback {
    private val focus: PresentationSession
    private val resultFloat: Int
    private val list: List<DocRequestSelected>
    private val callback: ResponseCallback

    constructor(focus: PresentationSession, resultFloat: Int, list: List<DocRequestSelected>, callback: ResponseCallback) {
        this.focus = focus
        this.resultFloat = resultFloat
        this.list = list
        this.callback = callback
    }

    override fun onSuccess(message: String) {
        this.focus.sendResponse(this.resultFloat, this.list, this.callback)
    }

    override fun onError(error: GOIDError) {
        // The order is handleFailure, then the status report, then finishFailure, and the reset
        // comes last.
        PresentationSession.handleFailure(this.focus)
        this.focus.transferListener().onTransferStatus(Completed(error))
        PresentationSession.finishFailure(this.focus)
        // Posting to the main looper makes the delayed reset run on the main thread, whatever
        // thread delivered the error.
        val handler = Handler(Looper.getMainLooper())
        val focus = this.focus
        // Reset the session one second after the failure was reported
        handler.postDelayed({ focus.reset() }, 1000L)
    }
}
