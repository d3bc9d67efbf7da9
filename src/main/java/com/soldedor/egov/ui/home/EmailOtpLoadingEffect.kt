/*
 * Copies the email OTP loading flag from the current home UI state onto the owner's progress
 * dialog each time it is invoked.
 */
package com.soldedor.egov.ui.home

import androidx.compose.runtime.State

class EmailOtpLoadingEffect(
    private val owner: HomeFragment,
    private val uiState: State<HomeUiState>
) {
        operator fun invoke() {
            owner.getProgressDialog().setLoading(uiState.value.isLoadingEmailOtp)
    }
}
