/*
 * Hosts ProfileEditPhotoFailedContent in a ComposeView inside the app theme. The two buttons
 * differ only in how far they pop the back stack.
 */
package com.soldedor.egov.ui.profile.edit.photo.failed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R

/**
 * Shown when the new profile photo could not be saved: trying again returns to the photo screen,
 * cancelling leaves the photo flow.
 */
@AndroidEntryPoint
class ProfileEditPhotoFailedFragment : Hilt_ProfileEditPhotoFailedFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // popBackStack() removes only this screen, which returns to the photo screen.
                    // popBackStack(profileEditPhotoFragment, true) is inclusive, so it also
                    // removes the photo screen and returns to whatever opened it.
                    ProfileEditPhotoFailedContent(
                        scrollState = rememberScrollState(),
                        onTryAgain = { findNavController().popBackStack() },
                        onCancel = { findNavController().popBackStack(R.id.profileEditPhotoFragment, true) }
                    )
                }
            }
        }
}
