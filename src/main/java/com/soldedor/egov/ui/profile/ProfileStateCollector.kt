package com.soldedor.egov.ui.profile

import androidx.navigation.fragment.findNavController
import com.soldedor.egov.data.model.ProfileEmailUpdateForm
import com.soldedor.egov.util.extension.showMessageDialog
import inputfield.getFieldValue
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each state into a UI action on the fragment.
 */
class ProfileStateCollector(private val fragment: EditProfileFragment):
    FlowCollector<EditProfileState> {
    override suspend fun emit(value: EditProfileState) {
        when(value) {
            is EditProfileState.HasLoading -> {
                fragment.progressDialog.show(value.isLoading)
            }
            is EditProfileState.Error -> fragment.showMessageDialog(message = value.message)
            is EditProfileState.NavigateBack -> {
                fragment.findNavController().navigateUp()
            }
            is EditProfileState.SuccessUpdateProfile -> fragment.showMessageDialog(message = value.message, onClick = {
                fragment.findNavController().navigateUp()
            })
            is EditProfileState.SaveRequest -> {
                // Reads the current field text at save time and passes it to the view model.
                fragment.viewModel.saveProfile(
                    ProfileEmailUpdateForm(
                        emailAddress = fragment.binding.emailAddressField.getFieldValue()
                    )
                )
            }
            is EditProfileState.FetchProfile -> {
                fragment.binding.emailAddressField.setText(value.data.emailAddress)
            }
        }

    }
}
