/*
 * Builds LoginInfo from two intent extras and the session's country before binding the layout,
 * keeps the typed PIN in the view model, and reacts to each State the view model emits. Back
 * closes this screen. LoggedIn opens SuperDashboardActivity. Loading toggles the loading dialog.
 * Error shows an alert whose positive button clears the PIN field.
 */
package com.soldedor.egov.ui.loginpin

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.binding.LoginPinBinding
import base.BaseActivity
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import egov.app.R
import kotlinx.coroutines.launch

/**
 * Signs in with the MPIN of the account whose OTP was just confirmed; on success the dashboard
 * replaces the whole login task.
 */
class LoginMpinActivity : BaseActivity() {

    val viewModel by viewModels<LoginPinViewModel>()
    lateinit var binding: LoginPinBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string; the view model then uses the mobile number
        // whenever the login id is blank.
        viewModel.loginInfo = LoginPinViewModel.LoginInfo(
            loginId = intent.getStringExtra("LoginMpinActivity.EXTRA_EMAIL_ADDRESS") ?: "",
            mobileNumber = intent.getStringExtra("LoginMpinActivity.EXTRA_MOBILE_NUMBER") ?: "",
            countryCodePicker = sessionManager().getCountryDetail()
        )
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mpin)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // The PIN is stored only once the input reports it as fully entered.
        binding.pinInput.setOnPinEnteredListener { viewModel.pin = it.toString() }
        binding.clearButton.setOnClickListener {
            // Clears the stored PIN and the field together, so the two stay matched.
            viewModel.pin = ""
            binding.pinInput.setText("")
        }

        // Collection runs from onCreate until the activity is destroyed; the flow has no replay,
        // so only states emitted during collection arrive.
        lifecycleScope.launch {
            viewModel.state.collect {
                when (it) {
                    LoginPinViewModel.State.Back -> finish()
                    LoginPinViewModel.State.LoggedIn -> {
                        startActivity(Intent(this@LoginMpinActivity, SuperDashboardActivity::class.java))
                        // finishAffinity closes this activity and the ones below it in the task
                        // that share its affinity.
                        finishAffinity()
                    }
                    is LoginPinViewModel.State.Loading -> loadingDialog.setLoading(it.isLoading)
                    is LoginPinViewModel.State.Error -> showMaterialAlertDialog(
                        body = it.message,
                        positiveCallback = { binding.pinInput.setText("") }
                    )
                }
            }
        }
    }
}
