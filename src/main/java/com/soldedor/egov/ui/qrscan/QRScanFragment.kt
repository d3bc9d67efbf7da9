/*
 * Feeds QRScanViewModel.onQrCodeRead from two sources: live camera frames through an ImageAnalysis
 * analyzer, and a picked picture decoded once with ML Kit barcode scanning. The Compose content
 * reports its PreviewView, which starts CameraX, and switching lens rebinds the camera. A
 * collector on the view model's state shows errors. Once ID data arrives, it navigates to the KYC
 * profile form with that data serialized to JSON. The state is reset before each dialog or
 * navigation so neither repeats.
 */
package com.soldedor.egov.ui.qrscan

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.awaitProvider
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R
import java.io.IOException
import json.JsonHelper
import kotlinx.coroutines.launch

/**
 * Reads an ID's QR code, from the camera or from a picture the user picks, and hands the
 * holder's data back to the KYC profile form.
 */
@AndroidEntryPoint
class QRScanFragment : Hilt_QRScanFragment() {

    private val viewModel: QRScanViewModel by viewModels()
    private var previewView: PreviewView? = null
    /**
     * Starts on the back camera; the switch button flips between back and front and restarts the
     * camera.
     */
    private var lensFacing = CameraSelector.LENS_FACING_BACK

    /**
     * Built on first use, from startCamera, so requireContext is only called once the fragment is
     * attached. The same instance is bound again on each restart, after unbindAll has released it.
     * Analysis runs on the main executor, and each code read goes to onQrCodeRead, whose isLoading
     * guard ignores repeats while a lookup runs.
     */
    private val imageAnalysis by lazy {
        ImageAnalysis.Builder().build().apply {
            setAnalyzer(
                ContextCompat.getMainExecutor(requireContext()),
                BarCodeAnalyzer(requireContext(), viewModel::onQrCodeRead) {}
            )
        }
    }

    /**
     * Registered as a property initializer, before the fragment starts, as the Activity Result API
     * requires. A cancelled pick gives a null uri, which is ignored.
     */
    private val pickPicture = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { readPicture(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                // QRScanContentCall builds a callable from the four handlers, and the trailing ()
                // invokes it at once inside the theme.
                QRScanContentCall(
                    onNavigateBack = { findNavController().navigateUp() },
                    onPreviewView = {
                        previewView = it
                        startCamera()
                    },
                    onStartCamera = {
                        lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) {
                            CameraSelector.LENS_FACING_FRONT
                        } else CameraSelector.LENS_FACING_BACK
                        startCamera()
                    },
                    onUploadQr = { pickPicture.launch("image/*") }
                )()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected in the view lifecycle's scope, so collection stops when the view is destroyed
        // and restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                state.errorMessage?.let {
                    // The reset comes before the dialog so the error is consumed once, even if the
                    // state is collected again.
                    viewModel.resetState()
                    requireContext().showMaterialAlertDialog(body = it)
                }
                val mineriaIdData = state.mineriaIdData
                val nationalIdData = state.nationalIdData
                // Either ID kind alone is enough, and the key for the other kind is sent as null.
                // Example: a national ID scan puts its JSON under nationalIdData and null under
                // mineriaIdData.
                if (mineriaIdData != null || nationalIdData != null) {
                    viewModel.resetState()
                    findNavController().navigate(
                        R.id.action_QRScanFragment_to_kycProfileDetailsFragment,
                        bundleOf(
                            "mineriaIdData" to mineriaIdData?.let { JsonHelper.gson.toJson(it) },
                            "nationalIdData" to nationalIdData?.let { JsonHelper.gson.toJson(it) }
                        )
                    )
                }
            }
        }
    }

    /**
     * Does nothing until the preview view is known. Each call unbinds every use case, then binds
     * the preview and the shared analysis to the current lens, tied to the view lifecycle so the
     * camera stops with the view.
     */
    private fun startCamera() {
        val view = previewView ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val cameraProvider = requireContext().awaitProvider()
            val preview = Preview.Builder().build()
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                viewLifecycleOwner,
                CameraSelector.Builder().requireLensFacing(lensFacing).build(),
                preview,
                imageAnalysis
            )
            // The surface is attached after binding, so the new preview is the one that shows
            // frames.
            preview.setSurfaceProvider(view.surfaceProvider)
        }
    }

    /**
     * An unreadable file, a failed scan and a picture with no code all show the same no-code
     * message. Only the first barcode's raw value is used.
     */
    private fun readPicture(uri: Uri) {
        val image = try {
            InputImage.fromFilePath(requireContext(), uri)
        } catch (e: IOException) {
            requireContext().showMaterialAlertDialog(body = getString(R.string.qr_scan_no_code))
            return
        }
        // A new scanner is made for each picture and closed when processing completes, whether it
        // succeeded or failed.
        val scanner = BarcodeScanning.getClient()
        scanner.process(image)
            .addOnSuccessListener { barcodes ->
                val rawValue = barcodes.firstOrNull()?.rawValue
                if (rawValue != null) viewModel.onQrCodeRead(rawValue)
                else requireContext().showMaterialAlertDialog(body = getString(R.string.qr_scan_no_code))
            }
            .addOnFailureListener {
                requireContext().showMaterialAlertDialog(body = getString(R.string.qr_scan_no_code))
            }
            .addOnCompleteListener { scanner.close() }
    }
}
