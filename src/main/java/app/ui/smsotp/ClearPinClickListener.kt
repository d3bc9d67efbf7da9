/*
 * On click, blanks the PIN entry view first and then notifies the caller through onClearClick.
 */
package app.ui.smsotp

import android.view.View
import com.alimuzaffar.lib.pin.PinEntryEditText

class ClearPinClickListener(
    private val pinView: PinEntryEditText,
    private val onClearClick: () -> Unit
): View.OnClickListener {
    override fun onClick(view: View?) {
        pinView.setText("")
        onClearClick()
    }
}
