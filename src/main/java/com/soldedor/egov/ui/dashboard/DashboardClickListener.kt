package com.soldedor.egov.ui.dashboard

import android.view.View
import com.soldedor.egov.ui.otp.OtpActivity

/**
 * Shared click listener; kind picks the action and target must be that action's screen. 3: the
 * SMS OTP login screen's edit-number button goes back to the number entry.
 */
class DashboardClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> (target as OtpActivity).finish()
        }
    }
}
