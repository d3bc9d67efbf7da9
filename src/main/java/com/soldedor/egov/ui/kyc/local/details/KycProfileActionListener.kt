/*
 * Handles one click in one of two ways, chosen by kind, after casting target and argument to the
 * types that way expects. Kind 0 checks the middle name on the contact form. If the check fails it
 * sets an error on that field; otherwise it builds a ProfileUpdateForm from the trimmed field
 * texts and hands it to the fragment's view model to save. Every other kind closes a dialog and
 * then runs a callback with it.
 */
package com.soldedor.egov.ui.kyc.local.details

import android.app.Dialog
import android.view.View
import com.soldedor.egov.data.model.ProfileUpdateForm
import app.binding.ContactFormBinding
import utils.EditTextUtils

/**
 * The constructor does not check that target and argument match kind, so a wrong pairing fails
 * with a ClassCastException only when the click happens.
 */
class KycProfileActionListener(
    val target: Any,
    val argument: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val binding = target as ContactFormBinding
                val fragment = argument as KycProfileDetailsFragment

                // Errors are shown when the middle name is empty or shorter than 2 characters and
                // the no-middle-name box is unchecked. A checked box lets an empty middle name go
                // on to save.
                if (EditTextUtils.textOf(binding.extraInput).length < 2 && !binding.termsCheckBox.isChecked) {
                    if (EditTextUtils.textOf(binding.extraInput).isEmpty()) {
                        binding.extraInput.error = "The middle name field is required"
                    } else {
                        // For example, a middle name of "A" with the box unchecked is one
                        // character long and not empty, so it gets this message.
                        binding.extraInput.error = "The middle name must be at least 2 character"
                    }
                } else {
                    val viewModel = fragment.viewModel
                    val profileUpdateFormObj = ProfileUpdateForm(
                        EditTextUtils.textOf(binding.nameInput).trim(),
                        EditTextUtils.textOf(binding.noteInput).trim(),
                        EditTextUtils.textOf(binding.extraInput).trim(),
                        EditTextUtils.textOf(binding.phoneInput).trim(),
                        EditTextUtils.textOf(binding.emailInput).trim(),
                        EditTextUtils.textOf(binding.dropdownInput).trim(),
                        null,
                        if (binding.radioTwo.isChecked) "male" else "female",
                        // A mobile field holding only the country code counts as empty
                        if (EditTextUtils.textOf(binding.maskedInput) == binding.countryCodePicker.selectedCountryCodeWithPlus) "" else EditTextUtils.textOf(binding.maskedInput).trim(),
                        fragment.binding.countryCodePicker.selectedCountryNameCode.trim(),
                        fragment.binding.countryCodePicker.selectedCountryCodeWithPlus
                    )

                    // This call is reached only after the middle-name check passes, so nothing is
                    // sent while an error is shown.
                    viewModel.saveProfile(profileUpdateFormObj)
                }
            }
            else -> {
                val dialog = target as Dialog
                val onClickNegativeBtn = argument as (Dialog) -> Unit
                // The dialog is dismissed before the callback runs, so the callback receives a
                // dialog that is already closed.
                dialog.dismiss()
                onClickNegativeBtn(dialog)
            }
        }
    }
}
