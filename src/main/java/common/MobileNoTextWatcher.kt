package common

import android.text.Editable
import android.text.TextWatcher
import app.binding.LoginNumberBinding

/**
 * Login screen's mobile number watcher: typing clears an error shown under the number field.
 */
class MobileNoTextWatcher(private val binding: LoginNumberBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.textInputLayout1.error = null
    }
}
