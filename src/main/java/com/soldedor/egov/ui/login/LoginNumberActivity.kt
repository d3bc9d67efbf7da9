/*
 * Login entry screen that lets a user start sign-in by e-mail or mobile number. On creation it
 * wipes locally stored data, hosts the data-binding layout inside Compose content, and collects
 * the view model's state flow. A credential-detail result triggers an OTP request. Each later
 * state opens the email OTP, mobile OTP or registration screen, carrying the PIN flag from the
 * saved credential detail. Intent extras set by callers drive a one-time session-timeout dialog
 * and a switch to mobile-number mode on resume.
 */
package com.soldedor.egov.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import common.CountryChangeListener
import common.MobileNoTextWatcher
import com.soldedor.egov.data.model.CountryDetail
import com.soldedor.egov.data.model.login.request.LoginEmailAddressSendOtpForm
import com.soldedor.egov.data.model.login.request.LoginMobileNumberSendOtpForm
import com.soldedor.egov.data.model.login.response.CheckCredentialDetailData
import com.soldedor.egov.ui.login.emailotp.LoginEmailOtpActivity
import com.soldedor.egov.ui.otp.OtpActivity
import com.soldedor.egov.ui.register.RegisterActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.soldedor.egov.util.manager.AppStateManager
import com.soldedor.egov.util.manager.SecurityManager
import com.soldedor.egov.util.helper.DeviceInfo
import app.binding.LoginNumberBinding as ActivityLoginNumberBinding
import egov.app.R
import androidx.activity.enableEdgeToEdge
import json.JsonHelper
import kotlinx.coroutines.launch

class LoginNumberActivity : BaseActivity() {
    val viewModel by viewModels<LoginNumberViewModel>()
    /**
     * Set only by the FetchCredentialDetail state and read later by the Submitted and Idle
     * branches. It stays null until the first fetch arrives.
     */
    private var credentialDetail : CheckCredentialDetailData? = null
    lateinit var binding: ActivityLoginNumberBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // The binding is inflated without a parent and handed to LoginNumberContent. Setting the
        // lifecycle owner lets LiveData expressions in the layout refresh.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_login_number, null, false)
        binding.lifecycleOwner = this

        // The layout gets a ClickHandler whose only member exposes this activity.
        binding.setHost(ClickHandler())

        // Wipe any locally stored data before a new login
        try {
            // Both steps share one try block, so an exception from clearAllTables also skips the
            // database file deletion.
            AppStateManager.appDatabase.clearAllTables()
            deleteDatabase(SecurityManager.getInstance().databaseName ?: "")
        } catch (ignored: Exception) {
            // Failures while clearing local data are ignored
        }

        setContent {
            AppTheme {
                LoginNumberContent(
                    binding = binding
                )
            }
        }

