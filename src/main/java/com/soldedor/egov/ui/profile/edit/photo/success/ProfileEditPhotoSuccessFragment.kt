/*
 * Shows a success screen that counts down from four, then reports success and leaves the
 * photo-edit flow. Compose state holds the count and its formatted text, and an effect keyed on
 * the count lowers it once a second. On reaching zero it posts the fragment result
 * "profile_edit_photo" with is_success true and pops the failed, success and photo-edit
 * destinations, each inclusively. The back button is swallowed while the fragment is started, so
 * the countdown is the only way out.
 */
package com.soldedor.egov.ui.profile.edit.photo.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R
import kotlinx.coroutines.delay

@AndroidEntryPoint
class ProfileEditPhotoSuccessFragment : Hilt_ProfileEditPhotoSuccessFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            val scrollState = rememberScrollState()
            var timerLong by remember {
                mutableStateOf(4)
            }
            // Stays empty until the first tick, so no timer text is shown for the first second;
            // after that it reads 3, 2, 1 and 0.
            var timerString by remember {
                mutableStateOf("")
            }

            // Restarts on every tick, counting down once per second
            LaunchedEffect(timerLong) {
                delay(1000L)
                timerLong -= 1
                timerString = getString(
                    R.string.profile_edit_photo_success_timer,
                    timerLong.toString(),
                )

                // Starting from 4, this is first true on the fourth tick, about four seconds after
                // the screen appears.
                if (timerLong <= 0L) {
                    // Clamps any value that went below zero back to zero.
                    timerLong = 0
                    setFragmentResult(
                        "profile_edit_photo",
                        bundleOf("is_success" to true)
                    )
                    // Each pop is inclusive, and popBackStack leaves the stack unchanged when a
                    // destination is not on it, so the three calls work whichever of these
                    // destinations are present.
                    this@ProfileEditPhotoSuccessFragment.findNavController()
                        .popBackStack(R.id.profileEditPhotoFailedFragment, true)
                    this@ProfileEditPhotoSuccessFragment.findNavController()
                        .popBackStack(R.id.profileEditPhotoSuccessFragment, true)
                    this@ProfileEditPhotoSuccessFragment.findNavController()
                        .popBackStack(R.id.profileEditPhotoFragment, true)
                }
            }

            AppTheme {
                ProfileEditPhotoSuccessContent(
                    scrollState = scrollState,
                    timerState = timerString
                )
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // An enabled callback with an empty body consumes every back press while this fragment is
        // started, so the user cannot leave before the countdown ends.
        requireActivity().onBackPressedDispatcher.addCallback(this, enabled = true) { }
    }
}
