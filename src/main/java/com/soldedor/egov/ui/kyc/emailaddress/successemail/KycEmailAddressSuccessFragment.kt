/*
 * Shows the success screen after an e-mail address is submitted, and moves to home once the view
 * model emits successEvent. onCreateView inflates a data binding tied to the view model and the
 * view lifecycle, then passes it to a Compose wrapper that displays the binding's root.
 * onViewCreated blocks back navigation and starts observing.
 */
package com.soldedor.egov.ui.kyc.emailaddress.successemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.data.model.EventObserver
import com.soldedor.egov.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentKycEmailAddressSuccessBinding
import egov.app.R

@AndroidEntryPoint
class KycEmailAddressSuccessFragment : Hilt_KycEmailAddressSuccessFragment() {
    private lateinit var binding: FragmentKycEmailAddressSuccessBinding

    private val viewModel: KycEmailAddressSuccessViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentKycEmailAddressSuccessBinding.inflate(layoutInflater)

        binding.apply {
            viewModel = this@KycEmailAddressSuccessFragment.viewModel
            // The lifecycle owner lets LiveData expressions in the layout update while the view is
            // alive.
            lifecycleOwner = this@KycEmailAddressSuccessFragment.viewLifecycleOwner
        }

        return ComposeView(requireActivity()).apply {
            setContent {
                AppTheme {
                    KycEmailAddressSuccessContent(binding)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            // Back presses are consumed so this screen cannot be left with the back button
        }

        viewModel.apply {
            // Observed through viewLifecycleOwner, so this navigation observer is dropped when the
            // view is destroyed.
            successEvent.observe(viewLifecycleOwner, EventObserver {
                findNavController().navigate(R.id.action_kycEmailAddressSuccessFragment_to_nav_home)
            })
        }
    }
}
