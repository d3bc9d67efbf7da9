/*
 * Turns each ChangePinState emitted to the fragment into a UI action. It reads the PIN field for
 * validation and navigation, toggles the progress dialog, or shows an error dialog. It holds the
 * fragment and reaches into its binding and viewModel, so it must only collect after onCreateView.
 */
package com.soldedor.egov.ui.changepin

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import egov.app.R
import kotlinx.coroutines.flow.FlowCollector

class PinStateCollector(
    private val fragment: ChangePinFragment
) : FlowCollector<ChangePinState> {
    override suspend fun emit(value: ChangePinState) {
        when (value) {
            ChangePinState.ValidateCurrentPin -> {
                // Sends the current PIN field text back to the view model for checking.
                fragment.viewModel.validatedCurrentPin(
                    fragment.binding.pinInput.text.toString()
                )
            }

            is ChangePinState.HasLoading -> {
                fragment.getProgressDialog().setLoading(value.isLoading)
            }

            is ChangePinState.Error -> {
                fragment.requireActivity().showMaterialAlertDialog(
                    body = value.message,
                    positiveCallback = {
                        fragment.binding.pinInput.setText("")
                    }
                )
            }

            ChangePinState.NavigateToNominate -> {
                val bundle = bundleOf(
                    "pin" to fragment.binding.pinInput.text.toString()
                )
                fragment.findNavController().navigate(
                    R.id.action_changePinFragment_to_nominateNewPinFragment,
                    bundle,
                )
                // Cleared after the bundle is built, so the typed PIN is passed on first.
                fragment.binding.pinInput.setText("")
            }
        }
    }
}
