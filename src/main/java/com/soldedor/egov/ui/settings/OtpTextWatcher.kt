/*
 * Watches the code input and, once its text is exactly six characters long, sends that text to the
 * settings view model for email code confirmation and hides the keyboard.
 */
package com.soldedor.egov.ui.settings

import android.text.Editable
import android.text.TextWatcher
import com.soldedor.egov.util.extension.hideKeyboard

class OtpTextWatcher(
    private val fragment: SettingsFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            // Submit the code as soon as all six digits are entered
            if (it.toString().length == 6) {
                // Only the length is checked, so shorter or longer text sends nothing.
                val viewModel = fragment.viewModel
                viewModel.confirmEmailOtp(it.toString())
                fragment.requireActivity().hideKeyboard()
            }
        }
    }
}
