/*
 * Inflates the activity_otp layout without a parent, exposed as a plain Context-to-View function.
 */
package com.soldedor.egov.ui.kyc.mobile_otp

import android.content.Context
import android.view.View

import egov.app.R

internal object MobileOtpViewFactory : (Context) -> View {
    override fun invoke(context: Context): View {
        val layout = R.layout.activity_otp
        return View.inflate(context, layout, null)
    }
}
