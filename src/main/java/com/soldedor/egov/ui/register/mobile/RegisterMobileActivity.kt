/*
 * Drives the mobile-number step of registration by seeding the view model and rendering its
 * Compose screen. The name and email fields come from Intent extras and the mobile number from the
 * session store. A press on Next goes to the view model, whose result comes back through uiState.
 * Effects keyed on that state show the loading dialog, navigate, or show an error dialog, and each
 * handled result or error is followed by a call to onResetState.
 */
package com.soldedor.egov.ui.register.mobile

import com.soldedor.egov.ui.register.smsotp.Field

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import base.BaseActivity
import com.soldedor.egov.ui.login.LoginNumberActivity
import com.soldedor.egov.ui.pin.InitialPinActivity
import com.soldedor.egov.ui.register.smsotp.RegisterSmsOtpActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.hideKeyboard
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.soldedor.egov.util.manager.AppStateManager
import java.io.Serializable

class RegisterMobileActivity : BaseActivity() {
    /**
     * Created through viewModels(), so the same instance is kept across configuration changes and
     * is read again inside setContent through the activity reference.
     */
    val viewModel: RegisterMobileViewModel by viewModels()

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pang init lang ng value ng Intent
        viewModel.onTextChanged(Field.FIRST_NAME, intent.getStringExtra("RegisterMobileActivity.EXTRA_FIRST_NAME") ?: "")
        // These name and email fields are seeded on every onCreate, including after recreation,
        // and a missing extra becomes an empty string.
        viewModel.onTextChanged(Field.SUFFIX, intent.getStringExtra("RegisterMobileActivity.EXTRA_SUFFIX") ?: "")
        viewModel.onTextChanged(Field.MIDDLE_NAME, intent.getStringExtra("RegisterMobileActivity.EXTRA_MIDDLE_NAME") ?: "")
        viewModel.onTextChanged(Field.LAST_NAME, intent.getStringExtra("RegisterMobileActivity.EXTRA_LAST_NAME") ?: "")
        viewModel.onTextChanged(Field.EMAIL_ADDRESS, intent.getStringExtra("RegisterMobileActivity.EXTRA_EMAIL_ADDRESS") ?: "")
        // The mobile number comes from stored preferences, not the Intent. It is set only when the
        // activity is first created, so a recreation keeps the number the user typed.
        if (savedInstanceState == null) {
        viewModel.onTextChanged(Field.MOBILE_NUMBER, sessionManager().getMobileNo())
        }

        setContent {
            val activity = this@RegisterMobileActivity
            val viewModel = activity.viewModel
            val uiState by viewModel.uiState.collectAsState()

            // Restarts whenever isLoading flips, so the dialog follows each loading transition.
            LaunchedEffect(uiState.isLoading) {
                    loadingDialog.setLoading(uiState.isLoading)
            }

            // Next Screen
            LaunchedEffect(uiState.registerMobileNumberSendOtpData) {
                // Acts only once a non-null send-OTP result arrives, and does nothing on null.
                uiState.registerMobileNumberSendOtpData?.run {
                    // A null isForeign fails this check, so unknown cases take the SMS OTP path
                    // below.
                    if (isForeign == true) {
                        activity.startActivity(Intent(activity, InitialPinActivity::class.java))
                        // Finishes every activity beneath this one in the task, so Back cannot
                        // return to the registration screens after moving to PIN setup.
                        activity.finishAffinity()
                        viewModel.onResetState()
                        // Leaves the effect early so the OTP navigation below is skipped for
                        // foreign numbers.
                        return@LaunchedEffect
                    }

                    // Forwards the collected fields under the OTP screen's own extra keys, and
                    // this activity stays on the back stack.
                    activity.startActivity(Intent(activity, RegisterSmsOtpActivity::class.java).apply {
                        putExtra("RegisterSmsOtpActivity.EXTRA_FIRST_NAME", uiState.firstName)
                        putExtra("RegisterSmsOtpActivity.EXTRA_SUFFIX", uiState.suffix)
                        putExtra("RegisterSmsOtpActivity.EXTRA_MIDDLE_NAME", uiState.middleName)
                        putExtra("RegisterSmsOtpActivity.EXTRA_LAST_NAME", uiState.lastName)
                        putExtra("RegisterSmsOtpActivity.EXTRA_EMAIL_ADDRESS", uiState.emailAddress)
                        putExtra("RegisterSmsOtpActivity.EXTRA_MOBILE_NUMBER", uiState.mobileNumber)
                        // When countryDetail is not Serializable, the safe cast gives null and the
                        // extra is stored as null.
                        putExtra("RegisterSmsOtpActivity.EXTRA_COUNTRY_DETAIL", uiState.countryDetail as? Serializable)
                    })

                    viewModel.onResetState()
                }
            }

            LaunchedEffect(uiState.errorMessage) {
                uiState.errorMessage?.let {
                    // Shows the error text as the dialog body.
                    this@RegisterMobileActivity.showMaterialAlertDialog(body = it)
                    viewModel.onResetState()
                }
            }

            AppTheme {
                // The keyboard is hidden before each action, and Close and Login also clear
                // AppStateManager first. Login starts the number login screen without finishing
                // this activity.
                RegisterMobileContent(
                    uiState = uiState,
                    onTextChanged = viewModel.onTextChanged,
                    onCountryCodeChanged = {
                        activity.hideKeyboard()
                        viewModel.onCountryCodeChanged(it)
                    },
                    onClose = {
                        AppStateManager.clearState()
                        activity.hideKeyboard()
                        activity.finish()
                    },
                    onNext = {
                        activity.hideKeyboard()
                        viewModel.onNext()
                    },
                    onLogin = {
                        AppStateManager.clearState()

                        activity.hideKeyboard()
                        activity.startActivity(Intent(activity, LoginNumberActivity::class.java))
                    }
                )
            }
        }
    }
}
