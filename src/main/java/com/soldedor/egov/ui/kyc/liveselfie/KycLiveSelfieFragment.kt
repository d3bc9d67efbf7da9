/*
 * Shows the live-selfie intro screen by inflating CardSwitcherBaseBinding and placing its root
 * inside a themed ComposeView through KycLiveSelfieContent. onCreateView must run before
 * onViewCreated, because the click listeners are attached to the lateinit binding that
 * onCreateView creates. The back icon returns to the previous destination, and the primary button
 * moves on to the live-selfie selection screen.
 */
package com.soldedor.egov.ui.kyc.liveselfie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.binding.CardSwitcherBaseBinding
import com.soldedor.egov.ui.theme.AppTheme
import com.jaltavik.livenesscamerax.domain.model.StepLiveness
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class KycLiveSelfieFragment : Hilt_KycLiveSelfieFragment() {

    companion object {
        const val VALUE = 0
    }

    /**
     * Assigned in onCreateView; reading it before then throws, because it is lateinit.
     */
    lateinit var binding: CardSwitcherBaseBinding
    val livenessSteps = ArrayList<StepLiveness>()

    /** Opens the selfie camera, as the primary button does. */
    fun setupProfilePhoto() =
        findNavController().navigate(KycLiveSelfieFragmentDirections.actionKycLiveSelfeToKycLiveSelfieSelectionFragment())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding root is handed to the Compose content, so the listeners set in onViewCreated
        // act on the views actually displayed.
        binding = CardSwitcherBaseBinding.inflate(layoutInflater)

        return ComposeView(requireActivity()).apply {
            setContent {
                AppTheme {
                    KycLiveSelfieContent(binding)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()

        // Returns to the previous destination instead of navigating forward.
        binding.iconView.setOnClickListener {
            findNavController().popBackStack()
        }


        // Looks up the controller from the clicked view rather than from the fragment, and
        // performs the same navigation as setupProfilePhoto.
        binding.primaryButton.setOnClickListener {
            it.findNavController().navigate(
                KycLiveSelfieFragmentDirections.actionKycLiveSelfeToKycLiveSelfieSelectionFragment()
            )

        }

    }
}
