/*
 * Shows the verify-email XML layout in Compose through AndroidView, filling the available space.
 * It uses a caller's binding root when one is given and otherwise uses its own inflated copy.
 */
package com.soldedor.egov.ui.kyc.emailaddress.verifyemail

import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.binding.FragmentKycVerifyEmailAddressBinding
import egov.app.R

@Composable
fun KycVerifyEmailAddressContent(
    binding: FragmentKycVerifyEmailAddressBinding? = null,
    ) {
    // The factory runs only once, when this node enters composition, so a later change to binding
    // does not swap the view.
    AndroidView(
        factory = {
                  val view = LayoutInflater.from(it).inflate(R.layout.fragment_kyc_verify_email_address, null, false)
                  // Prefer the fragment's bound root over the freshly inflated view
                  binding?.root ?: view
        },
        modifier = Modifier.fillMaxSize(),

    )

}
