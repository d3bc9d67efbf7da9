package com.soldedor.egov.ui.changepin

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.util.extension.showMessageDialog
import egov.app.R
import extension.textValue
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each view model state into UI work on the fragment, so it must only run while the
 * fragment's binding is initialised.
 */
class PinStateCollector(
    private val fragment: ChangePinFragment
) : FlowCollector<ChangePinState> {
    override suspend fun emit(value: ChangePinState) {
        when (value) {
            ChangePinState.ValidateCurrentPin -> {
                fragment.viewModel.validatedCurrentPin(
                    fragment.binding.otpField.text.toString()
                )
            }

            is ChangePinState.HasLoading -> {
                fragment.progressLoader().setLoading(value.isLoading)
            }

            is ChangePinState.Error -> {
                // The field is cleared only after the dialog's positive button is pressed.
                fragment.showMessageDialog(
                    message = value.message,
                    onPositiveClick = {
                        fragment.binding.otpField.setText("")
                    }
                )
            }

            // The PIN is read into the bundle before the field is cleared, otherwise an empty PIN
            // would be passed on.
            ChangePinState.NavigateToNominate -> {
                val bundle = bundleOf(
                    "pin" to fragment.binding.otpField.textValue()
                )
                fragment.findNavController().navigate(
                    R.id.action_changePinFragment_to_nominateNewPinFragment,
                    bundle,
                )
                fragment.binding.otpField.setText("")
            }
        }
    }
}
