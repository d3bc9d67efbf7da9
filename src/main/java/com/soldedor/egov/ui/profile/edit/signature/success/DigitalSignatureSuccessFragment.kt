/*
 * Shows the digital-signature success screen inside a Compose view and decides where the user goes
 * after confirming. The Compose content receives checkAccount as its button callback. That method
 * reads the isFromHome navigation argument and either opens the dashboard activity, or reports
 * success through a fragment result and removes the signature flow from the back stack.
 */
package com.soldedor.egov.ui.profile.edit.signature.success

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.theme.AppTheme
import app.digitalsignature.DigitalSignatureSuccessFragmentArgs
import egov.app.R
import androidx.fragment.app.setFragmentResult

class DigitalSignatureSuccessFragment : Hilt_DigitalSignatureSuccessFragment() {
    /**
     * Generated navigation arguments; only isFromHome is read, in checkAccount.
     */
    private val navArgs: DigitalSignatureSuccessFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val comp = ComposeView(requireContext())

        comp.setContent {
            // The scroll state is remembered inside setContent, so it survives recomposition
            // instead of being reset each time the content recomposes.
            val scrollState = rememberScrollState()
            AppTheme {
                DigitalSignatureSuccessContent(scrollState, ::checkAccount)
            }
        }

        return comp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses are swallowed on this screen
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
        }
    }

    private fun checkAccount() {
        if (navArgs.isFromHome) {
            context?.let {
                val intent = Intent(it, SuperDashboardActivity::class.java)
                it.startActivity(intent)
            }

        } else {
            // A listener registered under this key on the same fragment manager receives
            // is_success=true. It is set before the pops, so the result is waiting when that
            // screen resumes.
            setFragmentResult("profile_upload_digital_signature", bundleOf("is_success" to true))
            // Each pop is inclusive and removes the success, process and initial screens in that
            // order. A pop whose destination is no longer on the back stack returns false and
            // changes nothing.
            findNavController().popBackStack(R.id.digitalSignatureSuccessFragment, true)
            findNavController().popBackStack(R.id.digitalSignatureProcessFragment, true)
            findNavController().popBackStack(R.id.digitalSignatureInitialFragment, true)
        }
    }
}
