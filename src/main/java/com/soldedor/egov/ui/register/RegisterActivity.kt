/*
 * Runs a Compose registration screen backed by RegisterViewModel. onCreate fills the email field
 * from the session, tells the view model the screen opened, then collects uiState and reacts to
 * its loading, success and error values. On success the entered names and email go as extras to
 * RegisterEmailOtpActivity; on error an alert shows. In both cases onRegistered is called and the
 * loading dialog is turned off. The back and login actions clear AppStateManager state and finish
 * this activity.
 */
package com.soldedor.egov.ui.register

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.soldedor.egov.ui.login.LoginNumberActivity
import com.soldedor.egov.ui.register.emailotp.RegisterEmailOtpActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.ui.webview.WebViewActivity
import base.BaseActivity
import com.soldedor.egov.util.extension.hideKeyboard
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.soldedor.egov.util.manager.AppStateManager
import com.soldedor.egov.util.manager.SecurityManager

class RegisterActivity : BaseActivity() {

    /**
     * viewModels() scopes the view model to this activity, so its state outlives configuration
     * changes.
     */
    val registerViewModel: RegisterViewModel by viewModels()

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // System back does the same steps as onBackClick, so both ways out leave the same cleared
        // state.
        AppStateManager.clearState()
        hideKeyboard()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContent, so the first collected uiState already holds the session email.
        registerViewModel.onFieldChanged(Field.EMAIL_ADDRESS, sessionManager().getEmailAddress())
        registerViewModel.onScreenOpened()

        setContent {
            val uiState by registerViewModel.uiState.collectAsState()

            // Keyed on isLoading, so this reruns on each flip of the flag and mirrors it onto the
            // shared loading dialog.
            LaunchedEffect(uiState.isLoading) {
                loadingDialog.setLoading(uiState.isLoading)
            }

            // The effect also restarts when isSuccess turns false, and the if skips that run.
            LaunchedEffect(uiState.isSuccess) {
                if (uiState.isSuccess) {
                    val intent = Intent(this@RegisterActivity, RegisterEmailOtpActivity::class.java)
                    // The receiving screen can read these values only under these exact key
                    // strings.
                    intent.putExtra("RegisterEmailOtpActivity.EXTRA_FIRST_NAME", uiState.firstName)
                    intent.putExtra("RegisterEmailOtpActivity.EXTRA_SUFFIX", uiState.suffix)
                    intent.putExtra(
                        "RegisterEmailOtpActivity.EXTRA_MIDDLE_NAME",
                        uiState.middleName
                    )
                    intent.putExtra("RegisterEmailOtpActivity.EXTRA_LAST_NAME", uiState.lastName)
                    intent.putExtra(
                        "RegisterEmailOtpActivity.EXTRA_EMAIL_ADDRESS",
                        uiState.emailAddress
                    )
                    startActivity(intent)
                    // onRegistered is called after navigating, and the dialog is forced off here
                    // rather than left to the isLoading effect.
                    registerViewModel.onRegistered()
                    loadingDialog.setLoading(false)
                }
            }

            // A null message does nothing. Because LaunchedEffect restarts only when its key
            // changes, the same message arriving twice in a row does not show a second alert.
            LaunchedEffect(uiState.errorMessage) {
                uiState.errorMessage?.let { errorMessage ->
                    this@RegisterActivity.showMaterialAlertDialog(body = errorMessage)
                    registerViewModel.onRegistered()
                    loadingDialog.setLoading(false)
                }
            }

            AppTheme {
                // Field edits go straight to the view model, and the other callbacks are this
                // activity's click handlers.
                RegisterContent(
                    uiState = uiState,
                    onFieldChanged = registerViewModel.onFieldChanged,
                    onBackClick = ::onBackClick,
                    onTermsAndConditionsClick = ::onTermsAndConditionsClick,
                    onPrivacyPolicyClick = ::onPrivacyPolicyClick,
                    onNextClick = ::onNextClick,
                    onLoginClick = ::onLoginClick
                )
            }
        }
    }

    private fun onBackClick() {
        AppStateManager.clearState()
        hideKeyboard()
        finish()
    }

    private fun onTermsAndConditionsClick() {
        hideKeyboard()

        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("WebViewActivity.EXTRA_TITLE", "Terms and Conditions")
        intent.putExtra("WebViewActivity.EXTRA_DESCRIPTION", "")
        // The page address is the environment's coreHostUrl plus a path: with host H it becomes
        // H/terms.
        intent.putExtra(
            "WebViewActivity.EXTRA_REDIRECT_URL",
            "${SecurityManager.getEnvironmentProperties().coreHostUrl}/terms"
        )
        intent.putExtra("WebViewActivity.EXTRA_LOGO_URL", "")
        intent.putExtra("WebViewActivity.EXTRA_WITH_SSO", 1)
        intent.putExtra("WebViewActivity.EXTRA_IS_FROM_SSO_PAGE", false)
        intent.putExtra("WebViewActivity.EXTRA_ENABLE_FULL_SCREEN", false)
        startActivity(intent)
    }

    private fun onPrivacyPolicyClick() {
        hideKeyboard()

        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("WebViewActivity.EXTRA_TITLE", "Privacy Notice")
        intent.putExtra("WebViewActivity.EXTRA_DESCRIPTION", "")
        // Same launch as the terms page, with the /privacy path and a different title.
        intent.putExtra(
            "WebViewActivity.EXTRA_REDIRECT_URL",
            "${SecurityManager.getEnvironmentProperties().coreHostUrl}/privacy"
        )
        intent.putExtra("WebViewActivity.EXTRA_LOGO_URL", "")
        intent.putExtra("WebViewActivity.EXTRA_WITH_SSO", 1)
        intent.putExtra("WebViewActivity.EXTRA_IS_FROM_SSO_PAGE", false)
        intent.putExtra("WebViewActivity.EXTRA_ENABLE_FULL_SCREEN", false)
        startActivity(intent)
    }

    private fun onNextClick() {
        // The keyboard is hidden before onNext starts any loading or navigation.
        hideKeyboard()
        registerViewModel.onNext()
    }

    private fun onLoginClick() {
        // The login screen is started before this one finishes, so the back stack is never left
        // without a screen.
        startActivity(Intent(this, LoginNumberActivity::class.java))
        AppStateManager.clearState()
        hideKeyboard()
        finish()
    }
}
