/*
 * Inflates the email OTP layout as an AndroidView factory. With a null parent, the root's XML
 * layout params are not applied.
 */
package com.soldedor.egov.ui.forgotpin.emailotp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import egov.app.R

internal object ForgotPinEmailOtpViewFactory : (Context) -> View {
    override fun invoke(context: Context): View =
        LayoutInflater.from(context).inflate(R.layout.activity_register_email_otp, null, false)
}
