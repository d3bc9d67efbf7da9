/*
 * Declares a two-outcome result callback: a success message or a GOIDError.
 */
package com.fennevio.androidsdk.goid.interfaces

import com.fennevio.androidsdk.goid.error.GOIDError

interface Callback {

    fun onSuccess(message: String)
    fun onError(error: GOIDError)
}
