package com.soldedor.egov.ui.kyc.local.details

import androidx.compose.runtime.Composable
import app.binding.ContactFormBinding

internal class KycProfileDetailsContentLambda2(
    private val binding: ContactFormBinding?,
    private val changed: Int,
    private val defaults: Int,
) {
    /** Makes the same KycProfileDetailsContent call again with the captured binding. */
    @Composable
    operator fun invoke() {
        KycProfileDetailsContent(binding)
    }
}
