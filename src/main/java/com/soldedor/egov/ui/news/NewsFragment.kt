/*
 * Shows the news screen as Compose content inside a fragment, with NewsViewModel supplying all
 * data and paging decisions. The composable collects the view model's uiState, passes it to
 * NewsContent, and turns scroll position into page requests through a derived flag that a
 * LaunchedEffect watches. Effects keyed on loading and error fields drive the progress dialog and
 * an alert, and the error path calls resetState after the alert. Refresh scrolls both lists back
 * to the start and fetches again, while opening an item starts WebViewActivity with its redirect
 * URL.
 */
package com.soldedor.egov.ui.news

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.soldedor.egov.data.model.ListState
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.ui.webview.WebViewActivity
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController

@AndroidEntryPoint
class NewsFragment : Hilt_NewsFragment() {
    companion object {
        /**
         * Serves as both the item index and the pixel offset when refresh returns the lists to the
         * top.
         */
        const val INITIAL_POSITION = 0
    }

    private val viewModel: NewsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The content recomposes each time the view model publishes a new uiState.
                val uiState by viewModel.uiState.collectAsState()
                val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = false)
                val columnLazyListState = rememberLazyListState()
                val rowLazyListState = rememberLazyListState()
                val coroutineScope = rememberCoroutineScope()

                // Load the next page once the last visible item is within 6 items of the end
                val shouldStartPaginate = remember {
                    // derivedStateOf rereads the layout info as the list scrolls but notifies
                    // readers only when the boolean result changes, so scrolling does not restart
                    // the pagination effect on every frame.
                    derivedStateOf {
                        if (viewModel.canPaginate()) {
                            // With no visible items, -9 stays below a threshold of -6 or higher,
                            // so an empty list never paginates. For example, 20 items gives a
                            // threshold of 14, and a visible index of 14 or more returns true.
                            val lastPosition = columnLazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -9
                            val threshold = columnLazyListState.layoutInfo.totalItemsCount - 6
                            lastPosition >= threshold
                        } else {
                            false
                        }
                    }
                }

                // Because the flag is the key, this reruns only when the flag changes, and it
                // requests a page only while the list state is IDLE.
                LaunchedEffect(key1 = shouldStartPaginate.value) {
                    if (shouldStartPaginate.value && viewModel.currentListState() == ListState.IDLE) {
                        viewModel.loadNextPage()
                    }
                }

                // The Unit key runs the initial fetch once when this content enters composition,
                // not on each recomposition.
                LaunchedEffect(key1 = Unit) {
                    viewModel.fetchNews(true)
                }

                // Clears the pull-to-refresh spinner once category loading starts, so the progress
                // dialog is the only loading indicator shown.
                LaunchedEffect(uiState.isLoadingNewsCategories) {
                    if (uiState.isLoadingNewsCategories) {
                        swipeRefreshState.isRefreshing = false
                    }
                    getProgressDialog().setLoading(uiState.isLoadingNewsCategories)
                }

                // Because the message is the key, the alert appears once for each new message
                // value, and resetState is called right after the alert.
                LaunchedEffect(uiState.errorMessage) {
                    uiState.errorMessage?.let { message ->
                        context.showMaterialAlertDialog(body = message)
                        viewModel.resetState()
                    }
                }

                AppTheme {
                    NewsContent(
                        newsCategoryUiState = uiState,
                        swipeRefreshState = swipeRefreshState,
                        listState = columnLazyListState,
                        imageListState = rowLazyListState,
                        onClickBackIcon = {
                            findNavController().navigateUp()
                            viewModel.resetState()
                        },
                        onRefresh = {
                            coroutineScope.launch {
                                // The scroll runs in a launched coroutine, so fetchNews below
                                // starts at once without waiting for the scroll to finish.
                                columnLazyListState.scrollToItem(
                                    index = INITIAL_POSITION,
                                    scrollOffset = INITIAL_POSITION
                                )
                                rowLazyListState.scrollToItem(
                                    index = INITIAL_POSITION,
                                    scrollOffset = INITIAL_POSITION
                                )
                            }
                            viewModel.fetchNews(true)
                        },
                        selectedNewsId = viewModel.selectedNewsId,
                        onOpenWebView = { redirectUrl ->
                            val intent = Intent(activity, WebViewActivity::class.java).apply {
                                putExtra("WebViewActivity.EXTRA_TITLE", "News")
                                putExtra("WebViewActivity.EXTRA_DESCRIPTION", "")
                                putExtra("WebViewActivity.EXTRA_REDIRECT_URL", redirectUrl)
                                putExtra("WebViewActivity.EXTRA_LOGO_URL", "")
                                // This value is passed as an Int, so whatever reads this extra has
                                // to read an Int.
                                putExtra("WebViewActivity.EXTRA_WITH_SSO", 1)
                                putExtra("WebViewActivity.EXTRA_IS_FROM_SSO_PAGE", false)
                                putExtra("WebViewActivity.EXTRA_ENABLE_FULL_SCREEN", false)
                            }
                            startActivity(intent)
                        },
                        pagingState = viewModel.currentListState()
                    )
                }
            }
        }
    }
}
