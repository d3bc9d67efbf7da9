package com.soldedor.egov.ui.deactivate.smsotp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import egov.app.R

/**
 * Factory for creating the deactivation OTP screen Android View.
 * Inflates the activity_otp.xml layout.
 */
object DeactivateOtpViewFactory : (Context) -> View {

    /**
     * No parent is passed, so the root's layout_* attributes are not applied at inflation.
     */
    override fun invoke(context: Context): View =
        LayoutInflater.from(context).inflate(R.layout.activity_otp, null, false)
}