        // Collection runs for the lifecycleScope's lifetime, so states that arrive while the
        // activity is stopped still trigger their dialogs, navigation and preference writes.
        lifecycleScope.launch {
            viewModel.state.collect {
                when (it) {
                    is LoginNumberState.Error -> {
                        showMaterialAlertDialog(
                            body = it.message
                        )
                    }
                    is LoginNumberState.FetchCredentialDetail -> {
                        // Kept for the follow-up navigation states, which read hasPin from it.
                        credentialDetail = it.data
                        // A non-empty email field selects the e-mail OTP request. Otherwise the
                        // mobile number is sent with the picker's prefix, such as "+1".
                        if (binding.txtEmail.text.toString().isNotEmpty()) {
                            viewModel.loginEmailAddressSendOtp(
                                LoginEmailAddressSendOtpForm(
                                    email = binding.txtEmail.text.toString().trim(),
                                    deviceInformation = DeviceInfo.deviceInformation(),
                                    deviceId = DeviceInfo.deviceId()
                                )
                            )
                        } else {
                            viewModel.loginMobileNumberSendOtp(
                                LoginMobileNumberSendOtpForm(
                                    mobile = binding.mobileNoField.text.toString().trim(),
                                    deviceInformation = DeviceInfo.deviceInformation(),
                                    deviceId = DeviceInfo.deviceId(),
                                    mobilePrefix = binding.pickerCountryCode.selectedCountryCodeWithPlus
                                )
                            )
                        }
                    }
                    is LoginNumberState.HasLoading -> {
                        loadingDialog.setLoading(it.isLoading)
                    }
                    LoginNumberState.Submitted -> {
                        startActivity(
                            Intent(this@LoginNumberActivity, LoginEmailOtpActivity::class.java).apply {
                                putExtra("LoginEmailOtpActivity.EXTRA_EMAIL_ADDRESS", binding.txtEmail.text.toString())
                                // True only when a credential detail exists and its hasPin is
                                // false. A null detail yields false.
                                putExtra("LoginEmailOtpActivity.EXTRA_HAS_NO_PIN", credentialDetail?.hasPin == false)
                                // Remember the e-mail address used for the OTP login
                                val editor = sessionManager().preferences.edit()
                                editor.putString("SessionManager.KEY_EMAIL_ADDRESS", binding.txtEmail.text.toString())
                                editor.apply()
                            }
                        )
                    }
                    LoginNumberState.Idle -> {
                        startActivity(
                            Intent(this@LoginNumberActivity, OtpActivity::class.java).apply {
                                putExtra("OtpActivity.EXTRA_MOBILE_NUMBER", binding.mobileNoField.text.toString())
                                // Same rule as the e-mail path: only a non-null detail with hasPin
                                // false sends true.
                                putExtra("OtpActivity.EXTRA_HAS_NO_PIN", credentialDetail?.hasPin == false)
                                sessionManager().setUsername(binding.mobileNoField.text.toString())
                            }
                        )
                    }
                    LoginNumberState.Dismissed -> {
                        // The picker's current country is saved as JSON before registration, so
                        // the register screen can read it back from the session.
                        sessionManager().setCountryDetail(
                            CountryDetail(
                                binding.pickerCountryCode.selectedCountryCode,
                                binding.pickerCountryCode.selectedCountryNameCode,
                                binding.pickerCountryCode.selectedCountryName,
                                binding.pickerCountryCode.selectedCountryCodeAsInt,
                                binding.pickerCountryCode.selectedCountryEnglishName,
                                binding.pickerCountryCode.selectedCountryCodeWithPlus
                            ).let { JsonHelper.gson.toJson(it) }
                        )

                        // The identifier is stored through both setUserName and setUsername in
                        // each branch. Both branches then open RegisterActivity.
                        if (binding.txtEmail.text.toString().isNotEmpty()) {
                            sessionManager().setUserName(binding.txtEmail.text.toString())
                            sessionManager().setUsername(binding.txtEmail.text.toString())
                            startActivity(Intent(this@LoginNumberActivity, RegisterActivity::class.java))
                        } else {
                            sessionManager().setUserName(binding.mobileNoField.text.toString())
                            sessionManager().setUsername(binding.mobileNoField.text.toString())
                            startActivity(Intent(this@LoginNumberActivity, RegisterActivity::class.java))
                        }
                    }
                }
            }
        }

        // Both listeners receive the binding, so they work on the same views that the state
        // handlers read.
        binding.mobileNoField.addTextChangedListener(MobileNoTextWatcher(binding))
        binding.pickerCountryCode.setOnCountryChangeListener(CountryChangeListener(binding, this))
    }

    override fun onPause() {
        super.onPause()
        // Removing the timeout extras here keeps the dialog in onResume from reappearing on every
        // later resume of this same intent.
        intent.removeExtra(EXTRA_SESSION_TIMEOUT)
        intent.removeExtra(EXTRA_SESSION_TIMEOUT_MESSAGE)
    }

    override fun onResume() {
        super.onResume()
        // The PIN flag is reset on every resume, not only on first creation.
        sessionManager().setHasPin(false)

        if (intent.getBooleanExtra(EXTRA_SESSION_TIMEOUT, false)) {
            showMaterialAlertDialog(
                title = "Session Timeout",
                body = intent.getStringExtra(EXTRA_SESSION_TIMEOUT_MESSAGE) ?: "",
                positiveText = "Close"
            )
        }

        val fromOtherPage = intent.getBooleanExtra(EXTRA_FROM_OTHER_PAGE, false)
        // Both inputs are cleared on every resume, so returning from an OTP or register screen
        // shows an empty form.
        binding.txtEmail.setText("")
        binding.mobileNoField.setText("")

        // Coming from another page switches the form to mobile number login
        if (fromOtherPage) {
            binding.ui.text = "Login via Mobile Number"
            binding.textInputLayout.visibility = View.GONE
            binding.textInputLayout1.visibility = View.VISIBLE
        }
    }

    inner class ClickHandler {
        val activity get() = this@LoginNumberActivity
    }

    companion object {
        /**
         * Extra keys that callers put on the launching intent. They are read in onResume, and the
         * two timeout keys are cleared in onPause.
         */
        const val EXTRA_SESSION_TIMEOUT = "LoginNumberActivity.EXTRA_SESSION_TIMEOUT"
        const val EXTRA_SESSION_TIMEOUT_MESSAGE = "LoginNumberActivity.EXTRA_SESSION_TIMEOUT_MESSAGE"
        const val EXTRA_FROM_OTHER_PAGE = "LoginNumberActivity.EXTRA_FROM_OTHER_PAGE"
    }
}
