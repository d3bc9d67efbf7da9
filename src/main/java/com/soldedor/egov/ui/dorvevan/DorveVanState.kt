/*
 * Closed set of states this screen can be in; sealed, so a `when` over it must cover each
 * subclass, and `@Keep` stops shrinking tools from removing or renaming them.
 */
package com.soldedor.egov.ui.dorvevan

import androidx.annotation.Keep

@Keep
sealed class DorveVanState {
    object Idle : DorveVanState()
    object Loading : DorveVanState()
    /**
     * Unlike the Loading object, this carries a flag, so it can also report that loading ended.
     */
    data class HasLoading(val isLoading: Boolean) : DorveVanState()
    data class Error(val message: String) : DorveVanState()
    data class SessionTimeoutError(val message: String): DorveVanState()
    object Verified : DorveVanState()
    object Locked : DorveVanState()
    object LoggedOut : DorveVanState()

    object Completed2 : DorveVanState()
}
