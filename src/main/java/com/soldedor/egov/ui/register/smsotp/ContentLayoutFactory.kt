/*
 * Inflates the SMS OTP screen layout for a given context, as a Context-to-View function.
 */
package com.soldedor.egov.ui.register.smsotp

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import egov.app.R

internal class ContentLayoutFactory : (Context) -> View {

    override fun invoke(factoryContext: Context): View {
        // With no parent, the inflated root comes back unattached to any view.
        return LayoutInflater.from(factoryContext).inflate(R.layout.activity_register_sms_otp, null, false)
    }
}
