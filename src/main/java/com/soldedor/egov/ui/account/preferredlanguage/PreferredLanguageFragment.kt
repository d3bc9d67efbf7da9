/*
 * Shows the preferred-language screen as a Compose view, fed by the uiState of a fragment-scoped
 * view model. On first composition it asks the view model for languages. Error messages from that
 * state appear as a dialog. Back, action, refresh and selection callbacks go to navigation or view
 * model methods.
 */
package com.soldedor.egov.ui.account.preferredlanguage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PreferredLanguageFragment : Hilt_PreferredLanguageFragment() {

    /**
     * Created lazily on first access and scoped to this fragment, so its state outlives
     * configuration changes while the fragment stays on the back stack.
     */
    private val viewModel: PreferredLanguageViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                // Create a SwipeRefreshState and initialize it with the loading state
                val uiState = viewModel.uiState.collectAsState()
                // Passing isLoading each composition keeps the refresh indicator in step with the
                // view model's loading flag.
                val swipeRefreshState = rememberSwipeRefreshState(
                    isRefreshing = uiState.value.isLoading
                )
                // Create a LazyListState and initialize it with the default scroll position
                val scrollState: LazyListState = rememberLazyListState()

                // The constant key means this runs once when the view's composition starts, not
                // again on recomposition.
                LaunchedEffect(key1 = Unit) {
                    viewModel.onGetLanguages()
                }

                // Reruns whenever the error message changes. A change to null reaches the check
                // below and shows nothing.
                LaunchedEffect(key1 = uiState.value.errorMessage) {
                    val errorMessage = uiState.value.errorMessage
                    if (errorMessage != null) {
                        context.showMaterialAlertDialog(
                            body = errorMessage
                        )
                        // Reset runs only after the dialog call, so the message is used before the
                        // state is cleared.
                        viewModel.onResetState()
                    }
                }

                AppTheme {
                    // Back pops the back stack and then resets view model state. The action button
                    // only navigates up.
                    PreferredLanguageContent(
                        state = uiState.value,
                        swipeRefreshState = swipeRefreshState,
                        listState = scrollState,
                        onBack = {
                            findNavController().popBackStack()
                            viewModel.onResetState()
                        },
                        onAction = { findNavController().navigateUp() },
                        onRefresh = viewModel.onGetLanguages,
                        onLanguageSelected = viewModel.onSelectLanguage
                    )
                }
            }
        }
    }
}
