/*
 * Shows the transaction history as a Compose screen inside a fragment. It passes the view model's
 * state to HistoryTransactionsContent and sends pull-to-refresh, back navigation and the "more"
 * action back out. An empty transaction list triggers a load, and an error message is shown in a
 * dialog and then cleared through onResetState. The "more" action opens a bottom sheet whose two
 * buttons each get a DismissClickListener with index 0 or 1.
 */
package com.soldedor.egov.ui.history.transactions

import android.os.Bundle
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.MoreDialogBinding
import listener.DismissClickListener

@AndroidEntryPoint
class HistoryTransactionsFragment : Fragment() {
    private val viewModel by viewModels<HistoryTransactionsViewModel>()

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireActivity()).apply {
            setContent {
                // collectAsState recomposes this content on each state emission, so isLoading, the
                // list and errorMessage below always reflect the latest value.
                val uiState by viewModel.state.collectAsState()

                val pullRefreshState = rememberPullRefreshState(
                    refreshing = uiState.isLoading,
                    onRefresh = viewModel.onLoadTransactions,
                )

                val scrollState = rememberScrollState()

                // Keyed on the transaction list, so it reruns whenever the list changes and
                // requests a load while the list is empty, as on first display.
                LaunchedEffect(uiState.transactions) {
                    if (uiState.transactions.isEmpty()) {
                        viewModel.onLoadTransactions()
                    }
                }

                // Show the error once, then clear it from the state
                LaunchedEffect(uiState.errorMessage) {
                    uiState.errorMessage?.let { message ->
                        context.showMaterialAlertDialog(body = message)
                        viewModel.onResetState()
                    }
                }

                AppTheme {
                    // Going back runs navigateUp and then resets the view model state.
                    HistoryTransactionsContent(
                        uiState = uiState,
                        pullRefreshState = pullRefreshState,
                        scrollState = scrollState,
                        onNavigateBack = {
                            findNavController().navigateUp()
                            viewModel.onResetState()
                        },
                        onNavigateMore = ::showMoreDialog,
                    )
                }
            }
        }
    }

    /**
     * Builds a new binding and bottom sheet on each call; the click listeners are attached right
     * after show(), and each one receives the dialog and its button's index.
     */
    private fun showMoreDialog() {
        val bind = MoreDialogBinding.inflate(LayoutInflater.from(requireContext()))

        val dialog = BottomSheetDialog(requireActivity()).apply {
            setContentView(bind.root)
            show()
        }
        bind.firstButton.setOnClickListener(DismissClickListener(dialog, 0))
        bind.secondButton.setOnClickListener(DismissClickListener(dialog, 1))
    }
}
