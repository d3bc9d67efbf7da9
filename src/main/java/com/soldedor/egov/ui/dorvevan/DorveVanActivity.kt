/*
 * Runs a secured unlock screen for a returning user: it greets them from stored session
 * preferences, shows their masked mobile number or email, and offers PIN entry plus an optional
 * biometric prompt. onCreate builds the data binding, hands it to the Compose content and then
 * collects viewModel.state, mapping each DorveVanState to a navigation, a dialog or another
 * biometric prompt. onResume depends on the identifier text written in onCreate, because an empty
 * identifier sends the user back to the login screen. A biometric success calls login, or
 * dorveVanOfflineMode when the device is offline on Android 10 or later and offline mode has been
 * activated.
 */
package com.soldedor.egov.ui.dorvevan

import listeners.ScreenClickListener
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.lifecycleScope
import dorvevan.DorveVanActivityBase
import com.soldedor.egov.data.database.local.entity.ThemeEntity
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineActivity
import com.soldedor.egov.ui.forgotpin.ForgotPinOtpActivity
import com.soldedor.egov.ui.forgotpin.emailotp.ForgotPinEmailOtpActivity
import com.soldedor.egov.ui.login.LoginNumberActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.dialog.show
import com.soldedor.egov.util.extension.capitalizeWords
import com.soldedor.egov.util.extension.hasNetworkConnection
import com.soldedor.egov.util.extension.hideKeyboard
import com.soldedor.egov.util.extension.isAndroid10OrLater
import com.soldedor.egov.util.extension.isLocalMobileNumber
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.soldedor.egov.util.extension.toMaskedEmail
import com.soldedor.egov.util.extension.toMaskedMobileNumber
import com.soldedor.egov.util.manager.AppStateManager
import com.soldedor.egov.util.helper.DeviceInfo
import com.google.gson.reflect.TypeToken
import app.binding.DorveVanBinding
import egov.app.R
import json.JsonHelper
import helpers.showBiometricPrompt
import image.applyLoginTheme
import io.applyWindowInsets
import kotlinx.coroutines.launch
import ui.helpers.UiHelper.Companion.applyActivityStatusBar

