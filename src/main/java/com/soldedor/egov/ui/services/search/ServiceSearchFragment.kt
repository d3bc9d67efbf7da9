/*
 * Hosts a Compose search screen inside a fragment, passing the screen's callbacks to
 * ServiceSearchViewModel and reacting to the view model's uiState. Effects keyed on separate state
 * fields drive the progress dialog, navigation and alert dialogs. After navigating, showing an
 * error or popping back, the code calls onResetState.
 */
package com.soldedor.egov.ui.services.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import dagger.hilt.android.AndroidEntryPoint
import directions.MunicipalityArgs
import util.toJson

@AndroidEntryPoint
class ServiceSearchFragment : Hilt_ServiceSearchFragment() {

    /**
     * Fragment-scoped view model, so its state outlives view re-creation within this fragment.
     */
    val viewModel by viewModels<ServiceSearchViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            val uiState by viewModel.uiState.collectAsState()

            val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = false)

            val lazyListState = rememberLazyListState()

            val focusRequester = remember { FocusRequester() }

            val focusManager = LocalFocusManager.current

            // Re-runs whenever isLoading changes and mirrors it onto the progress dialog. It also
            // stops the swipe indicator, which this code never sets to refreshing.
            LaunchedEffect(uiState.isLoading) {
                getProgressDialog().setLoading(uiState.isLoading)
                swipeRefreshState.isRefreshing = false
            }

            // The constant key runs this once each time the content enters composition, so
            // provinces load whenever the view is created.
            LaunchedEffect(key1 = Unit) {
                viewModel.onGetProvinces()
            }

            // A non-null municipality triggers navigation, with the municipality serialized to
            // JSON as the destination's argument.
            LaunchedEffect(key1 = uiState.municipality) {
                uiState.municipality?.let { municipality ->
                    findNavController().navigate(MunicipalityArgs(municipality.toJson()))
                    viewModel.onResetState()
                }
            }

            // A non-null error message is shown as the body of an alert dialog.
            LaunchedEffect(key1 = uiState.errorMessage) {
                uiState.errorMessage?.let {
                    context.showMaterialAlertDialog(body = it)
                    viewModel.onResetState()
                }
            }

            AppTheme {
                ServiceSearchScreen(
                    uiState = uiState,
                    swipeRefreshState = swipeRefreshState,
                    lazyListState = lazyListState,
                    focusRequester = focusRequester,
                    focusManager = focusManager,
                    onGetProfile = { viewModel.onGetProfile() },
                    onSearchChanged = viewModel.onSearchChanged,
                    onSelectProvince = viewModel.onSelectProvince,
                    onSelectMunicipality = viewModel.onSelectMunicipality
                ) {
                    // The trailing lambda leaves this screen by popping the back stack, then
                    // resets the view model state.
                    findNavController().popBackStack()
                    viewModel.onResetState()
                }
            }
        }
    }
}
