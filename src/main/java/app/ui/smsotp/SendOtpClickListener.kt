/*
 * On click, clears the PIN view and then requests a new OTP through onSendOtp.
 */
package app.ui.smsotp

import android.view.View
import com.alimuzaffar.lib.pin.PinEntryEditText

class SendOtpClickListener(
    private val pinView: PinEntryEditText,
    private val onSendOtp: () -> Unit
): View.OnClickListener {
    override fun onClick(view: View?) {
        pinView.setText("")
        onSendOtp()
    }
}
