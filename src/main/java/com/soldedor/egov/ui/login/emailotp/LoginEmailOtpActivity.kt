/*
 * Runs the login step where the user confirms a one-time code sent to their email. onCreate gives
 * the email extra to the view model and starts the countdown. The Compose content sends user
 * actions back through view model callbacks. Three LaunchedEffects watch uiState: a success opens
 * biometrics and closes this screen, a resend success clears the field and restarts the timer, and
 * an error shows a dialog. Each effect then calls onResetState, so every message is handled once.
 */
package com.soldedor.egov.ui.login.emailotp

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import base.BaseActivity
import com.soldedor.egov.ui.biometrics.BiometricsActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.hideKeyboard
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import io.setupWindow

class LoginEmailOtpActivity : BaseActivity() {

    private val viewModel: LoginEmailOtpViewModel by viewModels()

    /**
     * LoginEmailOtpContent sets this through its otpInput callback. It stays null until then, so
     * every clear uses a safe call.
     */
    private var otpInput : EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setupWindow()
        // If the extra is missing, the view model gets an empty string instead of null.
        viewModel.onEmailAddress(intent.getStringExtra("LoginEmailOtpActivity.EXTRA_EMAIL_ADDRESS") ?: "")
        setContent {
            val uiState by viewModel.uiState.collectAsState()
            // Keyed on isLoading, so the shared loading dialog changes only when the flag flips.
            LaunchedEffect(uiState.isLoading) { loadingDialog.setLoading(uiState.isLoading) }
            LaunchedEffect(uiState.successMessage) {
                if (uiState.successMessage != null) {
                    // Passes on the email and no-PIN extras this screen received. The no-PIN flag
                    // falls back to false when it is absent.
                    val intent = Intent(this@LoginEmailOtpActivity, BiometricsActivity::class.java).apply {
                        putExtra("BiometricsActivity.EXTRA_MOBILE_NUMBER", "")
                        putExtra(
                            "BiometricsActivity.EXTRA_EMAIL_ADDRESS",
                            this@LoginEmailOtpActivity.intent.getStringExtra("LoginEmailOtpActivity.EXTRA_EMAIL_ADDRESS")
                        )
                        putExtra(
                            "BiometricsActivity.EXTRA_HAS_NO_PIN",
                            this@LoginEmailOtpActivity.intent.getBooleanExtra("LoginEmailOtpActivity.EXTRA_HAS_NO_PIN", false)
                        )
                        putExtra(
                            "BiometricsActivity.EXTRA_HAS_NO_PIN",
                            this@LoginEmailOtpActivity.intent.getBooleanExtra("LoginEmailOtpActivity.EXTRA_HAS_NO_PIN", false)
                        )
                    }

                    startActivity(intent)
                    finish()

                    // Nulling the message re-runs this effect, but the null check then skips it.
                    viewModel.onResetState()
                }
            }
            LaunchedEffect(uiState.successResendOtpMessage) {
                if (uiState.successResendOtpMessage != null) {
                    otpInput?.setText("")
                    viewModel.onOtpStartTimer()
                    viewModel.onResetState()
                }
            }
            LaunchedEffect(uiState.errorMessage) {
                if (uiState.errorMessage != null) {
                    // The positive callback empties the code field, so the retry starts blank.
                    showMaterialAlertDialog(
                        body = uiState.errorMessage!!,
                        positiveCallback = { otpInput?.setText("") },
                        cancelable = false
                    )
                    viewModel.onResetState()
                }
            }
            AppTheme {
                LoginEmailOtpContent(
                    uiState = uiState,
                    otpInput = { otpInput = it },
                    onTextChanged = viewModel.onTextChanged,
                    onEmailOtpConfirm = viewModel.onEmailOtpConfirm,
                    onEmailOtpSend = viewModel.onEmailOtpSend,
                    onNavigateBack = { finish() },
                    onEmptyClicked = { this@LoginEmailOtpActivity.hideKeyboard() },
                )
            }
        }
        // Runs on every onCreate, including recreation, after the content is set.
        viewModel.onOtpStartTimer()
    }
}
