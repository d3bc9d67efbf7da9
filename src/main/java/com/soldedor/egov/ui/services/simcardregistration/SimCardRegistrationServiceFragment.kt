/*
 * Shows the SIM card registration screen as Compose content inside a fragment and reacts to the
 * state its ViewModel exposes. The fragment collects uiState, asks the ViewModel to load once,
 * mirrors the loading flag onto a progress dialog and shows any error message as an alert. When
 * the state carries a selected telco, handleNavigation either launches SsoActivity with that
 * telco's details or shows a coming-soon dialog. Each of these outcomes then calls the ViewModel's
 * reset callback.
 */
package com.soldedor.egov.ui.services.simcardregistration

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
import com.soldedor.egov.data.model.Telco
import com.soldedor.egov.ui.sso.SsoActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.common.ComingSoonDialogHelper
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R

@AndroidEntryPoint
class SimCardRegistrationServiceFragment : Hilt_SimCardRegistrationServiceFragment() {

    // Screen ViewModel (holds the selected telco with its SSO URL)
    private val viewModel: SimCardRegistrationServiceViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val uiState by viewModel.uiState.collectAsState()
                // Starts not refreshing, and the loading effect below sets it back to false.
                val swipeRefreshState = rememberSwipeRefreshState(false)
                val listState = rememberLazyListState()

                // --- Load data once ---
                LaunchedEffect(Unit) {
                    // Keyed on Unit, so it runs each time this ComposeView enters composition, not
                    // on every recomposition.
                    viewModel.onLoad()
                }

                // --- Loading indicator ---
                LaunchedEffect(uiState.isLoading) {
                    getProgressDialog().setLoading(uiState.isLoading)
                    // Clears the pull-to-refresh spinner whenever the loading flag changes, so
                    // ongoing work is shown only by the progress dialog.
                    swipeRefreshState.isRefreshing = false
                }

                // --- SSO navigation ---
                LaunchedEffect(uiState.telco) {
                    // Keyed on the telco value, so navigation fires only when the selection
                    // changes, and a null telco does nothing.
                    uiState.telco?.let { telco ->
                        handleNavigation(telco, viewModel.onResetState)
                    }
                }

                // --- Error dialog ---
                LaunchedEffect(uiState.errorMessage) {
                    uiState.errorMessage?.let { message ->
                        context.showMaterialAlertDialog(body = message)
                        // Reset is called right after the dialog is shown, not when the user
                        // dismisses it.
                        viewModel.onResetState()
                    }
                }

                AppTheme {
                    // The back handler navigates up first and then resets state, so a pending
                    // telco or error does not carry over.
                    SimCardRegistrationServiceContent(
                        uiState = uiState,
                        swipeRefreshState = swipeRefreshState,
                        lazyListState = listState,
                        onNavigateBack = {
                            findNavController().navigateUp()
                            viewModel.onResetState()
                        },
                        onGetTelcos = viewModel.onRefresh,
                        onSelectTelco = viewModel.onSelectTelco
                    )
                }
            }
        }
    }

    private fun handleNavigation(
        telco: Telco,
        onResetState: () -> Unit
    ) {
        // A null redirectUrl picks the coming-soon branch instead of the SSO flow.
        if (telco.redirectUrl != null) {

            // SSO exists -> open SSO flow
            val intent = Intent(requireContext(), SsoActivity::class.java).apply {
                putExtra("SsoActivity.EXTRA_TITLE", telco.name.orEmpty())
                // Falls back to the name when alias is null, and to an empty string when both are
                // null.
                putExtra(
                    "SsoActivity.EXTRA_ALIAS",
                    telco.alias ?: telco.name.orEmpty()
                )
                putExtra("SsoActivity.EXTRA_DESCRIPTION", telco.description.orEmpty())
                putExtra("SsoActivity.EXTRA_REDIRECT_URL", telco.redirectUrl.orEmpty())
                putExtra("SsoActivity.EXTRA_LOGO_URL", telco.logo.orEmpty())
                // Sent as the Int 1, so the receiver has to read it with getIntExtra rather than
                // as a Boolean.
                putExtra("SsoActivity.EXTRA_WITH_SSO", 1)
            }

            ssoLauncher.launch(intent)
            // State is reset as soon as the launch is requested, without waiting for the SSO
            // result.
            onResetState()

        } else {
            // NO SSO -> show coming soon
            ComingSoonDialogHelper.showCommonComingSoonDialog(
                activity = requireActivity(),
                title = getString(R.string.coming_soon),
                description = getString(R.string.coming_soon_message)
            )
            onResetState()
        }
    }
}
