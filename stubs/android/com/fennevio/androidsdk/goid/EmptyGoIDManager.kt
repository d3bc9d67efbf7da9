// Stand-in for the GoID SDK's credential engine, whose implementation (DefaultGoIDManager behind
// GoIDFactory) reads hidden tables; it holds no credentials. It answers the members the app calls
// as an empty wallet: no objects, no events, and data handed to it is not taken in.
package com.fennevio.androidsdk.goid

import com.fennevio.androidsdk.goid.interfaces.Callback
import com.fennevio.androidsdk.goid.interfaces.EventCallbackListener
import com.fennevio.androidsdk.goid.interfaces.GoIDManager

class EmptyGoIDManager : GoIDManager {
    /** Every query finds nothing; the app's callers read "" as an empty list. */
    override fun query(queryString: String): String = ""

    /** Nothing is taken in, so no callback and no event follows. */
    override fun inputData(data: ByteArray, callback: Callback) {}

    override fun inputData(data: ByteArray, eventCallbackListener: EventCallbackListener) {}

    /** No objects, so there is no event action to run. */
    override fun eventAction(actionString: String, eventCallbackListener: EventCallbackListener) {}

    override fun cancelAllEventActions() {}
}
