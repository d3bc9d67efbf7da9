/*
 * After each edit, removes trailing spaces from the masked mobile input and moves the cursor to
 * the end. The before and during callbacks do nothing.
 */
package app.ui.kyc2

import android.text.Editable
import android.text.TextWatcher
import app.binding.ContactFormBinding
import utils.EditTextUtils

class MobileTextWatcher (
    private val binding: ContactFormBinding?
) : TextWatcher {

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int, i1: Int, i2: Int
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        i: Int, i1: Int, i2: Int
    ) {
    }

    //trim the ending whitespaces
    override fun afterTextChanged(editable: Editable?) {
        // setText fires afterTextChanged again, but the trimmed text no longer ends in a space, so
        // the nested call does nothing.
        if (editable.toString().endsWith(" ")) {
            //trim the whitespace and move the cursor to the end
            binding!!.maskedInput
                .setText(EditTextUtils.textOf(binding.maskedInput)
                    .trim().toString())

            binding.maskedInput
                .setSelection(EditTextUtils.textOf(binding.maskedInput)
                .length)
        }
    }
}
