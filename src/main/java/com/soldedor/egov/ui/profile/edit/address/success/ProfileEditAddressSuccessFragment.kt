/*
 * Shows the confirmation screen after a profile address edit and returns the user to the screen
 * that started the edit. The fragment hosts the composable content in a ComposeView and supplies
 * only the okay action. That action posts a success result and then clears the edit flow from the
 * navigation back stack. System back is ignored here, so the okay button is the only way out.
 */
package com.soldedor.egov.ui.profile.edit.address.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R

@AndroidEntryPoint
class ProfileEditAddressSuccessFragment : Hilt_ProfileEditAddressSuccessFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The scroll state is remembered inside setContent, so the scroll position
                // survives recomposition.
                val scrollState = rememberScrollState()
                AppTheme {
                    // The result is posted before any pop, so the listener for
                    // "profile_edit_address" gets is_success once its screen is started again.
                    // Each inclusive popBackStack removes the named destination and everything
                    // above it. A destination that is not on the stack is left alone and the call
                    // returns false, so the same three calls serve whichever address screen opened
                    // this one.
                    ProfileEditSuccessContent(
                        scrollState = scrollState,
                        onOkay = {
                            setFragmentResult(
                                "profile_edit_address", bundleOf(
                                    "is_success" to true
                                )
                            )
                            findNavController().popBackStack(
                                R.id.profileEditAddressSuccessFragment,
                                true
                            )
                            findNavController().popBackStack(
                                R.id.profileEditAddressFragment,
                                true
                            )
                            findNavController().popBackStack(
                                R.id.profileEditIntAddressFragment,
                                true
                            )
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the callback to this fragment's lifecycle removes it when the fragment is
        // destroyed, so back handling on other screens is not blocked.
        requireActivity().onBackPressedDispatcher.addCallback(
            owner = this,
            enabled = true
        ) {
            // Back presses are consumed and do nothing on this screen
        }
    }
}
