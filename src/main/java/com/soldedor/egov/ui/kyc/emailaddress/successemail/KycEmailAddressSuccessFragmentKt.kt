/*
 * Embeds the success layout in Compose through AndroidView; a supplied data binding's root
 * replaces the newly inflated layout, so the view shows the values bound by the fragment.
 */
package com.soldedor.egov.ui.kyc.emailaddress.successemail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import databinding.FragmentKycEmailAddressSuccessBinding
import egov.app.R

@Composable
fun KycEmailAddressSuccessContent(binding: FragmentKycEmailAddressSuccessBinding? = null) {
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context: Context ->
            var view: View = LayoutInflater.from(context).inflate(R.layout.fragment_kyc_email_address_success, null, false)

            binding?.let { view = it.root }

            view

        },
    )
}
