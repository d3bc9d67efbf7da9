package com.soldedor.egov.ui.checkpin

import com.alimuzaffar.lib.pin.PinEntryEditText

class PinCompletedListener(
    private val onCheckPin: () -> Unit,
    private val pinView: PinEntryEditText
) : PinEntryEditText.OnPinEnteredListener {
    // Checks the PIN once all six digits are entered, then clears the field.
    override fun onPinEntered(str: CharSequence) {
        // Any length other than six does nothing, so the check never runs early.
        if (str.length == 6) {
            onCheckPin.invoke()
            // Must follow onCheckPin, since clearing fires the text watcher and empties the stored
            // PIN.
            pinView.setText("")
        }
    }
}
