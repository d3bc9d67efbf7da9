/*
 * Shows a captured signature image for confirmation and uploads it as a PNG data URI. In onCreate
 * the navigation argument's data is turned into a bitmap with toBitmap and rotated 270 degrees.
 * The Compose screen displays that bitmap. Confirming either uploads at once or first launches a
 * PIN check activity, whose OK result triggers the upload. View-model UI state drives the progress
 * dialog, navigation on success and an error alert, and each handled outcome is followed by
 * onResetState.
 */
package com.soldedor.egov.ui.profile.edit.signature.confirm

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.soldedor.egov.ui.checkpin.CheckPinActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.rotate
import com.soldedor.egov.util.extension.toBitmap
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R
import java.io.ByteArrayOutputStream
import navargs.DigitalSignatureConfirmArgs

@AndroidEntryPoint
class DigitalSignatureConfirmFragment : Hilt_DigitalSignatureConfirmFragment() {

    /**
     * Holds the bitmap that upload compresses. It is set from the navigation argument and replaced
     * whenever the content reports a new signature.
     */
    private var signatureBitmap: Bitmap? = null


    private val navArgs: DigitalSignatureConfirmArgs by navArgs()
    private val viewModel: DigitalSignatureConfirmViewModel by viewModels()

    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires. Only RESULT_OK continues to the upload, and any other
     * result code is ignored.
     */
    private val checkPinLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            uploadDigitalSignature()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If toBitmap yields null, signatureBitmap stays null and the content receives no image.
        val bitmap = navArgs.data.toBitmap()
        val rotateBitmap = if (bitmap != null) {
            bitmap.rotate(270f)
        } else {
            null
        }

        signatureBitmap = rotateBitmap
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View  = ComposeView(requireContext()).apply {
        setContent {
            val uiState by viewModel.uiState.collectAsState()
            val scrollState = rememberScrollState()

            // Keyed on isLoading, so the dialog is toggled each time the flag changes value.
            LaunchedEffect(uiState.isLoading) {
                getProgressDialog().setLoading(uiState.isLoading)
            }

            // Handle success
            LaunchedEffect(uiState.isSuccess) {
                if (uiState.isSuccess) {
                    // fromEdit picks the destination: the success screen, flagged as coming from
                    // home, or the selfie step.
                    if (navArgs.fromEdit) {
                        findNavController().navigate(
                            R.id.action_from_digitalSignatureConfirmFragment_to_digitalSignatureSuccessFragment,
                            bundleOf("isFromHome" to true)
                        )
                    } else {
                        findNavController().navigate(
                            R.id.action_from_digitalSignatureConfirmFragment_to_selfieFragment
                        )
                    }
                    // Runs after navigation so the handled success is cleared from the view
                    // model's state.
                    viewModel.onResetState()
                }
            }

            // Handle error
            LaunchedEffect(uiState.errorMessage) {

                uiState.errorMessage?.let {
                    context.showMaterialAlertDialog(body = it)
                    viewModel.onResetState()
                }
            }

            AppTheme {
                DigitalSignatureConfirmContent(
                    bitmap = signatureBitmap,
                    state = scrollState,
                    onRetakeClick = {
                        findNavController().navigateUp()
                    },
                    onConfirmClick = ::checkDigitalSignature,
                    onBackClick = { findNavController().navigateUp() },
                    onSignatureClick = { value ->
                        signatureBitmap = value
                    }
                )
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            enabled = true
        ) {
            // With fromEdit set, the enabled callback consumes the back press and does nothing, so
            // system back is blocked on this screen.
            if (navArgs.fromEdit) return@addCallback

            findNavController().navigateUp()
        }
    }

    private fun checkDigitalSignature() {
        // Validates the raw navigation-argument string, not signatureBitmap.
        if (navArgs.data.isNullOrEmpty()) {
            activity?.showMaterialAlertDialog(
                body = "Signature is required"

            )
        } else {
            // skipPinCheck uploads directly without the identity check.
            if (navArgs.skipPinCheck) {
                uploadDigitalSignature()
            } else {
                // Call Check Pin to verify identity
                val intent = Intent(requireContext(), CheckPinActivity::class.java).apply {
                    putExtra("message", "")
                    putExtra("forgot_mpin_disabled", true)
                }
                checkPinLauncher.launch(intent)
            }
        }
    }

    /**
     * Reached from the confirm path and from the PIN launcher callback. It repeats the same
     * emptiness check before encoding.
     */
    fun uploadDigitalSignature() {
        if (navArgs.data.isNullOrEmpty()) {
            activity?.showMaterialAlertDialog(
                body = "Signature is required"

            )
        } else {
            val outputStream = ByteArrayOutputStream()
            // PNG is lossless, so Android ignores the quality value of 100 here.
            signatureBitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            // Base64.DEFAULT wraps the output with line breaks every 76 characters, and these
            // become part of the data URI sent to the view model.
            val imageBase64 = "data:image/png;base64,${Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)}"

            viewModel.onUploadProfileSignature(imageBase64)
        }
    }
}
