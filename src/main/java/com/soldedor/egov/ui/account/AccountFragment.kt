/*
 * Hosts the account screen as a Compose view that collects the view model's state and renders it
 * through AccountContent. Each LaunchedEffect is keyed on one state field and reacts to a non-null
 * value by navigating, starting a timer or showing a dialog, then calls onResetState. The tap on
 * personal information is routed by account type, profile status and which contact details are
 * verified. After the view exists, onViewCreated wires the KYC check and the mobile and email
 * verification flows to view model handlers.
 */
package com.soldedor.egov.ui.account

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.data.model.ProfileStatus
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R

/**
 * Account (Settings) screen rendered with Compose.
 *
 * One-shot events in the UI state (KYC, verification timers, OTP results, errors) are handled
 * with navigation or dialogs and then cleared through the view model.
 */
@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment() {

    /**
     * Obtained with viewModels(), so the instance is scoped to this fragment and kept across
     * configuration changes.
     */
    val viewModel: AccountViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Everything inside recomposes whenever the collected state emits a new value.
        setContent {
            val state by viewModel.state.collectAsState()
            // The pull-to-refresh indicator follows isLoading, so it spins exactly while the view
            // model reports loading.
            val pullState = rememberSwipeRefreshState(isRefreshing = state.isLoading)
            val listState = rememberLazyListState()

            // Keyed on Unit, this runs once when the composition first starts, not on later
            // recompositions.
            LaunchedEffect(Unit) { viewModel.onLoadGroupSections() }
            // Reruns only when profile changes, and fetches only while it is null. A fetch that
            // leaves it null again does not retrigger, because the key is unchanged.
            LaunchedEffect(state.profile) {
                if (state.profile == null) viewModel.onGetProfile()
            }
            // Resetting a one-shot field back to null changes the key again. That rerun sees null
            // and does nothing, so each new non-null value fires exactly once.
            LaunchedEffect(state.proceedToKyc) {
                if (state.proceedToKyc != null) {
                    // Popping to nav_home with inclusive false keeps home. The KYC graph then
                    // opens directly above home rather than above this screen.
                    findNavController().popBackStack(R.id.nav_home, false)
                    findNavController().navigate(R.id.kyc_local_graph, null)
                    viewModel.onResetState()
                }
            }
            // The dialog appears only while the fragment is attached to an activity, but the reset
            // runs either way.
            LaunchedEffect(state.kycErrorMessage) {
                state.kycErrorMessage?.let { message ->
                    activity?.let {
                        it.showMaterialAlertDialog(title = "Max tries reached", body = message)
                    }
                    viewModel.onResetState()
                }
            }
            // The timer is started before the reset, so clearing the flag does not cancel it.
            LaunchedEffect(state.showEmailVerificationTimer) {
                if (state.showEmailVerificationTimer != null) {
                    startEmailVerificationTimer()
                    viewModel.onResetState()
                }
            }
            LaunchedEffect(state.showMobileVerificationTimer) {
                if (state.showMobileVerificationTimer != null) {
                    startMobileVerificationTimer()
                    viewModel.onResetState()
                }
            }
            LaunchedEffect(state.successOtp) {
                state.successOtp?.let {
                    val message = it
                    // The title is picked by a case-insensitive search for "mobile". For example,
                    // "Your MOBILE number is verified" gives "Mobile Verified", while any message
                    // without that word gives "Email Verified".
                    val method = if (message.contains("mobile", ignoreCase = true)) {
                        "Mobile Verified"
                    } else {
                        "Email Verified"
                    }
                    activity?.let {
                        it.showMaterialAlertDialog(title = method, body = message)
                        Handler(Looper.getMainLooper()).postDelayed({
                            it
                        }, 3000L)
                    }
                    viewModel.onResetState()
                }
            }
            // Generic errors show a dialog on the ComposeView's own context with a body and no
            // title.
            LaunchedEffect(state.errorMessage) {
                state.errorMessage?.let { message ->
                    context.showMaterialAlertDialog(
                        body = message,
                    )
                    viewModel.onResetState()
                }
            }

            AppTheme {
                AccountContent(
                    uiState = state,
                    swipeRefreshState = pullState,
                    lazyListState = listState,
                    onNavigateBack = {
                        findNavController().popBackStack()
                        viewModel.onResetState()
                    },
                    onNavigateHome = { findNavController().popBackStack(R.id.nav_home, false) },
                    onNavigateToPersonalInformation = {
                        val profile = state.profile ?: return@AccountContent
                        if (profile.isBasicAccount) {
                            // A basic pending account checks the mobile first, but only for a
                            // local mobile number that is not yet verified. Next comes an
                            // unverified email, and only then the account level. For example, a
                            // pending account with a verified local mobile and an unverified email
                            // goes to verifyEmail. A null profile makes the tap do nothing.
                            if (profile.status ==  ProfileStatus.PENDING) {
                                if (profile.isLocalMobileNo && !profile.hasMobileVerified()) {
                                    verifyMobile(profile)
                                } else {
                                    if (!profile.hasEmailVerified()) {
                                        verifyEmail(profile)
                                    } else {
                                        checkAccountLevel(profile)
                                    }
                                }
                            } else {
                                // Basic accounts in any other status get the status dialog.
                                checkAccountLevel(profile)
                            }
                        } else {
                            // Non-basic accounts go straight to personal information, whatever
                            // their status.
                            findNavController().navigate(
                                R.id.action_to_personal_information,
                            )
                        }
                    },
                    onNavigateToPreferredLanguage = {
                        findNavController().navigate(R.id.action_to_preferred_language)
                    },
                    onNavigateToAccessAndControl = {
                        findNavController().navigate(
                            R.id.action_to_deactivate,
                        )
                    },
                    onLoadGroupSections = viewModel.onLoadGroupSections,
                )
            }
        }
    }

    /**
     * Runs after onCreateView, so findNavController can resolve this fragment's view when the
     * callbacks fire.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The KYC check receives a reference to checkKycMaxAttempt. The kycErrorMessage effect
        // above then handles its result.
        setupKycCheck(viewModel::checkKycMaxAttempt)

        // The edit action leaves for the mobile editing screen instead of confirming or resending
        // an OTP.
        setupMobileVerification(
            onConfirm = viewModel.onConfirmMobileOtp,
            onResend = viewModel.onResendMobileOtp,
            onEditMobile = {
                findNavController().navigate(
                    R.id.action_settingsAccountFragment_to_profileEditMobileFragment,
                )
            },
        )

        initVerification()

        // Email setup follows the same shape as the mobile one, with its own confirm, resend and
        // edit destinations.
        setupEmailVerification(
            onConfirm = viewModel::confirmEmailOtp,
            onResend = viewModel::resendEmailOtp,
            onEditEmail = {
                findNavController().navigate(
                    R.id.action_settingsAccountFragment_to_editProfileFragment,
                )
            },
        )

        // Both close callbacks are empty, so closing a card triggers nothing in this fragment.
        setupVerificationCallbacks(
            onCardClose = {},
            onViewAllCardClose = {},
        )
    }
}
