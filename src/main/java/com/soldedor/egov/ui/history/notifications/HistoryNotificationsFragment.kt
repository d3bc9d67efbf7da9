/*
 * Shows the notification history as a Compose screen hosted in a fragment, driven by the view
 * model's uiState. Keyed effects turn state changes into actions: the scroll position decides when
 * to fetch more, an empty list starts a load, errors open a dialog, and a read-all success
 * triggers a refresh. Error and success flags are handed back through onResetState after they are
 * handled. A bottom sheet opened from the action button lets the user mark all notifications as
 * read.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.soldedor.egov.ui.history.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.soldedor.egov.data.model.ListState
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.TitleBodyButtonBinding
import androidx.navigation.fragment.findNavController

@AndroidEntryPoint
class HistoryNotificationsFragment : Hilt_HistoryNotificationsFragment() {
    /**
     * The view model is scoped to this fragment, so its state lasts across configuration changes.
     */
    private val viewModel by viewModels<HistoryNotificationsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireActivity()).apply {
        setContent {
            val uiState by viewModel.uiState.collectAsState()

            // Pull-to-refresh loads from page 1 again, whichever page pagination reached.
            val pullRefreshState = rememberPullRefreshState(
                refreshing = uiState.isLoadingNotifications,
                onRefresh = viewModel.onRefreshNotifications
            )

            val listState = rememberLazyListState()
            // Paginate once the last visible item is within 6 items of the end of the list
            val shouldStartPaginate = remember {
                // The check reruns only when the state it reads changes. With 20 items, paging
                // starts once the last visible index reaches 14. With 0 items, the fallback -9 is
                // compared with -6 and fails.
                derivedStateOf {
                    viewModel.hasMorePages && (
                            listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                                ?: -9
                            ) >= (listState.layoutInfo.totalItemsCount - 6)
                }
            }

            LaunchedEffect(shouldStartPaginate.value) {
                // Loads the next page only when loadState is IDLE. This stops a repeat call while
                // the trigger stays true.
                if (shouldStartPaginate.value && viewModel.loadState == ListState.IDLE) {
                    viewModel.onLoadNotifications()
                }
            }

            // This reruns whenever a different list is emitted. An empty list starts a load.
            LaunchedEffect(uiState.notifications) {
                if (uiState.notifications.isEmpty()) {
                    viewModel.onLoadNotifications()
                }
            }

            LaunchedEffect(uiState.isLoadingReadAllNotifications) {
                // The progress dialog's loading state follows the read-all flag.
                getProgressDialog().setLoading(uiState.isLoadingReadAllNotifications)
            }

            LaunchedEffect(uiState.errorMessage) {
                uiState.errorMessage?.let {
                    context.showMaterialAlertDialog(body = it)
                    // onResetState is called after the dialog is shown, so the error is handed
                    // back and not acted on again.
                    viewModel.onResetState()
                }
            }

            LaunchedEffect(uiState.isReadAllNotificationSuccess) {
                if (uiState.isReadAllNotificationSuccess) {
                    viewModel.onResetState()
                    // The state is reset before the refresh. The refresh then reloads from the
                    // first page to show the read status.
                    viewModel.onRefreshNotifications()
                }
            }

            AppTheme {
                HistoryNotificationsContent(
                    uiState = uiState,
                    pullRefreshState = pullRefreshState,
                    lazyListState = listState,
                    onNavigateBack = {
                        this@HistoryNotificationsFragment.findNavController().navigateUp()
                            .also { viewModel.onResetState() }
                    },
                    onActionClick = ::showMoreDialog,
                    listState = viewModel.loadState
                )
            }
        }
    }

    /**
     * Builds a new binding and bottom sheet each time it is called.
     */
    private fun showMoreDialog() {
        val binding = TitleBodyButtonBinding.inflate(LayoutInflater.from(requireContext()))
        val bottomSheetDialog = BottomSheetDialog(requireActivity()).apply {
            setContentView(binding.root)
            show()
        }
        binding.readAllButton.setOnClickListener {
            // The request starts and the sheet closes at once. The result arrives later through
            // uiState.
            viewModel.readAllNotifications()
            bottomSheetDialog.dismiss()
        }
        binding.cancelButton.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
    }
}
