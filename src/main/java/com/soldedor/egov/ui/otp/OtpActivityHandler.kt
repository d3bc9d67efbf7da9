package com.soldedor.egov.ui.otp

import com.alimuzaffar.lib.pin.PinEntryEditText

/** A fully typed code is sent for confirmation. */
class OtpActivityHandler(private val activity: OtpActivity) : PinEntryEditText.OnPinEnteredListener {
    override fun onPinEntered(str: CharSequence) {
        activity.viewModel.confirmOtp(str.toString())
    }
}
