package com.soldedor.egov.ui.dashboard

import android.view.View
import android.app.Activity

/**
 * Shared click listener; kind picks the action and target must be that action's screen. 3: the
 * SMS OTP login screen's edit-number button goes back to the number entry.
 */
class DashboardClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The target is auth's OtpActivity; only its Activity.finish() is called.
            3 -> (target as Activity).finish()
        }
    }
}
