/*
 * Reacts to a pending OTP success message by showing a success dialog titled for mobile or email,
 * scheduling a follow-up task three seconds later on the main thread, then resetting the view
 * model state.
 */
package com.soldedor.egov.ui.home

import android.os.Handler
import android.os.Looper
import com.soldedor.egov.util.extension.DialogExtensions
import egov.app.R
import fg.SuccessDismissTask
import androidx.compose.runtime.State

/**
 * Effect body: shows the OTP success dialog, schedules its follow-up and resets the state.
 */
internal class OnCreateViewEffect5(
    private val uiState: State<HomeUiState>,
    private val fragment: HomeFragment,
    private val model: HomeViewModel
) {
    public suspend operator fun invoke() {
        val s = com.soldedor.egov.ui.home.OnCreateView11.currentUiState(uiState)
        val successOtp = s.successOtp
        if (successOtp != null) {
            // The match ignores case, so a message such as "MOBILE number confirmed" gets "Mobile
            // Verified" and any other message gets "Email Verified".
            val title = if (successOtp.contains("mobile", true)) {
                "Mobile Verified"
            } else {
                "Email Verified"
            }

            // With no attached activity the effect returns before the dialog, the scheduled task
            // and the reset, so none of them run.
            if (fragment.activity == null) return
            DialogExtensions.showDialog(fragment = fragment, iconResId = R.drawable.image_success, message = successOtp, title = title)
            Handler(Looper.getMainLooper()).postDelayed(
                SuccessDismissTask(fragment, model),
                3_000
            )
            // The reset runs right away and does not wait for the delayed task.
            model.onResetState()
        }
    }
}
