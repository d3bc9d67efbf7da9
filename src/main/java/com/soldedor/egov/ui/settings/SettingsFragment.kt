/*
 * Shows the settings screen as a Compose list inside a fragment and turns one-shot fields of the
 * view model's state into navigation, dialogs and timer restarts. Each of those reactions ends
 * with onResetState so that the same value does not act twice. Picking a section either navigates,
 * opens a web page in WebViewActivity, or, for suggested services, runs a profile check. That
 * check sends the user through the KYC, mobile-code or email-code sheets before the services
 * screen opens. The sheets and their bindings are built in onViewCreated and kept in mutable
 * fields, and until then the ?. chains in the Compose callbacks do nothing.
 */
package com.soldedor.egov.ui.settings

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.data.model.ProfileStatus
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.ui.webview.WebViewActivity
import com.soldedor.egov.util.common.setSingleClickListener
import com.soldedor.egov.util.common.showActivityDialog
import com.soldedor.egov.util.extension.hideKeyboard
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.soldedor.egov.util.manager.SecurityManager
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mpt.android.stv.Slice
import dagger.hilt.android.AndroidEntryPoint
import app.binding.EmailVerificationBinding
import app.binding.EmailPinBinding as ServiceMobileVerificationsDialogBinding
import egov.app.R
import formatting.getFormattedText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.ScreenClickListener
import app.settings.ui.ResendCodeCountdown
import app.settings.ui.ResendCodeTimer

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    /**
     * Email-code sheet, null until the coroutine in onViewCreated runs. The suggested-services
     * flow shows it, and its cancel button dismisses it.
     */
    var emailVerificationDialog: BottomSheetDialog? = null
    /**
     * Views of the mobile-code sheet: pinInput holds the typed code, linkText and errorText show
     * the masked number, and messageText shows the fixed waiting notice.
     */
    var mobileVerificationBinding: ServiceMobileVerificationsDialogBinding? = null
    var emailVerificationBinding: EmailVerificationBinding? = null
    var mobileVerificationDialog: BottomSheetDialog? = null
    /**
     * Identity sheet with a single verify button, created at the start of onViewCreated. It is
     * shown for a basic account whose profile status is not PENDING.
     */
    var kycVerificationDialog: BottomSheetDialog? = null
    /**
     * Shown in place of the identity sheet when the profile status is PENDING.
     */
    var kycPendingDialog: BottomSheetDialog? = null
    var emailResendTimer : ResendCodeTimer? = null
    /**
     * Configured length of the email resend countdown, where a missing property becomes 0. The
     * timer effect reads it again each time the email timer restarts.
     */
    var emailCountdown = SecurityManager.getAppProperties().countdownEmail?.toLong() ?: 0L
    var mobileResendTimer : ResendCodeCountdown? = null
    /**
     * Same as emailCountdown, but read from countdownOtp for the mobile code.
     */
    var mobileCountdown = SecurityManager.getAppProperties().countdownOtp?.toLong() ?: 0L
    /**
     * Scoped to this fragment by viewModels(), so its state outlives a configuration change but
     * not the fragment itself.
     */
    val viewModel: SettingsViewModel by viewModels()
    /** What the resend countdowns last showed, in ms (mobile code, email code). */
    var pinTimerRemaining = 0L
    var emailTimerRemaining = 0L
    /** The sheets that the shared click listeners dismiss, under their names there. */
    val actionDialog get() = kycVerificationDialog
    val settingsDialog get() = emailVerificationDialog

    /**
     * Dismisses the identity sheet before the attempt check starts, so the sheet is already gone
     * when the dialog or navigation that follows the check appears.
     */
    private fun checkKycMaxAttempt() {
        kycVerificationDialog?.dismiss()
        viewModel.checkKycMaxAttempt()
    }

    /**
     * Clears the code field before asking for a new code, so the watcher on txtEmail starts from
     * an empty text. It is called right after the email sheet opens and through the companion
     * onSettingsClick.
     */
    private fun resendEmailOtp() {
        emailVerificationBinding?.txtEmail?.setText("")
        viewModel.resendEmailOtp()
        requireActivity().hideKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // The list is Compose while the sheets are view-based dialogs; inside apply, this@apply is
        // this ComposeView and its findNavController finds the fragment's NavController.
        return ComposeView(requireContext()).apply {
            setContent {
                // Each new state recomposes the screen, but a LaunchedEffect keyed on a single
                // field restarts only when that field's value changes.
                val uiState by viewModel.state.collectAsState()
                // ===== SwipeRefresh + List state =====
                val swipeState = rememberSwipeRefreshState(isRefreshing = false)
                val listState = rememberLazyListState()


                // Mirrors the loading flag onto the progress dialog each time the flag flips, in
                // both directions.
                LaunchedEffect(uiState.isLoading) {
                    getProgressDialog().setLoading(uiState.isLoading)
                }

                // Keyed on Unit, so sections load once each time this composition starts (for
                // example after the view is recreated); pull-to-refresh loads them again through
                // onRefresh.
                LaunchedEffect(Unit) {
                    viewModel.onLoadGroupSections()
                }

                // Runs only when proceedToKyc changes to a non-null value. This destination is
                // popped before kyc_local_graph is pushed, so Back does not return here.
                LaunchedEffect(uiState.proceedToKyc) {
                    if (uiState.proceedToKyc != null) {
                        val navController = this@apply.findNavController()
                        navController.popBackStack()
                        navController.navigate(R.id.kyc_local_graph)
                        // Clearing the field means a later composition, such as one after the view
                        // is recreated, does not start with the same non-null value and navigate a
                        // second time; the other effects reset for the same reason.
                        viewModel.onResetState()
                    }
                }

                // A non-null value restarts the reused email timer: cancel the running countdown,
                // reread the configured length into emailCountdown, then start again.
                LaunchedEffect(uiState.showEmailVerificationTimer) {
                    if (uiState.showEmailVerificationTimer != null) {
                        emailResendTimer?.cancel()
                        emailCountdown = SecurityManager.getAppProperties().countdownEmail?.toLong() ?: 0L
                        emailResendTimer?.start()
                        viewModel.onResetState()
                    }
                }

                // Same restart sequence as the email effect, using the mobile timer and
                // countdownOtp.
                LaunchedEffect(uiState.showMobileVerificationTimer) {
                    if (uiState.showMobileVerificationTimer != null) {
                        mobileResendTimer?.cancel()
                        mobileCountdown = SecurityManager.getAppProperties().countdownOtp?.toLong() ?: 0L
                        mobileResendTimer?.start()
                        viewModel.onResetState()
                    }
                }

                // The title is chosen from the message text: any message containing "mobile" in
                // any case gets "Mobile Verified", otherwise "Email Verified". For example, "Your
                // Mobile number is verified" gives "Mobile Verified".
                LaunchedEffect(uiState.successOtp) {
                    val successOtp = uiState.successOtp
                    if (successOtp != null) {
                        val title = when {
                            successOtp.contains("mobile", ignoreCase = true) -> "Mobile Verified"
                            else -> "Email Verified"
                        }
                        // If the fragment is detached, activity is null, so neither the dialog nor
                        // the delayed navigation happens, but the state is still reset below.
                        activity?.let { fragmentActivity ->
                            fragmentActivity.showActivityDialog(
                                imageResId = R.drawable.image_success,
                                title = title,
                                message = successOtp
                            )
                            // Navigation waits 3000 ms so the success dialog stays visible first.
                            // It uses the same pop-then-navigate sequence as the proceedToKyc
                            // effect.
                            viewLifecycleOwner.lifecycleScope.launch {
                                delay(3000L)
                                // The coroutine belongs to the view lifecycle, so leaving the
                                // screen within the 3000 ms cancels it and the navigation never
                                // runs.
                                val navController = this@apply.findNavController()
                                navController.popBackStack()
                                navController.navigate(R.id.kyc_local_graph)
                            }
                        }
                        viewModel.onResetState()
                    }
                }

                // A non-null error shows an information dialog with only an okay button, and the
                // user stays on this screen.
                LaunchedEffect(uiState.kycMaxAttemptError) {
                    val kycMaxAttemptError = uiState.kycMaxAttemptError
                    if (kycMaxAttemptError != null) {
                        activity?.let { fragmentActivity ->
                            fragmentActivity.showActivityDialog(
                                imageResId = R.drawable.ic_information_circle,
                                title = getString(R.string.max_kyc_verification_attempt),
                                message = kycMaxAttemptError,
                                positiveLabel = getString(R.string.okay)
                            )
                        }
                        viewModel.onResetState()
                    }
                }

                // Any error text is shown in a plain alert through the ComposeView's context, then
                // cleared.
                LaunchedEffect(uiState.errorMessage) {
                    val errorMessage = uiState.errorMessage
                    if (errorMessage != null) {
                        context.showMaterialAlertDialog(
                            body = errorMessage
                        )
                        viewModel.onResetState()
                    }
                }

                AppTheme {
                    // ===== UI =====
                    SettingsContent(
                        uiState = uiState,
                        swipeRefreshState = swipeState,
                        lazyListState = listState,
                        onRefresh = { viewModel.onLoadGroupSections() },
                        onSelectItemSection = { item ->
                            when (item.type) {
                                // Account, notifications, PIN, biometrics and AI each go straight
                                // to their navigation action and need no checks.
                                Type.ACCOUNT_SETTINGS -> {
                                    this@apply.findNavController().navigate(R.id.action_to_settings_account)
                                }

                                Type.NOTIFICATION_SETTINGS -> {
                                    this@apply.findNavController().navigate(R.id.action_to_settings_notifications)
                                }

                                Type.CHANGE_PIN -> {
                                    this@apply.findNavController().navigate(R.id.action_to_changePinFragment)
                                }

                                Type.BIOMETRIC_AUTHENTICATION -> {
                                    this@apply.findNavController().navigate(R.id.action_to_settings_biometrics)
                                }

                                Type.PRIVACY_AND_POLICY -> {
                                    // The privacy page opens in a separate activity with
                                    // string-keyed extras. Its address is the environment's
                                    // coreHostUrl with "/privacy" appended, and description and
                                    // logo stay empty.
                                    val intent = Intent(activity, WebViewActivity::class.java)
                                    intent.putExtra("WebViewActivity.EXTRA_TITLE", "Privacy Notice")
                                    intent.putExtra("WebViewActivity.EXTRA_DESCRIPTION", "")
                                    intent.putExtra("WebViewActivity.EXTRA_REDIRECT_URL", SecurityManager.getEnvironmentProperties().coreHostUrl + "/privacy")
                                    intent.putExtra("WebViewActivity.EXTRA_LOGO_URL", "")
                                    intent.putExtra("WebViewActivity.EXTRA_WITH_SSO", 1)
                                    intent.putExtra("WebViewActivity.EXTRA_IS_FROM_SSO_PAGE", false)
                                    intent.putExtra("WebViewActivity.EXTRA_ENABLE_FULL_SCREEN", false)
                                    startActivity(intent)
                                }

                                // Uses the same extras as the privacy entry; only the title and
                                // the "/terms" path differ.
                                Type.TERMS_AND_CONDITIONS -> {
                                    val intent = Intent(activity, WebViewActivity::class.java)
                                    intent.putExtra("WebViewActivity.EXTRA_TITLE", "Terms and Conditions")
                                    intent.putExtra("WebViewActivity.EXTRA_DESCRIPTION", "")
                                    intent.putExtra("WebViewActivity.EXTRA_REDIRECT_URL", SecurityManager.getEnvironmentProperties().coreHostUrl + "/terms")
                                    intent.putExtra("WebViewActivity.EXTRA_LOGO_URL", "")
                                    intent.putExtra("WebViewActivity.EXTRA_WITH_SSO", 1)
                                    intent.putExtra("WebViewActivity.EXTRA_IS_FROM_SSO_PAGE", false)
                                    intent.putExtra("WebViewActivity.EXTRA_ENABLE_FULL_SCREEN", false)
                                    startActivity(intent)
                                }

                                Type.SUGGESTED_EGOV_SERVICES -> {
                                    // KYC, then mobile or email verification must be done before the suggested services open
                                    viewModel.checkProfile(
                                        profileCallback = { data ->
                                            val profile = data.first
                                            if (data.second.isBasicAccount()) {
                                                // data.first is the profile, and data.second is
                                                // checked in order: basic account leads to a KYC
                                                // sheet; otherwise, if email verification is not
                                                // required, the mobile check runs; otherwise an
                                                // unverified email opens the email sheet, and a
                                                // verified one opens services. For example, a
                                                // non-basic account that requires email and has none
                                                // verified gets the email sheet and a fresh code.
                                                if (profile.status == ProfileStatus.PENDING) {
                                                    kycPendingDialog?.show()
                                                } else {
                                                    kycVerificationDialog?.show()
                                                }
                                            } else if (!data.second.requiresEmailVerification()) {
                                                // Only a local number that is not yet verified gets
                                                // the mobile sheet, and any other number opens
                                                // services directly. linkText is reset first so that
                                                // repeated openings do not add the two slices again.
                                                if (profile.isLocalMobileNo && !profile.hasMobileVerified()) {
                                                    mobileVerificationBinding?.linkText?.reset()
                                                    mobileVerificationBinding?.linkText?.addSlice(
                                                        Slice.Builder(getString(R.string.otp_sent_to_will_expire_in_5_mins))
                                                            .textColor(ContextCompat.getColor(requireContext(), R.color.black))
                                                            .build()
                                                    )
                                                    mobileVerificationBinding?.linkText?.addSlice(
                                                        Slice.Builder(" ${profile.maskedMobileNo}")
                                                            .textColor(ContextCompat.getColor(requireContext(), R.color.black))
                                                            .style(Typeface.BOLD)
                                                            .build()
                                                    )
                                                    mobileVerificationBinding?.linkText?.display()
                                                    // errorText is also set to the masked number each
                                                    // time the sheet opens.
                                                    mobileVerificationBinding?.errorText?.text = profile.maskedMobileNo
                                                    mobileVerificationDialog?.show()
                                                } else {
                                                    this@apply.findNavController().navigate(R.id.action_to_settings_suggested_egov_services)
                                                }
                                            } else if (!data.second.isEmailVerified()) {
                                                // The email address is inserted into the formatted
                                                // description, and a null address becomes "your
                                                // email".
                                                emailVerificationBinding?.textView1?.text =
                                                    this@SettingsFragment.resources.getFormattedText(
                                                        R.string.kyc_email_otp_description,
                                                        profile.emailAddress ?: "your email"
                                                    )
                                                emailVerificationDialog?.show()
                                                // Opening the sheet also clears the field and
                                                // requests a code at once, so the user never opens
                                                // it without one being sent.
                                                resendEmailOtp()
                                            } else {
                                                this@apply.findNavController().navigate(R.id.action_to_settings_suggested_egov_services)
                                            }
                                        },
                                        errorCallback = { }
                                    )
                                }

                                Type.AI -> {
                                    this@apply.findNavController().navigate(R.id.action_to_settings_chat_ai)
                                }

                                else -> {

                                }
                            }
                        },
                        onNavigateBack = {
                            this@apply.findNavController().navigateUp()
                            viewModel.onResetState()
                        },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Wraps checkKycMaxAttempt for the identity sheet's button; nothing else uses it.
        val checkKycRunnable = Runnable {
            checkKycMaxAttempt()
        }

        // The identity verification sheet: its button runs the attempt check, which opens KYC.
        kycVerificationDialog = BottomSheetDialog(requireContext()).apply {
            // The sheet's whole content is one Button made in code, with no layout file or style.
            setContentView(android.widget.Button(requireContext()).apply {
                setText(R.string.personal_info_verified_verify)
                setOnClickListener { checkKycRunnable.run() }
            })
        }

        // Dispatchers.Main posts this block instead of running it at once, so the timer
        // construction at the end of onViewCreated happens before the mobile and email sheets
        // exist.
        lifecycleScope.launch(Dispatchers.Main) {

            // Mobile verification
            mobileVerificationBinding = ServiceMobileVerificationsDialogBinding.inflate(
                LayoutInflater.from(requireContext())
            )
            mobileVerificationDialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
            mobileVerificationBinding?.root?.let { mobileVerificationDialog?.setContentView(it) }

            // E-mail verification: six digits typed in the code field confirm it
            emailVerificationBinding = EmailVerificationBinding.inflate(LayoutInflater.from(requireContext()))
            emailVerificationDialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
            emailVerificationBinding?.root?.let { emailVerificationDialog?.setContentView(it) }
            emailVerificationBinding?.txtEmail?.addTextChangedListener(OtpTextWatcher(this@SettingsFragment))
            emailVerificationBinding?.appCompatButton0?.setOnClickListener(ScreenClickListener(this@SettingsFragment, 5))
            // The second button only closes the sheet and the keyboard; the code already typed
            // stays in the field.
            emailVerificationBinding?.appCompatButton1?.setSingleClickListener() {
                emailVerificationDialog?.dismiss()
                activity?.hideKeyboard()
            }

            // PIN input
            mobileVerificationBinding?.pinInput?.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable?) {
                    // Exactly six characters confirm the code, so a seventh character does
                    // nothing, and clearing to 0 sends nothing. Deleting one digit and typing
                    // another (6 to 5 to 6) confirms again with the new code.
                    if (s.toString().length == 6) {
                        viewModel.onConfirmMobileOtp(s.toString())
                        activity?.hideKeyboard()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // Clear the entered code
            mobileVerificationBinding?.labelText?.setSingleClickListener() {
                // Clears only the typed code; it asks for no new one.
                mobileVerificationBinding?.pinInput?.setText("")
                activity?.hideKeyboard()
            }

            // Resend mobile
            mobileVerificationBinding?.primaryButton?.setSingleClickListener() {
                // Clearing the field before the resend request leaves length 0, so the watcher
                // sends nothing for the old code.
                mobileVerificationBinding?.pinInput?.setText("")
                viewModel.onResendMobileOtp()
                activity?.hideKeyboard()
            }

            mobileVerificationBinding?.secondaryButton?.setSingleClickListener() {
                mobileVerificationDialog?.dismiss()
                activity?.hideKeyboard()
            }

            // Link to the profile
            mobileVerificationBinding?.titleText?.setSingleClickListener() {
                // Uses the fragment's NavController to open mobile editing, then closes the sheet,
                // which clears pinInput through the dismiss listener.
                findNavController().navigate(R.id.action_settingsFragment_to_profileEditMobileFragment)
                mobileVerificationDialog?.dismiss()
            }

            // Dismiss for mobile number
            mobileVerificationDialog?.setOnDismissListener {
                // Every way of closing the sheet clears the typed code, so the next opening starts
                // empty. The cleared text has length 0, so the watcher does not confirm anything.
                mobileVerificationBinding?.pinInput?.setText("")
            }

            // Text style
            mobileVerificationBinding?.messageText?.reset()
            mobileVerificationBinding?.messageText?.addSlice(
                Slice.Builder("Kindly wait for at least ")
                    .textColor(ContextCompat.getColor(requireContext(), R.color.blue500))
                    .build()
            )
            mobileVerificationBinding?.messageText?.addSlice(
                Slice.Builder("3 minutes ")
                    .textColor(ContextCompat.getColor(requireContext(), R.color.blue500))
                    .style(Typeface.BOLD)
                    .build()
            )
            mobileVerificationBinding?.messageText?.addSlice(
                Slice.Builder("for the ")
                    .textColor(ContextCompat.getColor(requireContext(), R.color.blue500))
                    .build()
            )
            mobileVerificationBinding?.messageText?.addSlice(
                Slice.Builder("6-digit code ")
                    .textColor(ContextCompat.getColor(requireContext(), R.color.blue500))
                    .style(Typeface.BOLD)
                    .build()
            )
            mobileVerificationBinding?.messageText?.addSlice(
                Slice.Builder("to arrive. Sometimes, there may be delays in receiving it. Thank you for your patience!")
                    .textColor(ContextCompat.getColor(requireContext(), R.color.blue500))
                    .build()
            )
            // display renders the slices added since reset; without it the added slices are not
            // drawn.
            mobileVerificationBinding?.messageText?.display()
        }

        // Built with the fragment, the mobile length read when the fragment was created, and the
        // configured tick interval, which is 0 when the property is missing.
        mobileResendTimer = ResendCodeCountdown(this, mobileCountdown, SecurityManager.getAppProperties().countdownInterval?.toLong() ?: 0L)

        // The email counterpart of the mobile timer, built from emailCountdown and the same
        // countdownInterval.
        emailResendTimer = ResendCodeTimer(this, emailCountdown, SecurityManager.getAppProperties().countdownInterval?.toLong() ?: 0L)
    }

    companion object {
        const val DEFAULT_STATE = 0

        /** The shared ScreenClickListener's settings branch: asks for a new email code. */
        fun onSettingsClick(fragment: SettingsFragment) = fragment.resendEmailOtp()
    }
}
