/*
 * Sealed states for the login-number screen: three fixed markers plus cases carrying loading,
 * credential data or an error.
 */
package com.soldedor.egov.ui.login

import androidx.annotation.Keep
import com.soldedor.egov.data.model.login.response.CheckCredentialDetailData

@Keep
sealed class LoginNumberState {
    object Idle : LoginNumberState()
    object Submitted : LoginNumberState()
    object Dismissed : LoginNumberState()
    /**
     * A single case with a flag covers both loading starting and ending.
     */
    data class HasLoading(val isLoading: Boolean) : LoginNumberState()
    data class FetchCredentialDetail(val data: CheckCredentialDetailData) : LoginNumberState()
    data class Error(val message: String) : LoginNumberState()
}
