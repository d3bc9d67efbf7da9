/*
 * Turns each EditProfileState into an action on the fragment: toggling the progress dialog,
 * showing message dialogs, navigating up, filling the email field, or starting a save. A save
 * therefore goes through the state stream. SaveRequest reads the email text and hands it back to
 * the view model.
 */
package com.soldedor.egov.ui.profile

import androidx.navigation.fragment.findNavController
import com.soldedor.egov.data.model.ProfileEmailUpdateForm
import com.soldedor.egov.util.extension.DialogExtensions.showDialog
import kotlinx.coroutines.flow.FlowCollector

class ProfileStateCollector(private val fragment: EditProfileFragment):
    FlowCollector<EditProfileState> {
    override suspend fun emit(value: EditProfileState) {
        when(value) {
            is EditProfileState.HasLoading -> {
                fragment.getProgressDialog().setLoading(value.isLoading)
            }
            is EditProfileState.Error -> showDialog(fragment, message = value.message)
            is EditProfileState.NavigateBack -> {
                // NavigateBack leaves at once, while SuccessUpdateProfile leaves only after its
                // dialog button is pressed.
                fragment.findNavController().navigateUp()
            }
            is EditProfileState.SuccessUpdateProfile -> showDialog(fragment, message = value.message, onTopButtonClick = {
                fragment.findNavController().navigateUp()
            })
            is EditProfileState.SaveRequest -> {
                // The binding is read when the event arrives, so it must already be set by
                // onCreateView.
                fragment.viewModel.saveProfile(
                    ProfileEmailUpdateForm(
                        email = fragment.binding.emailInput.text.toString()
                    )
                )
            }
            is EditProfileState.FetchProfile -> {
                fragment.binding.emailInput.setText(value.data.emailAddress)
            }
        }

    }
}
