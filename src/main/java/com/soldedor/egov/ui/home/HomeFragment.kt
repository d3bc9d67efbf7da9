package com.soldedor.egov.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.DictApplication
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.DialogExtensions
import dagger.hilt.android.AndroidEntryPoint
import dashboard.requireSuperDashboardActivity
import egov.app.R

/**
 * Home screen UI hosted in a ComposeView. Each LaunchedEffect below re-runs only when its key
 * changes, so a state value repeated unchanged never fires its side effect twice; the view model
 * must change the field in between.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    /**
     * Scoped to this fragment through viewModels(), so the same instance is kept across
     * configuration changes.
     */
    val viewModel: HomeViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val viewModel = this@HomeFragment.viewModel
                val uiState by viewModel.uiState.collectAsState()

                LaunchedEffect(key1 = uiState.isLoadingEmailOtp) {
                    goId.isLoading = uiState.isLoadingEmailOtp
                }

                LaunchedEffect(key1 = uiState.appServices) {
                    goId.services = uiState.appServices
                }

                // The timer starts only on a false-to-true change; a change back to false re-runs
                // the effect but does nothing.
                LaunchedEffect(key1 = uiState.showEmailVerificationTimer) {
                    if (uiState.showEmailVerificationTimer) {
                        goId.activate(this@HomeFragment, viewModel.onReActivateEmailVerification)
                    }
                }

                LaunchedEffect(key1 = uiState.showMobileVerificationTimer) {
                    if (uiState.showMobileVerificationTimer) {
                        goId.activate(this@HomeFragment, viewModel.onResendMobileOtp)
                    }
                }

                // A non-null successOtp ends goId before navigating. A last name of "-" routes to
                // the KYC-results flow; any other value routes to profile selection.
                LaunchedEffect(key1 = uiState.successOtp) {
                    uiState.successOtp?.let { message ->
                        goId.shutDown()
                        if (uiState.profile.lastName == "-") {
                            childFragmentManager.navigateOnNotAppMemberYetKycExist(viewModel.onGetKycResults)
                        } else {
                            childFragmentManager.navigateOnNotAppMemberYet(
                                viewModel.onGetMyProfileSelection
                            )
                        }
                        showSnackBar(message, R.drawable.ic_icon_item_2_16, bottomPadding = 0.dp)
                    }
                }

                // Here goId is shut down after the navigation call, unlike the OTP-success effect.
                LaunchedEffect(key1 = uiState.proceedToKyc) {
                    if (uiState.proceedToKyc) {
                        childFragmentManager.navigateOnDownloadAppIdKyc()
                        goId.shutDown()
                    }
                }

                LaunchedEffect(key1 = uiState.kycMaxAttemptErrorMessage) {
                    uiState.kycMaxAttemptErrorMessage?.let { message ->
                        goId.shutDown()

                        DialogExtensions.showDialog(
                            fragment = this@HomeFragment,
                            iconResId = R.drawable.ic_error_worker,
                            message = message,
                            onTopButtonClick = viewModel.onGetKycMaxAttemptError
                        )
                    }
                }

                // The same message set twice in a row is not shown again, because the key does not
                // change.
                LaunchedEffect(key1 = uiState.errorMessage) {
                    uiState.errorMessage?.let { message ->
                        showSnackBar(message, R.drawable.ic_icon_item, bottomPadding = 0.dp)
                    }
                }

                LaunchedEffect(key1 = uiState.showDownloadIdDialog) {
                    if (uiState.showDownloadIdDialog) {
                        // Computed when the effect runs and captured by the dismiss lambda below,
                        // so a later change of isFromMainSelection does not alter it.
                        val from = if (uiState.isFromMainSelection) "main" else "suggested"

                        DialogExtensions.showDialog(
                            fragment = this@HomeFragment,
                            iconResId = R.drawable.ic_egov,
                            message = getString(R.string.downloading_app_id),
                            topButton = false,
                            shouldHideButton = true,
                            topButtonText = "",
                            onDismiss = {
                                if (uiState.showDownloadIdDialog && isResumed) {
                                    // Runs only if the dialog is still wanted and the fragment is
                                    // resumed, so a dismiss after leaving the screen neither
                                    // navigates nor resets.
                                    viewModel.setDownloaded()

                                    childFragmentManager.navigateOnInitializeAppId(
                                        downloaded = true,
                                        showLoadingActivation = true,
                                        isFromGoId = true,
                                        service = viewModel.service,
                                        actionLinkId = viewModel.actionLinkId,
                                        isAppIdOnly = true,
                                        qrCode = viewModel.qrCode,
                                        from = from
                                    )

                                    childFragmentManager.warmUpAppId(this@HomeFragment)

                                    // Reset must come after the navigation call, because its
                                    // arguments read service, actionLinkId and qrCode from the
                                    // view model.
                                    viewModel.resetData()

                                    viewModel.resetFavoriteSelteVio()
                                }
                            }
                        )
                    } else {
                        // When the dialog flag drops, leftover data is cleared only after a
                        // finished download and only while resumed.
                        if (uiState.isDownloaded && isResumed) {
                            viewModel.resetData()

                            viewModel.resetFavoriteSelteVio()
                        }
                    }
                }

                LaunchedEffect(key1 = uiState.isLoadingEnableOfflineMode) {
                    sessionViewModel.setLoading(uiState.isLoadingEnableOfflineMode)
                }

                /*for app id*/
                LaunchedEffect(key1 = uiState.appWorkflowManager) {
                    // Loading is cleared whatever the outcome; only a successful download moves
                    // on, and a failure shows its error message.
                    uiState.appWorkflowManager?.let { appWorkflowManager ->
                        sessionViewModel.setLoading(false)

                        if (appWorkflowManager.downloaded) {
                            viewModel.setIsDownloaded(
                                service = viewModel.service,
                                actionLinkId = viewModel.actionLinkId,
                                isAiServiceSuccess = uiState.isAiServiceSuccess,
                                transactionType = viewModel.transactionType,
                                qrCode = viewModel.qrCode,
                                transactionExtra = viewModel.transactionExtra
                            )
                        } else {
                            showSnackBar(
                                message = appWorkflowManager.errorMessage,
                                iconResId = R.drawable.cic_icon_item,
                                bottomPadding = 0.dp
                            )
                        }
                    }
                }

                /*for go id*/
                LaunchedEffect(key1 = uiState.isGoIdCallbackSuccess) {
                    // Acts only when the callback result equals goId.direct: in direct mode only a
                    // success continues to initialization without a back stack entry, and
                    // otherwise only a failure opens the result screen.
                    if (uiState.isGoIdCallbackSuccess == goId.direct) {
                        val from = if (uiState.isFromMainSelection) "main" else "suggested"
                        if (goId.direct) {
                            childFragmentManager.navigateOnInitializeAppId(
                                downloaded = false,
                                showLoadingActivation = true,
                                isFromGoId = true,
                                service = viewModel.service,
                                actionLinkId = viewModel.actionLinkId,
                                code = uiState.goId.code,
                                from = from,
                                qrCode = viewModel.qrCode,
                                withoutBackStack = true
                            )
                        } else {
                            childFragmentManager.navigateOnGoIdResult(
                                isSuccess = uiState.isGoIdCallbackSuccess,
                                from = from,
                                goId = uiState.goId)
                        }
                    }
                }

                // for checking ai service is success
                LaunchedEffect(key1 = uiState.isAiServiceSuccess) {
                    if (uiState.isAiServiceSuccess) {
                        viewModel.openServiceDetailAfterAiServiceSuccess(
                            transactionType = viewModel.transactionType,
                            qrCode = viewModel.qrCode,
                            transactionExtra = viewModel.transactionExtra
                        )
                    }
                }

                AppTheme {
                    // remember keeps one dialog instance across recompositions, so its registered
                    // result handling is not recreated.
                    val permissionDialog = remember {
                        viewModel.onAddPermission
                    }

                    // Permission results are turned into key-value pairs before being passed to
                    // the view model.
                    permissionDialog.Content { result ->
                        val permissions = result.map { permission ->
                            permission.key to permission.value
                        }

                        viewModel.updatePermission(permissions)
                    }

                    // The settings click does nothing while onOpenAppSetting is null.
                    permissionDialog.launch(
                        onSettingsClick = {
                            viewModel.onOpenAppSetting?.invoke()
                        }
                    )

                    // Errors reported by HomeScreen are shown in a dialog whose button calls
                    // onGetError.
                    HomeScreen(
                        uiState = uiState,
                        fragment = this@HomeFragment,
                        viewModel = viewModel
                    ) { err ->
                        DialogExtensions.showDialog(
                            fragment = this@HomeFragment,
                            iconResId = R.drawable.ic_icon_item_2,
                            message = err,
                            onTopButtonClick = viewModel.onGetError
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // set toolbar visibility to true on resume
        requireSuperDashboardActivity().setToolbarVisibility(true)

        // force update get favorite suggested services
        setFragmentResultListener("suggested_service") { _, bundle ->
            val isForceRefresh = bundle.getBoolean("is_force_update_suggested_service", false)
            // Refresh only when the sender set the flag; the stored result is then cleared.
            // Registering again on each resume replaces the earlier listener for the same key.
            if (isForceRefresh) {
                viewModel.onGetFavoriteSuggestedServices()

                clearFragmentResult("suggested_service")
            }
        }

        // force update refresh settings
        setFragmentResultListener("settings") { _, bundle ->
            val isForceRefresh = bundle.getBoolean("is_force_refresh", false)
            if (isForceRefresh) {
                viewModel.onRefresh()

                clearFragmentResult("settings")
            }
        }

        // Runs on every resume, so a flagged settings result above leads to a second refresh.
        viewModel.onRefresh()

        // restart tracking
        DictApplication.apply {
            // Stopped before starting so that tracking restarts with each resume.
            stopTracking()
            startTracking()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireDashboardHost().showPageTitle(true)

        // Back press finishes the activity instead of popping the stack. The callback is tied to
        // this fragment's lifecycle and is removed with it.
        activity?.let { fragmentActivity ->
            fragmentActivity.onBackPressedDispatcher.addCallback(this, true) {
                fragmentActivity.finish()
            }
        }

        setKycMaxAttemptResultListener(viewModel.onCheckKycMaxAttempt)

        // The trailing lambda opens the mobile edit screen.
        setMobileOtpResultListener(
            listener = viewModel.onConfirmMobileOtp,
            onResendButton = viewModel.onResendMobileOtp
        ) {
            findNavController().navigate(
                resId = R.id.action_nav_home_to_profileEditMobileFragment
            )
        }

        setFragmentResultListenerOnAddMobile()

        setEmailOtpResultListener(
            listener = viewModel.onConfirmEmailOtp,
            onResendButton = viewModel.onResendEmailOtp
        ) {
            // The trailing lambda opens the profile edit screen.
            findNavController().navigate(
                resId = R.id.action_nav_home_to_editProfileFragment
            )
        }

        // Both card-close callbacks are intentionally empty.
        setCardCloseFragmentResultListener(
            onCardClose = { },
            onViewAllCardCloseButtonClick = { }
        )
    }
}
