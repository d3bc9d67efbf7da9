package com.soldedor.egov.ui.kyc.emailaddress.successemail

import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.binding.FragmentKycEmailAddressSuccessBinding
import egov.app.R

/**
 * The binding is optional. When it is null, the layout is inflated with no parent and AndroidView
 * attaches the result itself.
 */
@Composable
fun KycEmailAddressSuccessContent(
    binding: FragmentKycEmailAddressSuccessBinding? = null
) {
    AndroidView(
        factory = {
            // Use the fragment's bound root when available, otherwise inflate the layout directly
            binding?.root ?: LayoutInflater.from(it).inflate(R.layout.fragment_kyc_email_address_success, null, false)
        },
        modifier = Modifier.fillMaxSize()
    )

}
