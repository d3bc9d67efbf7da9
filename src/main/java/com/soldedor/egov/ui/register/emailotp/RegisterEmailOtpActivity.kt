/*
 * This screen takes the registrant's name parts and email address from the launching intent, puts
 * them into the view model, and starts the code countdown once. It then renders the view model's
 * state with Compose. Effects keyed on single state fields open the loading dialog, restart the
 * countdown after a resend, or show an error. Once the code is confirmed, it passes the same data
 * on to the mobile-number step. Each handled event is followed by resetEvents, so the same flag
 * can fire again later.
 */
package com.soldedor.egov.ui.register.emailotp

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import base.BaseActivity
import com.soldedor.egov.ui.register.mobile.RegisterMobileActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.hideKeyboard
import com.soldedor.egov.util.extension.showMaterialAlertDialog

class RegisterEmailOtpActivity : BaseActivity() {
    val viewModel: RegisterEmailOtpViewModel by viewModels()

    companion object {
        // Intent keys the previous step must use for the name parts and the email address.
        const val EXTRA_FIRST_NAME = "RegisterEmailOtpActivity.EXTRA_FIRST_NAME"
        const val EXTRA_SUFFIX = "RegisterEmailOtpActivity.EXTRA_SUFFIX"
        const val EXTRA_MIDDLE_NAME = "RegisterEmailOtpActivity.EXTRA_MIDDLE_NAME"
        const val EXTRA_LAST_NAME = "RegisterEmailOtpActivity.EXTRA_LAST_NAME"
        const val EXTRA_EMAIL_ADDRESS = "RegisterEmailOtpActivity.EXTRA_EMAIL_ADDRESS"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string, so the view model never receives null.
        viewModel.onFirstNameChange(intent.getStringExtra(EXTRA_FIRST_NAME) ?: "")
        viewModel.onSuffixChange(intent.getStringExtra(EXTRA_SUFFIX) ?: "")
        viewModel.onMiddleNameChange(intent.getStringExtra(EXTRA_MIDDLE_NAME) ?: "")
        viewModel.onLastNameChange(intent.getStringExtra(EXTRA_LAST_NAME) ?: "")
        viewModel.onEmailAddressChange(intent.getStringExtra(EXTRA_EMAIL_ADDRESS) ?: "")

        // Only while the view model has run no countdown yet; on recreation, for example after
        // rotation, the retained view model keeps the running timer (or the resend button it
        // ended with), while a view model made anew after the process ended starts one.
        if (viewModel.uiState.value.otpTimer.isEmpty() && !viewModel.uiState.value.isShowResendCode) {
            viewModel.startOtpTimer()
        }

        setContent {
            val uiState by viewModel.uiState.collectAsState()

            // This runs each time isLoading changes, and the loading dialog follows it.
            LaunchedEffect(uiState.isLoading) {
                loadingDialog.setLoading(uiState.isLoading)
            }

            // Clearing the flag through resetEvents lets a later successful resend flip it back to
            // true and run this effect again.
            LaunchedEffect(uiState.isSuccessResendOtp) {
                if (uiState.isSuccessResendOtp) {
                    viewModel.startOtpTimer()
                    viewModel.resetEvents()
                }
            }

            LaunchedEffect(uiState.isSuccessConfirmOtp) {
                if (uiState.isSuccessConfirmOtp) {
                    // The next screen receives the names and email as the view model now holds
                    // them, not as they arrived in the intent.
                    startActivity(Intent(this@RegisterEmailOtpActivity, RegisterMobileActivity::class.java).apply {
                        putExtra("RegisterMobileActivity.EXTRA_FIRST_NAME", uiState.firstName)
                        putExtra("RegisterMobileActivity.EXTRA_SUFFIX", uiState.suffix)
                        putExtra("RegisterMobileActivity.EXTRA_MIDDLE_NAME", uiState.middleName)
                        putExtra("RegisterMobileActivity.EXTRA_LAST_NAME", uiState.lastName)
                        putExtra("RegisterMobileActivity.EXTRA_EMAIL_ADDRESS", uiState.emailAddress)
                    })
                    // Finishing removes this screen, so going back from the mobile step skips the
                    // code entry.
                    finish()
                    viewModel.resetEvents()
                }
            }

            // Resetting the message to null means a repeat of the same text still changes the key
            // and shows the dialog again.
            LaunchedEffect(uiState.errorMessage) {
                uiState.errorMessage?.let { errorMessage ->
                    showMaterialAlertDialog(
                        body = errorMessage
                    )

                    viewModel.resetEvents()
                }
            }

            AppTheme {
                // The arguments are positional: code-field focus, the code field, confirm, resend,
                // back, and a handler that only hides the keyboard.
                RegisterEmailOtpContent(
                    uiState,
                    // Focusing a code field needs no extra handling here
                    { _ -> },
                    viewModel.emailOtp,
                    {
                        hideKeyboard()
                        viewModel.confirmEmailOtp()
                    },
                    {
                        hideKeyboard()
                        viewModel.sendEmailOtp()
                    },
                    {
                        // Back closes this screen without confirming, returning to the screen that
                        // started it.
                        hideKeyboard()
                        finish()
                    },
                    { hideKeyboard() }
                )
            }
        }
    }
}
