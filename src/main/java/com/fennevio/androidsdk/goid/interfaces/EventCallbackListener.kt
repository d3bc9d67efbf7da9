/*
 * Declares a single-method listener that receives EventCallbackState updates from event work.
 */
package com.fennevio.androidsdk.goid.interfaces

import com.fennevio.androidsdk.goid.EventCallbackState

interface EventCallbackListener {
    fun onTransferStatus(eventCallbackState: EventCallbackState)
}
