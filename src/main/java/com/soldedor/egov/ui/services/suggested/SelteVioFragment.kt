/*
 * Hosts a Compose screen whose state comes from SelteVioViewModel and whose user actions are
 * forwarded straight to that view model. Composition triggers the initial load and mirrors the
 * loading flag into a progress dialog. Success and error messages in the state become alert
 * dialogs, and onResetState is called after each one. The system back button and the screen's own
 * back action share one handler. On success the fragment posts a result under "suggested_service"
 * so the previous screen can refresh, then navigates up.
 */
package com.soldedor.egov.ui.services.suggested

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.common.showActivityDialog
import com.soldedor.egov.util.extension.showPrimaryAlertDialog
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R

@AndroidEntryPoint
class SelteVioFragment : Hilt_SelteVioFragment() {
    /**
     * Scoped to this fragment through viewModels, so the state survives configuration changes
     * while the fragment stays on the back stack.
     */
    private val viewModel by viewModels<SelteVioViewModel>()

    companion object {
        // Asks for confirmation before leaving while there are unsaved changes.
        private fun handleBackPress(fragment: SelteVioFragment) {
            with(fragment) {
                // With pending changes, the positive choice calls onUpdate and stays on the
                // screen. Leaving then happens only through the success dialog's button. The
                // negative choice discards by navigating up and resetting state.
                if (viewModel.uiState.value.isNeedToUpdate()) {
                    requireActivity().showActivityDialog(
                        title = getString(R.string.suggested_services_confirmation_title),
                        message = getString(R.string.suggested_services_confirmation_description),
                        positiveLabel = getString(R.string.suggested_services_confirmation_positive_text),
                        onPositiveClick = { viewModel.onUpdate() },
                        negativeLabel = getString(R.string.suggested_services_confirmation_negative_text),
                        onNegativeClick = {
                            findNavController().navigateUp()
                            viewModel.onResetState()
                        }
                    )
                } else {
                    findNavController().navigateUp()
                    viewModel.onResetState()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val uiState by viewModel.uiState.collectAsState()
                val swipeRefreshState = rememberSwipeRefreshState(false)

                // Keyed on Unit, so this runs once each time this ComposeView enters composition.
                // A view rebuilt by onCreateView therefore loads again.
                LaunchedEffect(Unit) { viewModel.onLoadAll() }
                LaunchedEffect(uiState.isLoading) {
                    // Keyed on the flag, so the effect restarts on every change and the progress
                    // dialog follows each true/false transition.
                    getProgressDialog().setLoading(uiState.isLoading)
                }

                // A null message skips the dialog. onResetState is called right after the dialog
                // is requested, not when its button is pressed.
                LaunchedEffect(uiState.successMessage) {
                    uiState.successMessage?.let { message ->
                        showPrimaryAlertDialog(
                            requireContext(),
                            title = getString(R.string.suggested_services_success_title),
                            message = message,
                            positiveText = getString(R.string.suggested_services_success_positive_text),
                            onPositiveButtonClick = {
                                with(this@SelteVioFragment) {
                                    // The key and the boolean entry must match what the listening
                                    // screen reads. Otherwise the forced refresh is not received.
                                    setFragmentResult(
                                        "suggested_service",
                                        bundleOf(
                                            "is_force_update_suggested_service" to true,
                                        )
                                    )
                                    findNavController().navigateUp()
                                }
                            }
                        )
                        viewModel.onResetState()
                    }
                }

                LaunchedEffect(uiState.errorMessage) {
                    uiState.errorMessage?.let { errorMessage ->
                        val emptyCount = uiState.targetServices.count { it.name.isNullOrBlank() }
                        showPrimaryAlertDialog(
                            requireContext(),
                            title = if (emptyCount > 0) "Field is required"
                            else getString(R.string.app_name),
                            message = errorMessage,
                        )
                        viewModel.onResetState()
                    }
                }

                AppTheme {
                    SelteVioContent(
                        uiState = uiState,
                        swipeRefreshState = swipeRefreshState,
                        onNavigateBack = {
                            handleBackPress(this@SelteVioFragment)
                        },
                        onNavigateHome = {
                            findNavController().navigateUp()
                        },
                        onLoadAll = viewModel.onLoadAll,
                        onUpdateTargetService = viewModel.onUpdateTargetService,
                        onRemoveService = viewModel.onRemoveService,
                        onUpdate = viewModel.onUpdate,
                        onTargetService = viewModel.onTargetService,
                        onSourceService = { viewModel.onSourceService(it) },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the fragment's lifecycle, so the callback stops receiving back presses once the
        // fragment is destroyed. It routes them through the same confirmation logic as the
        // on-screen back action.
        requireActivity().onBackPressedDispatcher
            .addCallback(owner = this, enabled = true) {
                handleBackPress(this@SelteVioFragment)
            }
    }
}
