/*
 * Binds the reset-PIN layout to its view model and reacts to the view model's one-shot events.
 * Back closes the screen, and a confirmed PIN starts the server reset. Errors show a dialog, and
 * the reset result drives the loading dialog. Each event is read through getContentIfNotHandled,
 * and a null from it does nothing.
 */
package com.soldedor.egov.ui.resetpin

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.BaseResetPinBinding
import base.BaseActivity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.ui.login.LoginNumberActivity
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import egov.app.R

/**
 * Sets a new MPIN once the forgot-PIN code was confirmed; afterwards the user logs in anew with
 * it.
 */
class ResetPinActivity : BaseActivity() {

    val viewModel by viewModels<ResetPinViewModel>()
    lateinit var binding: BaseResetPinBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_pin)
        // Lets the layout's LiveData bindings observe the view model within this activity's
        // lifecycle.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        viewModel.backEvent.observe(this) { it.getContentIfNotHandled()?.let { finish() } }
        // The activity, not the view model, starts the reset once the second entry is confirmed.
        // resetPin does nothing while firstPin is still null.
        viewModel.pinConfirmedEvent.observe(this) { it.getContentIfNotHandled()?.let { viewModel.resetPin() } }
        viewModel.errorEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { showMaterialAlertDialog(body = it) }
        }
        viewModel.resetEvent.observe(this) { event ->
            when (val result = event.getContentIfNotHandled()) {
                is Result.Loading -> loadingDialog.setLoading(true)
                is Result.Success -> {
                    loadingDialog.setLoading(false)
                    // The OK button of the server's message opens the login screen and finishes
                    // this activity and the ones below it in the task, so the reset screens can't
                    // be returned to.
                    showMaterialAlertDialog(body = result.data, positiveCallback = {
                        startActivity(Intent(this, LoginNumberActivity::class.java))
                        finishAffinity()
                    })
                }
                is Result.Error -> {
                    loadingDialog.setLoading(false)
                    showMaterialAlertDialog(body = result.message)
                }
                // null means the event was already handled.
                null -> {}
            }
        }
    }
}
