/*
 * Shows a Compose screen listing the sub-services of a parent service passed as a navigation
 * argument, driven by the uiState of SubServiceViewModel. Each LaunchedEffect is keyed on one part
 * of uiState, so it runs on first composition and again only when that part changes. Missing
 * profile, passport or sub-service data triggers a load, and loading toggles the progress dialog.
 * Once a sub-service, profile and passport are all present, the KYC flow starts. A non-null
 * proceed value replaces the sub-service graph with the KYC graph.
 */
package com.soldedor.egov.ui.services.subservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.soldedor.egov.DictApplication
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R
import navargs.SubServiceFragmentArgs

@AndroidEntryPoint
class SubServiceFragment : Hilt_SubServiceFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the state outlives recomposition of the
     * ComposeView.
     */
    private val viewModel: SubServiceViewModel by viewModels()
    /**
     * The service argument is nullable; service?.id.toString() below turns a missing service into
     * the text "null".
     */
    private val args: SubServiceFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val uiState by viewModel.uiState.collectAsState()
                // Created as not refreshing and reset to false on every isLoading change, so the
                // pull indicator never stays on after a load.
                val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = false)
                val scrollState = rememberScrollState()
                val focusRequester = remember { FocusRequester() }
                val focusManager = LocalFocusManager.current
                val service = args.service


                // The profile is requested only while it is null, so a loaded profile is not
                // fetched again on recomposition.
                LaunchedEffect(uiState.profile) {
                    if (uiState.profile == null) {
                        viewModel.onGetProfile()
                    }
                    DictApplication.start()
                    DictApplication.stop()
                }

                LaunchedEffect(uiState.passportEntity) {
                    if (uiState.passportEntity == null) {
                        viewModel.onGetPassport(true)
                    }
                }

                // Keyed on the list itself, so a fetch is repeated only if a new, still empty list
                // arrives.
                LaunchedEffect(uiState.subServices) {
                    if (uiState.subServices.isEmpty()) {
                        viewModel.onGetSubServices(true, service?.id.toString())
                    }
                }

                LaunchedEffect(uiState.isLoading) {
                    getProgressDialog().setLoading(uiState.isLoading)
                    swipeRefreshState.isRefreshing = false
                }

                // Each early return waits until all three values are loaded; the block reruns
                // whenever any of them changes.
                LaunchedEffect(uiState.subService, uiState.profile, uiState.passportEntity) {
                    val subService = uiState.subService ?: return@LaunchedEffect
                    val profile = uiState.profile ?: return@LaunchedEffect
                    val passport = uiState.passportEntity ?: return@LaunchedEffect
                    // When the result bundle lacks the flag it reads as false and nothing opens.
                    // Defaults: a missing redirect icon falls back to iconUrl, a missing version
                    // becomes "v1", and a null withSso gives SSO off with mode 0, while withSso =
                    // 1 gives SSO on with mode 1.
                    setFragmentResultListener("e_travel_service_success") { _, bundle ->
                        val isGaldatroSSO = bundle.getBoolean("is_show_e_travel_sso", false)
                        if (isGaldatroSSO) {
                            openService(
                                subService.name.orEmpty(),
                                subService.alias.orEmpty(),
                                subService.description.orEmpty(),
                                subService.redirectUrl.orEmpty(),
                                subService.redirectIconUrl ?: subService.iconUrl.orEmpty(),
                                subService.withSso == 1,
                                subService.withSso ?: 0,
                                subService.version ?: "v1",
                                subService.partnerCode.orEmpty()
                            )
                            // Clearing the stored result after handling it keeps the same result
                            // from being delivered to this listener again.
                            clearFragmentResult("e_travel_service_success")
                        }
                    }
                    startKycFlow(profile, subService, passport, viewModel.onResetState)
                }

                // The dialog appears once for each distinct errorMessage value, and onResetState
                // is called right after it is shown.
                LaunchedEffect(uiState.errorMessage) {
                    val errorMessage = uiState.errorMessage
                    if (errorMessage != null) {
                        context.showMaterialAlertDialog(body = errorMessage)
                        viewModel.onResetState()
                    }
                }

                LaunchedEffect(uiState.proceed) {
                    if (uiState.proceed != null) {
                        // Because the pop is inclusive, the sub-service graph itself leaves the
                        // back stack, so backing out of KYC does not return here.
                        findNavController().popBackStack(
                            destinationId = R.id.sub_service_graph,
                            inclusive = true
                        )
                        findNavController().navigate(R.id.kyc_local_graph, null)
                        viewModel.onResetState()
                    }
                }

                AppTheme {
                    // Refresh reuses the same id conversion as the first load, and back navigation
                    // pops before resetting view model state.
                    SubServiceScreen(
                        uiState = uiState,
                        swipeRefreshState = swipeRefreshState,
                        scrollState = scrollState,
                        focusRequester = focusRequester,
                        focusManager = focusManager,
                        parentService = service,
                        onRefresh = { viewModel.onGetSubServices(true, service?.id.toString()) },
                        onNavigateToSubService = viewModel.onSelectSubService,
                        onSearchChanged = viewModel.onSearchChanged,
                        onNavigateBack = {
                            findNavController().popBackStack()
                            viewModel.onResetState()
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called in onViewCreated with the view model's handler, after onCreateView has built the
        // ComposeView.
        observeKycMaxAttempt(viewModel.onCheckKycMaxAttempt)
    }

}
