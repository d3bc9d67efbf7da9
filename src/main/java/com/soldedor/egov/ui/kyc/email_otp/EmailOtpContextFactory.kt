/*
 * Inflates the email-OTP layout from the context given at construction, ignores the one passed at
 * invocation, and attaches no parent.
 */
package com.soldedor.egov.ui.kyc.email_otp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import egov.app.R

internal class EmailOtpContextFactory(private val context: Context) : (Context) -> View {
    override fun invoke(ignoredContext: Context): View =
        LayoutInflater.from(context).inflate(R.layout.fragment_email_otp, null, false)
}
