/*
 * Shows the notification history screen as Compose content inside a fragment and turns view model
 * state into dialogs, navigation and timers. Most LaunchedEffect blocks are keyed on a one-shot
 * field of the state: they act when it becomes non-null or true, then call onResetState so the
 * field clears and a later identical value can fire again. onViewCreated wires the verification
 * flows of the base class to view model callbacks. Banner taps first pass verification gates on
 * the loaded profile, then either show an availability dialog or open the service with values
 * taken from the banner.
 */
package com.soldedor.egov.ui.history

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.data.database.local.entity.NotifBannerEntity
import com.soldedor.egov.data.database.local.entity.NotifEntity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.common.BaseVerificationFragment
import com.soldedor.egov.util.common.ComingSoonDialogHelper
import com.soldedor.egov.util.extension.DialogExtensions
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.ShowMoreBinding

@AndroidEntryPoint
class HistoryFragment : BaseVerificationFragment() {
    /**
     * Obtained through viewModels(), so it is scoped to this fragment and outlives recreation of
     * its view.
     */
    private val viewModel: HistoryViewModel by viewModels()

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is built in code with the activity as context, so no layout is inflated here.
        return ComposeView(requireActivity()).apply {
            setContent {
                // Every new state emission recomposes this block; each LaunchedEffect below
                // restarts only when its key value changes.
                val state by viewModel.state.collectAsState()

                // The pull-refresh indicator follows isLoading, and the onLoadAll function value
                // is passed on directly as the refresh action.
                val pullRefreshState = rememberPullRefreshState(
                    refreshing = state.isLoading,
                    onRefresh = viewModel.onLoadAll,
                )

                val scrollState = rememberScrollState()

                // Load notifications
                LaunchedEffect(Unit) {
                    viewModel.onLoadAll()
                }

                // Mirrors the flag both ways (shown when true, hidden when false), so no reset is
                // needed here.
                LaunchedEffect(key1 = state.isLoadingReadAllNotifications) {
                    getProgressDialog().setLoading(state.isLoadingReadAllNotifications)
                }

                LaunchedEffect(key1 = state.proceedToKyc) {
                    // After navigating, the reset sets the key back to null; the effect then
                    // restarts but does nothing because of this guard.
                    if (state.proceedToKyc != null) {
                        findNavController().navigate(egov.app.R.id.kyc_local_graph, null)
                        viewModel.onResetState()
                    }
                }

                LaunchedEffect(key1 = state.kycErrorMessage) {
                    if (state.kycErrorMessage != null) {
                        // The dialog appears only while the fragment has an activity, but the
                        // state is reset in either case.
                        activity?.let {
                            DialogExtensions.showDialog(
                                fragment = this@HistoryFragment,
                                iconResId = egov.app.R.drawable.ic_information_circle,
                                title = "Max tries reached",
                                message = state.kycErrorMessage!!,
                                topButtonText = "Okay",
                            )
                        }
                        viewModel.onResetState()
                    }
                }

                LaunchedEffect(key1 = state.showEmailVerificationTimer) {
                    if (state.showEmailVerificationTimer != null) {
                        startEmailVerificationTimer()
                        viewModel.onResetState()
                    }
                }

                LaunchedEffect(key1 = state.showMobileVerificationTimer) {
                    if (state.showMobileVerificationTimer != null) {
                        startMobileVerificationTimer()
                        viewModel.onResetState()
                    }
                }

                LaunchedEffect(key1 = state.successOtp) {
                    if (state.successOtp != null) {
                        // The title comes from a substring test on the message: "Your mobile
                        // number is verified" gives "Mobile Verified", and any text without
                        // "mobile" gives "Email Verified".
                        val title = if(state.successOtp!!.contains("mobile", ignoreCase = true))
                                "Mobile Verified"
                            else
                                "Email Verified"
                        activity?.let {
                            DialogExtensions.showDialog(
                                fragment = this@HistoryFragment,
                                title = title,
                                message = state.successOtp!!,
                                iconResId = egov.app.R.drawable.image_success
                            )
                            // The profile is reloaded 3000 ms later on the main thread, while the
                            // success dialog is already showing.
                            Handler(Looper.getMainLooper()).postDelayed({
                                viewModel.onLoadProfile()
                            }, 3000)
                        }
                        viewModel.onResetState()
                    }
                }

                LaunchedEffect(key1 = state.errorMessage) {
                    if (state.errorMessage != null) {
                        // Uses the ComposeView's own context, which is the activity passed when it
                        // was created.
                        this@apply.context.showMaterialAlertDialog(
                            body = state.errorMessage!!
                        )
                        viewModel.onResetState()
                    }
                }

                // The flag is a Boolean, so it must be reset to false before a later success can
                // restart this effect; the reload then fetches the list again after all items were
                // marked read.
                LaunchedEffect(key1 = state.isReadAllNotificationSuccess) {
                    if (state.isReadAllNotificationSuccess) {
                        viewModel.onResetState()
                        viewModel.onLoadAll()
                    }
                }

                AppTheme {
                    // Taps on the three-dot action, list items and banners go to the private
                    // handlers below through function references.
                    HistoryContent(
                        uiState = state,
                        pullRefreshState = pullRefreshState,
                        scrollState = scrollState,
                        onBackClick = {
                            findNavController().navigateUp()
                            viewModel.onResetState()
                        },
                        onActionClick = ::showMoreDialog,
                        onCategoryClick = ::onSelectCategory,
                        onBannerClick = ::onSelectNotificationBanner
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes the base class a reference to the view model's KYC attempt check.
        setupKycCheck(viewModel::checkKycMaxAttempt)

        // The confirm and resend actions are view model properties; the lambda opens the mobile
        // edit screen when the user chooses to change the number.
        setupMobileVerification(viewModel.onConfirmMobileOtp, viewModel.onResendMobileOtp, {
            val resId = egov.app.R.id.action_settingsAccountFragment_to_profileEditMobileFragment
            this.findNavController().navigate(resId)
        })

        initVerification()

        // Email verification takes method references, and its lambda opens the profile edit
        // screen.
        setupEmailVerification(viewModel::confirmEmailOtp, viewModel::resendEmailOtp, {
            val resId = egov.app.R.id.action_settingsAccountFragment_to_editProfileFragment
            this.findNavController().navigate(resId)
        })

        // Both verification callbacks are empty lambdas, so nothing extra runs here when they
        // fire.
        setupVerificationCallbacks({}, {})
    }

    private fun showMoreDialog() {
        // A new binding and bottom sheet are created on each tap, so no dialog state is kept
        // between openings.
        val binding = ShowMoreBinding.inflate(LayoutInflater.from(requireContext()))

        val sheetDialog = BottomSheetDialog(
            requireActivity()
        )

        sheetDialog.setContentView(binding.root)
        sheetDialog.show()

        // Handlers
        binding.btnFirst.setOnClickListener {
            sheetDialog.dismiss()
            // Loading and success for this request return through isLoadingReadAllNotifications
            // and isReadAllNotificationSuccess, which are handled above.
            viewModel.readAllNotifications()
        }
        binding.btnSecond.setOnClickListener {
            sheetDialog.dismiss()
        }
    }

    private fun onSelectCategory(item: NotifEntity) {
        // Reads the current state directly; while the profile is still null, taps are ignored.
        val userInfo = viewModel.state.value.profile
        if(userInfo != null){
            openNotification(
                profile = userInfo,
                item = item
            )
        }
    }

    private fun onSelectNotificationBanner(item: NotifBannerEntity) {
        val userInfo = viewModel.state.value.profile
        if(userInfo != null){

            // Verification banners go through up to three checks in this order, and the first that
            // fails stops the tap: account level for basic accounts, then mobile for local
            // numbers, then email. For example, a local-number user with neither mobile nor email
            // verified is only asked to verify the mobile number.
            if(item.isForVerification == 1 && userInfo.isBasicAccount){
                if(!checkAccountLevel(userInfo)) return
            }

            if(item.isForVerification == 1 && userInfo.isLocalMobileNo){
                if(!userInfo.hasMobileVerified()) {
                    verifyMobile(userInfo)
                    return
                }
            }
            if(item.isForVerification == 1) {
                if (!userInfo.hasEmailVerified()) {
                    verifyEmail(userInfo)
                    return
                }
            }

            when {

                // Checked before the redirect URL, so an inactive banner shows "currently
                // unavailable" even when it has a URL.
                item.hasNotActive() -> {
                    ComingSoonDialogHelper.showCommonComingSoonDialog(
                        activity = requireActivity(),
                        title = getString(egov.app.R.string.currently_unavailable),
                        description = getString(egov.app.R.string.currently_unavailable_message),
                    )
                }

                // An active banner without a URL gets the coming-soon dialog instead.
                item.redirectUrl == null -> {
                    ComingSoonDialogHelper.showCommonComingSoonDialog(
                        activity = requireActivity(),
                        title = getString(egov.app.R.string.coming_soon),
                        description = getString(egov.app.R.string.coming_soon_message),
                    )
                }

                else -> {
                    // Department name and toolbar title use the same fallback chain, name then
                    // title, ending in an empty string.
                    val deptName = item.name ?: item.title ?: ""
                    val toolbarTitle = item.name ?: item.title ?: ""
                    val description = item.description ?: ""
                    val redirectUrl = item.redirectUrl ?: ""
                    val iconUrl = item.redirectIconUrl ?: ""
                    // Authorization is true only when withSso is exactly 1; a null withSso gives
                    // false here and 0 below.
                    val authorization = item.withSso == 1
                    val withSso = item.withSso ?: 0
                    // Defaults to "v1" when the banner has no version.
                    val version = item.version ?: "v1"
                    val npa = item.partnerCode ?: ""
                    // The comparison ignores case, so a name of "EgovChatAI" also gets the
                    // one-element array; every other name gets an empty array.
                    val permissions: Array<out String> = if(item.name?.uppercase() == "EGOVCHATAI"){
                        arrayOf("SsoActivity.EXTRA_MICROPHONE_PERMISSION")
                    } else {
                        arrayOf()
                    }

                    // Arguments are positional, so their order must match the parameters of
                    // openService.
                    this.openService(toolbarTitle, deptName, description, redirectUrl, iconUrl, authorization, withSso, version, npa, permissions)
                }
            }
        }
    }
}
