/*
 * Asks the user to re-enter their PIN and reports the outcome to the calling activity through
 * setResult. The launching intent supplies a message for the view model, a flag passed to the
 * screen as forgotMpinDisabled, and an is_checked value that is returned with the result. Compose
 * collects the view model state, and separate LaunchedEffects react to loading, success and error.
 * Success and back press both finish with is_verified and is_checked extras, while the forgot-PIN
 * action opens an OTP screen chosen from the session's mobile number or email.
 */
package com.soldedor.egov.ui.checkpin

import com.soldedor.egov.util.extension.isLocalMobileNumber

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import base.BaseActivity
import com.soldedor.egov.ui.forgotpin.ForgotPinOtpActivity
import com.soldedor.egov.ui.forgotpin.emailotp.ForgotPinEmailOtpActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import android.os.Bundle

class CheckPinActivity : BaseActivity() {

    private val viewModel: CheckPinViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras fall back to an empty string and false, so the screen still opens when
        // launched without a bundle.
        val message = intent.extras?.getString("message", "") ?: ""
        val forgotMpinDisabled = intent.extras?.getBoolean("forgot_mpin_disabled", false) ?: false
        val isChecked = intent.extras?.getBoolean("is_checked", false) ?: false

        // The message is pushed into the view model before setContent, so the first collected
        // state already holds it.
        viewModel.onTextChanged(message, Field.MESSAGE)

        setContent {

            val state by viewModel.state.collectAsState()

            // Keyed on isLoading, so the shared loadingDialog is toggled only when that flag
            // changes.
            LaunchedEffect(state.isLoading) {
                loadingDialog.setLoading(state.isLoading)
            }

            LaunchedEffect(state.successMessage) {
                // An empty success message returns RESULT_OK at once. A non-empty one is shown in
                // a dialog, and the result is set only when its positive button is pressed.
                state.successMessage?.let { successMessage ->
                    if (successMessage.isNullOrEmpty()) {
                        Intent().also { data ->
                            data.putExtra("is_verified", true)
                            data.putExtra("is_checked", isChecked)

                            setResult(Activity.RESULT_OK, data)
                            finish()
                        }
                    } else {
                        val context = this@CheckPinActivity
                        context.showMaterialAlertDialog(
                            body = successMessage,
                            positiveCallback = {
                                Intent().also { data ->
                                    data.putExtra("is_verified", true)
                                    data.putExtra("is_checked", isChecked)
                                    setResult(Activity.RESULT_OK, data)
                                    finish()
                                }
                            }
                        )
                    }
                    // Resetting clears successMessage so the effect does not repeat for the same
                    // value. It runs right after the dialog is shown, not after it is dismissed.
                    viewModel.onResetState.invoke()
                }
            }

            LaunchedEffect(state.errorMessage) {
                state.errorMessage?.let { errorMessage ->
                    val context = this@CheckPinActivity
                    context.showMaterialAlertDialog(
                        body = errorMessage
                    )
                    // Errors only show a dialog and reset the state; the activity stays open for
                    // another attempt.
                    viewModel.onResetState.invoke()
                }
            }

            AppTheme {
                CheckPinScreen(
                    forgotMpinDisabled = forgotMpinDisabled,
                    onBackClick = { onBackPressed() },
                    onTextChanged = viewModel.onTextChanged,
                    checkPIN = viewModel.onCheckPin
                ) {
                    // A non-blank mobile number takes priority. Local numbers open the SMS OTP
                    // screen, and other numbers open the email OTP screen with the stored email.
                    // The email is checked only when the mobile is blank, and if both are blank
                    // nothing starts.
                    if (sessionManager().getMobileNo().isNotBlank()) {
                        if (sessionManager().getMobileNo().isLocalMobileNumber()) {
                            Intent(this@CheckPinActivity, ForgotPinOtpActivity::class.java).also { data ->
                                data.putExtra("ForgotPinOtpActivity.EXTRA_MOBILE_NO", sessionManager().getMobileNo())
                                startActivity(data)
                            }
                        } else {
                            Intent(this@CheckPinActivity, ForgotPinEmailOtpActivity::class.java).also { data ->
                                data.putExtra("LoginEmailOtpActivity.EXTRA_EMAIL_ADDRESS", sessionManager().getEmailAddress())
                                startActivity(data)
                            }
                        }
                    } else if (sessionManager().getEmailAddress().isNotBlank()) {
                        Intent(this@CheckPinActivity, ForgotPinEmailOtpActivity::class.java).also { data ->
                            data.putExtra("LoginEmailOtpActivity.EXTRA_EMAIL_ADDRESS", sessionManager().getEmailAddress())
                            startActivity(data)
                        }
                    }
                }
            }
        }
    }

    /**
     * Back still returns RESULT_OK, but with is_verified false and is_checked inverted. For
     * example, launching with is_checked true returns false.
     */
    override fun onBackPressed() {
        val isChecked = intent.extras?.getBoolean("is_checked", false) ?: false

        Intent().also { data ->
            data.putExtra("is_verified", false)
            data.putExtra("is_checked", !isChecked)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
