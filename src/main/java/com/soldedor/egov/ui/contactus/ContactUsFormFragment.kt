/*
 * Runs the form screen inside a ComposeView and watches the view model's uiState. Each new state
 * is checked for a success or an error message, and the form itself is drawn by
 * ContactUsFormScreen.
 */
package com.soldedor.egov.ui.contactus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 * The contact-us form: the subject and message go to the view model, which sends them; its
 * answer, or the error, is shown in a dialog, and a sent form closes the screen.
 */
@AndroidEntryPoint
class ContactUsFormFragment : Hilt_ContactUsFormFragment() {

    /**
     * Scoped to this fragment, so the form state lasts across configuration changes but not after
     * the fragment leaves the back stack.
     */
    private val viewModel: ContactUsFormViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            val uiState by viewModel.uiState.collectAsState()
            // Keyed on uiState, the effect runs again only when the flow emits a different state.
            // resetState is called before each dialog so the view model can move on from the
            // message just shown.
            LaunchedEffect(uiState) {
                // If one state carries both messages, both blocks run and two dialogs open, the
                // success dialog first.
                uiState.successMessage?.let {
                    viewModel.resetState()
                    // Only the success dialog's positive button closes the form. An error dialog
                    // leaves the form open to edit and send again.
                    requireContext().showMaterialAlertDialog(body = it, positiveCallback = {
                        findNavController().navigateUp()
                    })
                }
                uiState.errorMessage?.let {
                    viewModel.resetState()
                    requireContext().showMaterialAlertDialog(body = it)
                }
            }
            AppTheme {
                // ContactUsFormScreen returns a composable lambda, which the trailing () invokes
                // here. The scroll state is remembered by the composition, and submitting goes
                // straight to the view model's onSubmitForm.
                ContactUsFormScreen(
                    rememberScrollState(),
                    { findNavController().navigateUp() },
                    viewModel.onSubmitForm
                )()
            }
        }
    }
}
