/*
 * Builds the OTP screen's view tree from the activity_register_email_otp layout for a given
 * Context, serving as a view factory.
 */
package com.soldedor.egov.ui.deactivate.emailotp

import android.content.Context
import android.view.View
import egov.app.R
import ui.listener.MiscHelpers

object DeactivateEmailOtpInflater : (Context) -> View {
    override fun invoke(context: Context): View {
        return MiscHelpers.inflateView(context, "context", context, R.layout.activity_register_email_otp, null, false)
    }
}
