package com.soldedor.egov.ui.pin

import android.content.Intent
import android.os.Bundle
import actions.ActionClickListener
import androidx.databinding.DataBindingUtil
import app.binding.PinEntryBaseBinding
import base.BaseActivity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.ui.forgotpin.ForgotPinPinEntryListener
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import egov.app.R
import pin.MpinValidator

/**
 * First step of choosing an MPIN: a six-digit entry that no easy-to-guess pattern matches goes on
 * to [PinActivity] to be typed again.
 */
class InitialPinActivity : BaseActivity() {

    lateinit var binding: PinEntryBaseBinding

    /**
     * The easy PINs the new-PIN screen refuses too (NominateNewPinFragment): an ascending run
     * anywhere, one digit six times, or a block repeated three times.
     */
    val partialInvalidPinPattern = "(012345|123456|234567|345678|456789|567890)"
    val fullInvalidPinPattern = "(\\w)\\1{5}"
    val alternateInvalidPinPattern = "(\\w{2,})\\1{2}"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_initial_pin)
        binding.clearButton.setOnClickListener(ActionClickListener(this, 5))
        binding.pinEntry.setOnPinEnteredListener(ForgotPinPinEntryListener(this, 1))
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
