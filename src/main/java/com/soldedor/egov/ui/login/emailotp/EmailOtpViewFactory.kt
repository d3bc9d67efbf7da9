/*
 * Inflates the email OTP layout with no parent, returning a detached view for the caller to attach
 * and bind.
 */
package com.soldedor.egov.ui.login.emailotp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import egov.app.R

internal object EmailOtpViewFactory : (Context) -> View {
    override fun invoke(context: Context): View =
        LayoutInflater.from(context).inflate(R.layout.activity_register_email_otp, null, false)
}
