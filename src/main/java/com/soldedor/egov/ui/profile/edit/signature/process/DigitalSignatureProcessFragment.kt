/*
 * Lets the user draw a signature in a Compose screen and passes it on as a PNG data URI. The
 * composable hands its SignaturePad up through a callback, and the fragment keeps it so the clear
 * and continue actions can act on the drawing. Continue either shows a dialog when the pad is
 * empty or encodes the bitmap and navigates to the confirm screen, forwarding flags from the
 * navigation arguments. Skip jumps straight to the selfie screen, and system back is intercepted
 * according to where the screen was opened from.
 */
package com.soldedor.egov.ui.profile.edit.signature.process

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import signaturepad.SignaturePad
import navargs.DigitalSignatureProcessFragmentArgs
import com.soldedor.egov.ui.theme.AppTheme
import egov.app.R
import java.io.ByteArrayOutputStream

class DigitalSignatureProcessFragment : Hilt_DigitalSignatureProcessFragment() {

    /**
     * Stays null until the composable reports its pad through onSignaturePad, so every use goes
     * through safe calls.
     */
    var signaturePad: SignaturePad? = null

    companion object {
        const val PLACEHOLDER_INDEX = 0
    }


    val navArgs: DigitalSignatureProcessFragmentArgs by navArgs()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The flag survives recomposition through remember, but it resets if the
                    // fragment's view is rebuilt, for example on a configuration change.
                    val showDialog = remember { mutableStateOf(false) }

                    DigitalSignatureProcessContent(
                        isShowDialog = showDialog.value,
                        isFromHome = navArgs.isFromHome,
                        onSignaturePad = { pad ->
                            signaturePad = pad
                        },
                        onBack = {
                            findNavController().popBackStack()
                        },
                        onClearSignaturePad = {
                            signaturePad?.clear()
                            signaturePad?.isCleared = true
                        },
                        onSkip = {
                            findNavController().navigate(R.id.action_from_digitalSignatureProcessFragment_to_selfieFragment)
                        },

                        onContinue = {
                            if (signaturePad?.isEmpty == true) {
                                // Opens the dialog for an empty pad; onDismissRequest sets the
                                // flag back to false.
                                showDialog.value = true
                            } else {
                                // The transparent bitmap keeps its alpha channel, and PNG is
                                // lossless, so the quality value of 100 has no effect on the
                                // output.
                                val baos = ByteArrayOutputStream()
                                signaturePad?.transparentSignatureBitmap
                                    ?.compress(Bitmap.CompressFormat.PNG, 100, baos)
                                val byteArray: ByteArray = baos.toByteArray()
                                // Base64.DEFAULT wraps the output with line breaks every 76
                                // characters, and the text is then prefixed to form a data URI.
                                val signature = Base64.encodeToString(byteArray, Base64.DEFAULT)
                                // The confirm screen receives the isFromHome value under the key
                                // "fromEdit" rather than under its own name.
                                findNavController().navigate(
                                    R.id.action_from_digitalSignatureProcessFragment_to_digitalSignatureConfirmFragment,
                                    bundleOf(
                                        "isFromKyc" to navArgs.isFromKyc,
                                        "isLocal" to navArgs.isLocal,
                                        "fromEdit" to navArgs.isFromHome,
                                        "data" to "data:image/png;base64,$signature"
                                    )
                                )
                            }


                        },
                        onDismissRequest = {
                            showDialog.value = false
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against the view's lifecycle, so it is removed with the view. It
        // always consumes system back.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            // Opened from home, back is consumed and ignored, so the user leaves only through the
            // on-screen actions.
            if (navArgs.isFromHome) return@addCallback
            findNavController().popBackStack()
        }

    }
}
