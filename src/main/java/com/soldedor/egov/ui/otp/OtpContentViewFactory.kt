/*
 * Serves as the AndroidView factory. Each call inflates activity_otp, but it returns the given
 * binding's root when there is one, so the inflated view is used only when binding is null.
 */
package com.soldedor.egov.ui.otp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding.OtpBinding
import egov.app.R

internal class  OtpContentViewFactory(
    private val binding: OtpBinding?,
) : (Context) -> View {
    override fun invoke(context: Context): View {
        val inflater = LayoutInflater.from(context)
        val decorView = inflater.inflate(R.layout.activity_otp, null, false)
        return binding?.root ?: decorView
    }
}
