/*
 * Implements EventCallbackListener with an onTransferStatus that discards every status it
 * receives.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.EventCallbackState
import com.fennevio.androidsdk.goid.interfaces.EventCallbackListener

class TransferStatusListener : EventCallbackListener {
    override fun onTransferStatus(eventCallbackState: EventCallbackState) {
        // Transfer status updates are ignored.
    }
}
