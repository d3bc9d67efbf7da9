/*
 * Shows the e-mail address KYC layout inside Compose through AndroidView; when a data binding is
 * passed, its root view is shown instead of a new unbound copy of the same layout.
 */
package com.soldedor.egov.ui.kyc.emailaddress

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import databinding.FragmentKycEmailAddressBinding
import egov.app.R

@Composable
fun KycEmailAddressContent(binding: FragmentKycEmailAddressBinding? = null) {
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context: Context ->
            var view: View = LayoutInflater.from(context).inflate(R.layout.fragment_kyc_email_address, null, false)

            binding?.let { view = it.root }

            view

        },
    )
}
