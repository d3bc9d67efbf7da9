package com.soldedor.egov.ui.dorvevan

import android.view.View

/**
 * The clear button of the PIN entry: selector 2 of the merged listeners.ScreenClickListener, taken
 * out on its own because that merged class also names screens that are not in the build.
 */
class ClearPinClickListener(val target: DorveVanActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // Clears any typed PIN so entry starts over.
        target.binding.otpField.setText("")
    }
}
