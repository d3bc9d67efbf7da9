/*
 * Hosts the home screen as a Compose view backed by HomeViewModel. The uiState flow is collected
 * into Compose state, and each field of interest keys a LaunchedEffect that hands the state holder
 * to a helper. Every onResume registers listeners for refresh requests posted under the
 * suggested_service and settings keys, then asks the view model to reload profile, banners,
 * services, notifications, news and digital IDs. onViewCreated wires back handling and the KYC and
 * verification flows to view model handlers.
 */
package com.soldedor.egov.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.DictApplication
import com.soldedor.egov.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import egov.app.R

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    /**
     * viewModels() scopes this to the fragment, so it survives configuration changes but not the
     * fragment's removal.
     */
    val viewModel: HomeViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The UI is a ComposeView created in code, so no layout is inflated and the inflater and
        // container go unused.
        return ComposeView(requireContext()).apply {
            setContent {
                val viewModel = this@HomeFragment.viewModel
                val fragment = this@HomeFragment
                // The helpers get the State holder, not its value, so they can read the latest
                // uiState when they run rather than the value captured at launch.
                val uiStateHolder = viewModel.uiState.collectAsState()
                val uiState by uiStateHolder

                // Each LaunchedEffect cancels its running block and starts again when its key
                // changes. A helper therefore runs on first composition and again after each
                // change of that field, while an equal value in a new state does not restart it.
                LaunchedEffect(key1 = uiState.isLoadingEmailOtp) {
                    EmailOtpLoadingEffect(fragment, uiStateHolder)()
                }

                LaunchedEffect(key1 = uiState.appServices) {
                    OnCreateViewEffect2(fragment, uiStateHolder)()
                }

                LaunchedEffect(key1 = uiState.showEmailVerificationTimer) {
                    OnCreateViewEffect3(uiStateHolder, fragment, viewModel)()
                }

                LaunchedEffect(key1 = uiState.showMobileVerificationTimer) {
                    OnCreateViewEffect4(uiStateHolder, fragment, viewModel)()
                }

                LaunchedEffect(key1 = uiState.successOtp) {
                    OnCreateViewEffect5(uiStateHolder, fragment, viewModel)()
                }

                LaunchedEffect(key1 = uiState.proceedToKyc) {
                    OnCreateViewEffect6(uiStateHolder, fragment, viewModel)()
                }

                LaunchedEffect(key1 = uiState.kycMaxAttemptErrorMessage) {
                    OnCreateViewEffect7(uiStateHolder, fragment, viewModel)()
                }

                LaunchedEffect(key1 = uiState.errorMessage) {
                    // This helper gets the ComposeView itself instead of the fragment. Like
                    // downloadIdEffect, offlineEnabledEffect and aiServiceEffect, it is called
                    // directly rather than built first and then invoked.
                    errorMessageEffect(uiStateHolder, this@apply, viewModel)
                }

                LaunchedEffect(key1 = uiState.showDownloadIdDialog) {
                    downloadIdEffect(uiStateHolder, fragment, viewModel)
                }

                LaunchedEffect(key1 = uiState.isLoadingEnableOfflineMode) {
                    OfflineModeEffect(fragment, uiStateHolder)()
                }

                /*for app id*/
                LaunchedEffect(key1 = uiState.appWorkflowManager) {
                    WorkflowEffect(uiStateHolder, fragment, viewModel)()
                }

                /*for go id*/
                LaunchedEffect(key1 = uiState.isGoIdCallbackSuccess) {
                    offlineEnabledEffect(uiStateHolder, viewModel)
                }

                // for checking ai service is success
                LaunchedEffect(key1 = uiState.isAiServiceSuccess) {
                    aiServiceEffect(uiStateHolder, viewModel)
                }

                AppTheme {
                    OnCreateViewLambda14(viewModel, fragment, uiStateHolder)()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // set toolbar visibility to true on resume
        (requireActivity() as SuperDashboardActivity).setToolbarVisibility(true)

        // force update get favorite suggested services
        setFragmentResultListener("suggested_service") { _, bundle ->
            val isForceRefresh = bundle.getBoolean("is_force_update_suggested_service", false)
            // setFragmentResultListener keeps one listener per key, so registering again on each
            // resume replaces the previous one. A missing flag reads as false, so only an explicit
            // true triggers a reload.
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

        // These loads run on every resume, including the first. A settings result with its flag
        // set can call onRefresh a second time.
        viewModel.onRefresh()
        viewModel.onGetProfile()
        viewModel.onGetTopBanner(TOP_BANNER)
        viewModel.onGetPrimaryBanners(PRIMARY_BANNERS)
        viewModel.onGetSecondaryBanners(SECONDARY_BANNERS)
        viewModel.onGetForeignBanners(FOREIGN_BANNERS)
        viewModel.onGetFavoriteSuggestedServices()
        viewModel.onGetInAppNotificationUseCase()
        viewModel.onGetPaginatedNews()
        viewModel.onGetDigitalIds()

        // restart tracking
        DictApplication.apply {
            // Stopping before starting restarts tracking on each resume, even when it was already
            // running.
            stopTracking()
            startTracking()
        }
    }

    /**
     * Both this method and onResume cast the host to SuperDashboardActivity, so the fragment must
     * be hosted by it or the cast throws ClassCastException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as SuperDashboardActivity).showPageTitle(true)

        // Back press finishes the activity instead of popping the stack. The callback is tied to
        // this fragment's view lifecycle and is removed with the view.
        activity?.let { fragmentActivity ->
            fragmentActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
                fragmentActivity.finish()
            }
        }

        setupKycCheck(viewModel.onCheckKycMaxAttempt)

        // The trailing lambda is the navigation that setupMobileVerification can trigger; the
        // email setup below gets its own target in the same way.
        setupMobileVerification(viewModel.onConfirmMobileOtp, viewModel.onResendMobileOtp) {
            findNavController().navigate(R.id.action_nav_home_to_profileEditMobileFragment)
        }

        initVerification()

        setupEmailVerification(viewModel.onConfirmEmailOtp, viewModel.onResendEmailOtp) {
            findNavController().navigate(R.id.action_nav_home_to_editProfileFragment)
        }

        // Both close callbacks are empty, so closing a card does nothing here beyond what
        // setupVerificationCallbacks itself does.
        setupVerificationCallbacks(
            onCardClose = { },
            onViewAllCardClose = { }
        )
    }

    /**
     * Each constant is passed to its matching banner loader in onResume.
     */
    companion object {
        // The promo codes of the home screen's banner rows.
        const val TOP_BANNER = "TOP"
        const val PRIMARY_BANNERS = "PRIMARY"
        const val SECONDARY_BANNERS = "SECONDARY"
        const val FOREIGN_BANNERS = "FOREIGN"
    }
}
