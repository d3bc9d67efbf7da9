package listeners

import android.view.View
import com.soldedor.egov.ui.otp.OtpActivity

/**
 * Shared click listener; id picks the action and target must be that action's screen. 1: the SMS
 * OTP login screen's clear button empties the code.
 */
class ViewClickListener(private val target: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            1 -> (target as OtpActivity).binding.otpInput.setText("")
        }
    }
}
