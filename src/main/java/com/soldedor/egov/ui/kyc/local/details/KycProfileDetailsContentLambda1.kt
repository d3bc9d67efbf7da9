package com.soldedor.egov.ui.kyc.local.details

import android.content.Context
import android.view.View
import app.binding.ContactFormBinding
import egov.app.R
import android.view.LayoutInflater

/**
 * Each call inflates the layout again, yet with a binding present every call returns that same
 * root view.
 */
internal class KycProfileDetailsContentLambda1(
    private val binding: ContactFormBinding?,
) : Function1<Context, View> {
    // The layout is always inflated; the binding's root view is preferred when present.
    override fun invoke(it: Context): View = LayoutInflater.from(it).inflate(
        R.layout.fragment_kyc_profile_details, null, false
    ).run {
        binding?.root ?: this
    }
}
