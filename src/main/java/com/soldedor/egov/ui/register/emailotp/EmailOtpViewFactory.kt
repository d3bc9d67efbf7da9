/*
 * Inflates the email OTP registration layout with no parent, returning a detached root view for
 * the binder to fill.
 */
package com.soldedor.egov.ui.register.emailotp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import egov.app.R

internal object EmailOtpViewFactory : (Context) -> View {
  override fun invoke(context: Context): View {
    return LayoutInflater.from(context).inflate(R.layout.activity_register_email_otp, null, false)
  }
}
