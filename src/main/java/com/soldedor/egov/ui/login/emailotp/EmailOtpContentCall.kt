/*
 * Holds the email OTP screen's state and six callbacks, so that invoking the object from a
 * composable renders LoginEmailOtpContent with them.
 */
package com.soldedor.egov.ui.login.emailotp

import android.widget.EditText
import androidx.compose.runtime.Composable

class EmailOtpContentCall(
    private val uiState: LoginEmailOtpUiState,
    private val onEmailCode: (EditText) -> Unit,
    private val onTextChanged: (String) -> Unit,
    private val onOtpConfirm: () -> Unit,
    private val onOtpReSend: () -> Unit,
    private val onNavigateBack: () -> Unit,
    private val onHideKeyboard: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so this order has to follow LoginEmailOtpContent's
        // parameter order.
        LoginEmailOtpContent(
            uiState,
            onEmailCode,
            onTextChanged,
            onOtpConfirm,
            onOtpReSend,
            onNavigateBack,
            onHideKeyboard
        )
    }
}
