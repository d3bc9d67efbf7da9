package com.soldedor.egov.ui.pin

import android.content.Intent
import android.os.Bundle
import actions.ActionClickListener
import androidx.databinding.DataBindingUtil
import app.binding.PinEntryBaseBinding
import base.BaseActivity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import egov.app.R
import pin.MpinValidator

/**
 * First step of choosing an MPIN: a valid six-digit entry goes on to [PinActivity] to be typed
 * again.
 */
class InitialPinActivity : BaseActivity() {

    lateinit var binding: PinEntryBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_initial_pin)
        binding.clearButton.setOnClickListener(ActionClickListener(this, 5))
        binding.nextButton.setOnClickListener {
            val pin = binding.pinEntry.text.toString()
            when (val result = MpinValidator().validatePin(pin)) {
                is Result.Success -> startActivity(
                    Intent(this, PinActivity::class.java).putExtra(PinActivity.EXTRA_INITIAL_MPIN, pin)
                )
                is Result.Error -> showMaterialAlertDialog(body = result.message)
                else -> {}
            }
        }
    }
}
