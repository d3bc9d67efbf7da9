/*
 * Wires the confirm-PIN screen to PinViewModel. The earlier PIN arrives as an intent extra, and
 * the layout is bound to a PinStage whose action click hands that PIN to setupPin. A coroutine
 * collects the view model's state to drive the loading dialog, the error dialog and the move to
 * the dashboard. The collector is started in onCreate, before any click can happen, because the
 * state flow keeps no replay and a value emitted with no collector would be lost.
 */
package com.soldedor.egov.ui.pin

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.binding.PinEntryBinding2
import app.pin.PinActivityTextWatcher
import base.BaseActivity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import egov.app.R
import kotlinx.coroutines.launch

/**
 * Second step of choosing an MPIN: the PIN typed in [InitialPinActivity] is typed again; once the
 * two match, confirming saves it and opens the dashboard.
 */
class PinActivity : BaseActivity() {

    val viewModel by viewModels<PinViewModel>()
    lateinit var binding: PinEntryBinding2
    /**
     * Empty when the extra is missing, and setupPin then receives an empty string.
     */
    var initialMpin: String = ""

    /**
     * This is the layout's binding target. As an inner class it reaches the activity's view model
     * and initial PIN, and pinActivity gives the layout the activity itself.
     */
    inner class PinStage {
        val pinActivity get() = this@PinActivity

        fun onActionClick(view: View) {
            viewModel.setupPin(initialMpin)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialMpin = intent.getStringExtra(EXTRA_INITIAL_MPIN) ?: ""
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pin)
        binding.setPinStage(PinStage())
        // The watcher receives the activity itself rather than a callback.
        binding.pinInput.setOnPinEnteredListener(PinActivityTextWatcher(this))

        // Runs in lifecycleScope, so collection stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.state.collect {
                when (it) {
                    is Result.Loading -> loadingDialog.setLoading(true)
                    is Result.Success -> {
                        loadingDialog.setLoading(false)
                        startActivity(Intent(this@PinActivity, SuperDashboardActivity::class.java))
                        // finishAffinity closes this activity and the ones below it in the task
                        // that share its affinity, so Back from the dashboard does not return to
                        // PIN entry.
                        finishAffinity()
                    }
                    is Result.Error -> {
                        loadingDialog.setLoading(false)
                        showMaterialAlertDialog(body = it.message)
                    }
                }
            }
        }
    }

    companion object {
        const val EXTRA_INITIAL_MPIN = "PinActivity.EXTRA_INITIAL_MPIN"
    }
}
