package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.error.GOIDError

/**
 * Callback that reports either a byte payload on success or a [GOIDError] on failure.
 */
interface ResultCallback {
    /**
     * Invoked when the operation completes successfully with [data].
     */
    fun onResult(data: ByteArray)

    /** Invoked when the operation fails. */
    fun onError(error: GOIDError)
}
