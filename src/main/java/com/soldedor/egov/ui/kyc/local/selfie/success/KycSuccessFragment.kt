/*
 * Shows the KYC success screen by inflating the data-binding layout and rendering its root through
 * a Compose wrapper. It then fills the title and message once the view model emits a profile. The
 * texts depend only on the navigation argument hasUploadID. The back button is disabled, so the
 * action button wired through FragmentClickListener is the way onward.
 */
package com.soldedor.egov.ui.kyc.local.selfie.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.soldedor.egov.data.model.EventObserver
import com.soldedor.egov.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentKycSuccessBinding
import app.ui.kyc.FragmentClickListener
import app.ui.kyc.KycSuccessFragmentArgs

@AndroidEntryPoint
class KycSuccessFragment : Hilt_KycSuccessFragment() {

    private lateinit var binding: FragmentKycSuccessBinding
    private val navArgs by navArgs<KycSuccessFragmentArgs>()
    private val viewModel by viewModels<KycSuccessViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated without a parent and its root is passed into KycSuccessContent,
        // so the views edited below are the ones on screen.
        binding = FragmentKycSuccessBinding.inflate(layoutInflater)
        // Binding expressions follow the view lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return ComposeView(requireActivity()).apply {
            setContent {
                AppTheme {
                    KycSuccessContent(binding = binding)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The callback is tied to the fragment lifecycle and enabled from the start; its empty
        // body consumes every back press.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            // Disable back-button
        }

        // The observer is attached before loadProfile is called, so the emitted profile updates
        // the texts.
        viewModel.profileEvent.observe(viewLifecycleOwner, EventObserver { profile ->
            if (navArgs.hasUploadID) {
                binding.titleText.text = getString(egov.app.R.string.kyc_success_upload_title)
                binding.messageText.text = getString(egov.app.R.string.kyc_success_upload_message)
            } else {
                binding.titleText.text = getString(egov.app.R.string.congratulations)
                binding.messageText.text = getString(egov.app.R.string.kyc_success_upgrade_message)
            }
        })

        binding.actionButton.setOnClickListener(FragmentClickListener(this, 0))

        // Load current profile
        viewModel.loadProfile()
    }
}
