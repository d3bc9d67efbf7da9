/*
 * Clicking empties the PIN field, and its text watcher then reports the empty pin.
 */
package com.soldedor.egov.ui.checkpin

import android.view.View
import com.alimuzaffar.lib.pin.PinEntryEditText

class ClearPinClickListener (private val pinView : PinEntryEditText) : View.OnClickListener {
    override fun onClick(view: View?) {
        pinView.setText("")
    }
}