class DorveVanActivity : DorveVanActivityBase() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Obtained through viewModels, so the same DorveVanViewModel instance survives configuration
     * changes while this activity is alive.
     */
    val viewModel by viewModels<DorveVanViewModel>()
    /**
     * Assigned in onCreate and read in onResume and the state collector, so the activity lifecycle
     * makes sure it is initialised before any use.
     */
    lateinit var binding: DorveVanBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyActivityStatusBar()
        applyWindowInsets(window = window)
        // Secure mode: the PIN screen can't be captured.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        binding = DorveVanBinding.inflate(layoutInflater)
        // Setting a lifecycle owner lets LiveData expressions in the binding layout update while
        // this activity is active.
        binding.lifecycleOwner = this
        binding.presenter = sessionManager()
        binding.viewModel = viewModel

        setContent { AppTheme { DorveVanContent(binding = binding) } }

        // A basic account always sees the plain greeting and never its name. Other accounts see
        // the stored name through capitalizeWords when it is not blank. A null stored name becomes
        // an empty string through the elvis, so it also falls back to "Welcome back!".
        val isBasicAccount =
            sessionManager().preferences.getBoolean("SessionManager.KEY_IS_BASIC_ACCOUNT", false)
        val fullName =
            sessionManager().preferences.getString("SessionManager.KEY_USER_NAME", "") ?: ""
        binding.welcomeBack.text =
            if (isBasicAccount) "Welcome back!"
            else {
                if (fullName.isNotBlank()) "Welcome back, ${fullName.capitalizeWords()}"
                else "Welcome back!"
            }

        // Mobile number wins over email. If neither is filled in, the title stays empty and
        // onResume acts on that.
        var identifier = ""
        if (sessionManager().getMobileNo().isNotBlank())
            identifier = sessionManager().getMobileNo().toMaskedMobileNumber(
                sessionManager().getCountryDetail().selectedCountryCodeWithPlus
            )
        else if (sessionManager().getEmailAddress().isNotBlank()) identifier = sessionManager().getEmailAddress().toMaskedEmail()
        binding.txtMobileNumber.text = identifier

        // The collector runs in lifecycleScope without repeatOnLifecycle. It therefore keeps
        // collecting while the activity is stopped and is cancelled only when the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.state.collect {
                when (it) {
                    is DorveVanState.Error ->
                        this@DorveVanActivity.showMaterialAlertDialog(
                            body = it.message,
                            positiveCallback = { binding.otpField.setText("") }
                        )
                    is DorveVanState.HasLoading -> loadingDialog.setLoading(it.isLoading)
                    // Idle opens the dashboard. finishAffinity removes this screen and the rest of
                    // the task below it, so Back cannot return to the PIN screen.
                    DorveVanState.Idle -> {
                        val intent = Intent(
                            this@DorveVanActivity,
                            SuperDashboardActivity::class.java
                        )
                        startActivity(intent)
                        finishAffinity()
                    }
                    // Loading starts the forgot-PIN OTP flow. With neither a stored mobile number
                    // nor a stored email, no branch matches and nothing happens.
                    DorveVanState.Loading -> {
                        if (sessionManager().getMobileNo().isNotEmpty()) {
                            // Only local mobile numbers get the SMS OTP flow. Any other stored
                            // number falls through to the email OTP flow with the stored email.
                            if (sessionManager().getMobileNo().isLocalMobileNumber()) {
                                val intent =
                                    Intent(this@DorveVanActivity, ForgotPinOtpActivity::class.java)
                                intent.putExtra(
                                    "ForgotPinOtpActivity.EXTRA_MOBILE_NO",
                                    sessionManager().getMobileNo()
                                )
                                startActivity(intent)
                            } else {
                                val intent = Intent(
                                    this@DorveVanActivity,
                                    ForgotPinEmailOtpActivity::class.java
                                )
                                intent.putExtra(
                                    "LoginEmailOtpActivity.EXTRA_EMAIL_ADDRESS",
                                    sessionManager().getEmailAddress()
                                )
                                startActivity(intent)
                            }
                        } else if (sessionManager().getEmailAddress().isNotEmpty()) {
                            val intent = Intent(
                                this@DorveVanActivity,
                                ForgotPinEmailOtpActivity::class.java
                            )
                            intent.putExtra(
                                "LoginEmailOtpActivity.EXTRA_EMAIL_ADDRESS",
                                sessionManager().getEmailAddress()
                            )
                            startActivity(intent)
                        }
                    }
                    // Completed2 sends the user to mobile-number login and clears the task.
                    DorveVanState.Completed2 -> {
                        val intent = Intent(
                            this@DorveVanActivity,
                            LoginNumberActivity::class.java
                        )
                        startActivity(intent)
                        finishAffinity()
                    }
                    // Verified opens the offline digital ID screen and clears the task.
                    DorveVanState.Verified -> {
                        val intent = Intent(
                            this@DorveVanActivity,
                            DigitalIdOfflineActivity::class.java
                        )
                        startActivity(intent)
                        finishAffinity()
                    }
                    is DorveVanState.SessionTimeoutError -> {
                        // The timeout flag and the view model's message are passed as extras, so
                        // the login screen can tell why the session ended.
                        val intent = Intent(this@DorveVanActivity, LoginNumberActivity::class.java)
                        intent.putExtra("LoginNumberActivity.EXTRA_SESSION_TIMEOUT", true)
                        intent.putExtra(
                            "LoginNumberActivity.EXTRA_SESSION_TIMEOUT_MESSAGE",
                            it.message
                        )
                        startActivity(intent)
                        finishAffinity()
                    }
                    // Locked shows the biometric prompt again, using the same success and error
                    // handling as onResume.
                    DorveVanState.Locked -> showBiometric()
                    // logout runs only when the user confirms with Yes. Choosing No leaves the
                    // session as it is.
                    DorveVanState.LoggedOut -> show(
                        this@DorveVanActivity,
                        iconResId = R.drawable.ic_information_circle,
                        title = "Logout Confirmation",
                        message = "Are you sure you want to logout?",
                        positive = "Yes",
                        negative = "No",
                        positiveAction = { viewModel.logout() }
                    )
                }
            }
        }

        // A completed PIN entry is handed to PinCompleteListener, which receives this activity.
        binding.otpField.setOnPinEnteredListener(PinCompleteListener(this))
        // The clear button uses ScreenClickListener, which gets this activity and the value 2.
        binding.btnClear.setOnClickListener(
            ScreenClickListener(
                this,
                2
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // toString never returns null, so this only checks whether onCreate found no mobile number
        // and no email. In that case the app state is cleared and the user restarts at
        // mobile-number login.
        if (binding.txtMobileNumber.text.toString().isNullOrEmpty()) {
            AppStateManager.clearState()
            val intent = Intent(this, LoginNumberActivity::class.java)
            startActivity(intent)
            finishAffinity()
        } else {
            val biometricManager = BiometricManager.from(this)
            // The biometric card is shown only when weak biometrics can authenticate and the user
            // has enabled biometrics. The prompt then opens on every resume, including a return
            // from another app.
            if (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS) {
                if (sessionManager().isBiometricEnabled()) {
                    binding.cardView.visibility = View.VISIBLE
                    showBiometric()
                } else binding.cardView.visibility = View.GONE
            } else binding.cardView.visibility = View.GONE

            // The theme arrives as a JSON string extra. If the extras lack "theme_entity", Gson
            // parses the null string to null, and imageView3 is shown just as when there are no
            // extras at all.
            val extras = intent.extras
            if (extras != null) {
                val entity = JsonHelper.gson.fromJson<ThemeEntity?>(
                    extras.getString("theme_entity"),
                    object : TypeToken<ThemeEntity?>() {}.type
                )
                entity?.let { binding.imageView4.applyLoginTheme(it.loginTheme) }
                    ?: run { binding.imageView3.visibility = View.VISIBLE }
            } else binding.imageView3.visibility = View.VISIBLE

            // Without a connection, offline mode only shows the status banner
            if (isAndroid10OrLater() && !hasNetworkConnection()) {
                // This block applies only on Android 10 or later with no network and offline mode
                // activated. It shows the status container and hides imageView0,
                // linearLayoutCompat and buttonTwo, while the rest of the screen stays as before.
                if (sessionManager().preferences.getBoolean(
                        "SessionManager.KEY_HAS_ACTIVATED_OFFLINE_MODE",
                        false
                    )
                ) {
                    // The status bar styling is applied again here after onCreate, at the same
                    // time as the offline status container is shown.
                    applyActivityStatusBar()
                    binding.statusContainer.visibility = View.VISIBLE
                    binding.imageView0.visibility = View.GONE
                    binding.linearLayoutCompat.visibility = View.GONE
                    binding.buttonTwo.visibility = View.GONE
                }
            }
        }
    }

    /**
     * super is not called, so Back never closes the screen directly. Only choosing Exit calls
     * finishAffinity, which closes this activity and the rest of its task.
     */
    override fun onBackPressed() {
        show(
            this,
            iconResId = R.drawable.ic_information_circle,
            title = "Exit Confirmation",
            message = "Are you sure you want to exit the app?",
            positive = "Exit",
            negative = "Cancel",
            positiveAction = { finishAffinity() }
        )
    }

    /**
     * Shared by onResume and the Locked state. Among errors, only temporary or permanent lockout
     * shows a message. Other errors and single failed attempts, whose failureAction is empty,
     * leave the user on the PIN screen.
     */
    fun showBiometric() {
        showBiometricPrompt(
            activity = this,
            errorAction = { errorCode, _ ->
                if (errorCode == BiometricPrompt.ERROR_LOCKOUT || errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT)
                    showMaterialAlertDialog(body = "Sorry! We really couldn't recognize you. Try logging in using your pin or number instead.")
            },
            successAction = {
                hideKeyboard()
                if (isAndroid10OrLater() && !hasNetworkConnection()) {
                    if (sessionManager().preferences.getBoolean(
                            "SessionManager.KEY_HAS_ACTIVATED_OFFLINE_MODE",
                            false
                        )
                    ) {
                        // In offline mode the device ID is passed as the biometric key, and no
                        // network login is attempted.
                        val biometricKey = DeviceInfo.deviceId()
                        viewModel.dorveVanOfflineMode(biometricKey)
                    } else {
                        // Offline without activated offline mode, this still calls login, just
                        // like the online path.
                        viewModel.login()
                    }
                } else {
                    viewModel.login()
                }
            },
            failureAction = {})
    }
}
