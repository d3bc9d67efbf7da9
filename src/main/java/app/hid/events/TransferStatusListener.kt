/*
 * Receives transfer status callbacks from the SDK and sorts each incoming state by its type into
 * one of seven branches: connecting, connected, response sent, request, response, completed and
 * app action. The listener keeps no state and declares no other members, so it can be registered
 * wherever an EventCallbackListener is expected.
 */
package app.hid.events

import com.fennevio.androidsdk.goid.AppAction
import com.fennevio.androidsdk.goid.Completed
import com.fennevio.androidsdk.goid.Connected
import com.fennevio.androidsdk.goid.Connecting
import com.fennevio.androidsdk.goid.EventCallbackState
import com.fennevio.androidsdk.goid.Request
import com.fennevio.androidsdk.goid.Response
import com.fennevio.androidsdk.goid.ResponseSent
import com.fennevio.androidsdk.goid.interfaces.EventCallbackListener

class TransferStatusListener : EventCallbackListener {
    // Transfer states are recognised but not acted on.
    override fun onTransferStatus(eventCallbackState: EventCallbackState) {
        when (eventCallbackState) {
            is Connecting -> {
            }

            is Connected -> {
            }

            is ResponseSent -> {
            }

            is Request -> {
            }

            is Response -> {
            }

            is Completed -> {
            }

            is AppAction -> {
            }
        }
    }
}
