package com.fennevio.androidsdk.goid

import com.fennevio.androidsdk.goid.error.GOIDError

/**
 * The end of a transfer or event action; [e] is null when it succeeded.
 */
class Completed(val e: GOIDError?) : EventCallbackState()
