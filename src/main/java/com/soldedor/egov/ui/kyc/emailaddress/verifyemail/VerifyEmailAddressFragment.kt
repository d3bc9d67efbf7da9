/*
 * Inflates the verify-email data-binding layout, then returns a ComposeView that shows that
 * binding inside the app theme. The binding is created in onCreateView, so onViewCreated can reach
 * the same button that the Compose content displays.
 */
package com.soldedor.egov.ui.kyc.emailaddress.verifyemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.binding.FragmentKycVerifyEmailAddressBinding
import com.soldedor.egov.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VerifyEmailAddressFragment: Hilt_VerifyEmailAddressFragment() {

    private lateinit var binding: FragmentKycVerifyEmailAddressBinding



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // This has to run before the ComposeView is built, because onViewCreated reads the
        // lateinit binding and would throw if it were unset.
        binding = FragmentKycVerifyEmailAddressBinding.inflate(layoutInflater)
        // Ties the layout's LiveData observation to the view lifecycle rather than the fragment
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        return ComposeView(requireActivity()).apply {
           setContent {
               AppTheme {
                   KycVerifyEmailAddressContent(
                       binding = binding,
                   )
               }
           }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener {

        }
    }

}
