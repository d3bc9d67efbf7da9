/*
 * The states the logout view model emits for the fragment: a loading toggle, an error message, or
 * a finished logout.
 */
package com.soldedor.egov.ui.drawer.logout

import androidx.annotation.Keep

@Keep
sealed class LogoutState {
    data class HasLoading(
        val isLoading: Boolean,
    ) : LogoutState()

    data class Error(
        val message: String,
    ) : LogoutState()

    object LoggedOut : LogoutState()
}
