package common

import com.hbb20.CountryCodePicker
import com.soldedor.egov.ui.login.LoginNumberActivity
import com.soldedor.egov.util.extension.hideKeyboard
import app.binding.LoginNumberBinding

/**
 * Login screen's country picker listener: a new country starts the mobile number over.
 */
class CountryChangeListener(
    private val binding: LoginNumberBinding,
    private val activity: LoginNumberActivity
) : CountryCodePicker.OnCountryChangeListener {
    override fun onCountrySelected() {
        activity.hideKeyboard()
        binding.mobileNoField.setText("")
    }
}
