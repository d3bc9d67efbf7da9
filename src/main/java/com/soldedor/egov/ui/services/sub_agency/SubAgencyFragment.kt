/*
 * Shows the sub-agency services of one agency on a Compose screen and turns the view model's state
 * into one-shot actions: dialogs, navigation, or a launch of SsoActivity. The agency code and
 * title come from the navigation arguments. The list loads once when the view is built and again
 * on pull-to-refresh, and the profile is fetched while it is null. A tapped service goes to the
 * view model, which sets subAgentEntity in the state; an effect keyed on that field then picks
 * exactly one outcome. Every branch that acts ends by calling onResetState.
 */
package com.soldedor.egov.ui.services.sub_agency

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.model.ProfileStatus
import com.soldedor.egov.ui.sso.SsoActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.common.ComingSoonDialogHelper
import com.soldedor.egov.util.common.showActivityDialog
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R
import ui.SubAgencyArgs

@AndroidEntryPoint
class SubAgencyFragment : Hilt_SubAgencyFragment() {

    /**
     * The view model is scoped to this fragment by viewModels(), so its state outlives a rebuilt
     * view, such as after a configuration change.
     */
    private val viewModel: SubAgencyViewModel by viewModels()
    private val args: SubAgencyArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val uiState by viewModel.state.collectAsState()
                val pullRefreshState = rememberSwipeRefreshState(false)
                val lazyListState = rememberLazyListState()

                //region Trigger Side Effect
                LaunchedEffect(uiState.profile) {
                    // Keyed on profile, this effect runs at first composition and on each profile
                    // change. The fetch starts only while profile is null.
                    if (uiState.profile == null) {
                        viewModel.onGetProfile()
                    }
                    DictApplication.activityTracker.let {
                        it.isAppResume()
                        it.isAppPause()
                    }
                }
                // The Unit key runs this only once per composition of this ComposeView, so a newly
                // created view loads the list again.
                LaunchedEffect(Unit) {
                    viewModel.onLoadSubAgencies(args.agencyCode)
                }
                LaunchedEffect(uiState.isLoading) {
                    // The pull-to-refresh indicator is cleared on every change of the loading
                    // flag, so it stops spinning once a load starts or ends.
                    getProgressDialog().setLoading(uiState.isLoading)
                    pullRefreshState.isRefreshing = false
                }
                LaunchedEffect(uiState.errorMessage) {
                    // A non-null message is shown once, then the state is reset.
                    uiState.errorMessage?.let { errorMessage ->
                        context.showMaterialAlertDialog(
                            body = errorMessage
                        )
                        viewModel.onResetState()
                    }
                }
                LaunchedEffect(uiState.kycMaxAttemptErrorMessage) {
                    uiState.kycMaxAttemptErrorMessage?.let { kycMaxAttemptErrorMessage ->
                        val activity = activity ?: return@LaunchedEffect
                        // If the fragment has no activity, the effect returns early: no dialog is
                        // shown and the state is not reset.
                        activity.showActivityDialog(
                            imageResId = R.drawable.ic_information_circle,
                            title = getString(R.string.max_kyc_verification_attempt),
                            message = kycMaxAttemptErrorMessage,
                            positiveLabel = getString(R.string.okay)
                        )
                        viewModel.onResetState()
                    }
                }
                LaunchedEffect(uiState.subAgentEntity) {
                    // If profile is still null, no branch runs and no reset is made.
                    uiState.subAgentEntity?.let { subAgentEntity ->
                        uiState.profile?.let { profile ->
                            val passportNumber = profile.passportNumber ?: ""
                            // The checks run in order and the first match wins. For example, a
                            // critical entity opened by a basic account shows the pending or
                            // default dialog even when its redirectUrl is null.
                            if (profile.isBasicAccount && subAgentEntity.isCritical == 1) {
                                // Both dialogs are nullable, so the reset on the next line still
                                // happens when the chosen dialog is null and nothing is shown.
                                if (profile.status == ProfileStatus.PENDING) pendingDialog?.show() else defaultDialog?.show()
                                viewModel.onResetState()
                            } else if (subAgentEntity.hasNotActive()) {
                                ComingSoonDialogHelper.showCommonComingSoonDialog(
                                    activity = requireActivity(),
                                    title = getString(R.string.currently_unavailable),
                                    description = getString(R.string.currently_unavailable_message)
                                )
                                viewModel.onResetState()
                            } else if (subAgentEntity.redirectUrl == null) {
                                ComingSoonDialogHelper.showCommonComingSoonDialog(
                                    activity = requireActivity(),
                                    title = getString(R.string.coming_soon),
                                    description = getString(R.string.coming_soon_message)
                                )
                                viewModel.onResetState()
                            } else if (subAgentEntity.hasPassportRequired() && passportNumber.isBlank()) {
                                findNavController().navigate(R.id.e_travel_service_graph)
                                viewModel.onResetState()
                            } else {
                                // SSO is passed on only for an entity flagged with the value 1
                                val entityWithSSO = subAgentEntity.withSSO
                                // For example, null, 0 or 2 all yield 0 here.
                                val withSSO = if (entityWithSSO != null && entityWithSSO == 1) entityWithSSO else 0
                                // The extras use literal string keys, and SsoActivity must read
                                // exactly these strings.
                                val intent = Intent(requireContext(), SsoActivity::class.java)
                                intent.putExtra("SsoActivity.EXTRA_TITLE", subAgentEntity.name)
                                intent.putExtra("SsoActivity.EXTRA_ALIAS", subAgentEntity.alias)
                                intent.putExtra(
                                    "SsoActivity.EXTRA_DESCRIPTION", subAgentEntity.description
                                )
                                intent.putExtra(
                                    "SsoActivity.EXTRA_REDIRECT_URL", subAgentEntity.redirectUrl
                                )
                                intent.putExtra("SsoActivity.EXTRA_LOGO_URL", subAgentEntity.logo)
                                intent.putExtra(
                                    "SsoActivity.EXTRA_WITH_SSO", withSSO
                                )
                                intent.putExtra("SsoActivity.EXTRA_VERSION", subAgentEntity.version)
                                intent.putExtra(
                                    "SsoActivity.EXTRA_PARTNER_CODE", subAgentEntity.partnerCode
                                )
                                // The activity is started through ssoLauncher rather than
                                // startActivity, so any result returns to that launcher.
                                ssoLauncher.launch(intent)
                                viewModel.onResetState()
                            }
                        }
                    }
                }
                LaunchedEffect(uiState.proceed) {
                    if (uiState.proceed) {
                        // Popping sub_service_graph inclusively before navigating removes this
                        // screen from the back stack, so going back from the KYC flow does not
                        // return here.
                        findNavController().popBackStack(R.id.sub_service_graph, true)
                        findNavController().navigate(R.id.kyc_local_graph)
                        viewModel.onResetState()
                    }
                }
                //endregion

                AppTheme {
                    // Only args.title and callbacks reach the content; every state change flows
                    // back through the view model.
                    SubAgenciesServiceContent(
                        title = args.title,
                        uiState = uiState,
                        swipeState = pullRefreshState,
                        listState = lazyListState,
                        onRefresh = { viewModel.onLoadSubAgencies(args.agencyCode) },
                        onServiceClick = { viewModel.onSelectSubAgentEntityService(it) },
                        onBack = {
                            findNavController().navigateUp()
                            viewModel.onResetState()
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is wired in onViewCreated, after the view exists, and hands the view model's
        // onCheckKycMaxAttempt to observeKycMaxAttempt.
        observeKycMaxAttempt(checkKycMaxAttempt = viewModel.onCheckKycMaxAttempt)
    }
}
