/*
 * Hosts the camera-selfie screen: onCreateView inflates KycCameraSelfieBinding and renders its
 * root through KycCameraSelfieContent inside a themed ComposeView.
 */
package com.soldedor.egov.ui.kyc.liveselfie.cameraselfie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.binding.KycCameraSelfieBinding
import com.soldedor.egov.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class KycCameraSelfieFragment : Hilt_KycCameraSelfieFragment() {
    /**
     * Set in onCreateView; it must not be read before that runs.
     */
    lateinit var binding: KycCameraSelfieBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding =
            KycCameraSelfieBinding.inflate(
                layoutInflater,
            )

        // The returned ComposeView becomes the fragment's view, with the binding's layout nested
        // inside it.
        return ComposeView(requireActivity()).apply {
            setContent {
                AppTheme {
                    KycCameraSelfieContent(binding)
                }
            }
        }
    }
}
