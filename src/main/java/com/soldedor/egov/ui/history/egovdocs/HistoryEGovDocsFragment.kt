/*
 * Shows a paged history of eGov documents in a Compose screen and opens each document in either an
 * SSO flow or a web view. The fragment reads state from HistoryEGovDocsViewModel through uiState,
 * and keyed LaunchedEffects turn changes in that state into view-model calls or dialogs. Loading
 * is triggered in three ways: an empty list, scrolling near the end of the list, or a refresh
 * after read-all succeeds. The options bottom sheet passes this fragment to its first button's
 * listener, and readAllDocs is public so code outside the fragment can start the read-all request.
 */
package com.soldedor.egov.ui.history.egovdocs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import binding.BottomSheetBinding
import app.result.ActivityCallbackDispatcher
import com.soldedor.egov.data.model.ListState
import com.soldedor.egov.ui.sso.SsoActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.ui.webview.WebViewActivity
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.activity.result.contract.ActivityResultContracts
import listener.DismissClickListener
import listener.MoreOptionsClickListener

class HistoryEGovDocsFragment : Hilt_HistoryEGovDocsFragment() {
    /**
     * Obtained through viewModels(), so the view model is scoped to this fragment and keeps its
     * list and page position across recreation of the view.
     */
    private val viewModel: HistoryEGovDocsViewModel by viewModels()
    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is started; every returned result, whatever its code, is passed to
     * ActivityCallbackDispatcher along with this fragment and the value 1.
     */
    private val intentLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { ActivityCallbackDispatcher(this, 1).onActivityResult(it) }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Uses the activity rather than the fragment context because it is later captured for
        // alert dialogs; requireActivity throws if the fragment is detached.
        val context = requireActivity()
        return ComposeView(context).apply {
            setContent {
                // Each new uiState emission recomposes this content, and the effects below restart
                // only when the specific field they are keyed on changes.
                val uiState by viewModel.uiState.collectAsState()
                // The refresh indicator follows isLoadingEGovDocs, and a pull gesture reloads from
                // page 1, whichever page pagination reached.
                val pullRefreshState = rememberPullRefreshState(
                    refreshing = uiState.isLoadingEGovDocs,
                    onRefresh = viewModel.onRefreshEGovDocs
                )
                val columnLazyListState = rememberLazyListState()
                // Request the next page once the last visible item is within six items of the end.
                val shouldStartPaginate = remember {
                    derivedStateOf {
                        // Worked example: with 20 items the threshold is 14, so a last visible
                        // index of 14 or more gives true. On an empty list the fallback of -9 is
                        // below the threshold of 0 - 6 = -6, so pagination never fires there; the
                        // empty-list effect handles that case instead. derivedStateOf re-evaluates
                        // on every scroll but only notifies readers when the boolean flips.
                        viewModel.hasMore() && (columnLazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                            ?: -9) >= (columnLazyListState.layoutInfo.totalItemsCount - 6)
                    }
                }

                // The effect reruns only when shouldStartPaginate changes value, and it requests a
                // page only while the view model reports IDLE, so a scroll during a load does not
                // queue a second call.
                LaunchedEffect(key1 = shouldStartPaginate.value) {
                    if (shouldStartPaginate.value && viewModel.getListState() == ListState.IDLE) {
                        viewModel.onLoadEGovDocs()
                    }
                }

                // Runs on the first composition, which gives the initial load, and again whenever
                // the list changes to one that is empty. A key equal to the previous one does not
                // restart the effect.
                LaunchedEffect(key1 = uiState.eGovDocs) {
                    if (uiState.eGovDocs.isEmpty()) {
                        viewModel.onLoadEGovDocs()
                    }
                }

                LaunchedEffect(key1 = uiState.isLoadingReadAllNotifications) {
                    // The progress dialog comes from getProgressDialog and follows the read-all
                    // loading flag in both directions.
                    getProgressDialog().setLoading(uiState.isLoadingReadAllNotifications)
                }

                // The alert is shown only for a non-null message, and onResetState is called
                // immediately afterward. Because the effect is keyed on the message, the same text
                // does not trigger a second dialog unless the key changes first.
                LaunchedEffect(key1 = uiState.errorMessage) {
                    uiState.errorMessage?.let {
                        context.showMaterialAlertDialog(body = it)
                        viewModel.onResetState()
                    }
                }

                // After a successful read-all, state is reset and the list is fetched again from
                // page 1 so it reflects the new read status.
                LaunchedEffect(key1 = uiState.isReadAllNotificationSuccess) {
                    if (uiState.isReadAllNotificationSuccess) {
                        viewModel.onResetState()
                        viewModel.onRefreshEGovDocs()
                    }
                }

                AppTheme {
                    // The content only emits events; navigation, the bottom sheet and activity
                    // launches are all handled here. Going back navigates up and then resets
                    // view-model state.
                    HistoryEGovDocsContent(
                        uiState = uiState,
                        pullRefreshState = pullRefreshState,
                        onBack = {
                            findNavController().navigateUp()
                            viewModel.onResetState()
                        },
                        onOptionsClick = {
                            val itemBinding = BottomSheetBinding.inflate(
                                LayoutInflater.from(
                                    requireContext()
                                )
                            )
                            val bottomSheetDialog = BottomSheetDialog(requireActivity())
                            bottomSheetDialog.setContentView(itemBinding.root)
                            bottomSheetDialog.show()

                            itemBinding.firstButton.apply {
                                // The listener receives both the fragment and the dialog, so its
                                // action can call back into this fragment and also close the
                                // sheet.
                                setOnClickListener(
                                    MoreOptionsClickListener(
                                        this@HistoryEGovDocsFragment,
                                        bottomSheetDialog
                                    )
                                )
                            }
                            itemBinding.secondButton.apply {
                                // The second option is wired to a listener holding the dialog and
                                // the value 0.
                                setOnClickListener(
                                    DismissClickListener(
                                        bottomSheetDialog,
                                        0
                                    )
                                )
                            }
                        },
                        listState = viewModel.getListState(),
                        columnLazyListState = columnLazyListState,
                        onEGovDocsClick = { egovDocs ->
                            val sso = egovDocs.withSso
                            if (sso != null && sso == 1) {
                                // Only a withSso value of exactly 1 goes through intentLauncher,
                                // so only the SSO screen's result reaches
                                // ActivityCallbackDispatcher. A null or any other value falls
                                // through to WebViewActivity via startActivity, which returns no
                                // result.
                                intentLauncher.launch(
                                    Intent(
                                        requireContext(),
                                        SsoActivity::class.java
                                    ).apply {
                                        // The extras use literal string keys, so the receiving
                                        // activity must read exactly these strings; renaming a key
                                        // here breaks that link without any compile error.
                                        putExtra(
                                            "SsoActivity.EXTRA_TITLE", egovDocs.title
                                        )
                                        putExtra(
                                            "SsoActivity.EXTRA_DESCRIPTION", egovDocs.description
                                        )
                                        putExtra(
                                            "SsoActivity.EXTRA_REDIRECT_URL", egovDocs.redirectUrl
                                        )
                                        putExtra(
                                            "SsoActivity.EXTRA_LOGO_URL", egovDocs.redirectIconUrl
                                        )
                                        // Here this is always 1, because the branch was only
                                        // entered for that value.
                                        putExtra(
                                            "SsoActivity.EXTRA_WITH_SSO", sso
                                        )
                                        putExtra(
                                            "SsoActivity.EXTRA_VERSION", egovDocs.version
                                        )
                                        putExtra(
                                            "SsoActivity.EXTRA_PARTNER_CODE", egovDocs.partnerCode
                                        )
                                    }
                                )
                            } else {
                                startActivity(
                                    Intent(
                                        activity, WebViewActivity::class.java
                                    ).apply {
                                        // The web view intent reuses the same SsoActivity-prefixed
                                        // keys as the SSO branch, which lets one set of keys
                                        // describe a document in both branches.
                                        putExtra(
                                            "SsoActivity.EXTRA_TITLE", egovDocs.title
                                        )
                                        putExtra(
                                            "SsoActivity.EXTRA_DESCRIPTION", egovDocs.description
                                        )
                                        putExtra(
                                            "SsoActivity.EXTRA_REDIRECT_URL", egovDocs.redirectUrl
                                        )
                                        putExtra(
                                            "SsoActivity.EXTRA_LOGO_URL", egovDocs.redirectIconUrl
                                        )
                                        // The raw nullable withSso is passed here, unlike the SSO
                                        // branch, so null or values other than 1 reach
                                        // WebViewActivity unchanged.
                                        putExtra(
                                            "SsoActivity.EXTRA_WITH_SSO", egovDocs.withSso
                                        )
                                        putExtra(
                                            "SsoActivity.EXTRA_VERSION", egovDocs.version
                                        )
                                        // Always false for documents opened from this list.
                                        putExtra(
                                            "WebViewActivity.EXTRA_ENABLE_FULL_SCREEN", false
                                        )
                                        putExtra(
                                            "SsoActivity.EXTRA_PARTNER_CODE", egovDocs.partnerCode
                                        )
                                    }
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    /** Marks every eGov document as read (the sheet's first option). */
    fun readAllDocs() = viewModel.readAllNotifications()
}
