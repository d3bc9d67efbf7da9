/*
 * Hosts a Compose passport-scan screen inside a fragment, wired to a view model's state flow. The
 * scan action asks for camera permission, then opens a document scanner activity. A successful
 * scan stores the photo URI and asks the view model to check a passport id. Effects keyed on state
 * fields toggle a progress dialog, navigate to the review destination when the passport is valid,
 * or show an error dialog, resetting the view model state after the navigation and after the error
 * dialog.
 */
package com.soldedor.egov.ui.services.galdatro

import android.content.Intent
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
import androidx.navigation.fragment.navArgs
import com.soldedor.egov.ui.documentscanner.DocumentScannerActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.soldedor.egov.util.helper.PermissionHelper
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R
import mi.GaldaTroServiceFragmentArgs
import mi.ActionFromGaldaTroServiceFragmentToGaldaTroServiceReviewFragment as ETravelServiceToPassportAction
import androidx.navigation.fragment.NavHostFragment

@AndroidEntryPoint
class GaldaTroServiceFragment : Hilt_GaldaTroServiceFragment() {

    private val viewModel by viewModels<GaldaTroServiceViewModel>()
    private var passportData = ""
    private var photoUri = ""

    /**
     * Supplies addPassport and serviceType, which are passed straight to the screen as passportNo
     * and serviceType.
     */
    private val args by navArgs<GaldaTroServiceFragmentArgs>()


    /**
     * Registered as a property initializer so it exists before the fragment starts, which the
     * Activity Result API requires.
     */
    private val documentScannerActivityResultLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { result ->
        val photo = result.data?.getStringExtra(DocumentScannerActivity.EXTRA_PHOTO)
        // A cancelled scan or a missing photo extra leaves photoUri unchanged and starts no check.
        if (result.resultCode == android.app.Activity.RESULT_OK && photo != null) {
            photoUri = photo
            // The check uses id type PASSPORT and an empty list; its outcome comes back through
            // state as isValidPassport or errorMessage.
            viewModel.onCheckValidId(mapOf("id_type" to "PASSPORT"), emptyList())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {

                // Each emission of the view model's state recomposes the content and re-evaluates
                // the effects' keys.
                val uiState by viewModel.state.collectAsState()

                val scrollState = rememberScrollState()

                // Keyed on isLoading, so the dialog is updated only when the flag changes, not on
                // every recomposition.
                LaunchedEffect(uiState.isLoading) {
                    getProgressDialog().setLoading(uiState.isLoading)
                }

                // The effect restarts whenever the flag changes, but navigates only when it
                // becomes true.
                LaunchedEffect(uiState.isValidPassport) {
                    if (uiState.isValidPassport) {
                        NavHostFragment.findNavController(this@GaldaTroServiceFragment).navigate(
                            ETravelServiceToPassportAction(
                                passportData,
                                "PASSPORT",
                                photoUri,
                                "galdaTro"
                            )
                        )
                        // Reset runs after the navigate call, once the stored passportData and
                        // photoUri have been passed on.
                        viewModel.onResetState()
                    }
                }

                LaunchedEffect(uiState.errorMessage) {
                    val errorMessage = uiState.errorMessage
                    if (errorMessage != null) {
                        // context is the ComposeView's own context, taken from the apply receiver.
                        context.showMaterialAlertDialog(
                            body = errorMessage
                        )
                        viewModel.onResetState()
                    }
                }

                AppTheme {
                    // On success a fragment result keyed e_travel_service_success is set before
                    // popping e_travel_service_graph inclusively, so it is set before the pop;
                    // back pops one entry and resets the state.
                    GaldaTroServiceScreen(
                        uiState,
                        scrollState,
                        onShowToolTip = viewModel.onShowToolTip,
                        onScanPassport = {
                            PermissionHelper.makeCameraOnlyPermissionRequest {
                                // Built only inside the permission callback, so the scanner opens
                                // after the camera permission request is handled.
                                val intent = Intent(requireContext(), DocumentScannerActivity::class.java)
                                documentScannerActivityResultLauncher.launch(intent)
                            }

                        },
                        onSuccessClick = {
                            setFragmentResult(
                                "e_travel_service_success",
                                bundleOf("is_show_e_travel_sso" to true)
                            )

                            NavHostFragment.findNavController(this@GaldaTroServiceFragment).popBackStack(
                                R.id.e_travel_service_graph,
                                true
                            )
                        },
                        onBackClick = {
                            NavHostFragment.findNavController(this@GaldaTroServiceFragment).popBackStack()
                            viewModel.onResetState()
                        },
                        passportNo = args.addPassport,
                        serviceType = args.serviceType
                    )
                }
            }
        }
    }

    companion object {
        const val requestCode = 0
    }

}
