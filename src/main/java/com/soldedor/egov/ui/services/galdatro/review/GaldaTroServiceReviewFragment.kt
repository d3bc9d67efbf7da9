/*
 * Shows a captured photo for review and moves on once the view model reports an uploaded file URL.
 * The fragment's Compose content resolves the photo argument into a file and hands it to the view
 * model, then observes its uiState. The loading flag drives the progress dialog, and photoUri is
 * drawn into an ImageView that the content hands back. A fileUrl triggers navigation and an
 * errorMessage shows an alert; after either, the state is reset. Continue starts the upload.
 */
package com.soldedor.egov.ui.services.galdatro.review

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import app.files.FileUriResolver
import coil.load
import navargs.ETravelServiceReviewArgs
import navargs.ETravelServiceReviewDirections

/**
 * Review screen for a captured photo; once upload yields a file URL, it navigates on through the
 * QR-code-scan action, which the graph leads to the confirm screen (it takes the same arguments).
 */
@AndroidEntryPoint
class GaldaTroServiceReviewFragment : Hilt_GaldaTroServiceReviewFragment() {

    /**
     * Fragment-scoped view model; its uiState is the only channel from which this screen learns
     * upload progress and results.
     */
    private val viewModel: GaldaTroServiceReviewViewModel by viewModels()
    private val navArgs: ETravelServiceReviewArgs by navArgs()
    /**
     * Filled by the content's onPreviewPhoto callback; while it is null, the photo load below does
     * nothing.
     */
    private var photoView: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireActivity()).apply {
            setContent {
                // Each new uiState emission recomposes this block, which re-checks the keyed
                // effects below.
                val uiState by viewModel.uiState.collectAsState()
                
                // Initialize photo
                val uri = FileUriResolver.resolve(navArgs.photoUri.toUri(), requireContext())
                // Passes the resolved local file to the view model as the photo to review and
                // upload.
                viewModel.onGetArguments(uri)

                // Keyed on the flag, so the dialog is updated only when loading turns on or off.
                LaunchedEffect(uiState.isLoading) {
                    getProgressDialog().setLoading(uiState.isLoading)
                }
                
                LaunchedEffect(uiState.photoUri) {
                    uiState.photoUri?.let { uri ->
                        photoView?.load(Uri.fromFile(uri).toString())
                    }
                }

                // A null fileUrl means no upload has finished yet, so nothing happens.
                LaunchedEffect(uiState.fileUrl) {
                    // The uploaded fileUrl goes to the next screen as photoUri; the other
                    // arguments pass through unchanged.
                    uiState.fileUrl?.let { fileUrl ->
                        findNavController().navigate(
                            ETravelServiceReviewDirections.actionGaldaTroServiceReviewFragmentToQRCodeScanFragment(
                                service = "",
                                data = navArgs.data,
                                idType = navArgs.idType,
                                photoUri = fileUrl,
                                from = navArgs.from,
                            )
                        )
                        // Reset follows navigate, once the URL has been handed on.
                        viewModel.onResetState()
                    }
                }

                LaunchedEffect(uiState.errorMessage) {
                    uiState.errorMessage?.let { message ->
                        context.showMaterialAlertDialog(body = message)
                        // The message is shown before the reset that follows it.
                        viewModel.onResetState()
                    }
                }

                // Back and Retake both pop this screen. Continue only asks the view model to
                // upload, and its outcome comes back through uiState.
                AppTheme {
                    GaldaTroServiceReviewContent(
                        onNavigateBack = { findNavController().navigateUp() },
                        onPreviewPhoto = { photoView = it },
                        onContinue = { viewModel.onUploadPhoto() },
                        onRetake = { findNavController().navigateUp() },
                    )
                }
            }
        }
    }
}
